/*
 * Small view helpers: tint an image, resolve a color resource, and add, show or remove a fragment,
 * with each fragment call committing its own transaction.
 */
package com.BrisaDex.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ViewUtils {

    public static void tint(ImageView imageView, int color) {
        // The one-argument filter applies the color over the image in SRC_ATOP mode.
        imageView.setColorFilter(color);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void addFragment(FragmentActivity activity, Fragment fragment, int containerId) {
        // commit runs later on the main thread and throws if the activity has already saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        // show only un-hides a fragment already added to this activity.
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    public static void removeFragment(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
