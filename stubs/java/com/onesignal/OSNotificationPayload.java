// Stand-in for the OneSignal 3.x push SDK (com.onesignal.OSNotificationPayload): a notification's content.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
}
