/*
 * Keeps an in-memory set of blocked host names read line by line from a bundled asset and answers
 * whether a URL belongs to one of them. initAsync has to run first; until loading finishes,
 * lookups see a partial or empty set. A lookup reduces the URL to its registrable domain and walks
 * up its parent domains, and createBlockedResponse supplies an empty reply a WebView client can
 * return for a blocked request.
 */
package com.BrisaDex.app.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okio.BufferedSource;
import okio.Okio;

public class AdHostBlocker {


    private static final Set<String> blockedHosts = new HashSet<>();


    public static void initAsync(final Context context, Scheduler scheduler) {
        try {

            // Loading runs on the given scheduler so the caller does not wait; if the asset cannot
            // be read, no hosts are added and nothing is blocked.
            Completable
                    .fromAction(() -> loadBlockedHosts(context))
                    .onErrorResumeNext(throwable -> null)
                    .subscribeOn(scheduler)
                    .subscribe();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void loadBlockedHosts(Context context) throws IOException {

        InputStream is = context.getAssets().open("pgl.yoyo.org.txt");
        BufferedSource source = Okio.buffer(Okio.source(is));

        String line;

        while ((line = source.readUtf8Line()) != null) {
            // Each line, exactly as read, becomes one set entry.
            blockedHosts.add(line);
        }
        source.close();
        is.close();
    }


    public static boolean isAdHost(String host) {
        // HttpUrl.parse needs a full URL with a scheme; a bare host name parses to null and is
        // then treated as not blocked.
        HttpUrl httpUrl = HttpUrl.parse(host);
        String baseDomain = httpUrl != null ? httpUrl.topPrivateDomain() : "";
        return isBlockedDomain(baseDomain);
    }


    // Matches the domain itself or any of its parent domains against the block list
    private static boolean isBlockedDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean result = false;
        int index = url.indexOf(".");
        if (index >= 0) {
            // Trace for example.co.uk: check it, then co.uk, then uk, which has no dot and stops
            // with false; any hit along the way returns true.
            if (blockedHosts.contains(url) || (index + 1 < url.length() && isBlockedDomain(url.substring(index + 1)))) {
                result = true;
            }
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static WebResourceResponse createBlockedResponse() {
        // A zero-length text/html body, so the blocked request loads nothing.
        return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream("".getBytes()));
    }
}
