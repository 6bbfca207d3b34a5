/*
 * Loads an image from a URL into an ImageView through one shared Picasso instance, created on
 * first use.
 */
package com.BrisaDex.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoader {

    private static Picasso picasso;

    public static void loadImage(String url, ImageView imageView, Context context) {
        // A null context or an empty URL returns without touching the view, so it keeps its
        // current image.
        if (context == null || TextUtils.isEmpty(url)) return;
        if (picasso == null) {
            // Built on the application context so the shared instance holds no activity.
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        picasso.load(url).into(imageView);
    }
}
