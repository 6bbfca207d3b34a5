package com.BrisaDex.app.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import h.b.b;
import h.b.t;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import m.e_2;
import m.l_2;

public class AdHostBlocker {


    private static final Set<String> blockedHosts = new HashSet<>();


    public static void initAsync(final Context context, t handler) {
        try {

            b
                    .a(() -> loadBlockedHosts(context))
                    .a(throwable -> null)
                    .a(handler)
                    .b();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void loadBlockedHosts(Context context) throws IOException {

        InputStream is = context.getAssets().open("pgl.yoyo.org.txt");
        e_2 source = l_2.a(l_2.a(is));

        String line;

        while ((line = source.t()) != null) {
            blockedHosts.add(line);
        }
        source.close();
        is.close();
    }


    public static boolean isAdHost(String host) {
        l.t httpUrl = l.t.e(host);
        String baseDomain = httpUrl != null ? httpUrl.g() : "";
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
            if (blockedHosts.contains(url) || (index + 1 < url.length() && isBlockedDomain(url.substring(index + 1)))) {
                result = true;
            }
        }
        return result;
    }

    @TargetApi(11)
    public static WebResourceResponse createBlockedResponse() {
        WebResourceResponse wrs = new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream("".getBytes()));
        return wrs;
    }
}
