/*
 * Answers a call by reporting AdSdkHelper.isAdEnabled() as a JSON object with a single "enable"
 * field; the call's params and context argument are not read.
 */
package com.bytedance.tools.ui.webview.handler;

import com.bytedance.sdk.a.a.c;
import com.bytedance.sdk.a.a.d;
import com.bytedance.tools.ui.webview.bridge.AdSdkHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEnableHandler extends c {

    @Override
    public Object c(Object o, d callContext) throws JSONException {
        return getEnableState((JSONObject) o, callContext);
    }

    public JSONObject getEnableState(JSONObject params, d callContext) throws JSONException {
        boolean enable = AdSdkHelper.isAdEnabled();
        JSONObject result = new JSONObject();
        result.put("enable", enable);

        return result;
    }
}
