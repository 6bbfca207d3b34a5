package app.ads

import com.BrisaDex.utils.DateUtils
import java.util.Date

/**
 * Manages StartApp ad visibility rules:
 *  - 60-minute cooldown since last interstitial
 *  - Every 5th interstitial triggers a rewarded ad
 */
object AdThrottle {

    private const val COOLDOWN_MINUTES = 60

    private val prefs = PrefsManager.getInstance()

    @JvmStatic
    fun isCooldownOver(): Boolean {
        val last = prefs.adInterstitialTime ?: return true
        return Date().after(DateUtils.addMinutes(last, COOLDOWN_MINUTES))
    }

    @JvmStatic
    fun resetCounters() {
        prefs.saveAdInterstitialTime()
        prefs.incrementInterstitialCount()
    }

    /** Triggers a rewarded ad on every 5th impression */
    fun shouldShowAd(): Boolean =
        prefs.interstitialAdCount > 0 && prefs.interstitialAdCount % 5 == 0
}
