/*
 * Drives a broadcaster's on-screen controls over a live stream through four string states (init,
 * countdown, push, clear-screen), which set which controls show and where a horizontal scroll view
 * sits. setStatus is the one switch for those states. Button clicks, scroll releases and
 * resetAllScreenUISize all route back into it. The countdown animation ends by asking the host's
 * FaceCallBack to start streaming and then entering push state. Before the camera, mute,
 * orientation or silence controls are used, the host must supply a TXLivePusher, a V2IMMessageMgr
 * and a callback, because those paths dereference them without checks.
 */
package cn.dalrizo.live.ui.svs;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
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

import com.priderex.common.Utils.ScreenHelper;
import com.tencent.rtmp.TXLivePusher;
import com.youth.banner.util.LogUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the click listener for every control wired in initListener and as the touch listener
 * of the horizontal scroll view, so all user input passes through onClick and onTouch.
 */
public class SVAnchorNewFaceView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * State names are compared with equals in setStatus and onTouch; a string matching none of
     * them is stored but changes no visibility or scroll position.
     */
    public static final String LIVE_STATUS_INIT = "live_status_init";
    public static final String LIVE_STATUS_COUNTDOWN = "live_status_countdown";
    public static final String LIVE_STATUS_PUSH = "live_status_push";
    public static final String LIVE_STATUS_CLEARSCREEN = "live_status_clearscreen";
    public static final String TAG = "SVAnchorNewFaceView";
    private View mMainVIew;
    private ConstraintLayout mCtlRoot;
    private ConstraintLayout mCtlHolder;
    private ConstraintLayout mCtlButtonContent;
    private HorizontalScrollView mHsv;
    private ImageView mAllImgAvatar;
    private TextView mAllTxtAvatar;
    private LinearLayout mLlOnlineWatcherNum;
    private TextView mTvWatcherNum;
    private ImageView mImgSwitch;
    private EditText mEdtChat;
    private ImageView mImgMute;
    private ImageView mImgChatinfoDisplay;
    private Button mBtnJinyan;
    private ListView mLstChat;
    private TextView mTvCountdown;
    private Button mBtnStartLive;
    /**
     * 默认是初始化状态
     */
    private String currentState = LIVE_STATUS_INIT;
    /**
     * Backing list shared with chatAdapter: addItemLimitSize edits it directly and then notifies
     * the adapter, while showMsg goes through the adapter's own add.
     */
    private List<AnchorChatAdapter.ChatHolder> chatHolderList;
    private AnchorChatAdapter chatAdapter;
    private V2IMMessageMgr mImessageMgr;

    private ImageView mImgChatinfoDisplayRecover;
    private TXLivePusher pStreamer;
    private ImageView mImgClose;
    private FaceCallBack mFaceCallBack;

    /**
     * Created in initData and disposed at most once in onDestroy.
     */
    CompositeDisposable mdisposableManager;
    /**
     * Starts unmuted, so the first mute click mutes audio and shows the mute_2 icon.
     */
    private boolean mIsMuteAudio = false;


    public SVAnchorNewFaceView(Context context) {
        this(context, null);
    }

    public SVAnchorNewFaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come first because initview looks every view up in mMainVIew. initData must
     * run before initListener so chatAdapter exists when it is handed to the list. initview ends
     * in resetAllScreenUISize, which applies the init state during construction.
     */
    public SVAnchorNewFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMainVIew = LayoutInflater.from(context).inflate(R.layout.include_anchor_new_face, this, true);
        initData();
        initview();
        initListener();
    }

    /**
     * The chat box is not focusable, so a tap reaches onClick, which asks the host to show its own
     * input instead of opening a keyboard here.
     */
    private void initListener() {
        mHsv.setOnTouchListener(this);
        mLstChat.setAdapter(chatAdapter);
        //禁止输入
        mEdtChat.setFocusable(false);
        mImgClose.setOnClickListener(this);
        mImgSwitch.setOnClickListener(this);
        mEdtChat.setOnClickListener(this);
        mBtnStartLive.setOnClickListener(this);
        mImgChatinfoDisplay.setOnClickListener(this);
        mBtnJinyan.setOnClickListener(this);
        mImgMute.setOnClickListener(this);
        mImgChatinfoDisplayRecover.setOnClickListener(this);
    }

    private void initData() {
        chatHolderList = new LinkedList<>();
        chatAdapter = new AnchorChatAdapter(getContext(), chatHolderList);
        mdisposableManager = new CompositeDisposable();
    }

    private void initview() {
        LogUtils.e("initview: 开始initview");
        mCtlRoot = (ConstraintLayout) mMainVIew.findViewById(R.id.ctl_root);
        mHsv = (HorizontalScrollView) mMainVIew.findViewById(R.id.hsv);
        mCtlHolder = (ConstraintLayout) mMainVIew.findViewById(R.id.ctl_holder);
        mCtlButtonContent = (ConstraintLayout) mMainVIew.findViewById(R.id.ctl_button_content);
        mAllImgAvatar = (ImageView) mMainVIew.findViewById(R.id.all_img_avatar);
        mAllTxtAvatar = (TextView) mMainVIew.findViewById(R.id.all_txt_avatar);
        mLlOnlineWatcherNum = (LinearLayout) mMainVIew.findViewById(R.id.ll_online_watcher_num);
        mTvWatcherNum = (TextView) mMainVIew.findViewById(R.id.tv_watcher_num);
        mImgSwitch = (ImageView) mMainVIew.findViewById(R.id.img_switch);
        mEdtChat = (EditText) mMainVIew.findViewById(R.id.edt_chat);
        mImgMute = (ImageView) mMainVIew.findViewById(R.id.img_mute);
        mImgChatinfoDisplay = (ImageView) mMainVIew.findViewById(R.id.img_chatinfo_display);
        mBtnJinyan = (Button) mMainVIew.findViewById(R.id.btn_jinyan);
        mLstChat = (ListView) mMainVIew.findViewById(R.id.lst_chat);
        mTvCountdown = (TextView) mMainVIew.findViewById(R.id.tv_countdown);
        mBtnStartLive = (Button) mMainVIew.findViewById(R.id.btn_start_live);
        mImgChatinfoDisplayRecover = mMainVIew.findViewById(R.id.img_chatinfo_display_recover);
        mImgClose = mMainVIew.findViewById(R.id.img_close);
        resetAllScreenUISize();
    }

    //执行3-2-1倒计时动画
    //然后就执行推流状态
    private void startAnimation(TextView view) {
        // Both animations run 910 ms and repeat twice, giving three passes of about 2.7 s. The
        // listener traces the digits: start shows 3 and count becomes 2, the first repeat shows 2,
        // the second repeat shows 1, and the end hides the view.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(910);
        alphaAnimation.setRepeatMode(AlphaAnimation.RESTART);
        alphaAnimation.setRepeatCount(2);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 4.0f,
                1.0f, 4.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(910);
        scaleAnimation.setRepeatMode(ScaleAnimation.RESTART);
        scaleAnimation.setRepeatCount(2);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        // Passing false keeps each child's own linear interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        view.startAnimation(animationSet);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            int count = 3;

            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
                view.setText("" + count);
                count--;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                // Push state is entered only when a callback is registered; without one
                // currentState stays countdown, and onTouch keeps blocking scrolling.
                if (mFaceCallBack != null) {
                    mFaceCallBack.onStartStream();
                    currentState = LIVE_STATUS_PUSH;
                    // Sets visibility directly rather than through setStatus, so no scroll is
                    // posted at this point.
                    initPUSHUI();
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
     * Applies the same visibility as the push branch of setStatus and also shows the watcher-count
     * text, but does not move the scroll view.
     */
    private void initPUSHUI() {
        mImgChatinfoDisplayRecover.setVisibility(GONE);
        mImgChatinfoDisplay.setVisibility(VISIBLE);
        mLlOnlineWatcherNum.setVisibility(VISIBLE);
        mBtnJinyan.setVisibility(VISIBLE);
        mImgChatinfoDisplay.setVisibility(VISIBLE);
        mImgMute.setVisibility(VISIBLE);
        mBtnStartLive.setVisibility(GONE);
        mTvWatcherNum.setVisibility(VISIBLE);
        mLstChat.setVisibility(VISIBLE);
        mEdtChat.setVisibility(VISIBLE);
    }


    /**
     * 按屏幕宽度重设尺寸，并按当前状态刷新UI
     */
    public void resetAllScreenUISize() {
        /*
         ************恢复尺寸***************
         */
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCtlHolder.getLayoutParams();
        // Each panel is made exactly one screen wide, so the scroll view holds two pages. With a
        // 1080 px screen the content is 2160 px, and scrollX 0 or 1080 lands on a page boundary.
        layoutParams.width = ScreenHelper.getScreenRealWidth(getContext());
        mCtlHolder.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layouParams_ = (LinearLayout.LayoutParams) mCtlButtonContent.getLayoutParams();
        layouParams_.width = ScreenHelper.getScreenRealWidth(getContext());
        mCtlButtonContent.setLayoutParams(layouParams_);
        // Re-applies the stored state so resizing keeps the right controls. In countdown state
        // this restarts the 3-2-1 animation.
        setStatus(currentState);
    }

    /**
     * 根据直播状态切换各控件的显示和滚动位置
     *
     * @param liveStatusPush
     */
    public void setStatus(String liveStatusPush) {
        // The state is saved before branching, even for unmatched strings, and a null argument
        // throws on equals.
        currentState = liveStatusPush;
        if (liveStatusPush.equals(LIVE_STATUS_INIT)) {
            mImgChatinfoDisplayRecover.setVisibility(GONE);
            mBtnJinyan.setVisibility(GONE);
            mLlOnlineWatcherNum.setVisibility(GONE);
            mImgChatinfoDisplay.setVisibility(GONE);
            mImgMute.setVisibility(GONE);
            mBtnStartLive.setVisibility(VISIBLE);
            mLstChat.setVisibility(GONE);
            mEdtChat.setVisibility(GONE);
            // Posted so the scroll runs after the widths set above have been laid out; scrolling
            // to one screen width shows the second page.
            mHsv.post(new Runnable() {
                @Override
                public void run() {
                    mHsv.smoothScrollTo(ScreenHelper.getScreenRealWidth(getContext()), 0);
                }
            });

        } else if (liveStatusPush.equals(LIVE_STATUS_COUNTDOWN)) {
            // Only starts the animation; visibility stays as the previous state left it until the
            // animation end switches to push.
            startAnimation(mTvCountdown);
        } else if (liveStatusPush.equals(LIVE_STATUS_PUSH)) {
            mImgChatinfoDisplayRecover.setVisibility(GONE);
            mImgChatinfoDisplay.setVisibility(VISIBLE);
            mLlOnlineWatcherNum.setVisibility(VISIBLE);
            mBtnJinyan.setVisibility(VISIBLE);
            mImgChatinfoDisplay.setVisibility(VISIBLE);
            mImgMute.setVisibility(VISIBLE);
            mBtnStartLive.setVisibility(GONE);
            mLstChat.setVisibility(VISIBLE);
            mEdtChat.setVisibility(VISIBLE);
            mHsv.post(new Runnable() {
                @Override
                public void run() {
                    mHsv.smoothScrollTo(ScreenHelper.getScreenRealWidth(getContext()), 0);
                    // Hiding again inside the posted task means that if a clear-screen task was
                    // queued earlier, this later one wins and the recover button ends up hidden.
                    mImgChatinfoDisplayRecover.setVisibility(GONE);
                }
            });
        } else if (liveStatusPush.equals(LIVE_STATUS_CLEARSCREEN)) {
            // Only scrolls to the first page and shows the recover button; the other controls keep
            // their visibility.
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
     * Any value other than "landscape" falls to portrait, and both cases use render rotation 0.
     * This needs an Activity context, a pusher set through setPStreamer and a non-null string,
     * since switching on null throws.
     */
    public void initOrientation(String screenOrientation) {

        switch (screenOrientation) {
            case "landscape":
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                pStreamer.setRenderRotation(0);
                break;
            default:
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                pStreamer.setRenderRotation(0);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_close) {
            if(mFaceCallBack!=null)
            mFaceCallBack.onCloseClick();
        } else if (id == R.id.img_switch) {
            Log.d(TAG, "switch clicked");
            pStreamer.switchCamera();
        } else if (id == R.id.img_mute) {
            // Flips the flag and then pushes it to the streamer, so the icon always matches the
            // value just sent.
            mIsMuteAudio = !mIsMuteAudio;
            Log.d(TAG, "mute clicked");
            pStreamer.setMute(mIsMuteAudio);
            if (mIsMuteAudio) {
                mImgMute.setImageResource(R.mipmap.mute_2);
            } else {
                mImgMute.setImageResource(R.mipmap.mute_1);
            }
        } else if (id == R.id.edt_chat) {
            if (mFaceCallBack != null) {
                mFaceCallBack.onShowInputClick();
            }
        } else if (id == R.id.img_chatinfo_display) {
            setStatus(LIVE_STATUS_CLEARSCREEN);
        } else if (id == R.id.btn_start_live) {
            setStatus(LIVE_STATUS_COUNTDOWN);
        } else if (id == R.id.btn_jinyan) {
            // The guard checks the callback, but the query also needs setImMessageMgr to have been
            // called. The current silence-all value is read and its opposite is sent, so true
            // becomes false. Errors are ignored, so nothing changes on failure.
            if(mFaceCallBack!=null)
            mImessageMgr.queryIsSilenceAll(new V2IMMessageMgr.CallbackSilenceAll() {
                @Override
                public void onError(int code,String s) {

                }

                @Override
                public void onSuccess(Object b) {
                    mFaceCallBack.onSilenceAll(!(boolean)b);
                }
            });
        } else if (id == R.id.img_chatinfo_display_recover) {
            setStatus(LIVE_STATUS_PUSH);
        }
    }

    /**
     * Keeps at most 50 entries: adding the 51st removes the oldest at index 0. The adapter is
     * notified directly, so the caller must be on the UI thread.
     */
    public void addItemLimitSize(String userName, String msg) {
        chatHolderList.add(new AnchorChatAdapter.ChatHolder(userName, msg));
        if (chatHolderList.size() > 50) {
            //聊天框最多放50条消息内容
            chatHolderList.remove(0);
        }
        chatAdapter.notifyDataSetChanged();
    }


    /**
     * Null messages are dropped. Others are added under a system-message label on the UI thread
     * through the Activity, so this may be called from any thread as long as the context is an
     * Activity.
     */
    public void showMsg(String msg) {
        if (msg == null)
            return;
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatAdapter.add(new AnchorChatAdapter.ChatHolder("系统消息", msg));
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returning true in init or countdown consumes the touch, so the scroll view cannot move.
     * Otherwise, on release or cancel, it snaps by half a screen: with 1080 px, scrollX 400 is
     * below 540 and clears the screen, 700 returns to push, and exactly 540 changes nothing.
     * Returning false lets the scroll view handle the gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        /*为初始化状态和倒计时状态的时候，禁止滚动*/
        if (currentState.equals(LIVE_STATUS_INIT) || currentState.equals(LIVE_STATUS_COUNTDOWN))
            return true;
        int scrollX = mHsv.getScrollX();
        if (event.getAction() == MotionEvent.ACTION_CANCEL ||
                event.getAction() == MotionEvent.ACTION_UP) {
            if (scrollX < ScreenHelper.getScreenRealWidth(getContext()) / 2) {
                setStatus(LIVE_STATUS_CLEARSCREEN);
            }
            if (scrollX > ScreenHelper.getScreenRealWidth(getContext()) / 2) {
                setStatus(LIVE_STATUS_PUSH);

            }

        }
        return false;
    }

    /**
     * Checking isDisposed first avoids disposing twice if onDestroy runs more than once.
     */
    public void onDestroy() {
        if (mdisposableManager != null && !mdisposableManager.isDisposed()) {
            mdisposableManager.dispose();
        }
    }

    /**
     * Holds a single callback; a later call replaces the earlier one.
     */
    public void addOnFaceCallBack(FaceCallBack faceCallBack) {
        mFaceCallBack = faceCallBack;
    }

    /**
     * onStartStream fires when the countdown ends, and onSilenceAll receives the silence-all value
     * the host should apply.
     */
    public interface FaceCallBack {

        void onShowInputClick();

        void onCloseClick();

        void onStartStream();
        void onSilenceAll(boolean silence);
        }


    /**
     * Must be set before the silence button is clicked.
     */
    public void setImMessageMgr(V2IMMessageMgr mV2ImMessageMgr) {
        mImessageMgr = mV2ImMessageMgr;
    }

    /**
     * Must be set before the switch-camera, mute or orientation paths run, since they call it
     * unchecked.
     */
    public void setPStreamer(TXLivePusher ksyStreamer) {
        this.pStreamer = ksyStreamer;
    }

    public void setWatchNum(int watcherNum) {
        mTvWatcherNum.setText("观看人数:" + watcherNum);
    }

    /**
     * A null name is ignored and the previous text stays.
     */
    public void setNickName(String userName) {
        if (userName != null) {
            mAllTxtAvatar.setText(userName);
        }
    }

    /**
     * Downloads and decodes the image on a new background thread, crops it to a circle, then posts
     * it to the avatar view on the UI thread. Any exception is swallowed, so the old avatar stays,
     * and a null URL starts nothing.
     */
    public void setHeadIcon(String userAvatar) {
        if (userAvatar != null) {
            // 加载bitmap
            new Thread() {
                @Override
                public void run() {
                    try {
                        InputStream in = new URL(userAvatar).openStream();
                        Bitmap avatarBitMap = BitmapFactory.decodeStream(in);
                        // 裁成圆形
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), avatarBitMap);
                        roundedBitmapDrawable.setCircular(true);
                        ((Activity)getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAllImgAvatar.setImageDrawable(roundedBitmapDrawable);
                            }
                        });
                    } catch (Exception e) {

                    }

                }
            }.start();
        }
    }

    /**
     * Takes a drawable resource id and uses it as the button background.
     */
    public void setSilenceButtonStatus(int anInt) {
        mBtnJinyan.setBackgroundResource(anInt);
    }
}
