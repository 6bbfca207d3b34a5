/*
 * Returns the app's default SharedPreferences, the same store that androidx preference screens
 * write to.
 */
package com.BrisaDex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class PreferenceHelper {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
