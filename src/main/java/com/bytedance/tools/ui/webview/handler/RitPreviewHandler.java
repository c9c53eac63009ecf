/*
 * Opens ToolsAdPreviewDetailActivity for the rit_id given in a call's params, passing the id as
 * the "rit_id" extra. Nothing is started when params lack the key, the id is empty, or the
 * activity is null, and the call always returns null.
 */
package com.bytedance.tools.ui.webview.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.a.a.c;
import com.bytedance.sdk.a.a.d;
import com.bytedance.tools.ui.webview.ToolsAdPreviewDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RitPreviewHandler extends c {
    /**
     * Holds an Activity rather than a plain Context, so startActivity works without
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Activity activity;
    public RitPreviewHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object c(Object o, d callContext) throws JSONException {
        return openPreview((JSONObject) o, callContext);
    }

    public JSONObject openPreview(JSONObject params, d callContext) throws JSONException {
        if (params != null && params.has("rit_id")) {
            String ritId = params.getString("rit_id");
            if (!TextUtils.isEmpty(ritId) && activity != null) {
                Intent intent = new Intent(activity, ToolsAdPreviewDetailActivity.class);
                intent.putExtra("rit_id", ritId);
                activity.startActivity(intent);
            }
        }

        return null;
    }
}
