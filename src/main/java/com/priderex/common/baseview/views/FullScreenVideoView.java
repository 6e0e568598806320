/*
 * A video player widget that wires a video view to a seek bar, time labels, play/pause and replay
 * buttons, a loading overlay and a cover image. It sizes the video to fill either a half-height
 * area or the whole screen while keeping its aspect ratio. Playback begins when setVideoPath or
 * the play button calls prepareAsync; onPrepared then starts the video and a one-second Rx
 * interval. That interval refreshes the times and the progress bar, counts the seconds played and
 * notifies the listeners. Touch gestures from fl_top come back through dealVolumn, dealBrightness
 * and dealProgress. The host must forward onPause, onResume and onDestroy, and the context must be
 * an Activity, because several methods cast it.
 */
package com.priderex.common.baseview.views;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class FullScreenVideoView extends FrameLayout implements View.OnClickListener, VideoViewTouchHelper.DealTouchEvent {

    private static final String TAG = "FullScreenVideoView";
    /**
     * Container for the touch gestures. Its height is switched between the half-player height and
     * the full screen height in setFullScreenOrNot.
     */
    private VideoViewTouchHelper fl_top;
    private ImageView imgPlay;
    private MyVideoView vvWorks;
    TextView mTvCurrentTime;
    private TextView mTvTotalTime;
    SeekBar mVvProgress;
    LinearLayout mLlControBottom;
    private ImageView mImgSeal;
    ImageView mImgPlayStatus;
    private FrameLayout fl_replay;
    private LinearLayout ll_replay;
    private boolean isFullScreen = false;
    private boolean isLastLandscape = false;//上一个landScape
    /**
     * Set from width/height >= 1 in onVideoSizeChanged. changeScreen and setFullScreenOrNot branch
     * on it.
     */
    private boolean isCurrentLandscape = false;//当前视频是否为横屏
    /**
     * 当前视频显示比例
     */
    private float mCurrentVideoRation;
    /**
     * Screen width divided by the half-player height in pixels. Videos wider than this ratio are
     * fitted by width in the non-full-screen layout; narrower ones are fitted by height.
     */
    private float mDefaultVideoRangeRation;
    /**
     * Screen width divided by screen height, read once in initView. It is the fit-by-width
     * threshold for portrait videos in full screen, and its reciprocal is the threshold for
     * landscape videos.
     */
    private float mFullScreenVideoRangeRation;
    /**
     * A value in dp, converted with dip2px wherever it is used. initView overwrites it before any
     * layout uses it.
     */
    private int mDefaultHalfPlayerHeight = 200;

    public boolean getIsFullScreen() {
        return isFullScreen;
    }

    private FrameLayout mFlLoading;
    private CommonLoadingDialog mCommonLoadingDialog;

    //拖动进度条
    private boolean isTrackingTouch = false;

    /**
     * 回调
     */
    private AdvencedVideoViewLayoutListener mAdvencedVideoViewListener;
    private AdvencedVideoViewPlayListener mAdvencedVideoViewPlayListener;
    private Context mContext;
    /**
     * 当前视频路径
     */
    private String mVideoPath;
    private int mCurrentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Duration in milliseconds, taken from the MediaPlayer in onPrepared.
     */
    private int mDuration;
    VideoSharePopWindow mVideoSharePopWindow;
    //暂停前是否正在播放
    private boolean pauseIsPlaying = false;
    /**
     * 布局视图
     */
    private View mMainView;
    /**
     * 防止rxjava叠加
     */
    private CompositeDisposable mdisposableManager;
    /**
     * Seconds counted by the timer while the video is playing and the seek bar is not being
     * dragged.
     */
    int playDuration = 0;
    /**
     * When true, the next completion shows the replay overlay. When false (set by resetPlayer),
     * the completion only restores it to true and reports onPlayComplete.
     */
    private boolean needResetImg = true;
    private int mCurrentRotation = 1;
    private int mCurrentRotationJiaoDu;
    private AudioMngHelper mAudioMngHelper;

    public FullScreenVideoView(Context context) {
        this(context, null);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initLisener, because the listeners are attached to views that
     * initView looks up.
     */
    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mdisposableManager = new CompositeDisposable();
        mAudioMngHelper = new AudioMngHelper(context);
        initView();
        initLisener();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mVideoSharePopWindow = new VideoSharePopWindow(mContext, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mMainView = LayoutInflater.from(mContext).inflate(R.layout.layout_full_videoview, this, true);
        vvWorks = mMainView.findViewById(R.id.vv_works);
        fl_top = mMainView.findViewById(R.id.fl_top);
        imgPlay = mMainView.findViewById(R.id.img_play);
        mImgSeal = mMainView.findViewById(R.id.img_seal);
        mTvTotalTime = mMainView.findViewById(R.id.tv_totaltime);
        mTvCurrentTime = mMainView.findViewById(R.id.tv_currenttime);
        mVvProgress = mMainView.findViewById(R.id.vv_progress);
        mLlControBottom = mMainView.findViewById(R.id.ll_contro_bottom);
        mImgPlayStatus = mMainView.findViewById(R.id.img_playstatus);
        fl_replay = mMainView.findViewById(R.id.fl_replay);
        ll_replay = mMainView.findViewById(R.id.ll_replay);
        mFlLoading = mMainView.findViewById(R.id.fl_loading);
        mCommonLoadingDialog = new CommonLoadingDialog(mContext);

        // Screen pixels divided by density gives the height in dp. For example, a 2340 px screen
        // at density 3 gives 780 dp, and dip2px later turns that back into about 2340 px.
        mDefaultHalfPlayerHeight = (int) (ScreenHelper.getScreenHeight(getContext()) / getResources().getDisplayMetrics().density);
        // For a 1080×2340 screen this is about 1080 / 2340 ≈ 0.46.
        mDefaultVideoRangeRation = ScreenHelper.getScreenWidth(getContext()) / (float) UIUtils.dip2px(getContext(), mDefaultHalfPlayerHeight);
        mFullScreenVideoRangeRation = ScreenHelper.getScreenWidth(getContext()) / (float) ScreenHelper.getScreenHeight(getContext());
        Log.d(TAG, "mDefaultVideoRangeRation:" + mDefaultVideoRangeRation + " mFullScreenVideoRangeRation:" + mFullScreenVideoRangeRation);

    }

    /**
     * The same icon is used as placeholder, error and fallback, so a blank or failed seal still
     * shows that icon.
     */
    public void setSealImg(String sealStr) {
        Glide.with(this)
                .load(TextUtils.isEmpty(sealStr) ? "" : sealStr)
                .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .into(mImgSeal);
    }

    private void initLisener() {
        // A buffering start shows the loading overlay at the video's height. Any other info code
        // hides it, so buffering end or rendering start removes the spinner. Returning true marks
        // the event as handled.
        vvWorks.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                Log.d(TAG, "onInfo: " + what);
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    resetFLLoadingParams();
                } else {
                    hideLoading();
                }
                return true;
            }
        });
        // Registers this view to receive the volume, brightness and progress gestures that the
        // touch container detects.
        fl_top.onDealTouchEvent(this);
        /**
         * 拖动进度条
         */
        mVvProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the timer from overwriting the bar while the user drags it.
                isTrackingTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only on release. Progress is in milliseconds because onPrepared sets the
                // bar's max to the duration.
                vvWorks.seekTo(seekBar.getProgress());
                Log.d(TAG, "onStopTrackingTouch: seekBar:" + seekBar.getProgress() + " mMediaPlayer：" + vvWorks.getCurrentPosition());
                isTrackingTouch = false;
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        imgPlay.setOnClickListener(this);
        mImgPlayStatus.setOnClickListener(this);
        vvWorks.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Log.d(TAG, "视频播放完毕onCompletion");
                // Switches the status button back to the paused icon, so the next tap on it starts
                // playback again.
                mImgPlayStatus.setImageResource(R.mipmap.icon_puase);
                if (needResetImg) {
                    fl_replay.setVisibility(VISIBLE);
                    // Sizes the replay overlay to the video view's current height so that it
                    // covers only the video.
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
                // Resets the controls for a freshly prepared video, then starts the timer. The
                // timer needs a prepared player because it reads the position and duration every
                // second.
                mImgPlayStatus.setImageResource(R.mipmap.icon_playing);
                hideLoading();
                fl_replay.setVisibility(GONE);
                updTimeUI();
                mVvProgress.setMax(mediaPlayer.getDuration());
                imgPlay.setVisibility(GONE);
                mImgSeal.setVisibility(GONE);
                mDuration = mediaPlayer.getDuration();
                Log.d(TAG, "onPrepared: mDuration:" + mDuration);
                // Scale-to-fit-with-cropping lets the video fill the view that the size listener
                // computes.
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // The size is known only after preparing. This listener recomputes the video
                // view's box every time the decoder reports a new size.
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        //设置工作范围

                        mCurrentVideoRation = (float) width / (float) height;
                        isCurrentLandscape = mCurrentVideoRation >= 1;
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
                        if (isFullScreen) {
                            if (isCurrentLandscape) {
                                //横屏全屏
                                if (mCurrentVideoRation > (1.0f / mFullScreenVideoRangeRation)) {
                                    //按宽度
                                    layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                                    float ration = (float) width / ScreenHelper.getScreenWidth(getContext());
                                    layoutParams.height = (int) (height * (1.0f / ration));
                                } else {
                                    //按高度
                                    layoutParams.height = ScreenHelper.getScreenHeight(getContext());
                                    float ration = (float) height / ScreenHelper.getScreenHeight(getContext());
                                    layoutParams.width = (int) (width * (1.0f / ration));
                                }
                            } else {
                                //竖屏全屏
                                if (mCurrentVideoRation > (mFullScreenVideoRangeRation)) {
                                    //按宽度
                                    layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                                    float ration = (float) width / ScreenHelper.getScreenWidth(getContext());
                                    layoutParams.height = (int) (height * (1.0f / ration));
                                } else {
                                    //按高度
                                    layoutParams.height = ScreenHelper.getScreenHeight(getContext());
                                    float ration = (float) height / ScreenHelper.getScreenHeight(getContext());
                                    layoutParams.width = (int) (width * (1.0f / ration));
                                }
                            }
                        } else {
                            //非全屏
                            if (mCurrentVideoRation > (mDefaultVideoRangeRation)) {
                                //按宽度
                                layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                                float ration = (float) width / ScreenHelper.getScreenWidth(getContext());
                                layoutParams.height = (int) (height * (1.0f / ration));
                            } else {
                                //按高度
                                layoutParams.height = UIUtils.dip2px(getContext(), mDefaultHalfPlayerHeight);
                                float ration = (float) height / UIUtils.dip2px(getContext(), mDefaultHalfPlayerHeight);
                                layoutParams.width = (int) (width * (1.0f / ration));
                            }
                        }

                        Log.d("onVideoSizeChanged", "width:" + width + " height:" + height + " isLastLandscape:" + isLastLandscape);
                        // Updated after the log, so the log shows the previous value. isLandScape
                        // reports this field.
                        isLastLandscape = isCurrentLandscape;
                        layoutParams.gravity = Gravity.CENTER;
                        vvWorks.setLayoutParams(layoutParams);
                        requestLayout();
                    }
                });
                // Starts the video once preparation finishes, so preparing a path is enough to
                // begin playback.
                if (!vvWorks.isPlaying()) {
                    vvWorks.start();
                }
            }
        });
        ll_replay.setOnClickListener(this);
    }

    public boolean isPlaying() {
        // When there is no video view, this reports true.
        return vvWorks == null || vvWorks.isPlaying();
    }

    /**
     * Shows the loading overlay at the video view's current height. getHeight is 0 before the
     * first layout pass.
     */
    private void resetFLLoadingParams() {
        Log.d(TAG, "开始加载转圈圈");
        FrameLayout.LayoutParams layoutParams = (LayoutParams) mFlLoading.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = vvWorks.getHeight();
        mFlLoading.setLayoutParams(layoutParams);
        mFlLoading.setVisibility(VISIBLE);
    }

    /**
     * Formats whole seconds as mm:ss, zero-padded. For example, 5 gives "00:05", 75 gives "01:15"
     * and 600 gives "10:00". Minutes are not carried into hours, so 3725 gives "62:05".
     */
    public static String getFormatTime(int mDuration) {
        if (mDuration / 60 <= 0) {
            if (mDuration < 10) {
                return "00:" + "0" + mDuration;
            } else {
                return "00:" + mDuration;
            }
        } else {
            if (mDuration / 60 < 10) {
                return "0" + mDuration / 60 + ":" + ((mDuration % 60) < 10 ? "0" + (mDuration % 60) : "" + (mDuration % 60));
            } else {
                return "" + mDuration / 60 + ":" + ((mDuration % 60) < 10 ? "0" + (mDuration % 60) : "" + (mDuration % 60));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_play) {
            // Sets the stored path again before preparing. onPrepared then starts playback and
            // hides the overlays.
            vvWorks.setVideoPath(mVideoPath);
            imgPlay.setVisibility(GONE);
            fl_replay.setVisibility(GONE);
            vvWorks.prepareAsync();
        } else if (id == R.id.img_playstatus) {
            // Toggles playback. Resuming also hides the replay overlay in case playback has
            // finished.
            if (vvWorks.isPlaying()) {
                mImgPlayStatus.setImageResource(R.mipmap.icon_puase);
                vvWorks.pause();
            } else {
                fl_replay.setVisibility(GONE);
                mImgPlayStatus.setImageResource(R.mipmap.icon_playing);
                vvWorks.start();
            }
        } else if (id == R.id.img_orientation) {
            // Also handles buttons such as orientation, suggestion and share if they get this view
            // as their click listener. Those branches only act through changeScreen or the layout
            // listener.
            changeScreen();
        } else if (id == R.id.tv_suggestion) {
            if (mAdvencedVideoViewListener != null) {
                mAdvencedVideoViewListener.onSuggestionClick();
            }
        } else if (id == R.id.img_share || id == R.id.img_share_h) {
            if (mAdvencedVideoViewListener != null) {
                mAdvencedVideoViewListener.onShareClick();
            }
        } else if (id == R.id.ll_replay) {
            fl_replay.setVisibility(GONE);
            mImgPlayStatus.setImageResource(R.mipmap.icon_playing);
            // Rewinds to the start before starting, so replay plays from the beginning.
            vvWorks.seekTo(0);
            vvWorks.start();
        }
        // Every click passes through the analytics helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showSharePop() {
        // Shows the share popup only when it is not already showing, anchored to the right edge of
        // the layout.
        if (mVideoSharePopWindow != null && !mVideoSharePopWindow.isShowing()) {
            mVideoSharePopWindow.showAtLocation(mMainView, Gravity.RIGHT, 0, 0);
        }
    }

    /**
     * Portrait videos switch the in-window layout directly. Landscape videos instead flip the
     * Activity's requested orientation and leave the layout unchanged here.
     */
    public void changeScreen() {
        if (!isCurrentLandscape) {
            //竖屏视频
            setFullScreenOrNot(isFullScreen = !isFullScreen);
        } else {
            //横屏视频
            Log.d("changeScreen", ((Activity) getContext()).getRequestedOrientation() + "");
            // An unspecified orientation counts as portrait, so the first toggle of a landscape
            // video asks for landscape.
            if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    || ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            ) {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public void setOnAdvencedVideoViewListener(AdvencedVideoViewLayoutListener advencedVideoViewListener) {
        this.mAdvencedVideoViewListener = advencedVideoViewListener;
    }

    public void setOnAdvencedVideoViewPlayListener(AdvencedVideoViewPlayListener mOnAdvencedVideoViewPlayListener) {
        this.mAdvencedVideoViewPlayListener = mOnAdvencedVideoViewPlayListener;
    }

    @Override
    public void dealVolumn(int vVolumn) {
        Log.d(TAG, "dealVolumn: " + vVolumn);
        // Only the sign is used. A positive delta lowers the system volume one step, and zero or a
        // negative delta raises it.
        if (vVolumn > 0) {
            mAudioMngHelper.subVoiceSystem();
        } else {
            mAudioMngHelper.addVoiceSystem();
        }
    }

    @Override
    public void dealBrightness(int vBrightness) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        // When the window has no brightness override, the system brightness (0–255) is only scaled
        // to 0–1 as a starting value. The method returns before setAttributes, so the gesture
        // adjusts nothing this time.
        if (lp.screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            lp.screenBrightness = ScreenHelper.getScreenBrightness(mContext) / 255f;
            return;
        }
        // A negative delta brightens and a positive one dims, each by delta/255 of full scale. For
        // example, 0.5 with −51 becomes 0.7. The result is clamped to the range 0.1 to 1.
        if (vBrightness < 0) {
            vBrightness = -vBrightness;
            lp.screenBrightness += (vBrightness / 255f);
            if (lp.screenBrightness > 1) {
                lp.screenBrightness = 1;
            }
        } else {
            lp.screenBrightness -= (vBrightness / 255f);
            if (lp.screenBrightness < 0.1) {
                lp.screenBrightness = (float) 0.1;
            }
        }

        ((Activity) mContext).getWindow().setAttributes(lp);
        Log.d(TAG, "dealBrightness: " + (vBrightness));
        Log.d(TAG, "getBrightness: " + (ScreenHelper.getScreenBrightness(mContext)));
        Log.d(TAG, "LayoutParams: " + (lp.screenBrightness));
    }

    @Override
    public void dealProgress(int vProgress) {
        Log.d(TAG, "dealProgress: " + vProgress);
        // Only the sign is used. Each call moves one percent of the duration, 2000 ms for a 200000
        // ms video. Zero moves backwards.
        if (vProgress > 0) {
            vvWorks.seekTo((int) (vvWorks.getCurrentPosition() + (vvWorks.getDuration() * 0.01)));
        } else {
            vvWorks.seekTo((int) (vvWorks.getCurrentPosition() - (vvWorks.getDuration() * 0.01)));
        }
        // Updates the bar at once instead of waiting for the next timer tick.
        mVvProgress.setProgress(vvWorks.getCurrentPosition());

    }

    /**
     * 隐藏加载动画
     */
    public void hideLoading() {
        mFlLoading.setVisibility(GONE);
    }

    public void showLoading() {
        resetFLLoadingParams();
    }

    public void onPause() {
        // Remembers whether the video was playing, so onResume restarts only a video the user had
        // not paused.
        pauseIsPlaying = vvWorks.isPlaying();
        if (vvWorks.isPlaying()) {
            vvWorks.pause();
        }
        // Stops the one-second timer while paused.
        if (mdisposableManager != null)
            mdisposableManager.clear();
    }

    public void onResume() {
        if (vvWorks != null && !vvWorks.isPlaying() && pauseIsPlaying) {
            vvWorks.start();
            // Restarts the timer that onPause cleared.
            updTimeUI();
        }
    }

    public void onDestroy() {
        if (mdisposableManager != null)
            mdisposableManager.clear();
        // The release calls are wrapped so that a failure in the player is only printed and does
        // not abort teardown.
        try {
            vvWorks.stop();
            vvWorks.reset();
            vvWorks.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updTimeUI() {
        // Clears earlier subscriptions first, so only one interval updates the UI at a time.
        if (mdisposableManager != null)
            mdisposableManager.clear();
        // Fires immediately, then once per second. Each tick refreshes both time labels from
        // milliseconds converted to seconds.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mdisposableManager.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        calculatePlayTime();
                        if (mTvCurrentTime != null && mTvTotalTime != null && vvWorks != null) {
                            mTvCurrentTime.setText(getFormatTime(vvWorks.getCurrentPosition() / 1000));
                            mTvTotalTime.setText(getFormatTime(vvWorks.getDuration() / 1000));
                            // During a drag the bar and the play counter are left alone. The time
                            // labels still update.
                            if (!isTrackingTouch) {
                                mVvProgress.setProgress(vvWorks.getCurrentPosition());
                                if (vvWorks.isPlaying()) {
                                    // Counts one second per tick while playing and reports the
                                    // running total to the play listener.
                                    playDuration = playDuration + 1;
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
     * 每隔一秒通知监听者时间一次
     */
    private void calculatePlayTime() {
        // Notifies the layout listener with the current path on each tick while playing, whether
        // or not the bar is being dragged.
        if (vvWorks.isPlaying()) {
            notifyObserver(mVideoPath);
        }
    }

    /**
     * Stores and sets the path without preparing. Playback waits for the play button, whose click
     * calls prepareAsync.
     */
    public void setNetPath(String url) {
        mVideoPath = url;
        vvWorks.setVideoPath(url);
    }

    public void setVideoPath(String uri) {
        if (mAdvencedVideoViewListener != null) {
            // The listener receives the previous path, before it is overwritten.
            mAdvencedVideoViewListener.onChangeVideo(mVideoPath);
        }
        mVideoPath = uri;
        // Stops the old timer. onPrepared starts a new one for the new video.
        if (mdisposableManager != null)
            mdisposableManager.clear();
        vvWorks.setVideoPath(mVideoPath);
        imgPlay.setVisibility(GONE);
        vvWorks.prepareAsync();
    }

    /**
     * 通知监听者时间
     *
     * @param uri
     */
    private void notifyObserver(String uri) {
        if (mAdvencedVideoViewListener != null) {
            mAdvencedVideoViewListener.onUserfulTimeClock(uri);
        }
    }

    /**
     * 初始化
     */
    public void resetPlayer() {
        // Makes the next completion report onPlayComplete instead of showing the replay overlay.
        needResetImg = false;
        vvWorks.reset();
    }

    /**
     * Same as resetPlayer, but also hides the spinner and shows the cover image again for the next
     * video.
     */
    public void resetPlayerForChangeVideo() {
        hideLoading();
        needResetImg = false;
        mImgSeal.setVisibility(VISIBLE);
        vvWorks.reset();
    }

    public void showSealImg() {
        mImgSeal.setVisibility(VISIBLE);
    }

    /**
     * The listener hears about the change before the window flags and sizes are applied. The video
     * box is recomputed from the player's video dimensions with the same thresholds used in
     * onVideoSizeChanged.
     */
    public void setFullScreenOrNot(boolean isFullScreen) {
        if (mAdvencedVideoViewListener != null) {
            mAdvencedVideoViewListener.onLayoutChange(isFullScreen);
        }
        this.isFullScreen = isFullScreen;
        Window window = ((Activity) getContext()).getWindow();
        // 设置全屏
        if (isFullScreen) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 兼容刘海屏全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On Android P and later, the content is laid out into the short-edge cutout area
                // so full screen reaches the notch.
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setAttributes(attributes);
            }
            LayoutParams buttonLayoutParams;
            // A landscape video uses the real screen height, which includes any navigation bar.
            if (isCurrentLandscape) {
                //是横屏视频，不管有没有底部导航栏都要使用真实高度
                buttonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenHelper.getScreenRealHeight(getContext()));
            } else {
                // When the real height equals the usable height, there is no navigation bar to
                // subtract.
                if (ScreenHelper.getScreenRealHeight(getContext()) == ScreenHelper.getScreenHeight(getContext())) {
                    buttonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenHelper.getScreenRealHeight(getContext()));
                } else {
                    //存在底部导航栏,需要减去虚拟按键高度
                    if (ScreenHelper.hasNavBarWithSize(getContext())) {
                        buttonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (ScreenHelper.getScreenRealHeight(getContext()) - ScreenHelper.getNavigationBarHeight(getContext())));
                    } else {
                        buttonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (ScreenHelper.getScreenRealHeight(getContext())));
                    }
                }
            }
            fl_top.setLayoutParams(buttonLayoutParams);
            // The same fit-by-width or fit-by-height choice as in onVideoSizeChanged. Here the
            // size comes from getVideoWidth/getVideoHeight, because no size callback is involved.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            //全屏布局
            if (isCurrentLandscape ? mCurrentVideoRation > 1.0f / mFullScreenVideoRangeRation : mCurrentVideoRation > mFullScreenVideoRangeRation) {
                //按宽度来
                layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                float ration = vvWorks.getVideoWidth() / (float) ScreenHelper.getScreenWidth(getContext());
                layoutParams.height = (int) (vvWorks.getVideoHeight() * (1 / ration));
            } else {
                //按高度
                layoutParams.height = ScreenHelper.getScreenHeight(getContext());
                float ration = vvWorks.getVideoHeight() / (float) ScreenHelper.getScreenHeight(getContext());
                layoutParams.width = (int) (vvWorks.getVideoWidth() * (1 / ration));
            }
            layoutParams.gravity = Gravity.CENTER;
            vvWorks.setLayoutParams(layoutParams);
        } else {
            // Undoes the full-screen flags and, on P and later, the cutout mode and no-limits
            // flag, so the window returns to its normal insets.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                attributes.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setAttributes(attributes);
            }
            // Leaving full screen puts the touch container back to the half-player height in
            // pixels.
            LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, UIUtils.dip2px(getContext(), mDefaultHalfPlayerHeight));
            fl_top.setLayoutParams(buttonLayoutParams);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            //非全屏布局
            if (mCurrentVideoRation > (mDefaultVideoRangeRation)) {
                //按宽度
                layoutParams.width = ScreenHelper.getScreenWidth(getContext());
                float ration = vvWorks.getVideoWidth() / (float) ScreenHelper.getScreenWidth(getContext());
                layoutParams.height = (int) (vvWorks.getVideoHeight() * (1 / ration));
            } else {
                //按高度
                layoutParams.height = UIUtils.dip2px(getContext(), mDefaultHalfPlayerHeight);
                float ration = vvWorks.getVideoHeight() / (float) UIUtils.dip2px(getContext(), mDefaultHalfPlayerHeight);
                layoutParams.width = (int) (vvWorks.getVideoWidth() * (1 / ration));
            }
            layoutParams.gravity = Gravity.CENTER;
            vvWorks.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置replay参数
     */
    private void setReplayParams() {
        // Matches the replay overlay's height to the video view so that it covers the video area.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) fl_replay.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = vvWorks.getHeight();
        fl_replay.setLayoutParams(layoutParams);
        requestLayout();
    }

    public boolean isLandScape() {
        // Reports the orientation of the last sized video, not the screen's orientation.
        return isLastLandscape;
    }

    /**
     * Callbacks the host implements. It registers them through setOnAdvencedVideoViewListener
     * using the layout subtype.
     */
    public interface AdvencedVideoViewListener {
        /**
         * 返回按钮点击
         *
         * @param vView
         */
        void onBackClick(View vView);

        /**
         * 切换到其他的路径
         *
         * @param path
         */
        void onChangeVideo(String path);

        /**
         * 有意义播放的时间
         *
         * @param uri 当前视频路径
         */
        void onUserfulTimeClock(String uri);

        /**
         * 播放完成
         */
        void onPlayComplete();

        /**
         * 点击了分享按钮
         */
        void onShareClick();

        /**
         * 点击了笔记
         */
        void onSuggestionClick();

    }

    /**
     * Adds onLayoutChange, which setFullScreenOrNot calls before it changes the window.
     */
    public interface AdvencedVideoViewLayoutListener extends AdvencedVideoViewListener {
        /**
         * 切换了全屏/非全屏布局
         */
        void onLayoutChange(boolean isFullScreen);
    }

    /**
     * Receives the running count of played seconds on each timer tick while playing.
     */
    public interface AdvencedVideoViewPlayListener {
        /**
         * 已经播放的时长
         *
         * @param vPlayDuration 单位：s
         */
        void onPlayDuration(int vPlayDuration);
    }

}
