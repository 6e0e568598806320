// Stand-in for Tencent's live SDK (com.tencent.live2): the player's observer, every event empty by default.
package com.tencent.live2;

import android.graphics.Bitmap;
import android.os.Bundle;

public abstract class V2TXLivePlayerObserver {
    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {}

    public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {}

    public void onVideoPlayStatusUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayStatus status,
            V2TXLiveDef.V2TXLiveStatusChangeReason reason, Bundle extraInfo) {}

    public void onAudioPlayStatusUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayStatus status,
            V2TXLiveDef.V2TXLiveStatusChangeReason reason, Bundle extraInfo) {}

    public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {}

    public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {}

    public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {}

    public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {}
}
