package com.norrinix.loader;

import android.widget.FrameLayout;

/**
 * Names the views of the host's layout that a native ad is rendered into.
 */
public class NativeViewBinder {
    public int layoutId;
    public int mainImageViewId;
    public int videoViewId;
    public int adSourceViewId;
    public FrameLayout.LayoutParams gdtAdLogoParams;

    public NativeViewBinder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NativeViewBinder setMainImageView(int id) {
        this.mainImageViewId = id;
        return this;
    }

    public NativeViewBinder setVideoView(int id) {
        this.videoViewId = id;
        return this;
    }

    public NativeViewBinder setAdSourceView(int id) {
        this.adSourceViewId = id;
        return this;
    }

    public NativeViewBinder setGdtAdLogoParams(FrameLayout.LayoutParams params) {
        this.gdtAdLogoParams = params;
        return this;
    }
}
