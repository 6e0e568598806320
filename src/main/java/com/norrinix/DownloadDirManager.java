/*
 * Chooses and creates a directory for downloaded APK files and removes APK files in it that are
 * more than an hour old. prepareDownloadDir resolves the directory through getDownloadDir, then
 * calls startClearApkFiles, which hands clearOldApkFiles to DelayedRunner no more than once per
 * hour by recording lastClearTime. One shared instance, made by getInstance, keeps the context
 * used to find storage.
 */
package com.norrinix;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

public class DownloadDirManager {

    public static final String TAG = "DownloadDirManager";
    public static final String DOWNLOAD_DIR_NAME = "reapers";
    /**
     * 1 × 60 × 60 × 1000 = 3,600,000 ms. It serves both as the age above which an APK is deleted
     * and as the minimum gap between cleanup runs.
     */
    public static final long CLEAR_INTERVAL_MS = 1 * 60 * 60 * 1000;
    public static DownloadDirManager instance;


    public Context context;
    /**
     * Epoch milliseconds of the last scheduled cleanup. It starts at 0, so the first
     * startClearApkFiles call always schedules one.
     */
    public long lastClearTime;

    public DownloadDirManager(Context context) {
        this.context = context;
    }


    /**
     * Creates the instance on the first call and keeps that first context; later calls return the
     * same object and ignore their argument.
     */
    public static DownloadDirManager getInstance(Context context){
        if (instance == null) {
            instance = new DownloadDirManager(context);
            ReaperLog.logDebugWithTag(TAG, "DownloadDirManager creator");
        }
        return instance;
    }

    public synchronized File prepareDownloadDir() {
        File downloadApkDir = getDownloadDir();
        startClearApkFiles();
        return downloadApkDir;
    }

    public static void runClearOldApkFiles(DownloadDirManager dirManager) {
        dirManager.clearOldApkFiles();
    }

    /**
     * 删除一个小时前缓存的apk文件。
     */
    private synchronized void clearOldApkFiles() {
        ReaperLog.logDebugWithTag(TAG, "clearOldApkFiles");
        final long now = System.currentTimeMillis();
        File downloadApkDir = getDownloadDir();
        if (downloadApkDir.exists()) {
            // Accepts only names ending in .apk whose last-modified time is more than an hour
            // before now. A file modified at 10:00 is deleted by a run at 11:30, but one exactly
            // 60 minutes old is kept.
            File[] needDeleteFiles = downloadApkDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String s) {
                    if (!TextUtils.isEmpty(s) && s.endsWith(".apk")) {
                        long fileTime = new File(dir, s).lastModified();
                        if (now - fileTime > CLEAR_INTERVAL_MS) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            if (needDeleteFiles != null && needDeleteFiles.length > 0) {
                for (File file : needDeleteFiles) {
                    if (file.delete()) {
                        ReaperLog.logDebugWithTag(TAG, "clear old apk file success, file:" + file.getAbsolutePath());
                    } else {
                        ReaperLog.logDebugWithTag(TAG, "clear old apk file failed, file:" + file.getAbsolutePath());
                    }
                }
            } else {
                ReaperLog.logDebugWithTag(TAG, "no need delete files.");
            }
        }
    }

    /**
     * 获取目录
     */
    private synchronized File getDownloadDir() {
        File downloadApkDir = null;
        // Uses external app storage only when the permission check passes and storage is mounted.
        // getExternalFilesDir can still return null, and any null falls back to the internal files
        // directory.
        if (PermissionChecker.canUseExternalStorage(context)) {
            // 外部存储可用并且已挂载
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                downloadApkDir = context.getExternalFilesDir(DOWNLOAD_DIR_NAME);
            }
        }
        if (downloadApkDir == null) {
            downloadApkDir = new File(context.getFilesDir(), DOWNLOAD_DIR_NAME);
        }
        // The result of mkdirs only goes into the log message; the method returns the directory
        // either way.
        if (!downloadApkDir.exists()) {
            ReaperLog.logDebugWithTag(TAG, "[getDownloadDir] init apk file download directory "
                    + downloadApkDir.mkdirs() + ", downloadApkDir:" + downloadApkDir.getAbsolutePath());
        }
        ReaperLog.logDebugWithTag(TAG, "[getDownloadDir] downloadApkDir:" + downloadApkDir.getAbsolutePath());
        return downloadApkDir;
    }

    /**
     * 启动删除过期的Apk文件
     */
    public void startClearApkFiles() {
        long now = System.currentTimeMillis();
        ReaperLog.logDebugWithTag(TAG, "startClearApkFiles. currentTime: " + TimeFormatter.formatTime(now)
                + ", startClearTime: " + TimeFormatter.formatTime(lastClearTime));
        // lastClearTime is set before the task is handed off, so calls during the next hour skip
        // scheduling even if that cleanup has not run yet.
        if (now - lastClearTime > CLEAR_INTERVAL_MS) {
            lastClearTime = now;
            DelayedRunner.execute(new Runnable() {
                @Override
                public void run() {
                    runClearOldApkFiles(DownloadDirManager.this);
                }
            });
        } else {
            ReaperLog.logDebugWithTag(TAG, "startClearApkFiles. already clear old apk files, waiting next times");
        }
    }
}
