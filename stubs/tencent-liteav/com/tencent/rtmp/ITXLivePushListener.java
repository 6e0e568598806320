// Stand-in for Tencent's live SDK (LiteAV, com.tencent.rtmp): the RTMP pusher's listener.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
