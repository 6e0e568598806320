/*
 * Registered with the player as its observer, each SDK callback drops the player argument and goes
 * to one inner PlayerCallback, which posts it to the main looper where the current listener, if
 * any, receives it. The listener is held only by that inner object and may be swapped or cleared
 * at any time with setPlayerCallback. Because each posted task reads the listener when it runs,
 * not when it is posted, events already queued go to whichever listener is set at that moment.
 * Until a listener is set, events are dropped.
 */
package cn.dalrizo.live.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.tencent.live2.V2TXLiveDef.V2TXLivePlayStatus;
import com.tencent.live2.V2TXLiveDef.V2TXLivePlayerStatistics;
import com.tencent.live2.V2TXLiveDef.V2TXLiveStatusChangeReason;
import com.tencent.live2.V2TXLiveDef.V2TXLiveVideoFrame;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;

/**
 * Receives player events on the SDK's thread and passes them, without the player argument, to one
 * PlayerListener on the main thread; video frames are passed on the SDK's thread instead.
 */
public class LivePlayObserver extends V2TXLivePlayerObserver {
    private static final String TAG = LivePlayObserver.class.getSimpleName();
    private Context mContext;
    private Handler mHandler;
    /**
     * Created once in the constructor and never replaced; only its listener changes.
     */
    private PlayerCallback mPlayerCallback;

    public LivePlayObserver(Context context) {
        // Keeping the application context means an Activity passed in is not held for the
        // observer's lifetime.
        mContext = context.getApplicationContext();
        // The main looper of the application context, so every event except video frames reaches
        // the listener on the UI thread, whatever thread the SDK uses.
        mHandler = new Handler(mContext.getMainLooper());
        mPlayerCallback = new PlayerCallback(null);
    }

    /**
     * Mirrors the observer callbacks without the player argument, so one listener cannot tell
     * which player an event came from if this observer is shared.
     */
    public interface PlayerListener {
        void onWarning(int code, String msg, Bundle extraInfo);

        void onVideoPlayStatusUpdate(V2TXLivePlayStatus status, V2TXLiveStatusChangeReason reason, Bundle extraInfo);

        void onAudioPlayStatusUpdate(V2TXLivePlayStatus status, V2TXLiveStatusChangeReason reason, Bundle extraInfo);

        void onPlayoutVolumeUpdate(int volume);

        void onStatisticsUpdate(V2TXLivePlayerStatistics statistics);

        void onError(int code, String msg, Bundle extraInfo);

        void onSnapshotComplete(Bitmap image);

        void onRenderVideoFrame(V2TXLiveVideoFrame videoFrame);

    }

    // Forwards player events to the listener on the main thread
    private class PlayerCallback implements PlayerListener {
        /**
         * Starts null, so events arriving before setPlayerCallback are discarded when their task
         * runs.
         */
        private PlayerListener mListener;

        public PlayerCallback(PlayerListener listener) {
            mListener = listener;
        }

        /**
         * Takes effect for every task still queued on the main looper as well as for later events.
         */
        public void setListener(PlayerListener listener) {
            mListener = listener;
        }

        @Override
        public void onWarning(final int code, final String msg, final Bundle extraInfo) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    // Checked at run time: clearing the listener after an event was posted drops
                    // that event silently.
                    if (mListener != null) {
                        mListener.onWarning(code, msg, extraInfo);
                    }
                }
            });
        }

        @Override
        public void onVideoPlayStatusUpdate(final V2TXLivePlayStatus status, final V2TXLiveStatusChangeReason reason, final Bundle extraInfo) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onVideoPlayStatusUpdate(status, reason, extraInfo);
                    }
                }
            });
        }

        @Override
        public void onAudioPlayStatusUpdate(final V2TXLivePlayStatus status, final V2TXLiveStatusChangeReason reason, final Bundle extraInfo) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onAudioPlayStatusUpdate(status, reason, extraInfo);
                    }
                }
            });
        }

        @Override
        public void onPlayoutVolumeUpdate(final int volume) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onPlayoutVolumeUpdate(volume);
                    }
                }
            });
        }

        @Override
        public void onStatisticsUpdate(final V2TXLivePlayerStatistics statistics) {
            // Each statistics update becomes its own posted task, so a slow main thread lets them
            // queue up rather than merge.
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onStatisticsUpdate(statistics);
                    }
                }
            });
        }

        @Override
        public void onError(final int code, final String msg, final Bundle extraInfo) {
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onError(code, msg, extraInfo);
                    }
                }
            });
        }

        @Override
        public void onSnapshotComplete(final Bitmap image) {
            // The bitmap is passed by reference to the main thread; nothing here copies or
            // recycles it.
            runOnHandlerThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onSnapshotComplete(image);
                    }
                }
            });
        }

        @Override
        public void onRenderVideoFrame(final V2TXLiveVideoFrame videoFrame) {
            // Frames are handed over synchronously on the SDK's thread, because the frame's buffer
            // or texture is only valid until this callback returns.
            PlayerListener listener = mListener;
            if (listener != null) {
                listener.onRenderVideoFrame(videoFrame);
            }
        }

    }

    public void setPlayerCallback(PlayerListener listener) {
        mPlayerCallback.setListener(listener);
    }

    /**
     * Tasks posted to one Handler run in the order posted, so events keep the SDK's order, except
     * video frames, which bypass the queue.
     */
    public void runOnHandlerThread(Runnable runnable) {
        if (mHandler != null) {
            mHandler.post(runnable);
        } else {
            Log.e(TAG, "runOnHandlerThread -> Handler == null");
        }
    }

    @Override
    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
        // Like every override below, forwards everything but the player to the inner callback.
        mPlayerCallback.onError(code, msg, extraInfo);
    }

    @Override
    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
        mPlayerCallback.onWarning(code, msg, extraInfo);
    }

    @Override
    public void onVideoPlayStatusUpdate(V2TXLivePlayer player, V2TXLivePlayStatus status, V2TXLiveStatusChangeReason reason, Bundle extraInfo) {
        mPlayerCallback.onVideoPlayStatusUpdate(status, reason, extraInfo);
    }

    @Override
    public void onAudioPlayStatusUpdate(V2TXLivePlayer player, V2TXLivePlayStatus status, V2TXLiveStatusChangeReason reason, Bundle extraInfo) {
        mPlayerCallback.onAudioPlayStatusUpdate(status, reason, extraInfo);
    }

    @Override
    public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
        mPlayerCallback.onPlayoutVolumeUpdate(volume);
    }


    @Override
    public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLivePlayerStatistics statistics) {
        mPlayerCallback.onStatisticsUpdate(statistics);
    }

    @Override
    public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
        mPlayerCallback.onSnapshotComplete(image);
    }

    @Override
    public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveVideoFrame videoFrame) {
        // The only event not posted: it reaches the listener before this method returns, on the
        // SDK's thread.
        mPlayerCallback.onRenderVideoFrame(videoFrame);
    }
}
