// Stand-in for Tencent's live SDK (LiteAV, com.tencent.rtmp.ui): the video render view. It renders no video;
// it keeps the URL that the pusher or player attached to it, so a screen can tell what it shows.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private String source;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by the pusher/player stand-ins: the stream this view shows, or null. */
    public void setSource(String url) {
        source = url;
    }

    public String getSource() {
        return source;
    }

    public void showLog(boolean show) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {
        source = null;
    }
}
