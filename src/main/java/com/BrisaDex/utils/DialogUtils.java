/*
 * Shows simple alert dialogs with a title, a message and an OK button that only dismisses; the two
 * presets fill in fixed texts.
 */
package com.BrisaDex.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    public static void showMessageDialog(Context context, String title, String message) {
        // A null context is ignored, which the Kotlin extensions on a nullable Context rely on.
        if (context == null) return;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showNoInternetDialog(Context context) {
        showMessageDialog(context, "No Internet", "Please check your internet connection and try again.");
    }

    public static void showGenericError(Context context) {
        showMessageDialog(context, "Something went wrong!", "Please try again later.");
    }
}
