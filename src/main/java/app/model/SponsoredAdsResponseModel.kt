/*
 * Holds a Gson-parsed reply with an error code and an optional RenvaTorEntity payload.
 */
package app.model

import com.BrisaDex.entities.sponsor_Ads.RenvaTorEntity
import com.google.gson.annotations.SerializedName

data class SponsoredAdsResponseModel(
    @SerializedName("data")
    val data: RenvaTorEntity?,
    @SerializedName("errorCode")
    val errorCode: Int
)
