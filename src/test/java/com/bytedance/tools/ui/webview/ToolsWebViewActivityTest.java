/*
 * Drives the tools page's JavaScript bridge directly, calling JsBridge.call as the page would and
 * reading its JSON replies. Each test starts from a reset SDK, opens ToolsWebViewActivity on a
 * file URL and takes the bridge from the WebView's registered interfaces. SDK state is then
 * changed through AdSdkHolder and BannerAd, and each bridge method's reply is checked against it.
 */
package com.bytedance.tools.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.sdk.a.a.JsBridge;
import com.obnonex.ads.AdGlueTest;
import com.obnonex.ads.AdSdkHolder;
import com.obnonex.ads.BannerAd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsWebViewActivityTest {
    private ToolsWebViewActivity activity;
    private JsBridge bridge;

    @Before
    public void setUp() throws Exception {
        // This is cleared first so that enable state and rit lists from an earlier test do not
        // carry into this one.
        AdGlueTest.resetSdk();
        Intent intent = new Intent().putExtra("url", "file:///tools/index.html");
        activity = Robolectric.buildActivity(ToolsWebViewActivity.class, intent).setup().get();
        // The WebView is the first child of the content frame, and its last loaded URL shows that
        // the intent's url extra reached it.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///tools/index.html", shadowOf(webView).getLastLoadedUrl());
        bridge = (JsBridge) shadowOf(webView).getJavascriptInterface(JsBridge.NAME);
    }

    private JSONObject call(String method, String params) throws Exception {
        String reply = bridge.call(method, params);
        // The bridge answers with the text "null" when it has no reply, and the helper turns that
        // into a Java null instead of parsing it.
        return "null".equals(reply) ? null : new JSONObject(reply);
    }

    /** {"name": [{"k": v}, ...]} sections of getDeviceInfo, flattened to one object. */
    private JSONObject section(JSONArray data, int index, String name) throws Exception {
        // For example [{"a":1},{"b":2}] under the name becomes {"a":1,"b":2}, and a key repeated
        // in a later entry overwrites the earlier value.
        JSONArray entries = data.getJSONObject(index).getJSONArray(name);
        JSONObject flat = new JSONObject();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            for (java.util.Iterator<String> keys = entry.keys(); keys.hasNext(); ) {
                String key = keys.next();
                flat.put(key, entry.get(key));
            }
        }
        return flat;
    }

    @Test
    public void enableStateFollowsTheSdkStart() throws Exception {
        // Before init and start, the bridge reports ads as disabled.
        assertEquals(false, call("getEnableState", "{}").getBoolean("enable"));
        AdSdkHolder.init(activity, "app1");
        AdSdkHolder.start(activity);
        assertEquals(true, call("getEnableState", "{}").getBoolean("enable"));
    }

    @Test
    public void deviceInfoReportsThisDeviceAndTheManifest() throws Exception {
        // A fixed ANDROID_ID is written to secure settings so the reply's androidId can be
        // compared exactly.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        JSONArray data = call("getDeviceInfo", "{}").getJSONArray("data");
        JSONObject base = section(data, 0, "base_info");
        assertEquals(Build.VERSION.RELEASE, base.get("os_version"));
        assertEquals(Build.MANUFACTURER, base.get("manufacturer"));
        assertEquals("Ad Tools", base.get("app_name"));
        assertEquals("a1b2c3", base.get("androidId"));
        // Sections come in a fixed order, indexes 0 to 4, and each is read by both position and
        // name. Flags are strings such as "0", here with the SDK never initialised.
        assertEquals("0", section(data, 1, "global_config").get("sdk_init"));
        assertEquals("0", section(data, 2, "privacy_config").get("is_can_use_location"));
        assertEquals("", section(data, 3, "live_config").get("pl_install_version"));
        JSONObject permissions = section(data, 4, "permission_config");
        assertEquals("1", permissions.get("internet"));
        assertEquals("0", permissions.get("read_phone_state"));
    }

    @Test
    public void refreshedRitsAreListedInNumericOrder() throws Exception {
        // With no rit refreshed yet, getRitInfo replies "null".
        assertNull(call("getRitInfo", "{}"));
        // Before init, an object without rit_id and a params of null give different codes, 10000
        // and 10001.
        assertEquals(10000, call("refreshRit", "{}").getInt("code"));
        assertEquals(10001, call("refreshRit", "null").getInt("code"));
        AdSdkHolder.init(activity, "app1");
        // After init, a refresh answers with code 1.
        assertEquals(1, call("refreshRit", "{\"rit_id\":\"20\"}").getInt("code"));
        call("refreshRit", "{\"rit_id\":\"3\"}");
        JSONObject list = call("getRitInfo", "{}");
        // Rits added as "20" and then "3" are listed as ["3","20"]. That order is numeric, not
        // insertion order, and not text order, which would put "20" first.
        assertEquals("[\"3\",\"20\"]", list.getJSONArray("rit_ids").toString());
        // Each listed rit has an entry in rit_info_map keyed by its id.
        assertTrue(list.getJSONObject("rit_info_map").getJSONObject("20").has("message"));
    }

    @Test
    public void ritStatusTellsItsBranchesApart() throws Exception {
        // A missing rit_id and an empty one both stop at the same check.
        assertEquals("ritId is empty", call("checkRitStatus", "{}").getString("msg"));
        assertEquals("ritId is empty", call("checkRitStatus", "{\"rit_id\":\"\"}").getString("msg"));
        AdSdkHolder.init(activity, "app1");
        AdSdkHolder.start(activity);
        // Only rit 9 is loaded as a banner. Rit 10 is refreshed but never loaded, and it is the
        // one reported without a type.
        BannerAd.getInstance().setActivity(activity);
        BannerAd.getInstance().load("9", false);
        call("refreshRit", "{\"rit_id\":\"9\"}");
        call("refreshRit", "{\"rit_id\":\"10\"}");
        assertEquals(1, call("checkRitStatus", "{\"rit_id\":\"9\"}").getInt("code"));
        assertEquals("ritType is empty", call("checkRitStatus", "{\"rit_id\":\"10\"}").getString("msg"));
        // A rit that was never refreshed has no query config.
        assertEquals("queryConfig is null", call("checkRitStatus", "{\"rit_id\":\"404\"}").getString("msg"));
    }

    @Test
    public void openPreviewStartsTheDetailScreenForTheRit() throws Exception {
        // An empty rit_id starts no screen.
        call("openPreview", "{\"rit_id\":\"\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        call("openPreview", "{\"rit_id\":\"7\"}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToolsAdPreviewDetailActivity.class.getName(), started.getComponent().getClassName());
        // Building the detail screen from the captured intent shows that the rit id reached it as
        // the start of its text.
        ToolsAdPreviewDetailActivity detail = Robolectric.buildActivity(ToolsAdPreviewDetailActivity.class, started).setup().get();
        TextView text = (TextView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("rit_id: 7"));
    }
}
