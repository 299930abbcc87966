package io.fabric.sdk.android;

import android.content.Context;

/**
 * Plain stand-in for Fabric, the crash-reporting service's loader (not served here): it starts
 * none of the kits it is given.
 */
public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
