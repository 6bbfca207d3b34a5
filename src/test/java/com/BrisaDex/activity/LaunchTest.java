package com.BrisaDex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.BrisaDex.entities.TMAppVersionEntity;
import com.BrisaDex.entities.TorrentSitesEntity;
import com.BrisaDex.entities.UserAppConfigEntity;
import com.BrisaDex.entities.sponsor_Ads.RenvaTorEntity;
import com.BrisaDex.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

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
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestApp.idleUntil(splash::isFinishing);

        Intent next = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Terms & Conditions", next.getStringExtra("title"));
        assertTrue(next.getBooleanExtra("bottomView", false));
        assertFalse(App.getBoxStore().boxFor(TorrentSitesEntity.class).getAll().isEmpty());
        assertNotNull(App.getBoxStore().boxFor(TMAppVersionEntity.class).getAll().get(0).getVersionName());
        assertTrue(App.getBoxStore().boxFor(UserAppConfigEntity.class).getAll().get(0).getEnableSponsoredAds());
        assertEquals(1, App.getBoxStore().boxFor(RenvaTorEntity.class).getAll().size());
    }
}
