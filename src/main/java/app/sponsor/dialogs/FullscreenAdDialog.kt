/*
 * Shows a sponsor ad as a full-screen dialog that cannot be left for a few seconds. onCreate sets
 * up the window, makes the dialog non-cancelable, hides the close icon behind a "Skip n" label and
 * starts a countdown. When the countdown ends, the close icon replaces the label, and back-press
 * and outside taps cancel again. Taps on the image or the go button open the ad link and log a
 * click.
 */
package app.sponsor.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Window
import android.view.WindowManager
import app.ui.binding.DialogFullscreenSponsorAdBinding
import com.BrisaDex.R
import com.BrisaDex.entities.sponsor_Ads.SponsorAd
import com.BrisaDex.utils.AnalyticsUtils
import com.BrisaDex.utils.ImageLoader
import com.BrisaDex.utils.UrlOpener
import app.util.setViewVisible

class FullscreenAdDialog(
    context: Context,
    private val ad: SponsorAd?
) : Dialog(context) {

    lateinit var binding: DialogFullscreenSponsorAdBinding
    /**
     * Seconds before the dialog can be closed. startCountdown turns this into milliseconds, so 3
     * gives a 3000 ms timer that ticks every 1000 ms.
     */
    private val skipDelaySeconds = 3


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DialogFullscreenSponsorAdBinding.inflate(layoutInflater, null, false)

        setContentView(binding.rootView)

        window?.apply {

            setBackgroundDrawableResource(android.R.color.transparent)
            attributes?.windowAnimations = R.style.DialogAnimation

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
        }

        // These must run before the countdown starts, since onFinish reverses both. Without them,
        // the ad could be closed at once.
        setDismissable(false)
        updateCloseControls(false)
        startCountdown(skipDelaySeconds)

        // Load ad image and text
        ad?.let {
            ImageLoader.loadImage(it.image, binding.sponsoredImage, context)
            binding.titleText.text = it.title
            binding.descriptionText.text = it.description
        }


        // Close
        binding.closeImage.setOnClickListener {
            dismiss()
        }

        binding.sponsoredImage.setOnClickListener { openAdLink() }
        binding.goButton.setOnClickListener { openAdLink() }

    }

    private fun openAdLink() {
        ad?.let {
            UrlOpener.openUrl(context, it.link)
            AnalyticsUtils.logEvent(context, null, "fullscreen_ad_clicked", "SPONSOR_ADS_EVENTS")
        }
    }

    private fun setDismissable(dismissable: Boolean) {
        // Back-press cancel and touch-outside cancel are switched together, so while locked
        // neither way closes the dialog.
        setCancelable(dismissable)
        setCanceledOnTouchOutside(dismissable)
    }
    private fun updateCloseControls(showClose: Boolean) {
        if (showClose) {
            setViewVisible(binding.skipCloseText, false)
            setViewVisible(binding.closeImage, true)
        } else {
            setViewVisible(binding.skipCloseText, true)
            setViewVisible(binding.closeImage, false)
        }
    }

    private fun startCountdown(seconds: Int) {
        val totalMs = (seconds * 1000).toLong()
        object : CountDownTimer(totalMs, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so a tick with 2999 ms left shows "Skip 2".
                val remaining = millisUntilFinished / 1000
                binding.skipCloseText.text = "Skip $remaining"
            }

            override fun onFinish() {
                updateCloseControls(true)
                setDismissable(true)
            }
        }.start()
    }

}
