// Stand-in for the OneSignal 3.x push SDK (com.onesignal.OSNotificationAction): how a notification was opened.
package com.onesignal;

public class OSNotificationAction {

    public enum ActionType {
        Opened, ActionTaken
    }

    public ActionType type;
}
