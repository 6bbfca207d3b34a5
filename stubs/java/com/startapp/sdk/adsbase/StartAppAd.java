// Stand-in for the StartApp ads SDK (com.startapp.sdk.adsbase.StartAppAd): no ads are available, so
// nothing is shown, showAd answers false, loadAd reports the failure and no video ever plays (a VideoListener
// is never called).
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd {

    private static final String TAG = "StartAppAd";

    public enum AdMode {
        REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public static boolean showAd(Context context) {
        Log.i(TAG, noAdReason());
        return false;
    }

    public static void onBackPressed(Context context) {
        Log.i(TAG, noAdReason());
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        Log.i(TAG, mode + ": " + noAdReason());
        listener.onFailedToReceiveAd(null);
    }

    public boolean showAd() {
        Log.i(TAG, noAdReason());
        return false;
    }

    public void setVideoListener(VideoListener listener) {
    }

    private static String noAdReason() {
        return StartAppSDK.isInitialized() ? "no ad available" : "SDK not initialised";
    }
}
