/*
 * Base for native feed ads. A subclass renders the ad view, and showNativeAd places that view into
 * a caller's container. destroyNativeAd marks the ad destroyed, releases it and clears its cached
 * video. Bidding hooks come from the parent class, and dislike handling goes through the listener
 * stored by setOnDislikeListener.
 */
package com.norrinix.loader.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norrinix.Preconditions;
import com.norrinix.ReaperLog;
import com.norrinix.VideoCacheManager;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.NativeViewBinder;

/**
 * 信息流广告POJO类
 */
public abstract class NativeAdCallBack extends BiddingAdCallBack implements NegativeFeedbackInterface {

    public static final String TAG = "NativeAdCallBack";

    // 广告的根view
    public View mAdView;

    public boolean isAdShown;

    public boolean isDestroyed;

    /**
     * Defaults to true; within this class only setGoneReaperAdFlagWithGdtAd changes it.
     */
    public boolean isGoneReaperAdFlagWithGdtAd = true;

    public OnDislikeListener mOnDislikeListener;

    /**
     * 设置负反馈时用户处理回调
     * @param listener OnDislikeListener
     */
    public void setOnDislikeListener(OnDislikeListener listener){
        mOnDislikeListener = listener;
    }

    /**
     * 获取广告根View
     */
    public View getAdView() {
        return mAdView;
    }

    public abstract void resumeVideo();

    /**
     * 释放广告资源
     */
    public abstract void releaseAd();

    /**
     * 获取广告的view
     * @param context 上下文
     * @param nativeViewBinder 视图的绑定
     * @param adRenderListener 广告渲染回调
     */
    public abstract View renderAdView(Context context, NativeViewBinder nativeViewBinder,
                                         NativeAdRenderListener adRenderListener);

    /**
     * 判断广告是否已经加载
     */
    public abstract boolean isNativeAdLoaded();

    /**
     * 将原生广告的view展示到页面上
     * @param context 上下文
     * @param containerView 模版广告选择的ViewGroup
     * @param nativeViewBinder NativeViewBinder广告视图绑定
     */
    public View showNativeAd(Context context, ViewGroup containerView,
                              NativeViewBinder nativeViewBinder) {
        ReaperLog.logDebugWithTag(TAG, "showNativeAd");
        Preconditions.checkNotNull(containerView, "containerView不能为null");

        // Renders with no NativeAdRenderListener. The view is added filling the container in both
        // directions, and isAdShown is set only when a view comes back. A null view is returned to
        // the caller as is, and mAdView is not assigned here.
        View renderView = renderAdView(context, nativeViewBinder, null);
        if (renderView != null) {
            isAdShown = true;
            containerView.addView(renderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ReaperLog.logErrorWithTag(TAG, "showNativeAd view is null");
        }

        return renderView;
    }


    /**
     * 释放广告资源，并清除广告视频缓存
     */
    public void destroyNativeAd() {
        ReaperLog.logErrorWithTag(TAG, "destroyNativeAd");
        // The flag is set first, so releaseAd can already see that the ad is destroyed.
        isDestroyed = true;
        releaseAd();
        AdInfoBase adInfo = getAdInfo();
        // The cache removal needs the Context of mAdView and the video URL from the ad info, so it
        // is skipped when either is null. It must run before mAdView is cleared below. getUUID is
        // safe here because adInfo was just checked.
        if (mAdView != null && adInfo != null) {
            Context context = mAdView.getContext();
            VideoCacheManager.getInstance().removeCache(context, getUUID(), adInfo.getVideoUrl());
        }
        mAdView = null;
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    /**
     * 模拟点击广告，默认不支持
     * @return 模拟点击广告的结果
     */
    public boolean mockClicked(View view, int downX, int downY, int upX, int upY) {
        ReaperLog.logDebugWithTag(TAG, "mockClicked. not support mock click.");
        return false;
    }

    /**
     * 设置优量汇广告相关标记，默认true
     *
     * @param isGone 标记值
     */
    public void setGoneReaperAdFlagWithGdtAd(boolean isGone) {
        isGoneReaperAdFlagWithGdtAd = isGone;
    }
}
