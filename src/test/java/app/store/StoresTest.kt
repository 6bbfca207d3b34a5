/*
 * Exercises the four stores against the app's box store, which TestApp.reset empties before each
 * test. Each test saves twice and then reads back. This proves that a later save replaces the
 * earlier one rather than adding to it. It also proves that the read methods filter what they
 * return.
 */
package app.store

import com.BrisaDex.app.App
import com.BrisaDex.entities.TMAppVersionEntity
import com.BrisaDex.entities.TorrentSitesEntity
import com.BrisaDex.entities.UserAppConfigEntity
import com.BrisaDex.entities.sponsor_Ads.RenvaTorEntity
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppTestRunner
import testsupport.TestApp

@RunWith(AppTestRunner::class)
class StoresTest {

    @Before
    fun setUp() = TestApp.reset()

    @Test
    fun versionAndConfigKeepOnlyTheLastSaved() {
        val versions = AppVersionStoreImpl()
        versions.setAppVersion(TMAppVersionEntity(features = arrayListOf("old"), versionName = "1.0", versionCode = 1))
        val latest = TMAppVersionEntity(features = arrayListOf("a", "b"), versionName = "2.0", versionCode = 2, storeLink = "s")
        versions.setAppVersion(latest)
        // The box is read directly rather than through the store. A row left over from the first
        // save would make the list unequal.
        assertEquals(listOf(latest), App.getBoxStore().boxFor(TMAppVersionEntity::class.java).all)

        val configs = UserAppConfigStoreImpl()
        configs.saveUserAppConfig(UserAppConfigEntity(enableAds = true))
        val config = UserAppConfigEntity(enableSponsoredAds = true)
        configs.saveUserAppConfig(config)
        assertEquals(config, configs.getUserAppConfig())
        // The first config, with only enableAds set, must be gone, so exactly one row remains.
        assertEquals(1, App.getBoxStore().boxFor(UserAppConfigEntity::class.java).all.size)
    }

    @Test
    fun torrentSitesReplaceThePreviousAndOnlyActiveOnesAreReturned() {
        val store = TorrentSitesStoreImpl()
        store.saveTorrentSites(listOf(TorrentSitesEntity(torrentID = 1, active = true, name = "old")))
        val active = TorrentSitesEntity(torrentID = 2, active = true, name = "on", url = "u")
        // Site 1 from the first save must disappear. Site 3 is saved but inactive, so only site 2
        // is read back.
        store.saveTorrentSites(listOf(active, TorrentSitesEntity(torrentID = 3, active = false, name = "off")))
        assertEquals(listOf(active), store.getTorrentSites())
    }

    @Test
    fun renvaTorAdsComeFromTheirListsAndOnlyAvailableOnes() {
        val store = RenvaTorStoreImpl()
        // The callback of this first save is empty; only the second save's callback is checked.
        store.saveRenvaTor(RenvaTorEntity(exitTypeAd = listOf(ad("old")))) {}
        var saved = false
        store.saveRenvaTor(RenvaTorEntity(
                drawerBannerTypeAd = listOf(ad("d1", false)),
                exitTypeAd = listOf(ad("e1", false), ad("e2")),
                fullscreenTypeAd = listOf(ad("f1"), ad("f2", false)),
                gridViewTypeAd = listOf(ad("g1")),
                listViewTypeAd = listOf(ad("l1"), ad("l2", false)))) { saved = true }

        assertTrue(saved)
        // Of the two saves, one row remains.
        assertEquals(1, App.getBoxStore().boxFor(RenvaTorEntity::class.java).all.size)
        // e1 is inactive, so e2 is the only exit ad that can be returned. The lone drawer banner
        // d1 is inactive, so its read gives null. getRenvaTor gives the active list-view ads, so
        // l2 is dropped.
        assertEquals("e2", store.getExitAd()?.id)
        assertEquals("f1", store.getFullscreenAd()?.id)
        assertNull(store.getDrawerBannerAd())
        assertEquals(listOf(ad("l1")), store.getRenvaTor())
    }

    /**
     * Every ad gets the same country code string and a title built from its id. Two calls with
     * equal arguments therefore build equal ads for the list comparisons.
     */
    private fun ad(id: String, active: Boolean = true) = SponsorAd(id = id, title = "t$id", countryCode = "[\"00\"]", active = active)
}
