package app.callback

import com.BrisaDex.entities.sponsor_Ads.SponsorAd

interface AdCountryListener {
    fun onCountrySelected(countryCodes: String?)
    fun onAdClicked(ad: SponsorAd?)
    fun onAdDismissed(ad: SponsorAd?)
}
