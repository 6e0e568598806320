/*
 * A video player view that wraps a MyVideoView with slide-in top and bottom control bars, a seek
 * bar with time labels, a replay overlay and a loading overlay, and that switches between a 200dp
 * inline box and full screen. After a path is set and the player is prepared, playback starts, a
 * one-second Rx timer refreshes the time labels and seek bar, and each video size change re-fits
 * the video inside the current box by aspect ratio. Touch gestures reported back through
 * DealTouchEvent change volume, window brightness and position. The host activity must forward its
 * onPause, onResume and onDestroy calls so the timer, the pending handler messages and the player
 * are paused, resumed or released.
 */
package com.priderex.intelligence_education.ui.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priderex.common.Utils.ScreenHelper;
import com.priderex.common.Utils.UIUtils;
import com.priderex.common.ui.CommonLoadingDialog;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.popwindow.VideoSharePopWindow;
import com.priderex.common.Utils.AudioMngHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 描述：高级VideoView
 */
public class AdvencedVideoView extends FrameLayout implements View.OnClickListener, MyVideoView.DealTouchEvent {
    private static final String TAG = "AdvencedVideoView";
    private MyVideoView vvWorks;

    ImageView mImgPlayStatus;
    TextView mTvCurrentTime;
    SeekBar mVvProgress;
    LinearLayout mLlControTop, mLlControBottom;
    VideoSharePopWindow mVideoSharePopWindow;
    private ImageView imgPlay;
    private TextView mTvTotalTime;
    private ImageView imgBack;
    private ImageView imgOrientation;
    private TextView mSuggestion;
    private TextView mTvShare;
    private Context mContext;
    private CompositeDisposable mdisposableManager;
    private String mVideoPath;
    private FrameLayout fl_replay,fl_top;
    private CommonLoadingDialog mCommonLoadingDialog;
    private FrameLayout mFlLoading;
    private View mMainView;
    /**
     * 手动竖屏与横屏得来的
     */
    private boolean isFullScreen = false;
    /**
     * 代表当前的屏幕是横屏还是竖屏
     */
    private boolean isLastLandscape = false;

    /**
     * 代表当前的视频是横屏还是竖屏
     */
    private boolean isCurrentLandscape = false;

    /**
     * True while the user drags the seek bar, so the one-second timer stops overwriting the thumb
     * position until the drag ends and its seek is applied.
     */
    private boolean isTrackingTouch = false;
    /**
     * Drives the auto-hide of the controls: message 0 schedules message 1 five seconds later, and
     * message 1 toggles the controls, which hides them when they are showing. The handler is bound
     * to the looper of the thread that builds the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                handler.sendEmptyMessageDelayed(1, 5000);
            } else if (msg.what == 1) {
                togleController();
            }
        }
    };
    /**
     * Duration in milliseconds, captured once the player is prepared.
     */
    private int mDuration;
    MyOrientoinListener myOrientoinListener;
    /**
     * Written by the orientation listener from the sensor angle bucket, together with
     * mCurrentRotation.
     */
    private int mCurrentOrientation = 1;
    private LinearLayout ll_replay;
    /**
     * Screen width divided by the 200dp inline height, computed once at construction; a video
     * wider than this ratio fills the inline width, otherwise it fills the inline height.
     */
    private float mDefaultVideoRangeRation;
    /**
     * Screen width divided by screen height, computed once; its inverse is the threshold between
     * fitting the video by width or by height in full screen.
     */
    private float mFullScreenVideoRangeRation;
    /**
     * Last sensor angle in degrees that the orientation listener acted on; changes under 5 degrees
     * from it are ignored.
     */
    private int mCurrentRotationJiaoDu;
    /**
     * Width over height of the latest reported video size; stays 0 until the first size callback.
     */
    private float mCurrentVideoRation;
    private AudioMngHelper mAudioMngHelper;
    /**
     * Remembers whether playback was running when onPause ran, so onResume restarts only a video
     * that had been playing.
     */
    private boolean pauseIsPlaying = false;
    private int mCurrentRotation = 1;
    /**
     * Receives suggestion and back clicks; null means those clicks do nothing beyond the view's
     * own handling.
     */
    private AdvencedVideoViewLayoutListener mAdvencedVideoViewListener;
    private ImageView mImgSeal;

    public AdvencedVideoView(@NonNull Context context) {
        this(context, null);
    }

    public AdvencedVideoView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views must be found in initView before initLisener attaches listeners to them; the
     * orientation listener is created last and is not enabled here.
     */
    public AdvencedVideoView(@NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mdisposableManager = new CompositeDisposable();
        mAudioMngHelper = new AudioMngHelper(context);
        //控件初始化

        initView();
        initLisener();


        myOrientoinListener = new MyOrientoinListener(mContext);
    }

    /**
     * True only while a portrait video is shown in full screen via setFullScreenOrNot; a landscape
     * video changes the activity orientation instead and leaves this flag untouched.
     */
    public boolean getIsFullScreen() {
        return isFullScreen;
    }

    /**
     * Inflates the layout into this view, looks up every child view, and derives the two fitting
     * ratios from the screen size at this moment.
     */
    private void initView() {
        mVideoSharePopWindow = new VideoSharePopWindow(mContext, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mMainView = LayoutInflater.from(mContext).inflate(R.layout.layout_videoview, this, true);
        vvWorks = mMainView.findViewById(R.id.vv_works);
        fl_top = mMainView.findViewById(R.id.fl_top);
        imgPlay = mMainView.findViewById(R.id.img_play);
        mImgSeal = mMainView.findViewById(cn.com.zalbenex.priderex.R.id.img_seal);
        mTvTotalTime = mMainView.findViewById(R.id.tv_totaltime);
        mTvCurrentTime = mMainView.findViewById(R.id.tv_currenttime);
        mVvProgress = mMainView.findViewById(R.id.vv_progress);
        mLlControTop = mMainView.findViewById(R.id.ll_contro_top);
        mLlControBottom = mMainView.findViewById(R.id.ll_contro_bottom);
        mImgPlayStatus = mMainView.findViewById(R.id.img_playstatus);
        imgBack = mMainView.findViewById(R.id.img_back);
        imgOrientation = mMainView.findViewById(R.id.img_orientation);
        mSuggestion = mMainView.findViewById(R.id.tv_suggestion);
        mTvShare = mMainView.findViewById(R.id.tv_share);
        fl_replay = mMainView.findViewById(R.id.fl_replay);
        ll_replay = mMainView.findViewById(R.id.ll_replay);
        mFlLoading = mMainView.findViewById(R.id.fl_loading);
        mCommonLoadingDialog = new CommonLoadingDialog(mContext);
        // Worked example: a 1080px wide screen at density 3 gives 200dp = 600px, so the ratio is
        // 1080 / 600 = 1.8.
        mDefaultVideoRangeRation = (float) ScreenHelper.getScreenWidth(getContext()) / UIUtils.dip2px(getContext(), 200);
        // Worked example: a 1080 by 2340 screen gives about 0.4615, whose inverse, about 2.167, is
        // used as the full-screen threshold.
        mFullScreenVideoRangeRation = (float) ScreenHelper.getScreenWidth(getContext()) / ScreenHelper.getScreenHeight(getContext());
        Log.d("wasonvideoadapter", "mDefaultVideoRangeRation:" + mDefaultVideoRangeRation + " mFullScreenVideoRangeRation:" + mFullScreenVideoRangeRation);
    }

    /**
     * 监听事件的初始化
     */
    private void initLisener() {
        // Wires the player callbacks (info, completion, error, prepared), the gesture callback,
        // the seek bar and the click targets; every callback touches views found in initView.
        mTvShare.setOnClickListener(this);
        vvWorks.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int i1) {
                Log.d(TAG, "onInfo: " + what);
                // Info code 701 shows the loading overlay; any other info code hides it.
                if (what == 701) {
                    //显示圈圈
                    mFlLoading.setVisibility(VISIBLE);
                } else {
                    mFlLoading.setVisibility(GONE);
                    //隐藏
                }
                // Returning true marks each info event as handled here.
                return true;
            }
        });
        //触摸事件监控
        vvWorks.onDealTouchEvent(this);
        //建议监听
        mSuggestion.setOnClickListener(this);
        //进度条拖动监听
        mVvProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set on touch-down so updTimeUI leaves the thumb alone while it moves.
                isTrackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek bar progress is in milliseconds because its max is set to the player
                // duration in onPrepared, so the progress value can be passed to seekTo directly.
                vvWorks.seekTo(seekBar.getProgress());
                Log.d(TAG, "onStopTrackingTouch: seekBar:" + seekBar.getProgress() + " mMediaPlayer：" + vvWorks.getCurrentPosition());
                isTrackingTouch = false;
            }
        });
        imgPlay.setOnClickListener(this);
        mImgPlayStatus.setOnClickListener(this);
        imgOrientation.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        //监听播放完成
        vvWorks.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the status icon switches to the pause image and the replay overlay
                // is stretched to full width and the video's current height, so it covers exactly
                // the video area.
                mImgPlayStatus.setImageResource(R.mipmap.icon_puase);
                fl_replay.setVisibility(VISIBLE);
                FrameLayout.LayoutParams layoutParams = (LayoutParams) fl_replay.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = vvWorks.getHeight();
                fl_replay.setLayoutParams(layoutParams);
                requestLayout();
            }
        });

        vvWorks.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Every error is reported as not handled by returning false.
                return false;
            }
        });
        vvWorks.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Once prepared, both overlays and the cover images are hidden, the timer starts,
                // the seek bar max becomes the duration in milliseconds, and the controls are
                // toggled (hidden if showing, otherwise shown with a five-second auto-hide).
                mFlLoading.setVisibility(GONE);
                fl_replay.setVisibility(GONE);
                updTimeUI();
                mVvProgress.setMax(mediaPlayer.getDuration());
                imgPlay.setVisibility(GONE);
                mImgSeal.setVisibility(GONE);
                mDuration = mediaPlayer.getDuration();
                //预备完成后隐藏控件
                togleController();
                Log.d(TAG, "onPrepared: mDuration:" + mDuration);
                // The size listener is registered on the prepared player, so it only fires for
                // videos that reached onPrepared.
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                        // Stores the ratio and orientation of the new size, then fits the video
                        // inside the current box: full screen uses the screen size, otherwise the
                        // screen width by 200dp box. The side that overflows first is pinned to
                        // the box and the other is scaled by the same factor; the result is
                        // centred.
                        mCurrentVideoRation = (float) width / height;
                        isCurrentLandscape = mCurrentVideoRation >= 1;

                        FrameLayout.LayoutParams layoutParams = null;
                        // In full screen both the landscape and the portrait branch apply the same
                        // rule: a ratio above the inverse screen ratio fits the screen width, any
                        // other ratio fits the screen height.
                        if (isFullScreen) {//处于全屏状态,参照全屏设置
                            if (isCurrentLandscape) {//横屏视频
                                // Worked example on a 1080 by 2340 screen: a 1920 by 1080 video
                                // has ratio 1.78, below 2.167, so it takes the height branch:
                                // height 2340, scale 1080 / 2340, width 1920 × 2340 / 1080 = 4160,
                                // centred and cropped by the parent.
                                if (mCurrentVideoRation > 1 / mFullScreenVideoRangeRation) {
                                    layoutParams = new LayoutParams(0, 0);
                                    layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                                    float mBiliRation = (float) width / ScreenHelper.getScreenWidth(getContext());
                                    layoutParams.height = (int) (height * (1 / (mBiliRation)));
                                } else {
                                    layoutParams = new LayoutParams(0, 0);
                                    layoutParams.height = ScreenHelper.getScreenHeight(getContext());
                                    float mBiliRation = (float) height / ScreenHelper.getScreenHeight(getContext());
                                    layoutParams.width = (int) (width * (1 / (mBiliRation)));
                                }
                            } else {//竖屏视频
                                if (mCurrentVideoRation > 1 / mFullScreenVideoRangeRation) {//参照宽度显示
                                    layoutParams = new LayoutParams(0, 0);
                                    layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                                    float mBiliRation = (float) width / ScreenHelper.getScreenWidth(getContext());
                                    layoutParams.height = (int) (height * (1 / (mBiliRation)));
                                } else {//参照高度
                                    layoutParams = new LayoutParams(0, 0);
                                    layoutParams.height = ScreenHelper.getScreenHeight(getContext());
                                    float mBiliRation = (float) height / ScreenHelper.getScreenHeight(getContext());
                                    layoutParams.width = (int) (width * (1 / (mBiliRation)));
                                }
                            }
                        } else {//非全屏状态，默认是竖屏
                            // Worked example with ratio 1.8: a 1280 by 540 video (2.37) fills the
                            // width, scale 1280 / 1080 ≈ 1.185, height ≈ 455px; a 1920 by 1080
                            // video (1.78) fills the 600px height, scale 1.8, width ≈ 1066px.
                            if (mCurrentVideoRation > mDefaultVideoRangeRation) {//宽度大，参照屏幕的宽度
                                layoutParams = new LayoutParams(0, 0);
                                layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                                float mBiliRation = (float) width / ScreenHelper.getScreenWidth(getContext());
                                layoutParams.height = (int) (height * (1 / (mBiliRation)));
                            } else {//参照高度
                                layoutParams = new LayoutParams(0, 0);
                                layoutParams.height = UIUtils.dip2px(getContext(), 200);
                                float mBiliRation = (float) height / UIUtils.dip2px(getContext(), 200);
                                layoutParams.width = (int) (width * (1 / (mBiliRation)));
                            }
                        }
                        Log.d("onVideoSizeChanged", "width:" + width + " height:" + height + " isLastLandscape:" + isLastLandscape);

                        // Records the orientation of the video just laid out; isLandScape reports
                        // this value.
                        isLastLandscape = isCurrentLandscape;
                        layoutParams.gravity = Gravity.CENTER;
                        vvWorks.setLayoutParams(layoutParams);
                        //通知布局改变了，使父控件重绘
                        requestLayout();
                    }
                });
                // Playback starts on prepare unless the player is already running.
                if (!vvWorks.isPlaying()) {

                    vvWorks.start();
                    return;
                }
            }
        });

        // Tapping the video or the frame around it shows or hides the controls.
        vvWorks.setOnClickListener(view -> togleController());
        fl_top.setOnClickListener(view->togleController());

        ll_replay.setOnClickListener(this);
    }

    /**
     * 隐藏控制栏
     */
    private void togleController() {
        //移除之前的消息
        handler.removeMessages(0);
        // Pending auto-hide messages are dropped first, so a manual toggle restarts the
        // five-second countdown instead of stacking a second hide on top of it.
        handler.removeMessages(1);
        // Hiding slides the top bar up and the bottom bar down by their own heights over 300ms;
        // both become GONE only when the top animation's fraction reaches 1, so they stay visible
        // while sliding.
        if (mLlControTop.getVisibility() == VISIBLE) {

            /**
             * 属性动画
             */
            ObjectAnimator animator = ObjectAnimator.ofFloat(mLlControTop, "TranslationY", 0, -mLlControTop.getHeight());
            animator.setDuration(300).start();
            ObjectAnimator animatorBottom = ObjectAnimator.ofFloat(mLlControBottom, "TranslationY", 0, mLlControBottom.getHeight());
            animatorBottom.setDuration(300).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (valueAnimator.getAnimatedFraction() == 1) {
                        mLlControTop.setVisibility(GONE);
                        mLlControBottom.setVisibility(GONE);

                        Log.d(TAG, "onAnimationUpdate:mLlControTop:GONE：y:" + mLlControTop.getY() + " x:" + mLlControTop.getX());
                        Log.d(TAG, "onAnimationUpdate:getmLlControBottom:GONE: y:" + mLlControBottom.getY() + " x:" + mLlControBottom.getX());
                    }
                }
            });
        } else {
            // Showing sets both bars VISIBLE before animating, so they slide in from one bar
            // height away to their resting place.
            mLlControTop.setVisibility(VISIBLE);
            mLlControBottom.setVisibility(VISIBLE);

            /**
             * 属性动画
             */
            ObjectAnimator animator = ObjectAnimator.ofFloat(mLlControTop, "TranslationY", -mLlControTop.getHeight(), 0);
            animator.setDuration(300).start();
            ObjectAnimator animatorBottom = ObjectAnimator.ofFloat(mLlControBottom, "TranslationY", mLlControBottom.getHeight(), 0);
            animatorBottom.setDuration(300).start();
            // Each frame brings the bars in front of the video; at the end the top bar is pinned
            // to the video's top edge and the bottom bar to its bottom edge, so they follow the
            // video box rather than the whole view.
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mLlControBottom.bringToFront();
                    mLlControTop.bringToFront();
                    if (valueAnimator.getAnimatedFraction() == 1) {
                        mLlControTop.setY(vvWorks.getY());
                        mLlControBottom.setY(vvWorks.getY() + vvWorks.getHeight() - mLlControBottom.getHeight());

                        Log.d(TAG, "onAnimationUpdate:mLlControTop:VISIBLE：y:" + mLlControTop.getY() + " x:" + mLlControTop.getX());
                        Log.d(TAG, "onAnimationUpdate:getmLlControBottom:VISIBLE: y:" + mLlControBottom.getY() + " x:" + mLlControBottom.getX());
                    }
                }
            });

            // Message 0 posts message 1 after five seconds, which hides the controls again unless
            // another toggle removes it first.
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * Formats whole seconds as two-digit minutes and seconds: 7 gives "00:07", 45 gives "00:45",
     * 125 gives "02:05", 600 gives "10:00". Minutes of 100 or more print with as many digits as
     * needed.
     */
    public static String getFormatTime(int mDuration) {
        if (mDuration / 60 <= 0) {//第四位肯定是个0，第三位看情况
            if (mDuration < 10) {//第三位也是0
                return "00:0" + mDuration;
            } else {//第三位有值
                return "00:" + mDuration;
            }
        } else {//需要为分配位填值
            if (mDuration / 60 < 10) {//分位需要填0
                return "0" + mDuration / 60 + ":" + ((((mDuration % 60) < 10) ? "0" + (mDuration % 60) : ("" + (mDuration % 60))));
            } else {//分位不需要填0
                return mDuration / 60 + ":" + ((((mDuration % 60) < 10) ? "0" + (mDuration % 60) : ("" + (mDuration % 60))));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by id, so each clickable child registered in initLisener must have
        // its own case.
        switch (view.getId()) {
            case R.id.img_back://返回键点击，如果是全屏了要变成竖屏幕
                // Back first leaves full screen for a portrait video, then for a landscape video
                // returns the activity from a requested landscape or reverse landscape
                // orientation; only when neither applies is the click passed to the listener.
                if (!isCurrentLandscape && isFullScreen) {
                    changeScreen();
                    return;
                } else if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    changeScreen();
                    return;
                } else if (mAdvencedVideoViewListener != null) {
                    mAdvencedVideoViewListener.onBackClick(imgBack);
                }
                break;
            /**
             * 左上角状态栏里面的方向
             */
            case R.id.img_orientation:
                changeScreen();
                break;
            /**
             * 播放示意图的点击
             */
            case R.id.img_play:
                // The cover play button loads the stored path and prepares asynchronously;
                // onPrepared then starts playback.
                vvWorks.setVideoPath(mVideoPath);
                imgPlay.setVisibility(GONE);
                fl_replay.setVisibility(GONE);
                vvWorks.prepareAsync();
                break;
            /**
             * 中间的播放、暂停的图片的点击
             */
            case R.id.img_playstatus:
                // Toggles between pause and play; resuming also hides the replay overlay in case
                // playback had finished.
                if (vvWorks.isPlaying()) {
                    mImgPlayStatus.setImageResource(R.mipmap.icon_puase);
                    vvWorks.pause();
                } else {
                    fl_replay.setVisibility(GONE);
                    mImgPlayStatus.setImageResource(R.mipmap.icon_playing);
                    vvWorks.start();
                }
                break;
            case R.id.ll_replay://再次播放
                fl_replay.setVisibility(GONE);
                mImgPlayStatus.setImageResource(R.mipmap.icon_playing);
                vvWorks.start();
                break;
            case R.id.tv_suggestion://建议点击
                if(mAdvencedVideoViewListener != null){
                    mAdvencedVideoViewListener.onSuggestionClick();
                }
                break;
            case R.id.tv_share://分享点击
                showSharePop();
                break;

        }
    }

    /**
     * Shows the share popup at the right edge of the main view, and does nothing while it is
     * already showing.
     */
    private void showSharePop() {
        if (mVideoSharePopWindow != null) {
            if (!mVideoSharePopWindow.isShowing()) {
                mVideoSharePopWindow.showAtLocation(mMainView,
                        Gravity.RIGHT, 0, 0);
            }
        }
    }

    /**
     * 竖屏改成横屏，竖屏就改成横屏，如果横屏就改成竖屏
     */
    public void changeScreen() {
        // A portrait video toggles in-window full screen. A landscape video instead flips the
        // activity between landscape and portrait: from portrait, reverse portrait or -1 it
        // requests landscape, from anything else portrait.
        if (!isCurrentLandscape) {//如果视频本身是竖屏
            isFullScreen = !isFullScreen;//全屏键点击或返回键点击都会改变全屏状态
            setFullScreenOrNot(isFullScreen);
        } else {//视频是横屏的，横屏要按照横屏的规则
            Log.d("changeScreen",""+((Activity)getContext()).getRequestedOrientation());
            if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    || ((Activity) getContext()).getRequestedOrientation()==-1) {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//当前应该是横屏状态
            }
        }
    }


    /**
     * Only the layout-listener variant is accepted, which also carries the suggestion and back
     * callbacks.
     */
    public void setOnAdvencedVideoViewListener(AdvencedVideoViewLayoutListener advencedVideoViewListener) {
        this.mAdvencedVideoViewListener = advencedVideoViewListener;
    }



    @Override
    public void dealVolumn(int vVolumn) {
        Log.d(TAG, "dealVolumn: " + vVolumn);
        // A positive value lowers the system volume one step; zero or negative raises it one step.
        if (vVolumn > 0) {//减一
            mAudioMngHelper.subVoiceSystem();
        } else {//增加一
            mAudioMngHelper.addVoiceSystem();
        }

    }

    @Override
    public void dealBrightness(int vBrightness) {

        // Brightness is set on this activity's window only, as a fraction from 0 to 1; the gesture
        // value is clamped to 255 and scaled by 255.
        final WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();     //得到当前窗口的属性
        // A negative value raises brightness unless it is already at 1.0: -100 becomes 100, giving
        // 100 / 255 ≈ 0.39.
        if(vBrightness < 0&&lp.screenBrightness != 1.0f) {  //<0down亮度增加 ,当前亮度不能超过255
            vBrightness = -vBrightness;
            if (vBrightness > 255) {//亮度不能超过255
                vBrightness = 255;
            }
            lp.screenBrightness = (float) vBrightness / 255;
            if (lp.screenBrightness > 1.0f) {
                lp.screenBrightness= 1.0f;
            }
        }else { // 亮度降低，最大变化量为255
            // A positive value, or a negative one while at full brightness, sets brightness from
            // the top down unless it is already 0.0: 51 gives 1 - 51 / 255 = 0.8.
            if(lp.screenBrightness != 0.0f){
                if (vBrightness > 255) {
                    vBrightness = 255;
                }
                lp.screenBrightness = 1.0f - (float) vBrightness / 255;
                if (lp.screenBrightness < 0.0f) {
                    lp.screenBrightness= 0.0f;
                }
            }
        }

        ((Activity)mContext).getWindow().setAttributes(lp);


        Log.d(TAG, "dealBrightness: " + vBrightness);
        Log.d(TAG, "getBrightness: " + ScreenHelper.getScreenBrightness(mContext));
        Log.d(TAG, "LayoutParams: " + lp.screenBrightness);

    }

    @Override
    public void dealProgress(int vProgress) {
        Log.d(TAG, "dealProgress: " + vProgress);
        // Each gesture step seeks by 1% of the duration: a 200000ms video moves 2000ms; a zero
        // value seeks backward.
        if (vProgress > 0) {
            vvWorks.seekTo((int) (vvWorks.getCurrentPosition() + vvWorks.getDuration() * (0.01)));
        } else {
            vvWorks.seekTo((int) (vvWorks.getCurrentPosition() - vvWorks.getDuration() * (0.01)));
        }
        //播放进度更新
        mVvProgress.setProgress(vvWorks.getCurrentPosition());
    }


    /**
     * 在activity的onPause的生命周期中回调
     */
    public void onPause() {
        // The playing state is captured before pausing; the timer is cleared only when something
        // was playing.
        pauseIsPlaying = vvWorks.isPlaying();
        if (vvWorks.isPlaying()) {
            vvWorks.pause();
            //进行暂停逐渐解绑
            if (mdisposableManager != null) {
                mdisposableManager.clear();
            }
        }
    }

    /**
     * 在activity的onResume的生命周期中回调
     */
    public void onResume() {
        if (vvWorks != null) {
            // Restarting is skipped when the video was already paused before onPause, and the
            // timer is restarted together with playback.
            if (!vvWorks.isPlaying()) {
                if (pauseIsPlaying) {
                    vvWorks.start();
                    updTimeUI();
                }
            }
        }
    }

    public void onDestroy() {
        if (mdisposableManager != null) mdisposableManager.clear();
        // Removing all handler messages stops a pending auto-hide from running after the player is
        // released.
        handler.removeCallbacksAndMessages(null);
        vvWorks.stop();
        vvWorks.release();
    }

    private void updTimeUI() {
        // Any earlier timer is cleared first, so repeated calls never leave two timers updating
        // the labels.
        if (mdisposableManager != null) mdisposableManager.clear();
        // Ticks immediately and then every second, generated on a new thread and delivered on the
        // main thread, where the view reads the player and updates the UI.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each subscription goes into the shared composite so onPause, onDestroy
                        // and the next updTimeUI can cancel it.
                        mdisposableManager.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Positions arrive in milliseconds and are divided by 1000 because
                        // getFormatTime expects whole seconds.
                        mTvCurrentTime.setText(getFormatTime(vvWorks.getCurrentPosition() / 1000));
                        mTvTotalTime.setText(getFormatTime(vvWorks.getDuration() / 1000));
                        // Progress is written in milliseconds to match the seek bar max, except
                        // during a drag.
                        if (!isTrackingTouch) {
                            Log.d(TAG, "Observable: seekBar:" + mVvProgress.getProgress() + " mMediaPlayer：" + vvWorks.getCurrentPosition() + " videoview:" + vvWorks.getCurrentPosition());
                            mVvProgress.setProgress(vvWorks.getCurrentPosition());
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
     * Stores and sets the path without preparing, leaving the cover play button to call
     * prepareAsync when tapped.
     */
    public void setNetPath(String url) {
        mVideoPath = url;
        vvWorks.setVideoPath(url);
    }

    /**
     * 设置视频链接
     *
     * @param uri
     */
    public void setVideoPath(String uri) {
        // Sets the path, hides the cover play button and prepares at once; onPrepared then starts
        // playback.
        mVideoPath = uri;
        vvWorks.setVideoPath(mVideoPath);
        imgPlay.setVisibility(GONE);
        vvWorks.prepareAsync();
    }

    /**
     * 设置是否全屏或退出全屏
     *
     * @param fullScreenOrNot
     */
    public void setFullScreenOrNot(boolean fullScreenOrNot) {
        // The flag is stored first so later size callbacks fit the video to the same box chosen
        // here.
        this.isFullScreen = fullScreenOrNot;

        ScreenHelper.hasNotchScreen((Activity) getContext());
        Window window = ((Activity) getContext()).getWindow();
        if (fullScreenOrNot) {//全屏设置
            // Full screen hides the status bar; from Android P the window also extends into the
            // display cutout along short edges and drops layout limits.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //设置窗口延伸到刘海区
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setAttributes(lp);
            }

            int statusBarHeightVIsiable;
            Rect frame = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(frame);
            // The visible frame is read only for the log lines below.
            statusBarHeightVIsiable = frame.top;
            LayoutParams layoutParams;
            //竖屏是相对真实的屏幕
            if (!isCurrentLandscape) {
                // For a portrait video the frame height is the real screen height, minus the
                // navigation bar height when ScreenHelper reports a navigation bar and the real
                // and usable heights differ; a landscape video always gets the real height.
                if (ScreenHelper.getScreenRealHeight(getContext()) == ScreenHelper.getScreenHeight(getContext())) {
                    layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenRealHeight(getContext()));
                } else {
                    if (ScreenHelper.hasNavBarWithSize(getContext())) {//能找到虚拟按键
                        layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenRealHeight(getContext()) - ScreenHelper.getNavigationBarHeight(getContext()));
                    } else {
                        layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenRealHeight(getContext()));
                    }
                }
            } else {
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.getScreenRealHeight(getContext()));
            }

            Log.d("layoutparams", "realsize:" + ScreenHelper.getScreenRealHeight(getContext()));
            Log.d("layoutparams", "notrealsize:" + ScreenHelper.getScreenHeight(getContext()));
            Log.d("layoutparams", "getStatusBarHeight:" + ScreenHelper.getStatusBarHeight(getContext()));
            Log.d("layoutparams", "statusBarHeightVIsiable:" + statusBarHeightVIsiable);
            Log.d("layoutparams", "visiableHeight:" + (frame.bottom - frame.top));
            Log.d("layoutparams", "getNavigationBarHeight:" + ScreenHelper.getNavigationBarHeight(getContext()));


            // The frame is resized first, then the video is fitted inside it by the same ratio
            // rule onVideoSizeChanged uses, with the video's own dimensions and the ratio stored
            // by the last size callback.
            fl_top.setLayoutParams(layoutParams);
            //竖屏默认视频宽度参照的是屏幕宽度
            layoutParams = new LayoutParams(0, 0);//宽度+0  父容器居中
            // Worked example on a 1080 by 2340 screen: a 720 by 1280 video has ratio 0.5625, below
            // 2.167, so it fills the screen height: scale 1280 / 2340, width 720 × 2340 / 1280 ≈
            // 1316.
            if (mCurrentVideoRation > 1 / mFullScreenVideoRangeRation) {
                layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                float mBiliRation = (float) vvWorks.getVideoWidth() / ScreenHelper.getScreenWidth(getContext());
                layoutParams.height = (int) (vvWorks.getVideoHeight() * (1 / (mBiliRation)));
            } else {//参照高度
                layoutParams.height = ScreenHelper.getScreenHeight(getContext());
                float mBiliRation = (float) vvWorks.getVideoHeight() / ScreenHelper.getScreenHeight(getContext());
                layoutParams.width = (int) (vvWorks.getVideoWidth() * (1 / (mBiliRation)));
            }
            layoutParams.gravity = Gravity.CENTER;
            vvWorks.setLayoutParams(layoutParams);

        } else {//退出全屏
                //取消window的全屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    //恢复窗口的刘海区默认设置
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                    lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    window.setAttributes(lp);
                }
                //高度有200dp决定，但是视频剩于的空余位置有居中显示
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(getContext(), 200));
                // Leaving full screen restores the 200dp frame and refits the video inside the
                // screen width by 200dp box, centred.
                fl_top.setLayoutParams(layoutParams);
            //竖屏默认视频宽度参照的是屏幕宽度
            layoutParams = new LayoutParams(0, 0);//宽度+0  父容器居中
            // Uses the inline threshold: with ratio 1.8, a 720 by 1280 video (0.5625) fills the
            // 200dp height and gets width 720 × 600 / 1280 = 337px at density 3.
            if (mCurrentVideoRation > mDefaultVideoRangeRation) {
                layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                float mBiliRation = (float) vvWorks.getVideoWidth() / ScreenHelper.getScreenWidth(getContext());
                layoutParams.height = (int) (vvWorks.getVideoHeight() * (1 / (mBiliRation)));
            } else {//参照高度
                layoutParams.height = UIUtils.dip2px(getContext(),200);
                float mBiliRation = (float) vvWorks.getVideoHeight() / UIUtils.dip2px(getContext(),200);
                layoutParams.width = (int) (vvWorks.getVideoWidth() * (1 / (mBiliRation)));
            }
            layoutParams.gravity = Gravity.CENTER;
            vvWorks.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reports the orientation of the most recently laid-out video, not the device or activity
     * orientation.
     */
    public boolean isLandScape() {
        return isLastLandscape;
    }

    /**
     * 方向感应类
     */
    public class MyOrientoinListener extends OrientationEventListener {
        private Context mContext;

        public MyOrientoinListener(Context context) {
            super(context);
            this.mContext = context;
        }

        public MyOrientoinListener(Context context, int rate) {
            super(context, rate);
            this.mContext = context;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            Log.d("onOrientationChanged", "onOrientationChanged: " + orientation);
            //方向传感器
            int screenOrientation = mContext.getResources().getConfiguration().orientation;

            // Angles within 5 degrees of the last handled one are dropped, so sensor jitter does
            // not call changeScreen on every reading.
            if (Math.abs(orientation - mCurrentRotationJiaoDu) < 5) {
                return;
            }
            mCurrentRotationJiaoDu = orientation;

            // Buckets the angle: below 45 or above 315 is portrait, 225 to 315 landscape, 45 to
            // 135 reverse landscape, 135 to 225 reverse portrait; exactly 45, 135, 225 or 315
            // match no bucket and leave the fields unchanged.
            if (((orientation >= 0) && (orientation < 45)) || (orientation > 315)) {//设置竖屏
                if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    mCurrentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    mCurrentRotation = 1;
                }
            } else if (((orientation > 225) && (orientation < 315))) { //设置横屏
                if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    mCurrentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    mCurrentRotation = 0;
                }
            } else if (((orientation > 45) && (orientation < 135))) {// 设置反向横屏
                if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    mCurrentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    mCurrentRotation = 8;
                }
            } else if (((orientation > 135) && (orientation < 225))) {//设置反向竖屏
                if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    mCurrentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    mCurrentRotation = 9;
                }
            }
            // changeScreen runs on every angle change past the 5-degree filter, whatever bucket
            // matched, so each such change toggles full screen or flips the requested orientation.
            changeScreen();

        }
    }




    /**
     * Callbacks the view raises for clicks it does not fully handle itself: the suggestion label,
     * and back when there is no full-screen or landscape state to leave.
     */
    public interface AdvencedVideoViewListener {

        void onSuggestionClick();

        void onBackClick(View v);
    }

    /**
     * Extends the click callbacks with a layout change notification carrying true for landscape
     * and false for portrait.
     */
    public interface AdvencedVideoViewLayoutListener extends AdvencedVideoViewListener {

        /**
         * 布局状态发生了改变回调,true,横屏 false 竖屏
         */
        void onLayoutChange(boolean isLandScape);

    }


}
