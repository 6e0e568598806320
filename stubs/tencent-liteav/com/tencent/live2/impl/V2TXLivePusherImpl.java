// Stand-in for Tencent's live SDK (com.tencent.live2): the pusher. No camera, microphone or encoder here:
// it takes the URL and reports its states through the observer on the main thread:
// startPush -> Connecting, then ConnectSuccess; stopPush -> Disconnected, and the stream's players hear it
// (LiveCloud). A URL with no scheme is refused (-2).
package com.tencent.live2.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl implements V2TXLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private V2TXLivePusherObserver observer;
    private TXCloudVideoView view;
    /**
     * startCamera, startMicrophone and the other capture calls open no device here and just return
     * 0, whereas the SDK's pusher starts or stops real camera and microphone capture through them.
     */
    private String url;
    private boolean pushing;
    private V2TXLiveDef.V2TXLiveTranscodingConfig mixConfig;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {}

    /** The URL being pushed to, or null. */
    public String getUrl() {
        return url;
    }

    /** The mix layout set last, or null. */
    public V2TXLiveDef.V2TXLiveTranscodingConfig getMixTranscodingConfig() {
        return mixConfig;
    }

    @Override public int setObserver(V2TXLivePusherObserver observer) { this.observer = observer; return 0; }

    @Override public int setRenderView(TXCloudVideoView view) { this.view = view; return 0; }

    @Override public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) { return 0; }

    @Override public int startCamera(boolean frontCamera) { return 0; }

    @Override public int stopCamera() { return 0; }

    @Override public int startVirtualCamera(Bitmap image) { return 0; }

    @Override public int stopVirtualCamera() { return 0; }

    @Override public int startMicrophone() { return 0; }

    @Override public int stopMicrophone() { return 0; }

    @Override
    public int startPush(String url) {
        if (url == null || !url.contains("://")) return -2;
        this.url = url;
        pushing = true;
        if (view != null) view.setSource(url);
        report(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnecting, "connecting");
        // ConnectSuccess is posted right after Connecting with no connection made, whereas the
        // SDK's pusher reports it only once the server has accepted the stream.
        report(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, "connected");
        return 0;
    }

    @Override
    public int stopPush() {
        if (!pushing) return 0;
        String was = url;
        pushing = false;
        url = null;
        if (view != null) view.setSource(null);
        report(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected, "stopped");
        com.tencent.rtmp.LiveCloud.unpublish(was);
        return 0;
    }

    @Override public int isPushing() { return pushing ? 1 : 0; }

    @Override
    public int setMixTranscodingConfig(V2TXLiveDef.V2TXLiveTranscodingConfig config) {
        mixConfig = config;
        return 0;
    }

    @Override
    public DeviceManager getDeviceManager() {
        // switchCamera is ignored here, whereas the SDK's device manager turns to the front or
        // back camera.
        return frontCamera -> { };
    }

    private void report(final V2TXLiveDef.V2TXLivePushStatus status, final String msg) {
        handler.post(() -> {
            V2TXLivePusherObserver o = observer;
            if (o != null) o.onPushStatusUpdate(status, msg, new Bundle());
        });
    }
}
