// Stand-in for Tencent's live SDK (com.tencent.live2): the pusher's interface, the members the app calls.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePusher {
    int setObserver(V2TXLivePusherObserver observer);

    int setRenderView(TXCloudVideoView view);

    int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param);

    int startCamera(boolean frontCamera);

    int stopCamera();

    int startVirtualCamera(android.graphics.Bitmap image);

    int stopVirtualCamera();

    int startMicrophone();

    int stopMicrophone();

    int startPush(String url);

    int stopPush();

    int isPushing();

    int setMixTranscodingConfig(V2TXLiveDef.V2TXLiveTranscodingConfig config);

    DeviceManager getDeviceManager();

    /** The camera's controls. */
    interface DeviceManager {
        void switchCamera(boolean frontCamera);
    }
}
