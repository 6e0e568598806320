/*
 * Collects the resource ids of a host layout and its child views, plus layout params for a logo,
 * so rendering code can find where each part of a native ad goes. The five setters return this, so
 * calls can be chained. The other ids have no setters: they are public fields the host assigns
 * directly and reads back through getters. Any id left unset stays 0, the default for an int
 * field.
 */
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
    /**
     * Null until setGdtAdLogoParams is called; it is read as the public field.
     */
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

    /**
     * These ids have no setters, so the host assigns the public fields before the binder is used.
     */
    public int groupImageView1Id;
    public int groupImageView2Id;
    public int groupImageView3Id;
    public int iconImageViewId;
    public int creativeButtonId;
    public int titleTextViewId;
    public int descTextViewId;
    public int adFlagTextViewId;
    public int adSourceLogoViewId;
    public int adFlagImageViewId;
    public int appNameTextViewId;
    public int adSourceTextViewId;

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Like the other get...View methods, this returns a resource id, not a view.
     */
    public int getMainImageView() {
        return mainImageViewId;
    }

    public int getVideoView() {
        return videoViewId;
    }

    public int getAdSourceView() {
        return adSourceViewId;
    }

    public int getGroupImageView1() {
        return groupImageView1Id;
    }

    public int getGroupImageView2() {
        return groupImageView2Id;
    }

    public int getGroupImageView3() {
        return groupImageView3Id;
    }

    public int getIconImageView() {
        return iconImageViewId;
    }

    public int getCreativeButton() {
        return creativeButtonId;
    }

    public int getTitleTextView() {
        return titleTextViewId;
    }

    public int getDescTextView() {
        return descTextViewId;
    }

    public int getAdFlagTextView() {
        return adFlagTextViewId;
    }

    public int getAdSourceLogoView() {
        return adSourceLogoViewId;
    }

    public int getAdFlagImageView() {
        return adFlagImageViewId;
    }

    public int getAppNameTextView() {
        return appNameTextViewId;
    }

    public int getAdSourceTextView() {
        return adSourceTextViewId;
    }
}
