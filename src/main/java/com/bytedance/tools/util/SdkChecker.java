package com.bytedance.tools.util;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Checks the ad SDK integration and logs what is missing.
 */
public class SdkChecker {

    /**
     * True when the SDK has been initialised and started.
     */
    public static boolean check() {
        if (TTAdSdk.getAdManager() == null) {
            Log.w("SdkChecker", "TTAdSdk.init has not been called");
            return false;
        }
        if (!TTAdSdk.isSdkReady()) {
            Log.w("SdkChecker", "TTAdSdk.start has not succeeded");
            return false;
        }
        return true;
    }
}
