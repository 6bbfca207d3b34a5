package app.model

import com.BrisaDex.entities.sponsor_Ads.SponsorAd

/**
 * If the [viewType] is 1 the ist will prepare in View Holder for [SearchResponseModel.Data.Result] info
 * If the [viewType] is 2 the ist will prepare in View Holder for [SponsorAd] object info
 */
data class TorrentSearchResultAdapterModel(
    val viewType: Int,
    val listViewTypeAd: SponsorAd?,
    val searchResultModel: SearchResponseModel.Data.Result?,
    val siteInFo: TorrentSiteInFo?

) {

    companion object {
        @JvmStatic
        fun ofSearchResult(data: SearchResponseModel.Data.Result, siteInFo: TorrentSiteInFo?) =
            TorrentSearchResultAdapterModel(
                viewType = 1,
                listViewTypeAd = null,
                searchResultModel = data,
                siteInFo = siteInFo
            )


        @JvmStatic
        fun ofAd(ad: SponsorAd?) = TorrentSearchResultAdapterModel(
            viewType = 2,
            listViewTypeAd =  ad,
            searchResultModel = null,
            siteInFo = null
        )
    }

    data class TorrentSiteInFo(
        val torrentId: Int,
        private val name: String,
        private val siteUrl: String,
        val hasMagnetLink: Boolean
    )
}
