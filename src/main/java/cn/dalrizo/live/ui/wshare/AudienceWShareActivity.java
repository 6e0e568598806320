/*
 * Plays a live room's video stream to a viewer and runs the room's text chat beside it. onCreate
 * reads the room and user from the intent and wires the views, then chains RoomService login, room
 * entry and two lookups. One lookup yields the stream URL for the KSY player; the other yields the
 * IM app id and signature that initChat uses to join the room's chat group. Chat lines go both to
 * an overlay list over the video and to the chat fragment, while a separate HTTP query fills the
 * detail fragment. The video switches between a 230dp strip and full screen, and back navigation
 * undoes that state before finishing; onDestroy releases the player, exits the room, logs out and
 * leaves the chat group.
 */
package cn.dalrizo.live.ui.wshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dalrizo.live.R;
import cn.dalrizo.live.common.Constants;
import cn.dalrizo.live.myviews.LoveView;
import cn.dalrizo.live.service.HttpService2;
import cn.dalrizo.live.service.IMMessageMgr;
import cn.dalrizo.live.service.RoomService;
import cn.dalrizo.live.ui.AudienceChatFullAdapter;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.tencent.imsdk.TIMUserProfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播学校观众端
 */
public class AudienceWShareActivity extends AppCompatActivity implements View.OnClickListener,TabLayout.OnTabSelectedListener,
        RoomService.Listener,IMMessageMgr.IMMessageListener
{
    public final String TAG = getClass().getSimpleName();
    private TextView mTxtTitle;
    private ImageView mBack;
    private ImageView mFavorite;
    private KSYTextureView mPlayerView;
    private LoveView mLvAnchor;
    private TabLayout mTabLayout;
    private ImageView mImgOrientation;
    private TextView mEdtChat;
    private DetailWShareFragment detailFragment;
    private ChatWShareFragment chatFragment;
    private ImageView mImgChat;
    private ListView mLstChat;

    private String anchorId;
    private String userId;
    private String userName;
    private String roomId;

    private RoomService roomService;
    private IMMessageMgr imMessageMgr;
    /**
     * HTTP client built once with Constants.URL_IE as its base; getLiveData sends its liveQuery
     * request through it.
     */
    private HttpService2 hs2 = new HttpService2(Constants.URL_IE);
    /**
     * True while the in-place full-screen layout from changePortraitVideoSourceSize is shown. Only
     * that method flips it, and backdeal reads it to decide whether back should undo it instead of
     * finishing.
     */
    private boolean isFullScreen = false;
    /**
     * Backing list for the overlay chat adapter. notifyChatDataChangeDMyself appends to it
     * directly, and showMsg adds through the adapter.
     */
    private List<AudienceChatFullAdapter.ChatHolder> chatHolderList;
    private AudienceChatFullAdapter chatAdapter;
    /**
     * Chat input popup from showInput; null whenever no popup is open, so dismissing code checks
     * and clears it.
     */
    private PopupWindow mPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_audience);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 获取跳转过来的数据
        Intent intent = getIntent();
        // roomId is kept in a field because the room, chat and detail requests all use it;
        // userName stays local here and reaches the field only through initChat.
        roomId = intent.getStringExtra("roomId");
        String roomTitle = intent.getStringExtra("roomTitle");
        userId = intent.getStringExtra("userId");
        String userName = intent.getStringExtra("userName");

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mPlayerView = (KSYTextureView) findViewById(R.id.player_view);
        mLvAnchor = (LoveView) findViewById(R.id.lv_anchor);
        mLstChat = (ListView) findViewById(R.id.lst_chat);
        chatHolderList = new ArrayList<>();
        // The adapter is constructed over chatHolderList, so rows appended to that list show up
        // after notifyDataSetChanged.
        chatAdapter = new AudienceChatFullAdapter(this,chatHolderList);
        chatAdapter.bindListView(mLstChat);
        mLstChat.setAdapter(chatAdapter);
        mEdtChat = (TextView) findViewById(R.id.edt_chat);
        mEdtChat.setOnClickListener(this);
        mPlayerView.setOnPreparedListener(mOnPreparedListener);
        mPlayerView.setOnErrorListener(mOnErrorListener);
        mPlayerView.setScreenOnWhilePlaying(true);
        mPlayerView.setOnClickListener(this);
        mBack = (ImageView) findViewById(R.id.img_back);
        mBack.setOnClickListener(this);
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mTxtTitle.setText(roomTitle);
        mFavorite = (ImageView) findViewById(R.id.img_favorite);
        mFavorite.setOnClickListener(this);


        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mImgOrientation = (ImageView) findViewById(R.id.img_orientation);
        mImgChat = (ImageView) findViewById(R.id.img_chat);
        mTabLayout.addOnTabSelectedListener(this);
        mImgOrientation.setOnClickListener(this);
        // Both fragments are looked up before the tab is selected below, so onTabSelected has
        // non-null fragments to show and hide.
        detailFragment = (DetailWShareFragment) getSupportFragmentManager().findFragmentById(R.id.frag_detail);
        chatFragment = (ChatWShareFragment) getSupportFragmentManager().findFragmentById(R.id.frag_chat);
        // Selecting tab 1 runs onTabSelected, which shows the chat fragment and hides the detail
        // fragment at start.
        mTabLayout.getTabAt(1).select();

        // Orientation listener that stretches the player to the display height when the device is
        // held sideways and restores the cached height near upright. rotation is in degrees, 0 to
        // 359, or -1 when the orientation cannot be determined.
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation==-1 || mPlayerView == null)
                {
                    return;
                }
                // Readings below 10 or above 350 count as upright and fall to the restore branch.
                // Inside this range only the two sideways bands act; the upside-down band from 171
                // to 189 deliberately does nothing.
                if (rotation <= 350 && rotation >= 10) {
                    // Example: a reading of 90 lies in the open band 80..100. The window goes full
                    // screen, the player's portrait height is cached on first use, and it is then
                    // set to the display height.
                    if(rotation > 80 && rotation < 100){
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        ViewGroup.LayoutParams lp = mPlayerView.getLayoutParams();
                        // Only the first sideways reading caches the portrait height, because
                        // later readings would otherwise cache the stretched height. The cache is
                        // never reset after a restore.
                        if (height==0){
                            height = lp.height;
                        }
                        Display display = getWindowManager().getDefaultDisplay();
                        lp.height = display.getHeight();
                        mPlayerView.setLayoutParams(lp);
                        // Closes any open chat popup so it does not cover the stretched video.
                        hideInput();
                    } else if (rotation > 170 && rotation < 190){

                    } else if (rotation > 260 && rotation < 280){
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        ViewGroup.LayoutParams lp = mPlayerView.getLayoutParams();
                        if (height==0){
                            height = lp.height;
                        }
                        Display display = getWindowManager().getDefaultDisplay();
                        lp.height = display.getHeight();
                        mPlayerView.setLayoutParams(lp);
                        hideInput();
                    }
                } else {
                    // 接近竖屏时恢复原来的高度
                    if (this.height!=0) {
                        ViewGroup.LayoutParams lp = mPlayerView.getLayoutParams();
                        lp.height = this.height;
                        mPlayerView.setLayoutParams(lp);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            }
            private int height = 0;
        };

        roomService = RoomService.getInstance(userId);
        roomService.setListener(this);

        // Login must succeed before enterRoom runs, and entry must succeed before the URL and IM
        // lookups start; result 0 means success at each step. Failures are only logged and shown
        // as system messages.
        roomService.login(new RoomService.Callback() {
            @Override
            public void onResult(int result, String message, Object data) {
                if (result == 0){
                    Log.d(TAG,"login success["+data+"]");
                    enterRoom();
                } else {
                    Log.d(TAG,"login failure["+result+":"+message+"]");
                    showMsg("初始化直播间失败");
                }
            }
            private void enterRoom(){
                roomService.enterRoomAsAudiance(roomId, new RoomService.Callback() {
                    @Override
                    public void onResult(int result, String message, Object data) {
                        if (result == 0){
                            Log.d(TAG,"enter room success["+roomId+"]");
                            showMsg("进入直播间成功");
                            getRoomInfo();
                        } else {
                            Log.d(TAG,"enter room failure["+result+":"+message+"]");
                            showMsg("进入直播间失败");
                        }
                    }
                    private void getRoomInfo(){
                        // The URL lookup and the IM lookup below run independently, so the video
                        // can start without chat and chat can start without video.
                        roomService.roomUrl(roomId, new RoomService.Callback() {
                            @Override
                            public void onResult(int result, String message, Object data) {
                                if (result == 0 && data != null){
                                    Log.d(TAG,"room url success");
                                    // The stream address comes from the avUrl entry of the
                                    // returned map. prepareAsync returns at once, and playback
                                    // starts later in mOnPreparedListener.
                                    String url = (String)((Map)data).get("avUrl");
                                    try {
                                        mPlayerView.setDataSource(url);
                                        mPlayerView.prepareAsync();
                                        Log.d(TAG, "set url success");
                                    } catch (IOException e) {
                                        Log.d(TAG,"set url failure");
                                    }
                                } else {
                                    Log.d(TAG,"room url failure");
                                }
                            }
                        });
                        roomService.roomIm(roomId, new RoomService.Callback() {
                            @Override
                            public void onResult(int result, String message, Object data) {
                                if (result == 0 ){
                                    Log.d(TAG,"room im success["+roomId+"]");
                                    // appId and sign from this reply are the credentials initChat
                                    // passes to IMMessageMgr.initialize.
                                    String imAppId = (String)((Map)data).get("appId");
                                    String imSign = (String)((Map)data).get("sign");
                                    initChat(userId,userName,roomId,imAppId,imSign);
                                } else {
                                    Log.d(TAG,"room im failure["+result+":"+message+"]");
                                }
                            }
                        });
                    }
                });
            }
        });
        // The detail query runs in parallel with the room login chain and does not depend on it.
        getLiveData();
        Log.d("initorientation",""+getRequestedOrientation());
    }
    
    /**
     * Fetches live details for roomId with the saved login token and hands the reply map to the
     * detail fragment. A missing token is sent as an empty string, and a null reply leaves
     * anchorId and the fragment untouched.
     */
    private void getLiveData(){
        try {
            Map<String,String> param = new HashMap<>();
            param.put("liveId",this.roomId);
            SharedPreferences preferences = getSharedPreferences("intelliedu_sp",
                    Context.MODE_PRIVATE);
            String token = preferences.getString("intelliedu_sp_token_key", "");
            param.put("token",token);
            hs2.request("app/video/liveQuery", param, new HttpService2.OnResponseCallback() {
                @Override
                public void onResponse(final int code, final String msg, final Map data) {
                    if (data==null)
                        return;
                    // anchorId is taken from the userId entry of the reply.
                    anchorId = (String) data.get("userId");
                    // The fragment update is posted with runOnUiThread so its views are touched on
                    // the main thread, whatever thread the callback arrives on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            detailFragment.loadData(data);
                        }
                    });
                }
            });
        } catch (Exception ex){
        }
    }

    /**
     * Runs once prepareAsync finishes: it sets the scaling mode, starts playback and records the
     * stream's shape. The null check covers a prepare that completes after onDestroy released the
     * player.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (mPlayerView == null) {
                return;
            }
            mPlayerView.setVideoScalingMode(1);
            mPlayerView.start();
            Log.d("VideoHeight", mp.getVideoWidth() + " " + mp.getVideoHeight());
            // Example: a 1280x720 stream gives true, so the orientation button rotates the screen;
            // a 720x1280 stream gives false, so it uses the in-place full-screen toggle instead.
            videoLandscape = mp.getVideoWidth() > mp.getVideoHeight();
        }
    };
    /**
     * Starts true, so before the first onPrepared the orientation button behaves as for landscape
     * video.
     */
    private boolean videoLandscape = true;

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.d(TAG,"media play error");
            // Only unknown and IO errors trigger a reload of the same data source; any other error
            // code is just logged.
            switch (what) {
                case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
                case IMediaPlayer.MEDIA_ERROR_IO: {
                    mPlayerView.reload(mPlayerView.getDataSource(),true);
                }
            }
            return false;
        }
    };

    /**
     * Appends a named chat line to the overlay list, refreshes it and forwards the same line to
     * the chat fragment. It serves both the user's own sent messages and incoming group messages.
     */
    public void notifyChatDataChangeDMyself(String user,String message){
        chatHolderList.add(new AudienceChatFullAdapter.ChatHolder(user,message));
        chatAdapter.setListViewBasedOnChildren(mLstChat);
        chatAdapter.notifyDataSetChanged();
        chatFragment.showMsg(user,message);
    }

    /**
     * Playback is paused in onPause and started again in onResume; the null checks cover the
     * period after onDestroy released the player.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayerView != null) {
            mPlayerView.start();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released and nulled first, so the pause, resume, prepare and layout code
        // that check mPlayerView skip it from now on.
        super.onDestroy();
        if (mPlayerView != null) {
            mPlayerView.release();
            mPlayerView = null;
        }
        String roomId = this.roomId;
        // Logout is chained inside the exit callback, so it runs after the exit reply whether the
        // exit succeeded or failed.
        this.roomService.exitRoom(roomId, new RoomService.Callback() {
            @Override
            public void onResult(int result, String message, Object data) {
                if (result == 0){
                    Log.d(TAG,"exit room success["+roomId+"]");
                } else {
                    Log.d(TAG,"exit room failure["+result+":"+message+"]");
                }
                logout();
            }
            private void logout(){
                roomService.logout(new RoomService.Callback() {
                    @Override
                    public void onResult(int result, String message, Object data) {
                        if (result == 0){
                            Log.d(TAG,"logout success["+roomId+"]");
                        } else {
                            Log.d(TAG,"logout failure["+result+":"+message+"]");
                        }
                    }
                });
            }
        });
        // Leaving the chat group starts right away and does not wait for the room exit above.
        unInitChat();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /*
        *对指定view做点击事件处理
        *view 被点击的view
        *
        */
    @Override
    public void onClick(View view) {
        // Back arrow finishes only when backdeal reports that there was no full-screen or
        // landscape state to undo.
        if (view.getId() == R.id.img_back) {
            Log.d(TAG, "close clicked");
            if (backdeal())
                finish();
        } else if (view.getId() == R.id.img_favorite) {
            Log.d(TAG, "favorite clicked");
        } else if (view.getId() == R.id.img_orientation) {
            Log.d("changeScreen",""+getRequestedOrientation());
            // Landscape video toggles the requested orientation; -1 is the unspecified
            // orientation, treated like portrait so the first press goes to landscape. Portrait
            // video instead toggles the in-place full-screen layout.
            if (videoLandscape){
                if (getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        || getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                        || getRequestedOrientation()==-1
                        ) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }else {
                changePortraitVideoSourceSize();
            }
        } else if (view.getId() == R.id.edt_chat) {
            showInput();
        }
    }

    /**
     * Returns true when the activity may close; otherwise it undoes one level of enlargement.
     * In-place full screen is checked first, then a requested landscape orientation, which is
     * reset to portrait.
     */
    private boolean backdeal(){
        boolean needFinish = true;
        if (isFullScreen) {
            needFinish = false;
            changePortraitVideoSourceSize();
        }else if (getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            needFinish = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return needFinish;
    }

    /**
     * Toggles between the 230dp strip and full screen without rotating, reading isFullScreen
     * before flipping it at the end. Example: at a density of 2.0 the strip height is (int)(230 *
     * 2.0 + 0.5) = 460 pixels.
     */
    private void changePortraitVideoSourceSize() {
        if (isFullScreen) {
            mLstChat.setVisibility(View.GONE);
            mEdtChat.setVisibility(View.GONE);
            mImgChat.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            float density = getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds the dp-to-pixel result to the nearest pixel
            // instead of truncating.
            ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, (int) (230.0f * density + 0.5));
            if (mPlayerView != null) {
                mPlayerView.setLayoutParams(layoutParam);
                // The LoveView receives the same layout as the player so its overlay keeps
                // covering the video area.
                mLvAnchor.setLayoutParams(layoutParam);
            }
        } else {
            // The overlay chat list, input box and chat icon are shown only in full screen and
            // hidden again in the strip layout.
            mLstChat.setVisibility(View.VISIBLE);
            mEdtChat.setVisibility(View.VISIBLE);
            mImgChat.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            if (mPlayerView != null) {
                mPlayerView.setLayoutParams(layoutParam);
                mLvAnchor.setLayoutParams(layoutParam);
            }
        }
        isFullScreen = !isFullScreen;
    }

    /**
     * Runs on each configuration change delivered to this activity and sizes the player to the new
     * orientation. Landscape gets full-screen flags, the display height and the overlay chat;
     * portrait gets the 230dp strip without it. It leaves isFullScreen and the LoveView untouched.
     */
    private void setVideoViewPosition() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // In landscape the display height is the short side, so the player fills the screen
            // vertically.
            int height = wm.getDefaultDisplay().getHeight();
            ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height);
            if (mPlayerView != null) {
                mPlayerView.setLayoutParams(layoutParam);
            }
            mLstChat.setVisibility(View.VISIBLE);
            mEdtChat.setVisibility(View.VISIBLE);
            mImgChat.setVisibility(View.VISIBLE);
        } else {
            mLstChat.setVisibility(View.GONE);
            mEdtChat.setVisibility(View.GONE);
            mImgChat.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            float density = getResources().getDisplayMetrics().density;
            ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, (int) (230.0f * density + 0.5));
            if (mPlayerView != null) {
                mPlayerView.setLayoutParams(layoutParam);
            }
        }
    }

    /*
    * 对tabLayout的tab选择事件代理
    * tab 被选tab按钮
    * */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.d(TAG, "tab selected");
        // Position 0 shows the detail fragment and position 1 the chat fragment; each selection
        // hides the other one.
        if (tab.getPosition() == 0) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(detailFragment).hide(chatFragment).commit();
        }
        if (1 == tab.getPosition()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(chatFragment).hide(detailFragment).commit();
        }
    }

    /*
    * 对tabLayout的tab选择事件代理
    * tab 被选tab按钮
    * */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.d(TAG, "tab unselected");
    }

    /*
    * 对tabLayout的tab选择事件代理
    * tab 被选tab按钮
    * */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.d(TAG, "tab reselected");
    }

    @Override
    public void onRoomDestroy(String roomId) {
        Log.d(TAG, "room destroy");
        AudienceWShareActivity activity = AudienceWShareActivity.this;
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("直播已结束")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).create();
        dialog.show();
    }

    @Override
    public void onUserEnterRoom(String user) {
    }

    @Override
    public void onUserExitRoom(String user) {
    }

    @Override
    public void onUserKickout(String roomId) {
        Log.d(TAG,"room destroy");
    }

    private OrientationEventListener mOrientationListener;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player is resized before the superclass handles the change.
        setVideoViewPosition();
        super.onConfigurationChanged(newConfig);
    }
    /**
     * Repeats the liveQuery request so the detail fragment reloads with fresh data.
     */
    public void refreData() {
        getLiveData();
    }

    @Override
    public void onBackPressed() {
        // Back navigation shares backdeal with the back arrow, so enlarged states are undone
        // before the activity closes.
        if (backdeal())
            super.onBackPressed();
    }

    /**
     * Opens a new bottom-anchored input popup each time it is called and replaces the reference in
     * mPopWindow. Sending goes through the IM group, and only a successful send echoes the text
     * locally, clears the box and closes the popup.
     */
    public void showInput(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_input, null);
        mPopWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setFocusable(true);

        // INPUT_METHOD_NEEDED with adjust-resize lets the keyboard open together with the popup
        // and push it above the keyboard.
        mPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ViewGroup rootview = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        mPopWindow.showAtLocation(rootview,Gravity.BOTTOM,0,0);
        final EditText editText = (EditText) contentView.findViewById(R.id.edt_input);
        Handler handle = new Handler();
        // Focus and the keyboard toggle are delayed by 100 ms to give the popup time to appear
        // before the edit box takes focus.
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                //显示软键盘
                InputMethodManager inManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inManager.toggleSoftInput(0,InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        },100);

        ImageView mImgSend = (ImageView) contentView.findViewById(R.id.img_send);
        mImgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.img_send) {
                    final String msg = editText.getText().toString();
                    // Empty text is ignored, and so is any send before initChat has created
                    // imMessageMgr.
                    if (msg != null && msg.length()>0 && imMessageMgr!=null){
                                imMessageMgr.sendGroupTextMessage(userName, "", msg, new IMMessageMgr.Callback() {
                                    @Override
                                    public void onError(int errCode, String errInfo) {
                                        Log.d(TAG,"send message failure["+errCode+":"+errInfo+"]");
                                    }

                                    @Override
                                    public void onSuccess(Object... params) {
                                        Log.d(TAG,"send message success");
                                        // The sender's own line is added locally from the success
                                        // callback under this user's name.
                                        notifyChatDataChangeDMyself(userName, msg);
                                        editText.setText("");
                                        if (mPopWindow!=null){
                                            mPopWindow.dismiss();
                                            mPopWindow = null;
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Dismisses and forgets the input popup if one is open; calling it with none open does
     * nothing.
     */
    public void hideInput() {
        if(mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
    }

    /**
     * Stores the chat identity, creates the IM manager with this activity as listener, and
     * initializes it with the signature and numeric app id. Joining the room's group is attempted
     * only after initialization succeeds, and each outcome is shown as a system message.
     */
    public void initChat(String userId,String userName,String roomId,String imAppId,String imSign){
        this.userName = userName;
        this.roomId = roomId;
        imMessageMgr = new IMMessageMgr(this);
        imMessageMgr.setIMMessageListener(this);
        // Integer.valueOf throws NumberFormatException if appId is not a decimal number.
        imMessageMgr.initialize(userId, imSign, Integer.valueOf(imAppId), new IMMessageMgr.Callback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.d(TAG,"im initialize failure["+errCode+":"+errInfo+"]");
                showMsg("初始化聊天室失败");
            }

            @Override
            public void onSuccess(Object... params) {
                Log.d(TAG,"im initialize success");
                imMessageMgr.jionGroup(roomId, new IMMessageMgr.Callback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        Log.d(TAG,"im join group failure["+errCode+":"+errInfo+"]");
                        showMsg("加入聊天室失败");
                    }

                    @Override
                    public void onSuccess(Object... params) {
                        Log.d(TAG,"im join group success");
                        showMsg("加入聊天室成功");
                    }
                });
            }
        });
    }

    /**
     * Posts a status line under the system-message label to both the overlay list and the chat
     * fragment; a null message is dropped.
     */
    public void showMsg(final String msg){
        if (msg==null) return;
        chatAdapter.add(new AudienceChatFullAdapter.ChatHolder("系统消息",msg));
        chatAdapter.notifyDataSetChanged();
        chatFragment.showMsg(msg);
    }

    @Override
    public void onConnected() {
        Log.d(TAG,"im connected");
    }

    @Override
    public void onDisconnected() {
        Log.d(TAG,"im disconnected");
    }

    @Override
    public void onPusherChanged() {
        Log.d(TAG,"im pusher change");
    }

    @Override
    public void onGroupTextMessage(String roomId, String sender, String senderNick, String senderAvatar, String message) {
        Log.d(TAG,"im group text message["+roomId+":"+sender+":"+senderNick+":"+message+"]");
        notifyChatDataChangeDMyself(senderNick,message);
    }

    @Override
    public void onGroupCustomMessage(String roomId, String sender, String message) {
        Log.d(TAG,"im group text message["+roomId+":"+sender+":"+message+"]");
    }

    @Override
    public void onC2CCustomMessage(String sender, String senderNick, String message) {
        Log.d(TAG,"im group text message["+sender+":"+senderNick+":"+message+"]");
    }

    @Override
    public void onGroupDestroyed(String sender) {
        Log.d(TAG,"im group destroy");
    }

    @Override
    public void onDebugLog(String message) {
        Log.d(TAG,"im log");
    }

    @Override
    public void onGroupMemberEnter(String groupId, ArrayList<TIMUserProfile> users) {
        Log.d(TAG,"im group member enter");
    }

    @Override
    public void onGroupMemberExit(String groupId, ArrayList<TIMUserProfile> users) {
        Log.d(TAG,"im group member exit");
    }

    @Override
    public void onForceOffline() {
        Log.d(TAG,"im force offline");
    }

    /**
     * Leaves the room's chat group and shuts down the IM manager. unInitialize is called right
     * after quitGroup is issued, without waiting for its callback, and nothing happens if chat was
     * never initialized.
     */
    public void unInitChat(){
        if (imMessageMgr!=null) {
            imMessageMgr.quitGroup(roomId, new IMMessageMgr.Callback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    Log.d(TAG,"quit group failure["+errCode+":"+errInfo+"]");
                }

                @Override
                public void onSuccess(Object... params) {
                    Log.d(TAG,"quit group success");
                }
            });
            imMessageMgr.unInitialize();
        }
    }
}
