/*
 * Records a short video clip from the device camera into a directory passed in the starting
 * Intent, then hands the clip's path, length and stop reason back to the caller through setResult.
 * The preview surface drives the camera's lifetime: surfaceCreated opens the camera and starts its
 * preview, and surfaceDestroyed cancels any running recording and releases the camera. The record
 * button switches between startRecording, which unlocks the camera and starts a MediaRecorder, and
 * completeRecording, which stops it and finishes the page. The recorder's max-duration callback
 * also calls completeRecording. The fields isRecording, mCamera, mediaRecorder and
 * currentVideoFilePath carry state between these calls, and finish is overridden to ask for
 * confirmation while a recording runs.
 */
package com.selsatec.android.shortvideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selsatec.android.widget.BaseActivity;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.epc.common.file.FileHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 短视频录制页面。
 */
public class ShortVideoRecordActivity extends BaseActivity {
    private final static String TAG = ShortVideoRecordActivity.class.getSimpleName();

    /** 目标存放目录，该参数应该由调用者传递 */
    private String saveDirFromIntent = null;

    /**
     * 当前是否正在录制中，true表示正在录制中。
     */
    private boolean isRecording = false;
    /**
     * 当前本次录制的起始时间戳，单位：ms
     */
    private long startRecordingTimestamp = 0;

    /**
     * Views and listeners are set up even when the save directory is missing, so the preview
     * starts behind the warning dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* 解析外部传进来的参数（必要） */
        this.saveDirFromIntent = this.getIntent().getStringExtra("__saveDir__");

        this.setContentView(R.layout.common_short_video_record_activity);

        /* 本页面依赖于存文件，目录没准备好时要给出提示 */
        if(this.saveDirFromIntent == null) {
            new RainBowAlertDialog.Builder(this)
                    .setTitle(this.getResources().getString(R.string.general_prompt))
                    .setMessage(this.getResources().getString(R.string.short_video_dir_not_prepared))
                    .setPositiveButton(this.getResources().getString(R.string.general_ok)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Calls the base finish directly, bypassing the confirmation
                                    // logic in the overridden finish below.
                                    ShortVideoRecordActivity.super.finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).show();
        }

        // initView must run first, because initListeners attaches handlers to the views it looks
        // up.
        initView();
        initListeners();
    }

    /**
     * Used three ways: in the hint text, as the recorder limit (10 * 1000 = 10000 ms), and as the
     * duration reported when that limit stops the recording.
     */
    private static final int MAX_RECORD_SEC = 10;
    // 视频录制部分的界面元素
    private SurfaceView surfaceView;
    private SurfaceHolder mSurfaceHolder;
    private ImageView mRecordControl;// 开始录制/停止录制按钮
    private Chronometer mRecordTime;// 记录录制时间
    private TextView mMaxTimeHint;// 显示最大录制时间文本
    private ImageView mRecordingAnim;// 录制时的帧动画
    private Button mCloseBtn;// 关闭按钮, 用于退出视频录制功能

    private void initView() {
        surfaceView = findViewById(R.id.common_short_video_record_ac_record_surfaceView);
        mRecordControl = findViewById(R.id.common_short_video_record_ac_record_control);
        mRecordTime = findViewById(R.id.common_short_video_record_ac_record_time);
        mMaxTimeHint = findViewById(R.id.common_short_video_record_ac_record_maxtime);
        mRecordingAnim = findViewById(R.id.common_short_video_record_ac_record_anim);
        mCloseBtn = findViewById(R.id.common_short_video_record_ac_record_closeBtn);

        // With the limit of 10 the hint reads "(最长10秒)".
        mMaxTimeHint.setText("(最长" + MAX_RECORD_SEC + "秒)");

        // 配置预览用的SurfaceHolder
        mSurfaceHolder = surfaceView.getHolder();
        // Push buffers are what older Android versions need for a camera preview surface; newer
        // versions ignore this call.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Fixes the surface buffer at 320x280 whatever the view's size is. The recorded frame size
        // comes from the CamcorderProfile instead.
        mSurfaceHolder.setFixedSize(320, 280);
        mSurfaceHolder.setKeepScreenOn(true);
        // Registering this callback ties opening and releasing the camera to the surface's
        // lifetime.
        mSurfaceHolder.addCallback(mSurfaceCallBack);
    }

    private void initListeners() {
        mRecordControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the id even though this listener is only attached to the record button.
                int i = view.getId();
                if (i == R.id.common_short_video_record_ac_record_control) {
                    // 点击开始录制按钮
                    if (!isRecording) {
                        startRecording();
                    }
                    // 录制中点击则完成录制
                    else {
                        // Passing -1 makes completeRecording measure the duration from
                        // startRecordingTimestamp.
                        completeRecording(false, -1L);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        this.mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish, so closing during a recording asks for
                // confirmation first.
                ShortVideoRecordActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * OnErrorListener
     */
    private MediaRecorder.OnErrorListener OnErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mediaRecorder, int what, int extra) {
            // Only resets the recorder; isRecording and the UI are left as they are, and any
            // exception thrown by reset is just logged.
            try {
                if (mediaRecorder != null) {
                    mediaRecorder.reset();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    };

    /*
     * 相机回调方法
     */
    private SurfaceHolder.Callback mSurfaceCallBack = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // 相机初始化
            initCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            // Nothing is reconfigured on size or format changes; the preview keeps the settings
            // from initCamera.
            if (mSurfaceHolder.getSurface() == null) {
                return;
            }
        }

        // Passing true discards a partly recorded file when the surface goes away mid-recording.
        // If the cancel already released the camera, mCamera is null and releaseCamera does
        // nothing.
        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // 录制中时先停止录制并删除未完成的文件
            cancelRecordingNoConfirm(true);
            // 释放camera
            releaseCamera();
        }
    };

    /**
     * MediaRecorder 音视频录制类
     */
    private MediaRecorder mediaRecorder;
    // 录制视频的路径
    private String currentVideoFilePath;// 源文件路径
    /**
     * Camera
     */
    private Camera mCamera;

    /**
     * 初始化Camera
     */
    private void initCamera() {
        // Any camera already held is released first, so a repeated surfaceCreated does not leave
        // two open. Exceptions are only logged, so mCamera may stay set without a running preview.
        try {
            if (mCamera != null) {
                // 释放camera
                releaseCamera();
            }
            // 获得camera对象
            mCamera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera.
            if (mCamera == null) {
                Toast.makeText(this, "未能获取到相机！", Toast.LENGTH_SHORT).show();
                return;
            }
            // 配置camera的属性
            mCamera.setPreviewDisplay(mSurfaceHolder);
            // 设置参数并开始预览
            this.configCameraParams();
            mCamera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "【视频录制】Error initCamera: " + e.getMessage(), e);
        }
    }

    /**
     * configCameraParams 设置camera参数
     */
    private void configCameraParams() {
        // 获取到相机参数
        Camera.Parameters camParams = mCamera.getParameters();
        // 根据屏幕方向设置
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            camParams.set("orientation", "portrait");
            // In any orientation other than landscape the preview is rotated 90 degrees.
            // configMediaRecorder applies the matching hint, 90 or 0, to the recorded file.
            mCamera.setDisplayOrientation(90);
        } else {
            camParams.set("orientation", "landscape");
            mCamera.setDisplayOrientation(0);
        }

        List<String> focusModes = camParams.getSupportedFocusModes();
        // Continuous video focus is enabled only when the camera lists it; otherwise the default
        // focus mode stays.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            // 持续对焦模式
            camParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        // The recording hint and stabilization are only applied from API level 14 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            camParams.setRecordingHint(true);
            configVideoStabilization(camParams);
        }
        // 设置相机参数
        mCamera.setParameters(camParams);
    }

    /**
     * configVideoStabilization 设置相机视频防抖
     */
    private void configVideoStabilization(Camera.Parameters params) {
        // Stabilization is enabled only when the device reports support for it; otherwise the
        // parameters are left unchanged.
        if (params.isVideoStabilizationSupported()) {
            params.setVideoStabilization(true);
        }
    }

    /**
     * configMediaRecorder 配置MediaRecorder
     */
    @SuppressLint("InlinedApi")
    private void configMediaRecorder() {
        // A new recorder is built for each recording, and stopRecord releases it again.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.reset();
        // 使用当前Camera实例进行录制
        mediaRecorder.setCamera(mCamera);
        // 设置录制错误监听
        mediaRecorder.setOnErrorListener(OnErrorListener);
        // 设置录制视频信息监听事件（如到达最大录制时长）
        mediaRecorder.setOnInfoListener(this.mMediaRecorderOnInfoListener);

        // 设置最大录像时间为10秒（单位：ms）
        mediaRecorder.setMaxDuration(MAX_RECORD_SEC * 1000);
        mediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());

        //  设置从何处记录音频和视频。
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder needs this order: sources before setOutputFormat, encoders, bit rates and
        // sizes after it, and the output file before prepare. A wrong order throws
        // IllegalStateException, which startRecord catches and reports as a failed start.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // 设置输出格式
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);

        //  设置音频编码器。
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //  设置视频编码器。
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

        // 为录制配置CamcorderProfile
        CamcorderProfile mProfile;
        try {
            // If getting the 480p profile throws, QUALITY_LOW is used. Only the profile's bit
            // rate, frame rate and frame size are read; the encoders are set explicitly above.
            mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        } catch (Exception e) {
            // 不支持QUALITY_480P时退回到最低质量
            Log.w(TAG, "【视频录制】此手机不支持QUALITY_480P录制，为保兼容性将使用最低质量进行录制。", e);
            mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        }
        Log.i(TAG, "【视频录制】预定义录制参数中，mProfile.videoFrameWidth=" + mProfile.videoFrameWidth + ", mProfile.videoFrameHeight=" + mProfile.videoFrameHeight);
        // 指定音频在录制中的比特率。
        mediaRecorder.setAudioEncodingBitRate(44100);

        // 设置录制视频的编码比特速率，以每秒比特为单位。
        if(mProfile.videoBitRate > 2*1024*1024) {
            // The bit rate is fixed at one of two values. A profile rate of 3,000,000 is above
            // 2,097,152, so 2,097,152 is used. A profile rate of 1,500,000, or even a lower one
            // such as 500,000, gets 1,048,576.
            mediaRecorder.setVideoEncodingBitRate(2*1024*1024); // 设置为2Mb
        }else{
            mediaRecorder.setVideoEncodingBitRate(1*1024*1024);
        }
        mediaRecorder.setVideoFrameRate(mProfile.videoFrameRate);

        // 设置录制视频的旋转角度，以及视频的宽度和高度。
        mediaRecorder.setOrientationHint(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
        // The frame size comes from the chosen profile, not from the 320x280 preview surface.
        mediaRecorder.setVideoSize(mProfile.videoFrameWidth, mProfile.videoFrameHeight);

        // 设置输出文件的路径。
        mediaRecorder.setOutputFile(currentVideoFilePath);
    }

    /**
     * releaseCamera 释放camera资源
     */
    private void releaseCamera() {
        // Calling this again after a release does nothing, because mCamera is nulled below.
        if (mCamera != null) {
            // 清除预览回调函数
            mCamera.setPreviewCallback(null);
            // 停止预览
            mCamera.stopPreview();
            // 释放相机
            mCamera.release();
            mCamera = null;
        }
    }


    /**
     * 开始录制
     *
     * @return true表示录制启动成功，否则表示启动失败
     */
    private boolean startRecord() {
        // The camera must be unlocked before configMediaRecorder hands it to the recorder with
        // setCamera. Any exception during setup, prepare or start is logged and reported as false.
        try {
            // 解锁camera，以便MediaRecorder使用
            mCamera.unlock();

            // 配置MediaRecorder属性
            this.configMediaRecorder();

            // 准备录制
            mediaRecorder.prepare();
            // 开始录制
            mediaRecorder.start();
            return true;
        } catch (Exception e) {
            Log.w(TAG, e);
            return false;
        }
    }

    /**
     * stopRecord 停止录制并释放MediaRecorder
     */
    private void stopRecord() {
        // The error listener and preview are detached before stopping. MediaRecorder.stop throws a
        // RuntimeException when no valid data was recorded; the exception reaches the catch in
        // cancelRecordingNoConfirm.
        mediaRecorder.setOnErrorListener(null);
        mediaRecorder.setPreviewDisplay(null);
        // 停止录制
        mediaRecorder.stop();
        // 重置MediaRecorder
        mediaRecorder.reset();
        // 释放占用的资源
        mediaRecorder.release();
        // Nulling the field lets cancelRecordingNoConfirm's catch block tell whether the recorder
        // still needs releasing.
        mediaRecorder = null;
    }

    /**
     * 根据状态变化录制控件
     */
    private void refreshControlUI() {
        if (isRecording) {
            // Resetting the base makes the chronometer count from zero for this recording.
            mRecordTime.setBase(SystemClock.elapsedRealtime());
            mRecordTime.start();
            mRecordControl.setImageResource(R.drawable.common_short_video_recordvideo_stop);
            // 开始录制1秒后才允许再次点击录制按钮
            mRecordControl.setEnabled(false);
            mRecordingAnim.setImageResource(R.drawable.common_short_video_recording_animation);
            ((AnimationDrawable) mRecordingAnim.getDrawable()).start();
            // A Handler created without a Looper uses the current thread's looper, which is the
            // main thread here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecordControl.setEnabled(true);
                }
            }, 1000);

        } else {
            // The chronometer stops and keeps showing the last elapsed time.
            mRecordTime.stop();
            mRecordControl.setImageResource(R.drawable.common_short_video_recordvideo_start);
            // 恢复未录制时的图标
            mRecordingAnim.setImageResource(R.drawable.common_short_video_recordvideo_start_amination_normal);
        }
    }

    private MediaRecorder.OnInfoListener mMediaRecorderOnInfoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
            // Only the max-duration event is handled. The reported duration is the configured
            // 10000 ms rather than a measured one.
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                Log.v(TAG, "【视频录制】到达了最大录制时长（" + MAX_RECORD_SEC * 1000 + "ms）");
                // 停止
                completeRecording(true, MAX_RECORD_SEC * 1000);
            }
        }
    };

    /**
     * 开始录制。
     */
    public void startRecording() {
        // 生成本次录制的文件路径
        currentVideoFilePath = saveDirFromIntent + this.getTempVideoName();
        // 目标不存在就创建之
        File tmp = new File(saveDirFromIntent);
        // The file path is built by plain concatenation, so the directory string must end with a
        // separator, as in "<dir>/shortvideo_<yyyyMMdd_HHmmss>.mp4". The result of mkdirs is not
        // checked.
        if (!tmp.exists()) {
            tmp.mkdirs();
        }

        // 开始录制
        if (!startRecord()) {
            // 启动失败时提示并关闭本页面
            new RainBowAlertDialog.Builder(this)
                    .setTitle(this.getResources().getString(R.string.general_prompt))
                    .setMessage("视频录制启动时出错了，请稍后再试！")
                    .setPositiveButton(this.getResources().getString(R.string.general_ok)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // isRecording is still false here, so the base finish closes
                                    // the page without the confirmation dialog.
                                    ShortVideoRecordActivity.super.finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).show();
            return;
        }

        // 时间开始计时
        this.isRecording = true;
        // The timestamp is set only after a successful start. completeRecording subtracts it when
        // it receives -1.
        this.startRecordingTimestamp = System.currentTimeMillis();
        // 展示录制相关
        refreshControlUI();
    }

    /**
     * 完成录制的处理（包括正常到达最大允许时长时的处理，和手动点击结束两种场景）。
     * 录制结果将通过setResult回传给调用者。
     *
     * @param reachedMaxRecordTime true表示录制到了允许的最大时长，否则表示是手动点击结束的
     * @param _recordDuration 本次录制的时长（单位：ms），为-1时按起始时间戳计算
     */
    public void completeRecording(boolean reachedMaxRecordTime, long _recordDuration) {
        // 计算时长
        long recordDuration = _recordDuration == -1 ? (System.currentTimeMillis() - this.startRecordingTimestamp) : _recordDuration;

        // The duration was computed before stopping, so teardown time is not counted; a tap 4300
        // ms after start reports 4300. Passing false keeps the file. If stopping fails, the catch
        // in cancelRecordingNoConfirm deletes the file and nulls currentVideoFilePath, which the
        // check below detects.
        cancelRecordingNoConfirm(false);

        // 停止录制失败时文件已被丢弃，不回传结果
        if (currentVideoFilePath == null) {
            // A failed stop returns RESULT_CANCELED with no data.
            setResult(Activity.RESULT_CANCELED);
            super.finish();
            return;
        }

        // The caller reads the extras "path" (String), "duration" (long, ms) and
        // "reachedMaxRecordTime" (boolean).
        Log.i(TAG, "【视频录制】视频录制完成(时长:" + recordDuration + "ms)，保存路径是：" + currentVideoFilePath);

        // 回传的结果
        Intent intent = new Intent();
        // 保存视频路径到intent中
        intent.putExtra("path", currentVideoFilePath);
        // 录制时长
        intent.putExtra("duration", recordDuration);
        // reachedMaxRecordTime = true表示录到了最大允许时长，否则是手动点击结束的
        intent.putExtra("reachedMaxRecordTime", reachedMaxRecordTime);

        // 回传
        setResult(Activity.RESULT_OK, intent);
        // 关闭本页面
        super.finish();
    }

    /**
     * 取消录制。
     *
     * @param deleteFile true表示要删除临时视频文件，否则本方法不删除。
     */
    public void cancelRecordingNoConfirm(boolean deleteFile) {
        // Acts only while recording. The camera is locked back from the recorder before it is
        // released, and every caller in this class then finishes the page or has lost the surface.
        if (this.isRecording) {
            Log.d(TAG, "【视频录制】当前正在录制中，cancelRecording时需先停止录制相关逻辑。。。");
            try {
                // 如果还在录制状态，退出录制
                stopRecord();

                // 清除本次录制的起始时间戳
                startRecordingTimestamp = 0;

                // 重新锁定摄像头
                mCamera.lock();
                // 释放摄像头
                releaseCamera();

                // 取消录制停止计时
                this.isRecording = false;
                // 显示UI，界面处于初始状态
                refreshControlUI();

                // 删除临时文件
                if (deleteFile
                        && this.currentVideoFilePath != null) {
                    // The file is deleted only on request; completeRecording passes false to keep
                    // the finished clip.
                    FileHelper.deleteFile(this.currentVideoFilePath);
                }

            } catch (Exception e) {
                // Here the partial file is deleted whatever deleteFile says, but only if the
                // recorder was still held, meaning stopRecord did not complete.
                // currentVideoFilePath is nulled so completeRecording returns RESULT_CANCELED.
                Log.w(TAG, "【视频录制】cancelRecording时发生异常，原因：" + e.getMessage(), e);
                // stopRecord未完成时释放MediaRecorder，并丢弃不完整的视频文件
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                    mediaRecorder = null;
                    if (this.currentVideoFilePath != null) {
                        FileHelper.deleteFile(this.currentVideoFilePath);
                        this.currentVideoFilePath = null;
                    }
                }
                // The camera and state are still cleared on failure, so isRecording does not stay
                // true.
                releaseCamera();
                startRecordingTimestamp = 0;
                this.isRecording = false;
                refreshControlUI();
            }
        } else {
            // Nothing to stop; callers go on to finish by themselves.
            Log.d(TAG, "【视频录制】当前未在录制中，cancelRecording时直接通出当前界面即可。");
        }
    }

    /**
     * While recording, OK cancels and deletes the partial file, then closes the page. Cancel only
     * dismisses the dialog, and recording continues. When not recording, the page closes at once.
     */
    @Override
    public void finish() {
        // 如果正在录制，需要给出风险提示
        if (this.isRecording) {
            new RainBowAlertDialog.Builder(this)
                    .setTitle(this.getResources().getString(R.string.general_prompt))
                    .setMessage("视频正在录制中，点击\"确认\"将取消本次录制并退出当前界面。")
                    .setPositiveButton(this.getResources().getString(R.string.general_ok)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 取消录制并删除临时文件，否则就是残留
                                    cancelRecordingNoConfirm(true);
                                    // 关闭本页面
                                    ShortVideoRecordActivity.super.finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).setNegativeButton(this.getResources().getString(R.string.general_cancel)
                    , null).show();
        }
        // 否则直接关闭本页面
        else{
            super.finish();
        }
    }

    /**
     * @return 返回临时视频文件名。
     */
    private String getTempVideoName() {
        // Names have one-second resolution, so two recordings started in the same second into the
        // same directory get the same file name.
        return "shortvideo_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
    }
}
