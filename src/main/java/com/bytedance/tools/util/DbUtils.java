package com.bytedance.tools.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK settings database. setting_rit holds one row per rit: its id and its settings as JSON,
 * whose "message" is encoded with EncodeUtils.
 */
public class DbUtils {
    private static final String DB_NAME = "tt_ad_settings.db";
    private static final String SCHEMA = "CREATE TABLE IF NOT EXISTS setting_rit (rit TEXT PRIMARY KEY, value TEXT)";

    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    private static synchronized SQLiteDatabase open(Context context) {
        Context app = context.getApplicationContext();
        if (helper == null || helperContext != app) {
            helperContext = app;
            helper = new SQLiteOpenHelper(app, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL(SCHEMA);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public static Cursor query(Context context, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return open(context).query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    /**
     * Inserts the row, or replaces the one with the same key.
     */
    public static void replace(Context context, String table, ContentValues values) {
        open(context).insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
