/*
 * Callbacks for when a sponsor ad is deleted, updated or added.
 */
package app.callback

import com.BrisaDex.entities.sponsor_Ads.SponsorAd

interface AdCountryListener {
    fun onAdDeleted(sponsorAdId: String?)
    fun onAdUpdated(ad: SponsorAd?)
    fun onAdAdded(ad: SponsorAd?)
}
