/*
 * Gson-mapped response in which the JSON fields "data" and "errorCode" fill a nullable dashboard
 * entity and an integer code.
 */
package app.sponsor.model

import com.BrisaDex.dashboard.entities.DashboardRenvaTorEntity
import com.google.gson.annotations.SerializedName

data class DashboardSponsoredAdsResponseModel(
    @SerializedName("data")
    val data: DashboardRenvaTorEntity?,
    @SerializedName("errorCode")
    val errorCode: Int
)
