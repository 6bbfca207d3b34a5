/*
 * Shows sponsored ads in a tabbed ViewPager and fetches them from the dashboard service into a
 * SponsorAdRepository. onCreate wires the pager adapter to the tab layout, then checkAndFetch
 * requests ads only while the repository is empty. The toolbar sync action asks for confirmation
 * and then fetches regardless of what is stored. A fetch runs on the io scheduler; an HTTP 200
 * with non-null data replaces all stored ads and calls notifyFragmentObservers on the pager
 * adapter. The loading indicator shown at the start of a fetch is hidden on the success, failure,
 * error and exception paths, and onDestroy disposes pending requests.
 */
package com.BrisaDex.dashboard.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.SponsoredAdsBinding
import app.dashboard.adapter.RenvaTorPagerAdapter
import app.renvator.data.SponsorAdRepository
import app.util.logObject
import com.BrisaDex.R
import com.BrisaDex.app.App
import com.BrisaDex.utils.DialogUtils
import com.BrisaDex.utils.LoadingIndicator
import com.BrisaDex.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection

class SponsoredAdsManagerActivity : AppCompatActivity() {

    private lateinit var binding: SponsoredAdsBinding

    private var pagerAdapter: RenvaTorPagerAdapter? = null

    private val disposables = CompositeDisposable()
    private val repository = SponsorAdRepository()

    private fun checkAndFetch() {
        // Skips the network on creation when ads are already stored; a refresh then needs the sync
        // action.
        if (repository.isEmpty()) {
            fetchSponsoredAds()
        }
    }

    private fun createAdsRequest() = App.getDashboardService().fetchSponsoredAds()
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private fun resetAdapter() {
        // Before setupViewPager has run, pagerAdapter is null and this call does nothing.
        pagerAdapter?.notifyFragmentObservers()
    }

    private fun fetchSponsoredAds() {
        try {
            // Without a connection no request is made and only the no-internet dialog appears.
            if (NetworkUtils.isConnected(this)) {
                LoadingIndicator.showIndicator(this)
                // The request is null-checked, so a null request skips the subscription.
                val requestAds = createAdsRequest()
                requestAds?.let { request ->
                    disposables.add(request.subscribe(
                        { result ->
                            if (result != null && result.isSuccessful && result.code() == HttpURLConnection.HTTP_OK) {
                                // Ads are replaced before resetAdapter so the notified fragments
                                // see the new data; a null body or data only hides the indicator
                                // via the elvis branch.
                                result.body()?.data?.let { ads ->
                                    repository.replaceAllAds(ads)

                                    // refresh adapter
                                    resetAdapter()
                                    LoadingIndicator.hideIndicator()
                                } ?: LoadingIndicator.hideIndicator()
                            } else {
                                LoadingIndicator.hideIndicator()
                            }
                        },
                        { error ->
                            if (error != null) {
                                // Errors are logged, the indicator is hidden and a failure dialog
                                // is shown; stored ads are kept.
                                error.logObject("loadSponsoredAds")
                                LoadingIndicator.hideIndicator()
                                DialogUtils.showMessageDialog(
                                    this@SponsoredAdsManagerActivity,
                                    "Failed!",
                                    "Failed to load from api."
                                )
                            }
                        }))
                }
            } else {
                DialogUtils.showNoInternetDialog(this)
            }
        } catch (e: Exception) {
            // Hides the indicator here too, since an exception may come after showIndicator was
            // called.
            LoadingIndicator.hideIndicator()
            e.logObject()
        }
    }

    private fun setupViewPager() {
        pagerAdapter = RenvaTorPagerAdapter(supportFragmentManager)
        binding.viewpager.adapter = pagerAdapter
        // Tabs are built from the pager adapter, so the ViewPager must have its adapter before
        // this call.
        binding.tablayout.setupWithViewPager(binding.viewpager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SponsoredAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar("Sponsored Ads")

        setupViewPager()
        // Runs after setupViewPager so that a completed fetch has an adapter to notify.
        checkAndFetch()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the sync item that onOptionsItemSelected handles as action_sync.
        menuInflater.inflate(R.menu.sponsor_ad_menu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.action_sync -> {
                // Sync goes through a confirmation dialog instead of fetching at once.
                showSyncDialog()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar(title: String) {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = title
    }

    private fun showSyncDialog() {
        val builder = AlertDialog.Builder(this)

        builder.setTitle("Sync All Sponsor Ads?")
        builder.setMessage("Would you like to update sponsor ads from network?")

        // The null listener means "no" just closes the dialog.
        builder.setNegativeButton(android.R.string.no, null)

        // "Yes" calls fetchSponsoredAds directly, bypassing the empty-repository check in
        // checkAndFetch, so stored ads are replaced on success.
        builder.setPositiveButton(android.R.string.yes) { dialog, which ->
            fetchSponsoredAds()
        }

        // Create the alert dialog
        val dialog = builder.create()
        // Finally, display the alert dialog
        dialog.show()
    }
}
