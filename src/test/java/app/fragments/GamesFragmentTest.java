/*
 * Drives the games tab of MainActivity under Robolectric and calls its WebViewClient directly. It
 * checks the page load and its progress bar, empty responses for ad hosts, and mail, phone and
 * page links handed to other apps. It also checks that a no-network layout appears when offline or
 * after a load error.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.BrisaDex.R;
import com.BrisaDex.activity.MainActivity;
import com.BrisaDex.app.ads.AdHostBlocker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestRunner;
import testsupport.TestApp;

@RunWith(AppTestRunner.class)
public class GamesFragmentTest {

    private static final String GAMES = "https://www.larkgame.com/";

    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void gamesTabLoadsThePageAndAnswersAdHostsWithNothing() throws Exception {
        activity.findViewById(R.id.llGame).performClick();
        TestApp.idleUntil(() -> activity.findViewById(R.id.wv_trendings) != null);
        WebView webView = activity.findViewById(R.id.wv_trendings);
        assertEquals(GAMES, shadowOf(webView).getLastLoadedUrl());
        // The progress bar shows from the start of the load until onPageFinished hides it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, GAMES);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        // Idles until AdHostBlocker recognises a listed host, so the interception checks below run
        // only after that point.
        TestApp.idleUntil(() -> AdHostBlocker.isAdHost("https://doubleclick.net/"));
        // A listed host and its subdomains get a non-null response, here with zero bytes of data.
        // A host that only ends in the same letters, and the page's own files, get null, so the
        // WebView loads them normally.
        WebResourceResponse blocked = client.shouldInterceptRequest(webView, "https://doubleclick.net/ad.js");
        assertEquals(0, blocked.getData().available());
        assertTrue(client.shouldInterceptRequest(webView, "https://securepubads.g.doubleclick.net/tag.js") != null);
        assertNull(client.shouldInterceptRequest(webView, "https://notdoubleclick.net/ad.js"));
        assertNull(client.shouldInterceptRequest(webView, GAMES + "app.js"));

        // mailto becomes ACTION_SEND with the address in EXTRA_EMAIL, tel becomes ACTION_DIAL, and
        // even a link on the games site is opened through an outside intent.
        client.shouldOverrideUrlLoading(webView, "mailto:play@larkgame.com");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("play@larkgame.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        client.shouldOverrideUrlLoading(webView, "tel:123");
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(webView, GAMES + "play");
        assertEquals(GAMES + "play", shadowOf(activity).getNextStartedActivity().getDataString());

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that nothing resolves, so the test expects the client to absorb that and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(webView, "mailto:play@larkgame.com");
        client.shouldOverrideUrlLoading(webView, "tel:123");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineShowsNoNetworkUntilTryAgainFindsTheNetwork() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the tab show the no-network layout, hide the WebView and
        // load nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.llGame).performClick();
        TestApp.idleUntil(() -> activity.findViewById(R.id.wv_trendings) != null);
        WebView webView = activity.findViewById(R.id.wv_trendings);
        View noNetwork = activity.findViewById(R.id.no_network_layout);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertNull(shadowOf(webView).getLastLoadedUrl());

        // Try again rechecks connectivity and, now online, swaps the layouts back and loads the
        // games page.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        noNetwork.findViewById(R.id.btn_try_again).performClick();
        assertEquals(View.GONE, noNetwork.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(GAMES, shadowOf(webView).getLastLoadedUrl());

        // A host-lookup error (code -2, WebViewClient.ERROR_HOST_LOOKUP) brings the no-network
        // layout back.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup", GAMES);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
    }
}
