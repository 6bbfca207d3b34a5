package app.model

import com.google.gson.annotations.SerializedName

/**
 * Magnet link response model
 */
data class MagnetLinkResponseModel(
    @SerializedName("errorCode")
    val errorCode: Int = 0,
    @SerializedName("link")
    val link: String? = null,
)
