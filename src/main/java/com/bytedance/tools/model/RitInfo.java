package com.bytedance.tools.model;

import android.content.Context;
import android.database.Cursor;

import com.bytedance.tools.util.DbUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad slot (rit) as stored in setting_rit: its id, its stored value and its ad type.
 */
public class RitInfo {
    public String ritId;
    public JSONObject info;
    /**
     * -1 when the type is unknown.
     */
    public int ritType = -1;

    /**
     * The stored rit, or null when setting_rit has no row for it. A value that is not JSON leaves
     * info unset and the type unknown.
     */
    public static RitInfo query(Context context, String ritId) {
        Cursor cursor = DbUtils.query(context, "setting_rit", new String[]{"rit", "value"}, "rit = ?", new String[]{ritId}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            RitInfo rit = new RitInfo();
            rit.ritId = cursor.getString(0);
            try {
                rit.info = new JSONObject(cursor.getString(1));
                rit.ritType = rit.info.optInt("type", -1);
            } catch (JSONException e) {
            }
            return rit;
        } finally {
            cursor.close();
        }
    }
}
