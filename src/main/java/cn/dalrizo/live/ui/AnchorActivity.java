/*
 * Runs the anchor's live-broadcast screen: a camera preview and RTMP push through TXLivePusher, a
 * chat group through V2IMMessageMgr, and room heartbeats and notices through RoomService, with
 * SVAnchorFaceView as the on-screen overlay. Pushing starts when the overlay reports
 * onStartStream. getLiveParams then fetches the push URL, IM sign and appId; on success it marks
 * the room entered, logs into IM (which then creates the group), starts the push and resets the
 * heartbeat. Push error events and network reconnects start a Timer that calls
 * getLiveParamsForReload every 3 seconds until push event 1002 cancels it. A reload can instead
 * end the live or apply a ban. onDestroy tears down in a fixed order: reload timer, receiver,
 * pusher, IM group, heartbeat, then the server-side room exit.
 */
package cn.dalrizo.live.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.dalrizo.live.R;
import cn.dalrizo.live.bean.GroupCustomBean;
import cn.dalrizo.live.common.Constants;
import cn.dalrizo.live.service.RoomService;
import cn.dalrizo.live.service.V2IMMessageMgr;
import cn.dalrizo.live.ui.svs.SVAnchorFaceView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.google.gson.Gson;
import com.priderex.common.Utils.DensityUtil;
import com.priderex.common.Utils.LogUtils;
import com.priderex.common.Utils.NetUtils;
import com.priderex.common.Utils.ScreenHelper;
import com.priderex.common.Utils.ToastHelper;
import com.priderex.common.http.BuryingPointHelper;
import com.priderex.common.http.IntelligenceEduApiV2;
import com.priderex.common.http.OkhttpFactory;
import com.priderex.common.bean.LiveRoomInfoV3Bean;
import com.priderex.common.ui.CommonTipsDialog;
import com.zalbenex.beans.PushStreamParamBean;
import com.zalbenex.beans.ResponseBean;
import com.zalbenex.beans.UserBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Registers itself as the listener of all four sources: the face view (addOnFaceCallBack), the
 * room service (setListener), the pusher (setPushListener) and the IM manager
 * (setIMMessageListener, in initIM).
 */
public class AnchorActivity extends AppCompatActivity implements V2IMMessageMgr.CallBackIMMessageListener,
        RoomService.Listener, SVAnchorFaceView.FaceCallBack, ITXLivePushListener {
    public final String TAG = this.getClass().getSimpleName();
    /**
     * Set once in onCreate. roomId serves as the server's courseId, as the IM group id and as the
     * group name.
     */
    private String roomId, userId, userName, userFaceUrl;
    private String screenOrientation;
    private V2IMMessageMgr mV2ImMessageMgr;
    private RoomService roomService;

    /**
     * Passed on to the screen launched by goToMyOpenCourceActivity; when false, a successful push
     * also calls setRollBackLimitStatus.
     */
    private boolean myOpenCourseFlag = false;

    private SVAnchorFaceView mSvFaceView;
    private TXCloudVideoView mPusherView;
    private PopupWindow mPopWindow;

    private TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;

    /**
     * Makes onResume act once per pause: onResume sets it and onPause clears it.
     */
    private boolean mIsResume = false;
    /**
     * Set only when startPush hands an rtmp URL to the pusher; stopPush and stopPushForReset clear
     * it, stopPushForLiveBan does not.
     */
    private boolean mIsPushing = false;
    /**
     * Once set by onLiveBan it is never cleared, so onPause and onResume return early for the rest
     * of the activity's life.
     */
    private boolean mIsLiveBan = false;

    /**
     * Passed unchanged to setVideoResolution on every initStream call.
     */
    private int mVideoResolution = 1; //视频分辨率

    protected static final int PERMISSION_REQUEST_CAMERA_AUDIOREC = 1;
    private boolean startReload = true;
    /**
     * 重连定时
     */
    private Timer mTimerReload = new Timer();
    /**
     * Set true by repushSuccess; MyTimeReloadTask reads it and resets it to false.
     */
    private boolean relaodSuccess = false;
    /**
     * This first task is never scheduled; it exists so the first repushLive or onDestroy has a
     * task to cancel.
     */
    private TimerTask timerTaskReload = new MyTimeReloadTask();
    /***
     * 直播的频道
     */
    private String avUrl = "";
    /**
     * Retry budgets for IM login and group creation: 3 allows three retries after the first
     * failure; each success resets the count to 3.
     */
    private int imInitFailedReloadTime = 3;
    private int imCreatGroupFailedReloadTime = 3;
    /**
     * Set by the first successful getLiveParams and never cleared; exitRoom only calls the server
     * when it is true.
     */
    private boolean isInRoom;
    /**
     * Static, so it outlives this activity; written with the current roomId on each push-success
     * event.
     */
    public static String cacheLiveRoomId = "";
    /**
     * alertDialog shows the live-ended notice and banDialog the ban warning; showBanDialog
     * dismisses the first before showing the second.
     */
    CommonTipsDialog alertDialog = null;
    CommonTipsDialog banDialog = null;
    /**
     * Lets the receiver skip repushLive for the first connected broadcast only.
     */
    private boolean isFirstNetConnect = true;

    /**
     * Takes room and user from the extras, or from a JSON LiveRoomInfoV3Bean, starts the camera
     * preview, wires the face view, room service and IM manager, and registers the connectivity
     * receiver. No push happens here; that waits for onStartStream.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtil.setCustomDensity(this, getApplication());
        setContentView(R.layout.activity_anchor);
        //设置软键盘的显示模式：不调整布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The permission result is not awaited; the preview below starts whether or not it is
        // granted.
        checkPublishPermission();
        Intent intent = getIntent();
        String roomId = intent.getStringExtra("roomId");
        String userId = intent.getStringExtra("userId");
        String userName = intent.getStringExtra("userName");
        String userAvatar = intent.getStringExtra("userAvatar");
        String userFaceUrl = intent.getStringExtra("userFaceUrl");
        screenOrientation = intent.getStringExtra("screenOrientation");
        String roomInfoJson = intent.getStringExtra("LiveRoomInfoV3Bean");
        // Extras take priority: the JSON bean is read only when no roomId extra exists. initStream
        // calls equals on screenOrientation, so it must be non-null by the time initStream runs.
        if (roomId == null && roomInfoJson != null) {
            // Started as AnchorV3Activity: the room and its anchor come as one LiveRoomInfoV3Bean.
            LiveRoomInfoV3Bean roomInfo = new Gson().fromJson(roomInfoJson, LiveRoomInfoV3Bean.class);
            roomId = String.valueOf(roomInfo.roomId);
            userId = String.valueOf(roomInfo.uid);
            userName = roomInfo.nickName;
            userAvatar = roomInfo.headImgUrl;
            userFaceUrl = roomInfo.headImgUrl;
            screenOrientation = "portrait";
        }
        this.roomId = roomId;
        this.userId = userId;
        this.userName = userName;
        this.userFaceUrl = userFaceUrl;
        myOpenCourseFlag = intent.getBooleanExtra("myOpenCourseFlag", false);
        alertDialog = new CommonTipsDialog(this);
        banDialog = new CommonTipsDialog(this);

        mSvFaceView = findViewById(R.id.sv_faceview);
        mPusherView = findViewById(R.id.pusher_tx_cloud_view);
        mLivePusher = new TXLivePusher(this);
        // The first call starts the preview before the face view receives the pusher.
        initStream();

        mSvFaceView.setPStreamer(mLivePusher);
        mSvFaceView.setStatus("live_status_init");
        mSvFaceView.addOnFaceCallBack(this);
        mSvFaceView.setHeadIcon(userAvatar);
        mSvFaceView.setNickName(userName);

        // The instance is looked up by userId; this activity becomes its listener, and its room id
        // is set before any heartbeat is reset.
        roomService = RoomService.getInstance(userId);
        roomService.setRoomId(roomId);
        roomService.setListener(this);
        roomService.setRole(0);

        // Created with the application context and shared with the face view; login is deferred to
        // initIM after getLiveParams succeeds.
        mV2ImMessageMgr = new V2IMMessageMgr(getApplicationContext());
        mSvFaceView.setImMessageMgr(mV2ImMessageMgr);
        mSvFaceView.initOrientation(screenOrientation);
        // Builds a fresh TXLivePushConfig from the same fields and calls startCameraPreview again,
        // now with the face view wired.
        initStream();
        updBuryPoint();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // 注册广播
        mNetWorkStateReceiver = new NetWorkStateReceiver();
        // Unregistered in onDestroy, so every create is paired with one unregister.
        registerReceiver(mNetWorkStateReceiver, intentFilter);
        ScreenHelper.hideNavBar(this.getWindow());
        adapterAndroidAPI28();
    }

    /**
     * On API 28 and later, lets the window lay out into short-edge display cutouts and beyond
     * window limits, and keeps FLAG_FULLSCREEN in the attributes it writes back.
     */
    private void adapterAndroidAPI28() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setAttributes(lp);

        }
    }

    private void updBuryPoint() {
        BuryingPointHelper.updPageId(this, "2.0.0");
    }

    /**
     * Requests camera and microphone together when either is missing, only on API 23 and later;
     * the result returns under PERMISSION_REQUEST_CAMERA_AUDIOREC (1).
     */
    private void requestPermission() {
        int hasCameraPermission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int hasAudioPermission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
        if ((hasCameraPermission != PackageManager.PERMISSION_GRANTED || hasAudioPermission != PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO};
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CAMERA_AUDIOREC);
        }
    }

    /**
     * Requests storage, camera, microphone, phone-state and fine-location permissions through
     * XXPermissions. The grant callback is empty, so a denial does not stop the screen.
     */
    private void checkPublishPermission() {
        XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.READ_PHONE_STATE)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsLiveBan) {
            return;
        }
        Log.i(TAG, "pause: mIsResume -> " + mIsResume);
        if (null != mPusherView) {
            mPusherView.onPause();
        }
        //退到后台继续直播
        if (mIsPushing && mLivePusher != null) {
            mLivePusher.pausePusher();
        }
        mIsResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "resume: mIsResume -> " + mIsResume);
        // The flag stops a second onResume without an intervening onPause from resuming the view
        // and pusher twice.
        if (mIsResume || mIsLiveBan) {
            return;
        }
        if (null != mPusherView) {
            mPusherView.onResume();
        }
        if (mIsPushing && mLivePusher != null) {
            mLivePusher.resumePusher();
        }
        mIsResume = true;
    }

    @Override
    public void onDestroy() {
        // Cancels the reload timer first, so no further scheduled reload runs while the pusher and
        // IM are torn down.
        cancleRloadTimerTask();
        unregisterReceiver(mNetWorkStateReceiver);
        // stopPush acts only if mIsPushing; the preview is stopped and the view destroyed
        // regardless.
        unInitStreamer();
        // Destroys the IM group; the IM manager is uninitialized in either callback of that call.
        unInitIM();
        roomService.cancleHeartBeat();
        // Tells the server the anchor left, but only if getLiveParams had succeeded.
        exitRoom();
        mSvFaceView.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goToMyOpenCourceActivity();
        super.onBackPressed();
    }

    private void goToMyOpenCourceActivity() {
        // Opens an explicitly named activity in another package, in a new task with CLEAR_TOP. An
        // exception, such as ActivityNotFoundException when that package is missing, is only
        // logged, so back and close still finish this screen.
        try {
            // 目标应用的包名和Activity类路径
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("cn.com.zalbenex.priderex", "com.priderex.intelligence_education.ui.activity.MyOpenCourseActivity");
            intent.setComponent(componentName);
            intent.putExtra("myOpenCourseFlag", myOpenCourseFlag);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Sends the exit request on a new thread and ignores both the response and any error, so
     * teardown never waits on it.
     */
    private void exitRoom() {
        if (!isInRoom) return;
        IntelligenceEduApiV2 service = (IntelligenceEduApiV2) OkhttpFactory.create("env_prd", IntelligenceEduApiV2.class).mLuxgenApiServiceV2;
        Observable<ResponseBean<Object>> observable = service.exitLive(roomId);
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<Object> stringResponseBean) {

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
     * Called only from onDestroy; afterwards both fields are null, and repushSuccess checks for
     * null before cancelling.
     */
    private void cancleRloadTimerTask() {
        timerTaskReload.cancel();
        mTimerReload.cancel();
        timerTaskReload = null;
        mTimerReload = null;
    }

    /**
     * Each call builds a new focusable popup at the bottom of the content root. Its ADJUST_RESIZE
     * mode lifts it above the keyboard, while the activity window itself keeps ADJUST_NOTHING.
     */
    private void showInput() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_input, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setFocusable(true);
        mPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The first child of android.R.id.content is the inflated activity layout, used as the
        // popup's anchor.
        ViewGroup rootview = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        EditText editText = contentView.findViewById(R.id.edt_input);

        Handler handle = new Handler();
        // Runs 100 ms after showAtLocation, so the EditText is already in the shown popup when it
        // requests focus and the keyboard is toggled.
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 100);

        // Re-hides the navigation bar on dismiss, as onCreate does.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenHelper.hideNavBar(AnchorActivity.this.getWindow());
            }
        });
        ImageView mImgSend = contentView.findViewById(R.id.img_send);
        mImgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends only non-empty text. On a send failure the text stays in the box and the
                // popup stays open.
                if (view.getId() == R.id.img_send) {
                    final String msg = editText.getText().toString();
                    if (null != msg && msg.length() > 0 && mV2ImMessageMgr != null) {
                        mV2ImMessageMgr.sendGroupTextMessage(userName, "", msg, new V2IMMessageMgr.Callback() {
                            @Override
                            public void onSuccess(Object... args) {
                                Log.d(TAG, "send message success");

                                // The anchor's own line is added to the overlay list only after
                                // the send succeeds.
                                mSvFaceView.addItemLimitSize(userName, msg);
                                editText.setText("");
                                if (mPopWindow != null) {
                                    mPopWindow.dismiss();
                                    mPopWindow = null;
                                }
                            }

                            @Override
                            public void onError(int code, String errInfo) {
                                Log.d(TAG, "send message failure" + "[" + code + ":" + errInfo + "]");
                            }
                        });
                    }
                }
                // Click tracking runs on every click, whether or not a message was sent.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Applies GOP 5, the resolution index, mono audio at 48000 Hz and this activity as push
     * listener, then starts the preview. Landscape gets home orientation 0 and anything else 1;
     * the render rotation is 0 in both cases.
     */
    private void initStream() {
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setVideoEncodeGop(5);
        mLivePushConfig.setVideoResolution(mVideoResolution);
        mLivePushConfig.setAudioChannels(1);
        mLivePushConfig.setAudioSampleRate(48000);
        mLivePusher.setConfig(mLivePushConfig);
        mPusherView.setVisibility(View.VISIBLE);
        mLivePusher.setPushListener(this);
        mLivePusher.setMute(false);


        int renderRotation = 0;

        // 横屏与竖屏使用不同的采集方向
        if (screenOrientation.equals("landscape")) {
            mLivePushConfig.setHomeOrientation(0);
            renderRotation = 0;

        } else {
            mLivePushConfig.setHomeOrientation(1);

        }
        mLivePusher.setRenderRotation(renderRotation);

        // Constants.MISDEBUGINFO decides whether the SDK's log overlay is shown.
        mPusherView.showLog(Constants.MISDEBUGINFO); //设置是否显示log
        mLivePusher.startCameraPreview(mPusherView); //启动预览
    }


    /**
     * 开始推流
     */
    public void startPush() {
        if (TextUtils.isEmpty(avUrl)) {
            return;
        }
        String tRTMPURL = avUrl;

        if (!TextUtils.isEmpty(tRTMPURL) && tRTMPURL.trim().toLowerCase().startsWith("rtmp://")) {
            mLivePusher.startPusher(tRTMPURL.trim());
            mIsPushing = true;
        }
        Log.i(TAG, "start: mIsResume -> " + mIsResume);
    }

    /**
     * 暂停推流
     */
    public void pausePush() {
        // Unconditional, unlike stopPush; onPause uses the pusher directly instead.
        mLivePusher.pausePusher();
    }

    /**
     * 停止推流
     */
    public void stopPush() {
        // Full teardown: stops the preview, detaches the listener, stops the push and hides the
        // view. It does nothing unless a push was started.
        if (!mIsPushing) return;
        mLivePusher.stopCameraPreview(true);
        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();
        mPusherView.setVisibility(View.GONE);
        mLivePushConfig.setPauseImg(null);
        mIsPushing = false;
    }

    /**
     * 停止推流
     */
    public void stopPushForReset() {
        // Stops only the stream, keeping the preview and listener in place, so the reconnect loop
        // can push again and push events still arrive.
        if (!mIsPushing) return;
        mLivePusher.stopPusher();
        mIsPushing = false;
    }

    /**
     * 直播被封停推流
     */
    public void stopPushForLiveBan() {
        // The listener is removed first, so later push events cannot reach onPushEvent and start a
        // reconnect. mIsPushing stays true, so stopPush in onDestroy still does the full teardown.
        mLivePusher.setPushListener(null);
        mLivePusher.pausePusher();
    }

    /**
     * Null checks are needed because onDestroy nulls both fields.
     */
    private void repushSuccess() {
        if (timerTaskReload != null)
            timerTaskReload.cancel();
        if (mTimerReload != null)
            mTimerReload.cancel();
        relaodSuccess = true;
    }

    /**
     * Replaces both the Timer and the task, since cancelled ones cannot be reused. The new task
     * runs at once and then every 3000 ms until repushSuccess or onDestroy cancels it.
     */
    private void repushLive() {
        relaodSuccess = false;
        timerTaskReload.cancel();
        mTimerReload.cancel();
        mTimerReload = new Timer();
        timerTaskReload = new MyTimeReloadTask();
        mTimerReload.schedule(timerTaskReload, 0, 3000);
    }

    private void unInitStreamer() {
        stopPush();
        // Repeats the preview stop for the case where stopPush returned early because nothing was
        // pushing.
        mLivePusher.stopCameraPreview(true);
        mPusherView.onDestroy();
    }


    @Override
    public void onShowInputClick() {
        showInput();
    }

    @Override
    public void onCloseClick() {
        Log.d(TAG, "close clicked");
        goToMyOpenCourceActivity();
        finish();
    }

    /**
     * Written on the main thread by the receiver and read on the Timer thread by MyTimeReloadTask.
     */
    private boolean netIsConnect = true;

    @Override
    public void onStartStream() {
        Log.d(TAG, "onStartStrean clicked");
        getLiveParams();
    }

    @Override
    public void onSilenceAll(final boolean silenceAll) {

        mV2ImMessageMgr.setSilenceAll(silenceAll, new V2IMMessageMgr.CallbackSilenceAll() {
            @Override
            public void onSuccess(Object arg) {
                LogUtils.Companion.e("设置成功之后的禁言状态" + (Boolean)arg);
                // The marker is chosen from the state the IM manager reports back, while the UI
                // below uses the requested silenceAll.
                mV2ImMessageMgr.sendGroupTextMessage(userName, "", (Boolean)arg ? "*#partical_silence_all*#" : "*#partical_not_silence_all*#", new V2IMMessageMgr.Callback() {
                    @Override
                    public void onSuccess(Object... args) {
                        mSvFaceView.showMsg(silenceAll?"主播已全体禁言,不能点赞和发言":"主播已恢复聊天与点赞");
                        mSvFaceView.setSilenceButtonStatus(silenceAll?R.mipmap.icon_recover:R.mipmap.icon_jinyan);
                    }

                    @Override
                    public void onError(int code, String errInfo) {

                    }
                });
            }

            @Override
            public void onError(int code, String errInfo) {
                mSvFaceView.showMsg("设置禁言状态失败");
            }
        });
    }

    private NetWorkStateReceiver mNetWorkStateReceiver;

    /**
     * Handles CONNECTIVITY_ACTION on the main thread and keeps netIsConnect current for the reload
     * task.
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println("网络状态发生变化");
            boolean isWifi = NetUtils.isNetWifi(context);
            // Shows the non-Wi-Fi toast on every broadcast where Wi-Fi is not active, including on
            // disconnect.
            if (!isWifi) showNetTypeChangeToNotWifi();
            if (NetUtils.iConnected(AnchorActivity.this)) {
                netIsConnect = true;
                // The first connected broadcast only clears the flag. Later reconnects start
                // repushLive, which changes nothing until getLiveParams has stored a push URL.
                if (!isFirstNetConnect) {
                    repushLive();
                } else {
                    isFirstNetConnect = false;
                }

            } else {
                netIsConnect = false;
            }
            Log.d(TAG, "onReceive: isNetworkConnected:" + NetUtils.iConnected(AnchorActivity.this));
        }

    }

    /**
     * Requests push parameters for courseId = roomId. On code 200 the steps run in order: room
     * entered, URL stored, IM login, push, overlay status, heartbeat. Any other code shows a
     * failure and nothing starts.
     */
    private void getLiveParams() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("courseId", roomId);
        IntelligenceEduApiV2 service = (IntelligenceEduApiV2) OkhttpFactory.create("env_prd", IntelligenceEduApiV2.class).mLuxgenApiServiceV2;
        Observable<ResponseBean<PushStreamParamBean>> observable = service.getLiveParams(map);
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<PushStreamParamBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<PushStreamParamBean> stringResponseBean) {

                        try {
                            if (stringResponseBean.getCode() == 200) {
                                isInRoom = true;
                                avUrl = stringResponseBean.getData().getPushUrl();
                                // Integer.valueOf runs synchronously here, so a non-numeric appId
                                // or a null data field throws into the catch below before
                                // startPush is reached.
                                initIM(stringResponseBean.getData().getSign(), stringResponseBean.getData().getAppId());
                                startPush();
                                mSvFaceView.setStatus("live_status_push");
                                roomService.resetHearBeat();
                            } else {
                                mSvFaceView.showMsg("开启直播失败");
                            }
                        } catch (Exception e) {
                            // A failure inside the success branch can leave isInRoom and avUrl
                            // already set.
                            mSvFaceView.showMsg("重连失败，请返回重连");
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors only show a toast; no retry is scheduled from here.
                        ToastHelper.Companion.toastMultiShortCenter(AnchorActivity.this, "网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reload variant called from the Timer thread. Its response is observed on the main thread, so
     * startPush and the dialogs run there.
     */
    private void getLiveParamsForReload() {
        String avUrl = this.avUrl;
        // Before the first successful getLiveParams, avUrl is still the initial empty literal, so
        // the reload does nothing.
        if (null == avUrl || avUrl == "") return;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("courseId", roomId);
        IntelligenceEduApiV2 service = (IntelligenceEduApiV2) OkhttpFactory.create("env_prd", IntelligenceEduApiV2.class).mLuxgenApiServiceV2;
        Observable<ResponseBean<PushStreamParamBean>> observable = service.getLiveParams(map);
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<PushStreamParamBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<PushStreamParamBean> stringResponseBean) {

                        // Code 200 stores a fresh URL and pushes again; 112 ends the live and 113
                        // applies the ban with the server's message. Any other code is ignored, so
                        // the timer tries again 3 s later.
                        if (stringResponseBean.getCode() == 200) {
                            AnchorActivity.this.avUrl = stringResponseBean.getData().getPushUrl();
                            startPush();
                        } else if (stringResponseBean.getCode() == 112) {
                            liveFinished();
                        } else if (stringResponseBean.getCode() == 113) {
                            onLiveBan(stringResponseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.Companion.toastMultiShortCenter(AnchorActivity.this, "网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /* push sdk listener */
    @Override
    public void onPushEvent(int event, Bundle param) {
        // Each event is logged; only the cases below change state.
        String msg = param.getString("EVT_MSG");
        String pushEventLog = "receive event:" + event + ", " + msg;
        Log.d(TAG, pushEventLog);
        if (event == 1002) {//推流成功
            // On push success the room id is cached in the static field, and repushSuccess stops
            // the reload loop.
            cacheLiveRoomId = roomId;
            mSvFaceView.showMsg("推流成功");
            if (!myOpenCourseFlag)
                mSvFaceView.setRollBackLimitStatus();
            repushSuccess();

        }
        // Each of these failure events stops only the stream and starts the 3-second reload loop.
        if (event == -1307 ||
                event == -1313 ||
                event == -1301 ||
                event == -1302) { //推流失败，重新推流
            stopPushForReset();
            repushLive();
        } else if (event == 1103) { //硬件编码失败，切换为软件编码
            // Acceleration level 0 turns off hardware encoding; the config must be set on the
            // pusher again to take effect.
            mLivePushConfig.setHardwareAcceleration(0);
            mLivePusher.setConfig(mLivePushConfig);
        } else if (event == 1005) {
            Log.d(TAG, "change resolution to " + param.getInt("EVT_PARAM2") + ", bitrate to" + param.getInt("EVT_PARAM1"));
        } else if (event == 1006) {
            Log.d(TAG, "change bitrate to" + param.getInt("EVT_PARAM1"));
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    /* im interactive extension */
    private void initIM(final String sign, final String appId) {
        if (mV2ImMessageMgr == null || roomService == null) return;

        mV2ImMessageMgr.setIMMessageListener(this);

        mV2ImMessageMgr.initIMAndLogin(userId, userName, userFaceUrl, sign, Integer.valueOf(appId), new V2IMMessageMgr.Callback() {
            @Override
            public void onSuccess(Object... args) {
                imInitFailedReloadTime = 3;
                Log.d(TAG, "im initialize success");
                // Group creation runs only after a successful login.
                createGroupRoom();
            }

            @Override
            public void onError(int code, String errInfo) {
                Log.d(TAG, "im initialize failure" + "[" + code + ":" + errInfo + "]");
                imInitFailedReloadTime--;
                if (imInitFailedReloadTime >= 0) {
                    initIM(sign, appId);
                    mSvFaceView.showMsg("初始化聊天室失败,重连中");
                } else {
                    mSvFaceView.showMsg("初始化聊天室失败,请重新退出重新创建直播间");
                }
            }
        });
    }

    private void createGroupRoom() {
        // Creates the chat group with roomId as both id and name. On success it writes the group
        // attributes and reads the silence state into the input UI. Retries follow the same budget
        // as initIM, at most four attempts.
        mV2ImMessageMgr.createGroup(roomId, "AVChatRoom", roomId, new V2IMMessageMgr.Callback() {
            @Override
            public void onSuccess(Object... args) {
                imCreatGroupFailedReloadTime = 3;
                Log.d(TAG, "im create group success");
                mSvFaceView.showMsg("创建聊天室成功");
                // The room's state that its V3 audience reads from the group: this screen takes no
                // link mic (0) and starts with chat open (0).
                mV2ImMessageMgr.initGroupAttribute(0, 0, new V2IMMessageMgr.Callback() {
                    @Override
                    public void onSuccess(Object... args) {
                    }

                    @Override
                    public void onError(int code, String errInfo) {
                        Log.d(TAG, "im init group attributes failure" + "[" + code + ":" + errInfo + "]");
                    }
                });
                /**查询是否处于全体禁言*/
                mV2ImMessageMgr.queryIsSilenceAll(new V2IMMessageMgr.CallbackSilenceAll() {
                    @Override
                    public void onSuccess(Object arg) {
                        mSvFaceView.setInputFakeStatus((Boolean)arg);
                    }

                    @Override
                    public void onError(int code, String errInfo) {

                    }
                });
            }

            @Override
            public void onError(int code, String errInfo) {
                // Code 10025 is treated like success for the user, but unlike onSuccess it skips
                // the attribute write and the silence query, and it does not reset the retry
                // count.
                if (10025 == code) {
                    Log.d(TAG, "im create group succeed" + "[" + code + ":" + errInfo + "]");
                    mSvFaceView.showMsg("创建聊天室成功");
                } else {
                    Log.d(TAG, "im create group failure" + "[" + code + ":" + errInfo + "]");
                    imCreatGroupFailedReloadTime--;
                    if (imCreatGroupFailedReloadTime >= 0) {
                        createGroupRoom();
                    } else {
                        mSvFaceView.showMsg("创建聊天室失败");
                    }
                }
            }
        });
    }

    /**
     * Destroys the group and then uninitializes the IM manager in both outcomes, so IM teardown
     * always waits for the destroy result.
     */
    private void unInitIM() {
        if (mV2ImMessageMgr == null) return;

        mV2ImMessageMgr.destroyGroup(roomId, new V2IMMessageMgr.Callback() {
            @Override
            public void onSuccess(Object... args) {
                Log.d(TAG, "destroy group success");
                mSvFaceView.showMsg("销毁聊天室成功");
                mV2ImMessageMgr.unInitialize();
            }

            @Override
            public void onError(int code, String errInfo) {
                Log.d(TAG, "destroy group failure" + "[" + code + ":" + errInfo + "]");
                mSvFaceView.showMsg("销毁聊天室失败");
                mV2ImMessageMgr.unInitialize();
            }
        });
    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void onConnectSuccess() {
        Log.d(TAG, "im connectsuccess");
    }

    @Override
    public void onConnectFailed() {
    }

    @Override
    public void onDisconnected() {
        Log.d(TAG, "im disconnected");
    }

    @Override
    public void onPusherChanged() {
        Log.d(TAG, "im pusher change");
    }

    @Override
    public void onGroupTextMessage(String groupID, String senderID, String userName, String headPic, String message) {
        Log.d(TAG, "im group text message[" + groupID + ":" + senderID + ":" + userName + ":" + message + "]");
        mSvFaceView.addItemLimitSize(userName, message);
    }

    @Override
    public void onGroupCustomMessage(String groupID, String senderID,
                                     String message) {

        Log.d(TAG, "im group text message[" + groupID + ":" + senderID + ":" + message + "]");
    }

    @Override
    public void onPraiseMessage(String groupID, String userID) {

    }

    @Override
    public void onLinkmicMessage(long ClientTime, String groupID, String userID, UserBean mUserBean, GroupCustomBean mBean) {

    }

    @Override
    public void onMemberCountMessage(String groupID, String userID, String allMemberCount, String onlineCount, String likeCount) {

    }

    @Override
    public void onC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
    }

    @Override
    public void onC2CCustomMessage(String sendID, String cmd, String message) {
        Log.d(TAG, "im group text message[" + sendID + ":" + cmd + ":" + message + "]");
    }

    @Override
    public void onGroupDestroyed(String groupID) {
        Log.d(TAG, "im group destroy");
    }

    @Override
    public void onDebugLog(String log) {
        Log.d(TAG, "im log");
    }

    @Override
    public void onGroupMemberEnter(String groupID, List<V2TIMGroupMemberInfo> users) {
        LogUtils.Companion.e("im group member enter");
    }

    @Override
    public void onGroupMemberExit(String groupID, V2TIMGroupMemberInfo users) {
        LogUtils.Companion.e("im group member exit");
    }

    @Override
    public void onMemberLeaveMessage(String groupID, UserBean users) {

    }

    @Override
    public void onForceOffline() {
        Log.d(TAG, "im force offline");
    }

    @Override
    public void onGroupNotification(boolean allowMic) {

    }

    @Override
    public void onGroupAttribute(Map<String, String> groupAttributeMap) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mSvFaceView.resetAllScreenUISize();
        super.onConfigurationChanged(newConfig);
    }

    /* room service extension */
    @Override
    public void onRoomDestroy(String roomId) {
        liveFinished();
    }

    /**
     * Shows the dialog only if it is not already showing and the activity is not finishing, so
     * repeated notices produce one dialog. initLiveEndDialog sets its text and button after
     * showTips.
     */
    private void liveFinished() {
        if (alertDialog != null && !alertDialog.isShowing()&&!isFinishing()) {
            alertDialog.showTips();
            alertDialog.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );

            initLiveEndDialog();
        }
    }

    @Override
    public void onUserEnterRoom(String userId) {
    }

    @Override
    public void onUserExitRoom(String userId) {
    }

    @Override
    public void onUserKickout(String userId) {
    }

    @Override
    public void onWatcherNumUpd(final int watcherNum, final int praiseCount) {
        AnchorActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSvFaceView.setWatchNum(watcherNum);
                mSvFaceView.setPraiseCount(praiseCount);
            }
        });
    }

    @Override
    public void onLiveBan(String banMsg) {
        showBanDialog("您的直播因:" + (null == banMsg ? "" : (banMsg)) + "被平台强制下播!如有疑问,请联系平台");
        exitRoom();
        stopPushForLiveBan();
        roomService.cancleHeartBeat();
        mIsLiveBan = true;
    }

    /**
     * The ban warning replaces any live-ended dialog. It cannot be cancelled, and its only button
     * finishes the activity.
     */
    private void showBanDialog(String msg) {
        if (alertDialog != null && alertDialog.isShowing()&&!isFinishing()) {
            alertDialog.dismiss();
        }
        if (banDialog == null) {
            banDialog = new CommonTipsDialog(AnchorActivity.this);
        }
        if (banDialog != null && !banDialog.isShowing()&&!isFinishing()) {
            banDialog.showTips();
            banDialog.setTitle("警告").setTipsContent(msg).setRightButtonText("我知道了").setLeftButtonVisiable(View.GONE).setOnClickListener(new CommonTipsDialog.TipsClickListener() {
                @Override
                public void onRightClick() {
                    if (banDialog != null && banDialog.isShowing())
                        banDialog.dismiss();
                    finish();
                }

                @Override
                public void onLeftClick() {

                }
            });
            banDialog.setCancelable(false);
            banDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Configures the live-ended dialog: not cancellable, with a single confirm button that
     * dismisses it and finishes the activity.
     */
    private void initLiveEndDialog() {
        if (alertDialog == null) return;
        alertDialog.setTitle("提示").setTipsContent("直播已结束").setRightButtonText("确定").setLeftButtonVisiable(View.GONE).setOnClickListener(new CommonTipsDialog.TipsClickListener() {
            @Override
            public void onRightClick() {
                if (alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();
                finish();
            }

            @Override
            public void onLeftClick() {

            }
        });
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Runs on the Timer's background thread, so UI work goes through runOnUiThread and the
     * reload's result is observed on the main thread.
     */
    public class MyTimeReloadTask extends TimerTask {

        @Override
        public void run() {
            Log.d(TAG, "run: 重连任务");
            // A pending success flag is consumed instead of reloading, skipping that run. While
            // the network is down, each run only shows a toast.
            if (!relaodSuccess) {
                if (netIsConnect)
                    getLiveParamsForReload();
                else {
                    AnchorActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.Companion.toastMultiShortCenter(AnchorActivity.this, "当前网络已断开");
                        }
                    });
                }
            } else {
                relaodSuccess = false;
            }


        }
    }

    /**
     * Called from the receiver; it posts to the UI thread before showing the toast.
     */
    private void showNetTypeChangeToNotWifi() {
        AnchorActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelper.Companion.toastMultiShortCenter(AnchorActivity.this, "当前使用非WIFI网络");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mLivePusher != null && mPusherView != null) {
            mLivePusher.startCameraPreview(mPusherView);
        }
    }
}
