/*
 * Holds app version data parsed by Gson and stored by ObjectBox. versionName is read from the JSON
 * key version, and an id of 0 marks a record not yet stored.
 */
package com.BrisaDex.entities

import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class TMAppVersionEntity(
    @Id
    var id: Long = 0L,
    @SerializedName("features") val features: ArrayList<String>? = null,
    @SerializedName("version") val versionName: String? = null,
    @SerializedName("versionCode") val versionCode: Int = 0,
    @SerializedName("storeLink") val storeLink: String? = null
)
