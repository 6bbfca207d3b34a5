/*
 * Keeps sponsor ads in a local ObjectBox store as one DashboardRenvaTorEntity whose five lists
 * hold the ads of each SponsorAdType. Reads take the first stored entity and return the list for
 * the requested type. Add, update and remove change that list in memory. persistAds then reads the
 * first entity again, copies the list into the matching field and puts the entity back, reporting
 * success when the put returns a positive id. The add, update and remove methods return false when
 * no entity or no list exists for the type.
 */
package app.renvator.data

import com.BrisaDex.app.App
import com.BrisaDex.dashboard.entities.DashboardRenvaTorEntity
import com.BrisaDex.dashboard.entities.SponsorAdType
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import app.util.logObject
import io.objectbox.Box

class SponsorAdRepository {

    private val box: Box<DashboardRenvaTorEntity> = App.getBoxStore().boxFor(DashboardRenvaTorEntity::class.java)

    fun saveAd(data: DashboardRenvaTorEntity) {
        box.put(data)
    }

    private fun removeAll() {
        box.removeAll()
    }

    /**
     * Runs the removal and the put in one transaction, so the box ends up holding only this
     * entity, and a failed put rolls the removal back.
     */
    fun replaceAllAds(data: DashboardRenvaTorEntity) {
        App.getBoxStore().runInTx {
            removeAll()
            saveAd(data)
        }
    }

    fun isEmpty(): Boolean {
        return box.isEmpty
    }

    /**
     * Replaces only the first ad whose id matches. set returns the replaced ad, which carries the
     * same id, so a match always leads to persistAds. Returns false when no ad has that id.
     */
    fun updateSponsorAd(sponsorAd: SponsorAd, type: SponsorAdType): Boolean {
        var added = false

        getAds(type)?.let { adList ->
            adList.find { it.id == sponsorAd.id }?.also {
                if (adList.set(adList.indexOf(it), sponsorAd).id == sponsorAd.id) {
                    added = persistAds(adList, type)
                }
            }
        }

        return added
    }

    /**
     * Removes only the first ad with the id; for example, with two ads of id 7, one stays. Returns
     * false when none matches.
     */
    fun removeSponsorAd(sponsorId: String, type: SponsorAdType): Boolean {
        var modified = false

        getAds(type)?.let { adList ->
            val match = adList.filter { it.id == sponsorId }
            if (match.isNotEmpty() && adList.remove(match[0])) {
                adList.logObject()
                modified = persistAds(adList, type)
            }
        }

        return modified
    }

    /**
     * Appends without checking for an existing ad with the same id.
     */
    fun addSponsorAd(sponsorAd: SponsorAd, type: SponsorAdType): Boolean {
        var added = false

        getAds(type)?.let { adList ->
            if (adList.add(sponsorAd)) {
                added = persistAds(adList, type)
            }
        }

        return added
    }

    /**
     * first() throws NoSuchElementException on an empty box; the public callers only reach this
     * after getAds found a list in a stored entity.
     */
    private fun persistAds(list: MutableList<SponsorAd>, type: SponsorAdType): Boolean {
        val renvaTor = box.all.first()

        when (type) {
            SponsorAdType.DBT -> {
                renvaTor.drawerBannerTypeAd?.let {
                    // Clearing before adding makes the stored list end up equal to the passed one.
                    it.clear()
                    it.addAll(list)
                }
            }
            SponsorAdType.ET -> {
                renvaTor.exitTypeAd?.let {
                    it.clear()
                    it.addAll(list)
                }
            }
            SponsorAdType.FST -> {
                renvaTor.fullscreenTypeAd?.let {
                    it.clear()
                    it.addAll(list)
                }
            }
            SponsorAdType.GVT -> {
                renvaTor.gridViewTypeAd?.let {
                    it.clear()
                    it.addAll(list)
                }
            }
            SponsorAdType.LVT -> {
                renvaTor.listViewTypeAd?.let {
                    it.clear()
                    it.addAll(list)
                }
            }
        }

        renvaTor.logObject()
        // ObjectBox put returns the entity id, so a positive id counts as success.
        return box.put(renvaTor) > 0
    }

    /**
     * Returns null when the box is empty or the entity's list for the type is null. The returned
     * list is the entity's own field, so changes to it are not stored until persistAds puts the
     * entity.
     */
    fun getAds(type: SponsorAdType): MutableList<SponsorAd>? {
        return when (type) {
            SponsorAdType.DBT -> {
                box.all.firstOrNull()?.drawerBannerTypeAd
            }
            SponsorAdType.ET -> {
                box.all.firstOrNull()?.exitTypeAd
            }
            SponsorAdType.FST -> {
                box.all.firstOrNull()?.fullscreenTypeAd
            }
            SponsorAdType.GVT -> {
                box.all.firstOrNull()?.gridViewTypeAd
            }
            SponsorAdType.LVT -> {
                box.all.firstOrNull()?.listViewTypeAd
            }
        }
    }
}
