package com.onesignal;

/**
 * Plain stand-in for the OneSignal push service (not served here). No push is received; it only
 * remembers the subscription flag that the profile screen sets and reads back.
 */
public class OneSignal {
    private static boolean subscribed = true;

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return new OSPermissionSubscriptionState();
    }

    public static class OSPermissionSubscriptionState {
        public OSSubscriptionState getSubscriptionStatus() {
            return new OSSubscriptionState();
        }
    }

    public static class OSSubscriptionState {
        public boolean getSubscribed() {
            return subscribed;
        }
    }
}
