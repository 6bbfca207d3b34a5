/*
 * Checks response error codes, where 0 is the only success, and logs any other code under the
 * caller's tag; also shows a dialog naming a failed HTTP code.
 */
package com.BrisaDex.utils;

import android.content.Context;
import android.util.Log;

public class ResponseUtils {

    public static boolean matches(int errorCode, String tag) {
        if (errorCode != 0) {
            Log.e(tag, "errorCode " + errorCode);
        }
        return errorCode == 0;
    }

    public static boolean isValidResponse(int errorCode, String tag) {
        return matches(errorCode, tag);
    }

    public static void showError(int httpCode, Context context) {
        // A code of 404 reads: The server answered with error 404.
        DialogUtils.showMessageDialog(context, "Request failed!", "The server answered with error " + httpCode + ".");
    }

    public static void handleErrorCode(int httpCode, Context context) {
        showError(httpCode, context);
    }
}
