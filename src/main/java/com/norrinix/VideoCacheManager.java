/*
 * Keeps one video file per ad uuid under cacheDir/reaper_video, and loadVideo and removeCache
 * build the same path for it. loadVideo fetches the URL only when that file is absent, running the
 * work on DelayedRunner, and reports either the file path or the error's message back through
 * ThreadUtils.execute. removeCache deletes the file by uuid. A single process-wide INSTANCE serves
 * every caller.
 */
package com.norrinix;

import android.content.Context;

import java.io.File;

/**
 * The video files the loader keeps for its ads, one per ad under the app's cache folder.
 */
public class VideoCacheManager {
    private static final VideoCacheManager INSTANCE = new VideoCacheManager();

    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }

    /** Deletes the video kept for this ad, if any. */
    public void removeCache(Context context, String uuid, String videoUrl) {
        if (context == null || uuid == null || videoUrl == null) {
            return;
        }
        // The path depends on the uuid alone, the same one loadVideo writes; a failed delete is
        // only logged.
        File file = new File(new File(context.getCacheDir(), "reaper_video"), uuid);
        if (file.exists() && !file.delete()) {
            ReaperLog.logDebugWithTag("VideoCacheManager", "removeCache failed: " + file);
        }
    }

    /** Told where an ad's video was kept, or why it could not be fetched. */
    public interface DownloadCallback {
        void downloadSuccess(String filePath);

        void downloadFail(String msg);
    }

    /**
     * Fetches the ad's video into its file (kept from an earlier fetch if there), off the main
     * thread; the callback is called on the main thread.
     */
    public void loadVideo(Context context, final String uuid, final String videoUrl,
                          final DownloadCallback callback) {
        // The path is built on the calling thread, so context must be non-null here.
        final File file = new File(new File(context.getCacheDir(), "reaper_video"), uuid);
        DelayedRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // An existing file is taken as a complete earlier fetch and returned without a
                    // network call.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        // Bytes go to a .part file first and are renamed only after the copy
                        // finishes, so the final path exists only after a full fetch.
                        File part = new File(file.getPath() + ".part");
                        java.net.HttpURLConnection connection =
                                (java.net.HttpURLConnection) new java.net.URL(videoUrl).openConnection();
                        // getInputStream throws for an HTTP error status, and that exception lands
                        // in the catch as a failure.
                        try (java.io.InputStream in = connection.getInputStream();
                             java.io.OutputStream out = new java.io.FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            connection.disconnect();
                        }
                        if (!part.renameTo(file)) {
                            throw new java.io.IOException("cannot keep " + file);
                        }
                    }
                    // This runs off the main thread, so execute posts the callback to the main
                    // thread.
                    ThreadUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.downloadSuccess(file.getPath());
                        }
                    });
                } catch (final Exception e) {
                    ReaperLog.logDebugWithTag("VideoCacheManager", "loadVideo failed: " + e);
                    ThreadUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            // A null exception message reaches the callback as the text "null".
                            callback.downloadFail(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        });
    }
}
