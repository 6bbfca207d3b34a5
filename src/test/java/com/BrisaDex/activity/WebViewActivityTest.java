/*
 * Checks the terms page that the splash screen opens on a first start: how it looks, its loading
 * dialog, and how accepting or rejecting decides where the next start goes. launch() runs a fresh
 * SplashScreenActivity to its end and returns the Intent it started, so calling it again within
 * one test shows what a later start does after the earlier choice.
 */
package com.BrisaDex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.BrisaDex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.core.widget.ProgressDialog;
import testsupport.AppTestRunner;
import testsupport.TestApp;

@RunWith(AppTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private static Intent launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash waits on the main looper clock, so three seconds are advanced before polling
        // until it finishes; the Intent it started is then the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestApp.idleUntil(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void acceptOnTheLaunchTermsPageOpensMainAndTheNextStartSkipsTheTerms() {
        Intent terms = launch();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        assertEquals("Terms & Conditions", ((TextView) page.findViewById(R.id.tx_toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottom).getVisibility());
        WebView web = page.findViewById(R.id.webview);
        assertEquals(terms.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // The latest dialog is the loading dialog the page shows while the web view loads; nothing
        // really loads here, so the client's onPageFinished is called by hand to hide it.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, terms.getStringExtra("url"));
        assertFalse(loading.isShowing());

        page.findViewById(R.id.btn_accept).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        // A second start after accepting goes straight to MainActivity, so the acceptance outlives
        // the finished page.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void rejectFinishesWithoutAcceptingTheTerms() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, launch()).setup().get();
        page.findViewById(R.id.btn_reject).performClick();
        assertTrue(page.isFinishing());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        // Rejecting starts nothing, and the next start still lands on the terms page.
        assertEquals(WebViewActivity.class.getName(), launch().getComponent().getClassName());
    }
}
