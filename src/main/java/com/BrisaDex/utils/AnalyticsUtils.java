/*
 * Writes an event to the Android log at info level as category: event, adding the label in
 * brackets when it is not null.
 */
package com.BrisaDex.utils;

import android.content.Context;
import android.util.Log;

public class AnalyticsUtils {

    private static final String TAG = "AnalyticsUtils";

    public static void logEvent(Context context, String label, String event, String category) {
        Log.i(TAG, category + ": " + event + (label != null ? " (" + label + ")" : ""));
    }
}
