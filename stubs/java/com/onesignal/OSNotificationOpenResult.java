// Stand-in for the OneSignal 3.x push SDK (com.onesignal.OSNotificationOpenResult): a notification the user opened.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
