package com.bytedance.tools.util;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.tools.model.InfoItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's status as the tools report it, and rit settings refreshes.
 */
public class SdkStatusUtils {

    /**
     * Keyed as DeviceInfoHandler reads it, each value "1" or "0": 1 SDK started, 3 a file provider
     * declared, 7 location, 9 phone state, 11 wifi state, 12 external storage, 17 app list
     * permissions granted. Keys with nothing to read them from here are left out.
     */
    public static Map<Integer, InfoItem> getStatusMap(Context context) {
        Map<Integer, InfoItem> status = new HashMap<>();
        status.put(1, flag("sdk_init", TTAdSdk.isSdkReady()));
        status.put(3, flag("provider", hasProvider(context)));
        status.put(7, flag("is_can_use_location", granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                || granted(context, Manifest.permission.ACCESS_FINE_LOCATION)));
        status.put(9, flag("is_can_use_phonestate", granted(context, Manifest.permission.READ_PHONE_STATE)));
        status.put(11, flag("is_can_use_wifi_state", granted(context, Manifest.permission.ACCESS_WIFI_STATE)));
        status.put(12, flag("is_can_use_write_external", granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        status.put(17, flag("is_can_use_app_list", granted(context, Manifest.permission.QUERY_ALL_PACKAGES)));
        return status;
    }

    private static InfoItem flag(String name, boolean on) {
        return new InfoItem(name, on ? "1" : "0");
    }

    private static boolean granted(Context context, String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean hasProvider(Context context) {
        try {
            ProviderInfo[] providers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            return providers != null && providers.length > 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks the SDK for the rit's settings and stores them in setting_rit as {"type", "message"},
     * the message encoded with EncodeUtils. Does nothing before the SDK is initialised.
     */
    public static void refreshRit(Context context, String ritId) {
        TTAdManager manager = TTAdSdk.getAdManager();
        if (manager == null) {
            Log.w("SdkStatusUtils", "refreshRit before TTAdSdk.init: " + ritId);
            return;
        }
        try {
            JSONObject setting = manager.getRitSetting(ritId);
            JSONObject value = new JSONObject()
                    .put("type", setting.optInt("ad_type", -1))
                    .put("message", EncodeUtils.encode(setting.toString()));
            ContentValues row = new ContentValues();
            row.put("rit", ritId);
            row.put("value", value.toString());
            DbUtils.replace(context, "setting_rit", row);
        } catch (JSONException e) {
            Log.w("SdkStatusUtils", "refreshRit " + ritId, e);
        }
    }
}
