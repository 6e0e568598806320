// Stand-in for Tencent's live SDK (com.tencent.live2): the pusher's observer, every event empty by default.
package com.tencent.live2;

import android.graphics.Bitmap;
import android.os.Bundle;

public abstract class V2TXLivePusherObserver {
    public void onError(int code, String msg, Bundle extraInfo) {}

    public void onWarning(int code, String msg, Bundle extraInfo) {}

    public void onMicrophoneVolumeUpdate(int volume) {}

    public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {}

    public void onCaptureFirstAudioFrame() {}

    public void onCaptureFirstVideoFrame() {}

    public void onSnapshotComplete(Bitmap image) {}

    public void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics) {}
}
