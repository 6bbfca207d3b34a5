/*
 * Holds five optional lists of SponsorAd, each read by Gson from its own JSON key and stored as an
 * ObjectBox entity, and lets the object travel in an Android Parcel. writeToParcel and the Parcel
 * constructor must mirror each other: first the id, then each list in a fixed order (drawer
 * banner, exit, fullscreen, grid view, list view). Each list is a presence flag, then a size, then
 * that many SponsorAd records.
 */
package com.BrisaDex.entities.sponsor_Ads

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class RenvaTorEntity(
        @Id
        var id: Long = 0,
        @SerializedName("DBT")
    var drawerBannerTypeAd: List<SponsorAd>? = null,
    @SerializedName("ET")
    var exitTypeAd: List<SponsorAd>? = null,
    @SerializedName("FST")
    var fullscreenTypeAd: List<SponsorAd>? = null,
    @SerializedName("GVT")
    var gridViewTypeAd: List<SponsorAd>? = null,
    @SerializedName("LVT")
    var listViewTypeAd: List<SponsorAd>? = null
) : Parcelable {
    /**
     * Android looks up this companion by the name CREATOR when rebuilding the object. newArray
     * only allocates an array of nulls for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<RenvaTorEntity> {
        override fun createFromParcel(parcel: Parcel): RenvaTorEntity {
            return RenvaTorEntity(parcel)
        }

        override fun newArray(size: Int): Array<RenvaTorEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Kotlin evaluates arguments left
     * to right, so the five blocks consume the parcel in sequence, and inside run the bare readInt
     * calls read from parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(), parcel.run {
            // A zero flag means the list was null when written. For two ads the parcel holds 1, 2,
            // then two ad records. An empty list holds 1, 0 and comes back as an empty ArrayList,
            // not null.
            if (readInt() != 0) {
                val arraySize = readInt()
                ArrayList<SponsorAd>(arraySize).apply {
                    for (i in 0 until arraySize) {
                        // Each item read is delegated to SponsorAd, so it must consume exactly
                        // what its writeToParcel wrote, or every later field shifts.
                        add(SponsorAd.createFromParcel(parcel))
                    }
                }
            } else
                null
        }, parcel.run {
            if (readInt() != 0) {
                val arraySize = readInt()
                ArrayList<SponsorAd>(arraySize).apply {
                    for (i in 0 until arraySize) {
                        add(SponsorAd.createFromParcel(parcel))
                    }
                }
            } else
                null
        }, parcel.run {
            if (readInt() != 0) {
                val arraySize = readInt()
                ArrayList<SponsorAd>(arraySize).apply {
                    for (i in 0 until arraySize) {
                        add(SponsorAd.createFromParcel(parcel))
                    }
                }
            } else
                null
        }, parcel.run {
            if (readInt() != 0) {
                val arraySize = readInt()
                ArrayList<SponsorAd>(arraySize).apply {
                    for (i in 0 until arraySize) {
                        add(SponsorAd.createFromParcel(parcel))
                    }
                }
            } else
                null
        }, parcel.run {
            if (readInt() != 0) {
                val arraySize = readInt()
                ArrayList<SponsorAd>(arraySize).apply {
                    for (i in 0 until arraySize) {
                        add(SponsorAd.createFromParcel(parcel))
                    }
                }
            } else
                null
        })

    /**
     * Adding, removing or reordering a list here needs the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // A null list is written as a single 0 so the reader can restore null rather than an empty
        // list.
        if (drawerBannerTypeAd != null) {
            parcel.writeInt(1)
            parcel.writeInt(drawerBannerTypeAd!!.size)
            drawerBannerTypeAd!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (exitTypeAd != null) {
            parcel.writeInt(1)
            parcel.writeInt(exitTypeAd!!.size)
            exitTypeAd!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (fullscreenTypeAd != null) {
            parcel.writeInt(1)
            parcel.writeInt(fullscreenTypeAd!!.size)
            fullscreenTypeAd!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (gridViewTypeAd != null) {
            parcel.writeInt(1)
            parcel.writeInt(gridViewTypeAd!!.size)
            gridViewTypeAd!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (listViewTypeAd != null) {
            parcel.writeInt(1)
            parcel.writeInt(listViewTypeAd!!.size)
            listViewTypeAd!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0, so the parcel is reported to carry no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
