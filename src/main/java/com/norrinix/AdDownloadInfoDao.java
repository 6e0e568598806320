/*
 * Reads per-package download settings from a SQLite table in its own database file. One helper is
 * created lazily for the whole process from the first context seen. query filters rows by position
 * id and ad source id and copies three string columns into new AdDownloadInfo objects.
 */
package com.norrinix;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrinix.loader.ReaperAdSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The download settings (silent install/open per package) the ad server sent for a position's
 * ad source, kept in the loader's database.
 */
public class AdDownloadInfoDao {
    public static final String TABLE = "ad_download_info";

    private static SQLiteOpenHelper sHelper;

    /**
     * synchronized so two threads asking at once cannot build two helpers for the same file.
     */
    private static synchronized SQLiteOpenHelper helper(Context context) {
        if (sHelper == null) {
            // The file name and version 1 are fixed, and onUpgrade is empty, so a higher version
            // would leave the old table as it is.
            sHelper = new SQLiteOpenHelper(context, "reaper_ad.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // All five columns are TEXT and no key or index is declared, so one position
                    // and source may have several rows, and query returns each of them.
                    db.execSQL("CREATE TABLE " + TABLE + " (pos_id TEXT, adsense_uni_id TEXT, "
                            + AdDownloadInfo.KEY_PKG_NAME + " TEXT, " + AdDownloadInfo.KEY_SILENT_INSTALL
                            + " TEXT, " + AdDownloadInfo.KEY_SILENT_OPEN + " TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper;
    }

    /** The rows of this position and ad source; empty before the loader is set up. */
    public static List<AdDownloadInfo> query(String posId, String adsenseUniId) {
        List<AdDownloadInfo> rows = new ArrayList<>();
        Context context = ReaperAdSDK.getContext();
        // A missing argument or context returns the empty list instead of querying, so callers
        // never get null.
        if (context == null || posId == null || adsenseUniId == null) {
            return rows;
        }
        SQLiteDatabase db = helper(context).getReadableDatabase();
        Cursor cursor = db.query(TABLE, null, "pos_id = ? AND adsense_uni_id = ?",
                new String[]{posId, adsenseUniId}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                AdDownloadInfo info = new AdDownloadInfo();
                info.setPosId(posId);
                info.setAdsenseUniId(adsenseUniId);
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from
                // the table.
                info.pkgName = cursor.getString(cursor.getColumnIndexOrThrow(AdDownloadInfo.KEY_PKG_NAME));
                info.silentInstall = cursor.getString(cursor.getColumnIndexOrThrow(AdDownloadInfo.KEY_SILENT_INSTALL));
                info.silentOpen = cursor.getString(cursor.getColumnIndexOrThrow(AdDownloadInfo.KEY_SILENT_OPEN));
                rows.add(info);
            }
        } finally {
            // finally closes the cursor even when reading a row throws.
            cursor.close();
        }
        return rows;
    }
}
