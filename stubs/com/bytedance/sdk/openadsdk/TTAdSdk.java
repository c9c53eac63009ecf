// Stand-in for the ad SDK's entry point (an ad service, not rebuilt here): init keeps the config,
// start succeeds only after init. Nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static TTAdManager manager;
    private static boolean ready;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        manager = new TTAdManager(adConfig);
    }

    public static void start(Callback callback) {
        if (manager == null) {
            callback.fail(4000, "TTAdSdk.init has not been called");
            return;
        }
        ready = true;
        manager.bridge().event("sdk_start", config.getAppId());
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    /** Null before init. */
    public static TTAdManager getAdManager() {
        return manager;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
