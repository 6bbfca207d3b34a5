/*
 * Tests the sponsor page and its inquiry form dialog, which follow one pattern. Offline, they show
 * a no-network layout and load nothing. Once the network is back, Try again hides that layout and
 * loads a fixed page behind a shimmer. When the page finishes, the web view replaces the shimmer.
 * Each test keeps the original network info so it can go offline and back online within one run.
 */
package com.BrisaDex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import com.BrisaDex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.sponsor.dialogs.InquiryDialog;
import testsupport.AppTestRunner;
import testsupport.TestApp;

@RunWith(AppTestRunner.class)
public class SponsorAdActivityTest {

    private ConnectivityManager connectivity;
    private NetworkInfo online;

    @Before
    public void setUp() {
        TestApp.reset();
        connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Saved before any test changes it, so a test can restore the online state after setting
        // it to null.
        online = connectivity.getActiveNetworkInfo();
    }

    @Test
    public void sponsorPageShowsNoNetworkOfflineAndLoadsBehindAShimmerOnTryAgain() {
        // Going offline before setup means the activity's first network check already finds none.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SponsorAdActivity activity = Robolectric.buildActivity(SponsorAdActivity.class).setup().get();
        View noNetwork = activity.findViewById(R.id.no_network_layout);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wbContainer).getVisibility());
        // Offline, no URL is loaded at all.
        assertNull(shadowOf(webView).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        noNetwork.findViewById(R.id.btn_try_again).performClick();
        assertEquals(View.GONE, noNetwork.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flShimmerView).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals("https://sponsor-host.example/api/torrent/RenvaTorPage", shadowOf(webView).getLastLoadedUrl());
        // onPageFinished is called by hand because the shadow web view does not load pages. It
        // must hide the shimmer and show the web view.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.flShimmerView).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void inquiryButtonOpensTheFormDialogAndItsCloseButtonClosesIt() {
        SponsorAdActivity activity = Robolectric.buildActivity(SponsorAdActivity.class).setup().get();
        // The page started online and only the dialog opens offline, so the no-network layout
        // below comes from the dialog's own check.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.tvSponsoredAdsBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InquiryDialog && dialog.isShowing());
        View noNetwork = dialog.findViewById(R.id.no_network_layout);
        WebView form = dialog.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.wbContainer).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        noNetwork.findViewById(R.id.btn_try_again).performClick();
        assertEquals(View.GONE, noNetwork.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.flShimmerView).getVisibility());
        assertEquals("https://forms.example/sponsor-inquiry", shadowOf(form).getLastLoadedUrl());
        // As for the page, finishing the form load by hand swaps the shimmer for the form.
        shadowOf(form).getWebViewClient().onPageFinished(form, shadowOf(form).getLastLoadedUrl());
        assertEquals(View.GONE, dialog.findViewById(R.id.flShimmerView).getVisibility());
        assertEquals(View.VISIBLE, form.getVisibility());

        dialog.findViewById(R.id.tvCloseBtn).performClick();
        assertFalse(dialog.isShowing());
    }
}
