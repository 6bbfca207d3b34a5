/*
 * Holds a Gson-parsed reply with an error code and a nullable list of TorrentSitesEntity.
 */
package app.model

import com.BrisaDex.entities.TorrentSitesEntity
import com.google.gson.annotations.SerializedName

data class TorrentSitesEntityResponseModel(
    @SerializedName("data")
    val `data`: List<TorrentSitesEntity>?,
    @SerializedName("errorCode")
    val errorCode: Int
)
