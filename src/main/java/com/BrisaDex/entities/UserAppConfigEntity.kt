/*
 * Holds two ad switches parsed by Gson and stored by ObjectBox. Both switches default to false,
 * and an id of 0 marks an unsaved record.
 */
package com.BrisaDex.entities

import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class UserAppConfigEntity(
    @Id
    var id: Long = 0,
    @SerializedName("enableAds")
    val enableAds: Boolean = false,
    @SerializedName("enableSponsoredAds")
    val enableSponsoredAds: Boolean = false
) {
    companion object
}
