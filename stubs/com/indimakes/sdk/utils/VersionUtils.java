package com.indimakes.sdk.utils;

import android.os.Build;

/**
 * Stand-in for the SDK's version checks.
 */
public class VersionUtils {

    public static boolean supportsTransitions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
