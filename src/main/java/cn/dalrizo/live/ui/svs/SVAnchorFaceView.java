/*
 * Builds the on-screen overlay for an anchor's live stream. It inflates its layout, wires clicks
 * and the touch handling of a horizontal scroll view, and switches between four string states
 * (init, countdown, push, clear screen) through setStatus, which sets child visibilities and
 * scrolls the view to one of two pages. Host code supplies the pusher through setPStreamer, the IM
 * manager through setImMessageMgr and a FaceCallBack through addOnFaceCallBack, and the camera,
 * mute and silence controls use them. Starting the live runs a three-step countdown that calls
 * onStartStream and enters push state. A separate RxJava interval counts down a time limit, and
 * onDestroy disposes it.
 */
package cn.dalrizo.live.ui.svs;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.customview.widget.ViewDragHelper;

import cn.dalrizo.live.R;
import cn.dalrizo.live.service.V2IMMessageMgr;
import cn.dalrizo.live.ui.AnchorChatAdapter;

import com.priderex.common.Utils.LogUtils;
import com.priderex.common.Utils.ScreenHelper;
import com.priderex.common.Utils.TextUtilsHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.rtmp.TXLivePusher;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SVAnchorFaceView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * setStatus and onTouch compare these with equals. Any other string is still stored in
     * currentState but changes no visibility.
     */
    public static final String LIVE_STATUS_INIT = "live_status_init";
    public static final String LIVE_STATUS_COUNTDOWN = "live_status_countdown";
    public static final String LIVE_STATUS_PUSH = "live_status_push";
    public static final String LIVE_STATUS_CLEARSCREEN = "live_status_clearscreen";
    public static final String TAG = "SVAnchorFaceView";
    private View mMainVIew;
    private FaceCallBack mFaceCallBack;

    private ImageView mImgChatinfoDisplayRecover;
    private ImageView mImgAvatar;
    private ImageView mImgLiveShare;
    private ImageView mImgChatinfoDisplay;
    private ListView mLstChat;
    private ImageView mImgClose;
    private ImageView mImgSwitch;
    private ImageView mImgChat;
    private EditText mEdtChat;
    private TextView mTxtName;
    private ImageView mImgMute;
    private TextView mTvWatcherNum;
    private TextView mTvCountdown;
    private Button mBtnJinYan;
    private Button mBtnStartLive;
    private HorizontalScrollView mHsv;
    private ViewDragHelper.Callback callback;
    private ViewDragHelper mDragger;
    private TXLivePusher pStreamer;
    private AnchorChatAdapter chatAdapter;
    private List<AnchorChatAdapter.ChatHolder> chatHolderList;
    private ConstraintLayout mCtlHolder;
    private ConstraintLayout mCtlButtonContent;
    private ConstraintLayout mCtlRoot;
    private TextView mTvPraiseNum;
    private LinearLayout mLlWatcherNum;
    private boolean isFirstLoad = true;
    private LinearLayout mLlBame2praise;
    private boolean mIsMuteAudio = false;
    /**
     * Holds the interval subscription from setRollBackLimitStatus. Its size acts as the "timer
     * already running" guard, and onDestroy disposes it.
     */
    CompositeDisposable mdisposableManager;
    private TextView mTvRollBackLimit;
    /**
     * Counts seconds. The interval ticks once a second, so 45 * 60 = 2700 ticks make up the whole
     * countdown.
     */
    private int RollBackLimitTime = 45 * 60;
    private V2IMMessageMgr mImessageMgr;
    /**
     * Written by setStatus and by the countdown's end. onTouch reads it to decide whether
     * scrolling is allowed, and resetAllScreenUISize reads it to reapply the current state.
     */
    private String currentState = LIVE_STATUS_INIT;

    public SVAnchorFaceView(Context context) {
        this(context, null);
    }

    public SVAnchorFaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters. initData creates chatAdapter and the disposable container first. initView
     * finds the children and ends with resetAllScreenUISize, which applies the initial INIT state.
     * initListener runs last because it needs both the found views and the adapter.
     */
    public SVAnchorFaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMainVIew = LayoutInflater.from(context).inflate(R.layout.include_anchor_face, this, true);
        initData();
        initView();
        initListener();
    }

    /**
     * Both animations last 910 ms with repeat count 2, so each runs three passes, about 2.7 s in
     * total. The text grows from 1x to 4x around its centre while fading to half opacity. The
     * listener is attached only to the alpha animation, so its callbacks fire once per pass.
     */
    private void startAnimation(final TextView view) {

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(910);
        alphaAnimation.setRepeatMode(RotateAnimation.RESTART);
        alphaAnimation.setRepeatCount(2);
        alphaAnimation.setInterpolator(new LinearInterpolator());

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 4.0f, 1.0f, 4.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(910);
        scaleAnimation.setRepeatMode(RotateAnimation.RESTART);
        scaleAnimation.setRepeatCount(2);
        scaleAnimation.setInterpolator(new LinearInterpolator());

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        view.startAnimation(animationSet);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            // Traced: the start callback shows 3 and leaves count at 2, the first repeat shows 2,
            // and the second repeat shows 1. The end callback then hides the view.
            int count = 3;

            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(VISIBLE);
                view.setText("" + count);
                count--;

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(GONE);
                // Streaming starts, and the push layout is shown, only when a callback is
                // registered. currentState then moves to PUSH, so onTouch lets drags through.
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
     * Applies the same visibilities as the PUSH branch of setStatus but posts no scroll. The
     * countdown end uses it directly.
     */
    private void initPUSHUI() {
        mTvPraiseNum.setVisibility(VISIBLE);
        mImgChatinfoDisplayRecover.setVisibility(GONE);
        mImgChatinfoDisplay.setVisibility(VISIBLE);
        mLlWatcherNum.setVisibility(VISIBLE);
        mBtnJinYan.setVisibility(VISIBLE);
        mImgLiveShare.setVisibility(GONE);
        mImgChatinfoDisplay.setVisibility(VISIBLE);
        mImgMute.setVisibility(VISIBLE);
        mBtnStartLive.setVisibility(GONE);
        mTvWatcherNum.setVisibility(VISIBLE);
        mLstChat.setVisibility(VISIBLE);
        mEdtChat.setVisibility(VISIBLE);
        mImgChat.setVisibility(VISIBLE);
    }

    /**
     * The label is shown on every call. The timer starts only when the container holds no
     * subscription, so repeated calls do not create a second countdown. Once onDestroy has
     * disposed the container, a subscription added in onSubscribe is disposed straight away.
     */
    public void setRollBackLimitStatus() {
        mTvRollBackLimit.setVisibility(VISIBLE);
        if (mdisposableManager != null && mdisposableManager.size() > 0) return;
        // interval emits 0, 1, 2 and so on, one value per second. take(2700) stops it after values
        // 0..2699 and then calls onComplete.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(RollBackLimitTime)//可以设置总共的轮询次数
                .subscribeOn(Schedulers.newThread())//可以指定的线程中进行耗时操作
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新ui
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the disposable here lets both the guard above and onDestroy see
                        // the running timer.
                        mdisposableManager.add(d);
                    }

                    @Override
                    public void onNext(Long limitcount) {
                        Log.d(TAG, "onNext: limitcount" + limitcount);
                        // Shows the remaining seconds: at limitcount 0 that is 2700, and at the
                        // last tick, 2699, it is 1. TextUtilsHelper.getTimeStrDot formats the
                        // number.
                        mTvRollBackLimit.setText(TextUtilsHelper.getTimeStrDot(RollBackLimitTime - limitcount.intValue()) + "后将转录受限");

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs once, after the 2700th tick. It switches to the final text and the
                        // end background.
                        mTvRollBackLimit.setText("已经转录受限");
                        mTvRollBackLimit.setBackgroundResource(R.drawable.shape_rollback_limit_end);
                    }
                });
    }

    private void initData() {
        // chatAdapter shares this list. addItemLimitSize changes the list directly and then
        // notifies the adapter.
        chatHolderList = new LinkedList<>();
        chatAdapter = new AnchorChatAdapter(getContext(), chatHolderList);
        mdisposableManager = new CompositeDisposable();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void resetAllScreenUISize() {
        // The cast requires both holders to be children of a LinearLayout. Setting each one to the
        // real screen width makes scrollX 0 and scrollX equal to the screen width the two pages
        // that setStatus scrolls between.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCtlHolder.getLayoutParams();
        layoutParams.width = ScreenHelper.getScreenRealWidth(getContext());
        mCtlHolder.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layouParams_ = (LinearLayout.LayoutParams) mCtlButtonContent.getLayoutParams();
        layouParams_.width = ScreenHelper.getScreenRealWidth(getContext());
        mCtlButtonContent.setLayoutParams(layouParams_);
        // Reapplies currentState so the scroll position matches the new width. In the COUNTDOWN
        // state this restarts the countdown animation.
        setStatus(currentState);
    }

    private void initView() {
        mHsv = mMainVIew.findViewById(R.id.hsv);
        mTvRollBackLimit = mMainVIew.findViewById(R.id.tv_rollback_limit);
        mImgAvatar = (ImageView) mMainVIew.findViewById(R.id.all_img_avatar);
        mCtlHolder = mMainVIew.findViewById(R.id.ctl_holder);
        mLlBame2praise = mMainVIew.findViewById(R.id.all_ll_avatar_watcher_num);
        mCtlRoot = (ConstraintLayout) mMainVIew.findViewById(R.id.ctl_root);
        mImgChatinfoDisplayRecover = (ImageView) mMainVIew.findViewById(R.id.img_chatinfo_display_recover);
        mImgChat = (ImageView) mMainVIew.findViewById(R.id.img_chat);
        mLlWatcherNum = (LinearLayout) mMainVIew.findViewById(R.id.ll_watcher_num);
        mCtlButtonContent = (ConstraintLayout) mMainVIew.findViewById(R.id.ctl_button_content);
        mImgLiveShare = (ImageView) mMainVIew.findViewById(R.id.img_live_share);
        mTvPraiseNum = (TextView) mMainVIew.findViewById(R.id.tv_praise_num);
        mTvWatcherNum = (TextView) mMainVIew.findViewById(R.id.tv_watchernum);
        mBtnJinYan = (Button) mMainVIew.findViewById(R.id.btn_jinyan);
        mTxtName = (TextView) mMainVIew.findViewById(R.id.all_txt_avatar);
        mImgClose = (ImageView) mMainVIew.findViewById(R.id.img_close);
        mLstChat = (ListView) mMainVIew.findViewById(R.id.lst_chat);
        mImgSwitch = (ImageView) mMainVIew.findViewById(R.id.img_switch);
        mEdtChat = (EditText) mMainVIew.findViewById(R.id.edt_chat);
        mImgMute = (ImageView) mMainVIew.findViewById(R.id.img_mute);
        mTvCountdown = (TextView) mMainVIew.findViewById(R.id.tv_countdown);
        mImgChatinfoDisplay = (ImageView) mMainVIew.findViewById(R.id.img_chatinfo_display);
        mBtnStartLive = (Button) mMainVIew.findViewById(R.id.btn_start_live);
        // currentState is still INIT here, so the view starts with only the start button shown and
        // scrolls to the screen-width page.
        resetAllScreenUISize();
    }

    private void initListener() {
        // The scroll view's touches go to onTouch, which blocks scrolling before push and snaps to
        // a page on release.
        mHsv.setOnTouchListener(this);
        mLstChat.setAdapter(chatAdapter);
        // Because the field is not focusable, a tap reaches onClick instead of opening the
        // keyboard, and the host shows its own input through onShowInputClick.
        mEdtChat.setFocusable(false);
        mImgClose.setOnClickListener(this);
        mImgSwitch.setOnClickListener(this);
        mEdtChat.setOnClickListener(this);
        mBtnStartLive.setOnClickListener(this);
        mImgChatinfoDisplay.setOnClickListener(this);
        mBtnJinYan.setOnClickListener(this);
        mImgMute.setOnClickListener(this);
        mImgChatinfoDisplayRecover.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Every branch falls through to the analytics
        // click tracking at the end.
        int id = v.getId();
        if (id == R.id.img_close) {
            if (mFaceCallBack != null)
                mFaceCallBack.onCloseClick();
        } else if (id == R.id.img_switch) {
            Log.d(TAG, "switch clicked");
            // Uses the pusher from setPStreamer, so setPStreamer must be called before this
            // control is tapped.
            pStreamer.switchCamera();
        } else if (id == R.id.img_mute) {
            // The local flag is the only record of the mute state. It is flipped, sent to the
            // pusher, and then the icon is picked to match.
            mIsMuteAudio = !mIsMuteAudio;
            Log.d(TAG, "mute clicked");
            pStreamer.setMute(mIsMuteAudio);
            if (mIsMuteAudio) mImgMute.setImageResource(R.mipmap.mute_2);
            else mImgMute.setImageResource(R.mipmap.mute_1);
        } else if (id == R.id.edt_chat) {
            if (mFaceCallBack != null)
                mFaceCallBack.onShowInputClick();
        } else if (id == R.id.img_chatinfo_display) {
            setStatus(LIVE_STATUS_CLEARSCREEN);
        } else if (id == R.id.btn_start_live) {
            setStatus(LIVE_STATUS_COUNTDOWN);
        } else if (id == R.id.btn_jinyan) {
            // The current all-silence state is queried first, and the callback receives its
            // opposite: if the query reports true, onSilenceAll(false) is called. A failed query
            // leaves the state unchanged. The IM manager must already be set through
            // setImMessageMgr.
            if (mFaceCallBack != null) {
                mImessageMgr.queryIsSilenceAll(new V2IMMessageMgr.CallbackSilenceAll() {
                    @Override
                    public void onSuccess(Object arg) {
                        LogUtils.Companion.e("查询到的禁言状态 " + (boolean) arg);
                        mFaceCallBack.onSilenceAll(!(boolean) arg);
                    }

                    @Override
                    public void onError(int code, String errInfo) {

                    }
                });
            }
        } else if (id == R.id.img_chatinfo_display_recover) {
            setStatus(LIVE_STATUS_PUSH);
        }
        // Reports each click to the analytics helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Keeps at most 50 lines. On the 51st add, the oldest line at index 0 is removed, so the size
     * goes back to 50.
     */
    public void addItemLimitSize(String userName, String msg) {
        chatHolderList.add(new AnchorChatAdapter.ChatHolder(userName, msg));
        if (chatHolderList.size() > 50)
            chatHolderList.remove(0);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * A null message is dropped. The add is posted to the UI thread, which requires the view's
     * Context to be an Activity, and it goes through the adapter's own add rather than the
     * size-limited path.
     */
    public void showMsg(String msg) {
        if (msg == null) return;
        ((Activity) (getContext())).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatAdapter.add(new AnchorChatAdapter.ChatHolder("系统消息", msg));
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setPStreamer(TXLivePusher ksyStreamer) {
        this.pStreamer = ksyStreamer;
    }

    public void setWatchNum(int watcherNum) {
        // The text is a fixed label followed by the number.
        mTvWatcherNum.setText("观看人数:" + watcherNum);
    }

    public void setNickName(String anchorName) {
        if (anchorName != null) mTxtName.setText(anchorName);
    }

    /**
     * Downloads on a new thread and decodes the image into a circular drawable. Only the
     * setImageDrawable call is posted back to the Activity's UI thread. Any exception is caught
     * and ignored, so on failure the previous avatar stays. A null URL does nothing.
     */
    public void setHeadIcon(final String userAvatar) {
        if (userAvatar != null) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        InputStream in = new URL(userAvatar).openStream();
                        Bitmap avatarBitMap = BitmapFactory.decodeStream(in);
                        final RoundedBitmapDrawable roundedAvatar = RoundedBitmapDrawableFactory.create(getResources(), avatarBitMap);
                        roundedAvatar.setCircular(true);
                        ((Activity) (getContext())).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mImgAvatar.setImageDrawable(roundedAvatar);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }.start();
        }
    }


    /**
     * "portrait" and any unrecognised value request portrait, and only "landscape" requests
     * landscape. Every branch sets render rotation 0. A null argument throws, because a switch on
     * a String cannot take null. The Context must be an Activity, and the pusher must already be
     * set.
     */
    public void initOrientation(String screenOrientation) {
        switch (screenOrientation) {
            case "portrait":
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                pStreamer.setRenderRotation(0);
                break;
            case "landscape":
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                pStreamer.setRenderRotation(0);
                break;
            default:
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                pStreamer.setRenderRotation(0);
        }
    }

    /**
     * The state is stored before any branch runs, so onTouch sees it at once. The scrolls are
     * posted so they run after pending layout, when the screen-width page exists. PUSH scrolls to
     * x = screen width, CLEARSCREEN scrolls to 0 and reveals the recover button, and COUNTDOWN
     * changes no visibility, only starting the animation.
     */
    public void setStatus(String status) {
        this.currentState = status;
        if (status.equals(LIVE_STATUS_INIT)) {
            mImgChatinfoDisplayRecover.setVisibility(GONE);
            mBtnJinYan.setVisibility(GONE);
            mLlWatcherNum.setVisibility(GONE);
            mImgLiveShare.setVisibility(GONE);
            mImgChatinfoDisplay.setVisibility(GONE);
            mImgMute.setVisibility(GONE);
            mBtnStartLive.setVisibility(VISIBLE);
            mTvWatcherNum.setVisibility(GONE);
            mLstChat.setVisibility(GONE);
            mEdtChat.setVisibility(GONE);
            mImgChat.setVisibility(GONE);
            mTvPraiseNum.setVisibility(GONE);
            mHsv.post(new Runnable() {
                @Override
                public void run() {
                    mHsv.smoothScrollTo(ScreenHelper.getScreenRealWidth(getContext()), 0);
                }
            });
        } else if (status.equals(LIVE_STATUS_COUNTDOWN)) {
            startAnimation(mTvCountdown);
        } else if (status.equals(LIVE_STATUS_PUSH)) {
            mTvPraiseNum.setVisibility(VISIBLE);
            mImgChatinfoDisplayRecover.setVisibility(GONE);
            mImgChatinfoDisplay.setVisibility(VISIBLE);
            mLlWatcherNum.setVisibility(VISIBLE);
            mBtnJinYan.setVisibility(VISIBLE);
            mImgLiveShare.setVisibility(GONE);
            mImgChatinfoDisplay.setVisibility(VISIBLE);
            mImgMute.setVisibility(VISIBLE);
            mBtnStartLive.setVisibility(GONE);
            mTvWatcherNum.setVisibility(VISIBLE);
            mLstChat.setVisibility(VISIBLE);
            mEdtChat.setVisibility(VISIBLE);
            mImgChat.setVisibility(VISIBLE);
            mHsv.post(new Runnable() {
                @Override
                public void run() {
                    mHsv.smoothScrollTo(ScreenHelper.getScreenRealWidth(getContext()), 0);
                    // The recover button is hidden again after the scroll, in case a posted
                    // CLEARSCREEN runnable showed it in between.
                    mImgChatinfoDisplayRecover.setVisibility(GONE);
                }
            });
        } else if (status.equals(LIVE_STATUS_CLEARSCREEN)) {
            mHsv.post(new Runnable() {
                @Override
                public void run() {
                    mHsv.smoothScrollTo(0, 0);
                    mImgChatinfoDisplayRecover.setVisibility(VISIBLE);
                }
            });
        }
    }

    /**
     * The argument is used as a drawable resource id for the button background.
     */
    public void setSilenceButtonStatus(int silenceButtonStatus) {
        mBtnJinYan.setBackgroundResource(silenceButtonStatus);
    }

    /**
     * true disables the field and shows a centred grey placeholder. false re-enables it with white
     * text. In both cases the chat icon ends up INVISIBLE.
     */
    public void setInputFakeStatus(boolean b) {
        if (b) {
            mEdtChat.setEnabled(false);
            mEdtChat.setText("禁言中…");
            mImgChat.setVisibility(INVISIBLE);
            mEdtChat.setGravity(Gravity.CENTER);
            mEdtChat.setTextColor(getContext().getResources().getColor(R.color.common_color_C8C8C8));
        } else {
            mEdtChat.setEnabled(true);
            mEdtChat.setText("说点什么");
            mImgChat.setVisibility(INVISIBLE);
            mEdtChat.setGravity(Gravity.LEFT);
            mEdtChat.setGravity(Gravity.CENTER_VERTICAL);
            mEdtChat.setTextColor(getContext().getResources().getColor(R.color.common_color_white));
        }
    }

    public void setImMessageMgr(V2IMMessageMgr mV2ImMessageMgr) {
        this.mImessageMgr = mV2ImMessageMgr;
    }

    public void setPraiseCount(int valueOf) {
        // The count is placed before a fixed label.
        mTvPraiseNum.setText(valueOf + "本场点赞");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (currentState.equals(LIVE_STATUS_INIT) || currentState.equals(LIVE_STATUS_COUNTDOWN)) {
            return true;
        }
        int stateLocation = mHsv.getScrollX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (stateLocation < ScreenHelper.getScreenRealWidth(getContext()) / 2) {
                    setStatus(LIVE_STATUS_CLEARSCREEN);
                }
                if (stateLocation > ScreenHelper.getScreenRealWidth(getContext()) / 2) {
                    setStatus(LIVE_STATUS_PUSH);
                }
                break;

        }
        return false;
    }

    /**
     * The host's hooks. onSilenceAll receives the requested new silence state, and onStartStream
     * is called when the countdown ends.
     */
    public interface FaceCallBack {
        void onCloseClick();

        void onShowInputClick();

        void onSilenceAll(boolean b);

        void onStartStream();
    }

    /**
     * Disposing the container stops the limit timer. A disposed container cannot hold new
     * subscriptions, so the timer cannot run again afterwards.
     */
    public void onDestroy() {
        if (mdisposableManager != null && !mdisposableManager.isDisposed())
            mdisposableManager.dispose();
    }

    /**
     * Holds a single callback, and a new one replaces the old. With null, the close, input and
     * silence taps do nothing, and the countdown ends without starting the stream or showing the
     * push layout.
     */
    public void addOnFaceCallBack(FaceCallBack faceService) {
        this.mFaceCallBack = faceService;
    }
}
