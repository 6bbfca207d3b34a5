/*
 * Opens a URL in whatever app handles it. A null context or empty URL is ignored, and when no app
 * can open the URL the error is logged instead of thrown.
 */
package com.BrisaDex.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class UrlOpener {

    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e("UrlOpener", e.toString());
        }
    }
}
