package app.store

import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import com.BrisaDex.entities.sponsor_Ads.RenvaTorEntity

/**
 * Saves the sponsored ads entity and reads ads from it by placement, with availability and
 * enabled-state filtering.
 */
interface RenvaTorStore {
    fun saveRenvaTor(data: RenvaTorEntity, onSuccess: () -> Unit)

    fun getRenvaTor(): List<SponsorAd>?
    fun getRenvaTorWithFallback(preferEnabled: Boolean): List<SponsorAd>?

    fun getExitAd(): SponsorAd?
    fun getFullscreenAd(): SponsorAd?
    fun getDrawerBannerAd(): SponsorAd?
}
