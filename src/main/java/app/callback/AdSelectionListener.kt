/*
 * Callbacks for when a sponsor ad is added or updated.
 */
package app.callback

import com.BrisaDex.entities.sponsor_Ads.SponsorAd

interface AdSelectionListener {
    fun onAdAdded(ad: SponsorAd)
    fun onAdUpdated(ad: SponsorAd)
}
