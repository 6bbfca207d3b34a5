// Stand-in for the OneSignal 3.x push SDK (com.onesignal.OSNotification): a received notification.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
