// Stand-in for the ad SDK's manager (an ad service, not rebuilt here): makes loaders and hands out
// the SDK's bridge Function for an extra request with action 4.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Bundle;

import java.util.function.Function;

public class TTAdManager {
    private final SdkBridge bridge = new SdkBridge();

    SdkBridge bridge() {
        return bridge;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context, bridge);
    }

    /** The bridge Function for Function.class with action 4 in the bundle, else null. */
    @SuppressWarnings("unchecked")
    public <T> T getExtra(Class<T> clazz, Bundle bundle) {
        if (clazz == Function.class && bundle != null && bundle.getInt("action") == 4) {
            return (T) bridge;
        }
        return null;
    }
}
