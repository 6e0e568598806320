/*
 * Builds a native ad view from a binder layout and fills it from the ad's data, reporting once
 * whether rendering finished. The constructor inflates the layout and looks up each optional child
 * view. It adds a render tag for every image-bearing view it finds, and it wires the close button
 * and the Lottie animation. A later call to inflate() or inflateWithCheckAdShow() fills text,
 * images, video and ad-flag views. It attaches an EmptyView for show, close and attach callbacks,
 * and it can also install click reporting. Each finished or skipped image or video removes its
 * tag, and when none remain, success is reported to the render listener and as a RenderEvent. A
 * load failure clears the tags and reports failure instead.
 */
package com.norrinix.loader.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieDrawable;
import com.norrinix.AdData;
import com.norrinix.ImageLoadListener;
import com.norrinix.common.Device;
import com.norrinix.ImageRequestOptions;
import com.norrinix.VideoCacheManager;
import com.norrinix.ReaperLog;
import com.norrinix.AdEventManager;
import com.norrinix.DelayedRunner;
import com.norrinix.ImageLoader;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.AdInfo;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.BannerPositionViewBinder;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.NativeWithBackgroundViewBinder;
import com.norrinix.loader.NativeWithDislikeViewBinder;
import com.norrinix.loader.R;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NativeAdRenderListener;
import com.norrinix.loader.listener.OnDislikeListener;
import com.norrinix.loader.listener.SimpleNativeAdCallBack;
import com.norrinix.ImageRequestBuilder;
import com.norrinix.RenderEvent;
import com.norrinix.ImageCacheStrategy;
import com.norrinix.DisplayUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.norrinix.view.EasyVideoView;
import com.bumptech.glide.request.transition.Transition;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one inflated ad layout and its render bookkeeping. The fields are public and filled by the
 * constructor, so a view is null whenever the binder's layout lacks that id. inflate dereferences
 * mAdInfo, which is only assigned when the constructor's try block gets that far; isInflateLayout
 * tells callers whether it finished.
 */
public class NativeAdViewHolder {
    public final String TAG = "NativeAdViewHolder";

    /**
     * These tag strings serve two purposes: they label entries in the constructor's debug summary
     * and in log lines, and the image-bearing ones are also the keys stored in renderTags.
     */
    public static final String TAG_VIDEO_VIEW_GROUP = "VideoViewGroup";
    public static final String TAG_CREATIVE_BUTTON = "CreativeButton";
    public static final String TAG_AD_FLAG = "AdFlagTextView";
    public static final String TAG_AD_FLAG_IMAGE = "AdFlagImageView";
    public static final String TAG_AD_SOURCE = "AdSourceTextView";
    public static final String TAG_AD_LOGO_IMAGE = "AdLogoImageView";
    public static final String TAG_AD_CLOSE_VIEW = "AdCloseView";
    /**
     * The width and height tags are used only as labels in the constructor's summary for banner
     * binders.
     */
    public static final String TAG_AD_VIEW_WIDTH = "AdViewWidth";
    public static final String TAG_AD_VIEW_HEIGHT = "AdViewHeight";
    public static final String TAG_REAPER_AD_SOURCE_VIEW = "ReaperAdSourceView";
    public static final String TAG_BACKGROUND_VIEW = "BackgroundView";
    /**
     * 主图
     */
    public static final String TAG_MAIN_IMAGE = "MainImageView";
    /**
     * icon图标
     */
    public static final String TAG_ICON_IMAGE = "IconImageView";
    /**
     * 三个图的group
     */
    public static final String TAG_GROUP_IMAGE = "GroupImageView";
    /**
     * These three values must stay equal to TAG_GROUP_IMAGE followed by the 1-based index, because
     * showGroupImage builds its tags by concatenation, such as "GroupImageView" + 3, and must
     * match what the constructor added to renderTags.
     */
    public static final String TAG_GROUP_IMAGE1 = "GroupImageView1";
    public static final String TAG_GROUP_IMAGE2 = "GroupImageView2";
    public static final String TAG_GROUP_IMAGE3 = "GroupImageView3";
    public static final String TAG_TITLE = "TitleTextView";
    public static final String TAG_DESC = "DescTextView";
    public static final String TAG_APP_NAME = "AppNameTextView";

    /**
     * Holds the application context, not the context passed in, and every inflation, resource
     * lookup and image load goes through it.
     */
    public Context mContext;
    public NativeAdListener mListener;
    public ViewGroup mView;

    public TextView mTitleTextView;
    public TextView mDescTextView;

    public TextView mAppNameTextView;
    // 按下的点
    public int mDownX;
    public int mDownY;
    /**
     * The up coordinates, like the down ones above, are view-relative touch positions recorded by
     * the touch listener in setOnClickListener and passed to the click reports. They are shared by
     * every view given a listener, so they hold the last touch on any of them.
     */
    public int mUpX;
    public int mUpY;
    /**
     * This synchronized list holds the tags still awaiting a render result. A tag is removed when
     * its image loads, when its URL or view is absent, or when its view is hidden, and the whole
     * list is cleared on a reported failure. An empty list is the condition for reporting render
     * success.
     */
    public List<String> renderTags = Collections.synchronizedList(new ArrayList<String>());
    public SimpleNativeAdCallBack mNativeAdCallBack;
    public NativeAdRenderListener mRenderListener;
    public AdInfoBase mAdInfo;
    public ViewGroup mVideoViewGroup;
    public View mVideoView;
    /**
     * This flag is state for addComma only. It turns true after the first summary entry and is
     * never reset, so a holder builds one summary string.
     */
    public boolean isStart = false;
    public boolean mDisableAdFlag = false;// 是否隐藏广告来源Flag
    public AdSourceView mAdSourceView;
    /**
     * This time is captured in the constructor, before inflation, and passed to every RenderEvent
     * as the start time of this render.
     */
    public long mStartRenderTime;
    /**
     * Latched to true by callbackRenderSuccess or by a reported render failure, so
     * onRenderSuccess and its report fire at most once per holder.
     */
    public boolean isCallbackRender = false;
    // 是否全部渲染成功才回调渲染成功给客户端
    public boolean isRenderSuccessWithLoadImage = true;
    /**
     * This flag is set true only as the last step of the constructor's try block, so any exception
     * during inflation or lookup leaves it false.
     */
    public boolean mInflateLayout;
    public ReaperLottieAnimationView lottieAnimateView;
    /**
     * 广点通广告时是否隐藏广告来源Flag
     **/
    public boolean isGoneReaperAdFlagWithGdtAd = true;

    /**
     * This constructor delegates with isGoneReaperAdFlagWithGdtAd set to true.
     */
    public NativeAdViewHolder(Context context, NativeViewBinder view,
                              NativeAdListener listener,
                              SimpleNativeAdCallBack callback,
                              NativeAdRenderListener renderListener) {
        this(context, view, listener, callback, renderListener, true);
    }

    public NativeAdViewHolder(Context context, NativeViewBinder view,
                              NativeAdListener listener,
                              SimpleNativeAdCallBack callback,
                              NativeAdRenderListener renderListener, boolean isGoneReaperAdFlagWithGdtAd) {
        mContext = context.getApplicationContext();
        mListener = listener;
        mNativeAdCallBack = callback;
        mRenderListener = renderListener;
        mStartRenderTime = System.currentTimeMillis();
        this.isGoneReaperAdFlagWithGdtAd = isGoneReaperAdFlagWithGdtAd;
        try {
            StringBuilder stringBuilder = new StringBuilder("NativeViewBinder[");
            // The layout is inflated with no parent, so it has no layout params from a parent
            // until the banner branch below sets explicit ones.
            mView = (ViewGroup) LayoutInflater.from(mContext).
                    inflate(view.getLayoutId(), null, false);
            // The ad view must be handed to the callback before getAdInfo is read, and later calls
            // such as registerViewForInteraction use the same callback.
            mNativeAdCallBack.setAdView(mView);
            mAdInfo = mNativeAdCallBack.getAdInfo();
            // A missing extra keeps the default. A value that is not a Boolean throws a
            // ClassCastException here, which the outer catch logs, leaving mInflateLayout false
            // and no views looked up.
            Boolean isRender = (Boolean) mAdInfo.getExtra("render_success_with_load_image");
            if (isRender != null) {
                isRenderSuccessWithLoadImage = isRender;
            }
            // For banner binders, the width and height arrive in dp and are converted with
            // DisplayUtils.dipToPx before being set as the root's layout params. Both the dp and
            // px values go into the summary.
            if (view instanceof BannerPositionViewBinder) {
                addComma(stringBuilder);
                mDisableAdFlag = ((BannerPositionViewBinder) view).isDisableAdFlag();
                int width = ((BannerPositionViewBinder) view).getWidth();
                int height = ((BannerPositionViewBinder) view).getHeight();
                int widthPx = DisplayUtils.dipToPx(mContext, width);
                int heightPx = DisplayUtils.dipToPx(mContext, height);
                stringBuilder.append(TAG_AD_VIEW_WIDTH + ": " + width + "dp" + "(" + widthPx + "px)");
                stringBuilder.append(", " + TAG_AD_VIEW_HEIGHT + ": " + height + "dp" + "(" + heightPx + "px)");
                ViewGroup.LayoutParams mParam = new ViewGroup.LayoutParams(widthPx, heightPx);
                mView.setLayoutParams(mParam);
            } else if (view instanceof NativeWithBackgroundViewBinder) {
                mBackgroundView = mView.findViewById(((NativeWithBackgroundViewBinder) view).getBackgroundView());
                addComma(stringBuilder);
                stringBuilder.append(TAG_BACKGROUND_VIEW);
                addRenderTag(TAG_BACKGROUND_VIEW);
            }
            // Only the main, group and icon image views, plus the background above, get render
            // tags. Text, button, flag and video views are only listed in the summary, so they
            // never hold back render success.
            mMainImageView = mView.findViewById(view.getMainImageView());
            if (mMainImageView != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_MAIN_IMAGE);
                addRenderTag(TAG_MAIN_IMAGE);
            }
            mGroupImageView1 = mView.findViewById(view.getGroupImageView1());
            if (mGroupImageView1 != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_GROUP_IMAGE1);
                addRenderTag(TAG_GROUP_IMAGE1);
            }
            mGroupImageView2 = mView.findViewById(view.getGroupImageView2());
            if (mGroupImageView2 != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_GROUP_IMAGE2);
                addRenderTag(TAG_GROUP_IMAGE2);
            }
            mGroupImageView3 = mView.findViewById(view.getGroupImageView3());
            if (mGroupImageView3 != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_GROUP_IMAGE3);
                addRenderTag(TAG_GROUP_IMAGE3);
            }
            mIconImageView = mView.findViewById(view.getIconImageView());
            if (mIconImageView != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_ICON_IMAGE);
                addRenderTag(TAG_ICON_IMAGE);
            }

            // No render tag is added for the video group here. showVideoView adds one only when it
            // starts a download.
            mVideoViewGroup = mView.findViewById(view.getVideoView());
            if (mVideoViewGroup != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_VIDEO_VIEW_GROUP);
            }

            mCreativeButton = mView.findViewById(view.getCreativeButton());
            if (mCreativeButton != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_CREATIVE_BUTTON);
            }
            mTitleTextView = mView.findViewById(view.getTitleTextView());
            if (mTitleTextView != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_TITLE);
            }
            mDescTextView = mView.findViewById(view.getDescTextView());
            if (mDescTextView != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_DESC);
            }

            mAdFlagTextView = mView.findViewById(view.getAdFlagTextView());
            if (mAdFlagTextView != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_AD_FLAG);
            }

            mAdSourceLogView = mView.findViewById(view.getAdSourceLogoView());
            if (mAdSourceLogView != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_AD_LOGO_IMAGE);
            }
            mAdFlagImageView = mView.findViewById(view.getAdFlagImageView());
            if (mAdFlagImageView != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_AD_FLAG_IMAGE);
            }
            mAppNameTextView = mView.findViewById(view.getAppNameTextView());
            if (mAppNameTextView != null) {
                // 此处不添加逗号
                stringBuilder.append(TAG_APP_NAME);
            }
            mAdSourceTextView = mView.findViewById(view.getAdSourceTextView());
            if (mAdSourceTextView != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_AD_SOURCE);
            }
            mAdSourceView = mView.findViewById(view.getAdSourceView());
            if (mAdSourceView != null) {
                addComma(stringBuilder);
                stringBuilder.append(TAG_REAPER_AD_SOURCE_VIEW);
            }
            // Only dislike-capable binders get a close view. A layout without that id skips all of
            // the close handling below.
            if (view instanceof NativeWithDislikeViewBinder) {
                NativeWithDislikeViewBinder mTempBinder = (NativeWithDislikeViewBinder) view;
                mAdCloseView = mView.findViewById(mTempBinder.getAdCloseView());
                if (mAdCloseView != null) {
                    addComma(stringBuilder);
                    stringBuilder.append(TAG_AD_CLOSE_VIEW);
                    try {
                        // A resource id of -1 keeps whatever the layout provides. A close view
                        // that is not an ImageView, or a bad resource id, throws and is caught
                        // here, and the click listener below is still installed.
                        if (mTempBinder.getCloseViewResID() != -1) {
                            ((ImageView) mAdCloseView).setImageDrawable(mContext.getResources()
                                    .getDrawable(mTempBinder.getCloseViewResID()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Banner binders decide close-view visibility. For other dislike binders the
                    // layout's own visibility stands.
                    if (view instanceof BannerPositionViewBinder) {
                        boolean isShowCloseView = ((BannerPositionViewBinder) view).isShowCloseView();
                        mAdCloseView.setVisibility(isShowCloseView ? View.VISIBLE : View.GONE);
                    }
                    mAdCloseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OnDislikeListener listener = mNativeAdCallBack.getOnDislikeListener();
                            if (listener != null) {
                                ReaperLog.logDebugWithTag(TAG, "onDislike. uuid: " +
                                        mNativeAdCallBack.getUUID());
                                // The dislike is forwarded with an empty reason string. With no
                                // listener registered, the click is only logged.
                                listener.onDislike("");
                            } else {
                                ReaperLog.logDebugWithTag(TAG, "onDislike." +
                                        "OnDislikeListener is null. uuid: " +
                                        mNativeAdCallBack.getUUID());
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
            // The Lottie check runs after all lookups. Any failure inside it is caught there, so
            // it cannot stop mInflateLayout from being set.
            checkBannerLottie(view);
            stringBuilder.append("]");
            ReaperLog.logDebugWithTag(TAG, stringBuilder.toString());
            ReaperLog.logDebugWithTag(TAG, "isRenderSuccessWithLoadImage: " +
                    isRenderSuccessWithLoadImage + ", " + mAdInfo);
            mInflateLayout = true;
        } catch (Exception e) {
            e.printStackTrace();
            ReaperLog.logErrorWithTag(TAG, "inflate layout error. message: " +
                    e.getMessage());
        }

    }

    /**
     * Looks up the fixed banner_lottie_animation_view id in the inflated layout. It shows the
     * view, auto-plays it and loops it only when the binder is a banner binder whose config switch
     * equals "ON", with case-sensitive matching, and hides it in every other case. A throw from
     * getBannerConf or later is caught and printed.
     */
    private void checkBannerLottie(NativeViewBinder view) {
        try {
            lottieAnimateView = mView.findViewById(R.id.banner_lottie_animation_view);
            if (lottieAnimateView != null) {
                if (view instanceof BannerPositionViewBinder) {
                    if ("ON".equals(((BannerPositionViewBinder) view).getBannerConf().getLottieSwitch())) {
                        lottieAnimateView.setVisibility(View.VISIBLE);
                        lottieAnimateView.setAutoPlay(true);
                        // 无限循环
                        lottieAnimateView.setRepeatCount(LottieDrawable.INFINITE);
                    } else {
                        lottieAnimateView.setVisibility(View.GONE);
                    }
                } else {
                    lottieAnimateView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every view from mAdInfo in a fixed order: text, then the main content, then icon,
     * button and ad-flag or source views, then show checking, then optional click listeners. Image
     * loads may complete on other threads in any order, each removing its tag and re-checking
     * render success. The final check covers the case where no tag ever needs waiting for.
     */
    private ViewGroup inflateWithCheckAdShow(boolean isReaperCheckAdShow) {
        ReaperLog.logDebugWithTag(TAG, "inflate. adInfo: "
                + mAdInfo.toString());
        String title = mAdInfo.getTitle();
        showText(mTitleTextView, title, TAG_TITLE);
        String desc = mAdInfo.getDesc();
        showText(mDescTextView, desc, TAG_DESC);
        String appName = mAdInfo.getAppName();
        showText(mAppNameTextView, appName, TAG_APP_NAME);
        int width = mAdInfo.getImageWidth();
        int height = mAdInfo.getImageHeight();
        showMainView(mAdInfo.getContentType(), mAdInfo.getImgUrl(),
                mAdInfo.getImgUrls(), width, height);

        String appIcon = mAdInfo.getAppIconUrl();
        // The icon is always requested at the square app-icon dimension from resources. When the
        // icon view is absent, the size is 0 by 0 and showImageView only resolves the icon tag.
        int[] size = getOtherImagesSize(mIconImageView, true);
        int iconWidth = size[0];
        int iconHeight = size[1];
        showImageView(mContext, mIconImageView, iconWidth, iconHeight, appIcon, TAG_ICON_IMAGE);

        String buttonText = mAdInfo.getBtnText();
        showButtonText(mCreativeButton, buttonText, TAG_CREATIVE_BUTTON);
        // When the layout has an AdSourceView, it takes over the whole flag and source display and
        // the individual flag, logo and source-text views are left untouched. mDisableAdFlag hides
        // it entirely.
        if (mAdSourceView != null) {
            if (mDisableAdFlag) {
                mAdSourceView.setVisibility(View.GONE);
            } else {
                mAdSourceView.setGoneSelfWithGdtAd(isGoneReaperAdFlagWithGdtAd);
                mAdSourceView.inflate(mAdInfo);
                mAdSourceView.setNegativeFeedbackInterface(mNativeAdCallBack);
            }
        } else {
            // 无AdSourceView时，展示广告标识和来源logo
            String imgUrlOfFlag = mAdInfo.getAdFlagLogoUrl();
            // The flag image is used only when both a flag-logo URL and the flag image view exist,
            // and the text flag is then hidden. Otherwise the text flag comes from a string
            // resource, and showAdFlagText hides the flag image view.
            if (!TextUtils.isEmpty(imgUrlOfFlag) && mAdFlagImageView != null) {
                if (null != mAdFlagTextView) {
                    mAdFlagTextView.setVisibility(View.GONE);
                }
                size = getOtherImagesSize(mAdFlagImageView, false);
                int adIconWidth = size[0];
                int adIconHeight = size[1];
                showImageView(mContext, mAdFlagImageView, adIconWidth, adIconHeight,
                        imgUrlOfFlag, TAG_AD_FLAG_IMAGE);
            } else {
                String text = mContext.getString(R.string.reaper_ad_flag_text);
                showAdFlagText(mAdFlagTextView, text, TAG_AD_FLAG);
            }
            // A logo bitmap already present on the ad info is set directly. Only when it is null
            // is the logo URL loaded, at the flag dimensions.
            if (mAdInfo.getAdSourceLogoBitmap() == null) {
                size = getOtherImagesSize(mAdSourceLogView, false);
                int adIconWidth = size[0];
                int adIconHeight = size[1];
                showImageView(mContext, mAdSourceLogView,
                        adIconWidth, adIconHeight, mAdInfo.getAdSourceLogoUrl(), TAG_AD_LOGO_IMAGE);
            } else {
                if (mAdSourceLogView != null) {
                    mAdSourceLogView.setImageBitmap(mAdInfo.getAdSourceLogoBitmap());
                    ReaperLog.logDebugWithTag(TAG, "showImageView AdSourceLogView, " +
                            "setImageBitmap, " + "tag: " + TAG_AD_LOGO_IMAGE);
                } else {
                    ReaperLog.logDebugWithTag(TAG, "showImageView imageView is null, tag: "
                            + TAG_AD_LOGO_IMAGE);
                }
            }

            String adSourceText = mAdInfo.getAdSourceText();
            showText(mAdSourceTextView, adSourceText, TAG_AD_SOURCE);
        }

        // Show checking is attached whether or not the caller asked for it, but onAdShow reports
        // impressions only when isReaperCheckAdShow is true.
        setCheckingShow(mAdInfo, isReaperCheckAdShow);
        if (isReaperCheckAdShow) {
            // The root view reports an ad click and the creative button reports a component click.
            // Android delivers a click to the innermost clickable view, so tapping the button
            // fires only the button's listener.
            setOnClickListener(mView, false);
            setOnClickListener(mCreativeButton, true);
        }
        // 视图都渲染后检查是否回调渲染成功
        checkRenderSuccess();
        return mView;
    }

    /***************  Render Success With LoadImage Begin **********************/
    private void addRenderTag(String tag) {
        // Duplicates are not filtered, so adding the same tag twice needs two removals before the
        // list can empty.
        ReaperLog.logDebugWithTag(TAG, "addRenderTag. tag: " + tag);
        renderTags.add(tag);
    }

    /**
     * remove(Object) drops only the first matching entry. An unknown tag is just logged, which
     * lets callers remove tags for views that never had one.
     */
    private void removeRenderTag(String tag) {
        if (renderTags.contains(tag)) {
            ReaperLog.logDebugWithTag(TAG, "removeRenderTag. is Render Tag, tag: " + tag);
            renderTags.remove(tag);
        } else {
            ReaperLog.logDebugWithTag(TAG, "removeRenderTag. not Render Tag, tag: " + tag);
        }
    }

    /**
     * Synchronized on the holder together with checkRenderSuccess and renderImageFailed. This
     * serialises results arriving from image and video callbacks, so a removal and the emptiness
     * check happen as one step.
     */
    private synchronized void renderImageSuccess(String tag) {
        removeRenderTag(tag);
        checkRenderSuccess();
    }

    /**
     * The checks run in order: an already-reported result ends here, a disabled wait reports at
     * once, and otherwise success needs an empty tag list. For example, with tags for the main
     * image and the icon, the first load leaves one tag and waits, and the second empties the list
     * and reports.
     */
    private synchronized void checkRenderSuccess() {
        if (isCallbackRender) {
            ReaperLog.logDebugWithTag(TAG, "checkRenderSuccess  already callback " +
                    "render success, ignore");
            return;
        }
        if (!isRenderSuccessWithLoadImage) {
            ReaperLog.logDebugWithTag(TAG, "checkRenderSuccess  ignore load image result, " +
                    "callback render success");
            callbackRenderSuccess();
            return;
        }
        if (renderTags.isEmpty()) {
            ReaperLog.logDebugWithTag(TAG, "checkRenderSuccess. renderTags is empty. callback " +
                    "render success");
            callbackRenderSuccess();
            clearGlideMemory();
        } else {
            ReaperLog.logDebugWithTag(TAG, "checkRenderSuccess. renderTags is not empty. " +
                    "waiting render next tag");
        }
    }

    /**
     * The latch is set before the listener task is queued, so a later check cannot queue a second
     * success. The listener runs through ThreadUtils.runTask, and the success RenderEvent is
     * dispatched through DelayedRunner even when no listener is set.
     */
    private void callbackRenderSuccess() {
        isCallbackRender = true;
        if (mRenderListener != null) {
            ReaperLog.logDebugWithTag(TAG, "callbackRenderSuccess. callback " +
                    "onRenderSuccess,  render success");
            ThreadUtils.runTask(new ThreadUtils.DelayedTask() {
                @Override
                public void run() {
                    mRenderListener.onRenderSuccess(mNativeAdCallBack);
                }
            });
        } else {
            ReaperLog.logDebugWithTag(TAG, "callbackRenderSuccess. RenderListener is null");
        }
        DelayedRunner.execute(new Runnable() {
            @Override
            public void run() {
                RenderEvent renderEvent = new RenderEvent(mStartRenderTime,
                        new AdData(mAdInfo.getParams()));
                renderEvent.markSuccess();
                AdEventManager.getInstance().dispatch(mContext, renderEvent);
            }
        });
    }

    /**
     * Failure is reported to the listener at most once: clearing renderTags makes later failures
     * skip it. Reporting the failure also latches isCallbackRender, so no success is reported
     * afterwards. The failure event is still reported every time. msg is
     * passed as the failure reason, and "0" is the second argument to markFailed.
     */
    private synchronized void renderImageFailed(final String msg) {
        // With no render listener, the tags are kept and the latch stays unset. Only the failure
        // event and the cache clearing below take place.
        if (mRenderListener != null) {
            if (!renderTags.isEmpty()) {
                renderTags.clear();
                isCallbackRender = true;
                // The failure callback is invoked directly on the calling thread, unlike the
                // success callback, which is queued through ThreadUtils.runTask.
                mRenderListener.onRenderFail(mNativeAdCallBack, msg);
            }
        }
        DelayedRunner.execute(new Runnable() {
            @Override
            public void run() {
                RenderEvent renderEvent = new RenderEvent(mStartRenderTime,
                        new AdData(mAdInfo.getParams()));
                renderEvent.markFailed(msg, "0");
                AdEventManager.getInstance().dispatch(mContext, renderEvent);
            }
        });
        // The image loader's memory cache is cleared after a failure, just as it is after success
        // once all tags are done.
        clearGlideMemory();
    }

    /**
     * Clears the ImageLoader memory cache from a task queued with ThreadUtils.runTask rather than
     * on the calling thread.
     */
    private void clearGlideMemory() {
        ThreadUtils.runTask(new ThreadUtils.DelayedTask() {
            @Override
            public void run() {
                ImageLoader.get(mContext).clearMemory();
            }
        });
    }
/***************  Render Success With LoadImage End **********************/


    // 获取其他图片尺寸
    private int[] getOtherImagesSize(ImageView otherImageView, boolean isAppIcon) {
        // Returns width then height in pixels. A null view or null Resources gives {0, 0}, which
        // loadImage later replaces with the screen size. App icons are square at one dimension,
        // while flag and logo images use separate width and height dimensions.
        int imageWidth = 0;
        int imageHeight = 0;
        if (null == otherImageView) {
            return new int[]{imageWidth, imageHeight};
        }
        Resources resources = mContext.getResources();
        if (resources == null) {
            return new int[]{imageWidth, imageHeight};
        }
        if (isAppIcon) {
            imageWidth = resources.getDimensionPixelSize(R.dimen.reaper_common_app_icon_size);
            imageHeight = imageWidth;
        } else {
            imageWidth = resources.getDimensionPixelSize(R.dimen.reaper_common_ad_flag_width);
            imageHeight = resources.getDimensionPixelSize(R.dimen.reaper_common_ad_flag_height);
        }
        ReaperLog.logDebugWithTag(TAG, "getOtherImagesSize imageWidth:"
                + imageWidth + ",imageHeight:" + imageHeight);
        return new int[]{imageWidth, imageHeight};
    }

    /**
     * A null or empty text hides the view, so a view keeps no stale text visible when the ad lacks
     * that field.
     */
    private void showText(TextView textView, String text, String tag) {
        if (textView != null) {
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
                ReaperLog.logDebugWithTag(TAG, "showText " + " tag: " + tag + ", text: " + text);
            } else {
                textView.setVisibility(View.GONE);
                ReaperLog.logDebugWithTag(TAG,
                        "showText text is empty, set visibility GONE. tag: " + tag);
            }
        } else {
            ReaperLog.logDebugWithTag(TAG, "showText textView is null, tag: " + tag);
        }
    }

    /**
     * The flag image view is hidden whenever the text view exists, even when the text is empty. In
     * that case the text view keeps its current visibility and content.
     */
    private void showAdFlagText(TextView textView, String text, String tag) {
        if (textView != null) {
            if (null != mAdFlagImageView) {
                mAdFlagImageView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
                ReaperLog.logDebugWithTag(TAG, "showAdFlagText " + " tag: " + tag + ", text: " + text);
            } else {
                ReaperLog.logDebugWithTag(TAG,
                        "showAdFlagText text is empty, do nothing. tag: " + tag);
            }
        } else {
            ReaperLog.logDebugWithTag(TAG, "showAdFlagText textView is null, tag: " + tag);
        }
    }

    /**
     * Whether the tag is pending is read once at entry and decides if this call reports a result.
     * A null view or empty URL counts as rendered, so the tag is removed at once and only a real
     * load can keep render success waiting.
     */
    private void showImageView(final Context context, final ImageView imageView, final int width,
                               final int height, final String imgUrl, final String tag) {
        boolean isRenderTag = renderTags.contains(tag);
        if (imageView != null) {
            if (!TextUtils.isEmpty(imgUrl)) {
                ReaperLog.logDebugWithTag(TAG, "showImageView load image url into image view, " +
                        "set visibility VISIBLE. " + "tag: " + tag + ", isRenderTag: " +
                        isRenderTag + ", imageUrl: " + imgUrl);
                // HorizonRoundCornImageView receives the height-to-width ratio in float. For
                // example, 640 by 360 gives 0.5625.
                if (imageView instanceof HorizonRoundCornImageView) {
                    ((HorizonRoundCornImageView) imageView).setHeightWidthRate(height / (width * 1.0f));
                }
                imageView.setVisibility(View.VISIBLE);
                // With no render listener, the image is loaded without a result callback and the
                // tag is treated as rendered right away, before the load completes.
                if (mRenderListener == null) {
                    // 加载图片
                    ImageLoader.with(context).load(imgUrl).into(imageView);
                    if (isRenderTag) {
                        renderImageSuccess(tag);
                    }
                } else {
                    // With a render listener, loadImage removes the tag only after the image is
                    // ready, or reports failure.
                    loadImage(context, imageView, imgUrl, width, height, tag, isRenderTag);
                }
            } else {
                ReaperLog.logDebugWithTag(TAG,
                        "showImageView imageUrl is empty, set visibility GONE. tag: " + tag);
                imageView.setVisibility(View.GONE);
                if (isRenderTag) {
                    renderImageSuccess(tag);
                }
            }
        } else {
            ReaperLog.logDebugWithTag(TAG, "showImageView imageView is null, tag: " + tag);
            if (isRenderTag) {
                renderImageSuccess(tag);
            }
        }
    }

    /**
     * The first call only sets isStart, and every later call prepends ", ". The summary thus reads
     * "NativeViewBinder[A, B, C]" with no leading separator.
     */
    private void addComma(StringBuilder builder) {
        if (isStart) {
            builder.append(", ");
        }
        isStart = true;
    }

    /**
     * A view can have only one parent, so the video view is detached from any previous parent
     * before being added to the group. addView would throw IllegalStateException otherwise. The
     * view fills the group with MATCH_PARENT in both directions. Callers must ensure
     * mVideoViewGroup is not null.
     */
    private void addVideoView(String tag) {
        if (mVideoView != null) {
            ViewGroup parent = (ViewGroup) mVideoView.getParent();
            if (parent != null) {
                parent.removeView(mVideoView);
            }
            mVideoView.setVisibility(View.VISIBLE);
            mVideoViewGroup.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mVideoViewGroup.addView(mVideoView, layoutParams);
            ReaperLog.logDebugWithTag(TAG, "showVideoView, set visibility VISIBLE."
                    + " tag: " + tag);
        } else {
            mVideoViewGroup.setVisibility(View.GONE);
            ReaperLog.logDebugWithTag(TAG, "showVideoView, video view is null, "
                    + "set visibility GONE. " + "tag: " + tag);
        }
    }

    /**
     * A video view supplied through setVideoView(View), or an empty video URL, goes straight to
     * addVideoView. An empty URL with no view there hides the group. Only when a download is
     * needed is the tag added, so render success waits for the download.
     */
    private void showVideoView(final String tag) {
        if (mVideoViewGroup != null) {
            String videoUrl = mAdInfo.getVideoUrl();
            if (mVideoView == null && !TextUtils.isEmpty(videoUrl)) {
                ReaperLog.logDebugWithTag(TAG, "showVideoView, video view is null and videoUrl " +
                        "is not empty. " + "tag: " + tag + ", videoUrl: " + videoUrl);
                final EasyVideoView videoView = new EasyVideoView(mContext);
                renderTags.add(tag);
                VideoCacheManager.getInstance().loadVideo(mContext, mAdInfo.getUuid(), videoUrl,
                        new VideoCacheManager.DownloadCallback() {
                            @Override
                            public void downloadSuccess(String filePath) {
                                ReaperLog.logDebugWithTag(TAG, "showVideoView " +
                                        "downloadSuccess filePath: " + filePath);
                                // On download success, the player is configured with the cached
                                // file path before becoming mVideoView. It is then attached and
                                // its tag resolved, so render success sees a playable view.
                                setVideoView(videoView, filePath);
                                mVideoView = videoView;
                                addVideoView(tag);
                                renderImageSuccess(tag);
                            }

                            @Override
                            public void downloadFail(String msg) {
                                ReaperLog.logDebugWithTag(TAG, "showVideoView downloadFail:" + msg);
                                // On download failure, the video error is reported to the ad info
                                // when it is an AdInfo, and render failure is reported.
                                if (mAdInfo instanceof AdInfo) {
                                    ((AdInfo) mAdInfo).onVideoAdError(0);
                                }
                                renderImageFailed(tag);
                            }
                        });
            } else {
                addVideoView(tag);
            }
        } else {
            ReaperLog.logDebugWithTag(TAG,
                    "showVideoView, video view group is null, tag: " + tag);
        }
    }

    /**
     * Points the player at the downloaded file and forwards each playback event to the ad info.
     * Events are forwarded only when the ad info is an AdInfo; otherwise they are dropped.
     */
    private void setVideoView(final EasyVideoView videoView, String filePath) {
        videoView.setUri(filePath);
        videoView.setListener(new EasyVideoView.VideoListener() {
            @Override
            public void onVideoLoad() {
                if (mAdInfo instanceof AdInfo) {
                    ((AdInfo) mAdInfo).onVideoLoaded();
                }
            }

            @Override
            public void onVideoAdStartPlay() {
                if (mAdInfo instanceof AdInfo) {
                    ((AdInfo) mAdInfo).onVideoAdStartPlay(0);
                }
            }

            @Override
            public void onVideoAdPaused() {
                if (mAdInfo instanceof AdInfo) {
                    ((AdInfo) mAdInfo).onVideoAdPause(0);
                }
            }

            @Override
            public void onVideoAdContinuePlay() {
                if (mAdInfo instanceof AdInfo) {
                    ((AdInfo) mAdInfo).onVideoAdContinue(0);
                }
            }

            @Override
            public void onVideoMiddle() {
                if (mAdInfo instanceof AdInfo) {
                    ((AdInfo) mAdInfo).onVideoAdPlayMidPoint(0);
                }
            }

            @Override
            public void onVideoComplete() {
                if (mAdInfo instanceof AdInfo) {
                    ((AdInfo) mAdInfo).onVideoAdPlayComplete(0);
                }
            }

            @Override
            public void onVideoError() {
                if (mAdInfo instanceof AdInfo) {
                    ((AdInfo) mAdInfo).onVideoAdError(0);
                }
            }
        });
    }

    /**
     * The main image always resolves TAG_MAIN_IMAGE through showImageView, so a missing view or
     * empty URL still counts as rendered.
     */
    private void showMainImageView(String imgUrl, int width, int height) {
        ReaperLog.logDebugWithTag(TAG, "showMainImageView. imgUrl: " + imgUrl);
        showImageView(mContext, mMainImageView, width, height, imgUrl, TAG_MAIN_IMAGE);
    }

    /**
     * Only the first three URLs are shown. Extra URLs are ignored. If fewer URLs than views are
     * given, the unused group views are hidden and their render tags are cleared.
     */
    private void showGroupImage(final Context context, List<String> imageUrls, final int width,
                                final int height) {
        if (imageUrls != null && !imageUrls.isEmpty()) {
            ImageView[] imageViews = {mGroupImageView1, mGroupImageView2, mGroupImageView3};
            for (int position = 0; position < imageUrls.size(); position++) {
                if (position < imageViews.length) {
                    showImageView(context, imageViews[position], width, height,
                            imageUrls.get(position), TAG_GROUP_IMAGE + (position + 1));
                }
            }
            // Any group view beyond the URL count gets a null URL, which hides it and resolves its
            // tag. For example, two URLs load into views 1 and 2, and this loop then hides view 3
            // and removes "GroupImageView3".
            for (int position = imageUrls.size(); position < imageViews.length; position++) {
                showImageView(context, imageViews[position], width, height,
                        null, TAG_GROUP_IMAGE + (position + 1));
            }
        } else {
            ReaperLog.logErrorWithTag(TAG, "showGroupImage. imageUrlList is null or empty");
            // A null or empty list hides all three group views and removes their tags, so they do
            // not hold back render success.
            hideGroupImageViews();
        }
    }

    /**
     * Behaves like showText for the creative button: an empty label hides the button and a null
     * button is only logged.
     */
    private void showButtonText(TextView button, String buttonText, String tag) {
        if (button != null) {
            if (!TextUtils.isEmpty(buttonText)) {
                button.setVisibility(View.VISIBLE);
                button.setText(buttonText);
                ReaperLog.logDebugWithTag(TAG, "showButtonText " + " tag: " + tag + ", buttonText: "
                        + buttonText);
            } else {
                button.setVisibility(View.GONE);
                ReaperLog.logDebugWithTag(TAG,
                        "showButtonText buttonText is empty, set visibility GONE. tag: " + tag);
            }
        } else {
            ReaperLog.logDebugWithTag(TAG, "showButtonText button is null, tag: " + tag);
        }
    }

    /**
     * Installs a touch listener that records down and up coordinates, plus a click listener that
     * reports the click. isComponent selects between a component click for the button and an ad
     * click for the root view. A null view is logged as an error and gets no listeners.
     */
    private void setOnClickListener(final View view, final boolean isComponent) {
        if (null != view) {
            ReaperLog.logDebugWithTag(TAG, "setOnClickListener " + mAdInfo);
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        mDownX = (int) motionEvent.getX();
                        mDownY = (int) motionEvent.getY();
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        mUpX = (int) motionEvent.getX();
                        mUpY = (int) motionEvent.getY();
                    }
                    // Returning false leaves the touch event unconsumed, so Android still turns it
                    // into the click handled below.
                    return false;
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported to the ad info first, then to the client listener
                    // through ThreadUtils.runTask, and finally to the SensorsData click tracker.
                    if (mAdInfo instanceof AdInfo) {
                        if (isComponent) {
                            ((AdInfo) mAdInfo).onComponentClicked(
                                    null, view, mDownX, mDownY, mUpX, mUpY);
                        } else {
                            ((AdInfo) mAdInfo).onAdClicked(
                                    null, view, mDownX, mDownY, mUpX, mUpY);
                        }
                    }
                    if (mListener != null) {
                        ThreadUtils.runTask(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                ReaperLog.logDebugWithTag(TAG, "setOnClickListener. on ad clicked, " +
                                        "call onNativeAdClick");
                                mListener.onNativeAdClick(mNativeAdCallBack);
                            }
                        });
                    } else {
                        ReaperLog.logDebugWithTag(TAG, "setOnClickListener. on ad clicked, " +
                                "listener is null");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            ReaperLog.logErrorWithTag(TAG, "setOnClickListener error. view is null. " +
                    "isComponent: " + isComponent + ", " + mAdInfo);
        }
    }

    /**
     * Reuses an EmptyView already inside mView when findEmptyView finds one, so a second inflate
     * does not add another; its callback and uuid are replaced. Because mView is typed ViewGroup,
     * the instanceof test fails only when mView is null.
     */
    private void setCheckingShow(final AdInfoBase adInfo,
                                 final boolean isReaperCheckAdShow) {
        ReaperLog.logDebugWithTag(TAG, "setCheckingShow " + adInfo);
        if (mView instanceof ViewGroup) {
            EmptyView emptyView = EmptyView.findEmptyView(mView);
            if (emptyView == null) {
                ReaperLog.logDebugWithTag(TAG, "setCheckingShow emptyView is null, create it");
                emptyView = new EmptyView(mContext, mView);
                mView.addView(emptyView);
            } else {
                ReaperLog.logDebugWithTag(TAG, "setCheckingShow emptyView is not null");
            }
            emptyView.setUuid(adInfo.getUuid());
            emptyView.setCallback(new EmptyView.Callback() {
                @Override
                public void onAdShow() {
                    ReaperLog.logDebugWithTag(TAG, "setCheckingShow, onAdShow: "
                            + String.valueOf(adInfo));
                    // Impressions reach the ad info and the client only when show checking was
                    // requested. Close and attach callbacks below run regardless.
                    if (isReaperCheckAdShow) {
                        ReaperLog.logDebugWithTag(TAG, "setCheckingShow, isReaperCheckAdShow " +
                                "is true, " + "onAdShow: " + String.valueOf(adInfo));
                        if (adInfo instanceof AdInfo) {
                            ((AdInfo) adInfo).onAdShow(mView);
                        }
                        if (mListener != null) {
                            ThreadUtils.runTask(new ThreadUtils.DelayedTask() {
                                @Override
                                public void run() {
                                    ReaperLog.logDebugWithTag(TAG, "setCheckingShow, " +
                                            "callback onNativeAdShow: " +
                                            String.valueOf(adInfo));
                                    mListener.onNativeAdShow(mNativeAdCallBack);
                                }
                            });
                        }
                    } else {
                        ReaperLog.logDebugWithTag(TAG, "setCheckingShow, isReaperCheckAdShow " +
                                "is false, ignore. " + "onAdShow: " + String.valueOf(adInfo));
                    }
                }

                @Override
                public void onAdClosed() {
                    ReaperLog.logDebugWithTag(TAG, "setCheckingShow, onAdClosed: "
                            + String.valueOf(adInfo));
                    if (mListener != null) {
                        ThreadUtils.runTask(new ThreadUtils.DelayedTask() {
                            @Override
                            public void run() {
                                mListener.onNativeAdDismiss(mNativeAdCallBack);
                            }
                        });
                    }
                }

                @Override
                public void onAttachedToWindow() {
                    ReaperLog.logDebugWithTag(TAG, "setCheckingShow, onAttachedToWindow: "
                            + String.valueOf(adInfo));
                    // Each attach to a window calls registerViewForInteraction on the callback,
                    // independent of isReaperCheckAdShow.
                    mNativeAdCallBack.registerViewForInteraction();
                }
            });
            emptyView.setNeedCheckingShow(true);
        } else {
            ReaperLog.logDebugWithTag(TAG, "setCheckingShow mView is not ViewGroup, ignore");
        }
    }

    /**
     * Only group views that exist are hidden. Their tags are removed so they do not hold back
     * render success.
     */
    private void hideGroupImageViews() {
        ReaperLog.logDebugWithTag(TAG, "hideGroupImageViews");
        if (mGroupImageView1 != null) {
            mGroupImageView1.setVisibility(View.GONE);
            removeRenderTag(TAG_GROUP_IMAGE1);
        }
        if (mGroupImageView2 != null) {
            mGroupImageView2.setVisibility(View.GONE);
            removeRenderTag(TAG_GROUP_IMAGE2);
        }
        if (mGroupImageView3 != null) {
            mGroupImageView3.setVisibility(View.GONE);
            removeRenderTag(TAG_GROUP_IMAGE3);
        }
    }

    private void hideMainImageViews() {
        ReaperLog.logDebugWithTag(TAG, "hideMainImageViews");
        if (mMainImageView != null) {
            mMainImageView.setVisibility(View.GONE);
            removeRenderTag(TAG_MAIN_IMAGE);
        }
    }

    /**
     * No tag is removed here, because the video tag exists only while a download started by
     * showVideoView is pending.
     */
    private void hideVideoViewGroup() {
        ReaperLog.logDebugWithTag(TAG, "hideVideoViewGroup");
        if (mVideoViewGroup != null) {
            mVideoViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the numeric content type to a name for logging only. Any value outside 1 to 5 is logged
     * as "UnknownContentType".
     */
    private String getContentTypeDesc(int contentType) {
        String contentTypeDesc = "UnknownContentType";
        switch (contentType) {
            case 1:
                contentTypeDesc = "TEXT";
                break;
            case 2:
                contentTypeDesc = "PICTURE";
                break;
            case 3:
                contentTypeDesc = "PICTURE_WITH_TEXT";
                break;
            case 4:
                contentTypeDesc = "VIDEO";
                break;
            case 5:
                contentTypeDesc = "MULTI_PICTURES";
                break;
            default:
                break;
        }
        return contentTypeDesc;
    }

    /**
     * Chooses which content views to show from the content type. Types 2 and 3 show the main image
     * and background. Type 4 shows video and background. Type 5 shows the group images, or the
     * first URL in the main image when any group view is missing. Every other type, including 1,
     * hides all three and drops the background tag.
     */
    private void showMainView(int contentType, String imgUrl, List<String> imgUrls, int width,
                              int height) {
        ReaperLog.logDebugWithTag(TAG, "showMainView, contentType: "
                + getContentTypeDesc(contentType));
        switch (contentType) {
            // PICTURE / PICTURE_WITH_TEXT
            case 2:
            case 3:
                hideGroupImageViews();
                hideVideoViewGroup();
                showMainImageView(imgUrl, width, height);
                setBackground(mContext, width, height, imgUrl, TAG_BACKGROUND_VIEW);
                break;
            // VIDEO
            case 4:
                hideMainImageViews();
                hideGroupImageViews();
                showVideoView(TAG_VIDEO_VIEW_GROUP);
                setBackground(mContext, width, height, imgUrl, TAG_BACKGROUND_VIEW);
                // Hiding the main and group views may have removed the last pending tags, so
                // success is checked here as well.
                checkRenderSuccess();
                break;
            // MULTI_PICTURES
            case 5:
                hideVideoViewGroup();
                // All three group views are needed to show the group. With fewer, the group is
                // hidden and only the first URL goes into the main image.
                if (mGroupImageView1 != null &&
                        mGroupImageView2 != null &&
                        mGroupImageView3 != null) {
                    hideMainImageViews();
                    showGroupImage(mContext, imgUrls, width, height);
                } else {
                    ReaperLog.logDebugWithTag(TAG,
                            "showMainView, no GroupImageView, show MainImageView");
                    hideGroupImageViews();
                    if (imgUrls != null && !imgUrls.isEmpty()) {
                        showMainImageView(imgUrls.get(0), width, height);
                    }
                }
                // Multi-picture and other types never load the background, so its tag is dropped
                // to keep it from blocking success.
                removeRenderTag(TAG_BACKGROUND_VIEW);
                break;
            default:
                hideMainImageViews();
                hideGroupImageViews();
                hideVideoViewGroup();
                removeRenderTag(TAG_BACKGROUND_VIEW);
                checkRenderSuccess();
                break;
        }
    }

    /**
     * The background is a blurred copy of the main image URL, loaded at the image size or at the
     * screen size when either dimension is 0. On load failure the render failure is reported.
     */
    private void setBackground(Context context, final int width, final int height,
                               final String imgUrl, final String tag) {
        // Nothing is loaded and no tag is touched when the layout has no background view.
        if (mBackgroundView != null) {
            int newWidth = width;
            int newHeight = height;
            // If either dimension is 0, both are replaced by the screen size. For example, 0 by
            // 300 becomes the full screen width by full screen height, not just the missing side.
            if (width == 0 || height == 0) {
                newWidth = Device.getScreenWidth(context);
                newHeight = Device.getScreenHeight(context);
            }
            ReaperLog.logDebugWithTag(TAG, "setBackground set background view:" + newWidth
                    + ", height:" + newHeight + ", imageUrl:" + imgUrl);
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageRequestOptions requestOptions = getRequestOptions(newWidth,
                        newHeight, Priority.HIGH);
                ImageRequestBuilder requestBuilder = (ImageRequestBuilder) ImageLoader.with(context).load(imgUrl)
                        .cacheStrategy(ImageCacheStrategy.AD_IMAGES);
                // The image is loaded into a Glide SimpleTarget with a BlurTransformation(25, 3),
                // and the blurred drawable becomes the view's background rather than an ImageView
                // content.
                requestBuilder.apply(requestOptions).apply(ImageRequestOptions.transformOf(new BlurTransformation(
                        25, 3))).intoTarget(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource,
                                                Transition<? super Drawable> transition) {
                        mBackgroundView.setBackground(resource);
                        // The contains check skips reporting once the tag is gone, for example
                        // after a failure has cleared the list.
                        if (renderTags.contains(tag)) {
                            renderImageSuccess(tag);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (renderTags.contains(tag)) {
                            renderImageFailed(tag);
                        }
                    }
                });
            } else {
                // An empty URL leaves the background unchanged and counts as rendered.
                if (renderTags.contains(tag)) {
                    renderImageSuccess(tag);
                }
            }
        }
    }

    /**
     * Applies the loader's base options, then the given priority, then a fixed target size in
     * pixels.
     */
    private ImageRequestOptions getRequestOptions(int width, int height, Priority priority) {
        return
                new ImageRequestOptions().applyBaseOptions().priority(priority).size(width, height);
    }

    /**
     * Zero sizes are replaced by the screen size, as in setBackground. A first request with a
     * listener is submitted without a target. When it succeeds, a second request for the same URL
     * and options loads into the image view, and only then is the tag resolved. Exceptions while
     * building the request are printed and produce no render result.
     */
    private void loadImage(final Context context, final ImageView imageView, final String url,
                           int width, int height, final String tag, final boolean isRenderTag) {
        try {
            ReaperLog.logDebugWithTag(TAG, "loadImage tag:" + tag + ",width:" + width +
                    ",height:" + height);
            int fixWidth = width;
            int fixHeight = height;
            if (width == 0 || height == 0) {
                fixWidth = Device.getScreenWidth(context);
                fixHeight = Device.getScreenHeight(context);
            }
            ReaperLog.logDebugWithTag(TAG, "loadImage fixed width:" + fixWidth +
                    ",height:" + fixHeight);
            final ImageRequestOptions requestOptions = getRequestOptions(fixWidth, fixHeight, Priority.HIGH);
            ImageRequestBuilder requestBuilder =
                    (ImageRequestBuilder) ImageLoader.with(context).load(url)
                            .cacheStrategy(ImageCacheStrategy.AD_IMAGES);
            requestBuilder.apply(requestOptions).listener(new ImageLoadListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                            Target<Drawable> target, boolean isFirstResource) {
                    String errorMsg = e.getMessage();
                    ReaperLog.logDebugWithTag(TAG, "loadImage#onLoadFailed tag "
                            + tag + ", error:" + errorMsg);
                    if (isRenderTag) {
                        // The loader's error message is passed on as the failure reason. Only
                        // pending tags report failure, so a view whose tag was already resolved
                        // fails silently.
                        renderImageFailed(errorMsg);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    ReaperLog.logDebugWithTag(TAG, "loadImage#onResourceReady tag " + tag);
                    ImageRequestBuilder requestBuilder =
                            (ImageRequestBuilder) ImageLoader.with(context).load(url)
                                    .cacheStrategy(ImageCacheStrategy.AD_IMAGES);
                    requestBuilder.apply(requestOptions).into(imageView);
                    if (isRenderTag) {
                        renderImageSuccess(tag);
                    }
                    return false;
                }
            }).submit();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies a ready-made video view. Called before inflate, it makes showVideoView attach this
     * view instead of downloading the ad's video URL.
     */
    public void setVideoView(View childVideoView) {
        this.mVideoView = childVideoView;
    }

    /**
     * These views are assigned in the constructor from the binder's ids and are null when the
     * layout lacks an id.
     */
    public View mAdCloseView;
    public TextView mAdFlagTextView;
    public ImageView mAdSourceLogView;
    public ImageView mAdFlagImageView;
    public TextView mAdSourceTextView;
    public View mBackgroundView;
    /**
     * 主图
     */
    public ImageView mMainImageView;

    /**
     * icon图标
     */
    public ImageView mIconImageView;

    /**
     * 三个图的group
     */
    public ImageView mGroupImageView1;
    public ImageView mGroupImageView2;
    public ImageView mGroupImageView3;

    public TextView mCreativeButton;

    /**
     * 获取创意按钮
     */
    public TextView getCreativeButton() {
        return mCreativeButton;
    }

    /**
     * Fills the views without impression reporting or click listeners.
     */
    public ViewGroup inflate() {
        return inflateWithCheckAdShow(false);
    }

    /**
     * Fills the views and also reports impressions from the EmptyView and installs ad and
     * component click reporting.
     */
    public ViewGroup inflateWithCheckAdShow() {
        return inflateWithCheckAdShow(true);
    }

    /**
     * True only when the constructor finished inflating and looking up every view without an
     * exception.
     */
    public boolean isInflateLayout() {
        return mInflateLayout;
    }
}
