/*
 * Checks the dashboard screen and the torrent sites screen it leads to. The dashboard list fills
 * after setup with two rows, each on its own background colour and each opening a manager
 * activity; the torrent sites screen's add button opens an AddSiteDialog.
 */
package com.BrisaDex.dashboard.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AddSiteDialog
import com.BrisaDex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTestRunner
import testsupport.TestApp

@RunWith(AppTestRunner::class)
class DashboardActivityTest {

    @Before
    fun setUp() {
        TestApp.reset()
    }

    @Test
    fun listsEachItemOnItsColourAndEachItemOpensItsManager() {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        assertEquals("Dashboard", activity.supportActionBar!!.title)
        val list = activity.findViewById<RecyclerView>(R.id.rv_dashboard_list)!!
        // The rows are bound after setup returns, so the looper runs until both child views exist.
        TestApp.idleUntil { list.childCount == 2 }

        val rows = (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)!! }
        assertEquals(listOf("Torrent Sites", "Sponsored Ads"), rows.map { it.text.toString() })
        assertEquals(Color.parseColor("#3949AB"), (rows[0].background as ColorDrawable).color)
        assertEquals(Color.parseColor("#D84315"), (rows[1].background as ColorDrawable).color)

        // Each start is read back from the shadow's queue of started intents, so the two checks
        // see the first and the second start in order.
        list.getChildAt(0).performClick()
        assertEquals(TorrentSitesManagerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        list.getChildAt(1).performClick()
        assertEquals(SponsoredAdsManagerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun torrentSitesAddButtonShowsTheAddSiteDialogOnce() {
        val activity = Robolectric.buildActivity(TorrentSitesManagerActivity::class.java).setup().get()
        assertEquals("Torrent Sites", activity.supportActionBar!!.title)
        val add = activity.findViewById<android.view.View>(R.id.fab_add_torrent)!!
        add.performClick()
        // Idling lets any work posted by the click run before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is AddSiteDialog && dialog.isShowing)
        // A second click while the dialog is open must not show another; getShownDialogs counts
        // every dialog shown in this test.
        add.performClick()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
