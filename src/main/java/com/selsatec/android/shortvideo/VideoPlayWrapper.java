/*
 * Plays one local video file inside an activity's layout. It looks up the surface, progress bar,
 * time labels and a replay icon, feeds a single MediaPlayer into the surface, and keeps the UI in
 * step with a three-value play state. play() resets or recreates the player, prepares it
 * asynchronously and starts it from the prepared callback; completion, errors and setup failures
 * all end in playComplete, which returns the state to NONE. A Handler task polls the playback
 * position every 500 ms while playing. Clicks on the surface or the icon start, pause or resume
 * depending on the state, and destroying the surface stops and releases the player.
 */
package com.selsatec.android.shortvideo;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsatec.android.ToolKits;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;

import java.io.File;

/**
 * 视频播放器的显示包装类。
 *
 */
public class VideoPlayWrapper
{
    private static final String TAG = VideoPlayWrapper.class.getSimpleName();

    /**
     * Its max is set to the video duration in milliseconds once the player is prepared, so
     * progress is set directly from the player position in ms.
     */
    private ProgressBar seekBar = null;
    private TextView viewCurrentPlayedTime = null;
    private TextView viewVideoDuration = null;
    private ImageView viewContinuePlayIcon = null;
    /**
     * Created in initViews, then released and nulled by stop(); play() recreates it when it is
     * null, so a click after stop() can still start playback.
     */
    private MediaPlayer mediaPlayer = null;
    private SurfaceView sv = null;
    private Activity parentActivity = null;

    /**
     * Kept by play() so that a click in the NONE state, or resume() outside PAUSED, can start the
     * same file again; it stays null until play() is first called.
     */
    private String videoFilePath = null;

    // ============= 播放进度条刷新相关代码
    private Handler progressRefreshHandler = null;
    /**
     * Reads the position only while the player is playing, so its loop ends by itself once
     * playback pauses, stops or the player is released.
     */
    private Runnable progressRefreshRunnable = null;

    /** 【在你准备reset MediaPlayer或销毁它之前】把这个变量标识位停下来哦！ */
    private boolean progressRefreshExcuting = false;

    /**
     * Must run on a thread with a Looper, normally the UI thread, because initViews creates a
     * Handler bound to the current thread. Views are looked up first because initListeners
     * attaches to them.
     */
    public VideoPlayWrapper(Activity parentActivity)
    {
        this.parentActivity = parentActivity;
        initViews();
        initListeners();
    }

    /**
     * Destroying the surface stops and releases the player, because the surface it draws into is
     * no longer valid; the next click then rebuilds the player through play().
     */
    private SurfaceHolder.Callback callback = new SurfaceHolder.Callback()
    {
        @Override
        public void surfaceCreated(SurfaceHolder arg0)
        {
            Log.i(TAG, "【视频播放器】[callback]SurfaceHolder 被创建【1】.");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder)
        {
            Log.i(TAG, "【视频播放器】[callback]SurfaceHolder 被销毁【3】!");

            // 当SurfaceHolder被销毁时，就让播放也停下
            stop();
        }

        @Override
        public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3)
        {
            Log.i(TAG, "【视频播放器】[callback]SurfaceHolder 大小被改变【2】.");
        }
    };

    private void initViews()
    {
        mediaPlayer = new MediaPlayer();

        seekBar = (ProgressBar)parentActivity.findViewById(R.id.common_short_video_player_ac_progressView);

        sv = (SurfaceView)parentActivity.findViewById(R.id.common_short_video_player_ac_videoView);
        viewCurrentPlayedTime = (TextView)parentActivity.findViewById(R.id.common_short_video_player_ac_currentPlayTimeView);
        viewVideoDuration = (TextView)parentActivity.findViewById(R.id.common_short_video_player_ac_videoDurationView);
        viewContinuePlayIcon = (ImageView)parentActivity.findViewById(R.id.common_short_video_player_ac_continuePlayImageView);

        // Registered before any playback, so surfaceDestroyed can tear the player down at any
        // point.
        sv.getHolder().addCallback(callback);

        // 它的作用是，当启用这个设置后，屏幕将保持常亮。因为视频过程中不操作手机也好，
        //长时间屏幕变暗也好，都容易导致视频过程意外中断哦
        sv.getHolder().setKeepScreenOn(true);

        // ======================= 定义播放进度条的刷新tasks
        // 初始化时，handler所在的线程将作为task要执行的线程
        progressRefreshHandler = new Handler();
        // Example: at 65,300 ms the time label gets 65 seconds formatted by ToolKits, and the bar,
        // whose max is the duration in ms, is set to 65300.
        progressRefreshRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (VideoPlayWrapper.this.mediaPlayer != null && mediaPlayer.isPlaying())
                {
                    int currentPosition = VideoPlayWrapper.this.mediaPlayer.getCurrentPosition();

                    VideoPlayWrapper.this.viewCurrentPlayedTime.setText(ToolKits.durationFormatToString(currentPosition / 1000));
                    VideoPlayWrapper.this.seekBar.setProgress(currentPosition);

                    // Reschedules itself 500 ms later, so one refresh loop keeps running until the
                    // player stops playing or stop_progressRefresh removes the pending post.
                    if (progressRefreshExcuting == false)
                    {
                        progressRefreshExcuting = false;
                        // 500毫秒后再次刷新进度
                        progressRefreshHandler.postDelayed(progressRefreshRunnable, 500);
                    }
                }
            }
        };
    }

    /**
     * 因为要实现两种事件在不同情况下的说明点击到同事件，就用统一的listener来做咯， 当然，也可以放实例变量名那里也行哦。
     */
    private void initListeners()
    {
        // One listener serves both the surface and the replay icon. It maps the current state to
        // the next action: NONE starts the saved file, PAUSED resumes and PLAYING pauses.
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.d(TAG, "【视频播放器】正在点击surfaceView，当前playStatus=" + playStatus);

                switch (playStatus)
                {
                    case NONE ://准备期从头播放
                        if (videoFilePath != null)
                        {
                            // 直接调用一次播放的方法即可
                            play(videoFilePath);
                        }
                        else
                        {
                            Log.d(TAG, "【视频播放器】正在点击surfaceView，且playStatus=NONE，但videoFilePath==null，无法播放视频！");
                        }
                        break;

                    case PAUSED://准备期从暂停恢复播放
                        resume();
                        break;

                    case PLAYING ://准备期点击的是“我要暂停播放咯”
                        pause();
                        break;
                }
                // The analytics hook runs after the state change, whichever branch was taken.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        sv.setOnClickListener(listener);
        viewContinuePlayIcon.setOnClickListener(listener);
    }

    /**
     * 本播放器对象的播放状态。
     */
    enum PlayStatus
    {
        /** 准备状态。通常在第一次调用mPlayer.prepareAsync();前和stop()后赋为这个值。 */
        NONE,
        /** 正在播放状态*/
        PLAYING,
        /**暂停状态*/
        PAUSED
    }

    /**
     * Changed only by pause, resume's PAUSED branch, stop, playComplete and the prepared callback;
     * regreshUI reads it to show or hide the replay icon.
     */
    private PlayStatus playStatus = PlayStatus.NONE;

    /**
     * 本方法会根据playStatus的值来决定显示什么样的UI。
     * <p>
     *
     */
    private void regreshUI()
    {
        // NONE has no statement of its own and falls through to PAUSED, so both states show the
        // replay icon.
        switch (playStatus)
        {
            case NONE :
                ;
            case PAUSED ://从头播放和从暂停恢复播放都显示可以点击播放的UI
                viewContinuePlayIcon.setVisibility(View.VISIBLE);
                break;

            case PLAYING ://正在播放时隐藏继续播放图标
                viewContinuePlayIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Cancels any pending refresh and stops the player only if it is playing. It then releases and
     * nulls the player, so the next play() creates a fresh MediaPlayer; the state returns to NONE
     * and the replay icon shows.
     */
    public void stop()
    {
        stop_progressRefresh();
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.stop();

        //If at any time you want to continue playing media, you must create
        // a new MediaPlayer instance and prepare it again
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        playStatus = PlayStatus.NONE;

        //(stop的时候也是不用reset的，因为上面已经release了)
        regreshUI();
    }

    public void pause()
    {
        // Does nothing unless the player is actually playing, so calls made while preparing,
        // paused or stopped leave the state and UI untouched.
        if (mediaPlayer != null && mediaPlayer.isPlaying())
        {
            mediaPlayer.pause();
            playStatus = PlayStatus.PAUSED;
            stop_progressRefresh();

            //pause的时候记得刷新UI
            regreshUI();

            Log.d(TAG, "【视频播放器】播放已被暂停。");
        }
    }

    /**
     * Outside PAUSED this restarts from the beginning with the saved path. If play() was never
     * called that path is null, and new File(null) throws a NullPointerException, which play's
     * catch turns into playComplete(true).
     */
    public void resume()
    {
        if (playStatus == PlayStatus.PAUSED)
        {
            mediaPlayer.start();
            playStatus = PlayStatus.PLAYING;
            start_progressRefresh();

            Log.d(TAG, "【视频播放器】播放已被恢复。。");
        }
        else
        {
            play(videoFilePath);
            Log.d(TAG, "【视频播放器】播放已重新开始。。。");
        }

        //resume的时候记得刷新UI
        regreshUI();
    }

    /**
     * Any failure before preparation, such as a missing file or setDataSource throwing, is caught
     * at the end and reported through playComplete(true). The actual start happens later, in
     * onPrepared.
     */
    public void play(String videoFilePath)
    {
        // 把视频播放路径保存起来，这个路径将在视图上点击时用来重新开始播放
        this.videoFilePath = videoFilePath;

        try
        {
            File file = new File(this.videoFilePath);
            if (!file.exists())
            {
                Log.w(TAG, "【视频播放器】视频文件" + this.videoFilePath + "不存在!");
                throw new Exception("【视频播放器】[play]视频文件不存在，本次播放不能继续！(file=" + file.getAbsolutePath() + ")");
            }

            // The player is null here after stop() has released it, for example when the surface
            // was destroyed. Otherwise reset() returns the existing player to its idle state so
            // setDataSource is allowed again.
            if (mediaPlayer == null)
            {
                Log.w(TAG, "【视频播放器】[play]mediaPlayer居然=null，它不是在initViews里就实例化好了吗？");
                mediaPlayer = new MediaPlayer();
            }
            else
            {
                // reset是为了回到最原始的状态哦
                mediaPlayer.reset();
            }

            // 重置播放视图中的进度条（这里就不用提高到UI线程的handle中哦，因为当前方法执行的
            //时候就是在UI线程中哦）
            seekBar.setProgress(0);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(file.getAbsolutePath());

            Log.i(TAG, "【视频播放器】[play]mediaPlayer开始装载视频文件\"" + file.getAbsolutePath() + "\"");

            // 开始装载视频文件，并将在完成后发出onPrepared事件
            mediaPlayer.prepareAsync();

            // Starts playback, sets the bar's max to the duration in ms, and only then starts the
            // refresh loop; a duration of 0 or less is treated as an error.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
            {
                @Override
                public void onPrepared(MediaPlayer mp)
                {
                    try
                    {
                        Log.i(TAG, "【视频播放器】[play_onPrepared]mediaPlayer装载视频文件\"" + file.getAbsolutePath() + "\" 完成.");

                        // 一定要在MediaPlayer 装载完成后才能设置：如果不在这里设置那么音频将正常播放，但视频部分是黑屏
                        mediaPlayer.setDisplay(sv.getHolder());

                        // 起始播放位置
                        int startPlayLocation = 0;

                        Log.i(TAG,
                                "【视频播放器】[play_onPrepared]mediaPlayer装载视频文件\"" + file.getAbsolutePath() + "\" 马上开始播放(起始位置"+startPlayLocation+"ms)...");

                        mediaPlayer.start();
                        playStatus = PlayStatus.PLAYING;

                        regreshUI();

                        // Because startPlayLocation is fixed at 0, this seek always targets the
                        // beginning of the file.
                        mediaPlayer.seekTo(startPlayLocation);

                        //设置播放进度条的最大值=视频总长度
                        seekBar.setMax(mediaPlayer.getDuration());

                        Log.i(TAG, "【视频播放器】>>>>>>>>>>> mediaPlayer.getDuration()="+mediaPlayer.getDuration());
                        // With a duration of 0 or less the bar has no usable range, so playback is
                        // ended as an error and the refresh loop is never started, although the
                        // player was already started above. Otherwise, for example, 95,000 ms
                        // gives 95 seconds for the duration label.
                        if (mediaPlayer.getDuration() <= 0)
                        {
                            Log.e(TAG, "【视频播放器】[play_onPrepared]本次竟然mediaPlayer.getDuration()="+mediaPlayer.getDuration()+"！赶紧调用delayToPlayForErrorEtc()，不然视频就不往下播放了！");

                            playComplete(true);
                            return;
                        }
                        else
                            viewVideoDuration.setText(ToolKits.durationFormatToString(mediaPlayer.getDuration() / 1000));

                        start_progressRefresh();
                    }
                    catch (Exception evPreparedEx)
                    {
                        Log.e(TAG, "【视频播放器】[play_onPrepared]出错了，", evPreparedEx);

                        playComplete(true);
                    }
                }
            });

            // Marks a normal end: playComplete(false) fills the bar to its max.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer mp)
                {
                    try
                    {
                        Log.i(TAG, "【视频播放器】[play_onCompletion]视频文件\"" + file.getAbsolutePath() + "\" 播放完毕.");

                        //如果意外出现此方法前mediaplayer就被回收了，出现异常
                        if(mediaPlayer != null)
                            mediaPlayer.stop();
                        playComplete(false);
                    }
                    catch (Exception evPreparedEx)
                    {
                        Log.e(TAG, "【视频播放器】[play_onCompletion]出错了，", evPreparedEx);

                        playComplete(true);
                    }
                }
            });

            // Returning false reports the error as unhandled, so MediaPlayer also invokes the
            // completion listener after this callback.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
            {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra)
                {
                    Log.e(TAG, "【视频播放器】[play_onError]onError中的回调：播放出错，马上自动重播，what="+what+",extra="+extra);

                    playComplete(true);

                    // true if the method handled the error, false if it didn't
                    return false;
                }
            });
        }
        catch (Exception playVideoAdxEx)
        {
            // Catches setup failures, including the missing-file exception thrown above, so
            // callers of play() never see an exception from it.
            Log.e(TAG, "【视频播放器】[play]播放视频广告时发生了未知错误，" + playVideoAdxEx.getMessage(), playVideoAdxEx);

            playComplete(true);
        }
    }

    /**
     * 会在play()方法执行捕获到异常或prepared、complete的事件处理时被调用，
     * 每次新的视频或相同的视频被重播时总是会调用这里的代码，
     * 因此这里的代码自然就成了停止定时器代码的参考位置了哦。
     * <p>
     * @param withError true表示播放过程出现了错误，否则表示是正常播放完成
     */
    protected void playComplete(boolean withError)
    {
        Log.d(TAG, "播放完成，到这里来了吗？？？withError="+withError);
        // The player is not released here; it stays allocated until the next play() resets it or
        // stop() releases it. The NONE state makes the next click replay from the start.
        playStatus = PlayStatus.NONE;
        stop_progressRefresh();

        //play complete的时候记得刷新UI
        regreshUI();

        // Only a normal finish moves the bar to 100%; after an error the bar keeps its last
        // position.
        if (withError == false)
        {
            seekBar.setProgress(seekBar.getMax());
        }
    }

    public void stop_progressRefresh()
    {
        // Removing pending posts is what actually ends the loop, because the runnable otherwise
        // keeps rescheduling itself while playing.
        progressRefreshHandler.removeCallbacks(progressRefreshRunnable);
        progressRefreshExcuting = false;
    }

    public void start_progressRefresh()
    {
        // Cancelling first keeps a single loop alive even when this is called repeatedly, for
        // example by resume after onPrepared; a delay of 0 gives an immediate first update.
        stop_progressRefresh();
        progressRefreshHandler.postDelayed(progressRefreshRunnable, 0);
    }
}
