/*
 * Shows a sponsor inquiry web form in a full-screen dialog. onCreate sets up the window and calls
 * loadForm. With a network, loadForm loads the page into the WebView and shows a shimmer
 * placeholder. Without one, it swaps the web container for a no-network layout, whose try-again
 * button calls loadForm again. The WebView client keeps link navigation inside the view and hides
 * the shimmer once a page finishes.
 */
package app.sponsor.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.DialogFragmentSponsorInquiryBinding
import app.util.logMessage
import app.util.setViewVisible
import com.BrisaDex.R
import com.BrisaDex.utils.NetworkUtils

class InquiryDialog(context: Context) : Dialog(context) {

    lateinit var binding: DialogFragmentSponsorInquiryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DialogFragmentSponsorInquiryBinding.inflate(layoutInflater, null, false)

        setContentView(binding.rootView)

        window?.apply {

            setBackgroundDrawableResource(android.R.color.transparent)
            attributes?.windowAnimations = R.style.DialogAnimation

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }

        loadForm()

        binding.noNetwork.tryAgainButton.setOnClickListener {
            loadForm()
        }

        binding.closeText.setOnClickListener {
            dismiss()
        }

    }

    /**
     * The shimmer and the WebView are always shown as opposites. onPageFinished calls this with
     * false to reveal the page.
     */
    private fun toggleLoading(show: Boolean) {
        setViewVisible(binding.shimmerView, show)
        setViewVisible(binding.webView, !show)
    }


    private fun loadForm(url: String = "https://forms.example/sponsor-inquiry") {
        if (NetworkUtils.isNetworkAvailable(context)) {

            // Clears a no-network layout left by an earlier failed attempt, so a retry that now
            // has a network shows the web container.
            setNoNetworkVisible(false)

            binding.webView.apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.pluginState = WebSettings.PluginState.ON
                webViewClient = InquiryWebViewClient()
                loadUrl(url)
            }

            toggleLoading(true)

        } else {
            setNoNetworkVisible(true)
        }
    }

    private fun setNoNetworkVisible(visible: Boolean) {
        val noNetworkLayout = binding.noNetwork.root
        setViewVisible(noNetworkLayout, visible)
        setViewVisible(binding.webContainer, !visible)
    }

    private inner class InquiryWebViewClient : WebViewClient() {
        /**
         * Returning true after loading the URL here keeps link navigation inside this WebView
         * instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            view.loadUrl(url!!)
            url?.logMessage("urls")
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            toggleLoading(false)
        }
    }

}
