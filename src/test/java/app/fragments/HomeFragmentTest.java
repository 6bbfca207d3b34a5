/*
 * Exercises the home search screen of MainActivity against the test server. It covers results from
 * each torrent site merged with sponsored list ads, query suggestions, the magnet-link dialog and
 * install prompt, the alert shown for each search that cannot list, and retries of a failing
 * magnet-link request. setUp fills the site, config and ad stores before the activity is built.
 * Helpers submit queries, read adapter view types, bind rows off screen and find the showing
 * alert.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.BrisaDex.R;
import com.BrisaDex.activity.MainActivity;
import com.BrisaDex.app.App;
import com.BrisaDex.entities.UserAppConfigEntity;
import com.arlib.floatingsearchview.FloatingSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import app.model.SearchResponseModel;
import app.search.ui.MagnetLinkHandler;
import app.sponsor.dialogs.InstallDialog;
import app.sponsor.dialogs.MagnetLinkDialog;
import app.store.RenvaTorStoreImpl;
import app.store.TorrentSitesStoreImpl;
import app.store.UserAppConfigStoreImpl;
import core.shared.network.ApiService;
import testsupport.AppTestRunner;
import testsupport.TestApp;

@RunWith(AppTestRunner.class)
public class HomeFragmentTest {

    private MainActivity activity;
    private FloatingSearchView searchView;
    private RecyclerView results;

    @Before
    public void setUp() {
        TestApp.reset();
        // Blocking calls to the real remote service seed each store first, so the fragment finds
        // sites, config and ads when the activity is created.
        new TorrentSitesStoreImpl().saveTorrentSites(App.getRemoteService().torrentSites().blockingGet().body().getData());
        new UserAppConfigStoreImpl().saveUserAppConfig(App.getRemoteService().userAppConfig().blockingGet().body().getData());
        new RenvaTorStoreImpl().saveRenvaTor(App.getRemoteService().renvaTor().blockingGet().body().getData(), () -> null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        searchView = activity.findViewById(R.id.floating_search_view);
        results = activity.findViewById(R.id.rvSearchResult);
    }

    @Test
    public void searchListsEverySitesRowsWithAListAdAfterEveryFour() throws InterruptedException {
        submit("iso");
        // The shimmer placeholder shows as soon as the query is submitted, before any site
        // answers.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flShimmerView).getVisibility());
        Thread.sleep(1500); // every site has answered before the main looper delivers any answer
        // The 17 positions are 15 result rows from two sites plus two list ads; with ads switched
        // off, the same query gives 15.
        TestApp.idleUntil(() -> results.getAdapter().getItemCount() == 17);

        assertEquals(View.GONE, activity.findViewById(R.id.flShimmerView).getVisibility());
        String types = viewTypes();
        // two list ads in all: the second site's rows get what the first left
        assertTrue(types, types.equals("111121" + "11112111111") || types.equals("111121111211" + "11111"));
        // View type 1 is a row and 2 is a list ad, and each site's rows get an ad after every four
        // until both ads are used. If the five-row site answers first, it takes one ad (111121)
        // and the ten-row site takes the other. If the ten-row site is first, it takes both
        // (111121111211) and the five-row site gets none. So first, where the ten-row site starts,
        // is either 6 or 0.
        int first = types.equals("111121111211" + "11111") ? 0 : 6;
        View row = boundRow(first);
        assertEquals("Ubuntu 24.04 Server amd64 ISO", text(row, R.id.txt_title));
        assertEquals("530", text(row, R.id.tvSeeds));
        assertEquals("31", text(row, R.id.tvLeechs));
        assertEquals("2.6 GB", text(row, R.id.tx_size));
        assertEquals(94, ((ProgressBar) row.findViewById(R.id.pbStrength)).getProgress());
        // The five-row site's first row sits at 12 when that site came second and at 0 when it
        // came first.
        assertEquals("Ubuntu 24.04 Desktop amd64 ISO", text(boundRow(first == 0 ? 12 : 0), R.id.txt_title));
        assertEquals(null, latestAlertTitle());

        // The first 2 marks the first ad; scrolling there makes the RecyclerView bind it, so its
        // image can load and be clicked.
        int ad = types.indexOf('2');
        results.scrollToPosition(ad);
        TestApp.idleUntil(() -> results.findViewHolderForAdapterPosition(ad) != null);
        ImageView picture = results.findViewHolderForAdapterPosition(ad).itemView.findViewById(R.id.iv_sponsoredList);
        TestApp.awaitPicture(picture);
        picture.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Either ad can sit at that position, depending on which site answered first, so either
        // sponsor link is accepted.
        assertTrue(opened.getDataString(), opened.getDataString().matches("https://example.org/sponsor/[78]"));
    }

    @Test
    public void typingShowsSuggestionsAndPickingOneSearchesIt() {
        // Suggestions follow the text: two for a prefix, none once the text is cleared, and two
        // again for the longer prefix.
        searchView.setSearchFocused(true);
        searchView.setSearchText("holm");
        RecyclerView suggestions = searchView.findViewById(com.arlib.floatingsearchview.R.id.suggestions_list);
        TestApp.idleUntil(() -> suggestions.getAdapter().getItemCount() == 2);
        searchView.setSearchText("");
        TestApp.idleUntil(() -> suggestions.getAdapter().getItemCount() == 0);
        searchView.setSearchText("holmes");
        TestApp.idleUntil(() -> suggestions.getAdapter().getItemCount() == 2);
        assertEquals("the adventures of sherlock holmes epub", text(suggestions.getChildAt(0), com.arlib.floatingsearchview.R.id.body));
        assertEquals("the adventures of sherlock holmes audiobook librivox", text(suggestions.getChildAt(1), com.arlib.floatingsearchview.R.id.body));

        // Tapping a suggestion runs a search for it, which here yields one result.
        suggestions.getChildAt(0).performClick();
        TestApp.idleUntil(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("The Adventures of Sherlock Holmes EPUB", text(boundRow(0), R.id.txt_title));
    }

    @Test
    public void tappingARowWithoutMagnetLinkFetchesItForTheDialog() {
        submit("holmes epub");
        TestApp.idleUntil(() -> results.getAdapter().getItemCount() == 1);
        TestApp.idleUntil(() -> results.findViewHolderForAdapterPosition(0) != null);
        // This result has no magnet link yet, so the tap must fetch one before the dialog shows;
        // the dialog then formats seeds, leeches and size from the result.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MagnetLinkDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("The Adventures of Sherlock Holmes EPUB", text(dialog.getWindow().getDecorView(), R.id.tx_movie_name));
        assertEquals("76 Seeds", text(dialog.getWindow().getDecorView(), R.id.tx_seeds));
        assertEquals("2 Leeches", text(dialog.getWindow().getDecorView(), R.id.tx_leech));
        assertEquals("0.9 MB", text(dialog.getWindow().getDecorView(), R.id.tx_size));

        // Copying puts a magnet URI on the clipboard: a 40-hex-digit info hash followed by the
        // name, with spaces encoded as +.
        dialog.findViewById(R.id.rlcopyMagnetLink).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .matches("magnet:\\?xt=urn:btih:[0-9a-f]{40}&dn=The\\+Adventures\\+of\\+Sherlock\\+Holmes\\+EPUB"));

        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof MagnetLinkDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_downloadFile).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InstallDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.llInstallBtn).performClick();
        assertEquals("market://details?id=com.utorrent.client", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchesThatCannotListSayWhy() {
        // An empty query is rejected at once, with no idling; an unknown query shows No Item
        // Found! after the request.
        submit("");
        assertEquals("Invalid Query!", latestAlertTitle());

        submit("zzzz");
        TestApp.idleUntil(() -> "No Item Found!".equals(latestAlertTitle()));
        // The alert is dismissed so that latestAlertTitle, which skips hidden dialogs, cannot
        // still see it when the next search is checked.
        ShadowDialog.getLatestDialog().dismiss();
        submit("elephants");
        TestApp.idleUntil(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("Elephants Dream 2006 1080p", text(boundRow(0), R.id.txt_title));

        // After this config is saved, the same query lists its 15 rows with no ad view type.
        new UserAppConfigStoreImpl().saveUserAppConfig(new UserAppConfigEntity(0, true, false));
        submit("iso");
        TestApp.idleUntil(() -> results.getAdapter().getItemCount() == 15);
        assertFalse(viewTypes().contains("2"));

        // With no sites stored, and then with no active network, the alert is already showing
        // straight after submit, with no idling of the looper.
        new TorrentSitesStoreImpl().saveTorrentSites(Collections.emptyList());
        submit("iso");
        assertEquals("Something went wrong!", latestAlertTitle());

        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        submit("iso");
        assertEquals("No Internet", latestAlertTitle());
    }

    @Test
    public void aMagnetLinkErrorIsRetriedThreeTimesThenReported() throws Exception {
        // A dynamic proxy in App's static remoteService counts getMagnetLink calls and forwards
        // every call to the real service; finally puts the real one back so later tests are not
        // affected.
        AtomicInteger calls = new AtomicInteger();
        ApiService real = App.getRemoteService();
        Field field = App.class.getDeclaredField("remoteService");
        field.setAccessible(true);
        field.set(null, Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getMagnetLink")) calls.incrementAndGet();
                    return method.invoke(real, args);
                }));
        try {
            // For this browse URL every fetch fails, so the four counted calls are the first try
            // plus three retries before the alert appears.
            new MagnetLinkHandler(activity).onTorrentSelected(4, new SearchResponseModel.Data.Result(
                    "https://publicreads.example/torrent/99/gone", null, null, null, "Gone", 1, null, null));
            TestApp.idleUntil(() -> "Magnet Link Not Found".equals(latestAlertTitle()));
            assertEquals(4, calls.get());
        } finally {
            field.set(null, real);
        }
    }

    /**
     * Focuses the bar, sets the text and sends an Enter key-up event, which the tests rely on to
     * submit the search.
     */
    private void submit(String query) {
        searchView.setSearchFocused(true);
        EditText input = searchView.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        input.setText(query);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Builds a string with one digit per adapter position, as returned by getItemViewType.
     */
    private String viewTypes() {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) types.append(results.getAdapter().getItemViewType(i));
        return types.toString();
    }

    /**
     * Creates and binds a fresh holder for any position, so a row can be read whether or not it is
     * laid out on screen.
     */
    @SuppressWarnings("unchecked")
    private View boundRow(int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = results.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(results, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns the title of the last showing AlertDialog, in the order the dialogs were shown, or
     * null when none is showing.
     */
    private static String latestAlertTitle() {
        Dialog alert = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) alert = dialog;
        }
        return alert == null ? null : text(alert.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle);
    }
}
