/*
 * Keeps at most one blocking Loading dialog in a static field: showing a new one first dismisses
 * the old one, and hiding clears the field.
 */
package com.BrisaDex.utils;

import android.content.Context;

import app.core.widget.ProgressDialog;

public class LoadingIndicator {

    private static ProgressDialog dialog;

    public static void showIndicator(Context context) {
        if (context == null) return;
        hideIndicator();
        ProgressDialog.ProgressDialogBuilder builder = new ProgressDialog.ProgressDialogBuilder(context);
        builder.setMessage("Loading");
        dialog = builder.build();
        // Not cancelable, so it stays on screen until hideIndicator is called.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideIndicator() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show starts fresh.
        dialog = null;
    }
}
