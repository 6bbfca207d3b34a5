/*
 * Checks two things App sets up on start: a OneSignal notification handler that logs a
 * notification's extra data under the tag App, and the ad host list that AdHostBlocker answers
 * from.
 */
package com.BrisaDex.app;

import static org.junit.Assert.assertEquals;

import com.BrisaDex.app.ads.AdHostBlocker;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import testsupport.AppTestRunner;
import testsupport.TestApp;

@RunWith(AppTestRunner.class)
public class AppTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void receivedNotificationLogsItsDataWhenItHasAny() throws Exception {
        OneSignal.receiveNotification(notification(new JSONObject().put("promo", "42")));
        OneSignal.receiveNotification(notification(null));

        // Only the first notification logs; the one with null data adds nothing, and the data is
        // logged as its JSON text.
        assertEquals(1, ShadowLog.getLogsForTag("App").size());
        assertEquals("{\"promo\":\"42\"}", ShadowLog.getLogsForTag("App").get(0).msg);
    }

    @Test
    public void adHostListIsLoaded() {
        // The list loads in the background, so the looper is run until the host is reported as an
        // ad host; idleUntil fails after ten seconds if it never is.
        TestApp.idleUntil(() -> AdHostBlocker.isAdHost("https://ads.doubleclick.net/x"));
    }

    private static OSNotification notification(JSONObject data) {
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.additionalData = data;
        return notification;
    }
}
