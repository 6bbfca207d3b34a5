/*
 * Drives the sponsored ads manager screen against the backend from TestApp and checks that three
 * copies of the ads stay in step: the server's, read with a blocking fetch; the store's, the first
 * DashboardRenvaTorEntity in ObjectBox; and each tab's RecyclerView. Helpers find a tab by its
 * adType argument, open the add or update sheet by its fragment tag and answer confirmation
 * alerts, idling the main looper first so posted work has run. Network loss is simulated through
 * the ConnectivityManager shadow, and server failure by pointing the base URL at a closed port.
 */
package com.BrisaDex.dashboard.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.renvator.data.SponsorAdRepository
import app.sponsor.ads.ui.RenvaTorFragment
import app.sponsor.ads.ui.SponsorAdFormSheet
import com.BrisaDex.R
import com.BrisaDex.app.App
import com.BrisaDex.dashboard.entities.DashboardRenvaTorEntity
import com.BrisaDex.dashboard.entities.SponsorAdType
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import core.shared.network.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTestRunner
import testsupport.TestApp
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.ServerSocket

@RunWith(AppTestRunner::class)
class SponsoredAdsManagerActivityTest {

    private val connectivity get() = App.getAppContext().getSystemService(ConnectivityManager::class.java)!!

    @Before
    fun setUp() {
        TestApp.reset()
    }

    @Test
    fun firstStartFetchesAllAdsIntoTheStoreAndTheTabs() {
        val controller = Robolectric.buildActivity(SponsoredAdsManagerActivity::class.java).setup()
        val activity = controller.get()
        assertEquals("Sponsored Ads", activity.supportActionBar!!.title)
        val tabs = activity.findViewById<TabLayout>(R.id.tablayout)!!
        assertEquals(listOf("Drawer Ad", "Exit Ad", "Fullscreen Ad", "Grid Ad", "List Ad"),
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The first fetch runs in the background; a non-empty drawer list in the store shows it
        // has been saved.
        TestApp.idleUntil { stored(SponsorAdType.DBT).isNotEmpty() }

        val server = serverAds()
        // Every type's stored ads match the server's by id and in order.
        for (type in SponsorAdType.values()) assertEquals(ids(ads(server, type)), ids(stored(type)))
        val expected = ads(server, SponsorAdType.DBT)
        val list = tab(activity, SponsorAdType.DBT).binding.adsList
        // Idling lets the tab bind the stored ads before its rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(expected.size, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(expected[0].title, first.text(R.id.tvAdTitle))
        assertEquals(expected[0].countryCode, first.text(R.id.tvCountryCodes))
        assertEquals(expected[0].active, first.findViewById<CompoundButton>(R.id.switchAdStatus)!!.isChecked)

        // Removing the first ad from the store only and then recreating shows that a restart fills
        // the tabs from the store without fetching: the list is one short until a sync refetches
        // from the server.
        SponsorAdRepository().removeSponsorAd(expected[0].id!!, SponsorAdType.DBT)
        val restored = controller.recreate().get()
        val restoredList = tab(restored, SponsorAdType.DBT).binding.adsList
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(expected.size - 1, restoredList.adapter!!.itemCount)
        sync(restored)
        TestApp.idleUntil { restoredList.adapter!!.itemCount == expected.size }
    }

    @Test
    fun fetchOfflineOrFailingShowsItsDialogAndSyncAfterConfirmFillsTheTabs() {
        val online = connectivity.activeNetworkInfo
        // With no active network the start shows a No Internet alert, and the drawer tab shows its
        // empty text in place of the list.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = start()
        assertEquals("No Internet", alertTitle())
        val dbt = tab(activity, SponsorAdType.DBT)
        assertEquals(View.VISIBLE, dbt.binding.noDataText.visibility)
        assertEquals(View.GONE, dbt.binding.adsList.visibility)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        try {
            // ServerSocket(0) takes a free port and use closes it at once, so the base URL points
            // at a port nothing listens on and the sync ends in a Failed! alert.
            ServiceLocator.setBaseUrl("http://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/")
            // App keeps its dashboard service in a static field, so it is cleared after each base
            // URL change.
            resetDashboardService()
            sync(activity)
            TestApp.idleUntil { alertTitle() == "Failed!" }
        } finally {
            // Restored in finally so a failed wait does not leave later steps and tests aimed at
            // the closed port.
            ServiceLocator.setBaseUrl(TestApp.server().baseUrl())
            resetDashboardService()
        }
        assertTrue(stored(SponsorAdType.DBT).isEmpty())

        // With the network back, a sync fills the drawer tab with all the server's drawer ads.
        sync(activity)
        TestApp.idleUntil { dbt.binding.adsList.visibility == View.VISIBLE }
        assertEquals(View.GONE, dbt.binding.noDataText.visibility)
        assertEquals(ads(serverAds(), SponsorAdType.DBT).size, dbt.binding.adsList.adapter!!.itemCount)
    }

    @Test
    fun addEditSwitchAndDeleteAnAdReachServerStoreAndList() {
        val activity = start()
        TestApp.idleUntil { stored(SponsorAdType.DBT).isNotEmpty() }
        val list = tab(activity, SponsorAdType.DBT).binding.adsList
        val before = list.adapter!!.itemCount

        tab(activity, SponsorAdType.DBT).binding.addAdsButton.performClick()
        var sheet = sheet(activity)
        assertEquals("Add Drawer Ad", sheet.text(R.id.tvHeaderTitle))
        // The ratio text matches the drawer type's 2 to 1 ratio, which the 4 by 2 picture made in
        // pickImage also has.
        assertEquals("Ratio = 2.0 x 1.0", sheet.text(R.id.tvAdImgDimension))
        pickImage(activity, sheet)
        assertNotNull(sheet.findViewById<ImageView>(R.id.ivSponsorImage)!!.drawable)
        sheet.findViewById<View>(R.id.btnChooseCountry)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val countries = ShadowDialog.getLatestDialog()
        // The country list fills asynchronously, so searching waits until its adapter is set.
        TestApp.idleUntil { countries.findViewById<RecyclerView>(R.id.rvCountryList)!!.adapter != null }
        pickCountry(countries, "India")
        pickCountry(countries, "United States")
        countries.findViewById<View>(R.id.tvDone)!!.performClick()
        assertFalse(countries.isShowing)
        assertEquals("[IN, US]", sheet.text(R.id.tieCountryCodes))
        fill(sheet, "Night Market", "Food stalls after dark", "https://example.org/market")
        sheet.findViewById<View>(R.id.cbAdultContent)!!.performClick()
        // The footer is the submit button; the sheet closes once the new ad reaches the list.
        sheet.findViewById<View>(R.id.rlFooter)!!.performClick()
        TestApp.idleUntil { list.adapter!!.itemCount == before + 1 }
        assertFalse(sheet.isShowing)

        val added = stored(SponsorAdType.DBT).last()
        // The new ad is last in both store and server and equal there in every field, including
        // its id.
        assertEquals(added, ads(serverAds(), SponsorAdType.DBT).last())
        assertEquals("Night Market", added.title)
        assertEquals("[IN, US]", added.countryCode)
        assertTrue(added.adult)
        // The picture was uploaded: its URL points under the server's files folder for the drawer
        // type.
        assertTrue(added.image!!.startsWith(TestApp.server().baseUrl() + "files/DBT/"))
        // After a sync the row's picture is loaded; awaitPicture runs the looper clock until the
        // image view has one.
        sync(activity)
        TestApp.awaitPicture(row(list, "Night Market").findViewById(R.id.ivSponsorImage)!!)
        val row = row(list, "Night Market")
        // The adult box ticked before submitting shows the row's tv18plusAd label.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv18plusAd)!!.visibility)

        row.findViewById<View>(R.id.ivEdit)!!.performClick()
        sheet = sheet(activity)
        assertEquals("Update Drawer Ad", sheet.text(R.id.tvHeaderTitle))
        assertEquals("Night Market", sheet.text(R.id.tieAdTitle))
        assertEquals("[IN, US]", sheet.text(R.id.tieCountryCodes))
        sheet.findViewById<TextView>(R.id.tieAdTitle)!!.text = "Night Market Tours"
        sheet.findViewById<View>(R.id.rlFooter)!!.performClick()
        TestApp.idleUntil { stored(SponsorAdType.DBT).last().title == "Night Market Tours" }
        // Only the title changed on the server, and the list still has one more than before, so
        // updating replaced the ad rather than adding one.
        assertEquals(added.copy(title = "Night Market Tours"), ads(serverAds(), SponsorAdType.DBT).last())
        assertEquals(before + 1, list.adapter!!.itemCount)

        val switch = row(list, "Night Market Tours").findViewById<CompoundButton>(R.id.switchAdStatus)!!
        // The switch gets a bare touch-up rather than a click; that opens an Update Status!
        // confirmation, and confirming turns the ad inactive in the store, on the server and on
        // the switch.
        switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        confirm("Update Status!")
        TestApp.idleUntil { !stored(SponsorAdType.DBT).last().active }
        assertFalse(ads(serverAds(), SponsorAdType.DBT).last().active)
        assertFalse(row(list, "Night Market Tours").findViewById<CompoundButton>(R.id.switchAdStatus)!!.isChecked)

        row(list, "Night Market Tours").findViewById<View>(R.id.ivDelete)!!.performClick()
        confirm("Delete Sponsor Ad!")
        // Confirming the delete removes the ad from the list, the store and the server.
        TestApp.idleUntil { list.adapter!!.itemCount == before }
        assertFalse(ids(stored(SponsorAdType.DBT)).contains(added.id))
        assertFalse(ids(ads(serverAds(), SponsorAdType.DBT)).contains(added.id))
    }

    @Test
    fun submitChecksNetworkThenFieldsThenLinkThenImage() {
        val activity = start()
        // The grid type's fetch is awaited, and count keeps the server's grid ads so the end can
        // show none were added.
        TestApp.idleUntil { stored(SponsorAdType.GVT).isNotEmpty() }
        val count = ads(serverAds(), SponsorAdType.GVT).size
        // Tab 3 is the grid tab, by the label order checked in the first test.
        activity.findViewById<TabLayout>(R.id.tablayout)!!.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        tab(activity, SponsorAdType.GVT).binding.addAdsButton.performClick()
        val sheet = sheet(activity)
        assertEquals("Ratio = 1.0 x 1.0", sheet.text(R.id.tvAdImgDimension))
        val submit = sheet.findViewById<View>(R.id.rlFooter)!!

        val online = connectivity.activeNetworkInfo
        // Offline, submit stops at the network check before looking at any field, even with all of
        // them empty.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        submit.performClick()
        assertEquals("No Internet", alertTitle())
        shadowOf(connectivity).setActiveNetworkInfo(online)

        fill(sheet, "", "Board games", "https://example.org/games")
        sheet.findViewById<TextView>(R.id.tieCountryCodes)!!.text = "[\"00\"]"
        submit.performClick()
        assertEquals("Title can't be empty!", sheet.findViewById<TextInputLayout>(R.id.tilAdTitle)!!.error)
        assertNull(sheet.findViewById<TextInputLayout>(R.id.tilAdLink)!!.error)
        // Field errors show on the inputs without a new alert; the latest alert is still the
        // earlier No Internet one.
        assertEquals("No Internet", alertTitle())

        fill(sheet, "Game Night", "Board games", "not a link")
        submit.performClick()
        assertNull(sheet.findViewById<TextInputLayout>(R.id.tilAdTitle)!!.error)
        // With the fields valid the link is checked next, and the title error is cleared.
        assertEquals("Invalid Ad Link!", alertTitle())

        fill(sheet, "Game Night", "Board games", "https://example.org/games")
        submit.performClick()
        // With a valid link and no picture picked, the image check comes last; nothing reaches the
        // server and the sheet stays open.
        assertEquals("No Image!", alertTitle())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count, ads(serverAds(), SponsorAdType.GVT).size)
        assertTrue(sheet.isShowing)
    }

    private fun start() = Robolectric.buildActivity(SponsoredAdsManagerActivity::class.java).setup().get()

    /**
     * Each tab is a RenvaTorFragment whose adType argument names its type; first throws if no tab
     * has it.
     */
    private fun tab(activity: SponsoredAdsManagerActivity, type: SponsorAdType) = activity.supportFragmentManager
            .fragments.filterIsInstance<RenvaTorFragment>().first { it.arguments?.get("adType") == type }

    private fun sheet(activity: SponsoredAdsManagerActivity): Dialog {
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is a dialog fragment, found by its tag after idling lets its pending show run.
        val sheet = activity.supportFragmentManager.findFragmentByTag("AddUpdateSponsorAdFragment") as SponsorAdFormSheet
        return sheet.dialog!!
    }

    private fun pickImage(activity: Activity, sheet: Dialog) {
        sheet.findViewById<View>(R.id.btnUploadImage)!!.performClick()
        // Upload starts a GET_CONTENT picker for a result; the test answers it with a content URI
        // whose stream serves a 4 by 2 PNG made here, then idles so the sheet reads and shows it.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val uri = Uri.parse("content://com.example.gallery/images/1")
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pickCountry(dialog: Dialog, name: String) {
        val list = dialog.findViewById<RecyclerView>(R.id.rvCountryList)!!
        dialog.findViewById<EditText>(R.id.edtSearchCountry)!!.setText(name)
        // Typing the name filters the list asynchronously; the wait ends when fewer than ten
        // countries remain and every laid-out row contains the name, then the row whose name
        // equals it exactly is clicked.
        TestApp.idleUntil {
            list.adapter!!.itemCount < 10 && list.childCount > 0
                    && (0 until list.childCount).all { list.getChildAt(it).text(R.id.tvCountryName).contains(name) }
        }
        row(list, name, R.id.tvCountryName).performClick()
    }

    private fun fill(sheet: Dialog, title: String, description: String, link: String) {
        sheet.findViewById<TextView>(R.id.tieAdTitle)!!.text = title
        sheet.findViewById<TextView>(R.id.tieAdDescription)!!.text = description
        sheet.findViewById<TextView>(R.id.tieAdLink)!!.text = link
    }

    private fun sync(activity: SponsoredAdsManagerActivity) {
        // Sync is a menu action that asks Sync All Sponsor Ads? before it runs.
        shadowOf(activity).clickMenuItem(R.id.action_sync)
        confirm("Sync All Sponsor Ads?")
    }

    private fun confirm(title: String) {
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(title, alertTitle())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun alertTitle(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        // Null when the latest dialog is not an AlertDialog or none has been shown.
        return (ShadowDialog.getLatestDialog() as? AlertDialog)?.text(androidx.appcompat.R.id.alertTitle)
    }

    /**
     * RecyclerView binds only rows near the screen, so each position is scrolled to and laid out
     * in turn; the sequence is lazy, stops at the first row whose text matches exactly, and throws
     * if none does.
     */
    private fun row(list: RecyclerView, text: String, id: Int = R.id.tvAdTitle): View =
            (0 until list.adapter!!.itemCount).asSequence().map {
                list.scrollToPosition(it)
                shadowOf(Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(it)!!.itemView
            }.first { it.text(id) == text }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun resetDashboardService() {
        // Sets App's static dashboardService field to null by reflection.
        App::class.java.getDeclaredField("dashboardService").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Blocks until the backend answers, so it gives the server's current ads whatever the screen
     * shows.
     */
    private fun serverAds() = App.getDashboardService().fetchSponsoredAds().blockingGet().body()!!.data!!

    /**
     * Reads the first DashboardRenvaTorEntity in ObjectBox; before any fetch there is none and
     * every type gives an empty list.
     */
    private fun stored(type: SponsorAdType): List<SponsorAd> =
            ads(App.getBoxStore().boxFor(DashboardRenvaTorEntity::class.java).all.firstOrNull(), type)

    /**
     * Picks the list for the type; a null entity or a null list gives an empty list.
     */
    private fun ads(all: DashboardRenvaTorEntity?, type: SponsorAdType): List<SponsorAd> = when (type) {
        SponsorAdType.DBT -> all?.drawerBannerTypeAd
        SponsorAdType.ET -> all?.exitTypeAd
        SponsorAdType.FST -> all?.fullscreenTypeAd
        SponsorAdType.GVT -> all?.gridViewTypeAd
        SponsorAdType.LVT -> all?.listViewTypeAd
    } ?: emptyList()

    private fun ids(ads: List<SponsorAd>) = ads.map { it.id }
}
