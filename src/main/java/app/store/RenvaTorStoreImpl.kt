/*
 * Stores one sponsored ads entity in an ObjectBox box, replacing the old one inside a transaction,
 * and serves ads from its per-placement lists. Every getter re-reads the box and takes the first
 * entity. Only ads whose isAvailable is true are returned. The list-view getters further split by
 * isEnabled, and the single-ad getters pass the available ads to pickRandomElement.
 */
package app.store

import app.util.pickRandomElement
import com.BrisaDex.app.App
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import com.BrisaDex.entities.sponsor_Ads.RenvaTorEntity
import io.objectbox.Box

class RenvaTorStoreImpl : RenvaTorStore {

    private val box: Box<RenvaTorEntity> =
            App.getBoxStore().boxFor(RenvaTorEntity::class.java)

    //region Common methods
    override fun saveRenvaTor(data: RenvaTorEntity, onSuccess: () -> Unit) {
        // onSuccess runs inside the transaction, before it commits. Under ObjectBox's runInTx, an
        // exception from the callback aborts the transaction and the old entity stays.
        App.getBoxStore().runInTx {
            clearBox()
            putRenvaTor(data)
            onSuccess.invoke()
        }
    }

    fun putRenvaTor(data: RenvaTorEntity) {
        box.put(data)
    }

    private fun clearBox() {
        box.removeAll()
    }

    private fun getEnabledAds(): List<SponsorAd>? {
        // Built on getRenvaTor, so it only sees available list-view ads. It returns null when
        // nothing is stored.
        return getRenvaTor()?.filter { it.isEnabled }
    }

    private fun getDisabledAds(): List<SponsorAd>? {
        return getRenvaTor()?.filter { !it.isEnabled }
    }
    //endregion

    //region List view ads
    override fun getRenvaTor(): List<SponsorAd>? {
        return box.all.firstOrNull()?.listViewTypeAd?.filter { it.isAvailable }
    }

    //endregion

    override fun getRenvaTorWithFallback(preferEnabled: Boolean): List<SponsorAd>? {
        // With preferEnabled true, enabled ads are returned when there are any, otherwise the
        // disabled ones. The second getEnabledAds call re-reads the box. With false, only disabled
        // ads are returned. Example: two available ads, neither enabled, with preferEnabled true
        // give both disabled ads.
        return when (preferEnabled) {
            true -> {
                val enabledAds = getEnabledAds()
                when (enabledAds.isNullOrEmpty()) {
                    true -> getDisabledAds()
                    false -> getEnabledAds()
                }
            }
            else -> {
                getDisabledAds()
            }
        }
    }

    // region Exit ad
    override fun getExitAd(): SponsorAd? {
        // Returns null when no entity is stored or its exit list is null. A present list is
        // filtered to available ads before the pick, even when that leaves it empty.
        val entity = box.all.firstOrNull()
        entity?.let {
            it.exitTypeAd?.let { ads ->
                return pickRandomElement(ads.filter { it.isAvailable })
            }
        }
        return null
    }
    // endregion

    //region Fullscreen ad
    override fun getFullscreenAd(): SponsorAd? {
        // Same rules as getExitAd, applied to the fullscreen list.
        val entity = box.all.firstOrNull()
        entity?.let {
            it.fullscreenTypeAd?.let { ads ->
                return pickRandomElement(ads.filter { it.isAvailable })
            }
        }
        return null
    }
    //endregion

    //region Drawer banner ad
    override fun getDrawerBannerAd(): SponsorAd? {
        // Same rules as getExitAd, applied to the drawer banner list.
        val entity = box.all.firstOrNull()
        entity?.let {
            it.drawerBannerTypeAd?.let { ads ->
                return pickRandomElement(ads.filter { it.isAvailable })
            }
        }
        return null
    }
    //endregion
}
