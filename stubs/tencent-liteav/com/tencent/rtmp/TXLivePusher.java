// Stand-in for Tencent's live SDK (LiteAV, com.tencent.rtmp): the RTMP pusher. No camera or encoder here:
// it takes an rtmp:// URL and reports the SDK's events on the main thread (1001 connected, 1002 push begun);
// any other URL is refused with -1. Stopping tells the stream's players (LiveCloud).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXLivePushConfig config;
    private TXCloudVideoView preview;
    private String url;
    private boolean pushing;

    public TXLivePusher(Context context) {}

    public void setConfig(TXLivePushConfig config) { this.config = config; }

    public void setPushListener(ITXLivePushListener listener) { this.listener = listener; }

    /**
     * setMute and switchCamera return true without muting anything or turning the camera, which
     * the SDK's pusher does.
     */
    public boolean setMute(boolean mute) { return true; }

    public void setRenderRotation(int rotation) {}

    public boolean switchCamera() { return true; }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
        if (view != null && url != null) view.setSource(url);
    }

    public void stopCameraPreview(boolean clear) {
        if (preview != null && clear) preview.setSource(null);
        preview = null;
    }

    public int startPusher(String url) {
        if (url == null || !url.trim().toLowerCase().startsWith("rtmp://")) return -1;
        this.url = url;
        pushing = true;
        if (preview != null) preview.setSource(url);
        // Both events are posted at once with no connection made, whereas the SDK sends them only
        // after the server has accepted the RTMP stream.
        event(PUSH_EVT_CONNECT_SUCC, "connected");
        event(PUSH_EVT_PUSH_BEGIN, "push begun");
        return 0;
    }

    public void pausePusher() {}

    public void resumePusher() {}

    public void stopPusher() {
        String was = pushing ? url : null;
        pushing = false;
        url = null;
        if (was != null) LiveCloud.unpublish(was);
    }

    public boolean isPushing() { return pushing; }

    private void event(final int event, final String msg) {
        handler.post(() -> {
            ITXLivePushListener l = listener;
            if (l == null || !pushing) return;
            Bundle param = new Bundle();
            param.putString("EVT_MSG", msg);
            l.onPushEvent(event, param);
        });
    }
}
