/*
 * Wraps one SDK draw feed ad for the publisher and builds its self-rendered view. showAdView puts
 * the SDK's own ad view into the container, inflates the publisher layout named by the binder, and
 * fills whichever title, description, button, icon and source views it finds. It then adds that
 * layout after the SDK view and registers the container for interaction. The container is kept for
 * negative feedback, so negativeFeedback depends on showAdView having run first. Clicks and shows
 * go to a NativeDrawFeedInteractionListener that reads owner and adData from this object.
 */
package com.norrinix.wrapper;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.norrinix.AdData;
import com.norrinix.ImageLoader;
import com.norrinix.ReaperLog;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.listener.NativeDrawFeedAdCallBack;
import com.norrinix.loader.view.AdSourceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生Draw信息流广告的回调
 */
public class NativeDrawFeedCallback extends NativeDrawFeedAdCallBack {
    public final TTDrawFeedAdLoadListener owner;
    public final AdData adData;
    public final AdInfoBase adInfo;
    public final TTDrawFeedAd drawAd;
    /**
     * Null until showAdView runs; a second showAdView replaces it with the newer container.
     */
    public ViewGroup adContainer;

    public NativeDrawFeedCallback(TTDrawFeedAdLoadListener owner, AdData adData,
                                  TTDrawFeedAd drawAd, AdInfoBase adInfo) {
        this.owner = owner;
        this.adData = adData;
        this.drawAd = drawAd;
        this.adInfo = adInfo;
    }

    /**
     * Returns null when the ad has no icon or the icon has no URL, which makes loadAdIcon fall
     * back to the ad logo.
     */
    private String getIconUrl() {
        TTImage icon = drawAd.getIcon();
        if (icon != null && icon.getImageUrl() != null) {
            return icon.getImageUrl();
        }
        return null;
    }

    @Override
    public AdInfoBase getAdInfo() {
        return adInfo;
    }

    @Override
    public String getUUID() {
        return adInfo.getUuid();
    }

    @Override
    public boolean isAdValidity() {
        return isAdValidity(60);
    }

    @Override
    public void negativeFeedback() {
        TTSDKWrapper.TTAdRequester.showNegativeFeedback(owner.requester, this.adContainer, adData, drawAd);
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "NativeDrawFeedAd setCanInterruptVideoPlay "
                + canInterruptVideoPlay);
        drawAd.setCanInterruptVideoPlay(canInterruptVideoPlay);
    }

    @Override
    public void setPauseIcon(Bitmap bitmap, int iconSize) {
        if (bitmap != null) {
            // A null bitmap is ignored, so no pause icon is set on the SDK ad.
            drawAd.setPauseIcon(bitmap, iconSize);
        }
    }

    @Override
    public View showAdView(ViewGroup adContainer,
                           ViewGroup.LayoutParams layoutParams, NativeViewBinder adviewBinder) {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "ttNativeExpressAd showAdView");
        // 保存容器，供负反馈使用
        this.adContainer = adContainer;

        View drawAdView = drawAd.getAdView();
        // Added before the inflated layout, so the SDK view comes first in the container's child
        // order.
        adContainer.addView(drawAdView);

        // 根据binder创建自渲染布局，并绑定对应的事件
        View adView = LayoutInflater.from(owner.
                requester.wrapper.context)
                .inflate(adviewBinder.getLayoutId(), null, false);
        // The layout was inflated with no parent, so the layoutParams argument decides its size
        // when it is added below; any id the layout lacks gives null, and that view is skipped.
        TextView titleView = adView.findViewById(adviewBinder.getTitleTextView());
        TextView descView = adView.findViewById(adviewBinder.getDescTextView());
        Button buttonView = adView.findViewById(adviewBinder.getCreativeButton());
        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // Title and description become plain click views; the button below goes to the creative
        // list instead.
        if (titleView != null) {
            titleView.setText(drawAd.getTitle());
            clickViews.add(titleView);
        }

        if (descView != null) {
            descView.setText(drawAd.getDescription());
            clickViews.add(descView);
        }

        if (buttonView != null) {
            buttonView.setText(drawAd.getButtonText());
            creativeViews.add(buttonView);
        }

        ImageView iconView = adView.findViewById(adviewBinder.getIconImageView());
        if (iconView != null) {
            loadAdIcon(iconView);
        }

        AdSourceView adSourceView = adView.findViewById(adviewBinder.getAdSourceView());
        if (adSourceView != null) {
            // The logo is stored on adData before the source view is inflated from adInfo and
            // wired for negative feedback.
            adData.setAdSourceBitmap(drawAd.getAdLogo());
            adSourceView.inflate(adInfo);
            adSourceView.setNegativeFeedbackInterface(this);
        }

        adContainer.addView(adView, layoutParams);

        // The container, not the inflated layout, is what gets registered, together with the two
        // view lists.
        bindInteractionViews(adContainer, clickViews, creativeViews);
        return adView;
    }

    private void loadAdIcon(ImageView iconView) {
        ReaperLog.logDebugWithTag(TTSDKWrapper.getTag(), "NativeDrawFeedAd loadAdIcon");
        if (getIconUrl() != null) {
            ImageLoader.with(owner.requester
                    .wrapper.context)
                    .load(getIconUrl())
                    .into(iconView);
        } else {
            // With no icon URL, the ad logo stands in as the icon.
            iconView.setImageBitmap(drawAd.getAdLogo());
        }
    }

    private void bindInteractionViews(ViewGroup container, List<View> clickView,
                                      List<View> creativeView) {
        // This object serves twice: as the source of owner and adData, and as the callback handed
        // back to the publisher.
        NativeDrawFeedInteractionListener interactionListener =
                new NativeDrawFeedInteractionListener(this, this);
        drawAd.registerViewForInteraction(container, clickView,
                creativeView, interactionListener);
    }
}
