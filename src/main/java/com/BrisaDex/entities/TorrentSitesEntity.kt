/*
 * Holds one site record parsed by Gson from the listed JSON keys and stored by ObjectBox. An id of
 * 0 marks a record not yet put into the box.
 */
package com.BrisaDex.entities

import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class TorrentSitesEntity(

        @Id
        var id: Long = 0,
        @SerializedName("torrentID")
        val torrentID: Int = 0,
        @SerializedName("active")
        val active: Boolean? = false,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("url")
        val url: String? = null
)
