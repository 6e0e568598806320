/*
 * A FrameLayout overlay for a live streamer's broadcast screen. It inflates its layout into itself
 * and wires the click and touch listeners. A string state (init, countdown, push, clearscreen)
 * decides which controls are visible and where the horizontal scroll view rests. Scroll x equal to
 * the screen width shows the live controls, and x of 0 shows the cleared screen. User actions go
 * to the host through FaceCallBack, camera and microphone calls go straight to the pusher, and
 * chat lines build up in a list shown by AnchorChatAdapter. The host must call addOnFaceCallBack,
 * setImMessageMgr and setPStreamer before the buttons that use them are pressed.
 */
package cn.dalrizo.live.ui.svs;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import cn.dalrizo.live.R;
import cn.dalrizo.live.service.V2IMMessageMgr;
import cn.dalrizo.live.ui.AnchorChatAdapter;

import com.priderex.common.Utils.LogUtils;
import com.priderex.common.Utils.ScreenHelper;
import com.priderex.common.Utils.TimeUtil;
import com.priderex.common.ui.ScrollTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.live2.V2TXLivePusher;

import io.reactivex.disposables.CompositeDisposable;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

public class SVAnchorV2FaceView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * setStatus and onTouch compare these four strings with equals; any other string passed to
     * setStatus is stored in currentState but changes no view.
     */
    public static final String LIVE_STATUS_INIT = "live_status_init";
    public static final String LIVE_STATUS_COUNTDOWN = "live_status_countdown";
    public static final String LIVE_STATUS_PUSH = "live_status_push";
    public static final String LIVE_STATUS_CLEARSCREEN = "live_status_clearscreen";
    private ConstraintLayout mCtlHolder;
    private ConstraintLayout mCtlButtonContent;
    private ImageView mAllImgAvatar;
    private ImageView mImgClose;
    private HorizontalScrollView mHsv;
    private ConstraintLayout mCtlRoot;
    private TextView mTxtHistoryNum;
    private LinearLayout mLlOnlineWatcherNum;
    private TextView mAllTxtAvatar;
    private TextView mTvWatcherNum;
    private ImageView mImgSwitch;
    private EditText mEdtChat;
    private ImageView mImgMute;
    private ImageView mImgChatinfoDisplay;
    private Button mBtnCloseMic;
    private TextView mTxtMicStatus;
    private View mMainVIew;
    /**
     * Null until addOnFaceCallBack; the close, input, silence-all and countdown-end paths check
     * for null before calling it.
     */
    private FaceCallBack mFaceCallBack;
    private ListView mLstChat;
    /**
     * The same list instance is handed to chatAdapter, so each change here must be followed by
     * notifyDataSetChanged for the ListView to redraw.
     */
    private List<AnchorChatAdapter.ChatHolder> chatHolderList;
    private AnchorChatAdapter chatAdapter;
    private ImageView mImgConnectMic;
    CompositeDisposable mdisposableManager;
    private Button mBtnStartLive;
    private TextView mTvCountdown;
    private ImageView mImgChatinfoDisplayRecover;
    /**
     * Starts at INIT, so the resetAllScreenUISize call made during construction applies the INIT
     * layout.
     */
    private String currentState = LIVE_STATUS_INIT;
    /**
     * Starts true, so the first mute click flips it to false and calls startMicrophone.
     */
    private boolean mIsMuteAudio = true;
    /**
     * Starts true, so the first switch click passes false to switchCamera.
     */
    private boolean mIsFrontCamera = true;
    private V2IMMessageMgr mImessageMgr;
    private ScrollTextView mScrolltxt;
    private Button mBtnJinyan;
    private boolean mAllowMic = true;
    private LinearLayout mLlConnectMic;
    TimeUtil mTimeUtil;
    /**
     * Null until setPStreamer; the switch-camera click and setMuteAudio call it directly without a
     * null check.
     */
    private V2TXLivePusher pStreamer;
    private TextView mTvLiveTitle;


    public SVAnchorV2FaceView(Context context) {
        this(context, null);
    }

    public SVAnchorV2FaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static final String TAG = "SVAnchorNewFaceView";
    private TextView mTvLiveTime;

    /**
     * The order matters: inflation must come before initview so findViewById can resolve the
     * views, and initData must run before initListener because the adapter it creates is attached
     * there; initview finishes by calling setStatus, which needs every view already found.
     */
    public SVAnchorV2FaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view itself, so mMainVIew and this are the
        // same object.
        mMainVIew = LayoutInflater.from(context).inflate(R.layout.include_anchor_v2_face, this, true);
        initData();
        initview();
        initListener();
    }

    private void initListener() {
        mHsv.setOnTouchListener(this);
        mLstChat.setAdapter(chatAdapter);
        // Not focusable, so a tap fires onClick instead of opening the keyboard in place; the host
        // shows its own input through onShowInputClick.
        mEdtChat.setFocusable(false);
        mImgClose.setOnClickListener(this);
        mImgSwitch.setOnClickListener(this);
        mEdtChat.setOnClickListener(this);
        mBtnStartLive.setOnClickListener(this);
        mImgChatinfoDisplay.setOnClickListener(this);
        mBtnJinyan.setOnClickListener(this);
        mImgMute.setOnClickListener(this);
        mImgChatinfoDisplayRecover.setOnClickListener(this);
        mLlConnectMic.setOnClickListener(this);
        mBtnCloseMic.setOnClickListener(this);
    }

    private void initData() {
        chatHolderList = new LinkedList<>();
        chatAdapter = new AnchorChatAdapter(getContext(), chatHolderList);
        mdisposableManager = new CompositeDisposable();
    }

    private void initview() {

        mCtlRoot = (ConstraintLayout) mMainVIew.findViewById(R.id.ctl_root);
        mHsv = (HorizontalScrollView) mMainVIew.findViewById(R.id.hsv);
        mCtlHolder = (ConstraintLayout) mMainVIew.findViewById(R.id.ctl_holder);
        mCtlButtonContent = (ConstraintLayout) mMainVIew.findViewById(R.id.ctl_button_content);
        mAllImgAvatar = (ImageView) mMainVIew.findViewById(R.id.all_img_avatar);
        mAllTxtAvatar = (TextView) mMainVIew.findViewById(R.id.all_txt_avatar);
        mTxtHistoryNum = (TextView) mMainVIew.findViewById(R.id.txt_history_num);
        mLlOnlineWatcherNum = (LinearLayout) mMainVIew.findViewById(R.id.ll_online_watcher_num);
        mTvWatcherNum = (TextView) mMainVIew.findViewById(R.id.tv_watcher_num);
        mImgSwitch = (ImageView) mMainVIew.findViewById(R.id.img_switch);
        mEdtChat = (EditText) mMainVIew.findViewById(R.id.edt_chat);
        mImgMute = (ImageView) mMainVIew.findViewById(R.id.img_mute);
        mImgChatinfoDisplay = (ImageView) mMainVIew.findViewById(R.id.img_chatinfo_display);
        mBtnCloseMic = (Button) mMainVIew.findViewById(R.id.btn_close_mic);
        mBtnJinyan = (Button) mMainVIew.findViewById(R.id.btn_jinyan);
        mLlConnectMic = (LinearLayout) mMainVIew.findViewById(R.id.ll_connect_mic);
        mImgConnectMic = (ImageView) mMainVIew.findViewById(R.id.img_connect_mic);
        mTxtMicStatus = (TextView) mMainVIew.findViewById(R.id.txt_mic_status);
        mTvLiveTime = (TextView) mMainVIew.findViewById(R.id.tv_live_time);
        mTvLiveTitle = (TextView) mMainVIew.findViewById(R.id.tv_live_title);
        mScrolltxt = (ScrollTextView) mMainVIew.findViewById(R.id.scrolltxt);
        mLstChat = (ListView) mMainVIew.findViewById(R.id.lst_chat);
        mTvCountdown = (TextView) mMainVIew.findViewById(R.id.tv_countdown);
        mBtnStartLive = (Button) mMainVIew.findViewById(R.id.btn_start_live);
        mImgChatinfoDisplayRecover = (ImageView) mMainVIew.findViewById(R.id.img_chatinfo_display_recover);
        mImgClose = (ImageView) mMainVIew.findViewById(R.id.img_close);
        resetAllScreenUISize();
    }


    /**
     * Plays a 3-2-1 countdown on the given TextView and starts the stream when it ends. Both
     * animations run for 910 ms with repeat count 2, which gives three passes and about 2.73 s in
     * all.
     */
    private void startAnimation(final TextView view) {

        // 透明:1完全不透明，0完全透明。
        AlphaAnimation animation1 = new AlphaAnimation(1, 0.5f);
        animation1.setDuration(910);
        animation1.setRepeatMode(Animation.RESTART);
        animation1.setRepeatCount(2);
        animation1.setInterpolator(new LinearInterpolator());

        ScaleAnimation animation2 = new ScaleAnimation(1, 4f, 1, 4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(910);
        animation2.setRepeatMode(Animation.RESTART);
        animation2.setRepeatCount(2);
        animation2.setInterpolator(new LinearInterpolator());


        // false means each child keeps its own LinearInterpolator rather than sharing one from the
        // set.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation1);
        set.addAnimation(animation2);
        view.startAnimation(set);

        // The listener is set after startAnimation and still catches onAnimationStart, because the
        // animation begins on the view's next draw.
        animation1.setAnimationListener(new Animation.AnimationListener() {
            // Each countdown builds a new listener, so count restarts at 3. Start shows "3" and
            // drops to 2, the first repeat shows "2", and the second repeat shows "1".
            int count = 3;

            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
                view.setText("" + count);
                count--;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With no callback set, the view hides but currentState stays COUNTDOWN, so
                // onTouch keeps blocking swipes.
                view.setVisibility(View.GONE);
                // Streaming starts only when a callback is registered. initPUSHUI changes
                // visibility only, so currentState is set to push here.
                if (mFaceCallBack != null) {
                    mFaceCallBack.onStartStream();
                    initPUSHUI();
                    currentState = LIVE_STATUS_PUSH;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                view.setText("" + count);
                count--;
            }
        });
    }


    /**
     * Shows the live controls as the PUSH branch of setStatus does, and also shows mTvWatcherNum
     * and mLlConnectMic; it does not scroll or change currentState.
     */
    private void initPUSHUI() {

        mImgChatinfoDisplayRecover.setVisibility(GONE);
        mImgChatinfoDisplay.setVisibility(VISIBLE);
        mLlOnlineWatcherNum.setVisibility(View.VISIBLE);
        mBtnJinyan.setVisibility(View.VISIBLE);
        mLlConnectMic.setVisibility(View.VISIBLE);
        mImgChatinfoDisplay.setVisibility(View.VISIBLE);
        mImgMute.setVisibility(View.VISIBLE);
        mBtnStartLive.setVisibility(GONE);
        mTvWatcherNum.setVisibility(View.VISIBLE);
        mLstChat.setVisibility(View.VISIBLE);
        mEdtChat.setVisibility(View.VISIBLE);
        mTvLiveTime.setVisibility(View.VISIBLE);
        mTvLiveTitle.setVisibility(View.VISIBLE);

    }

    // 调整页面大小
    public void resetAllScreenUISize() {
        // The casts require both panes to sit in LinearLayout parents, or a ClassCastException
        // follows. Each pane is set to the real screen width, so scrolling by one screen width
        // moves from one pane to the other.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCtlHolder.getLayoutParams();
        layoutParams.width = ScreenHelper.getScreenRealWidth(getContext());
        mCtlHolder.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layouParams_ = (LinearLayout.LayoutParams) mCtlButtonContent.getLayoutParams();
        layouParams_.width = ScreenHelper.getScreenRealWidth(getContext());
        mCtlButtonContent.setLayoutParams(layouParams_);

        // Reapplies the current state's visibility and scroll position after the widths change.
        setStatus(currentState);
    }

    /**
     * Stores the state before branching, so onTouch sees the new value at once. INIT and PUSH set
     * visibility, COUNTDOWN only starts the animation, and CLEARSCREEN only scrolls and shows the
     * recover button.
     */
    public void setStatus(String liveStatusPush) {
        currentState = liveStatusPush;

        if (liveStatusPush.equals(LIVE_STATUS_INIT)) {
            mImgChatinfoDisplayRecover.setVisibility(GONE);
            mBtnJinyan.setVisibility(View.GONE);
            mLlConnectMic.setVisibility(View.GONE);

            mLlOnlineWatcherNum.setVisibility(View.GONE);
            mImgChatinfoDisplay.setVisibility(View.GONE);
            mImgMute.setVisibility(View.GONE);
            mBtnStartLive.setVisibility(View.VISIBLE);

            mLstChat.setVisibility(View.GONE);
            mEdtChat.setVisibility(View.GONE);
            mTvLiveTitle.setVisibility(GONE);
            mTvLiveTime.setVisibility(GONE);
            // post defers the scroll until after layout, so the panes already have their widths;
            // smoothScrollTo clamps to the maximum scroll range.
            mHsv.post(new Runnable() {
                @Override
                public void run() {
                    mHsv.smoothScrollTo(ScreenHelper.getScreenRealWidth(getContext()), 0);
                }
            });
        } else if (liveStatusPush.equals(LIVE_STATUS_COUNTDOWN)) {
            startAnimation(mTvCountdown);
        } else if (liveStatusPush.equals(LIVE_STATUS_PUSH)) {
            mImgChatinfoDisplayRecover.setVisibility(GONE);
            mImgChatinfoDisplay.setVisibility(VISIBLE);
            mLlOnlineWatcherNum.setVisibility(View.VISIBLE);
            mBtnJinyan.setVisibility(View.VISIBLE);
            mBtnJinyan.setVisibility(View.VISIBLE);
            mImgChatinfoDisplay.setVisibility(View.VISIBLE);
            mImgMute.setVisibility(View.VISIBLE);
            mBtnStartLive.setVisibility(GONE);
            mLstChat.setVisibility(View.VISIBLE);
            mEdtChat.setVisibility(View.VISIBLE);
            mTvLiveTitle.setVisibility(VISIBLE);
            mTvLiveTime.setVisibility(VISIBLE);
            // Scrolls to x = screen width, for example 1080 on a 1080 px screen, which brings the
            // live-control pane into view.
            mHsv.post(new Runnable() {
                @Override
                public void run() {
                    mHsv.smoothScrollTo(ScreenHelper.getScreenRealWidth(getContext()), 0);
                    // Hidden again inside the posted task, so that if a clear-screen task was
                    // queued earlier and set it VISIBLE, this later task undoes it.
                    mImgChatinfoDisplayRecover.setVisibility(GONE);
                }
            });

        } else if (liveStatusPush.equals(LIVE_STATUS_CLEARSCREEN)) {
            // The other controls keep the visibility they already had; only the scroll position
            // and the recover button change.
            mHsv.post(new Runnable() {
                @Override
                public void run() {
                    mHsv.smoothScrollTo(0, 0);
                    mImgChatinfoDisplayRecover.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Any nonzero value requests portrait and 0 requests landscape; the context must be an
     * Activity for the cast to succeed.
     */
    public void initOrientation(int screenOrientation) {
        if (screenOrientation != 0) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; every branch falls through to the analytics call at the end.
        if (v.getId() == R.id.img_close) {
            if (mFaceCallBack != null) {
                mFaceCallBack.onCloseClick();
            }
        } else if (v.getId() == R.id.img_switch) {
            // The flag flips before the call, so the new value is the one passed to switchCamera.
            mIsFrontCamera = !mIsFrontCamera;
            pStreamer.getDeviceManager().switchCamera(mIsFrontCamera);
        } else if (v.getId() == R.id.img_mute) {
            mIsMuteAudio = !mIsMuteAudio;
            setMuteAudio(mIsMuteAudio);
        } else if (v.getId() == R.id.edt_chat) {
            if (mFaceCallBack != null) {
                mFaceCallBack.onShowInputClick();
            }
        } else if (v.getId() == R.id.img_chatinfo_display) {
            setStatus(LIVE_STATUS_CLEARSCREEN);
        } else if (v.getId() == R.id.btn_start_live) {
            setStatus(LIVE_STATUS_COUNTDOWN);
        } else if (v.getId() == R.id.btn_jinyan) {
            if (mFaceCallBack != null) {
                // Asks the IM manager whether everyone is currently silenced and hands the host
                // the opposite. For example, true leads to onSilenceAll(false). onError is empty,
                // so nothing changes on failure.
                mImessageMgr.queryIsSilenceAll(new V2IMMessageMgr.CallbackSilenceAll() {
                    @Override
                    public void onError(int code, String errInfo) {

                    }

                    @Override
                    public void onSuccess(Object arg) {
                        // arg must be a non-null Boolean for the cast and unboxing to succeed.
                        mFaceCallBack.onSilenceAll(!(Boolean) arg);
                    }
                });

            }
        } else if (v.getId() == R.id.img_chatinfo_display_recover) {
            setStatus(LIVE_STATUS_PUSH);
        } else if (v.getId() == R.id.ll_connect_mic) {
            // setConnectMic updates the icon and text and rewrites mAllowMic with the same value,
            // then the host is told the new permission.
            mAllowMic = !mAllowMic;
            setConnectMic(mAllowMic);
            mFaceCallBack.onConnectMic(mAllowMic);
        } else if (v.getId() == R.id.btn_close_mic) {
            mFaceCallBack.onMicOut();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Keeps at most 50 lines: adding the 51st removes index 0, the oldest. On a LinkedList that
     * removal takes constant time.
     */
    public void addItemLimitSize(String nickName, String content) {

        chatHolderList.add(new AnchorChatAdapter.ChatHolder(nickName, content));
        if (chatHolderList.size() > 50) {
            chatHolderList.remove(0);
        }
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Null messages are dropped. The add is posted to the UI thread, so this can be called from a
     * background thread; unlike addItemLimitSize, it does not apply the 50-item cap.
     */
    public void showMsg(final String msg) {
        if (msg == null) {
            return;
        }
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatHolderList.add(new AnchorChatAdapter.ChatHolder("系统消息", msg));
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    // 滑动交互事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Attached to mHsv. Returning true in INIT and COUNTDOWN consumes every event, so the
        // scroll view cannot be swiped; otherwise false lets it scroll, and on release the state
        // snaps by half the screen width.
        LogUtils.Companion.e("侧滑事件");
        // 初始化 直播倒计时不允许滑动
        if (currentState.equals(LIVE_STATUS_INIT) || currentState.equals(LIVE_STATUS_COUNTDOWN)) {
            return true;
        }
        int scrollX = mHsv.getScrollX();
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            // 停在左边区域，显示清屏页
            if (scrollX < ScreenHelper.getScreenRealWidth(getContext()) / 2) {
                setStatus(LIVE_STATUS_CLEARSCREEN);
            }

            // 停在右边区域，显示推流页
            if (scrollX > ScreenHelper.getScreenRealWidth(getContext()) / 2) {
                setStatus(LIVE_STATUS_PUSH);
            }
        }
        return false;
    }

    /**
     * The host should call this when the screen goes away; the guard skips the call if the
     * composite is already disposed.
     */
    public void onDestroy() {
        if (mdisposableManager != null && !mdisposableManager.isDisposed()) {
            mdisposableManager.dispose();
        }
    }

    /**
     * Implemented by the host. onStartStream fires when the countdown ends, onSilenceAll receives
     * the silence state to apply, and onConnectMic receives the new permission.
     */
    public interface FaceCallBack {
        void onCloseClick();

        void onShowInputClick();

        void onStartStream();

        void onSilenceAll(boolean isNeedSilence);

        void onConnectMic(boolean isAllow);

        void onMicOut();

    }


    public void addOnFaceCallBack(FaceCallBack faceCallBack) {
        mFaceCallBack = faceCallBack;
    }

    public void setImMessageMgr(V2IMMessageMgr mV2ImMessageMgr) {
        mImessageMgr = mV2ImMessageMgr;
    }


    /**
     * Must be called before the switch-camera or mute buttons are used, or setMuteAudio is called.
     */
    public void setPStreamer(V2TXLivePusher ksyStreamer) {
        this.pStreamer = ksyStreamer;
    }

    public void setWatchNum(int historyNum, int watcherNum) {
        mTxtHistoryNum.setText("历史人数:" + historyNum);
        mTvWatcherNum.setText("在线人数:" + watcherNum);
    }

    /**
     * A null argument leaves that field's earlier text in place.
     */
    public void setNickName(String nickname, String liveTitle) {
        if (nickname != null) {
            mAllTxtAvatar.setText(nickname);
        }
        if (liveTitle != null) {
            mTvLiveTitle.setText("直播间主题：" + liveTitle);
        }
    }

    /**
     * The TimeUtil is created on first use and reused; the value is formatted by stringForTime and
     * shown after the label.
     */
    public void setLiveTime(int liveTime) {
        if (mTimeUtil == null) {
            mTimeUtil = new TimeUtil();
        }
        mTvLiveTime.setText("直播时长：" + mTimeUtil.stringForTime(liveTime));
    }

    /**
     * Each non-null call starts a new thread that opens the URL, decodes the bitmap and makes it
     * circular. The drawable is applied on the UI thread, and any exception on the way is
     * swallowed, so the old avatar stays.
     */
    public void setHeadIcon(final String headIcon) {

        if (headIcon != null) {
            new Thread() {
                public void run() {
                    try {
                        InputStream in = new URL(headIcon).openStream();
                        Bitmap avatarBitMap = BitmapFactory.decodeStream(in);
                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), avatarBitMap);
                        roundedBitmapDrawable.setCircular(true);
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAllImgAvatar.setImageDrawable(roundedBitmapDrawable);
                            }
                        });
                    } catch (Exception ex) {

                    }
                }
            }.start();
        }
    }

    /**
     * Takes a drawable resource id used as the button background.
     */
    public void setSilenceButtonStatus(int ressilenceall) {
        mBtnJinyan.setBackgroundResource(ressilenceall);
    }

    /**
     * true shows mute_2 and stops the microphone, false shows mute_1 and starts it. This does not
     * update mIsMuteAudio, so after an outside call the next click still toggles from the old
     * flag.
     */
    public void setMuteAudio(boolean isMuteAudio) {
        if (isMuteAudio) {
            mImgMute.setImageResource(R.mipmap.mute_2);
            pStreamer.stopMicrophone();
        } else {
            mImgMute.setImageResource(R.mipmap.mute_1);
            pStreamer.startMicrophone();
        }

    }

    /**
     * Writes mAllowMic too, so the next connect-mic click toggles from this value.
     */
    public void setConnectMic(boolean isAllowCallMic) {
        mAllowMic = isAllowCallMic;
        if (isAllowCallMic) {
            mImgConnectMic.setImageResource(R.mipmap.connect_mic);
            mTxtMicStatus.setText("连麦");
        } else {
            mImgConnectMic.setImageResource(R.mipmap.un_connect_mic);
            mTxtMicStatus.setText("恢复");
        }
    }

    /**
     * The close-mic button is visible only while the argument is true.
     */
    public void setBtnCloseMic(boolean isChecking) {
        if (isChecking) {
            mBtnCloseMic.setVisibility(VISIBLE);
        } else {
            mBtnCloseMic.setVisibility(GONE);
        }
    }

    /**
     * Replaces the scrolling list of names and restyles it, then stops and starts the scroll so
     * the new list scrolls from the beginning.
     */
    public void HintEnterPeople(List<String> listTemp) {
        mScrolltxt.setList(listTemp);
        mScrolltxt.setTextSize(14.0f);
        mScrolltxt.setTextColor(getResources().getColor(R.color.colorAccent));
        mScrolltxt.stopScroll();
        mScrolltxt.startScroll();
    }
}
