/*
 * A lazily made singleton holds at most one open MediaMetadataRetriever. Each setSource releases
 * the previous one first, so only the latest video stays open. A failed open is logged and leaves
 * no retriever set.
 */
package com.priderex.common.Utils;

import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * The video being edited in the catalogue screen: setSource points a MediaMetadataRetriever at it
 * (a local path or a network address), so its duration and frames can be read.
 */
public class MediaUtils {
    private static MediaUtils instance;

    private MediaMetadataRetriever retriever;

    private MediaUtils() {
    }

    public static synchronized MediaUtils getInstance() {
        if (instance == null) instance = new MediaUtils();
        return instance;
    }

    /** Sets the video; a source that can't be opened leaves none set. */
    public void setSource(String path) {
        // The old video is released before the path is checked, so a null or empty path also
        // clears it.
        release();
        if (path == null || path.isEmpty()) return;
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                // The map form is used for network addresses; here it carries no extra headers.
                r.setDataSource(path, new HashMap<>());
            } else {
                r.setDataSource(path);
            }
            // Assigned only after setDataSource succeeds, so retriever never holds an instance
            // that failed to open.
            retriever = r;
        } catch (RuntimeException e) {
            android.util.Log.w("MediaUtils", "cannot open " + path, e);
            try {
                // Errors while releasing are swallowed, so the failure to open is the one logged.
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        retriever = null;
    }
}
