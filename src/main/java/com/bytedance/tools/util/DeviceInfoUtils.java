package com.bytedance.tools.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.tools.model.InfoItem;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoUtils {

    /**
     * In the order DeviceInfoHandler reads them: sdk version, app name, app id, device id, os
     * version, manufacturer, imei, oaid, environment, android id. SDK values are "" before the SDK
     * is initialised; device id, imei and oaid have no source in this build and are "".
     */
    public static List<InfoItem> getBaseInfo(Context context) {
        TTAdManager manager = TTAdSdk.getAdManager();
        ApplicationInfo app = context.getApplicationInfo();
        List<InfoItem> items = new ArrayList<>();
        items.add(new InfoItem("sdk_version", manager == null ? "" : manager.getSDKVersion()));
        items.add(new InfoItem("app_name", String.valueOf(app.loadLabel(context.getPackageManager()))));
        items.add(new InfoItem("app_id", manager == null ? "" : manager.getAppId()));
        items.add(new InfoItem("device_id", ""));
        items.add(new InfoItem("os_version", Build.VERSION.RELEASE));
        items.add(new InfoItem("manufacturer", Build.MANUFACTURER));
        items.add(new InfoItem("imei", ""));
        items.add(new InfoItem("oaid", ""));
        items.add(new InfoItem("environment", (app.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "debug" : "release"));
        items.add(new InfoItem("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        return items;
    }
}
