/*
 * Asks SdkStatusUtils to refresh the rit whose id comes in a call's params, and reports the
 * outcome as code and msg. Code 1 means the refresh was requested, 10000 means an empty or missing
 * rit_id, and 10001 means null params.
 */
package com.bytedance.tools.ui.webview.handler;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.a.a.c;
import com.bytedance.sdk.a.a.d;
import com.bytedance.tools.util.SdkStatusUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RitRefreshHandler extends c {
    private Context context;
    public RitRefreshHandler(Context context) {
        this.context = context;
    }
    @Override
    public Object c(Object o, d callContext) throws JSONException {
        return refreshRit((JSONObject) o, callContext);
    }

    public JSONObject refreshRit(JSONObject params, d callContext) throws JSONException {
        JSONObject result = new JSONObject();
        if (params != null) {
            // optString returns "" for a missing key, so a missing id also takes the 10000 branch.
            String ritId = params.optString("rit_id");
            if (!TextUtils.isEmpty(ritId)) {
                // The success fields are written before refreshRit runs; if that call throws, the
                // exception propagates and this result is not returned.
                result.put("code", 1);
                result.put("msg", "success");
                SdkStatusUtils.refreshRit(context, ritId);
            } else {
                result.put("code", 10000);
                result.put("msg", "ritId is null");
            }
        } else {
            result.put("code", 10001);
            result.put("msg", "params is null");
        }

        return result;
    }
}
