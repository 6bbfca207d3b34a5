package app.callback

import com.BrisaDex.entities.sponsor_Ads.SponsorAd

interface AdSelectionListener {
    fun onAdSelected(ad: SponsorAd)
    fun onAdRemoved(ad: SponsorAd)
}
