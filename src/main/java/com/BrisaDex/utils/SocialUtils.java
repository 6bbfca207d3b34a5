/*
 * Opens the app's social profile pages, starts a support mail with a given subject, and shares the
 * app's store link as plain text. Profile links go through UrlOpener, which logs rather than
 * throws when no app can open them.
 */
package com.BrisaDex.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class SocialUtils {

    private static final String PAGE_NAME = "brisadex";
    private static final String MAIL_ADDRESS = "support@app.example";

    public static void openFacebook(Context context) {
        UrlOpener.openUrl(context, "https://www.facebook.com/" + PAGE_NAME);
    }

    public static void openInstagram(Context context) {
        UrlOpener.openUrl(context, "https://www.instagram.com/" + PAGE_NAME);
    }

    public static void sendMail(Context context, String subject) {
        // SENDTO with a mailto URI limits the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + MAIL_ADDRESS));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a mail app, the user sees a toast instead of a crash.
            Toast.makeText(context, "No mail app found", Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, AppUtils.getAppLink(context));
        // The chooser lets the user pick the target app each time.
        context.startActivity(Intent.createChooser(intent, "Share app using.."));
    }
}
