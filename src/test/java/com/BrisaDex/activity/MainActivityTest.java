/*
 * Covers MainActivity under Robolectric: bottom tabs, the update dialog, the timed fullscreen ad,
 * back handling with ads on and off, and the drawer rows. Each test writes state through the real
 * stores before start(), since the activity reads the stored config, version and sponsor ads while
 * it is created. Helpers turn started intents into short strings and pull the first text out of a
 * row. They also step the main looper in 16 ms frames until the drawer animation settles.
 */
package com.BrisaDex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BrisaDex.R;
import com.BrisaDex.entities.TMAppVersionEntity;
import com.BrisaDex.entities.UserAppConfigEntity;
import com.BrisaDex.entities.sponsor_Ads.RenvaTorEntity;
import com.BrisaDex.entities.sponsor_Ads.SponsorAd;
import com.BrisaDex.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.fragments.DownloadsFragment;
import app.fragments.GamesFragment;
import app.fragments.HomeFragment;
import app.fragments.MeFragment;
import app.sponsor.dialogs.ExitAdDialogFragment;
import app.sponsor.dialogs.FullscreenAdDialog;
import app.sponsor.dialogs.RatingDialog;
import app.sponsor.dialogs.UpdateDialog;
import app.store.AppVersionStoreImpl;
import app.store.RenvaTorStoreImpl;
import app.store.UserAppConfigStoreImpl;
import kotlin.Unit;
import testsupport.AppTestRunner;
import testsupport.TestApp;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    /**
     * Saves a config with the two ad flags and replaces the stored sponsor ads. The save callback
     * must be given but does nothing here.
     */
    private static void store(boolean ads, boolean sponsoredAds, RenvaTorEntity sponsorAds) {
        new UserAppConfigStoreImpl().saveUserAppConfig(new UserAppConfigEntity(0, ads, sponsoredAds));
        new RenvaTorStoreImpl().saveRenvaTor(sponsorAds, () -> Unit.INSTANCE);
    }

    /**
     * Builds a one-item list whose title, text and link all derive from name. For example, "movie"
     * gives title "movie title", text "movie text" and a link ending in movie. The image is served
     * by the test server, so picture loads can complete.
     */
    private static List<SponsorAd> ad(String name) {
        return Collections.singletonList(new SponsorAd(name, name + " title", name + " text",
                "https://example.org/" + name, TestApp.server().baseUrl() + "files/standin-ad-1.png", "[\"00\"]", false, null, true, true));
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * getNextStartedActivity consumes the intent it returns. Each call therefore sees the next
     * start, or null when none is pending.
     */
    private static String started(MainActivity main) {
        return describe(shadowOf(main).getNextStartedActivity());
    }

    /**
     * An explicit intent becomes its simple class name, for example a component ending in
     * .FaqActivity gives FaqActivity. An implicit one becomes its action, a space and its data
     * string. That data string is null for the share chooser.
     */
    private static String describe(Intent intent) {
        if (intent == null) return null;
        if (intent.getComponent() != null) return intent.getComponent().getClassName().replaceAll(".*\\.", "");
        return intent.getAction() + " " + intent.getDataString();
    }

    /**
     * Depth-first search that returns the text of the first TextView found. It returns null for
     * rows with no TextView, such as separators and image banners.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /**
     * Steps up to 100 frames of 16 ms, about 1.6 seconds, calling computeScroll so the drawer's
     * scroll animation advances. It stops as soon as the open state matches, so callers still
     * assert the state afterwards.
     */
    private static void settle(DrawerLayout drawer, boolean open) {
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START) != open; i++) {
            idle(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void bottomBarSwitchesTheFragmentAndMarksTheChosenIcon() {
        MainActivity main = start();
        FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.container) instanceof HomeFragment);
        int[] tabs = {R.id.llGame, R.id.llDownload, R.id.llProfile, R.id.llHome};
        int[] icons = {R.id.ivGame, R.id.ivDownload, R.id.ivProfile, R.id.ivHome};
        Class<?>[] shown = {GamesFragment.class, DownloadsFragment.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // Each tab is clicked twice. A repeat click on the tab already shown must not add a
            // second fragment, so exactly one fragment may be in the manager afterwards.
            main.findViewById(tabs[i]).performClick();
            main.findViewById(tabs[i]).performClick();
            idle(Duration.ZERO);
            List<Fragment> added = fragments.getFragments();
            assertEquals(1, added.size());
            assertTrue(shown[i].isInstance(added.get(0)));
            // Only the chosen tab's icon has a background; the other three must have none.
            for (int icon : icons) {
                assertEquals(icon == icons[i], main.findViewById(icon).getBackground() != null);
            }
        }
    }

    @Test
    public void updateDialogShowsTheStoredVersionAndUpdateNowOpensTheStore() {
        // Stores a version code one above the installed one. That is what makes the update dialog
        // appear on start.
        int own = Integer.parseInt(AppUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        new AppVersionStoreImpl().setAppVersion(new TMAppVersionEntity(0,
                new ArrayList<>(Arrays.asList("Faster search", "Dark theme")), "2.0", own + 1, "https://store.example/app"));
        MainActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals("Version 2.0", ((TextView) dialog.findViewById(R.id.tvVersionName)).getText().toString());
        RecyclerView features = dialog.findViewById(R.id.rv_newUpdateFeatures);
        // The feature list lays out its rows only after the looper runs, so its children are read
        // after idling.
        idle(Duration.ZERO);
        assertEquals(2, features.getChildCount());
        View second = features.getChildAt(1);
        // Feature numbers start at 1 and end with a dot, so the second row reads 2.
        assertEquals("2.", ((TextView) second.findViewById(R.id.tvFeatureNo)).getText().toString());
        assertEquals("Dark theme", ((TextView) second.findViewById(R.id.tvFeatureDescription)).getText().toString());
        dialog.findViewById(R.id.tvBtnUpdateNow).performClick();
        assertEquals("android.intent.action.VIEW https://store.example/app", started(main));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateDialogRules() {
        int own = Integer.parseInt(AppUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        // An equal version code shows no dialog. The next start uses own + 1 with a null name and
        // an empty store link. The dialog then shows N.A, and Update now opens a default download
        // page instead.
        new AppVersionStoreImpl().setAppVersion(new TMAppVersionEntity(0, null, "1.0", own, ""));
        start();
        assertNull(ShadowDialog.getLatestDialog());

        new AppVersionStoreImpl().setAppVersion(new TMAppVersionEntity(0, null, null, own + 1, ""));
        MainActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("N.A", ((TextView) dialog.findViewById(R.id.tvVersionName)).getText().toString());
        dialog.findViewById(R.id.tvBtnUpdateNow).performClick();
        assertEquals("android.intent.action.VIEW https://downloads.example/", started(main));

        // Each new start shows the dialog again. Later only dismisses it and starts nothing.
        main = start();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvBtnLater).performClick();
        assertFalse(dialog.isShowing());
        assertNull(started(main));
    }

    @Test
    public void fullscreenAdShowsAfterASecondCountsDownThenOffersClose() {
        RenvaTorEntity ads = new RenvaTorEntity();
        ads.setFullscreenTypeAd(ad("movie"));
        store(false, true, ads);
        ShadowChoreographer.setPaused(true);
        MainActivity main = start();
        // The ad is due about one second after start: there is nothing at 900 ms, and the dialog
        // is there by 1100 ms.
        idle(Duration.ofMillis(900));
        assertNull(ShadowDialog.getLatestDialog());
        idle(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FullscreenAdDialog && dialog.isShowing());
        assertEquals("movie title", ((TextView) dialog.findViewById(R.id.tvAdTitle)).getText().toString());
        assertEquals("movie text", ((TextView) dialog.findViewById(R.id.tvAdDescrption)).getText().toString());
        TextView skip = dialog.findViewById(R.id.tvSkipCloseOpt);
        View close = dialog.findViewById(R.id.ivCloseIc);
        // The countdown starts at 3 and drops by one each second. The close icon stays hidden and
        // the dialog is not cancelable while it counts. After three seconds the skip text hides
        // and the close icon shows.
        assertEquals("Skip 3", skip.getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        idle(Duration.ofSeconds(1));
        assertEquals("Skip 2", skip.getText().toString());
        idle(Duration.ofSeconds(2));
        assertEquals(View.GONE, skip.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        // Tapping the ad image starts a view intent for the ad's link. The close icon then
        // dismisses the dialog.
        dialog.findViewById(R.id.ivSponsoredFullscreen).performClick();
        assertEquals("android.intent.action.VIEW https://example.org/movie", started(main));
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withAdsDisabledBackAsksToConfirmAndYesFinishes() {
        RenvaTorEntity ads = new RenvaTorEntity();
        ads.setFullscreenTypeAd(ad("movie"));
        ads.setExitTypeAd(ad("exit"));
        // Both flags are off, so no ad dialog appears within two seconds and the ad SDK logs
        // nothing, even with fullscreen and exit ads stored. Back then shows a plain confirm
        // dialog instead of the exit sheet.
        store(false, false, ads);
        MainActivity main = start();
        idle(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowLog.getLogsForTag("StartAppSDK").isEmpty());

        main.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit", ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Do you really want to exit?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handling run before isFinishing is checked.
        idle(Duration.ZERO);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenShowsTheExitAdSheet() {
        RenvaTorEntity ads = new RenvaTorEntity();
        ads.setExitTypeAd(ad("exit"));
        // Both flags are on, so the ad SDK is expected to have logged during setup.
        store(true, true, ads);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertFalse(ShadowLog.getLogsForTag("StartAppSDK").isEmpty());
        DrawerLayout drawer = main.getDrawerLayout();
        // The drawer is opened without animation, so the first back press only has to close it,
        // and no exit sheet may appear yet.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        settle(drawer, false);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("AppExitDialog"));

        main.onBackPressed();
        idle(Duration.ZERO);
        ExitAdDialogFragment sheet = (ExitAdDialogFragment) main.getSupportFragmentManager().findFragmentByTag("AppExitDialog");
        ImageView picture = sheet.requireView().findViewById(R.id.ivExitSponsorType);
        // The sheet's image must finish loading before the activity is recreated.
        TestApp.awaitPicture(picture);
        // After recreation the sheet must be restored under the same tag. Its buttons must work on
        // the new activity instance.
        main = controller.recreate().get();
        sheet = (ExitAdDialogFragment) main.getSupportFragmentManager().findFragmentByTag("AppExitDialog");
        sheet.requireView().findViewById(R.id.btnInstallSpnApp).performClick();
        assertEquals("android.intent.action.VIEW https://example.org/exit", started(main));
        sheet.requireView().findViewById(R.id.btnExitApp).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachNewScreensDrawerShowsTheBannerStoredThen() {
        // First the drawer of a screen started with no banner stored is counted. Then a banner is
        // stored and a new screen is started. The new drawer must have exactly one more row, with
        // view type 3, at the end.
        RecyclerView list = start().findViewById(R.id.rvNavigationDrawer);
        TestApp.idleUntil(() -> list.getAdapter() != null);
        RenvaTorEntity ads = new RenvaTorEntity();
        ads.setDrawerBannerTypeAd(ad("banner"));
        store(false, true, ads);
        RecyclerView next = start().findViewById(R.id.rvNavigationDrawer);
        TestApp.idleUntil(() -> next.getAdapter() != null);
        assertEquals(list.getAdapter().getItemCount() + 1, next.getAdapter().getItemCount());
        assertEquals(3, next.getAdapter().getItemViewType(next.getAdapter().getItemCount() - 1));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void drawerListsItsRowsAndEachClickRoutesByKeyAndCloses() {
        RenvaTorEntity ads = new RenvaTorEntity();
        ads.setDrawerBannerTypeAd(ad("banner"));
        store(false, true, ads);
        MainActivity main = start();
        DrawerLayout drawer = main.getDrawerLayout();
        // Opens the drawer through the search view's left action button.
        main.findViewById(com.arlib.floatingsearchview.R.id.left_action).performClick();
        settle(drawer, true);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        RecyclerView list = main.findViewById(R.id.rvNavigationDrawer);
        // The h1200dp qualifier makes the screen tall enough for all 14 rows to be laid out, so
        // child i is adapter position i.
        TestApp.idleUntil(() -> list.getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is recorded as its view type, a space and its first text, for example 4
            // FAQs. Separators and the banner have no text and show as null.
            rows.add(list.getAdapter().getItemViewType(i) + " " + text(list.getChildAt(i)));
        }
        assertEquals(Arrays.asList("1 Version " + AppUtils.getVersionName(main), "6 null", "4 Sponsor Ads", "4 Share App",
                "4 Rate Us", "4 FAQs", "5 Contact Us", "2 Email", "2 Instagram", "2 Facebook", "4 Privacy Policy",
                "4 Dashboard", "6 null", "3 null"), rows);
        // Row 13 is the type-3 banner. Its image must load before the banner's click is tested.
        ImageView banner = list.getChildAt(13).findViewById(R.id.ivFooterSponsorImage);
        TestApp.awaitPicture(banner);

        // The expected start for each row, in order. Null means the click starts nothing. This
        // holds for the version header, the two separators, Contact Us, and Rate Us, which shows a
        // rating dialog instead.
        String[] routes = {null, null, "SponsorAdActivity", "android.intent.action.CHOOSER null", null, "FaqActivity",
                null, "android.intent.action.SENDTO mailto:support@app.example",
                "android.intent.action.VIEW https://www.instagram.com/brisadex",
                "android.intent.action.VIEW https://www.facebook.com/brisadex",
                "WebViewActivity", "DashboardActivity", null, "android.intent.action.VIEW https://example.org/banner"};
        Intent privacy = null;
        for (int i = 0; i < routes.length; i++) {
            // The drawer is reopened without animation before each click, so every row is tested
            // from the open state.
            drawer.openDrawer(GravityCompat.START, false);
            boolean clicked = list.getChildAt(i).performClick();
            settle(drawer, false);
            // A row whose click was handled must close the drawer, and one whose click was not
            // must leave it open. The row's description serves as the failure message.
            assertEquals(rows.get(i), clicked, !drawer.isDrawerOpen(GravityCompat.START));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(rows.get(i), routes[i], describe(intent));
            if (i == 4) assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
            // Keeps the privacy policy intent so its page can be opened afterwards and checked for
            // the title and a hidden bottom view.
            if (i == 10) privacy = intent;
        }
        assertEquals("Privacy Policy", privacy.getStringExtra("title"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        assertEquals("Privacy Policy", ((TextView) page.findViewById(R.id.tx_toolbar_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.bottom).getVisibility());
    }
}
