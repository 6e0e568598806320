/*
 * Banner-slot form of the feed express callback: resuming video only writes a log, and subclasses
 * must attach a dislike context from an Activity, with or without an OnDislikeListener.
 */
package com.norrinix.loader.listener;

import android.app.Activity;

import com.norrinix.ReaperLog;

/**
 * BANNER场景的广告版位回调
 */
public abstract class BannerPositionAdCallBack extends FeedExpressAdCallBack {

    public static final String TAG = "BannerPositionAdCallBack";

    @Override
    public void resumeVideo() {
        ReaperLog.logDebugWithTag(TAG, "resumeVideo. do nothing!");
    }

    public abstract void setDislikeContext(Activity activity);

    public abstract void setDislikeContext(Activity activity, OnDislikeListener listener);

}
