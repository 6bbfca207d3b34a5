package app.ads

import com.BrisaDex.utils.DateUtils

/**
 * Compares the stored daily sync date with the current date.
 */
object AdDateGuard {

    private val prefs = SharedPreferenceManager.getInstance()

    @JvmStatic
    fun isStoredDateInFuture(): Boolean {
        val stored = prefs.dailySyncedTime
        if (stored.isNullOrEmpty()) return false
        return n.b.a.b(stored).y().compareTo(DateUtils.now().y()) >= 0
    }

    @JvmStatic
    fun saveCurrentDate() {
        prefs.dailySyncedTime = DateUtils.now().toString()
    }
}
