/*
 * Holds a Gson-parsed reply with an error code and a nullable UserAppConfigEntity payload.
 */
package app.model

import com.BrisaDex.entities.UserAppConfigEntity
import com.google.gson.annotations.SerializedName

data class UserAppConfigResponseModel(
    @SerializedName("data")
    val `data`: UserAppConfigEntity?,
    @SerializedName("errorCode")
    val errorCode: Int
)
