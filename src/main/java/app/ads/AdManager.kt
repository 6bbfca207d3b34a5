/*
 * Initializes the StartApp SDK and shows full-screen ads from a background timer, gated by
 * AdThrottle. scheduleInterstitial queues a task five seconds out only when the cooldown has
 * passed. The task then picks a rewarded video or an interstitial by the stored impression count.
 * Only a shown interstitial or a completed video records the show through resetAdState, which
 * restarts the cooldown and advances the count.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.startapp.sdk.adsbase.VideoListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import java.util.Timer
import java.util.TimerTask

/**
 * Singleton wrapper for StartApp Ad Network lifecycle management.
 */
object AdManager {

    /**
     * A single Timer thread runs all queued tasks, one after another.
     */
    private val timer = Timer()

    /**
     * Initializes the StartApp SDK with the given activity context and app ID.
     */
    fun initSdk(activity: Activity) {
        StartAppSDK.init(activity, "YOUR_STARTAPP_APP_ID", false)
        grantUserConsent(activity)
        StartAppAd.disableSplash()
        StartAppAd.disableAutoInterstitial()
    }

    private fun grantUserConsent(activity: Activity) {
        StartAppSDK.setUserConsent(
            activity,
            "pas",
            System.currentTimeMillis(),
            true
        )
    }

    /**
     * Schedules an interstitial/rewarded ad with a short delay.
     */
    fun scheduleInterstitial(context: Context) {
        if (AdThrottle.isCooldownOver()) {
            // The 5_000 ms delay applies here, and the task runs on the timer thread.
            timer.schedule(InterstitialTask(context), 5_000)
        }
    }

    private class InterstitialTask(private val context: Context) : TimerTask() {
        override fun run() {
            if (AdThrottle.shouldShowAd()) {
                loadRewardedVideo(context) { resetAdState() }
            } else {
                tryShowInterstitial(context) { resetAdState() }
            }
        }
    }

    private fun tryShowInterstitial(context: Context, callback: () -> Unit) {
        // When showAd returns false, the callback is skipped and no show is recorded.
        if (StartAppAd.showAd(context)) callback()
    }

    private fun loadRewardedVideo(context: Context, callback: () -> Unit) {
        val ad = StartAppAd(context)
        ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, object : AdEventListener {
            override fun onReceiveAd(loaded: Ad) {
                ad.showAd()
            }

            // A failed load records nothing, so the cooldown and the count stay unchanged.
            override fun onFailedToReceiveAd(failed: Ad?) {
            }
        })
        ad.setVideoListener(object : VideoListener {
            override fun onVideoCompleted() {
                callback()
            }
        })
    }

    private fun resetAdState() {
        AdThrottle.resetCounters()
    }
}
