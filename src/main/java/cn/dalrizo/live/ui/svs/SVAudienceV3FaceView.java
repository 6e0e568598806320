/*
 * Builds the audience-side overlay that sits over a live video: a header with the anchor's avatar,
 * name and viewer counts, a title bar, a chat list, and a bottom bar of action buttons. Clicks are
 * routed through one onClick dispatcher to an optional FaceCallBack that the host registers, so
 * the view itself mostly just redraws. The host drives it by calling the setter methods. Chat
 * lines go into a list shared with the adapter and capped at 50. The current visibility state is
 * remembered so it can be re-applied after a screen rotation.
 */
package cn.dalrizo.live.ui.svs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import cn.dalrizo.live.myviews.PressLikeView;
import cn.dalrizo.live.ui.AudienceChatFullAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.priderex.common.Utils.LogUtils;
import com.priderex.common.Utils.ScreenHelper;
import com.priderex.common.ui.ScrollTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * SV系列 观众端控制层
 *
 */
public class SVAudienceV3FaceView extends FrameLayout implements View.OnClickListener {
    public static final String TAG = "SVAudienceV3FaceView";
    /**
     * 正常显示
     */
    public static final String LIVE_STATUS_ALL_NORMAL = "live_status_all_normal";
    /**
     * 全清屏
     */
    public static final String LIVE_STATUS_ALL_CLEAN = "live_status_all_clean";
    /**
     * 只保留错误提示
     */
    public static final String LIVE_STATUS_ALL_NOERROR = "live_status_all_noerror";
    //主view
    private View mMainVIew;
    /**
     * Registered as a click target, but onClick has no branch for its id, so its clicks only reach
     * the tracking call at the end.
     */
    private ConstraintLayout mCtlRoot;
    private LinearLayout mLlHead;
    private LinearLayout mLlLiveTitle;
    private ImageView mAllImgAvatar;
    private TextView mAllAvatarName;
    private ImageView mImgMoreShare;
    private ImageView mImgClose;
    private TextView mAllHistoryNum;
    private TextView mAllTvOnlineWatcherNum;
    private TextView mTxtLiveTitle;
    private ListView mLstChat;
    /**
     * The adapter is built on this same instance, and addItemLimitSize edits it directly, so it
     * must never be replaced. A LinkedList makes dropping the oldest entry at index 0 cheap.
     */
    private List<AudienceChatFullAdapter.ChatHolder> chatHolderList;
    private AudienceChatFullAdapter chatAdapter;
    private PressLikeView mEmojiView;
    private LinearLayout mLlBottom;
    private TextView mImgChat;
    private ImageView mImgLinkmic;
    private ImageView mImgIntroductory;
    private ImageView mImgPraise;
    private TextView mTxtPariseNum;
    private ImageView mAudienceSwitchCamera;
    private ImageView mAudienceMute;
    private ImageView mAudienceOverLinkmic;
    private LinearLayout mLlHidden;
    private ImageView mImgRotateScreen;
    /**
     * Stays null until addOnFaceCallBack is called; every branch in onClick checks it, so clicks
     * before registration are ignored apart from tracking.
     */
    private FaceCallBack mFaceCallBack;
    private LinearLayout mLlLinkmicInfo;
    /**
     * Holds the last value passed to setStatus, and setVideoViewPosition re-applies it after a
     * rotation; hideLayout changes visibility without updating it.
     */
    private String currentState=LIVE_STATUS_ALL_NORMAL;
    private boolean mVideoLandscape=true;

    private TextView mTxtHide;
    /**
     * Created on first use by setPraiseNum and then reused, with its contents cleared on each
     * call.
     */
    private List<String> listEnterPeople;
    private LinearLayout llScrolltxt;
    private ScrollTextView scrolltxt;

    public SVAudienceV3FaceView(@NonNull Context context) {
        this(context,null);
    }

    public SVAudienceV3FaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SVAudienceV3FaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because attachToRoot is true, inflate returns this view itself, so
        // mMainVIew.findViewById and the bare findViewById calls in initView search the same tree.
        mMainVIew=LayoutInflater.from(context).inflate(R.layout.include_v3_audience_face,this,true);
        // The order matters: initListener needs the adapter from initData and the views from
        // initView, or it would dereference nulls.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        chatHolderList=new LinkedList<>();
        chatAdapter=new AudienceChatFullAdapter(getContext(),chatHolderList);
    }

    private void initView() {
        mCtlRoot = mMainVIew.findViewById(R.id.ctl_root);
        mLlHead = (LinearLayout) findViewById(R.id.ll_head);
        mLlLiveTitle = (LinearLayout) findViewById(R.id.ll_live_title);
        mAllImgAvatar = mMainVIew.findViewById(R.id.all_img_avatar);
        mAllAvatarName = mMainVIew.findViewById(R.id.all_avatar_name);
        mImgRotateScreen = mMainVIew.findViewById(R.id.img_rotate_screen);
        mImgMoreShare = mMainVIew.findViewById(R.id.img_more_share);
        mImgClose = mMainVIew.findViewById(R.id.img_close);
        mAllHistoryNum = mMainVIew.findViewById(R.id.all_history_num);
        mAllTvOnlineWatcherNum = mMainVIew.findViewById(R.id.all_tv_online_watcher_num);
        mTxtLiveTitle = mMainVIew.findViewById(R.id.txt_live_title);
        mLstChat = mMainVIew.findViewById(R.id.lst_chat);
        mEmojiView = mMainVIew.findViewById(R.id.emoji_view);
        mLlBottom = mMainVIew.findViewById(R.id.ll_bottom);
        mImgChat = mMainVIew.findViewById(R.id.img_chat);
        mImgLinkmic = mMainVIew.findViewById(R.id.img_linkmic);
        mImgIntroductory = mMainVIew.findViewById(R.id.img_introductory);
        mImgPraise = mMainVIew.findViewById(R.id.img_praise);
        mTxtPariseNum = mMainVIew.findViewById(R.id.txt_parise_num);
        mAudienceSwitchCamera = (ImageView) findViewById(R.id.audience_switch_camera);
        mAudienceMute = (ImageView) findViewById(R.id.audience_mute);
        mAudienceOverLinkmic = (ImageView) findViewById(R.id.audience_over_linkmic);
        mLlHidden = (LinearLayout) findViewById(R.id.ll_hidden);
        mLlLinkmicInfo = (LinearLayout) findViewById(R.id.ll_linkmic_info);
        llScrolltxt = findViewById(R.id.ll_scrolltxt);
        scrolltxt = findViewById(R.id.scrolltxt);

        mTxtHide=mMainVIew.findViewById(R.id.txt_hide);
    }

    private void initListener() {
        mCtlRoot.setOnClickListener(this);
        mLlHidden.setOnClickListener(this);
        // The adapter is told about its ListView before being set on it, so it holds the list when
        // the first notify arrives.
        chatAdapter.bindListView(mLstChat);
        mLstChat.setAdapter(chatAdapter);
        mImgRotateScreen.setOnClickListener(this);
        mImgMoreShare.setOnClickListener(this);
        mImgClose.setOnClickListener(this);
        mImgPraise.setOnClickListener(this);
        mImgIntroductory.setOnClickListener(this);
        mImgLinkmic.setOnClickListener(this);
        mImgChat.setOnClickListener(this);
        mAudienceSwitchCamera.setOnClickListener(this);
        mAudienceMute.setOnClickListener(this);
        mAudienceOverLinkmic.setOnClickListener(this);

        mTxtHide.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A single dispatcher compares the clicked view's id against each control; ll_hidden and
        // txt_hide both lead to the same onHideLayout callback.
        if (view.getId() == R.id.img_close) {
            if (mFaceCallBack!=null){
                mFaceCallBack.onBackClick();
            }
        }else if (view.getId()==R.id.ll_hidden){
            if (mFaceCallBack!=null){
                mFaceCallBack.onHideLayout();
            }
        }else if (view.getId()==R.id.txt_hide){
            if (mFaceCallBack!=null){
                mFaceCallBack.onHideLayout();
            }
        }else if (view.getId()==R.id.img_more_share){
            if (mFaceCallBack!=null){
                mFaceCallBack.onMore();
            }
        }else if (view.getId()==R.id.img_rotate_screen){
            if (mFaceCallBack!=null){
                mFaceCallBack.onRotateScreen();
            }
        }else if (view.getId()==R.id.img_chat){
            if (mFaceCallBack!=null){
                mFaceCallBack.onShowInputClick();
            }
        }else if (view.getId()==R.id.img_linkmic){
            if (mFaceCallBack!=null){
                mFaceCallBack.onMic();
            }
        }else if (view.getId()==R.id.img_introductory){
            if (mFaceCallBack!=null){
                mFaceCallBack.onintroductory();
            }
        }else if (view.getId()==R.id.img_praise){
            // The praise animation plays locally before the callback, so it shows even when no
            // FaceCallBack is registered.
            mEmojiView.show();
            if (mFaceCallBack!=null){
                mFaceCallBack.onPraise();
            }
        }else if (view.getId()==R.id.emoji_view){
            if (mFaceCallBack!=null){
                mFaceCallBack.onHideLayout();
            }
        }else if (view.getId()==R.id.audience_switch_camera){
            if (mFaceCallBack!=null){
                mFaceCallBack.onLinkmicSwitchCamera();
            }
        }else if (view.getId()==R.id.audience_mute){
            if (mFaceCallBack!=null){
                mFaceCallBack.onLinkmicMute();
            }
        }else if (view.getId()==R.id.audience_over_linkmic){
            if (mFaceCallBack!=null){
                mFaceCallBack.onLinkmicOver();
            }

        }
        // Runs for every click, matched or not, after the callback has been handled, and reports
        // it to the analytics auto-tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * 系统消息
     * @param msg
     */
    public void addSystemMsg(final String msg) {
        // A null message is dropped silently, before any thread hop.
        if (msg==null){
            return;
        }
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatAdapter.add(new AudienceChatFullAdapter.ChatHolder("系统消息",msg));
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 隐藏布局
     */
    public void hideLayout() {
        // The title bar's visibility alone decides the direction for all four groups. INVISIBLE
        // keeps their layout space, unlike the GONE used by setStatus, and currentState is left
        // untouched, so a later rotation restores the stored state.
        if (mLlLiveTitle.getVisibility()==View.VISIBLE){
            mLlHead.setVisibility(View.INVISIBLE);
            mLlLiveTitle.setVisibility(View.INVISIBLE);
            mLstChat.setVisibility(View.INVISIBLE);
            mLlBottom.setVisibility(View.INVISIBLE);
        }else {
            mLlHead.setVisibility(View.VISIBLE);
            mLlLiveTitle.setVisibility(View.VISIBLE);
            mLstChat.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置连麦按钮显示
     * @param isDisplay
     */
    public void setLinkMicImgDisplayStatus(boolean isDisplay) {
        if (isDisplay){
            mImgLinkmic.setVisibility(VISIBLE);
        }else {
            mImgLinkmic.setVisibility(GONE);
        }
    }

    /**
     * 设置连麦状态
     * @param status 0禁止，1点击申请，2正在连麦
     */
    public void setLinkMicImgBgByStatus(String status) {
        // Integer.valueOf parses the string, so "2" shows linkmic_ing. Values other than 0, 1 and
        // 2 leave the icon unchanged, and a null or non-numeric string throws
        // NumberFormatException.
        switch (Integer.valueOf(status)) {
            case 1://点击申请
                mImgLinkmic.setImageResource(R.mipmap.audience_apply_mic);
                break;
            case 0:// 禁止
                mImgLinkmic.setImageResource(R.mipmap.audience_unallow_mic);
                break;
            case 2:// 正在连麦
                mImgLinkmic.setImageResource(R.mipmap.linkmic_ing);
                break;
        }
    }
    /**
     * 竖屏切换 横屏
     */
    public void setVideoViewPosition() {
        // Reads the orientation from the current configuration, so it must be called after the
        // configuration change has been applied.
        if (getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            LogUtils.Companion.e("竖屏--》横屏 ");
            // Entering landscape sets the window full screen, removing the status bar.
            Window window = ((Activity)getContext()).getWindow();
            int flagFullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setFlags(flagFullScreen, flagFullScreen);

            // Cutout mode exists only from API 28. Short-edges mode plus FLAG_LAYOUT_NO_LIMITS let
            // the content extend into the notch area.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                lp.flags |= flagFullScreen;
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setAttributes(lp);
            }
            // Sizes this view to the real screen dimensions. The ConstraintLayout.LayoutParams
            // type means the parent must be a ConstraintLayout.
            int height = ScreenHelper.getScreenRealHeight(getContext());
            int width = ScreenHelper.getScreenRealWidth(getContext());
            ConstraintLayout.LayoutParams linearParams = new ConstraintLayout.LayoutParams(width, height);
            setLayoutParams(linearParams);
        }else {
            LogUtils.Companion.e("横屏--》竖屏");
            Window window = ((Activity)getContext()).getWindow();
            int flagFullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.clearFlags(flagFullScreen);
            // Reverses the landscape settings: the default cutout mode, and the full-screen and
            // no-limits flags are cleared.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                lp.flags &= (~flagFullScreen);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setAttributes(lp);
            }
            int height = ScreenHelper.getScreenRealHeight(getContext());
            int width = ScreenHelper.getScreenRealWidth(getContext());
            ConstraintLayout.LayoutParams linearParams = new ConstraintLayout.LayoutParams(width, height);
            setLayoutParams(linearParams);
        }
        // Rotation would otherwise leave whatever visibility the controls last had, so the
        // remembered state is applied again.
        setStatus(currentState);
    }
    /**
     * 设置面板状态
     * @param LiveStatusPush
     */
    public void setStatus(String LiveStatusPush) {
        // Stored before the comparisons, so an unrecognised string is remembered but changes no
        // visibility. A null argument throws NullPointerException at equals.
        currentState=LiveStatusPush;
        //正常显示
        if (LiveStatusPush.equals(LIVE_STATUS_ALL_NORMAL)) {
            mLlHead.setVisibility(VISIBLE);
            mLlLiveTitle.setVisibility(VISIBLE);
            mLlBottom.setVisibility(VISIBLE);
            mLstChat.setVisibility(VISIBLE);
            //全清
        }else if (LiveStatusPush.equals(LIVE_STATUS_ALL_CLEAN)){
            mLlHead.setVisibility(GONE);
            mLlLiveTitle.setVisibility(GONE);
            mLlBottom.setVisibility(GONE);
            mLstChat.setVisibility(GONE);
            //只保留错误提示
        }else if (LiveStatusPush.equals(LIVE_STATUS_ALL_NOERROR)){
            mLlHead.setVisibility(GONE);
            mLlLiveTitle.setVisibility(GONE);
            mLlBottom.setVisibility(GONE);
            mLstChat.setVisibility(GONE);
        }
    }

    /**
     * 设置输入栏显示 true代表禁止 false代表允许
     * @param isType
     */
    public void setInputFakeStatus(boolean isType) {
        // true means comments are disabled. Each call also appends a system line through the
        // capped chat list, so it must run on the UI thread.
        if (isType) {
            mImgChat.setText("暂无法评论");
            addItemLimitSize("系统消息", "主播已关闭评论");
        } else {
            addItemLimitSize("系统消息", "主播已开启评论");
            mImgChat.setText("聊一聊");
        }
    }
    /**
     * 展示连麦按钮
     * false 隐藏
     * true显示
     * @param isType
     */
    public void showLinkmicButton(boolean isType){
        // INVISIBLE rather than GONE keeps the link-mic controls' space reserved, so neighbouring
        // views do not shift.
        if(isType){
            mLlLinkmicInfo.setVisibility(VISIBLE);
        }else{
            mLlLinkmicInfo.setVisibility(INVISIBLE);
        }
    }
    /**
     * 设置MUTE bg
     * @param _img
     */
    public void setMuteBg(int _img) {
        mAudienceMute.setImageResource(_img);
    }

    /**
     * 设置控制层交互监听
     *
     * @param faceCallBack
     */
    public void addOnFaceCallBack(FaceCallBack faceCallBack) {
        this.mFaceCallBack = faceCallBack;
    }

    /**
     * 添加Item
     *
     * @param username
     * @param msg
     */
    public void addItemLimitSize(String username, String msg) {

        // Appends first and then trims. With 50 entries, adding a 51st makes the size 51, and
        // remove(0) drops the oldest, leaving 50. It notifies the adapter directly with no thread
        // hop, so callers must be on the UI thread.
        chatHolderList.add(new AudienceChatFullAdapter.ChatHolder(username, msg));
        if (chatHolderList.size() > 50) {
            chatHolderList.remove(0);
        }
        chatAdapter.notifyDataSetChanged();

    }

    /**
     * 自己发送的消息
     *
     * @param username
     * @param message
     */
    public void notifyChatDataChangeDMyself(String username, String message) {
        addItemLimitSize(username, message);
    }

    /**
     * 直播间信息
     * @param avatar 头像
     * @param acatarname 名字
     * @param title 标题
     */
    public void setLiveRoomInfo(final String avatar, String acatarname, String title) {
        // The worker thread only posts the avatar load back to the UI thread, and any exception
        // thrown while posting is swallowed. The name and title below are set synchronously on the
        // caller's thread, so they can appear before the avatar.
        new Thread() {
            @Override
            public void run() {
                try {
                    ((Activity)getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // CircleCrop makes the avatar round. The default head icon is used
                            // both for a null URL (fallback) and for a failed load (error).
                            Glide.with(getContext()).load(avatar).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .fallback(R.mipmap.icon_default_headicon)
                                    .error(R.mipmap.icon_default_headicon)
                                    .into(mAllImgAvatar);
                        }
                    });
                }catch (Exception e){

                }

            }
        }.start();

        // Not posted, so this method must be called on the UI thread.
        mAllAvatarName.setText(acatarname);
        mTxtLiveTitle.setText(title);
    }

    /**
     * 根据设备类型设置旋转按钮和连麦按钮是否显示
     *
     * @param type 设备类型
     */
    public void setEqument(int type) {
        // Type 1 shows only the rotate button, type 2 shows only the link-mic button, and any
        // other value hides both.
        switch (type) {
            case 1:
                mImgRotateScreen.setVisibility(View.VISIBLE);
                mImgLinkmic.setVisibility(View.GONE);
                break;
            case 2:
                mImgRotateScreen.setVisibility(View.GONE);
                mImgLinkmic.setVisibility(View.VISIBLE);
                break;
            default:
                mImgRotateScreen.setVisibility(View.GONE);
                mImgLinkmic.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 设置连麦按钮显示
     *
     */
    public void showLinkmic(boolean showLmBtn, int equipment) {
        // The link-mic button appears only when requested and the equipment is type 2, matching
        // case 2 in setEqument; every other combination hides it.
        if (showLmBtn && equipment == 2) {
            mImgLinkmic.setVisibility(VISIBLE);
        } else {
            mImgLinkmic.setVisibility(GONE);

        }
    }
    /**
     * 设置连麦button显示
     */

    public void showLinkmicByStatus(boolean b) {
        if (b){//显示
            mImgLinkmic.setVisibility(VISIBLE);
        }else {//隐藏
            mImgLinkmic.setVisibility(GONE);
        }
    }

    /**
     * SV系列 设置人数
     *
     * @param loineNum
     */
    /** The anchor's head picture, made circular, in the room's head. */
    public void setParticalHeadIcon(Bitmap headIcon) {
        // Draws the bitmap as a circle without Glide; whichever of this method and
        // setLiveRoomInfo's load finishes last sets the avatar image.
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), headIcon);
        roundedBitmapDrawable.setCircular(true);
        mAllImgAvatar.setImageDrawable(roundedBitmapDrawable);
    }

    /** The room's cover behind the room's head. */
    public void setParticalHeadBg(Bitmap headBg) {
        // Replaces the whole header background with the bitmap, stretched to the header's bounds.
        mLlHead.setBackground(new BitmapDrawable(getResources(), headBg));
    }

    /**
     * The strings are concatenated as given, so a null count shows as the text "null".
     */
    public void setParticalWatchNum(String loineNum, String SumNum, String likeCount) {
        mAllHistoryNum.setText(SumNum + "人看过");//观看人数
        mAllTvOnlineWatcherNum.setText(loineNum + "在线人数");//在线人数
        mTxtPariseNum.setText(likeCount);//点赞个数
    }


    /**
     * 控制层回调，控制层事件的响应 由调用方实现
     */
    public interface FaceCallBack {
        /**
         * Every method here is called only from onClick, on the UI thread, and only when a
         * callback is registered.
         */
        void onLinkmicOver();

        void onLinkmicMute();

        void onLinkmicSwitchCamera();

        void onBackClick();

        void onHideLayout();

        void onMore();

        void onMic();

        void onPraise();

        void onRotateScreen();

        void onShowInputClick();

        void onintroductory();

    }

    /**
     * SV系列 设置点赞人数
     */
    public void setPraiseNum(String nickName) {
        // Makes the scroll bar visible. The list is cleared before adding, so only the newest
        // nickname is shown.
        llScrolltxt.setVisibility(VISIBLE);
        if (listEnterPeople==null){
            listEnterPeople=new ArrayList<>();
        }else {
            listEnterPeople.clear();
        }
        listEnterPeople.add(nickName+"给主播点赞");
        HintEnterPeople(listEnterPeople);
    }

    /**
     * Stopping before starting restarts the scroll, so the new list begins from the start instead
     * of continuing the old animation.
     */
    private void HintEnterPeople(List<String> list) {
        scrolltxt.setList(list);
        scrolltxt.setTextSize(14);
        scrolltxt.setTextColor(getResources().getColor(R.color.common_color_white));
        scrolltxt.stopScroll();
        scrolltxt.startScroll();
    }
}
