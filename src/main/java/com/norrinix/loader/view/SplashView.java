/*
 * Shows a splash ad inside a container the host app supplies, and reports its lifecycle to a
 * SplashViewListener. Builder gathers the container, listener, timeout and size, and build()
 * copies them into a new SplashView. create() registers a native policy, a normal policy and a
 * splash policy under one timeout policy, then requests one ad. The first callback from any of
 * them sets mHasResponse, and later responses are ignored. Normal ads are drawn by
 * createReaperSplashView with an image or a video, a skip countdown and an optional cover view.
 * Skip, countdown end and several failure paths clear IS_SPLASH and call release(), which drops
 * the shared references.
 */
package com.norrinix.loader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import com.norrinix.AdData;
import com.norrinix.AdEventManager;
import com.norrinix.AdLogoParams;
import com.norrinix.AdShowStrategy;
import com.norrinix.AdSlotConfig;
import com.norrinix.AdSense;
import com.norrinix.ContainerBinder;
import com.norrinix.DelayedRunner;
import com.norrinix.DislikeDialog;
import com.norrinix.DislikeEvent;
import com.norrinix.DisplayUtils;
import com.norrinix.ErrorReport;
import com.norrinix.ErrorReporter;
import com.norrinix.ImageLoadListener;
import com.norrinix.ImageLoader;
import com.norrinix.PreferenceUtils;
import com.norrinix.Preconditions;
import com.norrinix.ReaperLog;
import com.norrinix.SkipConfigParser;
import com.norrinix.ThreadUtils;
import com.norrinix.common.Device;
import com.norrinix.loader.AdInfo;
import com.norrinix.loader.AdRequester;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.R;
import com.norrinix.loader.ReaperSplashManager;
import com.norrinix.loader.factory.AdRequestPolicyFactory;
import com.norrinix.loader.listener.AdListener;
import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.listener.NativeAdListener;
import com.norrinix.loader.listener.NegativeFeedbackInterface;
import com.norrinix.loader.listener.NormalAdListener;
import com.norrinix.loader.listener.SplashAdListener;
import com.norrinix.loader.listener.SplashViewListener;
import com.norrinix.loader.policy.NativePolicy;
import com.norrinix.loader.policy.SplashNormalPolicy;
import com.norrinix.loader.policy.SplashPolicy;
import com.norrinix.loader.policy.SplashWithTimeOutPolicy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * Most state is public and shared between the anonymous listeners created in create() and the
 * view-building methods. Builder.build fills it; release() nulls it.
 */
public class SplashView extends AdView {
    public static final String TAG = "SplashView";

    /**
     * Host container copied from the builder. Views are rendered only while it is non-null, and
     * release() sets it to null.
     */
    public ViewGroup mContainer;
    /**
     * Host callbacks. Every call site checks for null, so once release() clears it, late policy or
     * media callbacks are silently dropped.
     */
    public SplashViewListener mListener;
    /**
     * Seconds, as the create() log shows. It is the countdown length for image and native ads, and
     * it is also passed to the splash policy builder.
     */
    public int skipTime;
    /**
     * Milliseconds, handed to SplashWithTimeOutPolicy.setTimeOut. It stays 0 if the builder's
     * setTimeout was never called.
     */
    public long timeout;
    public static final int WHAT_SKIP_TIME = 1;
    /**
     * Built in create() and passed to checkSplashViewValid by both render paths. Those paths run
     * only after requestAd, so it is already assigned when they use it.
     */
    public SplashPolicy mSplashPolicy;

    /**
     * Set only by the timeout policy's onFailed. Once true, the forwarding callbacks that check it
     * stop reaching the host, so a late ad cannot show after a timeout failure.
     */
    public boolean mAdFailed;
    /**
     * First-response latch shared by every request listener. Whichever success or failure arrives
     * first wins, and it is never reset in this class.
     */
    public boolean mHasResponse;

    public VideoView videoPlayer;
    /**
     * Posts the delayed skip-countdown start and the video resume on the main thread. It is null
     * after release(), so those posts depend on release() not having run yet.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts true, so a video begins silent until the mute button is tapped.
     */
    public boolean isMute = true;
    /**
     * Count handed to the skip view before its countdown starts. For a video it is the video
     * duration, for an image it is skipTime, and for a native ad it comes from getSkipTime().
     */
    public int mDelayTime = 0; //跳过按钮倒计时
    public boolean isVideoTest; //开屏视频测试
    public boolean isGifTest; //开屏GIF图片测试
    /**
     * Static flag: true from create() until a skip, a dismiss or certain failures. Because it is
     * static, it is shared by every SplashView instance.
     */
    public static boolean IS_SPLASH = false;//是否还在开屏
    public SplashSkipViewGroup splashSkipViewGroup;
    /**
     * Last touch-down and touch-up positions in view pixels. They are forwarded with clicks and
     * shakes, and stay 0 if no touch was recorded.
     */
    public int downX, downY, upX, upY;
    /**
     * Pixel height from the builder. It goes to both policy builders and to the cover view as the
     * ad container height.
     */
    public int adViewHeight;
    public int adViewWidth;
    public int floatIconRes;//浮动图标资源id
    /**
     * Preference key under which Builder stores the container's measured height in pixels.
     */
    public static String KEY_SPLASH_CONTAINER_HEIGHT = "splash_container_height";
    public AdSourceView adSourceView;
    /**
     * True when the native ad's name equals a fixed string and its content type is 4. It enables
     * the delayed video resume after a native click.
     */
    public boolean isGdtVideoAd;
    public Builder mBuilder;
    /**
     * Captured in onPrepared and null until then, which makes applyMuteState a no-op before the
     * video is ready.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Renders a normal-policy ad using only the first AdInfo. It returns without showing anything
     * if the activity is null or the list is null or empty. The steps are: pick the slot config,
     * validate the splash, inflate and wire the ad view, choose image or video, then attach the
     * skip view and the cover view.
     */
    private void createReaperSplashView(Activity activity, final List<AdInfo> adInfos) {

        ReaperLog.logDebugWithTag(TAG, "createReaperSplashView. start");
        if(activity == null) {
            ReaperLog.logDebugWithTag(TAG, "createReaperSplashView. mActivity is null");
            return;
        }

        if (adInfos == null || adInfos.isEmpty()) {
            ReaperLog.logDebugWithTag(TAG, "createReaperSplashView. adInfo is empty");
            return;
        }

        final AdInfo adinfo = adInfos.get(0);
        ReaperLog.logDebugWithTag(TAG, "createReaperSplashView. " + adinfo.toString());
        // Action type 2 selects the download variant of the slot config. If no config comes back,
        // adPosId stays the empty string for the validity check.
        boolean isDownloadAction = (adinfo.getActionType() == 2);
        AdSense adSense = adinfo.getAdSense();
        final AdSlotConfig slotConfig = adSense.getSlotConfig(isDownloadAction);
        String adPosId = "";
        if (slotConfig != null) {
            adPosId = slotConfig.getSlotId();
        }

        //判断开屏视图是否处于有效状态
        ReaperSplashManager.getInstance().checkSplashViewValid(activity,mSplashPolicy,adPosId,adinfo);

        //获取要填充的布局
        final View adView = LayoutInflater.from(activity).inflate(R.layout.reaper_layout_splash_view, null, false);
        // Returning false leaves the event unconsumed, so the click listener still fires. The
        // recorded coordinates are what onAdClicked receives.
        adView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = (int) event.getX();
                    upY = (int) event.getY();
                }
                return false;
            }
        });
        // The host's onSplashAdClick runs before the click is reported to the AdInfo, and the
        // analytics helper is notified last.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SplashView.this.mListener != null) {
                    ReaperLog.logDebugWithTag(TAG, "createReaperSplashView. onSplashAdClick");
                    SplashView.this.mListener.onSplashAdClick();
                }
                adinfo.onAdClicked(null, adView, downX, downY, upX, upY);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }


        });

        // Fills the source label from the ad. Its negative-feedback hook opens a dislike dialog
        // with the default options, and the chosen option's text is dispatched as a DislikeEvent
        // built from the ad's params.
        adSourceView = adView.findViewById(R.id.layout_ad_source_view);
        adSourceView.inflate(adinfo);
        adSourceView.setNegativeFeedbackInterface(new NegativeFeedbackInterface() {
            @Override
            public void negativeFeedback() {
                if(activity != null){
                    ReaperLog.logDebugWithTag(TAG, "checkNeedCreateCallback negativeFeedback showDislikeDialog");
                    new DislikeDialog(activity, DislikeDialog.getDefaultOptions(), new DislikeDialog.DislikeCallback() {
                        @Override
                        public void click(DislikeDialog.DislikeOption option){
                            ReaperLog.logDebugWithTag(TAG, "checkNeedCreateCallback negativeFeedback showDislikeDialog click: "+ option.getContent());
                            AdData adData = new AdData(adinfo.getParams());
                            AdEventManager.getInstance().dispatchDislike(activity, new DislikeEvent(adData, option.getContent()));
                        }
                    }).show();
                }else{
                    ReaperLog.logDebugWithTag(TAG, "checkNeedCreateCallback negativeFeedback rootActivity is null, can not show dialog");
                }
            }
        });

        // Tapping flips isMute and pushes the new volume to the player if it is already prepared.
        // The icon is then swapped to match the new state.
        final ImageView muteBtn = (ImageView)adView.findViewById(R.id.id_mute_btn);
        muteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReaperLog.logDebugWithTag(TAG, "createReaperSplashView. click mute button, isMute = " + isMute);
                // The icon and this flag change here, and the mute state is passed to the
                // prepared video player.
                isMute = !isMute;
                applyMuteState();
                if (isMute){
                    muteBtn.setImageResource(R.drawable.reaper_ic_qs_mute_mode);
                }else{
                    muteBtn.setImageResource(R.drawable.reaper_ic_qs_ring_mode);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Wrapper that fills its parent and holds the ad view, the skip view and the cover view in
        // that order. Later children draw on top.
        final FrameLayout layout = new FrameLayout(activity);
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Clearing the container first ensures only this splash is shown, even if the container
        // held earlier content.
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.addView(layout);
            ViewGroup.LayoutParams containerParams = mContainer.getLayoutParams();
            if (containerParams != null) {
                ReaperLog.logDebugWithTag(TAG, "createReaperSplashView. container layout params: " +
                        "width = " + containerParams.width + ", height = " + containerParams.height);
            } else {
                ReaperLog.logDebugWithTag(TAG, "createReaperSplashView. container layout params is null.");
            }

            layout.addView(adView);
            ImageView splashImageView = adView.findViewById(R.id.id_splash_image);
            videoPlayer = adView.findViewById(R.id.id_video_player);
            View videoPlayerLayout = adView.findViewById(R.id.id_video_layout);
            String videoUrl = adinfo.getVideoUrl();
            // Video duration becomes the countdown. In video test mode both the count and the URL
            // are replaced with fixed test values.
            mDelayTime = adinfo.getVideoDuration();
            if (isVideoTest) {
                mDelayTime = 180;
                videoUrl = "http://video.example/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4";
            }
            ReaperLog.logDebugWithTag(TAG, "createReaperSplashView. videoUrl: " + videoUrl);
            // onSplashAdPresent fires as soon as the view is attached, before any media loads.
            // onSplashAdShow comes later, from the image or video callbacks.
            if (mListener != null) {
                mListener.onSplashAdPresent();
            }
            // An empty URL selects the image path, and the countdown falls back to skipTime; for
            // example, with skipTime 5 the skip button counts 5. Otherwise the video layout is
            // shown and the count stays at the video duration.
            if (TextUtils.isEmpty(videoUrl)) {
                mDelayTime = skipTime;
                splashImageView.setVisibility(View.VISIBLE);
                videoPlayerLayout.setVisibility(View.GONE);
                showImageView(adinfo, splashImageView);
            } else {
                splashImageView.setVisibility(View.GONE);
                videoPlayerLayout.setVisibility(View.VISIBLE);
                showVideoPlayer(adinfo, videoUrl);
            }
        } else {
            ReaperLog.logDebugWithTag(TAG, "createReaperSplashView. mContainer is null");
        }

        //skipView
        View skipView = setSkipView(activity, adinfo, slotConfig, layout);

        // Cover view placement depends on the ad sense's show strategy. skipView may be null if no
        // skip group could be created.
        setSplashCoverView(activity, adSense.getShowStrategy(), skipView, layout,adinfo,adView);
    }

    /**
     * 初始化SkipView
     *
     * @param activity      Activity实体类
     * @param adInfo  广告实体类
     * @param container      开屏容器
     */
    private View setSkipView(final Activity activity, final AdInfo adInfo, AdSlotConfig slotConfig, View container) {
        // Position, size and countdown visibility are resolved by SkipConfigParser from the slot
        // config together with the ad's own values.
        String skipButtonPos = SkipConfigParser.parseSkipBtnPos(slotConfig, adInfo.getSkipBtnPos());
        String skipBtnSize = SkipConfigParser.parseSkipBtnSize(slotConfig, adInfo.getSkipBtnSize());
        boolean isShowCountDown = SkipConfigParser.parseSkipCountDown(slotConfig, adInfo.getSkipCountDown());
        // A null group means there is no skip button, and no countdown is started here, so nothing
        // in this method will dismiss the splash.
        splashSkipViewGroup = SplashSkipViewGroup.get(activity, skipButtonPos, skipBtnSize);
        if (splashSkipViewGroup == null) {
            return null;
        }

        splashSkipViewGroup.initParams(adInfo, isShowCountDown);
        splashSkipViewGroup.setContainerViewParams(container);
        // A skip tap clears IS_SPLASH, reports onJumpClicked, then releases this view.
        splashSkipViewGroup.setSkipViewClickListener(new SplashSkipViewGroup.SkipViewClickListener() {
            @Override
            public void onSkipViewClicked() {
                IS_SPLASH = false;
                if (SplashView.this.mListener != null) {
                    ReaperLog.logDebugWithTag(TAG, "createReaperSplashView. click skip view, onJumpClicked");
                    SplashView.this.mListener.onJumpClicked();
                }
                release();
            }
        });
        // The count must be set before the countdown begins. Both callers assign mDelayTime just
        // before calling this method.
        splashSkipViewGroup.setCountNum(mDelayTime);
        // The button appears and starts counting 100 ms later on mHandler. When the count runs
        // out, the host gets onSplashAdDismiss and the view is released.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                splashSkipViewGroup.setSkipViewVisible(true);
                splashSkipViewGroup.beginCountDown(new SplashSkipViewGroup.SkipCountDownListener() {
                    @Override
                    public void onAdTimeOver() {
                        IS_SPLASH = false;
                        if (SplashView.this.mListener != null) {
                            SplashView.this.mListener.onSplashAdDismiss();
                        }
                        release();
                    }
                });
            }
        }, 100);
        // Returned as a plain View so the cover view can bind to it.
        return splashSkipViewGroup;
    }

    /**
     * Releases the builder, then the splash policy's view, then clears context, container, count,
     * handler and listener. Any callback after this finds a null listener and reports nothing.
     */
    private void release() {
        ReaperLog.logDebugWithTag(TAG, "release SplashView");

        if (mBuilder != null) {
            mBuilder.release();
            mBuilder = null;
        }

        if (mSplashPolicy != null) {
            mSplashPolicy.releaseView();
            mSplashPolicy = null;
        }

        mContext = null;
        mContainer = null;
        mDelayTime = 0;
        mHandler = null;
        mListener = null;
    }

    /**
     * Maps the mute flag to volume 0 or 1 on both channels. MediaPlayer throws
     * IllegalStateException in invalid states, which is caught and only logged.
     */
    private void applyMuteState() {
        if (mMediaPlayer == null) {
            return;
        }
        float volume = isMute ? 0f : 1f;
        try {
            mMediaPlayer.setVolume(volume, volume);
        } catch (IllegalStateException e) {
            ReaperLog.logDebugWithTag(TAG, "applyMuteState. player not available");
        }
    }

    /**
     * Adds a shake-enabled cover over the splash when the show strategy is effective. A shake is
     * treated as an ad click.
     */
    private void setSplashCoverView(final Activity activity, AdShowStrategy showStrategy, final View skipView, final ViewGroup layout,
                                    final AdInfo adInfo,final View adView) {

        // A debug system property replaces any server strategy with a fixed local one, so the
        // cover can be exercised without server data.
        if (Device.getSystemProperty("debug.reaper.open_style_shake", "false").equals("true")) {
            showStrategy = new AdShowStrategy();
            showStrategy.version = "1.2";
            showStrategy.styleId ="4";
            showStrategy.showType ="SHOW";
        }
        // With no strategy, or one that is not effective, no cover is added.
        if (showStrategy == null || !showStrategy.isEffective()) {
            return;
        }

        // The cover is sized from adViewHeight and bound to the wrapper and the skip view. It is
        // added after them, so it draws above both.
        SplashCoverView remindPage = new SplashCoverView(activity);
        remindPage.setAdContainerHeight(adViewHeight);
        remindPage.bindView(layout,skipView,showStrategy);
        layout.addView(remindPage);
        // Shake handling mirrors a tap: host onSplashAdClick, then onAdClicked with the last
        // recorded touch coordinates, which are 0 if there was no touch.
        remindPage.setSplashCoverViewShakeListener(new SplashCoverView.SplashCoverViewShakeListener() {
            @Override
            public void shaking() {
                ReaperLog.logDebugWithTag(TAG, "setSplashCoverView. shaking to onSplashAdClick");
                if (SplashView.this.mListener != null) {
                    SplashView.this.mListener.onSplashAdClick();
                }
                adInfo.onAdClicked(null, adView, downX, downY, upX, upY);
            }
        });

    }

    /**
     * Loads the ad image into the view through ImageLoader, preferring a cached local file.
     * Success reports a show; failure reports a splash failure and releases this view.
     */
    private void showImageView(final AdInfo adinfo, final ImageView imageView) {
        ReaperLog.logDebugWithTag(TAG, "showImageView. " + adinfo);

        final File imageFile = adinfo.getImgFile();
        ImageLoadListener<Drawable> listerner = new ImageLoadListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                ReaperLog.logDebugWithTag(TAG, "load image failed when show image view.");
                if (SplashView.this.mListener != null) {
                    // A failed image load is reported as a splash failure to mListener. The view
                    // is then released, so the countdown reports nothing further.
                    SplashView.this.mListener.onSplashAdFailed("resource load fail!");
                }
                IS_SPLASH = false;
                release();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                ReaperLog.logDebugWithTag(TAG, "load image success when show image view.");
                if (SplashView.this.mListener != null) {
                    SplashView.this.mListener.onSplashAdShow();
                }
                // The AdInfo learns of the show only after the host callback, and with the image
                // view as the shown view.
                adinfo.onAdShow(imageView);

                return false;
            }
        };

        // The local file is used only when it exists and GIF testing is off. Otherwise the image
        // is fetched from its URL.
        if (!isGifTest && imageFile != null && imageFile.exists()) {
            //本地加载
            ReaperLog.logDebugWithTag(TAG, "showImageView. imageFile is not null and exists.");

            ImageLoader.with(mContext)
                    .load(imageFile)
                    .listener(listerner)
                    .into(imageView);
        } else {
            //网络加载
            String imageUrl = adinfo.getImgUrl();

            // GIF test mode replaces the ad's URL with a fixed test image.
            if (isGifTest) {
                imageUrl = "http://img.zcool.cn/community/01af3f59a55246a801211d2538f0f8.gif";
            }

            ReaperLog.logDebugWithTag(TAG, "showImageView. load image from url: " + imageUrl);

            ImageLoader.with(mContext)
                    .load(imageUrl)
                    .listener(listerner)
                    .into(imageView);
        }
    }

    /**
     * Plays the ad video from its URL. Mute is applied and playback starts only when the player is
     * prepared. Completion reports a dismiss but does not release; release comes from the
     * countdown or a skip.
     */
    private void showVideoPlayer(final AdInfo adinfo, String videoUrl) {
        ReaperLog.logDebugWithTag(TAG, "showVideoPlayer. " + adinfo);
        videoPlayer.setVideoURI(Uri.parse(videoUrl));
        // The player is captured before applyMuteState so the first audible frame already honours
        // isMute. The show is reported to the AdInfo, then to the host.
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ReaperLog.logDebugWithTag(TAG, "showVideoPlayer. onPrepared");
                mMediaPlayer = mp;
                applyMuteState();
                mp.start();
                adinfo.onAdShow(videoPlayer);
                if (SplashView.this.mListener != null) {
                    SplashView.this.mListener.onSplashAdShow();
                }
            }
        });

        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ReaperLog.logDebugWithTag(TAG, "showVideoPlayer. onCompletion");
                if (SplashView.this.mListener != null) {
                    SplashView.this.mListener.onSplashAdDismiss();
                }
            }
        });
    }

    /**
     * Private, so instances come only from Builder.build. The builder is kept so release() can
     * clear it.
     */
    private SplashView(Context context, Builder builder) {
        super(context);
        mBuilder = builder;
    }

    /**
     * Starts a splash request: reads the debug flags, builds the three request policies under one
     * timeout policy, and asks for one ad. Each listener is guarded by mHasResponse.
     */
    @Override
    public void create(final Activity activity) {
        super.create(activity);

        // When this debug property is set, the auto-skip test runs instead of an ad request. It
        // returns before IS_SPLASH is set.
        String csjAppSkipTest = Device.getSystemProperty("debug.reaper.appskiptest", "false");
        if ("true".equalsIgnoreCase(csjAppSkipTest)) {
            //测试是否有APP会跳过开屏
            testIfAppHasSkip(activity);
            return;
        }

        ReaperLog.logDebugWithTag(TAG, "create. start");
        IS_SPLASH = true;
        // 测试视频广告
        isVideoTest = "true".equalsIgnoreCase(Device.
                getSystemProperty("debug.reaper.video.test", "false"));
        // Both test flags are re-read from system properties on every create().
        isGifTest = "true".equalsIgnoreCase(Device.
                getSystemProperty("debug.reaper.gif.test", "false"));

        ReaperLog.logDebugWithTag(TAG, "create. skipTime: " + skipTime + "s, timeout:" + timeout
                + "ms, isVideoTest: " + isVideoTest + ", isGifTest:" + isGifTest);
        // The requester is looked up by this view's position id on the API object held by the base
        // class.
        AdRequester adRequester = mReaperApi.getAdRequester(mPosId);
        // Only the timeout policy's failure marks mAdFailed and releases the view. IS_SPLASH is
        // cleared even when this failure arrives after another response and is otherwise ignored.
        SplashWithTimeOutPolicy policy = new SplashWithTimeOutPolicy(new AdListener() {
            @Override
            public void onFailed(String id, String message) {
                ReaperLog.logDebugWithTag(TAG, "onFailed. requestId:" + id + ", errMsg:" + message);
                IS_SPLASH = false;
                if (mHasResponse) {
                    ReaperLog.logDebugWithTag(TAG, "onFailed, already has response, ignore");
                    return;
                }
                mHasResponse = true;
                mAdFailed = true;

                if (mListener != null) {
                    mListener.onSplashAdFailed(message);
                }
                release();
            }
        });
        // Native path: the first load wins, and rendering is posted through ThreadUtils. Click and
        // show are forwarded unless mAdFailed. Failure is reported without a release.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdLoadedNative(final List<NativeAdCallBack> nativeAdCallBackList) {
                ReaperLog.logDebugWithTag(TAG, "NativePolicy.onAdLoadedNative. " + " nativeAdCallBackList:" + nativeAdCallBackList);
                if (mHasResponse) {
                    ReaperLog.logDebugWithTag(TAG, "NativePolicy.onAdLoadedNative, already has response, ignore");
                    return;
                }
                mHasResponse = true;
                // Rendering runs in a posted task; the listener itself only sets the latch.
                ThreadUtils.post(new ThreadUtils.DelayedTask() {
                    @Override
                    public void run() {
                        //复用SplashListener
                        if (mListener != null) {
                            mListener.onSplashAdPresent();
                        }
                        // With no container, nothing is rendered, but onSplashAdPresent has
                        // already been sent.
                        if (mContainer != null) {
                            final FrameLayout layout = new FrameLayout(activity);
                            layout.setLayoutParams(new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));

                            mContainer.removeAllViews();
                            mContainer.addView(layout);
                            // The binder maps the native layout onto the same view ids the normal
                            // layout uses.
                            NativeViewBinder binder = new NativeViewBinder()
                                    .setLayoutId(R.layout.reaper_layout_splash_view_native)
                                    .setMainImageView(R.id.id_splash_image)
                                    .setVideoView(R.id.id_video_layout)
                                    .setAdSourceView(R.id.layout_ad_source_view);

                            // Only the first callback in the list is rendered.
                            NativeAdCallBack nativeAdCallBack = nativeAdCallBackList.get(0);
                            final AdInfo adInfo = (AdInfo) nativeAdCallBack.getAdInfo();
                            AdSense adSense = adInfo.getAdSense();
                            AdShowStrategy showStrategy = adSense.getShowStrategy();
                            // The ad logo sits at the bottom-right with 5 dp margins on the bottom
                            // and right.
                            FrameLayout.LayoutParams layoutParams = AdLogoParams.create(mContext);
                            layoutParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;
                            layoutParams.bottomMargin = DisplayUtils.dipToPx(mContext,5f);
                            layoutParams.rightMargin = DisplayUtils.dipToPx(mContext,5f);
                            binder.setGdtAdLogoParams(layoutParams);
                            // With an effective show strategy the cover view will be added, and
                            // this flag is set to false on the callback, using the method name as
                            // it stands.
                            if (showStrategy != null && showStrategy.isEffective()) {
                                nativeAdCallBack.setGoneReaperAdFlagWithGdtAd(false);
                            }
                            // renderAdView may return null. The skip view and the cover view are
                            // still attached to the empty wrapper in that case.
                            final View adView = nativeAdCallBack.renderAdView(activity, binder, null);
                            if (adView != null) {
                                // The rendered ad fills the wrapper layout in width and height.
                                layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            }
                            isGdtVideoAd = "guangdiantong".equals(nativeAdCallBack.getAdInfo().getAdName()) && nativeAdCallBack.getAdInfo().getContentType() == 4;

                            boolean isDownloadAction = (adInfo.getActionType() == 2);
                            final AdSlotConfig slotConfig = adSense.getSlotConfig(isDownloadAction);
                            String adPosId = "";
                            if (slotConfig != null) {
                                adPosId = slotConfig.getSlotId();
                            }
                            //判断开屏视图是否处于有效状态
                            ReaperSplashManager.getInstance().checkSplashViewValid(activity,mSplashPolicy,adPosId,adInfo);
                            //skipView
                            mDelayTime = getSkipTime();
                            // The countdown count comes from skipTime, assigned just before this
                            // call on the line above.
                            View skipView = setSkipView(activity, adInfo, slotConfig, layout);
                            setSplashCoverView(activity, showStrategy, skipView, layout,adInfo,adView);
                        }
                    }
                });
            }

            @Override
            public void onNativeAdClick(NativeAdCallBack nativeAdCallBack) {
                // For flagged video ads, resumeVideo is retried after 1000 ms on mHandler, and any
                // error from it is swallowed. The host click is forwarded only while the ad has
                // not failed.
                ReaperLog.logDebugWithTag(TAG, "NativePolicy.onNativeAdClick. isAdFailed: " + mAdFailed);
                if (mListener != null && !mAdFailed) {
                    mListener.onSplashAdClick();
                }
                if(isGdtVideoAd && mHandler != null){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if(nativeAdCallBack != null){
                                    nativeAdCallBack.resumeVideo();
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    },1000);
                }
            }

            // Dismissal of a native ad is only logged; the splash itself ends through the skip
            // countdown.
            @Override
            public void onNativeAdDismiss(NativeAdCallBack nativeAdCallBack) {
                ReaperLog.logDebugWithTag(TAG, "NativePolicy.onNativeAdDismiss. isAdFailed: " + mAdFailed);
            }

            @Override
            public void onNativeAdShow(NativeAdCallBack nativeAdCallBack) {
                ReaperLog.logDebugWithTag(TAG, "NativePolicy.onNativeAdShow. isAdFailed: " + mAdFailed);
                if (mListener != null && !mAdFailed) {
                    mListener.onSplashAdShow();
                }
            }

            // Unlike the timeout failure, this path neither releases the view nor clears IS_SPLASH
            // or sets mAdFailed.
            @Override
            public void onFailed(String id, String message) {
                ReaperLog.logDebugWithTag(TAG, "NativePolicy.onFailed. requestId:" + id + ", errMsg:" + message);
                if (mHasResponse) {
                    ReaperLog.logDebugWithTag(TAG, "NativePolicy onFailed, already has response, ignore");
                    return;
                }
                mHasResponse = true;
                if (mListener != null) {
                    mListener.onSplashAdFailed(message);
                }
            }
        };

        NativePolicy.Builder nativePolicyBuilder = new NativePolicy.Builder();
        nativePolicyBuilder.setListener(nativeAdListener);
        // Normal path: a success with the latch still open posts createReaperSplashView with the
        // received list.
        NormalAdListener normalAdListener = new NormalAdListener() {
            @Override
            public void onFailed(String id, String message) {
                ReaperLog.logDebugWithTag(TAG, "NormalPolicy.onFailed. requestId:" + id + ", errMsg:" + message);
                if (mHasResponse) {
                    ReaperLog.logDebugWithTag(TAG, "NormalAdListener onFailed, already has response, ignore");
                    return;
                }
                // The failure is reported only if no other response came first, and nothing is
                // released here.
                mHasResponse = true;
                if (mListener != null) {
                    mListener.onSplashAdFailed(message);
                }
            }

            @Override
            public void onSuccess(final String id, final List<AdInfo> adInfos) {
                ReaperLog.logDebugWithTag(TAG, "NormalPolicy.onSuccess. requestId:" + id + ", adInfos:" + adInfos);
                if (mHasResponse) {
                    ReaperLog.logDebugWithTag(TAG, "NormalAdListener onSuccess, already has response, ignore");
                    return;
                }
                mHasResponse = true;

                // View creation is posted rather than run inside the listener.
                ThreadUtils.post(new ThreadUtils.DelayedTask() {
                    @Override
                    public void run() {
                        createReaperSplashView(activity, adInfos);
                    }
                });
            }
        };
        // The normal policy gets the same width, height and float icon as the splash policy.
        SplashNormalPolicy.Builder policyBuilder = new SplashNormalPolicy.Builder();
        policyBuilder.setViewWidth(adViewWidth);
        policyBuilder.setViewHeight(adViewHeight);
        policyBuilder.setFloatIconRes(floatIconRes);
        policyBuilder.setListener(normalAdListener);


        // The splash policy builder comes from the factory, is bound to the container, and its
        // callbacks are forwarded to the host.
        SplashPolicy.Builder splashPolicyBuilder = AdRequestPolicyFactory.createSplashPolicyBuilder();
        splashPolicyBuilder.setViewWidth(adViewWidth);
        splashPolicyBuilder.setViewHeight(adViewHeight);
        splashPolicyBuilder.setFloatIconRes(floatIconRes);

        splashPolicyBuilder.setAdContainer(mContainer)
            .setListener(new SplashAdListener() {
                @Override
                public void onAdInfo(final JSONObject adInfo) {
                    ReaperLog.logDebugWithTag(TAG, "SplashPolicy.onAdInfo. adInfo: " + adInfo);
                    if (mListener != null) {
                        if (mHasResponse) {
                            ReaperLog.logDebugWithTag(TAG, "SplashAdListener onAdInfo, already has response, ignore");
                            return;
                        }

                        mHasResponse = true;
                        mListener.onAdInfo(adInfo);
                    }
                }

                @Override
                public void onFailed(String id, String message) {
                    ReaperLog.logDebugWithTag(TAG, "SplashPolicy.onFailed. errMsg: " + message);
                    if (mHasResponse) {
                        ReaperLog.logDebugWithTag(TAG, "SplashAdListener onFailed, already has response, ignore");
                        return;
                    }

                    mHasResponse = true;
                    if (mListener != null) {
                        mListener.onSplashAdFailed(message);
                    }
                }

                @Override
                public void onJumpClicked() {
                    IS_SPLASH = false;
                    ReaperLog.logDebugWithTag(TAG, "SplashPolicy.onJumpClicked. isAdFailed: " + mAdFailed);
                    if (mListener != null && !mAdFailed) {
                        mListener.onJumpClicked();
                    }
                    release();
                }

                @Override
                public void onSplashAdClick() {
                    ReaperLog.logDebugWithTag(TAG, "SplashPolicy.onSplashAdClick. isAdFailed: " + mAdFailed);
                    if (mListener != null && !mAdFailed) {
                        mListener.onSplashAdClick();
                    }
                }

                @Override
                public void onSplashAdDismiss() {
                    IS_SPLASH = false;
                    ReaperLog.logDebugWithTag(TAG, "SplashPolicy.onSplashAdDismiss. isAdFailed: " + mAdFailed);
                    ThreadUtils.postDelayed(new ThreadUtils.DelayedTask() {
                        @Override
                        public void run() {
                            if (mListener != null && !mAdFailed) {
                                mListener.onSplashAdDismiss();
                            }
                            release();
                        }
                    },200);

                }

                @Override
                public void onSplashAdPresent() {
                    ReaperLog.logDebugWithTag(TAG, "SplashPolicy.onAdPresent. isAdFailed: " + mAdFailed);
                    if (mListener != null && !mAdFailed) {
                        mListener.onSplashAdPresent();
                    }

                }

                @Override
                public void onSplashAdShow() {
                    ReaperLog.logDebugWithTag(TAG, "SplashPolicy.onSplashAdShow. isAdFailed: " + mAdFailed);
                    if (mListener != null && !mAdFailed) {
                        mListener.onSplashAdShow();
                    }
                }
            });

        // Native, normal and splash policies are added in that order, and the splash policy is
        // stored in mSplashPolicy as it is built with skipTime. The timeout is set before
        // requestAd asks for 1 ad.
        policy.addRequestPolicy(nativePolicyBuilder.build());
        policy.addRequestPolicy(policyBuilder.build());
        policy.addRequestPolicy(mSplashPolicy = (SplashPolicy) splashPolicyBuilder.setSkipTime(skipTime).build());
        policy.setTimeOut(timeout);
        adRequester.setAdRequestPolicy(policy);
        adRequester.requestAd(activity, 1);
    }

    /**
     * 测试是否有APP会跳过开屏
     */
    private void testIfAppHasSkip(final Activity activity) {
        ReaperLog.logErrorWithTag(TAG, "testIfAppHasSkip()");
        DelayedRunner.post(new Runnable() {
            @Override
            public void run() {
                boolean hasSkip = false;
                long costTime = 0;
                long start = System.currentTimeMillis();
                // Polls 14 times at 500 ms intervals, about 7 seconds in all. Finishing, a null
                // activity or lost window focus counts as a skip.
                for (int i = 0; i < 14; i++) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (activity == null || activity.isFinishing() || !activity.hasWindowFocus()) {
                        hasSkip = true;
                        costTime = System.currentTimeMillis() - start;
                        ReaperLog.logErrorWithTag(TAG, "Splash Activity has finish time = " + costTime);
                        break;
                    } else {
                        ReaperLog.logErrorWithTag(TAG, "Splash Activity still alive...");
                    }
                }

                // A detected skip keeps the elapsed time in milliseconds; otherwise 7 is used, the
                // length of the polling window in seconds.
                if (!hasSkip) {
                    costTime = 7;
                }

                logTestResult(hasSkip, costTime);
            }
        });
    }

    /**
     * Chooses the detected or not-detected message and logs it. The toast and the host failure are
     * posted through ThreadUtils. Both the ErrorReport and its JSON extra carry code 1000100 with
     * the same message.
     */
    private void logTestResult(boolean hasSkip, final long costTime) {
        try {
            String msg = "未检测到应用开屏会自动跳过, 测试时间 " + costTime + "秒";

            if (hasSkip) {
                msg = "检测到应用开屏会自动跳过，请反馈给开发确认, 测试时间 " + costTime + "秒";
            }

            ReaperLog.logErrorWithTag(TAG, msg);

            final String finalMsg = msg;
            ThreadUtils.post(new ThreadUtils.DelayedTask() {
                @Override
                public void run() {
                    Toast.makeText(mContext, finalMsg, Toast.LENGTH_LONG).show();
                    if (mListener != null) {
                        mListener.onSplashAdFailed(finalMsg);
                    }
                }
            });

            // Report msg
            ErrorReport report = new ErrorReport();
            report.setPosId(mPosId);
            report.setTitle("开屏自动跳过测试" + System.currentTimeMillis());
            report.setErrorInfo("1000100", msg);

            // The extra payload nests these fields under a top-level MainInfo key. JSONObject.put
            // can throw JSONException, which the outer catch swallows along with any other error.
            JSONObject mainInfo = new JSONObject();
            mainInfo.put("ErrCode", "1000100");
            mainInfo.put("ErrMsg", msg);
            mainInfo.put("Source", "开屏测试");
            mainInfo.put("AdType", "开屏测试");
            mainInfo.put("Suggest", msg);

            // top level JSON object
            JSONObject ext = new JSONObject();
            ext.put("MainInfo", mainInfo);
            ErrorReporter.report(mContext, report, ext.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the seconds copied from the builder, used as the native ad countdown.
     */
    public int getSkipTime() {
        return skipTime;
    }

    /**
     * Collects splash settings. build() copies them into a SplashView and registers a one-shot
     * layout listener that records the container height and later clears this builder.
     */
    public static class Builder extends AdView.Builder {
        /**
         * Seconds; setSkipTime always writes this value back regardless of its argument.
         */
        public static final int DEFAULT_SKIP_TIME = 5;
        public ViewGroup container;
        public SplashViewListener listener;
        public int skipTime = DEFAULT_SKIP_TIME;
        public long timeout;
        public int adViewWidth;
        public int adViewHeight;
        public int floatIconRes;
        /**
         * Set at the end of build(); tryRelease waits for it before clearing this builder.
         */
        public boolean isBuild;

        public Builder(Context context) {
            super(context);
        }

        /**
         * 设置广告容器View
         *
         * @param container 广告容器视图，必填
         */
        public void setContainer(ViewGroup container) {
            // Throws if container is null; build() checks again in case this was never called.
            Preconditions.checkNotNull(container, "container不能为null");
            this.container = container;
        }

        /**
         * 设置开屏广告事件监听器
         *
         * @param listener listener，必填
         */
        public void setListener(SplashViewListener listener) {
            Preconditions.checkNotNull(listener, "listener不能为null");
            this.listener = listener;
        }

        /**
         * 开屏超时时间，单位ms,必须大于0
         *
         * @param timeout 开屏超时时间
         */
        public void setTimeout(long timeout) {
            // Rejects zero or negative values. If never called, timeout stays 0 when copied into
            // the view.
            Preconditions.checkArgument(timeout > 0, "timeout必须大于0");
            this.timeout = timeout;
        }

        /**
         * 自定义开屏广告容器的宽度
         *
         * @param adViewWidth 广告容器宽度，单位px
         */
        public void setAdViewWidth(int adViewWidth) {
            this.adViewWidth = adViewWidth;
        }

        /**
         * 自定义开屏广告容器的高度
         *
         * @param adViewHeight 广告容器高度，单位px
         */
        public void setAdViewHeight(int adViewHeight) {
            this.adViewHeight = adViewHeight;
        }

        /**
         * 设置浮动图标资源id
         */
        public void setFloatIconRes(int floatIconRes) {
            this.floatIconRes = floatIconRes;
        }

        /**
         * 设置开屏广告的默认显示时间
         * @deprecated 该字段不生效，始终使用默认值
         */
        @Deprecated
        public void setSkipTime(int skipTime) {
            // The argument is ignored, so skipTime is always 5 when build() copies it.
            this.skipTime = DEFAULT_SKIP_TIME;
        }

        /**
         * 创建开屏
         *
         * @return 开屏
         */
        public SplashView build(Activity activity) {
            // Requires a container and a listener. It registers the layout listener before the
            // listener check, then builds the view and copies every setting into it.
            Preconditions.checkNotNull(container, "必须设置container");
            // An invisible container only triggers an error log and does not stop the build.
            if (container.getVisibility() != View.VISIBLE) {
                ReaperLog.logErrorWithTag(TAG, "开屏广告容器不可见，广点通不会返回广告，请修改代码确保开屏广告容器可见。");
            }
            try {
                  // On the first global layout the container size is logged in px and dp, with
                  // height as a percent of screen height. For example, 600 dp over 800 dp gives
                  // 75. The listener then removes itself, stores the pixel height in preferences
                  // and calls tryRelease.
                  container.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                try {
                                    int widthPx = container.getWidth();
                                    int heightPx = container.getHeight();
                                    int widthDp = DisplayUtils.pxToDp(context, widthPx);
                                    int heightDp = DisplayUtils.pxToDp(context, heightPx);
                                    int screenWidthDp = DisplayUtils.getScreenWidth(context);
                                    int screenHeightDp = DisplayUtils.getScreenHeight(context);
                                    ReaperLog.logErrorWithTag(TAG, "build. screenWidth:"
                                            + screenWidthDp + "dp, " + "screenHeight:"
                                            + screenHeightDp + "dp, heightRate:"
                                            + heightDp * 100 / screenHeightDp
                                            + "%, widthDp:" + widthDp + ", heightDp:" + heightDp
                                            + ", widthPx:" + widthPx + ", heightPx:" + heightPx);
                                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    PreferenceUtils.putInt(context, KEY_SPLASH_CONTAINER_HEIGHT, heightPx);
                                } catch (Throwable e) {
                                    ReaperLog.logErrorWithTag(TAG, "removeOnGlobalLayoutListener error. exception: " + e.getMessage());
                                }
                                tryRelease();
                            }
                        });
            } catch (Throwable e) {
                ReaperLog.logErrorWithTag(TAG, "addOnGlobalLayoutListener error. exception: " + e.getMessage());
            }
            Preconditions.checkNotNull(listener, "必须设置listener");

            ReaperLog.logDebugWithTag(TAG, "build. adWidth:" + adViewWidth + "px, adHeight:"
                    + adViewHeight + "px, activity:" + activity.getClass().getName());

            // super.build prepares the base view before the ContainerBinder binds the activity to
            // the container. The fields are copied into the view before isBuild is set.
            SplashView splashView = new SplashView(context, this);
            super.build(splashView);
            ContainerBinder.getInstance(context).bind(activity, container);
            splashView.mContainer = container;
            splashView.mListener = listener;
            splashView.skipTime = skipTime;
            splashView.timeout = timeout;
            splashView.adViewWidth = adViewWidth;
            splashView.adViewHeight = adViewHeight;
            splashView.floatIconRes = floatIconRes;
            isBuild = true;
            return splashView;
        }

        /**
         * Clears this builder only after build() completes, checking again every 1000 ms until
         * then.
         */
        private void tryRelease() {
            if (isBuild) {
                release();
            } else {
                DelayedRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryRelease();
                    }
                }, 1000);
            }
        }

        /**
         * Drops the context, the container and the numeric settings. The SplashView keeps its own
         * copies, so clearing them here does not affect a built view.
         */
        private void release() {
            ReaperLog.logDebugWithTag(TAG, "release Builder.");

            context = null;
            container = null;
            skipTime = 0;
            timeout = 0;
            floatIconRes = 0;
        }

    }
}
