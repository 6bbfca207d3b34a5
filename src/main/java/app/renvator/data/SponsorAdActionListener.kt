/*
 * Declares the three requests a caller makes about one sponsor ad (toggle status, edit, delete),
 * each with its list position.
 */
package app.renvator.data

import com.BrisaDex.entities.sponsor_Ads.SponsorAd

interface SponsorAdActionListener {

    fun onUpdateStatusRequested(sponsorAd: SponsorAd, position: Int)

    fun onEditSponsorAd(sponsorAd: SponsorAd, position: Int)

    fun onDeleteSponsorAd(sponsorAdId: String, position: Int)
}
