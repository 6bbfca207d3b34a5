/*
 * Lazily created singleton over the app's shared preferences that reads and writes a few keys:
 * whether the terms were accepted, the last daily sync time string, and the time and running count
 * of interstitial ads. Every write goes through apply(), so it is queued and stored asynchronously
 * rather than committed before the method returns.
 */
package app.ads;

import android.content.SharedPreferences;

import com.BrisaDex.app.App;
import com.BrisaDex.utils.DateUtils;

import java.util.Date;

public class PrefsManager {

    private static PrefsManager instance;
    private SharedPreferences prefs;

    private PrefsManager() {
        prefs = App.getPreferences();
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
    }

    /**
     * The null check outside the synchronized createInstance skips locking once the instance
     * exists, and createInstance checks again so two racing first callers still build only one
     * instance.
     */
    public static PrefsManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public void setTermsAccepted(boolean enabled) {
        prefs.edit().putBoolean("terms_condition", enabled).apply();
    }

    public String  getDailySyncedTime() {
        return prefs.getString("daily_job_synced_time", "");
    }

    /**
     * Reads back the string written by saveAdInterstitialTime, so both sides rely on the same
     * DateUtils format.
     */
    public Date getAdInterstitialTime() {
        return DateUtils.parse(prefs.getString("ad_interstitial_time", ""), Date.class);
    }

    public boolean isTermsAccepted() {
        return prefs.getBoolean("terms_condition", false);
    }

    public void incrementInterstitialCount() {
        // An absent count reads as 0, so the first call stores 1, the next 2, and so on.
        prefs.edit().putInt("interstitial_ad_count", getInterstitialAdCount() + 1).apply();
    }

    public void saveAdInterstitialTime() {
        prefs.edit().putString("ad_interstitial_time", DateUtils.format(new Date())).apply();
    }

    public void setDailySyncedTime(String time) {
        prefs.edit().putString("daily_job_synced_time", time).apply();
    }

    public int getInterstitialAdCount() {
        return prefs.getInt("interstitial_ad_count", 0);
    }
}
