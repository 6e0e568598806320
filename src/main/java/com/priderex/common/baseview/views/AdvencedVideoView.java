/*
 * Wraps a video player in a frame with half-screen and full-screen layouts, animated top and
 * bottom control bars, a seek bar, loading and replay layers and a seal image, and reports clicks,
 * progress and watch time through listener interfaces. Playback begins when setVideoPath prepares
 * the player, or when a play click follows setNetPath; onPrepared then shows the controls, starts
 * a one-second ticker that refreshes the time labels and seek bar, and starts playback when
 * isStart is set. Each video size change and each full-screen switch rebuild the player's layout
 * params so the video keeps its aspect ratio inside the current area. Gestures from the overlay
 * touch layer change system volume, window brightness and position. The host must forward onPause,
 * onResume and onDestroy so the ticker, the auto-hide handler and the player are paused, resumed
 * and released.
 */
package com.priderex.common.baseview.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.priderex.common.R;
import com.priderex.common.Utils.AudioMngHelper;
import com.priderex.common.Utils.LogUtils;
import com.priderex.common.Utils.RxSchedulersHelper;
import com.priderex.common.Utils.ScreenHelper;
import com.priderex.common.Utils.UIUtils;
import com.priderex.common.Utils.VideoViewTouchHelper;
import com.priderex.common.ui.CommonLoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener for its own buttons and as the gesture callback target of the overlay
 * touch layer, both registered in initLisener.
 */
public class AdvencedVideoView extends FrameLayout implements View.OnClickListener, VideoViewTouchHelper.DealTouchEvent {
    /**
     * Created in initView; shown only through showSharePop, which skips the call while the window
     * is already showing.
     */
    VideoSharePopWindow mVideoSharePopWindow;
    private static final String TAG = "AdvencedVideoView";
    private MyVideoView vvWorks;
    private TextView mTvTotalTime;
    TextView mTvCurrentTime;
    SeekBar mVvProgress;
    private AudioMngHelper mAudioMngHelper;
    private FrameLayout mFlLoading;
    private OnProgressClickListener Progresslistener;
    LinearLayout mLlControTop;
    LinearLayout mLlControBottom;
    private ImageView imgBack;
    private ImageView mImgOrientation;
    ImageView mImgPlayStatus;
    private TextView mSuggestion;
    /**
     * Flipped by changeScreen for portrait videos and set by setFullScreenOrNot; it selects which
     * sizing rules onVideoSizeChanged applies.
     */
    private boolean isFullScreen = false;
    /**
     * Copy of isCurrentLandscape taken at the end of each video size change; isLandScape returns
     * it.
     */
    private boolean isLastLandscape = false;
    /**
     * True when the video's width over height is at least 1, so a square video counts as
     * landscape; it decides whether changeScreen rotates the activity or only resizes the player.
     */
    private boolean isCurrentLandscape = false;
    /**
     * When false, onPrepared does not start playback and the handler's delayed message does not
     * auto-hide the controls; setVideoPath sets it.
     */
    private boolean isStart = true;
    /**
     * Half-screen player height in dp; every pixel use converts it with dip2px.
     */
    private int mDefaultHalfPlayerHeight = 200;
    private ImageView imgPlay;
    /**
     * Holds the one-second ticker subscription; updTimeUI clears it before subscribing again, and
     * onPause reads a non-empty size to tell that the ticker was running.
     */
    private CompositeDisposable mdisposableManager;
    /**
     * 处理亮度、音量、进度手势的触摸层
     */
    private VideoViewTouchHelper fl_top;
    /**
     * Duration in milliseconds, taken from the player in onPrepared.
     */
    private int mDuration;
    private OnDurationListener mDurationlistener;
    /**
     * Set while the user drags the seek bar so the ticker does not move the thumb under the
     * finger.
     */
    private boolean isTrackingTouch = false;


    /**
     * Drives the control bars' auto-hide: message 0 schedules message 1 five seconds later, and
     * message 1 toggles the bars, which at that point hides them. togleController removes both
     * messages first, so every toggle restarts the five-second wait.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                handler.sendEmptyMessageDelayed(1, 5000);
            } else if (msg.what == 1) {
                if (isStart) {
                    togleController();
                }
            }
        }
    };
    private AdvencedVideoViewLayoutListener mAdvencedVideoViewListener;
    private AdvencedVideoViewPlayListener mAdvencedVideoViewPlayListener;
    private int mCurrentOrientation = 1;
    private ImageView mImgShare;
    private ImageView mImgShareH;
    private ImageView mImgSeal;
    /**
     * Whether the player was playing when onPause ran; onResume restarts playback only when this
     * is true.
     */
    private boolean pauseIsPlaying = false;
    /**
     * Whether the ticker had a live subscription at onPause, so onResume can restart it even when
     * playback was paused.
     */
    private boolean pauseTickerRunning = false;
    /**
     * Counts ticks, one per second, during which the player was playing; only resetPlayDuration
     * sets it back to zero.
     */
    int playDuration = 0;
    private FrameLayout fl_replay;
    private LinearLayout ll_replay;

    /**
     * True means the next completion shows the replay layer; resetPlayer and
     * resetPlayerForChangeVideo set it false so that one completion calls onPlayComplete instead
     * and restores it to true.
     */
    private boolean needResetImg = true;
    private CommonLoadingDialog mCommonLoadingDialog;
    private View mMainView;
    private Context mContext;
    /**
     * 半屏播放区域宽高比
     */
    private float mDefaultVideoRangeRation;
    /**
     * 全屏时屏幕宽高比
     */
    private float mFullScreenVideoRangeRation;
    /**
     * CurrentVideoRation 当前视频宽高比
     */
    private float mCurrentVideoRation;

    private int mCurrentRotation = 1;
    private int mCurrentRotationJiaoDu;
    /**
     * Current source; sent to onUserfulTimeClock on each playing tick and to onChangeVideo as the
     * previous path when setVideoPath replaces it.
     */
    private String mVideoPath;
    private TextView mTvWaterPrint;

    public AdvencedVideoView(Context context) {
        this(context, null);
    }

    public AdvencedVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvencedVideoView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        // The ticker container and the audio helper are created before initView and initLisener,
        // since the callbacks wired there use them.
        super(context, attrs, defStyleAttr);
        mContext = context;
        this.mdisposableManager = new CompositeDisposable();
        mAudioMngHelper = new AudioMngHelper(context);
        initView();
        initLisener();
    }

    public boolean getIsFullScreen() {
        return isFullScreen;
    }

    private void initView() {
        mVideoSharePopWindow = new VideoSharePopWindow(mContext, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        mMainView = LayoutInflater.from(mContext).inflate(R.layout.layout_videoview, this, true);
        vvWorks = mMainView.findViewById(R.id.vv_works);
        mImgShareH = mMainView.findViewById(R.id.img_share_h);
        fl_top = mMainView.findViewById(R.id.fl_top);
        imgPlay = mMainView.findViewById(R.id.img_play);
        mImgSeal = mMainView.findViewById(R.id.img_seal);
        mTvTotalTime = mMainView.findViewById(R.id.tv_totaltime);
        mTvCurrentTime = mMainView.findViewById(R.id.tv_currenttime);
        mVvProgress = mMainView.findViewById(R.id.vv_progress);
        mLlControTop = mMainView.findViewById(R.id.ll_contro_top);
        mLlControBottom = mMainView.findViewById(R.id.ll_contro_bottom);
        mImgPlayStatus = mMainView.findViewById(R.id.img_playstatus);
        imgBack = mMainView.findViewById(R.id.img_back);
        mImgOrientation = mMainView.findViewById(R.id.img_orientation);
        mSuggestion = mMainView.findViewById(R.id.tv_suggestion);
        mImgShare = mMainView.findViewById(R.id.img_share);
        fl_replay = mMainView.findViewById(R.id.fl_replay);
        ll_replay = mMainView.findViewById(R.id.ll_replay);
        mFlLoading = mMainView.findViewById(R.id.fl_loading);
        mTvWaterPrint = mMainView.findViewById(R.id.tv_water_print);
        mCommonLoadingDialog = new CommonLoadingDialog(mContext);
        // Worked example: a 1080-pixel-wide screen with 200 dp at density 3 gives 1080 / 600 = 1.8
        // for the half-screen area. Both ratios are computed only here, at construction.
        mDefaultVideoRangeRation = (float) ScreenHelper.getScreenWidth(getContext()) / UIUtils.dip2px(getContext(), mDefaultHalfPlayerHeight);
        mFullScreenVideoRangeRation = (float) ScreenHelper.getScreenWidth(getContext()) / ScreenHelper.getScreenHeight(getContext());
        Log.d(TAG, "mDefaultVideoRangeRation:" + mDefaultVideoRangeRation + " mFullScreenVideoRangeRation:" + mFullScreenVideoRangeRation);
    }

    public void setSealImg(String sealStr) {
       // Null and empty inputs both become an empty string, and the same seal drawable serves as
       // placeholder, error and fallback, so that drawable shows whenever no image loads.
       Glide.with(AdvencedVideoView.this)
                .load(TextUtils.isEmpty(sealStr) ? "" : sealStr)
                .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .into(mImgSeal);
    }

    public void setWaterPrintStr(String content) {
        // An empty or null string hides the watermark view instead of showing a blank label.
        if (TextUtils.isEmpty(content)) {
            mTvWaterPrint.setVisibility(GONE);
        } else {
            mTvWaterPrint.setVisibility(VISIBLE);
            mTvWaterPrint.setText(content);
        }
    }

    private void initLisener() {
        mImgShare.setOnClickListener(this);
        mImgShareH.setOnClickListener(this);
        vvWorks.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                Log.d(TAG, "onInfo: " + what);
                // Buffering start shows the loading
                // layer; any other info code, such as rendering start or buffering end, hides it.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    resetFLLoadingParams();
                } else {
                    hideLoading();
                }
                return true;
            }
        });
        // Routes the overlay's gesture deltas to dealVolumn, dealBrightness and dealProgress.
        fl_top.onDealTouchEvent(this);
        mSuggestion.setOnClickListener(this);
        mVvProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTrackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because onPrepared sets the seek bar maximum to the
                // duration in milliseconds; the progress listener receives the same value.
                vvWorks.seekTo(seekBar.getProgress());

                if (Progresslistener != null) {
                    Progresslistener.onProgressClick(seekBar.getProgress());
                }
                Log.d(TAG, "onStopTrackingTouch: seekBar:" + seekBar.getProgress() + " mMediaPlayer：" + vvWorks.getCurrentPosition());
                // Cleared only after the seek, so the next tick updates the thumb from the new
                // position.
                isTrackingTouch = false;
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        imgPlay.setOnClickListener(this);
        mImgPlayStatus.setOnClickListener(this);
        mImgOrientation.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        vvWorks.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Log.d(TAG, "视频播放完毕onCompletion");
                // The status icon goes back to the paused image whichever branch follows.
                mImgPlayStatus.setImageResource(R.mipmap.icon_puase);
                if (needResetImg) {

                    // The replay layer is then sized to the player's current height by
                    // setReplayParams.
                    fl_replay.setVisibility(View.VISIBLE);
                    setReplayParams();
                } else {
                    needResetImg = true;
                    if (mAdvencedVideoViewListener != null) {
                        mAdvencedVideoViewListener.onPlayComplete();
                    }

                }

            }
        });
        vvWorks.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Log.d(TAG, "视频错误 ");
                return false;
            }
        });

        vvWorks.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                // Hides the loading and replay layers and the seal image because a prepared source
                // is ready to show frames.
                mImgPlayStatus.setImageResource(R.mipmap.icon_playing);
                hideLoading();
                fl_replay.setVisibility(View.GONE);
                // Starts the one-second ticker; it replaces any ticker still running.
                updTimeUI();
                // From here on, seek bar progress and maximum are both in milliseconds.
                mVvProgress.setMax(mediaPlayer.getDuration());
                imgPlay.setVisibility(View.GONE);
                mImgSeal.setVisibility(View.GONE);
                mDuration = mediaPlayer.getDuration();
                // When the bars end up visible, this also arms the five-second auto-hide through
                // the handler.
                togleController();
                Log.d(TAG, "onPrepared: mDuration:" + mDuration);

                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        // Recomputed on every size change; setFullScreenOrNot reuses this value
                        // later when switching layouts.
                        mCurrentVideoRation = width / (float) height;
                        isCurrentLandscape = mCurrentVideoRation >= 1;

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
                        // Each branch fills one dimension of the target area and scales the other
                        // by the same factor so the aspect ratio is kept; the branch is picked by
                        // comparing the video ratio with the area ratio.
                        if (isFullScreen) {
                            if (isCurrentLandscape) {
                                // For landscape videos in full screen the threshold is the inverse
                                // of the width-over-height ratio measured at construction, for
                                // example 1 / (1080 / 2340), about 2.17; wider videos fill the
                                // width, others fill the height.
                                if (mCurrentVideoRation > 1 / mFullScreenVideoRangeRation) {
                                    layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                                    // The scale factor keeps the aspect ratio: a 1920x1080 video
                                    // on a 1080-wide screen gives scale about 1.78, so the height
                                    // becomes 1080 / 1.78, about 607.
                                    float scale = width / (float) ScreenHelper.getScreenWidth(getContext());
                                    layoutParams.height = (int) (height * (1 / scale));
                                } else {
                                    // Height fill: a 1920x1080 video on a 2340-pixel-tall area
                                    // gives scale 1080 / 2340, about 0.46, so the width becomes
                                    // 1920 / 0.46, about 4160.
                                    layoutParams.height = ScreenHelper.getScreenHeight(getContext());
                                    float scale = height / (float) ScreenHelper.getScreenHeight(getContext());
                                    layoutParams.width = (int) (width * (1 / scale));
                                }
                            } else {
                                // Portrait videos in full screen compare directly against the
                                // screen ratio measured at construction.
                                if (mCurrentVideoRation > mFullScreenVideoRangeRation) {
                                    layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                                    float scale = width / (float) ScreenHelper.getScreenWidth(getContext());
                                    layoutParams.height = (int) (height * (1 / scale));
                                } else {
                                    layoutParams.height = ScreenHelper.getScreenHeight(getContext());
                                    float scale = height / (float) ScreenHelper.getScreenHeight(getContext());
                                    layoutParams.width = (int) (width * (1 / scale));
                                }
                            }
                        } else {
                            // Example with the 1.8 half-screen ratio: a 1920x1080 video has ratio
                            // 1.78, so it fills the 600-pixel height and gets width 1920 / (1080 /
                            // 600), about 1066.
                            if (mCurrentVideoRation > mDefaultVideoRangeRation) {
                                //宽度充满
                                layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                                float scale = width / (float) ScreenHelper.getScreenWidth(getContext());
                                layoutParams.height = (int) (height * (1 / scale));
                            } else {
                                //高度充满
                                layoutParams.height = UIUtils.dip2px(getContext(), mDefaultHalfPlayerHeight);
                                float scale = height / (float) UIUtils.dip2px(getContext(), mDefaultHalfPlayerHeight);
                                layoutParams.width = (int) (width * (1 / scale));
                            }
                        }
                        Log.d("onVideoSizeChanged", "width:" + width + " height:" + height + " isLastLandscape:" + isLastLandscape);
                        isLastLandscape = isCurrentLandscape;

                        // Centering keeps the overflowing dimension cropped equally on both sides
                        // inside this frame.
                        layoutParams.gravity = Gravity.CENTER;
                        vvWorks.setLayoutParams(layoutParams);
                        // Asks for a new layout pass so the new size takes effect.
                        requestLayout();
                    }
                });


                // Starts only when isStart allows autoplay and the player is not already running.
                if (!vvWorks.isPlaying() && isStart) {
                    LogUtils.Companion.e("setOnPreparedListener !vvWorks.isPlaying() 视频开始播放");
                    vvWorks.start();
                }

            }
        });
        // A tap on the gesture layer toggles the control bars.
        fl_top.setOnClickListener(view -> {
            togleController();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ll_replay.setOnClickListener(this);

    }

    public boolean isPlaying() {
        return vvWorks == null || vvWorks.isPlaying();
    }

    /**
     * Stretches the loading layer across the full width at the player's current height, then shows
     * it; showLoading and the buffering-start info code both come through here.
     */
    private void resetFLLoadingParams() {
        Log.d(TAG, "开始加载转圈圈");
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlLoading.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = vvWorks.getHeight();
        mFlLoading.setLayoutParams(layoutParams);
        mFlLoading.setVisibility(View.VISIBLE);
    }


    /**
     * 切换顶部和底部控制栏的显示与隐藏
     */
    private void togleController() {
        // Removing pending messages first keeps a manual toggle from being followed by a stale
        // auto-hide.
        handler.removeMessages(0);
        handler.removeMessages(1);
        if (mLlControTop.getVisibility() == View.VISIBLE) {
            // Hiding slides the top bar up and the bottom bar down by their own heights over 300
            // ms; only the top animation's listener sets both bars GONE once its fraction reaches
            // 1.
            ObjectAnimator a = ObjectAnimator.ofFloat(mLlControTop, "TranslationY", 0, -mLlControTop.getHeight());
            a.setDuration(300).start();
            ObjectAnimator b = ObjectAnimator.ofFloat(mLlControBottom, "TranslationY", 0, mLlControBottom.getHeight());
            b.setDuration(300).start();
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.getAnimatedFraction() == 1.0f) {
                        mLlControTop.setVisibility(GONE);
                        mLlControBottom.setVisibility(GONE);
                        Log.d(TAG, "onAnimationUpdate:mLlControTop:GONE：y:" + mLlControTop.getY() + " x:" + mLlControTop.getX());
                        Log.d(TAG, "onAnimationUpdate:getmLlControBottom:GONE: y:" + mLlControBottom.getY() + " x:" + mLlControBottom.getX());
                    }

                }
            });

        } else {
            // The bars become VISIBLE before sliding in from their hidden offsets.
            mLlControTop.setVisibility(VISIBLE);
            mLlControBottom.setVisibility(VISIBLE);
            ObjectAnimator a = ObjectAnimator.ofFloat(mLlControTop, "TranslationY", -mLlControTop.getHeight(), 0);
            a.setDuration(300).start();
            ObjectAnimator b = ObjectAnimator.ofFloat(mLlControBottom, "TranslationY", mLlControBottom.getHeight(), 0);
            b.setDuration(300).start();
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Raising both bars on every frame keeps them drawn above the player and the
                    // other layers.
                    mLlControBottom.bringToFront();
                    mLlControTop.bringToFront();
                    if (animation.getAnimatedFraction() == 1.0f) {
                        // At the end the top bar is pinned to the player's top edge and the bottom
                        // bar to its bottom edge, so the bars track a player that is centered and
                        // smaller than the frame.
                        mLlControTop.setY(vvWorks.getY());
                        mLlControBottom.setY(vvWorks.getY() + vvWorks.getHeight() - mLlControBottom.getHeight());
                        Log.d(TAG, "onAnimationUpdate:mLlControTop:VISIBLE：y:" + mLlControTop.getY() + " x:" + mLlControTop.getX());
                        Log.d(TAG, "onAnimationUpdate:getmLlControBottom:VISIBLE: y:" + mLlControBottom.getY() + " x:" + mLlControBottom.getX());
                    }

                }
            });

            // Message 0 starts the five-second countdown to hiding the bars again.
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * Formats seconds as minutes and seconds with two-digit padding: 5 gives 00:05, 125 gives
     * 02:05, 754 gives 12:34. Minutes are not split into hours, so 6000 gives 100:00.
     */
    public static String getFormatTime(int mDuration) {
        String s = "";
        if ((mDuration / 60) <= 0) {
            if (mDuration < 10) {
                s = "00:0" + mDuration;
            } else {
                s = "00:" + mDuration;
            }
        } else {
            if ((mDuration / 60) < 10) {
                s = "0" + (mDuration / 60) + ":" + ((mDuration % 60) < 10 ? "0" + mDuration % 60 : "" + mDuration % 60);
            } else {
                s = (mDuration / 60) + ":" + ((mDuration % 60) < 10 ? "0" + mDuration % 60 : "" + mDuration % 60);
            }
        }
        return s;
    }

    /**
     * Dispatches by view id; each branch except the early return in the back branch falls through
     * to the click tracking call at the end.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_play) {
            // Used after setNetPath: the stored path is set again and prepared, and onPrepared
            // then starts playback when isStart is true.
            vvWorks.setVideoPath(mVideoPath);
            imgPlay.setVisibility(GONE);
            fl_replay.setVisibility(GONE);
            vvWorks.prepareAsync();
        } else if (id == R.id.img_back) {
            // A portrait video in full screen leaves full screen through changeScreen and returns
            // early, so the tracking call is made here instead of at the end.
            if (!isCurrentLandscape && isFullScreen) {
               changeScreen();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Requires the context to be an Activity. A landscape request goes through
            // changeScreen; any other orientation hands the back click to the listener.
            int requestedOrientation = ((Activity) getContext()).getRequestedOrientation();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                changeScreen();
            } else {
                if (mAdvencedVideoViewListener != null) {
                    mAdvencedVideoViewListener.onBackClick(imgBack);
                }
            }

        } else if (id == R.id.img_playstatus) {
            // Toggles play and pause and swaps the status icon to match; resuming also hides the
            // replay layer.
            if (vvWorks.isPlaying()) {
                mImgPlayStatus.setImageResource(R.mipmap.icon_puase);
                vvWorks.pause();
            } else {
                fl_replay.setVisibility(GONE);
                mImgPlayStatus.setImageResource(R.mipmap.icon_playing);
                LogUtils.Companion.e("img_playstatus 视频开始播放");
                vvWorks.start();
            }
        } else if (id == R.id.img_orientation) {
            changeScreen();
        } else if (id == R.id.tv_suggestion) {
            if (mAdvencedVideoViewListener != null) {
                mAdvencedVideoViewListener.onSuggestionClick();

            }
        } else if (id == R.id.img_share_h || id == R.id.img_share) {
            if (mAdvencedVideoViewListener != null) {
                mAdvencedVideoViewListener.onShareClick();
            }

        } else if (id == R.id.ll_replay) {
            // Replay rewinds to zero and restarts; the ticker started in onPrepared keeps updating
            // the labels.
            fl_replay.setVisibility(View.GONE);
            mImgPlayStatus.setImageResource(R.mipmap.icon_playing);
            vvWorks.seekTo(0);
            LogUtils.Companion.e("点击 ll_replay 视频开始播放");
            vvWorks.start();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showSharePop() {
        if (mVideoSharePopWindow != null && !mVideoSharePopWindow.isShowing()) {
            mVideoSharePopWindow.showAtLocation(mMainView, Gravity.RIGHT, 0, 0);
        }
    }

    /**
     * 切换成全屏或者半屏
     */
    public void changeScreen() {
        // Portrait videos only switch the in-window layout between half and full screen; landscape
        // videos flip the activity's requested orientation instead.
        if (!isCurrentLandscape) {
            //横竖视频切换
            setFullScreenOrNot(isFullScreen = !isFullScreen);

        } else {
            //横竖切换
            Log.d("changeScreen", ((Activity) getContext()).getRequestedOrientation() + "");
            // Minus one is the unspecified orientation constant, so an activity with no request is
            // treated as portrait and turned to landscape.
            if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT || ((Activity) getContext()).getRequestedOrientation() == -1) {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public void setOnAdvencedVideoViewListener(AdvencedVideoViewLayoutListener advencedVideoViewListener) {
        mAdvencedVideoViewListener = advencedVideoViewListener;
    }

    public void setOnAdvencedVideoViewPlayListener(AdvencedVideoViewPlayListener advencedVideoViewPlayListener) {
        mAdvencedVideoViewPlayListener = advencedVideoViewPlayListener;
    }

    @Override
    public void dealVolumn(int vVolumn) {
        Log.d(TAG, "dealVolumn: " + vVolumn);
        if (vVolumn > 0) {
            mAudioMngHelper.subVoiceSystem();
        } else {
            mAudioMngHelper.addVoiceSystem();
        }
    }

    @Override
    public void dealBrightness(int vBrightness) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        // Minus one means the window has no brightness override; the first gesture only seeds the
        // window value from the system brightness scaled to 0..1 and returns before setAttributes,
        // so that event changes nothing on screen.
        if (lp.screenBrightness == -1) {
            lp.screenBrightness = ScreenHelper.getScreenBrightness(mContext) / 255f;
            return;
        } else {
            // A negative delta brightens: -51 adds 51 / 255 = 0.2. Results are clamped to at most
            // 1 and at least 0.1.
            if (vBrightness < 0) {
                //增亮
                vBrightness = -vBrightness;
                lp.screenBrightness += vBrightness / 255f;
                if (lp.screenBrightness > 1) {
                    lp.screenBrightness = 1;
                }
            } else {
                lp.screenBrightness -= vBrightness / 255f;
                if (lp.screenBrightness < 0.1) {
                    lp.screenBrightness = (float) 0.1;
                }
            }
        }

        ((Activity) mContext).getWindow().setAttributes(lp);


        Log.d(TAG, "dealBrightness: " + vBrightness);
        Log.d(TAG, "getBrightness: " + ScreenHelper.getScreenBrightness(mContext));
        Log.d(TAG, "LayoutParams: " + lp.screenBrightness);
    }

    @Override
    public void dealProgress(int vProgress) {
        Log.d(TAG, "dealProgress: " + vProgress);
        // Each gesture event seeks by one percent of the duration: with 200000 ms that is 2000 ms
        // forward for positive deltas and backward for zero or negative ones.
        if (vProgress > 0) {
            vvWorks.seekTo((int) (vvWorks.getCurrentPosition() + 0.01 * vvWorks.getDuration()));
        } else {
            vvWorks.seekTo((int) (vvWorks.getCurrentPosition() - 0.01 * vvWorks.getDuration()));
        }
        // The thumb and the progress listener get the position read right after the seek.
        mVvProgress.setProgress(vvWorks.getCurrentPosition());
        if (Progresslistener != null) {
            Progresslistener.onProgressClick(mVvProgress.getProgress());
        }
    }

    /**
     * Takes a position in milliseconds and moves the seek bar thumb to the position the player
     * reports afterwards.
     */
    public void seekTo(int vProgress) {
        vvWorks.seekTo(vProgress);
        mVvProgress.setProgress(vvWorks.getCurrentPosition());
    }


    /**
     * Portrait layout: shows the portrait share button and the orientation button and hides the
     * landscape share button.
     */
    public void changeShareUIV() {
        mImgShare.setVisibility(VISIBLE);
        mImgShareH.setVisibility(GONE);
        mImgOrientation.setVisibility(VISIBLE);
    }

    /**
     * Same as changeShareUIV but the share button is INVISIBLE, so it keeps its space in the bar.
     */
    public void changeShareUIVHideShare() {
        mImgShare.setVisibility(INVISIBLE);
        mImgShareH.setVisibility(GONE);
        mImgOrientation.setVisibility(VISIBLE);
    }


    /**
     * Landscape layout: shows the landscape share button and hides the portrait one and the
     * orientation button.
     */
    public void changeShareUIH() {
        mImgShare.setVisibility(GONE);
        mImgShareH.setVisibility(VISIBLE);
        mImgOrientation.setVisibility(GONE);
    }

    /**
     * Like changeShareUIH but keeps the landscape share slot as INVISIBLE space.
     */
    public void changeShareUIHHideShare() {
        mImgShare.setVisibility(GONE);
        mImgShareH.setVisibility(INVISIBLE);
        mImgOrientation.setVisibility(GONE);
    }

    public void hideLoading() {
        mFlLoading.setVisibility(GONE);
    }

    public void showLoading() {
        resetFLLoadingParams();
    }

    /**
     * Receives the seek position in milliseconds after a drag or a progress gesture.
     */
    public interface OnProgressClickListener {
        void onProgressClick(int progress);
    }

    /**
     * 进度条点击事件
     *
     * @param listener
     */
    public void setOnProgressClickListener(OnProgressClickListener listener) {
        // Only one listener is kept; a second call replaces the first.
        this.Progresslistener = listener;
    }


    /**
     * Called on every ticker tick, not once, with the duration in seconds and in milliseconds.
     */
    public interface OnDurationListener {
        /**
         * @param total    总时长（秒）
         * @param duration 总时长（毫秒）
         */
        void onDuration(int total, int duration);
    }

    /**
     * 总时长的监听
     *
     * @param listener
     */
    public void setOnDurationListener(OnDurationListener listener) {
        this.mDurationlistener = listener;
    }

    public void onPause() {
        // Records state before pausing so onResume can restore it.
        pauseIsPlaying = vvWorks.isPlaying();
        if (vvWorks.isPlaying()) {
            vvWorks.pause();
        }
        if (mdisposableManager != null) {
            // A non-empty container means the ticker was running; clearing it stops the time
            // labels and the watch-time callbacks while paused.
            pauseTickerRunning = mdisposableManager.size() > 0;
            mdisposableManager.clear();
        }
    }

    public void onResume() {
        if (vvWorks != null) {
            // Resumes playback and the ticker when the player was playing at onPause; otherwise
            // restarts only the ticker if it had been running.
            if (!vvWorks.isPlaying() && pauseIsPlaying) {
                LogUtils.Companion.e("onResume视频开始播放");
                vvWorks.start();
                updTimeUI();
            } else if (pauseTickerRunning) {
                updTimeUI();
            }
        }
    }

    public void onDestroy() {
        if (mdisposableManager != null) {
            // Stopping the ticker and removing every handler message first keeps callbacks from
            // touching a released player.
            mdisposableManager.clear();
        }
        handler.removeCallbacksAndMessages(null);
        // The release steps are wrapped so that an exception from a player in an unexpected state
        // is only printed.
        try {
            vvWorks.stop();
            vvWorks.reset();
            vvWorks.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lets the host restart the counted play seconds, for example after reporting them.
     */
    public void resetPlayDuration() {
        playDuration = 0;
    }

    /**
     * 更新时间
     */
    private void updTimeUI() {
        // Clearing first ensures at most one ticker is alive, since onPrepared, onResume and the
        // pause path can each call this.
        if (mdisposableManager != null) {
            mdisposableManager.clear();
        }
        // Emits immediately and then every second; RxSchedulersHelper's io_main transformer is
        // applied before subscribing.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulersHelper.<Long>io_main())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is stored so onPause, setVideoPath and onDestroy can
                        // stop the ticker.
                        mdisposableManager.add(d);
                    }

                    @Override
                    public void onNext(Long value) {
                        // Sends the watch-time callback on each tick while playing.
                        calculatePlayTime();
                        if (mTvCurrentTime != null && mTvTotalTime != null && vvWorks != null) {
                            // Positions in milliseconds are divided by 1000 before formatting, so
                            // labels show whole seconds.
                            mTvCurrentTime.setText(getFormatTime(vvWorks.getCurrentPosition() / 1000));
                            mTvTotalTime.setText(getFormatTime(vvWorks.getDuration() / 1000));

                            LogUtils.Companion.e("时间加载完毕");
                            if (mDurationlistener != null) {
                                LogUtils.Companion.e("开始回调视频的总时长 秒：" + vvWorks.getDuration() / 1000 + "  毫秒：" + vvWorks.getDuration());
                                mDurationlistener.onDuration(vvWorks.getDuration() / 1000, vvWorks.getDuration());
                            }
                            // While the user drags, both the thumb update and the play-second
                            // count are skipped for that tick.
                            if (!isTrackingTouch) {
                                mVvProgress.setProgress(vvWorks.getCurrentPosition());
                                if (vvWorks.isPlaying()) {
                                    // One increment per tick, so the value is in seconds of
                                    // playing ticks.
                                    playDuration += 1;
                                    Log.d(TAG, "已经播放的时长" + playDuration);
                                    if (mAdvencedVideoViewPlayListener != null) {
                                        mAdvencedVideoViewPlayListener.onPlayDuration(playDuration);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 播放中时通知有效观看时间
     */
    private void calculatePlayTime() {
        // Only reports while the player is actually playing, so paused ticks send nothing.
        if (vvWorks.isPlaying()) {
            notifyObserver(mVideoPath);
        }
    }


    public void setNetPath(String path) {
        // Stores and sets the path without preparing; playback waits for a click on the play
        // image.
        mVideoPath = path;
        vvWorks.setVideoPath(path);
    }

    public void setVideoPath(String path, boolean isStart) {
        // The listener gets the old path before it is replaced, so the host can close out the
        // previous video.
        if (mAdvencedVideoViewListener != null) {
            mAdvencedVideoViewListener.onChangeVideo(mVideoPath);
        }
        this.mVideoPath = path;
        // Stopping the ticker keeps the old video's positions from being shown or counted until
        // onPrepared restarts it.
        if (mdisposableManager != null) {
            mdisposableManager.clear();
        }
        vvWorks.setVideoPath(mVideoPath);
        imgPlay.setVisibility(GONE);
        this.isStart = isStart;
        // With autoplay off, the play-status button is hidden and onPrepared leaves the player
        // idle.
        if (!isStart) {
            mImgPlayStatus.setVisibility(View.GONE);
        }
        vvWorks.prepareAsync();
    }

    private void notifyObserver(String mVideoPath) {
        if (mAdvencedVideoViewListener != null) {
            mAdvencedVideoViewListener.onUserfulTimeClock(mVideoPath);
        }
    }


    public void resetPlayer() {
        // Marks the next completion to call onPlayComplete instead of showing the replay layer,
        // then resets the player.
        needResetImg = false;
        vvWorks.reset();
    }

    public void resetPlayerForChangeVideo() {
        // Also hides the loading layer and shows the seal image so the area is not blank while the
        // next video loads.
        hideLoading();
        needResetImg = false;
        mImgSeal.setVisibility(View.VISIBLE);
        vvWorks.reset();
    }

    public void showSealImg() {
        mImgSeal.setVisibility(View.VISIBLE);
    }

    public interface AdvencedVideoViewListener {
        void onBackClick(View imgBack);

        void onSuggestionClick();

        void onShareClick();

        void onPlayComplete();

        /*
         * 观看时时刻刻上传
         */
        void onUserfulTimeClock(String mVideoPath);

        void onChangeVideo(String prePath);
    }

    /**
     * The view stores only this subtype, so hosts must also handle onLayoutChange.
     */
    public interface AdvencedVideoViewLayoutListener extends AdvencedVideoViewListener {
        void onLayoutChange(boolean isFullScreen);
    }

    /**
     * Receives the running count of played seconds on each playing tick.
     */
    public interface AdvencedVideoViewPlayListener {
        void onPlayDuration(int t);
    }

    public void setFullScreenOrNot(boolean fullScreenOrNot) {
        // The listener is told first, before the window flags and layout change.
        if (mAdvencedVideoViewListener != null) {
            mAdvencedVideoViewListener.onLayoutChange(fullScreenOrNot);
        }
        //横竖视频切换
        isFullScreen = fullScreenOrNot;
        Window window = ((Activity) getContext()).getWindow();
        if (fullScreenOrNot) {
            // Full screen hides the status bar; on API 28 and above the layout also extends into
            // display cutouts and ignores window limits.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setAttributes(lp);
            }
            FrameLayout.LayoutParams params;
            // Portrait videos size the touch layer to the real screen height, minus the navigation
            // bar when the real and usable heights differ and a bar is present.
            if (!isCurrentLandscape) {
                if (ScreenHelper.getScreenRealHeight(getContext()) == ScreenHelper.getScreenHeight(getContext())) {
                    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenRealHeight(getContext()));
                } else {
                    if (ScreenHelper.hasNavBarWithSize(getContext())) {
                        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenRealHeight(getContext()) - ScreenHelper.getNavigationBarHeight(getContext()));

                    } else {
                        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenRealHeight(getContext()));
                    }
                }

            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenRealHeight(getContext()));
            }
            fl_top.setLayoutParams(params);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            // Compares the last measured ratio with the screen ratio, inverted for landscape
            // videos, and sizes from the player's video size.
            if (isCurrentLandscape ? mCurrentVideoRation > 1 / mFullScreenVideoRangeRation : mCurrentVideoRation > mFullScreenVideoRangeRation) {
                //宽度充满 全屏显示
                layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                // Width fill uses the player's video size: scale = videoWidth / screenWidth, and
                // the height is divided by it.
                float scale = vvWorks.getVideoWidth() / (float) ScreenHelper.getScreenWidth(getContext());
                layoutParams.height = (int) (vvWorks.getVideoHeight() * (1 / scale));

            } else {
                //高度充满 全屏显示
                layoutParams.height = ScreenHelper.getScreenHeight(getContext());
                float scale = vvWorks.getVideoHeight() / (float) ScreenHelper.getScreenHeight(getContext());
                layoutParams.width = (int) (vvWorks.getVideoWidth() * (1 / scale));
            }
            layoutParams.gravity = Gravity.CENTER;
            vvWorks.setLayoutParams(layoutParams);


        } else {
            //退出全屏，恢复半屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();//获取窗口的属性
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setAttributes(lp);
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(getContext(), mDefaultHalfPlayerHeight));
            fl_top.setLayoutParams(params);


            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            // Same half-screen rule as the size-change listener, but computed from the player's
            // current video size.
            if (mCurrentVideoRation > mDefaultVideoRangeRation) {
                //宽度充满
                layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                float scale = vvWorks.getVideoWidth() / (float) ScreenHelper.getScreenWidth(getContext());
                layoutParams.height = (int) (vvWorks.getVideoHeight() * (1 / scale));

            } else {
                //高度充满
                layoutParams.height = UIUtils.dip2px(getContext(), mDefaultHalfPlayerHeight);
                float scale = vvWorks.getVideoHeight() / (float) UIUtils.dip2px(getContext(), mDefaultHalfPlayerHeight);
                layoutParams.width = (int) (vvWorks.getVideoWidth() * (1 / scale));
            }
            layoutParams.gravity = Gravity.CENTER;
            vvWorks.setLayoutParams(layoutParams);
        }


    }

    private void setReplayParams() {
        // Spans the full width at the player's current height so the replay layer covers only the
        // video area.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_replay.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = vvWorks.getHeight();
        fl_replay.setLayoutParams(layoutParams);
        requestLayout();
    }

    public boolean isLandScape() {
        // Reflects the last measured video shape, not the device orientation.
        return isLastLandscape;
    }

    public void setShareShow(boolean showShare) {
        // Hides both share buttons.
        mImgShare.setVisibility(GONE);
        mImgShareH.setVisibility(GONE);

    }

    public void setBackShow() {
        imgBack.setVisibility(GONE);
    }
    public void setFullShow() {
        mImgOrientation.setVisibility(GONE);
    }

    public Bitmap getCurrentBitmap(){

        // Delegates frame capture to the player view.
        return vvWorks.getCurrentBitmap();
    }


}
