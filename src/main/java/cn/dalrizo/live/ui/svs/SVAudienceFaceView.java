/*
 * Overlay view for an audience member watching a live stream, drawn over a video view and a
 * heart-animation LoveView that the host passes in. The layout switches between a half-screen
 * state and a full-screen state, each with a normal and a clean variant, plus error states.
 * setStatus applies one of the LIVE_STATUS_* strings and stores it in currentState, and onLayout
 * and resetAllScreenUISize apply it again. Rotation clicks, the horizontal swipe in onTouch and
 * the orientation-change handler setVideoViewPosition all end by choosing a state. Chat lines,
 * viewer and praise counts, the avatar and the share dialogs are fed in by the host through public
 * setters, and back, input, share and full-screen events go out through FaceCallBack.
 */
package cn.dalrizo.live.ui.svs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import cn.dalrizo.live.myviews.LoveView;
import cn.dalrizo.live.ui.AudienceChatFullAdapter;

import com.priderex.common.Utils.ScreenHelper;
import com.priderex.common.Utils.ShareUINewHelper;
import com.priderex.common.Utils.ToastHelper;
import com.priderex.common.Utils.wechat.WRKShareUtil;
import com.priderex.common.http.IntelligenceEduUrlConstant;
import com.zalbenex.beans.PullStreamParamBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

public class SVAudienceFaceView extends FrameLayout implements View.OnClickListener, View.OnTouchListener{
    public static final String TAG = "SVAnchorFaceView";
    public static final String LIVE_STATUS_HALF_NORMAL = "live_status_half_normal";
    /**
     * Last state passed to setStatus, including error states and unrecognised strings; onLayout
     * and resetAllScreenUISize apply it again.
     */
    private String currentState = LIVE_STATUS_HALF_NORMAL;
    public static final String LIVE_STATUS_HALF_CLEAN = "live_status_half_clean";
    public static final String LIVE_STATUS_HALF_ERROR = "live_status_half_error";
    public static final String LIVE_STATUS_ALL_NORMAL = "live_status_all_normal";
    public static final String LIVE_STATUS_ALL_CLEAN = "live_status_all_clean";
    public static final String LIVE_STATUS_ALL_ERROR = "live_status_all_error";
    public static final String LIVE_STATUS_ALL_NOERROR = "live_status_all_noerror";
    private ConstraintLayout mCtlRoot;
    private ImageView mImgBack;
    private ListView mLstChat;
    private EditText mEdtChat;
    private TextView mTxtName;
    private ImageView mImgAvatar;
    private ImageView mImgChatinfoDisplay;
    private ImageView mImgChat;
    private ImageView mImgOrientation;
    private ConstraintLayout mCtlAllScreen;
    private ConstraintLayout mCtlButtonContent;
    private ImageView mImgLiveShare;
    private TextView mTvWatcherNum;
    private TextView mTvPraiseNum;
    private TextView mTvPraiseNumHalfS;
    private ConstraintLayout mCtlHalfScreen;
    private ImageView mImgErrorAllPortrait;//全屏情况下的异常布局
    private TextView mTvError;
    private ImageView mImgErrorHalf;
    private TextView mTvWatcherNumHalfs;
    private ImageView mImgChatinfoDisplayRecover;
    private ConstraintLayout mCtlHolder;
    private HorizontalScrollView mHsv;
    private ImageView mImgLiveShareHalf;
    private LinearLayout mLlWatcherNum;
    private LinearLayout mLlPraise2wacher;
    private LinearLayout mLlBame2praise;
    private ImageView mIvPraiseHalf;
    private View mMainVIew;
    /**
     * Backing list shared with chatAdapter, so changing it and then calling notifyDataSetChanged
     * updates the chat ListView.
     */
    private List<AudienceChatFullAdapter.ChatHolder> chatHolderList;
    private AudienceChatFullAdapter chatAdapter;
    private FaceCallBack mFaceCallBack;
    /**
     * Only changePortraitVideoSourceSize flips this flag, so it stays false for a landscape video
     * whatever the device orientation.
     */
    private boolean isFullScreen=false;
    private boolean mVideoLandscape = true;//视频是否是横向的
    /**
     * When true, the chat list is made visible again each time the view enters full screen.
     */
    private boolean chatInfoDisPlayTem = true;//弹幕展示控制变量
    /**
     * Set by the host through setLoverView; onTouch and changePortraitVideoSourceSize use it
     * without a null check, so it must be set first.
     */
    private LoveView mLvAnchor;
    private PullStreamParamBean mPullStreamParamBean;
    /**
     * Cleared by setParticalView so that the half-screen tap toggle in onClick does not show the
     * share icon again.
     */
    private boolean showShare = true;
    private boolean showLiveConnect = false;


    public SVAudienceFaceView(Context context) {
        this(context, null);
    }

    public SVAudienceFaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come first because initView looks up every child in mMainVIew. initView must
     * also run before initListener, and it calls setStatus, which needs all the views to be found.
     */
    public SVAudienceFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMainVIew = LayoutInflater.from(context).inflate(R.layout.include_audience_face, this, true);
        initData();
        initView();
        initListener();
    }
    /**
     * 初始化和中间布局无关的数据
     */
    private void initData() {
        chatHolderList=new LinkedList<>();
        chatAdapter = new AudienceChatFullAdapter(getContext(), chatHolderList);
    }

    private void initView() {
        mImgErrorAllPortrait = mMainVIew.findViewById(R.id.img_error_all_portrait);
        mImgAvatar = mMainVIew.findViewById(R.id.img_avatar);
        mImgErrorHalf = mMainVIew.findViewById(R.id.img_error_half);
        mTvError = mMainVIew.findViewById(R.id.tv_live_error);
        mLlPraise2wacher = mMainVIew.findViewById(R.id.ll_praise2wacher);
        mHsv = mMainVIew.findViewById(R.id.hsv);
        mCtlHolder = mMainVIew.findViewById(R.id.ctl_holder);
        mImgLiveShareHalf = mMainVIew.findViewById(R.id.img_live_share_half);
        mCtlAllScreen = mMainVIew.findViewById(R.id.ctl_all_screen);
        mCtlHalfScreen = mMainVIew.findViewById(R.id.ctl_half_screen);
        mLlBame2praise = mMainVIew.findViewById(R.id.ll_name2praise);
        mCtlRoot = mMainVIew.findViewById(R.id.ctl_root);
        mImgChatinfoDisplayRecover = mMainVIew.findViewById(R.id.img_chatinfo_display_recover);
        mImgChat = mMainVIew.findViewById(R.id.img_chat);
        mLlWatcherNum = mMainVIew.findViewById(R.id.ll_watcher_num);
        mTvWatcherNumHalfs = mMainVIew.findViewById(R.id.tv_watcher_num_halfs);
        mCtlButtonContent = mMainVIew.findViewById(R.id.ctl_button_content);
        mImgLiveShare = mMainVIew.findViewById(R.id.img_live_share);
        mTvPraiseNum = mMainVIew.findViewById(R.id.tv_praise_num);
        mIvPraiseHalf = mMainVIew.findViewById(R.id.iv_praise_half);
        mTvPraiseNumHalfS = mMainVIew.findViewById(R.id.tv_praise_num_halfs);
        mTvWatcherNum = mMainVIew.findViewById(R.id.tv_watchernum);
        mTxtName = mMainVIew.findViewById(R.id.txt_name);
        mImgBack = mMainVIew.findViewById(R.id.img_back);
        mLstChat = mMainVIew.findViewById(R.id.lst_chat);
        mEdtChat = mMainVIew.findViewById(R.id.edt_chat);
        mImgChatinfoDisplay = mMainVIew.findViewById(R.id.img_chatinfo_display);
        mImgOrientation = mMainVIew.findViewById(R.id.img_orientation);

        // Stretches the two scroll pages to the real screen width and applies the default
        // half-screen state once.
        resetAllScreenUISize();
    }
    /**
     * Applies currentState again after every layout pass, so visibility set by other code is reset
     * to the current state. In the two ALL states this also posts a new scroll of mHsv each time.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setStatus(currentState);
    }
    //设置监听
    private void initListener() {
        mCtlHalfScreen.setOnClickListener(this);
        mHsv.setOnTouchListener(this);
        // The adapter is bound to the ListView before it is set as its adapter; the order follows
        // AudienceChatFullAdapter's own API.
        chatAdapter.bindListView(mLstChat);
        mLstChat.setAdapter(chatAdapter);
        //固定属性
        mEdtChat.setFocusable(false);
        mImgBack.setOnClickListener(this);
        mEdtChat.setOnClickListener(this);
        mImgChatinfoDisplay.setOnClickListener(this);
        mImgChatinfoDisplayRecover.setOnClickListener(this);
        mImgOrientation.setOnClickListener(this);
        mImgLiveShareHalf.setOnClickListener(this);
        mImgLiveShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All clicks from this view and its children come through here, dispatched by view id;
        // every branch ends at the shared click-tracking call.
        if (v.getId() == R.id.img_back) {
            if (mFaceCallBack != null) {
                mFaceCallBack.onBackClick();
            }
        } else if (v.getId() == R.id.edt_chat) {
            if (mFaceCallBack != null) {
                mFaceCallBack.onShowInputClick();
            }
        } else if (v.getId() == R.id.img_chatinfo_display) {
            // Hiding the chat picks the clean variant of whichever mode the view is in, per
            // getCurrentIsFullScreen.
            String curStatus =getCurrentIsFullScreen()?LIVE_STATUS_ALL_CLEAN:LIVE_STATUS_HALF_CLEAN;
            setStatus(curStatus);

        } else if (v.getId() == R.id.img_chatinfo_display_recover) {
            String ss = getCurrentIsFullScreen()?LIVE_STATUS_ALL_NORMAL:LIVE_STATUS_ALL_NORMAL;
            setStatus(ss);
        } else if (v.getId() == R.id.img_orientation) {
            Log.e("maric","点击了全屏图标 此时的直播方式(true横false竖)" +
                    "--》"+mVideoLandscape+
                    "\n此时的屏幕状态是--》"+((Activity)getContext()).getRequestedOrientation());
            //横向播放(默认全屏)
            if(mVideoLandscape){
                // Landscape video rotates the Activity itself: a portrait, reverse-portrait or
                // unspecified request becomes landscape, and any other value goes back to
                // portrait. The change then comes back through setVideoViewPosition once the
                // configuration changes.
                if(((Activity)getContext()).getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    ||((Activity)getContext()).getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    ||((Activity)getContext()).getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED){
                    ((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }else{
                    ((Activity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            }else{
                // Portrait video never rotates the screen; it only resizes this view between the
                // 230dp strip and the whole window.
                changePortraitVideoSourceSize();
            }
        } else if (v.getId() == R.id.ctl_half_screen) {
            // The praise/watcher row serves as the marker for whether the half-screen controls are
            // shown, so each tap on the half-screen area flips all four together. The share icon
            // uses INVISIBLE and keeps its space, while the other three use GONE.
            if (mLlPraise2wacher.getVisibility() == View.VISIBLE) {
                mImgLiveShareHalf.setVisibility(View.INVISIBLE);
                mImgBack.setVisibility(View.GONE);
                mImgOrientation.setVisibility(View.GONE);
                mLlPraise2wacher.setVisibility(View.GONE);
            } else {
                // The share icon comes back only when showShare is still true, which keeps it
                // hidden after setParticalView.
                if(showShare)
                    mImgLiveShareHalf.setVisibility(View.VISIBLE);
                mImgBack.setVisibility(View.VISIBLE);
                mImgOrientation.setVisibility(View.VISIBLE);
                mLlPraise2wacher.setVisibility(View.VISIBLE);
            }
        }
        else if(v.getId() == R.id.img_live_share_half||v.getId() == R.id.img_live_share){
            if(mFaceCallBack!=null) {
                mFaceCallBack.onShareClick();
            }
        }
        // Runs for every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    public boolean getIsFullScreen(){
        return isFullScreen;
    }
    /**
     * For landscape video, full screen means the device is in landscape configuration. For
     * portrait video it is the isFullScreen flag, since that mode never rotates the screen.
     */
    public boolean getCurrentIsFullScreen(){
        if(mVideoLandscape){
            return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        }else{
            return isFullScreen;
        }

    }
    public void showMsg(final String msg) {
        // A null message is dropped. The add is posted with runOnUiThread, so this may be called
        // from any thread, but the context must be an Activity.
        if (msg == null) {
            return;
        }
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatAdapter.add(new AudienceChatFullAdapter.ChatHolder("系统消息", msg));
                chatAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * The full-screen label gets a text prefix and the half-screen label shows the bare number.
     */
    public void setWatchNum(int watcherNum) {
        mTvWatcherNum.setText("在线人数:" + watcherNum);
        mTvWatcherNumHalfs.setText(watcherNum + "");
    }
    public void setNickName(String userName) {
        if (userName != null) {
            mTxtName.setText(userName);
        }
    }
    /**
     * The image is downloaded and decoded on a new thread, made circular, and posted to the UI
     * thread. A null URL does nothing.
     */
    public void setHeadIcon(String userAvatar) {
        if (userAvatar != null) {
            new Thread() {
                @Override
                public void run() {
                    // Any failure while opening, reading or decoding is swallowed, and the avatar
                    // keeps its previous image.
                    try {
                        InputStream in = new URL(userAvatar).openStream();
                        Bitmap avatarBitMap = BitmapFactory.decodeStream(in);
                        final RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), avatarBitMap);
                        roundedBitmapDrawable.setCircular(true);
                        ((Activity)getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mImgAvatar.setImageDrawable(roundedBitmapDrawable);
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }.start();
        }
    }
    //修改竖屏状态的竖屏直播显示
    public void changePortraitVideoSourceSize(){
        // Toggles a portrait video between the 230dp half-screen strip and the whole window, and
        // flips isFullScreen at the end.
        Log.e("maric", "此时是否是全屏："+(isFullScreen));
        // Leaving full screen hides the chat controls and gives back the status bar and the
        // display cutout area.
        if(isFullScreen){
            mImgChatinfoDisplay.setVisibility(View.GONE);
            mLstChat.setVisibility(View.GONE);
            mEdtChat.setVisibility(View.GONE);
            mImgChat.setVisibility(View.GONE);
            // FLAG_FULLSCREEN is cleared on the window, and on API 28 and up it is also removed
            // from the copied attributes, so the setAttributes call below does not bring it back.
            Window window = ((Activity)getContext()).getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //android p 及以上版本兼容全面屏，虚拟键虚拟出来的黑边
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setAttributes(lp);
            }
            // The strip height is 230dp converted to pixels and rounded by adding 0.5 before
            // truncation. Density 3.0 gives 690.0 + 0.5, which becomes 690px, and density 2.75
            // gives 632.5 + 0.5, which becomes 633px.
            float density = getResources().getDisplayMetrics().density;
            double ret= 230 *density;//像素密度*230；
            ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(ret+0.5));
            setLayoutParams(layoutParam);
            mLvAnchor.setLayoutParams(layoutParam);
        }else{
            // Entering full screen shows the chat controls, but the list only comes back if
            // chatInfoDisPlayTem allows it.
            mImgChatinfoDisplay.setVisibility(View.VISIBLE);
            if(chatInfoDisPlayTem){
                mLstChat.setVisibility(View.VISIBLE);
            }
            mEdtChat.setVisibility(View.VISIBLE);
            mImgChat.setVisibility(View.VISIBLE);
            Window window =((Activity)getContext()).getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //android p 及以上版本兼容全面屏，虚拟键虚拟出来的黑边
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setAttributes(lp);
            }
            // This view and the LoveView share one MATCH_PARENT params object, so both fill the
            // parent, which must be a ConstraintLayout.
            ConstraintLayout.LayoutParams fullScreenParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setLayoutParams(fullScreenParams);
            mLvAnchor.setLayoutParams(fullScreenParams);
            // onFullScreen fires only on this entering branch, never when leaving.
            if(mFaceCallBack!=null){
                mFaceCallBack.onFullScreen();
            }
        }
        //改变状态
        setStatus(!(isFullScreen)?LIVE_STATUS_ALL_NORMAL:LIVE_STATUS_HALF_NORMAL);
        // The flip comes after the setStatus call above, so the state is picked from the old
        // value. If the view was in half screen, it goes to LIVE_STATUS_ALL_NORMAL and
        // isFullScreen becomes true.
        isFullScreen=!isFullScreen;
    }

    /**
     * Matches the layout to the current configuration orientation, so the host calls it after a
     * rotation has taken effect. Landscape gets the real screen size in full screen, and portrait
     * gets the 230dp strip.
     */
    public void setVideoViewPosition() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("maric", "竖屏--》横屏 ");
            Window window =((Activity)getContext()).getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //android p 及以上版本兼容全面屏，虚拟键虚拟出来的黑边
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setAttributes(lp);
            }
            // Real width and height from ScreenHelper, passed as fixed pixel sizes rather than
            // MATCH_PARENT.
            int realHeight = ScreenHelper.getScreenRealHeight(getContext());
            int realWidth = ScreenHelper.getScreenRealWidth(getContext());
            ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(realWidth, realHeight);
            setLayoutParams(layoutParam);
            mImgChatinfoDisplay.setVisibility(View.VISIBLE);
            if(chatInfoDisPlayTem){
                mLstChat.setVisibility(View.VISIBLE);
            }
            mEdtChat.setVisibility(View.VISIBLE);
            mImgChat.setVisibility(View.VISIBLE);
            // resetAllScreenUISize at the end applies this same state once more after resizing the
            // pages.
            setStatus(LIVE_STATUS_ALL_NORMAL);
        } else {
            Log.e("maric", "横屏--》竖屏");
            // The state is set before the chat controls are hidden. setStatus does not touch those
            // controls, so the order between them does not matter.
            setStatus(LIVE_STATUS_HALF_NORMAL);
            mImgChatinfoDisplay.setVisibility(View.GONE);
            mLstChat.setVisibility(View.GONE);
            mEdtChat.setVisibility(View.GONE);
            mImgChat.setVisibility(View.GONE);
            Window window = ((Activity)getContext()).getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //android p 及以上版本兼容全面屏，虚拟键虚拟出来的黑边
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setAttributes(lp);
            }
            // Same 230dp strip height as in changePortraitVideoSourceSize. Here only this view is
            // resized and the LoveView keeps its previous params.
            float density = getResources().getDisplayMetrics().density;
            double ret= 230 *density;//像素密度*230；
            ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(ret+0.5));
            setLayoutParams(layoutParam);
        }
        // Rotation changes the screen width, so both scroll pages are widened again to the new
        // width before the state is applied once more.
        resetAllScreenUISize();
    }

    /**
     * Sets both pages inside mHsv to the real screen width, so the scroller holds two full-width
     * pages: the holder, and the button content that scrolls in beside it. The casts require both
     * views to sit directly in a LinearLayout.
     */
    private void resetAllScreenUISize() {
        LinearLayout.LayoutParams layouParams_ = (LinearLayout.LayoutParams) mCtlHolder.getLayoutParams();
        layouParams_.width = ScreenHelper.getScreenRealWidth(getContext());
        mCtlHolder.setLayoutParams(layouParams_);

        LinearLayout.LayoutParams layouParams2_ = (LinearLayout.LayoutParams) mCtlButtonContent.getLayoutParams();
        layouParams2_.width =ScreenHelper.getScreenRealWidth(getContext());
        mCtlButtonContent.setLayoutParams(layouParams2_);

        // Applies the stored state again so visibility and the scroll position match the new
        // sizes.
        setStatus(currentState);
    }

    /**
     * The argument must not be null, and a string that matches no constant is stored but changes
     * nothing. The two error states and NOERROR touch only the error views, so pane visibility
     * stays as the previous state left it.
     */
    public void setStatus(String liveStatusPush) {
        currentState = liveStatusPush;
        if (liveStatusPush.equals(LIVE_STATUS_HALF_NORMAL)) {
            mCtlHalfScreen.setVisibility(View.VISIBLE);
            mCtlAllScreen.setVisibility(View.GONE);
            mImgChatinfoDisplayRecover.setVisibility(View.GONE);
            // The back button follows the half-screen control toggle that onClick keeps on
            // mLlPraise2wacher.
            mImgBack.setVisibility(mLlPraise2wacher.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        } else if (liveStatusPush.equals(LIVE_STATUS_HALF_CLEAN)) {
            mCtlHalfScreen.setVisibility(View.GONE);
            mCtlAllScreen.setVisibility(View.GONE);
            mImgBack.setVisibility(View.GONE);
            mImgChatinfoDisplayRecover.setVisibility(View.GONE);
        } else if (liveStatusPush.equals(LIVE_STATUS_HALF_ERROR)) {
            // The half error state shows both error images and keeps the error text hidden.
            mImgErrorHalf.setVisibility(View.VISIBLE);
            mImgErrorAllPortrait.setVisibility(View.VISIBLE);
            mTvError.setVisibility(View.GONE);

        } else if (liveStatusPush.equals(LIVE_STATUS_ALL_NORMAL)) {
            mCtlHalfScreen.setVisibility(View.GONE);
            mCtlAllScreen.setVisibility(View.VISIBLE);
            mImgChatinfoDisplayRecover.setVisibility(View.GONE);
            mImgBack.setVisibility(View.VISIBLE);
            // The scroll is posted so it runs after layout has fixed the page widths. Asking for
            // the screen width is clamped to the farthest offset, which shows the normal page.
            mHsv.post(new Runnable() {
                @Override
                public void run() {
                    mHsv.smoothScrollTo(ScreenHelper.getScreenRealWidth(getContext()), 0);
                }
            });
        } else if (liveStatusPush.equals(LIVE_STATUS_ALL_CLEAN)) {
            mCtlHalfScreen.setVisibility(View.GONE);
            mCtlAllScreen.setVisibility(View.VISIBLE);
            mImgChatinfoDisplayRecover.setVisibility(View.VISIBLE);
            mImgBack.setVisibility(View.VISIBLE);
            // Offset 0 is the clean page, matching the side that onTouch reads on release.
            mHsv.post(new Runnable() {
                @Override
                public void run() {
                    mHsv.smoothScrollTo(0, 0);
                }
            });

        } else if (liveStatusPush.equals(LIVE_STATUS_ALL_ERROR)) {
            mImgErrorHalf.setVisibility(View.VISIBLE);
            mImgErrorAllPortrait.setVisibility(View.VISIBLE);
            // Portrait-video full screen gets the portrait error art with the text. Every other
            // case gets the landscape art without the text.
            if (isFullScreen) {
                mImgErrorAllPortrait.setBackgroundColor(getContext().getResources().getColor(R.color.color_error_bg));
                mImgErrorAllPortrait.setImageResource(R.mipmap.icon_live_error_all_portrait);
                mTvError.setVisibility(View.VISIBLE);
            } else {
                mTvError.setVisibility(View.GONE);
                mImgErrorAllPortrait.setBackgroundColor(getContext().getResources().getColor(R.color.color_error_bg));
                mImgErrorAllPortrait.setImageResource(R.mipmap.icon_live_error_landscape);
            }
        } else if (liveStatusPush.equals(LIVE_STATUS_ALL_NOERROR)) {
            // Clears all error views without touching the panes, so the view returns to whatever
            // the last non-error state showed.
            mImgErrorHalf.setVisibility(View.GONE);
            mImgErrorAllPortrait.setVisibility(View.GONE);
            mTvError.setVisibility(GONE);
        }
    }

    /**
     * When muted, the box is disabled and its text is replaced by a centered gray muted label.
     * Unmuting puts back the prompt text in white. The send icon ends up INVISIBLE either way.
     */
    public void setInputFakeStatus(boolean isSilence) {
        if(isSilence) {
            mEdtChat.setEnabled(false);
            mEdtChat.setText("禁言中…");
            mImgChat.setVisibility(View.INVISIBLE);
            mEdtChat.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            mEdtChat.setTextColor(getContext().getResources().getColor(R.color.common_color_C8C8C8));
        }else{
            mEdtChat.setEnabled(true);
            mEdtChat.setText("说点什么");
            mImgChat.setVisibility(View.INVISIBLE);
            mEdtChat.setGravity(Gravity.LEFT);
            mEdtChat.setGravity(Gravity.CENTER_VERTICAL);
            mEdtChat.setTextColor(getContext().getResources().getColor(R.color.common_color_white));
        }
    }
    /**
     * Same split as setWatchNum: the full-screen label has a text suffix and the half-screen label
     * has only the number.
     */
    public void setPraiseCount(int praiseCount) {
        //本场点赞
        mTvPraiseNum.setText(praiseCount + "本场点赞");
        mTvPraiseNumHalfS.setText(praiseCount + "");
    }

    //是否为横向直播
    public void setVideoLandScape(boolean videoLandScape) {
        // Must be set before the orientation button is used, since onClick, getCurrentIsFullScreen
        // and showShare branch on it.
        mVideoLandscape = videoLandScape;
    }

    /**
     * Stores the heart view that receives touches and, for portrait video, is resized together
     * with this view.
     */
    public void setLoverView(LoveView mLoverView) {
        mLvAnchor = mLoverView;
    }
    /**
     * Every touch on the horizontal scroller is first forwarded to the love view, so mLvAnchor
     * must be set through setLoverView before any touch arrives. The method always returns false,
     * so the scroller still scrolls on its own. Scroll offsets below the system touch slop are
     * skipped until release or cancel. On release or cancel, the side of half the screen
     * width that the scroll rests on picks the clean or the normal full-screen state. An offset
     * exactly at half matches neither test and keeps the current state.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mLvAnchor.onTouchEvent(event);
        final int scrollX = mHsv.getScrollX();
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        int mTouchSlop = vc.getScaledTouchSlop();
        if (scrollX < mTouchSlop && event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() != MotionEvent.ACTION_UP) return false;
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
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
     * The bean is stored even when null. Null shows a toast and opens nothing, so the dialog
     * buttons never run with a null bean on this path.
     */
    public void showShare(PullStreamParamBean pullStreamParamBean) {
        mPullStreamParamBean = pullStreamParamBean;
        if (mPullStreamParamBean == null) {
            ToastHelper.Companion.toastMultiShortCenter(getContext(), "参数错误");
            return;
        }
        //全屏
        if (getCurrentIsFullScreen()) {
            // Full screen with the flag set, which is portrait video, gets the bottom sheet. Full
            // screen without it, which is landscape video rotated to landscape, gets the side
            // panel. Half screen always gets the bottom sheet.
            if (isFullScreen) {
                showVShare();

            } else {
                showHShare();
            }
        }
        //半屏
        else {
            showVShare();
        }
    }

    /**
     * Opens ShareUINewHelper's panel with fixed title and description strings and the bean's
     * cover; mPullStreamParamBean must already be set.
     */
    private void showShareNormal() {
        ShareUINewHelper mShareUIHelper = new ShareUINewHelper();
        mShareUIHelper.showPan(getContext(),  IntelligenceEduUrlConstant.BASE_URL_H5+"#/shareLive", "测试title", "测试Desc", mPullStreamParamBean.getCoverUrl());
    }
    /**
     * Holds a single listener; a new call replaces the previous one.
     */
    public void addOnFaceCallBack(FaceCallBack faceCallBack){
        mFaceCallBack=faceCallBack;
    }
    //只保留50条信息
    public void addItemLimitSize(String userName ,String msg) {
        // Appends to the shared list and drops the oldest line once it exceeds 50. The 51st add
        // makes the size 51, which removes index 0 and leaves 50.
        chatHolderList.add(new AudienceChatFullAdapter.ChatHolder(userName, msg));
        if(chatHolderList.size()>50){
            chatHolderList.remove(0);
        }
        chatAdapter.notifyDataSetChanged();
    }
    /**
     * Routes the user's own message through the same 50-line cap.
     */
    public void notifyChatDataChangeDMyself(String userName,String mag){
        addItemLimitSize(userName ,mag);
    }

    /**
     * Bottom-sheet share dialog. Each button calls shareUrlToWx with the same link, title and
     * cover, differing only in the int passed: 1 on one button and 0 on the other. The bean must
     * be non-null before a button is tapped.
     */
    public void showVShare() {
        final Dialog alertDialog = new Dialog(getContext(), R.style.dialog);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dilog_share_v, null, false);
        alertDialog.setContentView(dialogView);
        // An empty intro is replaced by the default share string from resources.
        dialogView.findViewById(R.id.img_share_quan_v).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WRKShareUtil.getInstance().shareUrlToWx(IntelligenceEduUrlConstant.BASE_URL_H5+"#/shareLive", mPullStreamParamBean.getTitle(),
                        TextUtils.isEmpty(mPullStreamParamBean.getIntro()) ? getContext().getString(R.string.str_share_default) : mPullStreamParamBean.getIntro()
                        , mPullStreamParamBean.getCoverUrl(), 1, getContext());
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The root fills the sheet, so a tap anywhere that no button handles closes the dialog.
        dialogView.findViewById(R.id.ctl_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点空白区域直接返回
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialogView.findViewById(R.id.img_share_wechat_v).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WRKShareUtil.getInstance().shareUrlToWx(IntelligenceEduUrlConstant.BASE_URL_H5+"#/shareLive", mPullStreamParamBean.getTitle(),
                        TextUtils.isEmpty(mPullStreamParamBean.getIntro()) ? getContext().getString(R.string.str_share_default) : mPullStreamParamBean.getIntro()
                        , mPullStreamParamBean.getCoverUrl(), 0, getContext());
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Window window = alertDialog.getWindow();
        // Alpha 0 makes the window background fully transparent, so only the inflated layout
        // shows.
        window.getDecorView().setBackgroundColor(0x00FFFFFF);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;// 显示在底部
        window.setWindowAnimations(R.style.dialog_anim);
        params.width = ScreenHelper.getScreenRealWidth(getContext());
        // The height is 57% of the real screen height, truncated. A real height of 2340 gives
        // 1333.8, which becomes 1333px.
        params.height = (int)(ScreenHelper.getScreenRealHeight(getContext())*0.57);
        window.setAttributes(params);

        View root = dialogView.findViewById(R.id.ctl_root);
        ConstraintLayout.LayoutParams rootParams= (ConstraintLayout.LayoutParams) root.getLayoutParams();
        // The root is given the same height so its close-on-tap area covers the whole sheet.
        rootParams.height=(int)(ScreenHelper.getScreenRealHeight(getContext())*0.57);
        root.setLayoutParams(rootParams);

        // The dialog window is set to full screen as well, so showing it does not bring back the
        // status bar over the video.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        alertDialog.show();
    }
    /**
     * Side-panel variant of showVShare for landscape, with the same buttons and the same scene
     * ints, anchored to the right.
     */
    public void showHShare() {
        final Dialog alertDialog = new Dialog(getContext(), R.style.dialog);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dilog_share_h, null, false);
        alertDialog.setContentView(dialogView);
        dialogView.findViewById(R.id.img_share_quan).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WRKShareUtil.getInstance().shareUrlToWx(IntelligenceEduUrlConstant.BASE_URL_H5+"#/shareLive", mPullStreamParamBean.getTitle(),
                        TextUtils.isEmpty(mPullStreamParamBean.getIntro()) ? getContext().getString(R.string.str_share_default) : mPullStreamParamBean.getIntro()
                        , mPullStreamParamBean.getCoverUrl(), 1, getContext());
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialogView.findViewById(R.id.ctl_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点空白区域直接返回
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialogView.findViewById(R.id.img_share_wechat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WRKShareUtil.getInstance().shareUrlToWx(IntelligenceEduUrlConstant.BASE_URL_H5+"#/shareLive", mPullStreamParamBean.getTitle(),
                        TextUtils.isEmpty(mPullStreamParamBean.getIntro()) ? getContext().getString(R.string.str_share_default) : mPullStreamParamBean.getIntro()
                        , mPullStreamParamBean.getCoverUrl(), 0, getContext());
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Window window = alertDialog.getWindow();
        window.getDecorView().setBackgroundColor(0x00FFFFFF);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;// 显示在右侧
        window.setWindowAnimations(R.style.dialog_anim_h);
        // The width is 57% of the real width at full height. A landscape real width of 2340 gives
        // a 1333px panel.
        params.width = (int)(ScreenHelper.getScreenRealWidth(getContext())*0.57);
        params.height= ScreenHelper.getScreenRealHeight(getContext());
        window.setAttributes(params);
        View root = dialogView.findViewById(R.id.ctl_root);
        ConstraintLayout.LayoutParams rootParams= (ConstraintLayout.LayoutParams) root.getLayoutParams();
        rootParams.height=ScreenHelper.getScreenRealHeight(getContext());
        root.setLayoutParams(rootParams);

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        alertDialog.show();
    }

    /**
     * 拼装直播设置高级功能模块
     */
    public void setParticalView() {
        // Turns off sharing for good: showShare stays false, so later half-screen taps keep the
        // share icon hidden. The half-screen praise count is also removed.
        showShare = false;
        mImgLiveShare.setVisibility(View.INVISIBLE);
        mImgLiveShareHalf.setVisibility(View.INVISIBLE);
        mIvPraiseHalf.setVisibility(View.GONE);
        mTvPraiseNumHalfS.setVisibility(View.GONE);
        // The bundled logo is decoded and made circular off the UI thread, then set on the UI
        // thread. It replaces any avatar set through setHeadIcon, whichever finishes last.
        new Thread() {
            @Override
            public void run() {
                try {
                    Bitmap avatarBitMap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo_new);
                    final RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), avatarBitMap);
                    roundedBitmapDrawable.setCircular(true);
                    ((Activity)getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mImgAvatar.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
                } catch (Exception e) {

                }
            }
        }.start();
        // The name is set right away on the calling thread, unlike the avatar.
        mTxtName.setText("智能教育—官方");
    }

    /**
     * The praise label is reused for the history view count, so a later setPraiseCount call
     * overwrites it.
     */
    public void setParticalWatchNum(int lineViewersLength, int watcherNum) {
        mTvWatcherNumHalfs.setText(lineViewersLength+"");
        mTvPraiseNum.setText(watcherNum + "历史观看");
        mTvWatcherNum.setText("观看人数:"+lineViewersLength);
    }
    /**
     * Events sent to the host. onShareClick comes from either share icon, and the host then
     * decides whether to call showShare. onFullScreen fires only when a portrait video enters full
     * screen.
     */
    public interface FaceCallBack{
        void onShareClick();
        void onBackClick();
        void onShowInputClick();
        void onFullScreen();
    }

}
