// Stand-in for the StartApp ads SDK (com.startapp.sdk.adsbase.StartAppSDK): an ad service that is not
// available here. It records initialisation and never serves ads.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK {

    private static String appId;

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        Log.i("StartAppSDK", "Consent " + consentType + " = " + enabled);
    }

    static boolean isInitialized() {
        return appId != null;
    }
}
