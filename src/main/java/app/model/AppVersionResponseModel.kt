package app.model

import com.BrisaDex.entities.TMAppVersionEntity
import com.google.gson.annotations.SerializedName

/**
 * Response model for app version check
 */
data class AppVersionResponseModel(
    @SerializedName("data") val data: TMAppVersionEntity? = null,
    @SerializedName("errorCode") val errorCode: Int = 0,
)
