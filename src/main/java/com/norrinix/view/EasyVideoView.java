/*
 * A RelativeLayout that plays one video through a MediaPlayer drawn on a SurfaceView, with a
 * tap-to-toggle mute button, and reports playback events to a VideoListener. Playback needs both a
 * start request and a ready surface. startVideo, also called from onAttachedToWindow, plays at
 * once if the surface exists, and otherwise sets a flag that the surfaceCreated callback acts on.
 * When the surface is destroyed, the position is saved in duration and the player pauses; the next
 * play seeks back to it. After the first preparation, a Handler polls every 100 ms so it can fire
 * onVideoMiddle once.
 */
package com.norrinix.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norrinix.ReaperLog;
import com.norrinix.loader.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class EasyVideoView extends RelativeLayout {
    public String TAG = EasyVideoView.class.getSimpleName();
    /**
     * These four constants are compared against the EasyVideoConfig fields; any other value counts
     * as muted or hidden.
     */
    public static final int VIDEO_DEFAULT_RING = 1;
    public static final int VIDEO_DEFAULT_MUTE = 0;
    public static final int MUTE_BUTTON_VISIBLE = 1;
    public static final int MUTE_BUTTON_INVISIBLE = 0;
    /**
     * Message id for the self-reposting 100 ms polling loop in playStateHandler.
     */
    public static final int HANDLER_SEND_MESSAGE_AGAIN        = 100;
    public ImageView slienceView;
    public SurfaceHolder surfaceHolder;
    public MediaPlayer mediaPlayer;
    public String uri;//视频路径
    /**
     * Holds a playback position in milliseconds, saved when the surface is destroyed and used by
     * seekTo later, not the video length.
     */
    public int duration = 0;

    public VideoListener videoListen;
    /**
     * Once set, onVideoMiddle is not fired again by the polling loop.
     */
    public boolean oncePlayMiddle = false;
    /**
     * The mute click handler reads false as sound on, so a tap while false mutes the player.
     */
    public boolean isSilence = false;//是否静音
    /**
     * Set when the surface is torn down; onPrepared reads it to report a continuation instead of a
     * fresh start, then clears it.
     */
    public boolean isDestroy = false;
    /**
     * Set on completion so that tearing down the surface afterwards does not report a pause.
     */
    public boolean isComplete = false;
    /**
     * Both flags are volatile; startVideo marks a start request waiting for a surface, and
     * surfaceCreated tracks whether a surface is available.
     */
    public volatile boolean startVideo;
    public volatile boolean surfaceCreated;

    /**
     * The field initializer runs before the constructor body, so init always sees these defaults:
     * button hidden and muted.
     */
    public EasyVideoConfig easyVideoConfig = new EasyVideoConfig();
    public interface VideoListener{
        void onVideoAdStartPlay();
        void onVideoAdContinuePlay();
        void onVideoAdPaused();
        void onVideoComplete();
        void onVideoError();
        void onVideoLoad();
        void onVideoMiddle();
    }

    public EasyVideoView(Context context) {
        this(context, null);
    }

    public EasyVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ReaperLog.logDebugWithTag(TAG, "init");
        LayoutInflater.from(getContext()).inflate(R.layout.reaper_easy_video_layout, this, true);
        slienceView = (ImageView) findViewById(R.id.slience_view);
        mediaPlayer = new MediaPlayer();
        //初始化设置声音和静音按键
        if(easyVideoConfig.getMuteButtonVisible() == MUTE_BUTTON_VISIBLE){
            slienceView.setVisibility(VISIBLE);
            if(easyVideoConfig.getVideoDefaultRing() == VIDEO_DEFAULT_RING){
                isSilence = true;
                mediaPlayer.setVolume(1f,1f);
                slienceView.setBackground(getResources().getDrawable(R.drawable.reaper_ic_qs_ring_mode));
            }else{
                isSilence = false;
                mediaPlayer.setVolume(0f,0f);
                slienceView.setBackground(getResources().getDrawable(R.drawable.reaper_ic_qs_mute_mode));
            }
        }else{
            // With the default config (button 0, ring 0), this branch runs, so the button is gone,
            // the volume is 0 and isSilence is true.
            slienceView.setVisibility(GONE);
            if(easyVideoConfig.getVideoDefaultRing() == VIDEO_DEFAULT_RING){
                isSilence = false;
                mediaPlayer.setVolume(1f,1f);
                slienceView.setBackground(getResources().getDrawable(R.drawable.reaper_ic_qs_ring_mode));
            }else{
                isSilence = true;
                mediaPlayer.setVolume(0f,0f);
                slienceView.setBackground(getResources().getDrawable(R.drawable.reaper_ic_qs_mute_mode));
            }
        }

        slienceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //响应点击事件
                if(!isSilence){
                    mediaPlayer.setVolume(0f,0f);
                    slienceView.setBackground(getResources().getDrawable(R.drawable.reaper_ic_qs_mute_mode));
                    isSilence = true;
                }else{
                    mediaPlayer.setVolume(1f,1f);
                    slienceView.setBackground(getResources().getDrawable(R.drawable.reaper_ic_qs_ring_mode));
                    isSilence = false;
                }
                // The click is reported to the analytics helper after each toggle.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                ReaperLog.logDebugWithTag(TAG, "surfaceCreated");
                //创建SurfaceHolder完成后设置显示SurfaceHolder到MediaPlayer
                mediaPlayer.setDisplay(surfaceHolder);
                // The flag is set only after the display is attached, so a play started from here
                // draws onto this surface.
                surfaceCreated = true;
                // When the surface is recreated after a teardown, this returns to the saved
                // position, for example 12000 ms.
                if (duration > 0) {
                    //更改视频进度，duration视频停止时记录的播放位置
                    mediaPlayer.seekTo(duration);
                }
                // Acts on a start request made by startVideo while no surface existed.
                if (startVideo) {
                    play();
                    startVideo = false;
                }
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                ReaperLog.logDebugWithTag(TAG, "surfaceChanged");
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                ReaperLog.logDebugWithTag(TAG, "surfaceDestroyed");
                // Marks the teardown so the next onPrepared reports onVideoAdContinuePlay.
                isDestroy = true;
                surfaceCreated = false;
                // resetView sets the player to null, and this callback can still run after that.
                if (mediaPlayer == null) {
                    return;
                }
                //记录当前进度
                duration = mediaPlayer.getCurrentPosition();
                //暂停播放
                mediaPlayer.pause();
                // After completion, teardown stays silent instead of reporting a pause.
                if(videoListen != null && !isComplete){
                    videoListen.onVideoAdPaused();
                }
            }
        });

        //取到SurfaceHolder
        surfaceHolder = surfaceView.getHolder();
        //设置完视频加载完毕的回调函数
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                ReaperLog.logDebugWithTag(TAG, "onPrepared");
                if(videoListen != null){
                    videoListen.onVideoLoad();
                    if(isDestroy){
                        isDestroy = false;
                        videoListen.onVideoAdContinuePlay();
                    }else{
                        videoListen.onVideoAdStartPlay();
                        Message msg = new Message();
                        msg.what = HANDLER_SEND_MESSAGE_AGAIN;
                        // Starts the polling loop only on a fresh start; handleMessage re-posts it
                        // every 100 ms.
                        playStateHandler.sendMessageDelayed(msg, 100);
                    }
                }
            }
        });
        //设置异常回调函数
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if(videoListen != null){
                    videoListen.onVideoError();
                }
                // A later startVideo then waits for a new surfaceCreated callback instead of
                // playing at once.
                surfaceCreated = false;
                // Returning false makes MediaPlayer also call the completion listener, so
                // onVideoComplete follows onVideoError and isComplete becomes true.
                return false;
            }
        });
        //设置播放结束后回调函数
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ReaperLog.logDebugWithTag(TAG, "onCompletion");
                isComplete = true;
                if(videoListen != null){
                    videoListen.onVideoComplete();
                }
            }
        });
    }

    /**
     * prepare() is synchronous, so onPrepared fires before start(). If setting the source or
     * preparing throws, the error is reported and start() is skipped.
     */
    private void play() {
        // reset returns the player to the idle state, which setDataSource needs each time play
        // runs again.
        ReaperLog.logDebugWithTag(TAG, "play");
        //重置多媒体
        mediaPlayer.reset();
        //给多媒体设置显示的SurfaceHolder
        mediaPlayer.setDisplay(surfaceHolder);
        try {
            //设置URL数据源
            if (uri == null) {
                // When no uri has been set, this fixed address is used as the source.
                mediaPlayer.setDataSource("https://media.example/video/sample.mp4");
                //准备播放
                mediaPlayer.prepare();
            } else {
                mediaPlayer.setDataSource(uri);
                //准备播放
                mediaPlayer.prepare();
            }
        } catch (Exception e) {
            // On failure the method returns before start, so neither start nor seekTo runs.
            e.printStackTrace();
            if(videoListen != null){
                videoListen.onVideoError();
            }
            return;
        }
        mediaPlayer.start();
        // A position saved at surface teardown is restored after start, for example resuming at
        // 12000 ms instead of 0.
        if (duration > 0) {
            //更改视频进度，duration视频停止时记录的播放位置
            mediaPlayer.seekTo(duration);
        }
    }

    /**
     * Builds a config when the field is null, sets the given values on it and applies them to the
     * mute button and the volume.
     */
    public void easyVideoConfigBuild(int muteButtonVisible, int videoDefaultRing){
        // The field is rebuilt if null, because setVideoConfig stores whatever reference it is
        // given.
        if(easyVideoConfig == null) {
            easyVideoConfig = new EasyVideoConfig();
        }else{
            ReaperLog.logDebugWithTag(TAG, "config not null");
        }
        // The values are not range-checked; for example, a ring value of 2 is treated as muted by
        // applyVideoConfig.
        easyVideoConfig.setMuteButtonVisible(muteButtonVisible);
        easyVideoConfig.setVideoDefaultRing(videoDefaultRing);
        applyVideoConfig();
    }

    /**
     * init reads the config only once, in the constructor, before a caller can set it; this applies
     * a config set later. isSilence follows the volume, so the first tap toggles the sound.
     */
    private void applyVideoConfig() {
        // ring true maps to volume 1, the ring icon and isSilence false; ring false maps to volume
        // 0, the mute icon and isSilence true.
        boolean ring = easyVideoConfig.getVideoDefaultRing() == VIDEO_DEFAULT_RING;
        slienceView.setVisibility(easyVideoConfig.getMuteButtonVisible() == MUTE_BUTTON_VISIBLE ? VISIBLE : GONE);
        isSilence = !ring;
        mediaPlayer.setVolume(ring ? 1f : 0f, ring ? 1f : 0f);
        slienceView.setBackground(getResources().getDrawable(ring ? R.drawable.reaper_ic_qs_ring_mode : R.drawable.reaper_ic_qs_mute_mode));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ReaperLog.logDebugWithTag(TAG, "onAttachedToWindow, startVideo");
        // Every attach asks for playback; if the surface is not ready yet, the request waits for
        // surfaceCreated.
        startVideo();
    }

    /**
     * Clears every flag except oncePlayMiddle, stops the polling loop and releases the player. No
     * shown method creates a new player afterwards.
     */
    public void resetView(){
        isSilence = false;
        isDestroy = false;
        isComplete = false;
        surfaceCreated = false;
        startVideo = false;
        if(null != playStateHandler) {
            // A null token removes every pending message, which ends the self-reposting poll.
            playStateHandler.removeCallbacksAndMessages(null);
        }
        if(null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setListener(VideoListener listener){
        videoListen = listener;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * The new config takes effect at once through applyVideoConfig.
     */
    public void setVideoConfig(EasyVideoConfig easyVideoConfig) {
        this.easyVideoConfig = easyVideoConfig;
        applyVideoConfig();
    }

    public void startVideo(){
        ReaperLog.logDebugWithTag(TAG, "startVideo surfaceCreated:" + surfaceCreated +",isDestroy:" + isDestroy);
        // Playing here also clears any earlier pending request; otherwise the request is left for
        // surfaceCreated.
        if (surfaceCreated) {
            startVideo = false;
            play();
        } else {
            startVideo = true;
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * handleMessage runs on that thread.
     */
    public Handler playStateHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case HANDLER_SEND_MESSAGE_AGAIN:
                    // Fires once the position reaches half the length: with a 30000 ms video,
                    // position 15000 gives 30000 >= 30000. Negative values, which the player
                    // reports when a value is unavailable, are excluded.
                    if(mediaPlayer.getDuration() >= 0 && mediaPlayer.getCurrentPosition() >=0 && (mediaPlayer.getCurrentPosition()*2)>=mediaPlayer.getDuration() && !oncePlayMiddle){
                        oncePlayMiddle = true;
                        videoListen.onVideoMiddle();
                        ReaperLog.logDebugWithTag(TAG, "show video half");
                    }
                    Message nextMsg = new Message();
                    nextMsg.what = HANDLER_SEND_MESSAGE_AGAIN;
                    // The loop reposts itself every 100 ms even after the midpoint fires, until
                    // resetView removes the messages.
                    playStateHandler.sendMessageDelayed(nextMsg, 100);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * VideoView属性定义
     *
     */
    public static class EasyVideoConfig{
        /**
         * 是否显示静音按钮
         * 0 不显示
         * 1 显示
         */
        public int muteButtonVisible = MUTE_BUTTON_INVISIBLE;
        /**
         * 视频是否默认播放声音
         * 0 默认静音
         * 1 默认铃声
         */
        public int videoDefaultRing = VIDEO_DEFAULT_MUTE;

        /**
         * Accepts any int; only MUTE_BUTTON_VISIBLE (1) shows the button when the config is
         * applied.
         */
        public void setMuteButtonVisible(int muteButtonVisible){
            this.muteButtonVisible = muteButtonVisible;
        }

        public int getVideoDefaultRing() {
            return videoDefaultRing;
        }

        public int getMuteButtonVisible() {
            return muteButtonVisible;
        }

        /**
         * Accepts any int; only VIDEO_DEFAULT_RING (1) starts with sound when the config is
         * applied.
         */
        public void setVideoDefaultRing(int videoDefaultRing) {
            this.videoDefaultRing = videoDefaultRing;
        }
    }

}
