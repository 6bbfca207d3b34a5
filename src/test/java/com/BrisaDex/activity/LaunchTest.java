/*
 * Tests the splash screen's start-up path. With no stored sync date, it syncs torrent sites, app
 * version, user config and sponsor ads into the box store and then opens the terms page. With
 * today's date stored, or with no network, it skips the sync. AdDateGuard's stored date decides
 * between the two paths. The splash waits about three seconds before starting the next screen and
 * starts nothing if it is destroyed first.
 */
package com.BrisaDex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.BrisaDex.entities.TMAppVersionEntity;
import com.BrisaDex.entities.TorrentSitesEntity;
import com.BrisaDex.entities.UserAppConfigEntity;
import com.BrisaDex.entities.sponsor_Ads.RenvaTorEntity;
import com.BrisaDex.entities.sponsor_Ads.SponsorAd;
import com.BrisaDex.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.ads.AdDateGuard;

import testsupport.AppTestRunner;
import testsupport.TestApp;

@RunWith(AppTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void firstStartSyncsEverythingThenOpensTheTermsPage() {
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // The SIM country is set before the activity is built, because setup runs its creation
        // code at once.
        shadowOf(telephony).setSimCountryIso("gb");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // First the main looper is moved past the three-second wait. Then it is idled until the
        // splash finishes, since the sync may outlast the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestApp.idleUntil(splash::isFinishing);

        // After a full sync the progress group stays visible with the bar at 100.
        assertEquals(View.VISIBLE, splash.progressGroup.getVisibility());
        assertEquals(100, splash.progressBar.getProgress());
        // The sync is expected to store a date for which isStoredDateInFuture is true.
        assertTrue(AdDateGuard.isStoredDateInFuture());
        assertTermsPage(shadow.getNextStartedActivity());
        // These counts come from the responses served during the test: four torrent sites, and
        // list-view ads 7 and 8 in that order, compared by id only.
        assertEquals(4, App.getBoxStore().boxFor(TorrentSitesEntity.class).getAll().size());
        assertNotNull(App.getBoxStore().boxFor(TMAppVersionEntity.class).getAll().get(0).getVersionName());
        assertTrue(App.getBoxStore().boxFor(UserAppConfigEntity.class).getAll().get(0).getEnableSponsoredAds());
        List<SponsorAd> listAds = App.getBoxStore().boxFor(RenvaTorEntity.class).getAll().get(0).getListViewTypeAd();
        assertEquals(List.of("7", "8"), listAds.stream().map(SponsorAd::getId).collect(Collectors.toList()));
    }

    @Test
    public void secondStartTheSameDaySkipsTheSync() {
        // Storing today's date first makes the splash skip the sync. The progress group stays
        // hidden and no torrent site is saved.
        AdDateGuard.saveCurrentDate();
        SplashScreenActivity splash = startAndWaitThreeSeconds();

        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.progressGroup.getVisibility());
        assertTermsPage(shadowOf(splash).getNextStartedActivity());
        assertTrue(App.getBoxStore().boxFor(TorrentSitesEntity.class).isEmpty());
    }

    @Test
    public void leavingTheSplashWithinThreeSecondsOpensNothing() {
        AdDateGuard.saveCurrentDate();
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Tearing the activity down before three seconds pass must cancel the pending start, so no
        // intent is recorded afterwards.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void offlineSkipsTheSyncAndOpensMainWithTermsNotAccepted() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network counts as offline. The splash then goes straight to MainActivity
        // instead of the terms page and saves no sites.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreenActivity splash = startAndWaitThreeSeconds();

        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(App.getBoxStore().boxFor(TorrentSitesEntity.class).isEmpty());
    }

    private static SplashScreenActivity startAndWaitThreeSeconds() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    /**
     * The terms page is WebViewActivity with the bottomView flag set. The privacy page opened from
     * the drawer shows its bottom view hidden instead.
     */
    private static void assertTermsPage(Intent next) {
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Terms & Conditions", next.getStringExtra("title"));
        assertTrue(next.getBooleanExtra("bottomView", false));
    }
}
