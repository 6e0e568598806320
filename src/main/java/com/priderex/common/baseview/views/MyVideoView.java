package com.priderex.common.baseview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * The picture of the video views (AdvencedVideoView, FullScreenVideoView): a TextureView showing its own
 * MediaPlayer, whose calls it passes on (setVideoPath sets the player's source from idle, prepareAsync,
 * start, pause, seekTo, ...); getCurrentBitmap gives the frame shown. A source that cannot be opened is
 * reported as MediaPlayer reports errors: onError, then onCompletion unless onError handled it.
 */
public class MyVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    private Surface mSurface;
    private boolean mSourceSet = false;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    /** Sets the file or address to play; the player goes back to idle first. */
    public void setVideoPath(String path) {
        mMediaPlayer.reset();
        try {
            mMediaPlayer.setDataSource(path);
            mSourceSet = true;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            mSourceSet = false;
        }
    }

    public void prepareAsync() {
        if (mSourceSet) {
            mMediaPlayer.prepareAsync();
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                boolean handled = mOnErrorListener != null
                        && mOnErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                if (!handled && mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mMediaPlayer);
                }
            }
        });
    }

    public void start() {
        mMediaPlayer.start();
    }

    public void pause() {
        mMediaPlayer.pause();
    }

    public void stop() {
        mMediaPlayer.stop();
    }

    public void reset() {
        mMediaPlayer.reset();
        mSourceSet = false;
    }

    public void release() {
        mMediaPlayer.release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    public void seekTo(int msec) {
        mMediaPlayer.seekTo(msec);
    }

    public boolean isPlaying() {
        try {
            return mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public int getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mMediaPlayer.getDuration();
    }

    public int getVideoWidth() {
        return mMediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mMediaPlayer.getVideoHeight();
    }

    public Bitmap getCurrentBitmap() {
        return getBitmap();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mMediaPlayer.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
        mMediaPlayer.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
        mMediaPlayer.setOnErrorListener(listener);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mMediaPlayer.setOnInfoListener(listener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        mMediaPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // After release() the surface is gone and the player takes no more calls.
        if (mSurface != null) {
            mMediaPlayer.setSurface(null);
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
