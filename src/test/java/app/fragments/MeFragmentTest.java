/*
 * Opens the profile tab of MainActivity and checks that each row launches the expected intent or
 * screen, including the settings activity. It also checks that the rating dialog needs a star
 * count, sends high ratings to the store link and sends low ones as a feedback email. The click
 * helper returns the next started intent, or null when nothing was started.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.BrisaDex.R;
import com.BrisaDex.activity.MainActivity;
import com.BrisaDex.activity.SettingsActivity;
import com.BrisaDex.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.sponsor.dialogs.RatingDialog;
import testsupport.AppTestRunner;
import testsupport.TestApp;

@RunWith(AppTestRunner.class)
public class MeFragmentTest {

    private MainActivity main;
    private View me;

    @Before
    public void setUp() {
        TestApp.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llProfile).performClick();
        // Idling the main looper lets the fragment transaction commit before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof MeFragment);
        me = fragment.requireView();
    }

    private Intent click(int id) {
        me.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Opens the rating dialog, sets the star count and presses its submit button, then returns the
     * dialog for later checks.
     */
    private RatingDialog rate(float stars) {
        me.findViewById(R.id.lin_rate_us).performClick();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_rating_bar)).setRating(stars);
        dialog.findViewById(R.id.tvBtnUpdateNow).performClick();
        return dialog;
    }

    @Test
    public void rowsOpenTheirPagesAndIntents() {
        assertEquals("Version " + AppUtils.getVersionName(main),
                ((TextView) me.findViewById(R.id.tv_currentVersion_Build)).getText().toString());

        // Share goes through a chooser wrapping an intent whose text is the app link, and it logs
        // a share_App analytics event.
        Intent share = click(R.id.lin_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppUtils.getAppLink(main), shared.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(ShadowLog.getLogsForTag("AnalyticsUtils").get(0).msg.contains("share_App"));

        Intent privacy = click(R.id.lin_privacy);
        // The privacy row opens a page with a title extra and with bottomView set to false.
        assertEquals("Privacy Policy", privacy.getStringExtra("title"));
        assertFalse(privacy.getBooleanExtra("bottomView", true));

        Intent mail = click(R.id.lin_mail_us);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Enquiry/Discussion", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals("https://www.instagram.com/brisadex", click(R.id.ivInstagramBtn).getDataString());
        assertEquals("https://www.facebook.com/brisadex", click(R.id.ivFacebookBtn).getDataString());

        // The settings intent is fed to a fresh SettingsActivity, which has a titled toolbar, an
        // up arrow and an empty preference screen, and navigating up finishes it.
        Intent settings = click(R.id.lin_setting);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        assertEquals("Settings", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        SettingsActivity.SettingsFragment preferences = (SettingsActivity.SettingsFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.settings);
        assertEquals(0, preferences.getPreferenceScreen().getPreferenceCount());
        assertTrue(screen.onSupportNavigateUp());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ratingDialogAsksForStarsThenSendsHighToTheStoreAndLowAsFeedback() {
        // Zero stars keeps the dialog open with a toast and starts nothing; Later dismisses it.
        Dialog dialog = rate(0);
        assertTrue(dialog.isShowing());
        assertEquals("Please select stars for rating!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        dialog.findViewById(R.id.tvBtnLater).performClick();
        assertFalse(dialog.isShowing());

        // Four stars opens the app link and closes the dialog, while three stars composes a
        // feedback mail with the rating as a float in the subject, so the split lies between 3 and
        // 4.
        dialog = rate(4);
        assertFalse(dialog.isShowing());
        assertEquals(AppUtils.getAppLink(main), shadowOf(main).getNextStartedActivity().getDataString());

        rate(3);
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("App Rating: 3.0 stars", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
