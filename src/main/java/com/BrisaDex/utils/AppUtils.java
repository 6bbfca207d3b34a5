/*
 * Helpers that read this app's package data, copy text, test whether an intent has a handler, and
 * send the user to the app's store listing or to a rating mail. rateOnStore and getAppLink both
 * use the package name as the listing id, and sendRating hands off to SocialUtils.
 */
package com.BrisaDex.utils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class AppUtils {

    /**
     * Flags 0 request no extra sections such as activities or permissions.
     */
    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getVersionName(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup yields an empty string rather than null.
            return "";
        }
    }

    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(getPackageInfo(context).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // The code comes back as text, so 42 becomes "42", with "0" returned on failure.
            return "0";
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled text and replaces whatever was on the clipboard; a short toast
        // confirms the copy.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    public static boolean canResolve(Context context, Intent intent) {
        // Null means no installed activity accepts the intent.
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    public static boolean isDialogShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    public static String getAppLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void rateOnStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // If no store app takes the market scheme, the same listing opens as a web page instead.
        if (!canResolve(context, intent)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getAppLink(context)));
        }
        context.startActivity(intent);
    }

    public static void sendRating(Context context, String rating) {
        // A rating of 4 gives the subject App Rating: 4 stars.
        SocialUtils.sendMail(context, "App Rating: " + rating + " stars");
    }
}
