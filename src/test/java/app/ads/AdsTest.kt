/*
 * Robolectric tests for the ad and update helpers, each starting from TestApp.reset(). They cover
 * the daily-sync date guard, the interstitial cooldown and rewarded cadence kept in shared
 * preferences, the stored-version update check, and the order in which the country code is
 * resolved.
 */
package app.ads

import android.content.Context
import android.telephony.TelephonyManager
import com.BrisaDex.app.App
import com.BrisaDex.entities.TMAppVersionEntity
import com.BrisaDex.utils.DateUtils
import app.store.AppVersionStoreImpl
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Date
import testsupport.AppTestRunner
import testsupport.TestApp

@RunWith(AppTestRunner::class)
class AdsTest {

    @Before
    fun setUp() = TestApp.reset()

    @Test
    fun dailySyncCountsAsDoneOnlyOnTheDayItRan() {
        assertFalse(AdDateGuard.isStoredDateInFuture())
        AdDateGuard.saveCurrentDate()
        assertTrue(AdDateGuard.isStoredDateInFuture())
        // Moving the stored sync time back one day makes the check false again, so a saved date
        // counts only on the day it was saved.
        PrefsManager.getInstance().dailySyncedTime = DateTime.now().minusDays(1).toString()
        assertFalse(AdDateGuard.isStoredDateInFuture())
    }

    @Test
    fun interstitialsWaitAnHourAndEveryFifthIsRewarded() {
        assertTrue(AdThrottle.isCooldownOver())
        AdThrottle.resetCounters()
        assertFalse(AdThrottle.isCooldownOver())
        // A last-shown time 61 minutes back is just past the one-hour wait, so the cooldown reads
        // as over.
        App.getPreferences().edit().putString("ad_interstitial_time",
                DateUtils.format(Date(System.currentTimeMillis() - 61 * 60_000L))).apply()
        assertTrue(AdThrottle.isCooldownOver())

        // Each range value is how many times resetCounters has run, counting the call above, so
        // the expected list is true only after the 5th and 10th calls.
        val rewarded = (2..10).map { AdThrottle.resetCounters(); AdThrottle.shouldShowAd() }
        assertEquals(listOf(false, false, false, true, false, false, false, false, true), rewarded)

        // the rewarded cycle counts only once its video completes; the stand-in never has one
        App.getPreferences().edit().putString("ad_interstitial_time",
                DateUtils.format(Date(System.currentTimeMillis() - 61 * 60_000L))).apply()
        AdManager.scheduleInterstitial(RuntimeEnvironment.getApplication())
        // Sleeping in real time, rather than idling the looper, gives the scheduled ad time to
        // write its log line.
        Thread.sleep(5_500)
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").any { it.msg.startsWith("REWARDED_VIDEO") })
        // Neither flag moved: after the rewarded ad is shown, the tenth-call state and the
        // 61-minute-old timestamp both still hold.
        assertTrue(AdThrottle.shouldShowAd())
        assertTrue(AdThrottle.isCooldownOver())
    }

    @Test
    fun updateIsAvailableOnlyForANewerStoredVersion() {
        // An update is reported only for a stored version code strictly above the given one:
        // nothing stored gives false, and a stored 3 gives true for 2 and false for 3.
        assertFalse(VersionManager.getInstance().isUpdateAvailable(1))
        AppVersionStoreImpl().setAppVersion(TMAppVersionEntity(versionCode = 3))
        assertTrue(VersionManager.getInstance().isUpdateAvailable(2))
        assertFalse(VersionManager.getInstance().isUpdateAvailable(3))
    }

    @Test
    fun countryComesFromSimThenNetworkThenLocaleThenTheDefault() {
        val context = RuntimeEnvironment.getApplication()
        val telephony = shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        telephony.setSimCountryIso("in")
        telephony.setNetworkCountryIso("de")
        // The SIM country wins over the network country, and the network country wins over the
        // locale; with both ISO values cleared, the default locale still yields US.
        assertEquals("in", CountryResolver.resolveCountry(context, "00"))
        telephony.setSimCountryIso("")
        assertEquals("de", CountryResolver.resolveCountry(context, "00"))
        telephony.setNetworkCountryIso("")
        assertEquals("US", CountryResolver.resolveCountry(context, "00"))
        // With a locale that has a language but no region, no source gives a country, so the
        // passed default comes back.
        RuntimeEnvironment.setQualifiers("en")
        assertEquals("00", CountryResolver.resolveCountry(RuntimeEnvironment.getApplication(), "00"))
    }
}
