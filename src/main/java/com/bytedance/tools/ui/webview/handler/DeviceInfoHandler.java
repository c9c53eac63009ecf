/*
 * Builds a JSON report of device, app, SDK configuration and permission state for a call. The
 * result holds one "data" array of single-key objects, each wrapping an array of one-key objects:
 * base_info comes from DeviceInfoUtils.getBaseInfo; global_config, privacy_config and live_config
 * come from SdkStatusUtils.getStatusMap; permission_config comes from PackageManager checks. A
 * section is left out when its source is null or empty, and a null context makes the whole call
 * return null.
 */
package com.bytedance.tools.ui.webview.handler;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bytedance.sdk.a.a.c;
import com.bytedance.sdk.a.a.d;
import com.bytedance.tools.feedback.FeedbackManager;
import com.bytedance.tools.model.InfoItem;
import com.bytedance.tools.util.DeviceInfoUtils;
import com.bytedance.tools.util.PluginUtils;
import com.bytedance.tools.util.SdkStatusUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoHandler extends c {
    /**
     * May be null, in which case getDeviceInfo returns null instead of a report.
     */
    private Context context;

    public DeviceInfoHandler(Context context) {
        this.context = context;
    }

    @Override
    public Object c(Object o, d callContext) throws JSONException {
        return getDeviceInfo((JSONObject) o, callContext);
    }

    /**
     * Example shape: {"data":[{"base_info":[{"os":"android"},...]},{"global_config":[...]},...]}.
     * Sections appear in this order, each one only when its source yields data.
     */
    public JSONObject getDeviceInfo(JSONObject params, d callContext) throws JSONException {
        if (context == null) {
            return null;
        }

        // Items are read by position, not by label, so the order of this list decides which value
        // goes under which key.
        List<InfoItem> deviceInfos = DeviceInfoUtils.getBaseInfo(context);
        JSONArray data = new JSONArray();
        if (deviceInfos != null && deviceInfos.size() > 0) {
            JSONArray baseInfo = new JSONArray();
            baseInfo.put(new JSONObject().put("os","android"));
            // Indexes 0 through 9 are read, so this block needs at least ten items whenever the
            // list is non-empty.
            baseInfo.put(new JSONObject().put("sdk_version",deviceInfos.get(0).getValue()));
            baseInfo.put(new JSONObject().put("app_name",deviceInfos.get(1).getValue()));
            baseInfo.put(new JSONObject().put("app_id",deviceInfos.get(2).getValue()));
            baseInfo.put(new JSONObject().put("device_id",deviceInfos.get(3).getValue()));
            baseInfo.put(new JSONObject().put("os_version",deviceInfos.get(4).getValue()));
            baseInfo.put(new JSONObject().put("manufacturer",deviceInfos.get(5).getValue()));
            baseInfo.put(new JSONObject().put("idfa",null));
            baseInfo.put(new JSONObject().put("imei",deviceInfos.get(6).getValue()));
            baseInfo.put(new JSONObject().put("oaid",deviceInfos.get(7).getValue()));
            baseInfo.put(new JSONObject().put("environment",deviceInfos.get(8).getValue()));
            baseInfo.put(new JSONObject().put("androidId",deviceInfos.get(9).getValue()));
            data.put(new JSONObject().put("base_info",baseInfo));
        }

        // The map is keyed by integer codes. Each lookup below uses a fixed code and writes "0"
        // when that code is absent; for example, a map without key 14 yields
        // {"use_texture_view":"0"}.
        Map<Integer, InfoItem> globalConfigStatus = SdkStatusUtils.getStatusMap(context);
        if (globalConfigStatus != null && globalConfigStatus.size() != 0) {
            JSONArray globalConfig = new JSONArray();
            globalConfig.put(new JSONObject().put("sdk_init",globalConfigStatus.containsKey(1) ? globalConfigStatus.get(1).getValue() 
                    : "0"));
            globalConfig.put(new JSONObject().put("confuse",globalConfigStatus.containsKey(2) ? globalConfigStatus.get(2).getValue()
                    : "0"));
            globalConfig.put(new JSONObject().put("provider",globalConfigStatus.containsKey(3) ? globalConfigStatus.get(3).getValue()
                    : "0"));
            globalConfig.put(new JSONObject().put("use_texture_view",globalConfigStatus.containsKey(14) ? globalConfigStatus.get(14).getValue() 
                    : "0"));
            // Taken from FeedbackManager, not from the status map, and always "1" or "0".
            globalConfig.put(new JSONObject().put("feedback_init", FeedbackManager.isInited() ? "1" : "0"));
            data.put(new JSONObject().put("global_config", globalConfig));


            // privacy_config and live_config are built only inside this block, so a null or empty
            // status map drops them along with global_config.
            JSONArray privacy = new JSONArray();
            privacy.put(new JSONObject().put("is_can_use_location",globalConfigStatus.containsKey(7) ? globalConfigStatus.get(7).getValue()
                    : "0"));
            privacy.put(new JSONObject().put("get_tt_location",globalConfigStatus.containsKey(8) ? globalConfigStatus.get(8).getValue()
                    : "0"));
            privacy.put(new JSONObject().put("is_can_use_phonestate",globalConfigStatus.containsKey(9) ? globalConfigStatus.get(9).getValue()
                    : "0"));
            privacy.put(new JSONObject().put("get_dev_imei",globalConfigStatus.containsKey(10) ? globalConfigStatus.get(10).getValue() 
                    : "0"));
            privacy.put(new JSONObject().put("is_can_use_wifi_state",globalConfigStatus.containsKey(11) ? globalConfigStatus.get(11).getValue() 
                    : "0"));
            privacy.put(new JSONObject().put("is_can_use_write_external",globalConfigStatus.containsKey(12) ? globalConfigStatus.get(12).getValue() 
                    : "0"));
            privacy.put(new JSONObject().put("get_dev_oaid",globalConfigStatus.containsKey(13) ? globalConfigStatus.get(13).getValue() 
                    : "0"));
            privacy.put(new JSONObject().put("is_can_use_app_list",globalConfigStatus.containsKey(17) ? globalConfigStatus.get(17).getValue()
                    : "0"));
            // Array order follows these put calls, not the numeric codes: code 22 is placed before
            // code 18.
            privacy.put(new JSONObject().put("is_can_use_android_id",globalConfigStatus.containsKey(22) ? globalConfigStatus.get(22).getValue()
                    : "0"));
            privacy.put(new JSONObject().put("get_dev_mac",globalConfigStatus.containsKey(18) ? globalConfigStatus.get(18).getValue() 
                    : "0"));
            data.put(new JSONObject().put("privacy_config",privacy));


            JSONArray liveconfig = new JSONArray();
            liveconfig.put(new JSONObject().put("pl_install",globalConfigStatus.containsKey(21) ? globalConfigStatus.get(21).getValue() 
                    : "0"));
            // The two version fields come from PluginUtils for the same package name and do not
            // depend on the status map's entries.
            liveconfig.put(new JSONObject().put("pl_install_version",PluginUtils.getInstallVersion("com.byted.live.lite")));
            liveconfig.put(new JSONObject().put("live_sdk_init",globalConfigStatus.containsKey(20) ? globalConfigStatus.get(20).getValue() 
                    : "0"));
            liveconfig.put(new JSONObject().put("live_sdk_init_version",PluginUtils.getInitVersion("com.byted.live.lite")));
            data.put(new JSONObject().put("live_config",liveconfig));
        }


        // Each permission is checked against this app's own package name and gives "1" when
        // granted and "0" otherwise.
        PackageManager pm = this.context.getPackageManager();
        if (pm != null) {
            JSONArray permission = new JSONArray();
            permission.put(new JSONObject().put("internet",pm.checkPermission(Manifest.permission.INTERNET, this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1": "0"));
            permission.put(new JSONObject().put("read_phone_state",pm.checkPermission(Manifest.permission.READ_PHONE_STATE, this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1": "0"));
            permission.put(new JSONObject().put("access_network_state",pm.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1": "0"));
            permission.put(new JSONObject().put("write_external_storage",pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1": "0"));
            permission.put(new JSONObject().put("access_wifi_state",pm.checkPermission(Manifest.permission.ACCESS_WIFI_STATE, this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1": "0"));
            permission.put(new JSONObject().put("access_coarse_location",pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1": "0"));
            permission.put(new JSONObject().put("request_install_packages",pm.checkPermission(Manifest.permission.REQUEST_INSTALL_PACKAGES, this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1": "0"));
            permission.put(new JSONObject().put("get_tasks",pm.checkPermission(Manifest.permission.GET_TASKS, this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1": "0"));
            permission.put(new JSONObject().put("access_fine_location",pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1": "0"));
            permission.put(new JSONObject().put("wake_lock",pm.checkPermission(Manifest.permission.WAKE_LOCK, this.context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? "1": "0"));
            data.put(new JSONObject().put("permission_config", permission));
        }

        // data may be an empty array; the result is still returned whenever context is non-null
        // and no step throws.
        JSONObject result = new JSONObject();
        result.put("data", data);

        return result;
    }
}
