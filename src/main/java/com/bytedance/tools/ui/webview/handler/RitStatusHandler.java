/*
 * Checks whether a rit id from a call's params has a stored config with a known type, and reports
 * the result as code and msg. RitInfo.query and SdkChecker.check both run before any branch is
 * chosen, even when the id is empty.
 */
package com.bytedance.tools.ui.webview.handler;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.a.a.c;
import com.bytedance.sdk.a.a.d;
import com.bytedance.tools.model.RitInfo;
import com.bytedance.tools.util.SdkChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class RitStatusHandler extends c {
    private Context context;
    public RitStatusHandler(Context context) {
        this.context = context;
    }
    @Override
    public Object c(Object o, d callContext) throws JSONException {
        return checkRitStatus((JSONObject) o, callContext);
    }

    /**
     * Code 1 for a stored rit of known type; else 10000, with msg telling what is missing.
     */
    public JSONObject checkRitStatus(JSONObject params, d callContext) throws JSONException {
        JSONObject result = new JSONObject();
        // Starts empty, so a missing rit_id key leads to the "ritId is empty" branch.
        String ritId = "";
        if (params != null && params.has("rit_id")) {
            ritId = params.optString("rit_id");
        }
        // Also called with an empty id when rit_id is absent; its result matters only when the id
        // is non-empty.
        RitInfo rit = RitInfo.query(context, ritId);
        SdkChecker.check();
        // Branches are tested in order: empty id first, then no stored rit, then a ritType of -1.
        // For example, an id with a stored rit whose ritType is -1 gets "ritType is empty".
        if (TextUtils.isEmpty(ritId)) {
            result.put("code", 10000);
            result.put("msg", "ritId is empty");
        } else if (rit == null) {
            result.put("code", 10000);
            result.put("msg", "queryConfig is null");
        } else if (rit.ritType == -1) {
            result.put("code", 10000);
            result.put("msg", "ritType is empty");
        } else {
            result.put("code", 1);
            result.put("msg", "success");
        }

        return result;
    }
}
