// Stand-in for Kingsoft Cloud's player SDK (com.ksyun.media.player): the player view. No decoder here: it takes
// the URL, decodes and draws nothing, and reports through the same callbacks: prepareAsync -> onPrepared on the
// main thread (a video of 0x0); a URL with no scheme -> onError(MEDIA_ERROR_IO).
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

public class KSYTextureView extends FrameLayout implements IMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnErrorListener onError;
    private String dataSource;
    private boolean playing;

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(OnPreparedListener listener) { onPrepared = listener; }

    public void setOnErrorListener(OnErrorListener listener) { onError = listener; }

    /**
     * This does nothing here; in the SDK it keeps the screen on while the video plays.
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {}

    /**
     * The mode is ignored here, where the SDK uses it to set how the video fits the view.
     */
    public void setVideoScalingMode(int mode) {}

    public void setDataSource(String path) throws IOException {
        if (path == null) throw new IOException("no data source");
        dataSource = path;
    }

    public String getDataSource() { return dataSource; }

    public void prepareAsync() {
        final String source = dataSource;
        handler.post(() -> {
            if (source == null || !source.contains("://")) {
                if (onError != null) onError.onError(this, MEDIA_ERROR_IO, 0);
            } else if (onPrepared != null) {
                onPrepared.onPrepared(this);
            }
        });
    }

    public void reload(String path, boolean flush) {
        dataSource = path;
        prepareAsync();
    }

    public void start() { playing = true; }

    public void stop() { playing = false; }

    public boolean isPlaying() { return playing; }

    public void release() {
        playing = false;
        dataSource = null;
        onPrepared = null;
        onError = null;
    }

    @Override public int getVideoWidth() { return 0; }

    @Override public int getVideoHeight() { return 0; }
}
