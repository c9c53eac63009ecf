/*
 * Reads every row of the setting_rit table, ordered by rit, into RitInfo objects, and returns
 * their ids together with a map from each id to its stored JSON. A row's JSON is kept only when it
 * parses and its "message" field decodes through EncodeUtils to a non-empty string; other rows
 * keep their id but get no info. An empty table gives a null result rather than empty arrays.
 */
package com.bytedance.tools.ui.webview.handler;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.a.a.c;
import com.bytedance.sdk.a.a.d;
import com.bytedance.tools.model.RitInfo;
import com.bytedance.tools.util.DbUtils;
import com.bytedance.tools.util.EncodeUtils;
import com.bytedance.tools.util.RitUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RitListHandler extends c {

    private Context context;
    public RitListHandler(Context context) {
        this.context = context;
    }

    /**
     * The cursor is closed in the finally block, so it is released even when reading a row throws.
     */
    private List<RitInfo> queryRitList() {
        List<RitInfo> rits = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = DbUtils.query(this.context, "setting_rit", new String[]{"rit", "value"}, null, null, null, null, "rit ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    RitInfo rit = new RitInfo();
                    rit.ritId = cursor.getString(cursor.getColumnIndex("rit"));
                    String data = cursor.getString(cursor.getColumnIndex("value"));

                    // A parse error only skips the info for that row; the row itself is still
                    // added.
                    try {
                        JSONObject dataObject = new JSONObject(data);
                        if (dataObject.has("message") && !TextUtils.isEmpty(EncodeUtils.decode(dataObject.optString("message")))) {
                            // Parsed a second time from the same text, which gives an object
                            // separate from dataObject.
                            rit.info = new JSONObject(data);
                        }
                    } catch (JSONException e) {
                    }
                    rits.add(rit);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The cursor variable stays non-null after close, so RitUtils.sort runs whenever the query
        // returned a cursor, after the SQL rit ASC ordering.
        if (cursor != null) {
            RitUtils.sort(rits);
        }

        return rits;
    }

    @Override
    public Object c(Object o, d callContext) throws JSONException {
        return getRitInfo((JSONObject) o, callContext);
    }

    public JSONObject getRitInfo(JSONObject params, d callContext) throws JSONException {
        if (context == null) {
            return null;
        }

        List<RitInfo> rits = queryRitList();
        // No rows means a null result, not empty arrays.
        if (rits == null || rits.size() == 0) {
            return null;
        }

        JSONArray ritIds = new JSONArray();
        JSONObject ritInfoMap = new JSONObject();
        for (RitInfo rit : rits) {
            ritIds.put(rit.ritId);
            // JSONObject.put with a null value removes the key, so rows without info appear in
            // rit_ids but not in rit_info_map; for a repeated id, the last row's info is kept.
            ritInfoMap.put(rit.ritId, rit.info);
        }
        JSONObject result = new JSONObject();
        result.put("rit_ids", ritIds);
        result.put("rit_info_map", ritInfoMap);

        return result;
    }
}
