/*
 * Response holder pairing a numeric error code with a sponsor ad that may be null.
 */
package app.sponsor.model

import com.BrisaDex.entities.sponsor_Ads.SponsorAd

data class AddUpdateSponsorAdResponseModel(
    val errorCode: Int,
    val data: SponsorAd?
)
