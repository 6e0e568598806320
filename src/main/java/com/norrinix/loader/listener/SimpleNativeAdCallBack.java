/*
 * Base for network native ads that the loader's card draws. registerAdInfo keeps the AdData. When
 * that AdData's request policy is a NativePolicy, its listener hears render success, clicks and
 * shows. Every listener call is handed to ThreadUtils.post instead of being made directly. Clicks
 * and shows are also dispatched to AdEventManager as ClickEvent and ShowEvent. Rendering goes from
 * renderAdView to createAdViewImpl, which subclasses override. onRenderSuccess then records the
 * view and reports this ad to the listener as loaded.
 */
package com.norrinix.loader.listener;

import android.content.Context;
import android.view.View;

import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.ClickEvent;
import com.norrinix.ReaperLog;
import com.norrinix.ShowEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.ReaperAdSDK;
import com.norrinix.loader.policy.AdRequestPolicy;
import com.norrinix.loader.policy.NativePolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * A network's native ad drawn by the loader's own card (NativeAdViewHolder): the card hands it its
 * root view and its attachment, and reads the dislike listener the host set.
 */
public abstract class SimpleNativeAdCallBack extends NativeAdCallBack {

    public static final String TAG = "SimpleNativeAdCallBack";

    public void setAdView(View adView) {
        // Writes the inherited mAdView, which onRenderSuccess also assigns; whichever call comes
        // last wins.
        mAdView = adView;
    }

    public OnDislikeListener getOnDislikeListener() {
        // Null when the host never set a dislike listener, so callers must check it.
        return mOnDislikeListener;
    }

    /**
     * Called when the card is attached to a window; a network's callback registers its views with
     * its SDK here.
     */
    public void registerViewForInteraction() {
        ReaperLog.logDebugWithTag(TAG, "registerViewForInteraction. " + getAdInfo());
    }

    /** How the card may be kept for reuse (NativePolicy.NATIVE_VIEW_NO_CACHE: it is not). */
    public int cacheType;
    /**
     * Assigned only in registerAdInfo; while it is null, isNativeAdLoaded is false,
     * getNativeAdListener returns null, and the events carry a null adData.
     */
    public AdData mAdData;

    /**
     * cacheType stays 0, the value of NativePolicy.NATIVE_VIEW_NO_CACHE.
     */
    public SimpleNativeAdCallBack() {
    }

    public SimpleNativeAdCallBack(int cacheType) {
        this.cacheType = cacheType;
    }

    /** The network's card for this ad, drawn when the host renders it (none unless the network draws one). */
    protected View createAdViewImpl(Context context, NativeViewBinder binder, SimpleNativeAdCallBack callback) {
        // The default null means renderAdView yields no view for a network that draws no card.
        return null;
    }

    /** A network whose card is an express view hooks its own interaction listener to it here. */
    protected void setExpressInteractionListener(View view) {
    }

    public String getWrapperChannel() {
        return null;
    }

    public String getWrapperSdkVersion() {
        return null;
    }

    @Override
    public void registerAdInfo(AdData ad) {
        // Kept here because getNativeAdListener, isNativeAdLoaded and the event builders read
        // mAdData; the parent still registers the ad.
        mAdData = ad;
        super.registerAdInfo(ad);
    }

    @Override
    public View renderAdView(Context context, NativeViewBinder binder, NativeAdRenderListener adRenderListener) {
        // A destroyed ad gets no view at all, so callers of renderAdView must handle null.
        if (isDestroyed()) {
            ReaperLog.logDebugWithTag(TAG, "renderAdView isDestroyed return null");
            return null;
        }
        // Passes this callback in, so the network's card code can call onRenderSuccess,
        // onAdClicked and onAdShow on it.
        return createAdViewImpl(context, binder, this);
    }

    @Override
    public boolean isNativeAdLoaded() {
        // Loaded only means an AdData was registered; expiry is checked separately by
        // isAdValidity.
        return mAdData != null;
    }

    @Override
    public boolean isAdValidity() {
        return isAdValidity(EXPIRE_TIME_60);
    }

    @Override
    public void releaseAd() {
        ReaperLog.logDebugWithTag(TAG, "releaseAd nothing");
    }

    @Override
    public void resumeVideo() {
        ReaperLog.logDebugWithTag(TAG, "resumeVideo nothing");
    }

    /** The "not interested" mark tells the host's dislike listener. */
    @Override
    public void negativeFeedback() {
        // With no listener set, the feedback goes nowhere.
        if (mOnDislikeListener != null) {
            mOnDislikeListener.onDislike("");
        }
    }

    private NativeAdListener getNativeAdListener() {
        // Looked up on every call, not cached. Returns null when no AdData is registered or its
        // policy is not a NativePolicy, for example a SupperPolicy.
        AdRequestPolicy policy = mAdData != null ? mAdData.getAdRequestPolicy() : null;
        return policy instanceof NativePolicy ? ((NativePolicy) policy).getListener() : null;
    }

    /** The card is drawn: it is the ad's view, and the native policy's listener gets the ad. */
    public void onRenderSuccess(View view, int width, int height) {
        ReaperLog.logDebugWithTag(TAG, "onRenderSuccess. width: " + width + ", height: " + height);
        mAdView = view;
        final NativeAdListener listener = getNativeAdListener();
        if (listener != null) {
            // onAdLoadedNative takes a list, so this single ad is wrapped in a one-element list.
            final List<NativeAdCallBack> ads = new ArrayList<>();
            ads.add(this);
            ThreadUtils.post(new ThreadUtils.DelayedTask() {
                @Override
                public void run() {
                    listener.onAdLoadedNative(ads);
                }
            });
        }
    }

    public void onAdClicked(View clickView) {
        final NativeAdListener listener = getNativeAdListener();
        if (listener != null) {
            ThreadUtils.post(new ThreadUtils.DelayedTask() {
                @Override
                public void run() {
                    // SimpleNativeAdCallBack.this is needed because a bare this inside the task
                    // would be the DelayedTask.
                    listener.onNativeAdClick(SimpleNativeAdCallBack.this);
                }
            });
        }
        // The click event is dispatched whether or not a listener was found.
        ClickEvent event = new ClickEvent();
        event.adData = mAdData;
        event.eventType = 1;
        AdEventManager.getInstance().dispatch(ReaperAdSDK.getContext(), event);
    }

    public void onAdShow(View showView) {
        final NativeAdListener listener = getNativeAdListener();
        if (listener != null) {
            ThreadUtils.post(new ThreadUtils.DelayedTask() {
                @Override
                public void run() {
                    listener.onNativeAdShow(SimpleNativeAdCallBack.this);
                }
            });
        }
        // Shows call send() and also dispatch through AdEventManager; clicks only dispatch.
        ShowEvent event = new ShowEvent();
        event.adData = mAdData;
        event.eventType = 1;
        event.send();
        AdEventManager.getInstance().dispatch(ReaperAdSDK.getContext(), event);
    }
}
