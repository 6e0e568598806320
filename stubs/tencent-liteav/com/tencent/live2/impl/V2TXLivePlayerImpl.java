// Stand-in for Tencent's live SDK (com.tencent.live2): the player. No decoder here: it takes the URL, shows
// nothing on its render view and reports its states through the observer on the main thread:
// startPlay -> Loading, then Playing; stopPlay -> Stopped (local stop); the stream's pusher stopping -> Stopped
// (remote stop, through LiveCloud). A URL with no scheme is refused (-2).
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.LiveCloud;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView view;
    private String url;
    private boolean playing;
    private final LiveCloud.Watcher watcher = () -> {
        if (!playing) return;
        playing = false;
        url = null;
        if (view != null) view.setSource(null);
        report(V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusStopped, V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonRemoteStopped);
    };

    public V2TXLivePlayerImpl(Context context) {}

    /** The URL being played, or null. */
    public String getUrl() {
        return url;
    }

    @Override public int setObserver(V2TXLivePlayerObserver observer) { this.observer = observer; return 0; }

    @Override public int setRenderView(TXCloudVideoView view) { this.view = view; return 0; }

    @Override public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) { return 0; }

    @Override
    public int startPlay(String url) {
        if (url == null || !url.contains("://")) return -2;
        if (playing) stopPlay();
        this.url = url;
        playing = true;
        if (view != null) view.setSource(url);
        LiveCloud.watch(url, watcher);
        report(V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusLoading, V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStarted);
        // Playing is posted right after Loading with nothing fetched or decoded, whereas the SDK's
        // player reports Playing only once the stream has buffered.
        report(V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusPlaying, V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonBufferingEnd);
        return 0;
    }

    @Override
    public int stopPlay() {
        if (!playing) return 0;
        LiveCloud.unwatch(watcher);
        playing = false;
        url = null;
        if (view != null) view.setSource(null);
        report(V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusStopped, V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStopped);
        return 0;
    }

    @Override public int isPlaying() { return playing ? 1 : 0; }

    /**
     * Pausing or resuming audio or video does nothing here and returns 0, whereas the SDK's player
     * stops or restarts the playout of that track.
     */
    @Override public int pauseAudio() { return 0; }

    @Override public int resumeAudio() { return 0; }

    @Override public int pauseVideo() { return 0; }

    @Override public int resumeVideo() { return 0; }

    private void report(final V2TXLiveDef.V2TXLivePlayStatus status, final V2TXLiveDef.V2TXLiveStatusChangeReason reason) {
        handler.post(() -> {
            V2TXLivePlayerObserver o = observer;
            if (o == null) return;
            o.onVideoPlayStatusUpdate(this, status, reason, new Bundle());
            o.onAudioPlayStatusUpdate(this, status, reason, new Bundle());
        });
    }
}
