/*
 * Inflates the live-audience overlay into this FrameLayout and switches it between a half-screen
 * control strip and a full-screen panel with chat, avatar and viewer counts. The string state
 * constants pass through setStatus, which sets which panels show. currentState keeps the last
 * state, and onLayout and resetAllScreenUISize apply it again. Clicks and touches on the overlay
 * either call setStatus or go out to the host through FaceCallBack. Landscape streams go full
 * screen by rotating the activity, while portrait streams toggle isFullScreen in place through
 * changePortraitVideoSourceSize. setLoverView must supply the LoveView before any touch reaches
 * the scroll view or changePortraitVideoSourceSize runs, as both use it directly.
 */
package cn.dalrizo.live.ui.svs;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import cn.dalrizo.live.R;
import cn.dalrizo.live.myviews.LoveView;
import cn.dalrizo.live.ui.AudienceChatFullAdapter;

import com.priderex.common.Utils.LogUtils;
import com.priderex.common.Utils.ScreenHelper;
import com.zalbenex.beans.PullStreamParamBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/*
SVAudient:观众页面的所有view
    观众页面的布局有类似于斗鱼不同状态之间的切换。
    半屏幕：底控隐藏
    半屏幕：横竖屏切换按钮隐藏
    半屏幕：视频小窗口
    全屏幕：底控只剩下显示隐藏图标
    全屏幕：横竖屏切换按钮

    UI消失的手段：
        基于点击空白时候显示隐藏

 */
public class SVAudienceV2FaceView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * State keys that setStatus compares with equals. HALF and ALL pick the half-screen strip or
     * the full-screen panel, and CLEAN hides the chat side. The ERROR and NOERROR keys change only
     * the error views and leave the panel visibility as it was.
     */
    public static final String LIVE_STATUS_HALF_NORMAL = "live_status_half_normal";
    public static final String LIVE_STATUS_HALF_CLEAN = "live_status_half_clean";
    public static final String LIVE_STATUS_HALF_ERROR = "live_status_half_error";
    public static final String LIVE_STATUS_ALL_NORMAL = "live_status_all_normal";
    public static final String LIVE_STATUS_ALL_CLEAN = "live_status_all_clean";
    public static final String LIVE_STATUS_ALL_ERROR = "live_status_all_error";
    public static final String LIVE_STATUS_ALL_NOERROR = "live_status_all_noerror";
    public static final String TAG = "SVAudienceV2FaceView";
    /**
     * inflate with attachToRoot true returns the root it was given, so this field holds this view
     * itself, and mMainVIew.findViewById is the same lookup as findViewById.
     */
    private android.view.View mMainVIew;
    private ConstraintLayout mHalfCtlScreen;
    private Button mAllBtnCloseMic;
    private ImageView mHalfImgError;
    private LinearLayout mHalfLlOnlineWatcherNum;
    private TextView mHalfTvOnlineWatcherNum;
    private ImageView mHalfImgOrientation;
    private ConstraintLayout mAllCtlScreen;
    private ImageView mAllImgErrorPortrait;
    private TextView mAllTvLiveError;
    private HorizontalScrollView mAllHsv;
    private ConstraintLayout mAllCtlHolder;
    private ConstraintLayout mAllCtlButtonContent;
    private ImageView mAllImgAvatar;
    private TextView mAllAvatarName;
    private TextView mAllHistoryNum;
    private TextView mAllTvOnlineWatcherNum;
    private ListView mLstChat;
    private ImageView mAllImgChatInfoDisplay;
    private ImageView mAllImgLiveConnectMic;
    private LinearLayout mAllLlChat;
    private EditText mAllEdtChat;
    private ImageView mImgBack;
    private ImageView mAllImgChatInfoDisplayRecover;
    //Chat列表
    private AudienceChatFullAdapter chatAdapter;
    private LoveView mLvAnchor;
    //聊天items
    private List<AudienceChatFullAdapter.ChatHolder> chatHolderList;
    /**
     * Last state passed to setStatus, including error states. It is applied again on every
     * onLayout and by resetAllScreenUISize.
     */
    private String currentState = LIVE_STATUS_HALF_NORMAL;
    /**
     * Changed only by changePortraitVideoSourceSize. getCurrentIsFullScreen reads it for portrait
     * streams, and the LIVE_STATUS_ALL_ERROR branch reads it to pick the error image.
     */
    private boolean isFullScreen = false;
    private FaceCallBack mFaceCallBack;
    private PullStreamParamBean mPullStreamParamBean;
    //true：横屏直播；false：竖屏直播
    private boolean mVideoLandscape = true;

    /**
     * The order is required: the layout must be inflated before initView looks up views. initView
     * ends in setStatus, which needs every view it touches. initListener binds the adapter that
     * initData creates.
     */
    public SVAudienceV2FaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMainVIew = (android.view.View) android.view.LayoutInflater.from(context).inflate(R.layout.include_v2_audience_face, this, true);
        initData();
        initView();
        initListener();
    }

    public SVAudienceV2FaceView(@NonNull Context context) {
        // Chains to the three-argument constructor with defStyleAttr 0.
        this(context, null);
    }

    public SVAudienceV2FaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The adapter is handed the list instance itself, so both share one backing store for chat
     * rows.
     */
    private void initData() {
        chatHolderList = new LinkedList<>();
        chatAdapter = new AudienceChatFullAdapter(getContext(), chatHolderList);
    }

    private void initView() {
        mHalfCtlScreen = (ConstraintLayout) mMainVIew.findViewById(R.id.half_ctl_screen);
        mHalfImgError = (ImageView) mMainVIew.findViewById(R.id.half_img_error);
        // Uses this view's own findViewById, which is the same lookup as mMainVIew because of the
        // attachToRoot inflate.
        mHalfLlOnlineWatcherNum = (LinearLayout) findViewById(R.id.half_ll_online_watcher_num);
        mHalfTvOnlineWatcherNum = (TextView) findViewById(R.id.half_tv_online_watcher_num);
        mHalfImgOrientation = (ImageView) mMainVIew.findViewById(R.id.half_img_orientation);
        mAllCtlScreen = (ConstraintLayout) mMainVIew.findViewById(R.id.all_ctl_screen);
        mAllImgErrorPortrait = (ImageView) mMainVIew.findViewById(R.id.all_img_error_portrait);
        mAllTvLiveError = (TextView) mMainVIew.findViewById(R.id.all_tv_live_error);
        mAllHsv = (HorizontalScrollView) mMainVIew.findViewById(R.id.all_hsv);
        mAllCtlHolder = (ConstraintLayout) mMainVIew.findViewById(R.id.all_ctl_holder);
        mAllCtlButtonContent = (ConstraintLayout) mMainVIew.findViewById(R.id.all_ctl_button_content);
        mAllImgAvatar = (ImageView) mMainVIew.findViewById(R.id.all_img_avatar);
        mAllAvatarName = (TextView) mMainVIew.findViewById(R.id.all_avatar_name);
        mAllHistoryNum = (TextView) mMainVIew.findViewById(R.id.all_history_num);
        mAllTvOnlineWatcherNum = (TextView) mMainVIew.findViewById(R.id.all_tv_online_watcher_num);
        mLstChat = (ListView) mMainVIew.findViewById(R.id.lst_chat);
        mAllImgChatInfoDisplay = (ImageView) mMainVIew.findViewById(R.id.all_img_chat_info_display);
        mAllLlChat = (LinearLayout) mMainVIew.findViewById(R.id.all_ll_chat);
        mAllEdtChat = (EditText) mMainVIew.findViewById(R.id.all_edt_chat);
        mAllBtnCloseMic = (Button) mMainVIew.findViewById(R.id.all_btn_close_mic);
        mAllImgLiveConnectMic = (ImageView) mMainVIew.findViewById(R.id.all_img_live_connect_mic);
        mImgBack = (ImageView) mMainVIew.findViewById(R.id.img_back);
        mAllImgChatInfoDisplayRecover = (ImageView) mMainVIew.findViewById(R.id.all_img_chat_info_display_recover);
        //全屏页面的Holder修改成为全屏幕宽度
        resetAllScreenUISize();
    }

    /**
     * Applies currentState again after each layout pass. In LIVE_STATUS_ALL_NORMAL and
     * LIVE_STATUS_ALL_CLEAN this posts a new smooth scroll each time, so the full-screen panel
     * snaps back to its resting position after relayouts.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setStatus(currentState);
    }

    private void initListener() {
        mHalfCtlScreen.setOnClickListener(this);

        mAllHsv.setOnTouchListener(this);

        chatAdapter.bindListView(mLstChat);
        mLstChat.setAdapter(chatAdapter);

        // The chat box is not focusable, so tapping it never opens the keyboard here. The tap only
        // fires onClick, which asks the host to show a real input through onShowInputClick.
        mAllEdtChat.setFocusable(false);

        mImgBack.setOnClickListener(this);
        mAllEdtChat.setOnClickListener(this);
        mAllImgChatInfoDisplay.setOnClickListener(this);
        mAllImgChatInfoDisplayRecover.setOnClickListener(this);
        mHalfImgOrientation.setOnClickListener(this);
        mAllImgLiveConnectMic.setOnClickListener(this);
        mAllBtnCloseMic.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Whatever branch runs, the click is passed to
        // SensorsDataAutoTrackHelper.trackViewOnClick at the end.
        int id = view.getId();
        if (id == R.id.img_back) {
            if (mFaceCallBack != null) mFaceCallBack.onBackClick();
        } else if (id == R.id.all_edt_chat) {
            if (mFaceCallBack != null) mFaceCallBack.onShowInputClick();
        } else if (id == R.id.all_img_chat_info_display) {
            // Hides the chat side, choosing the full-screen or half-screen clean state from
            // getCurrentIsFullScreen.
            setStatus(getCurrentIsFullScreen() ? LIVE_STATUS_ALL_CLEAN : LIVE_STATUS_HALF_CLEAN);
        } else if (id == R.id.all_img_chat_info_display_recover) {
            setStatus(getCurrentIsFullScreen() ? LIVE_STATUS_ALL_NORMAL : LIVE_STATUS_ALL_NORMAL);
        } else if (id == R.id.half_img_orientation) {
            LogUtils.Companion.e("点击了全屏图标 此时的直播方式(true横模false竖)--》" + mVideoLandscape + "\n"
                    + "此时的屏幕状态是--》" + ((Activity) getContext()).getRequestedOrientation()
            );
            // For landscape streams the button flips the requested orientation. For example, a
            // request of SCREEN_ORIENTATION_LANDSCAPE becomes SCREEN_ORIENTATION_PORTRAIT, while a
            // portrait, reverse-portrait or unspecified request becomes landscape. The rotation
            // changes the configuration that getCurrentIsFullScreen reads.
            if (mVideoLandscape) {
                if (((Activity) getContext()).getRequestedOrientation() == SCREEN_ORIENTATION_PORTRAIT ||
                        ((Activity) getContext()).getRequestedOrientation() == SCREEN_ORIENTATION_REVERSE_PORTRAIT ||
                        ((Activity) getContext()).getRequestedOrientation() == SCREEN_ORIENTATION_UNSPECIFIED
                ) {
                    ((Activity) getContext()).setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    ((Activity) getContext()).setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                // Portrait streams never rotate the activity. They toggle between the 230dp strip
                // and full screen in place.
                changePortraitVideoSourceSize();
            }
        } else if (id == R.id.half_ctl_screen) {
            // Uses the watcher-count visibility as the on/off flag for the three half-screen
            // controls. The LIVE_STATUS_HALF_NORMAL branch of setStatus copies the same flag to
            // the back button.
            if (mHalfLlOnlineWatcherNum.getVisibility() == android.view.View.VISIBLE) {
                mImgBack.setVisibility(android.view.View.GONE);
                mHalfImgOrientation.setVisibility(android.view.View.GONE);
                mHalfLlOnlineWatcherNum.setVisibility(android.view.View.GONE);
            } else {
                mImgBack.setVisibility(android.view.View.VISIBLE);
                mHalfImgOrientation.setVisibility(android.view.View.VISIBLE);
                mHalfLlOnlineWatcherNum.setVisibility(android.view.View.VISIBLE);
            }

        } else if (id == R.id.all_img_live_connect_mic) {
            // The mic buttons pass the tap straight to the host callback.
            mFaceCallBack.onMic();
        } else if (id == R.id.all_btn_close_mic) {
            mFaceCallBack.onCloseMic();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns the raw flag, which changes only through the portrait-stream toggle. For landscape
     * streams, getCurrentIsFullScreen gives the actual answer.
     */
    public boolean getIsFullScreen() {
        return isFullScreen;
    }

    /**
     * Landscape streams count as full screen when the current configuration is landscape. For
     * example, after the button requests landscape and the activity rotates, this returns true.
     * Portrait streams use the isFullScreen flag.
     */
    public boolean getCurrentIsFullScreen() {
        if (mVideoLandscape) {
            return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        } else {
            return isFullScreen;
        }
    }

    /**
     * A null message is ignored. Otherwise the row is posted to the UI thread, so this may be
     * called from any thread whose context is an Activity.
     */
    public void showMsg(String msg) {
        if (msg == null)
            return;

        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Goes through chatAdapter.add instead of addItemLimitSize, so the trim to 50 rows
                // in addItemLimitSize is not run on this path.
                chatAdapter.add(new AudienceChatFullAdapter.ChatHolder("系统消息", msg));
                chatAdapter.notifyDataSetChanged();
            }
        });

        List<Integer> listLeave = new ArrayList<>();
        Map<Integer, String> userNicks = new HashMap<>();
        Map<Integer, String> userNicksLatest = new HashMap<>();
        userNicksLatest.clear();
        Iterator iterator = userNicks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int myKey = (int) entry.getKey();
            String myValue = "";
            for (int i = 0; i < listLeave.size(); i++) {
                if (myKey == listLeave.get(i)) {
                    myValue = (String) entry.getValue();
                }
            }
            userNicksLatest.put(myKey, myValue);
        }

    }

    /*
    当前界面的观察人数
    @ param watcherNum
     */
    public void setWatchNum(int watcherNum) {
        // The full-screen panel shows a labeled count, while the half-screen strip shows only the
        // number.
        mAllTvOnlineWatcherNum.setText("在线人数:" + watcherNum);
        mHalfTvOnlineWatcherNum.setText("" + watcherNum);
    }

    /*
    设置是否需要按钮
     */
    public void setAllBtnCloseMic(boolean show) {
        // GONE, not INVISIBLE, so the button frees its space in the full-screen button row when
        // hidden.
        if (show) {
            mAllBtnCloseMic.setVisibility(android.view.View.VISIBLE);
        } else {
            mAllBtnCloseMic.setVisibility(android.view.View.GONE);
        }
    }

    /*
设置昵称
     */
    public void setNickName(String userName) {
        // A null name leaves the previously shown name in place.
        if (userName != null) {
            mAllAvatarName.setText(userName);
        }
    }

    /*
    设置头像
    @ param userAvatar
     */
    public void setHeadIcon(String userAvatar) {
        // Downloads the avatar on a new thread, because network access is not allowed on the
        // Android main thread. The bitmap is turned into a circular drawable, and only the final
        // setImageDrawable goes back to the UI thread. Any exception from the URL, the stream or
        // decoding is caught, and the current avatar stays as it is.
        if (userAvatar == null) {
            return;
        }
        final String userAvatar_ = userAvatar;
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap avatarBitMap;
                RoundedBitmapDrawable roundedBitmapDrawable = null;
                try {
                    InputStream in = new URL(userAvatar_).openStream();
                    avatarBitMap = BitmapFactory.decodeStream(in);
                    roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), avatarBitMap);
                    roundedBitmapDrawable.setCircular(true);
                    final RoundedBitmapDrawable roundedBitmapDrawable_ = roundedBitmapDrawable;
                    //在UI线程设置图片
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAllImgAvatar.setImageDrawable(roundedBitmapDrawable_);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }.start();

    }

    //视频横竖屏切换的时候，调整整体布局
    public void changePortraitVideoSourceSize() {
        // Branches on the value of isFullScreen before the toggle. When full, it hides the chat
        // controls, clears the fullscreen window flag, and on API 28+ restores the default cutout
        // mode and layout limits before shrinking to 230dp. When not full, it does the reverse,
        // fills the parent, and notifies onFullScreen.
        LogUtils.Companion.e("此时是否是全屏：" + isFullScreen);
        if (isFullScreen) {
            mAllImgChatInfoDisplay.setVisibility(android.view.View.GONE);
            mLstChat.setVisibility(android.view.View.GONE);
            mAllLlChat.setVisibility(android.view.View.GONE);

            Window window = ((Activity) getContext()).getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.clearFlags((WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS));
                window.setAttributes(params);
            }

            float scale = this.getResources().getDisplayMetrics().density;
            // Converts 230dp to pixels, with the +0.5 rounding before the int cast truncates. At
            // density 2.75, 230 * 2.75 + 0.5 = 633.0 gives 633 px. At density 3, 690.5 gives 690
            // px.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int) (230 * scale + 0.5));
            this.setLayoutParams(layoutParams);
            // The same LayoutParams instance sizes both this overlay and mLvAnchor, so they stay
            // the same height.
            mLvAnchor.setLayoutParams(layoutParams);

        } else {
            mAllImgChatInfoDisplay.setVisibility(android.view.View.VISIBLE);
            mLstChat.setVisibility(android.view.View.VISIBLE);
            mAllLlChat.setVisibility(android.view.View.VISIBLE);

            Window window = ((Activity) getContext()).getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                params.flags = params.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setAttributes(params);
            }

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            this.setLayoutParams(layoutParams);
            mLvAnchor.setLayoutParams(layoutParams);

            if (mFaceCallBack != null) mFaceCallBack.onFullScreen();
        }
        // The ^= true inverts the flag and yields the new value. Starting from false, the enter
        // branch runs, the flag becomes true, and the state becomes LIVE_STATUS_ALL_NORMAL.
        // Starting from true, the result is false and LIVE_STATUS_HALF_NORMAL.
        setStatus((isFullScreen ^= true) ? LIVE_STATUS_ALL_NORMAL : LIVE_STATUS_HALF_NORMAL);
    }

    /*
      设置状态的改变
   */
    public void setVideoViewPosition() {
        // Works from the current configuration orientation, not from isFullScreen, which this
        // method leaves untouched. Landscape gets full-screen window flags and the full real
        // screen size. Anything else gets the 230dp strip with chat hidden. resetAllScreenUISize
        // then resizes the holders to the new screen width and applies currentState again.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.Companion.e("竖屏--》横屏 ");
            Window window = ((Activity) getContext()).getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                params.flags = params.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setAttributes(params);
            }
            int FllScreenPortrait_height = ScreenHelper.getScreenRealHeight(getContext());
            int FllScreenPortrait_width = ScreenHelper.getScreenRealWidth(getContext());
            // Uses explicit pixel sizes from ScreenHelper's real dimensions instead of
            // MATCH_PARENT, so the overlay covers the whole physical screen, cutout area included,
            // once the short-edges mode is set.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(FllScreenPortrait_width, FllScreenPortrait_height);
            this.setLayoutParams(layoutParams);
            mAllImgChatInfoDisplay.setVisibility(android.view.View.VISIBLE);
            mLstChat.setVisibility(android.view.View.VISIBLE);
            mAllLlChat.setVisibility(android.view.View.VISIBLE);
            setStatus(LIVE_STATUS_ALL_NORMAL);
        } else {
            LogUtils.Companion.e("横屏--》竖屏");
            // Sets the half state first. The chat views are hidden right after, and none of the
            // setStatus branches touch them.
            setStatus(LIVE_STATUS_HALF_NORMAL);
            mAllImgChatInfoDisplay.setVisibility(android.view.View.GONE);
            mLstChat.setVisibility(android.view.View.GONE);
            mAllLlChat.setVisibility(android.view.View.GONE);
            Window window = ((Activity) getContext()).getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.clearFlags((WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS));
                window.setAttributes(params);
            }
            float scale = this.getResources().getDisplayMetrics().density;
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int) (230 * scale + 0.5));
            this.setLayoutParams(layoutParams);
        }

        resetAllScreenUISize();
    }


    /*
     全屏页面的Holder修改成为全屏幕宽度
     */
    private void resetAllScreenUISize() {
        // The casts require both holders to have LinearLayout parameters. Each holder is set to
        // the real screen width, so the scroll positions 0 and one screen width used by setStatus
        // each line up with one whole screen-wide child.
        LinearLayout.LayoutParams full_llParam_holder = (LinearLayout.LayoutParams) mAllCtlHolder.getLayoutParams();
        full_llParam_holder.width = ScreenHelper.getScreenRealWidth(getContext());
        mAllCtlHolder.setLayoutParams(full_llParam_holder);

        LinearLayout.LayoutParams full_llParam_buttonContent = (LinearLayout.LayoutParams) mAllCtlButtonContent.getLayoutParams();
        full_llParam_buttonContent.width = ScreenHelper.getScreenRealWidth(getContext());
        mAllCtlButtonContent.setLayoutParams(full_llParam_buttonContent);

        // Applies the current state again so the posted scroll in the ALL states uses the new
        // widths.
        setStatus(currentState);
    }

    /**
     * Saves the state first, so onLayout can apply it again later. The argument must not be null
     * because equals is called on it. A string that matches no constant is still saved but changes
     * no views.
     */
    public void setStatus(String liveStatusPush) {
        currentState = liveStatusPush;
        //根据不同状态的切换来改变UI
        if (liveStatusPush.equals(LIVE_STATUS_HALF_NORMAL)) {
            mHalfCtlScreen.setVisibility(android.view.View.VISIBLE);
            mAllCtlScreen.setVisibility(android.view.View.GONE);
            mAllImgChatInfoDisplayRecover.setVisibility(android.view.View.GONE);
            // The back button follows the half-screen overlay's shown or hidden toggle instead of
            // always becoming visible.
            mImgBack.setVisibility(mHalfLlOnlineWatcherNum.getVisibility() == android.view.View.VISIBLE ? android.view.View.VISIBLE : android.view.View.GONE);
        } else if (liveStatusPush.equals(LIVE_STATUS_HALF_CLEAN)) {
            mHalfCtlScreen.setVisibility(android.view.View.GONE);
            mAllCtlScreen.setVisibility(android.view.View.GONE);
            mImgBack.setVisibility(android.view.View.GONE);
            mAllImgChatInfoDisplayRecover.setVisibility(android.view.View.GONE);
        } else if (liveStatusPush.equals(LIVE_STATUS_HALF_ERROR)) {
            // Error states change only the error views. The half or full panels keep whatever the
            // previous state set, but that state is no longer in currentState.
            mHalfImgError.setVisibility(android.view.View.VISIBLE);
            mAllImgErrorPortrait.setVisibility(android.view.View.VISIBLE);
            mAllTvLiveError.setVisibility(android.view.View.GONE);
        } else if (liveStatusPush.equals(LIVE_STATUS_ALL_NORMAL)) {
            mHalfCtlScreen.setVisibility(android.view.View.GONE);
            mAllCtlScreen.setVisibility(android.view.View.VISIBLE);
            mAllImgChatInfoDisplayRecover.setVisibility(android.view.View.GONE);
            mImgBack.setVisibility(View.VISIBLE);
            // Posted so the scroll runs after the pending layout, when the scroll range reflects
            // the new widths. Scrolling by one real screen width shows the second screen-wide
            // child.
            mAllHsv.post(new Runnable() {
                @Override
                public void run() {
                    mAllHsv.smoothScrollTo(ScreenHelper.getScreenRealWidth(getContext()), 0);
                }
            });
        } else if (liveStatusPush.equals(LIVE_STATUS_ALL_CLEAN)) {
            mHalfCtlScreen.setVisibility(android.view.View.GONE);
            mAllCtlScreen.setVisibility(android.view.View.VISIBLE);
            mAllImgChatInfoDisplayRecover.setVisibility(android.view.View.VISIBLE);
            mImgBack.setVisibility(android.view.View.VISIBLE);
            mAllHsv.post(new Runnable() {
                @Override
                public void run() {
                    mAllHsv.smoothScrollTo(0, 0);
                }
            });

        } else if (liveStatusPush.equals(LIVE_STATUS_ALL_ERROR)) {
            mHalfImgError.setVisibility(android.view.View.VISIBLE);
            mAllImgErrorPortrait.setVisibility(android.view.View.VISIBLE);
            // isFullScreen is changed only by the portrait-stream toggle. For landscape streams it
            // stays false, so they get the landscape error image and no error text.
            if (isFullScreen) {
                mAllImgErrorPortrait.setBackgroundColor(getContext().getResources().getColor(R.color.color_error_bg));
                mAllImgErrorPortrait.setImageResource(R.mipmap.icon_live_error_all_portrait);
                mAllTvLiveError.setVisibility(android.view.View.VISIBLE);
            } else {
                mAllTvLiveError.setVisibility(android.view.View.GONE);
                mAllImgErrorPortrait.setBackgroundColor(getContext().getResources().getColor(R.color.color_error_bg));
                mAllImgErrorPortrait.setImageResource(R.mipmap.icon_live_error_landscape);
            }
        } else if (liveStatusPush.equals(LIVE_STATUS_ALL_NOERROR)) {
            mHalfImgError.setVisibility(android.view.View.GONE);
            mAllImgErrorPortrait.setVisibility(android.view.View.GONE);
            mAllTvLiveError.setVisibility(android.view.View.GONE);
        }
    }

    //输入框的状态
    public void setInputFakeStatus(boolean isSilence) {
        // The chat box acts as a tap target, not a real input, so its text is a placeholder.
        // Disabling it when silenced stops its click listener, so onShowInputClick cannot fire
        // while muted.
        if (isSilence) {
            mAllEdtChat.setEnabled(false);
            mAllEdtChat.setText("禁言中…");
            mAllEdtChat.setGravity(Gravity.CENTER);
            mAllEdtChat.setTextColor(getContext().getResources().getColor(R.color.common_color_C8C8C8));
        } else {
            mAllEdtChat.setEnabled(true);
            mAllEdtChat.setText("说点什么");
            mAllEdtChat.setGravity(Gravity.LEFT);
            mAllEdtChat.setGravity(Gravity.CENTER_VERTICAL);
            mAllEdtChat.setTextColor(getContext().getResources().getColor(R.color.common_color_white));
        }
    }

    /**
     * Call this before the user can tap the orientation button, because onClick and
     * getCurrentIsFullScreen branch on this value.
     */
    public void setVideoLandScape(boolean videoLandscape) {
        this.mVideoLandscape = videoLandscape;
    }

    /**
     * Must be set before any touch on mAllHsv or any portrait toggle, since onTouch and
     * changePortraitVideoSourceSize call into mLvAnchor without a check.
     */
    public void setLoverView(LoveView lvAnchor) {
        this.mLvAnchor = lvAnchor;
    }

    @Override
    public boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        mLvAnchor.onTouchEvent(motionEvent);
        //全屏页面滑动关闭全屏
        int scrollX = mAllHsv.getScrollX();
        android.view.ViewConfiguration vc = android.view.ViewConfiguration.get(getContext());
        int mTouchSlop = vc.getScaledTouchSlop();
        // Offsets below the system touch slop are skipped until release or cancel. Returning false
        // always lets the scroll view handle the event itself.
        if (scrollX < mTouchSlop && motionEvent.getAction() != android.view.MotionEvent.ACTION_CANCEL && motionEvent.getAction() != android.view.MotionEvent.ACTION_UP) {
            return false;
        }
        if (motionEvent.getAction() == android.view.MotionEvent.ACTION_CANCEL || motionEvent.getAction() == android.view.MotionEvent.ACTION_UP) {
            // The midpoint uses ScreenHelper.getScreenWidth, while the scroll targets in setStatus
            // use getScreenRealWidth. On screens where these differ, the snap point is half of the
            // smaller value, not half of the scroll range.
            if (scrollX < ScreenHelper.getScreenWidth(getContext()) / 2) {
                setStatus(LIVE_STATUS_ALL_CLEAN);
            }

            if (scrollX > ScreenHelper.getScreenWidth(getContext()) / 2) {
                setStatus(LIVE_STATUS_ALL_NORMAL);
            }
        }
        return false;
    }

    /**
     * Keeps a single callback. A second call replaces the first instead of adding another.
     */
    public void addOnFaceCallBack(FaceCallBack faceCallBack) {
        this.mFaceCallBack = faceCallBack;
    }

    /**
     * After the 51st row is added, the oldest row at index 0 is dropped, so the list stays at 50.
     * Unlike showMsg, this does not post to the UI thread, so callers must already be on it.
     */
    public void addItemLimitSize(String userName, String message) {
        chatHolderList.add(new AudienceChatFullAdapter.ChatHolder(userName, message));
        //最多保留50条
        if (chatHolderList.size() > 50) chatHolderList.remove(0);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Same path as addItemLimitSize, so rows added here are also limited to 50.
     */
    public void notifyChatDataChangeDMyself(String userName, String message) {
        this.addItemLimitSize(userName, message);
    }

    /**
     * Shows the built-in logo as a circular avatar. It is decoded on a background thread and
     * applied on the UI thread, while the display name is set right away on the calling thread.
     */
    public void setParticalView() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap avatarBitMap;
                RoundedBitmapDrawable roundedBitmapDrawable = null;
                try {
                    avatarBitMap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo_new);
                    roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), avatarBitMap);
                    roundedBitmapDrawable.setCircular(true);
                    final RoundedBitmapDrawable roundedBitmapDrawable_ = roundedBitmapDrawable;
                    //在UI线程设置图片
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAllImgAvatar.setImageDrawable(roundedBitmapDrawable_);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }.start();
        mAllAvatarName.setText("智能教育—官方");
    }

    /**
     * The current online count goes to both panels. The second argument appears only in the
     * full-screen history label.
     */
    public void setParticalWatchNum(int loineNum, int SumNum) {
        mHalfTvOnlineWatcherNum.setText("" + loineNum);
        mAllHistoryNum.setText(SumNum + "历史观看");
        mAllTvOnlineWatcherNum.setText("观看人数:" + loineNum);
    }

    /**
     * Host hooks for actions this view cannot handle itself. onFullScreen fires only when a
     * portrait stream enters full screen through changePortraitVideoSourceSize, not on landscape
     * rotation.
     */
    public interface FaceCallBack {
        void onBackClick();

        void onFullScreen();

        void onMic();

        void onCloseMic();

        void onShowInputClick();
    }
}
