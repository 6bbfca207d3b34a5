/*
 * Holds one sponsor advert as parsed by Gson, each field under its SerializedName key, and carries
 * it between Android components as a Parcelable written by hand. writeToParcel and CREATOR must
 * walk the fields in the same order: six strings, the adult flag, adType, then active and enabled.
 * A new field therefore has to be added to both, at the same place.
 */
package com.BrisaDex.entities.sponsor_Ads

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so SponsorAd() gives null strings, adult false, active true and
 * enabled false.
 */
data class SponsorAd(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("countryCode")
    var countryCode: String? = null,
    @SerializedName("adult")
    var adult: Boolean = false,
    @SerializedName("adType")
    var adType: String? = null,
    @SerializedName("active")
    var active: Boolean = true,
    @SerializedName("enabled")
    var isEnabled: Boolean = false
) : Parcelable {

    /**
     * Depends on active alone; isEnabled plays no part.
     */
    val isAvailable: Boolean
        get() = active

    companion object CREATOR : Parcelable.Creator<SponsorAd> {
        override fun createFromParcel(parcel: Parcel): SponsorAd {
            // Each boolean reads as true for any non-zero int, matching the 1 or 0 written below.
            return SponsorAd(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(),
                    parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SponsorAd?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(link)
        parcel.writeString(image)
        parcel.writeString(countryCode)
        parcel.writeInt(if (adult) 1 else 0)
        parcel.writeString(adType)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
