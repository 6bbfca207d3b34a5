package app.model

import com.google.gson.annotations.SerializedName

/**
 * Response model for dashboard items
 */
data class DashboardResponseModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("bgColor") val bgColor: String? = null
)
