// Stand-in for the ad SDK's manager (an ad service, not rebuilt here): makes loaders and hands out
// the SDK's bridge Function for an extra request with action 4.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class TTAdManager {
    private final SdkBridge bridge = new SdkBridge();
    private final TTAdConfig config;
    /** Ad type of each code id that has been loaded; the settings a rit refresh hands out. */
    private final Map<String, Integer> ritTypes = new HashMap<>();

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    SdkBridge bridge() {
        return bridge;
    }

    void recordRit(String codeId, int adType) {
        ritTypes.put(codeId, adType);
    }

    public String getSDKVersion() {
        return "0.0.0-stand-in";
    }

    public String getAppId() {
        return config.getAppId();
    }

    /** A rit's settings as the SDK knows them: {"rit", "ad_type" (-1 when never loaded)}. */
    public JSONObject getRitSetting(String ritId) throws JSONException {
        Integer adType = ritTypes.get(ritId);
        return new JSONObject().put("rit", ritId).put("ad_type", adType == null ? -1 : adType);
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context, this);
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
