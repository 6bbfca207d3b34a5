/*
 * Checks that the add, update and remove calls of SponsorAdRepository, once replaceAllAds has
 * seeded it, change only the list of the type they are given. Update and remove return false for
 * an id that is in no list.
 */
package app.renvator.data

import com.BrisaDex.dashboard.entities.DashboardRenvaTorEntity
import com.BrisaDex.dashboard.entities.SponsorAdType
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppTestRunner
import testsupport.TestApp

@RunWith(AppTestRunner::class)
class SponsorAdRepositoryTest {

    @Before
    fun setUp() = TestApp.reset()

    @Test
    fun addUpdateAndRemoveChangeOnlyThatTypesList() {
        val repository = SponsorAdRepository()
        // Two lists are seeded so that the last assert can show the DBT list is unchanged by the
        // ET calls.
        repository.replaceAllAds(DashboardRenvaTorEntity(
                drawerBannerTypeAd = mutableListOf(SponsorAd(id = "9")),
                exitTypeAd = mutableListOf(SponsorAd(id = "1"), SponsorAd(id = "2", title = "old"))))

        assertTrue(repository.addSponsorAd(SponsorAd(id = "3"), SponsorAdType.ET))
        assertTrue(repository.updateSponsorAd(SponsorAd(id = "2", title = "new"), SponsorAdType.ET))
        assertTrue(repository.removeSponsorAd("1", SponsorAdType.ET))
        // Id 7 is in no list, so both calls must return false and change nothing.
        assertFalse(repository.updateSponsorAd(SponsorAd(id = "7"), SponsorAdType.ET))
        assertFalse(repository.removeSponsorAd("7", SponsorAdType.ET))

        // The expected order is the result: id 2 keeps its place with the new title, id 1 is gone,
        // and id 3 is appended at the end.
        assertEquals(listOf(SponsorAd(id = "2", title = "new"), SponsorAd(id = "3")), repository.getAds(SponsorAdType.ET))
        assertEquals(listOf(SponsorAd(id = "9")), repository.getAds(SponsorAdType.DBT))
    }
}
