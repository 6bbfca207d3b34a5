/*
 * Drives the FAQ screen under Robolectric. It waits until the list has an adapter and then checks
 * every group's question against the raw faq JSON resource. Next it expands and collapses one
 * entry. Finally it presses back, which should log under the ad tag and finish the screen.
 */
package com.BrisaDex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.BrisaDex.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStreamReader;

import testsupport.AppTestRunner;
import testsupport.TestApp;

@RunWith(AppTestRunner.class)
public class FaqActivityTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void listsEveryQuestionOfTheFileAndTapsExpandAndCollapseItsAnswer() {
        FaqActivity activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.elvFaq);
        // The adapter is not set right after setup, so the test idles until it appears. Only then
        // is the progress bar expected to be gone.
        TestApp.idleUntil(() -> list.getExpandableListAdapter() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.pbProgress).getVisibility());
        assertEquals("FAQ's", activity.getSupportActionBar().getTitle());

        // The test reads the same raw resource the screen shows. The group count and each question
        // are compared with the file rather than with fixed strings.
        JsonElement faqs = JsonParser.parseReader(new InputStreamReader(activity.getResources().openRawResource(R.raw.faq)));
        assertEquals(faqs.getAsJsonArray().size(), list.getExpandableListAdapter().getGroupCount());
        for (int i = 0; i < faqs.getAsJsonArray().size(); i++) {
            View group = list.getExpandableListAdapter().getGroupView(i, false, null, list);
            assertEquals(faqs.getAsJsonArray().get(i).getAsJsonObject().get("question").getAsString(),
                    ((TextView) group.findViewById(R.id.tvQuestion)).getText().toString());
        }

        // Clicking child 1 at group position 1 expands that group. Its answer row then becomes the
        // next child, index 2, which is where the answer text is read from.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(list.isGroupExpanded(1));
        assertEquals(faqs.getAsJsonArray().get(1).getAsJsonObject().get("answer").getAsString(),
                ((TextView) list.getChildAt(2).findViewById(R.id.tvAnswer)).getText().toString());
        // A second click on the same group collapses it.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertFalse(list.isGroupExpanded(1));

        activity.onBackPressed();
        // The back press is expected to leave at least one log entry under the ad SDK's tag before
        // the activity finishes.
        assertFalse(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
        assertTrue(activity.isFinishing());
    }
}
