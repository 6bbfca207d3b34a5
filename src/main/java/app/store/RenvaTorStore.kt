package app.store

import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import com.BrisaDex.entities.sponsor_Ads.RenvaTorEntity

interface RenvaTorStore {
    fun saveRenvaTor(data: RenvaTorEntity, onSuccess: () -> Unit)

    fun getRenvaTor(): List<SponsorAd>?
    fun getRenvaTorWithFallback(enabled: Boolean): List<SponsorAd>?

    fun getPrimaryAd(): SponsorAd?
    fun getSecondaryAd(): SponsorAd?
    fun getTertiaryAd(): SponsorAd?
}
