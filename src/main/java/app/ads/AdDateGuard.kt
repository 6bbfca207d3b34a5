/*
 * Saves the current time as the daily sync stamp and checks whether the date of that stamp is
 * today or later.
 */
package app.ads

import com.BrisaDex.utils.DateUtils
import org.joda.time.DateTime

/**
 * Compares the stored daily sync date with the current date.
 */
object AdDateGuard {

    private val prefs = PrefsManager.getInstance()

    @JvmStatic
    fun isStoredDateInFuture(): Boolean {
        val stored = prefs.dailySyncedTime
        if (stored.isNullOrEmpty()) return false
        // Times of day are dropped before comparing, so a stamp from earlier today yields true.
        return DateTime(stored).toLocalDate().compareTo(DateUtils.now().toLocalDate()) >= 0
    }

    @JvmStatic
    fun saveCurrentDate() {
        prefs.dailySyncedTime = DateUtils.now().toString()
    }
}
