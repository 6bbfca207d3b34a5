/*
 * Shows a sponsor page in a WebView, or a no-network layout when no connection is available. The
 * layout's retry button re-runs the same load, and the network is checked again each time. While a
 * page loads, a shimmer placeholder replaces the WebView until onPageFinished swaps them back. A
 * separate button opens an InquiryDialog, and the toolbar has an empty title with an Up arrow.
 */
package com.BrisaDex.activity

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivitySponsorAdBinding
import app.sponsor.dialogs.InquiryDialog
import app.util.setViewVisible
import com.BrisaDex.utils.NetworkUtils

class SponsorAdActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySponsorAdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySponsorAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar("")
        val baseUrl = "https://sponsor-host.example/api/torrent/RenvaTorPage"
        loadAdPage(baseUrl)
        // Retry reloads the same base URL through loadAdPage, which repeats the network check.
        binding.sponsorAdContent.noNetworkLayout.tryAgainButton.setOnClickListener { loadAdPage(baseUrl) }
        binding.tvSponsoredAdsBtn.setOnClickListener { showAdDialog() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private inner class SponsorWebViewClient : WebViewClient() {

        /**
         * Loading the link in this view and returning true keeps navigation inside this WebView
         * instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            view.loadUrl(url!!)
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Runs after each page load, including pages reached by following links, and hides the
            // shimmer again.
            setShimmerVisible(false)
        }
    }

    // --- Private ---

    private fun loadAdPage(url: String) {
        // When offline, the WebView container is hidden and nothing is loaded.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showNoNetwork(false)

            //simple enable some settings
            binding.sponsorAdContent.webView.settings.run {
                javaScriptEnabled = true
                pluginState = WebSettings.PluginState.ON
            }
            binding.sponsorAdContent.webView.webViewClient = SponsorWebViewClient()
            binding.sponsorAdContent.webView.loadUrl(url)
            // The shimmer is shown after the load starts and stays until
            // SponsorWebViewClient.onPageFinished hides it.
            setShimmerVisible(true)
        } else {
            showNoNetwork(true)
        }
    }

    private fun setupActionBar(title: String) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(title)
    }

    private fun showNoNetwork(show: Boolean) {
        binding.sponsorAdContent.noNetworkLayout.root.setViewVisible(show)
        // The no-network layout and the WebView container are always set to opposite visibility.
        binding.sponsorAdContent.wbContainer.setViewVisible(!show)
    }

    private fun setShimmerVisible(show: Boolean) {
        binding.sponsorAdContent.flShimmerView.setViewVisible(show)
        // The shimmer and the WebView are likewise kept mutually exclusive.
        binding.sponsorAdContent.webView.setViewVisible(!show)
    }

    private fun showAdDialog() {
        // A new dialog is created on every tap.
        val dialog = InquiryDialog(this)
        dialog.show()
    }

}
