/*
 * Stores sponsor ads in five lists, one per ad kind, as an ObjectBox entity whose fields read from
 * JSON under short Gson keys, and passes it between Android components as a Parcelable.
 * writeToParcel and createFromParcel must walk the fields in the same order: the id, then the
 * drawer, exit, fullscreen, grid and list ads. Each list goes out as a 1 or 0 presence flag, then
 * its size, then each SponsorAd in turn. A null list writes only the 0 flag and comes back null,
 * while an empty list writes 1 and 0 and comes back empty. The companion also maps each
 * SponsorAdType to a display label and a slot aspect ratio.
 */
package com.BrisaDex.dashboard.entities

import android.os.Parcel
import android.os.Parcelable
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class DashboardRenvaTorEntity(
    @Id
    var id:Long=0,

    @SerializedName("DBT")
    var drawerBannerTypeAd:MutableList<SponsorAd>?=null,

    @SerializedName("ET")
    var exitTypeAd:MutableList<SponsorAd>?=null,

    @SerializedName("FST")
    var fullscreenTypeAd:MutableList<SponsorAd>?=null,

    @SerializedName("GVT")
    var gridViewTypeAd:MutableList<SponsorAd>?=null,

    @SerializedName("LVT")
    var listViewTypeAd:MutableList<SponsorAd>?=null

):Parcelable
{

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DashboardRenvaTorEntity> =
            object : Parcelable.Creator<DashboardRenvaTorEntity> {
                override fun createFromParcel(`in`: Parcel): DashboardRenvaTorEntity {
                    // Reads must follow writeToParcel's order exactly, since a read out of step
                    // shifts every later field.
                    val id = `in`.readLong()

                    // Each list is prefixed by a presence flag and then its size
                    var drawerBannerTypeAd: ArrayList<SponsorAd>? = null
                    if(0!=`in`.readInt()) {
                        val size = `in`.readInt()
                        // The size is both the capacity and the loop count, so a size of 0 gives
                        // an empty, non-null list.
                        drawerBannerTypeAd=ArrayList<SponsorAd>(size)
                        for (i in 0 until size)
                            // Each SponsorAd consumes its own bytes from the same parcel, so the
                            // next read starts right after it.
                            drawerBannerTypeAd.add(SponsorAd.CREATOR.createFromParcel(`in`))
                    }

                    var exitTypeAd: ArrayList<SponsorAd>? = null
                    if(0!=`in`.readInt()) {
                        val size = `in`.readInt()
                        exitTypeAd=ArrayList<SponsorAd>(size)
                        for (i in 0 until size)
                            exitTypeAd.add(SponsorAd.CREATOR.createFromParcel(`in`))
                    }

                    var fullscreenTypeAd: ArrayList<SponsorAd>? = null
                    if(0!=`in`.readInt()) {
                        val size = `in`.readInt()
                        fullscreenTypeAd=ArrayList<SponsorAd>(size)
                        for (i in 0 until size)
                            fullscreenTypeAd.add(SponsorAd.CREATOR.createFromParcel(`in`))
                    }

                    var gridViewTypeAd: ArrayList<SponsorAd>? = null
                    if(0!=`in`.readInt()) {
                        val size = `in`.readInt()
                        gridViewTypeAd=ArrayList<SponsorAd>(size)
                        for (i in 0 until size)
                            gridViewTypeAd.add(SponsorAd.CREATOR.createFromParcel(`in`))
                    }

                    var listViewTypeAd: ArrayList<SponsorAd>? = null
                    if(0!=`in`.readInt()) {
                        val size = `in`.readInt()
                        listViewTypeAd=ArrayList<SponsorAd>(size)
                        for (i in 0 until size)
                            listViewTypeAd.add(SponsorAd.CREATOR.createFromParcel(`in`))
                    }

                    return DashboardRenvaTorEntity(id, drawerBannerTypeAd, exitTypeAd, fullscreenTypeAd, gridViewTypeAd, listViewTypeAd)
                }

                override fun newArray(size: Int): Array<DashboardRenvaTorEntity?> {
                    // Supplies a null-filled array of the requested length.
                    return kotlin.arrayOfNulls(size)
                }
            }

        /**
         * The when covers every enum value with no else, so adding a SponsorAdType fails to
         * compile until it gets a label here.
         */
        fun getLabel(sponsorAdType: SponsorAdType): String {
            return when (sponsorAdType) {
                SponsorAdType.DBT  -> "Drawer Ad"
                SponsorAdType.ET   -> "Exit Ad"
                SponsorAdType.FST  -> "Fullscreen Ad"
                SponsorAdType.GVT  -> "Grid Ad"
                SponsorAdType.LVT  -> "List Ad"
            }
        }

        // Width and height ratio of the ad slot for the given type
        fun getAspectRatio(sponsorAdType: SponsorAdType?): Pair<Float,Float>? {
            // A null type gives null; otherwise the pair is width then height, e.g. LVT gives 3.5
            // to 1, so a 350 px wide slot is 100 px tall.
            if(null!=sponsorAdType)
                return when (sponsorAdType) {
                    SponsorAdType.DBT -> {
                        Pair(2f,1f)
                    }
                    SponsorAdType.ET -> {
                        Pair(2f,1f)
                    }
                    SponsorAdType.FST -> {
                        // 3 by 3 is the same square shape as GVT's 1 by 1.
                        Pair(3f,3f)
                    }
                    SponsorAdType.GVT -> {
                        Pair(1f,1f)
                    }
                    SponsorAdType.LVT -> {
                        Pair(3.5f,1f)
                    }
                    else -> null
                }
            else
                return null
        }


    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written first because createFromParcel reads the id first.
        parcel.writeLong(id)

        if(null!=drawerBannerTypeAd) {
            // The 1 marks a present list, and the size that follows tells the reader how many
            // SponsorAds to read.
            parcel.writeInt(1)
            parcel.writeInt(drawerBannerTypeAd!!.size)
            for (item in drawerBannerTypeAd!!)
                // Each item writes its own fields with no class name in front, so the reader calls
                // SponsorAd.CREATOR directly.
                item.writeToParcel(parcel, 0)
        }
        else
            parcel.writeInt(0)

        if(null!=exitTypeAd) {
            parcel.writeInt(1)
            parcel.writeInt(exitTypeAd!!.size)
            for (item in exitTypeAd!!)
                item.writeToParcel(parcel, 0)
        }
        else
            parcel.writeInt(0)

        if(null!=fullscreenTypeAd) {
            parcel.writeInt(1)
            parcel.writeInt(fullscreenTypeAd!!.size)
            for (item in fullscreenTypeAd!!)
                item.writeToParcel(parcel, 0)
        }
        else
            parcel.writeInt(0)

        if(null!=gridViewTypeAd) {
            parcel.writeInt(1)
            parcel.writeInt(gridViewTypeAd!!.size)
            for (item in gridViewTypeAd!!)
                item.writeToParcel(parcel, 0)
        }
        else
            parcel.writeInt(0)

        // The last list, in the same flag, size and items form.
        if(null!=listViewTypeAd) {
            parcel.writeInt(1)
            parcel.writeInt(listViewTypeAd!!.size)
            for (item in listViewTypeAd!!)
                item.writeToParcel(parcel, 0)
        }
        else
            parcel.writeInt(0)
    }

}
