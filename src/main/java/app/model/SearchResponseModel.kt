/*
 * Maps a JSON search reply through Gson's @SerializedName keys into an envelope with an error
 * code, one site's data and its result list; each level is Parcelable via kotlinx.parcelize so the
 * tree can pass through a Parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@kotlinx.parcelize.Parcelize
data class SearchResponseModel(
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("errorCode")
    val errorCode: Int
):Parcelable {


    @kotlinx.parcelize.Parcelize
    data class Data(
        @SerializedName("hasMagnetLink")
        val hasMagnetLink: Boolean,
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("result")
        val result: ArrayList<Result>,
        @SerializedName("url")
        val url: String
    ):Parcelable {
        @kotlinx.parcelize.Parcelize
        data class Result(
            @SerializedName("browseURL")
            val browseURL: String?,
            @SerializedName("date")
            val date: String?,
            @SerializedName("leeches")
            val leeches: String?,
            @SerializedName("magnetLink")
            var magnetLink: String?,
            @SerializedName("name")
            val name: String?,
            @SerializedName("seeds")
            val seeds: Int?,
            @SerializedName("size")
            val size: String?,
            var strengthScore:Int?

        ) : Parcelable
    }
}
