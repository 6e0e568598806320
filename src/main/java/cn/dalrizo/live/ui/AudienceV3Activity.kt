/*
 * Runs a live room for a viewer. It fetches the room's details from the server, plays the anchor's
 * stream and joins the room's IM group for chat, praise and link-mic signalling. It can also
 * publish the viewer's own camera and microphone once the anchor accepts a link-mic request.
 * onCreate reads the intent extras and the logged-in user, builds the player and a connectivity
 * receiver, then calls getAndienceEnterLiveRoom; its success starts playback and then initChat,
 * which logs in to IM and joins the group. Group attributes hold the room-wide link-mic and mute
 * states, while custom messages with values 201 to 205 carry the request, accept, reject, pushing
 * and stop steps. Player status callbacks use the shared flags mMicingStatus and mCutPlayUrlStatus
 * to decide what a stopped stream means.
 */
package cn.dalrizo.live.ui

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import cn.dalrizo.live.R
import cn.dalrizo.live.bean.GroupCustomBean
import cn.dalrizo.live.dialog.LiveRoomIntroductionLandscapeDialog
import cn.dalrizo.live.dialog.LiveRoomIntroductionDialog
import cn.dalrizo.live.dialog.LiveRoomshareDialog
import cn.dalrizo.live.service.LivePlayObserver
import cn.dalrizo.live.service.V2IMMessageMgr
import cn.dalrizo.live.ui.svs.SVAudienceV3FaceView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.NetUtils
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.Utils.wechat.WRKShareUtil
import com.priderex.common.bean.LiveRoomInfoV3Bean
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.common.ui.CommonTipsDialog
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.UserBean
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMUserInfo
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePusher
import com.tencent.live2.V2TXLivePusherObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.live2.impl.V2TXLivePusherImpl
import com.tencent.rtmp.ui.TXCloudVideoView

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlin.concurrent.thread

class AudienceV3Activity : AppCompatActivity(), V2IMMessageMgr.CallBackIMMessageListener, SVAudienceV3FaceView.FaceCallBack, LivePlayObserver.PlayerListener {
    val tag = javaClass.simpleName
    private var PERMISSION_REQUEST_CAMERA_AUDIOREC = 1
    private var mPlayerAnchorView: TXCloudVideoView? = null
    /**
     * Plays the anchor's stream. It is created in initPlayer, before any URL is known, and later
     * switched between the room's pull URL and the RTC play URL built in audienceGetPushUrl.
     */
    internal var mLivePlayer: V2TXLivePlayer? = null
    /**
     * True from a push that returned 0 in audienceGetPushUrl until a teardown path clears it. It
     * decides whether leaving asks for confirmation, whether onDestroy sends a stop message, and
     * whether a remote stop starts the reconnect timer or shows the live-over screen.
     */
    internal var mMicingStatus = false
    /**
     * Set when the player moves to the RTC play URL during link-mic and cleared by the teardown
     * paths that replay the pull URL.
     */
    private var mPlayTRTCUrl = false
    /**
     * Marks that the next Stopped status comes from a deliberate change of play URL.
     * onVideoPlayStatusUpdate consumes it once, so that stop is not taken for the anchor leaving.
     * A Playing status also clears it.
     */
    private var mCutPlayUrlStatus = false
    /**
     * Set while a praise message is in flight, so repeated taps do not send a second one before
     * the callback arrives.
     */
    private var mPraiseIng = false
    /**
     * Set after the first successful praise; from then on onPraise returns at once, so a viewer
     * praises at most once per activity instance.
     */
    private var mPraiseSuccessStatus = false
    private var mPushAudienceView: TXCloudVideoView? = null
    /**
     * Camera passed to switchCamera: true selects the front camera, matching startCamera(true)
     * when the push begins. Every teardown resets it to true.
     */
    private var mAudienceFrontCameraStatus = true
    private var mAudiencePusher: V2TXLivePusher? = null
    /**
     * True while the viewer has muted their own microphone during link-mic. onResume reads it so
     * that returning from the background does not turn a muted microphone back on.
     */
    private var mAudienceMuteStatus = false
    private var contentViewGroup: View? = null
    private var mLinkmicAudienceView: RelativeLayout? = null
    private var mLinkmicAudienceHeadurl: ImageView? = null
    private var mLinkmicAudienceName: TextView? = null
    private var netJustChange = false
    /**
     * Set by onStop and read by onResume, which then resumes the player and restores the pusher's
     * camera and microphone.
     */
    private var isBackSystem = false
    internal var mV2ImMessageMgr: V2IMMessageMgr? = null
    /**
     * Client time of the last accepted 202 (anchor agrees) message. A second 202 with the same
     * time is dropped. Teardown paths reset it to 0.
     */
    private var systemTime = 0L
    private var mPlayObserver: LivePlayObserver? = null
    internal var mPopWindow: PopupWindow? = null
    private var mSvAudienceFaceView: SVAudienceV3FaceView? = null
    private var mLLLinkmicAudience: LinearLayout? = null
    private var commonLoadingDialog: CommonLoadingDialog? = null
    private var mThreadExecutor: ThreadPoolExecutor? = null
    /**
     * Number of ticks counted by MyLoadingTimeTask since the anchor's stream stopped during
     * link-mic. It is reset to 0 whenever the timer is cancelled.
     */
    private var mLoadingTime = 0
    private var mLoadingTimer: Timer? = null
    private var roomId: String? = null
    private var userId: String? = null
    private var roomTitle: String? = null
    internal var userName: String? = null
    private var userFaceUrl: String? = null
    /**
     * Read from the "equipment" extra, defaulting to 2. A value of 2 renders the anchor with Fill
     * mode, any other value with Fit mode, and a value of 1 forces portrait when the live ends.
     */
    private var roomType = 2
    //直播间连麦状态：-1-未加载；0-禁止连麦；2-主播忙线
    private var mLiveRoomlinkMicStatus = "-1"
    //观众本地状态
    private var mLocalLinkMicStatus = "0"
    /**
     * Room details from the enter-room request. The link-mic, share, praise and introduction code
     * dereferences it, so those paths only work after that request has succeeded.
     */
    private var liveRoomInfoV3Bean: LiveRoomInfoV3Bean? = null
    private var mNetWorkStateReceiver: NetWorkStateReceiver? = null
    /**
     * Both counters start at 3 and drop by one per failure, and a retry is made while they stay at
     * or above 0. That gives one first attempt plus three retries before giving up, and a success
     * sets the counter back to 3.
     */
    private var imInitFailedReloadTime = 3 //im初始化失败重连次数
    internal var imJoinFailedReloadTime = 3 //im加群失败，重连次数3
    //全体禁言状态：0-未禁言；1-禁言
    private var mMuteStatus = "0"
    private var mStopMicByAnchor = false
    private var fristPush = false
    private var mImgLiveBg: ImageView? = null
    internal var mLiveOverBg: ImageView? = null
    internal var mLiveOverAnchorName: TextView? = null
    internal var mLiveOverAnchorAvatar: ImageView? = null
    private var mLiveOverFinish: Button? = null
    internal var mLiveOverCtl: ConstraintLayout? = null
    internal var mLlView: LinearLayout? = null
    /**
     * Latest connectivity result from NetWorkStateReceiver. When it is false at the moment the
     * player stops, a network dialog is shown instead of the live-over screen.
     */
    private var netIsConnect = true

    /**
     * Intent extras: "roomId", "roomTitle", "equipment" (see roomType) and "roomAuth", the
     * viewer's initial local link-mic state. A value of "1" shows the link-mic button; a missing
     * extra becomes "0".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audience_v3_live)
        // One worker thread with a bounded queue of 10 tasks. With the default rejection policy,
        // an eleventh queued task while the worker is busy would throw RejectedExecutionException.
        mThreadExecutor = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, ArrayBlockingQueue(10))
        //保持屏幕长亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val intent = intent
        roomId = intent.getStringExtra("roomId")
        roomTitle = intent.getStringExtra("roomTitle")
        roomType = intent.getIntExtra("equipment", 2)//横竖屏
        mLocalLinkMicStatus = intent.getStringExtra("roomAuth") ?: "0"
        // The user's id, name and avatar go into the IM login in initChat. The name is also
        // compared in getGroupAttributes to tell whether the current link-mic user is this viewer.
        userId = UserInfoManager.getIns().userInfo.userId.toString()
        userName = UserInfoManager.getIns().userInfo.nickName
        userFaceUrl = UserInfoManager.getIns().userInfo.headPortrait
        //切换音频通道
        volumeControlStream = AudioManager.STREAM_MUSIC

        mLlView = findViewById(R.id.ll_view)
        //网络直播间用到的视图
        mPlayerAnchorView = findViewById(R.id.video_view)
        mLiveOverCtl = findViewById(R.id.ctl_live_over)
        mLiveOverBg = findViewById(R.id.over_bg)
        mLinkmicAudienceView = findViewById(R.id.ll_linkmic_audience_view)
        mLiveOverAnchorAvatar = findViewById(R.id.over_img_live_anchor_cover)
        mLiveOverAnchorName = findViewById(R.id.over_txt_anchor_name)
        mLiveOverFinish = findViewById(R.id.btn_live_over_finish)
        //连麦使用控件
        mPushAudienceView = findViewById(R.id.linkmic_audience_view)//观众的推流界面
        mSvAudienceFaceView = findViewById(R.id.sv_faceview)

        mLLLinkmicAudience = findViewById(R.id.ll_linkmic_audience_info)
        mLinkmicAudienceHeadurl = findViewById(R.id.linkmic_audience_headurl)
        mLinkmicAudienceName = findViewById(R.id.linkmic_audience_name)


        // The finish button sits on the live-over overlay. It leaves the IM group before closing
        // the activity, because onDestroy does not do that itself.
        mLiveOverFinish!!.setOnClickListener { view ->
            unInitChat()
            finish()
        }
        //初始化网络监听广播
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        mNetWorkStateReceiver = NetWorkStateReceiver()
        // Registered here and unregistered in onDestroy. CONNECTIVITY_ACTION is a sticky
        // broadcast, so onReceive also runs once right after registration; at that point the IM
        // manager is still null and only the Wi-Fi check acts.
        registerReceiver(mNetWorkStateReceiver, filter)
        //初始化拉流
        initPlayer()
        // The player must exist before getAndienceEnterLiveRoom, because its success path calls
        // startPlay, which dereferences mLivePlayer.
        mSvAudienceFaceView!!.addOnFaceCallBack(this)
        mSvAudienceFaceView!!.setEqument(roomType)
        // At this point only the local state decides; after room info arrives, the button is shown
        // only if the room also has linkMic enabled.
        mSvAudienceFaceView!!.showLinkmic(mLocalLinkMicStatus == "1", roomType)
        LogUtils.e("直播间类型$roomType 本地连麦状态$mLocalLinkMicStatus")
        // A single loading dialog is shared by the push-URL request and the player's Loading and
        // Playing statuses, so each of them shows or dismisses the same instance.
        commonLoadingDialog = CommonLoadingDialog(this, false, null)
        //观众拉流
        getAndienceEnterLiveRoom()
    }

    /**
     * Wires the player to a LivePlayObserver that forwards play status to this activity's
     * PlayerListener methods, and binds it to the anchor's video view. It does not start playback.
     */
    private fun initPlayer() {
        mLivePlayer = V2TXLivePlayerImpl(this)
        mPlayObserver = LivePlayObserver(this)
        mPlayObserver!!.setPlayerCallback(this)
        mLivePlayer!!.setObserver(mPlayObserver)
        mLivePlayer!!.setRenderView(mPlayerAnchorView)
        // Fill mode crops to cover the view, while Fit mode keeps the whole frame with bars. Fit
        // is also forced later when the screen turns to landscape.
        if (roomType == 2) {
            mLivePlayer!!.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill)
        } else {
            mLivePlayer!!.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
        }
    }

    /**
     * Sends the room id to the enter-room API on a new thread and handles the reply on the main
     * thread. Only a reply with code 200 continues. It stores the room info, loads the anchor
     * images, refines the link-mic button, starts playback and finally starts IM. Any other code
     * posts a system message and a transport error shows a toast; neither path retries.
     */
    private fun getAndienceEnterLiveRoom() {
        val treeMap = TreeMap<String, String>()
        treeMap["roomId"] = roomId!!
        // The string "env_prd" is passed as-is to the factory that builds the API service.
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2
                .audienceEnterRoomV3(treeMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBean<LiveRoomInfoV3Bean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(stringResponseBean: ResponseBean<LiveRoomInfoV3Bean>) {
                        if (stringResponseBean.code != 200) {
                            LogUtils.e("进入直播间失败")
                            showMsg("获取直播流信息失败，请检查网络")
                        } else {
                            // This must be stored before IM starts. The IM callbacks and the
                            // link-mic messages read the anchor's uid from it.
                            liveRoomInfoV3Bean = stringResponseBean.data
                            setHeadImg(stringResponseBean.data.liveImageUrl, stringResponseBean.data.headImgUrl, stringResponseBean.data.nickName)
                            mSvAudienceFaceView!!.setLiveRoomInfo(stringResponseBean.data.headImgUrl,
                                    stringResponseBean.data.liveRoomName, stringResponseBean.data.title)
                            mSvAudienceFaceView!!.showLinkmic(mLocalLinkMicStatus == "1" && stringResponseBean.data.linkMic, roomType)
                            LogUtils.e(" 房间拉流 成功 拉流地址 ${stringResponseBean.data.pullUrl}")
                            // If the video view is missing, both playback and IM initialisation
                            // are skipped, leaving the room without chat.
                            if (mPlayerAnchorView == null) return
                            startPlay(stringResponseBean.data.pullUrl)
                            //初始化im
                            initChat(userId, userName, userFaceUrl, roomId, stringResponseBean.data.appId, stringResponseBean.data.sign)
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("进入直播间失败 网络问题 ")
                        ToastHelper.toastMultiShortCenter(this@AudienceV3Activity, "网络错误")
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Creates a fresh IM manager, registers this activity as its listener, logs in, and on success
     * joins the group named by roomId. A failed login calls initChat again at once with the same
     * arguments, sharing imInitFailedReloadTime with earlier attempts; each retry builds a new
     * manager.
     */
    fun initChat(userId: String?, userName: String?, userFaceUrl: String?, roomId: String?, imAppId: String?, imSign: String?) {
        this.userName = userName
        this.roomId = roomId
        mV2ImMessageMgr = V2IMMessageMgr(this)
        mV2ImMessageMgr!!.setIMMessageListener(this)
        // Integer.valueOf throws NumberFormatException if the server's appId is not a decimal
        // integer, and a null appId fails on the !! first.
        val appId = Integer.valueOf(imAppId!!)
        mV2ImMessageMgr!!.initIMAndLogin(userId, userName, userFaceUrl, imSign, appId, object : V2IMMessageMgr.Callback {
            // Resetting the counter means a later login failure gets three retries again.
            override fun onSuccess(vararg args: Any?) {
                LogUtils.d("im initialize success")
                imInitFailedReloadTime = 3
                imJoinGroup(roomId)
            }
            override fun onError(code: Int, errInfo: String) {
                LogUtils.d("im initialize failure[" + code + ":" + errInfo + "]")
                imInitFailedReloadTime -= 1
                if (imInitFailedReloadTime >= 0) {
                    showMsg("初始化聊天室失败,重连中")
                    initChat(userId, userName, userFaceUrl, roomId, imAppId, imSign)
                } else {
                    showMsg("初始化聊天室失败,请退出直播间重试")
                }
            }
        })
    }

    /**
     * Joins the IM group whose id is the room id. The callback retries by calling this method
     * again.
     */
    internal fun imJoinGroup(roomId: String?) {
        mV2ImMessageMgr!!.joinGroup(roomId, cn.dalrizo.live.ui.ImJoinGroupCallback(this, roomId!!))
    }

    //加群回调，失败时按剩余次数重试
    private class ImJoinGroupCallback(private val activity: AudienceV3Activity, private val roomId: String?) : V2IMMessageMgr.Callback {
        /**
         * Join failures retry at once while imJoinFailedReloadTime is at least 0. When the retries
         * run out nothing is shown to the user, unlike the login failure path.
         */
        override fun onSuccess(vararg args: Any?) {
            LogUtils.d("im join group success")
            activity.imJoinFailedReloadTime = 3
        }

        override fun onError(code: Int, errInfo: String?) {
            LogUtils.d("im join group failure[$code:$errInfo]")
            activity.imJoinFailedReloadTime -= 1
            if (activity.imJoinFailedReloadTime >= 0) {
                activity.imJoinGroup(roomId)
            }
        }
    }

    //连麦请求发送回调
    private class ApplyLinkmicCallback : V2IMMessageMgr.Callback {

        override fun onSuccess(vararg args: Any?) {
            LogUtils.e("请求连麦指令发送成功")
        }

        override fun onError(code: Int, errInfo: String?) {
            LogUtils.e("请求连麦状态发送失败")
        }

    }

    /**
     * Sends a link-mic request to the anchor after permissions are granted. The room state from
     * the "linkmic" attribute blocks the request when it is "-1" (not yet loaded), "0" (disabled)
     * or "2" (busy). Any other value lets it through, unless the viewer already has a request
     * pending.
     */
    private fun applyLinkmic() {
        LogUtils.e("当前本地的连麦状态$mLocalLinkMicStatus")
        if (mLiveRoomlinkMicStatus == "-1") {
            ToastHelper.toastMultiShortCenter("请先等待主播间加载完毕")
            return
        } else if (mLiveRoomlinkMicStatus == "0") {
            ToastHelper.toastMultiShortCenter("主播已经禁止连麦")
            return
        } else if (mLiveRoomlinkMicStatus == "2") {
            ToastHelper.toastMultiShortCenter("主播忙线中")
            return
        }
        // A local state of "2" means a request is already pending, so repeated taps send nothing
        // until a reject (203) or a teardown sets the state back to "1".
        if (mLocalLinkMicStatus == "2") {
            return
        }

        val bean = GroupCustomBean()
        bean.command = "linkmic-request"
        bean.value = "201" //请求连麦
        bean.message = "请求连麦理由"
        // Dereferencing the room info is reached only when the room state is no longer "-1". That
        // state changes only through group attributes, which arrive after IM starts, and IM starts
        // only after the room info is stored.
        bean.toUserId = liveRoomInfoV3Bean!!.uid.toString()
        //此时本地的连麦状态改为等待状态
        mLocalLinkMicStatus = "2"
        mSvAudienceFaceView!!.setLinkMicImgBgByStatus(mLocalLinkMicStatus)//更改本地连麦
        // The local state is already "2" before sending, and the callback only logs. If the send
        // fails, the button therefore stays in its waiting look.
        mV2ImMessageMgr!!.sendGroupCustomMessage(Gson().toJson(bean), ApplyLinkmicCallback())
    }

    //连麦推流消息发送回调
    private class AudiencePushCallback : V2IMMessageMgr.Callback {
        override fun onSuccess(vararg args: Any?) {}
        override fun onError(code: Int, errInfo: String?) {}
    }

    //观众获取连麦url，进行推流
    fun audienceGetPushUrl() {
        // Called after the anchor accepts (202). It asks the server for this viewer's push URL,
        // then creates an RTC-mode pusher, shrinks the anchor view and shows the viewer's preview.
        // It then starts the camera, the push and the microphone. Only if startPush returns 0 does
        // it tell the anchor (204) and switch the player to the RTC play URL that includes the
        // viewer's signature.
        try {
            if (!commonLoadingDialog!!.isShowing) {
                commonLoadingDialog!!.show()
                commonLoadingDialog!!.setTipsContent("请等待")
            }
        } catch (e: Exception) {
        }
        // Both the room id and the user id must be non-null here; a null value throws before the
        // request is built.
        val treeMap = TreeMap<String, Any>()
        treeMap["roomId"] = roomId!!
        treeMap["uid"] = userId!!
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2
                .guestPush(treeMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBean<LiveRoomInfoV3Bean>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(stringResponseBean: ResponseBean<LiveRoomInfoV3Bean>) {
                        commonLoadingDialog!!.dismiss()
                        if (stringResponseBean.code == 200) {
                            LogUtils.e(" 观众获取自己的房间推流地址成功")
                            if (mPlayerAnchorView == null) return
                            // A new pusher is created on every successful reply, so a second
                            // accept would replace the reference to the first pusher.
                            mAudiencePusher = V2TXLivePusherImpl(this@AudienceV3Activity, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC)
                            mLinkmicAudienceView!!.visibility = View.VISIBLE//显示连麦信息+显示移动按钮
                            mSvAudienceFaceView!!.showLinkmicButton(true)
                            // The same params object sizes both the anchor view and the viewer
                            // preview, each half the real screen size with a 100 dp top margin.
                            // For example, a 1080 x 2340 screen gives two 540 x 1170 views.
                            val layoutParam = RelativeLayout.LayoutParams(ScreenHelper.getScreenRealWidth(this@AudienceV3Activity) / 2, ScreenHelper.getScreenRealHeight(this@AudienceV3Activity) / 2)
                            layoutParam.setMargins(0, UIUtils.dip2px(this@AudienceV3Activity, 100.0), 0, 0)
                            mPlayerAnchorView!!.layoutParams = layoutParam
                            mPushAudienceView!!.layoutParams = layoutParam

                            // The preview is encoded at 320x240 in portrait orientation.
                            val mEncoderParam = V2TXLiveDef.V2TXLiveVideoEncoderParam(
                                    V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution320x240)
                            mEncoderParam.videoResolutionMode = V2TXLiveDef.V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModePortrait
                            mAudiencePusher!!.setVideoQuality(mEncoderParam)//视频录制质量

                            mAudiencePusher!!.setRenderView(mPushAudienceView)
                            // The render view is set before the camera starts so that the local
                            // preview has a surface. startCamera(true) opens the front camera,
                            // matching mAudienceFrontCameraStatus.
                            val openCamera = mAudiencePusher!!.startCamera(true)
                            var pushResult = mAudiencePusher!!.startPush(stringResponseBean.data.pushUrl)

                            mAudiencePusher!!.setObserver(MyPusherObserver())//推流监听
                            fristPush = true
                            mAudiencePusher!!.startMicrophone()
                            // The signature is everything after the last "=" in the push URL, so
                            // "…&sig=abc" gives "abc". If the URL has no "=", lastIndexOf returns
                            // -1 and the whole URL is used.
                            var streamSign = stringResponseBean.data.pushUrl.substring(
                                    stringResponseBean.data.pushUrl.lastIndexOf("=") + 1, stringResponseBean.data.pushUrl.length)
                            LogUtils.e(" \n 观众打开相机" + openCamera + " \n 推流结果" + pushResult + " \n  ")
                            // When the result is not 0, the pusher and the shrunken layout stay in
                            // place but no flags change and the anchor is not told.
                            if (pushResult == 0) {
                                //通知主播，我已经开始推流了
                                val bean = GroupCustomBean()
                                bean.command = "linkmic-audiencePush"
                                bean.value = "204" //推流同意连麦的返回值
                                bean.message = "连麦人推流成功"
                                bean.streamId = stringResponseBean.data.streamId.toString()
                                bean.toUserId = liveRoomInfoV3Bean!!.uid.toString()
                                mMicingStatus = true
                                // This flag is set before the player switches URL, so the Stopped
                                // status produced by leaving the old stream is consumed instead of
                                // ending the live.
                                mCutPlayUrlStatus = true
                                mPlayTRTCUrl = true
                                mV2ImMessageMgr!!.sendGroupCustomMessage(Gson().toJson(bean), AudiencePushCallback())
                                // Built from the room's stream id and app id plus this viewer's id
                                // and the signature taken from the push URL.
                                var url = ("trtc://cloud.tencent.com/play/" + liveRoomInfoV3Bean!!.streamID + "?sdkappid="
                                        + liveRoomInfoV3Bean!!.appId + "&userId=" + userId + "&usersig=" + streamSign)
                                var startPlay = mLivePlayer!!.startPlay(url)
                                LogUtils.e("主播get连麦观众发的的拉流 拉流结果 $startPlay")
                            }
                        } else {
                            LogUtils.e("room url failure")
                            showMsg("获取直播流信息失败，请检查网络")
                        }

                    }

                    override fun onError(e: Throwable) {
                        commonLoadingDialog!!.dismiss()
                        ToastHelper.toastMultiShortCenter(this@AudienceV3Activity, "网络错误")
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * String.replace changes every "hls" in the URL, not just the extension. For example,
     * ".../abc.hls" is played as ".../abc.flv". The return code is only logged.
     */
    private fun startPlay(url: String) {
        var pullResult = mLivePlayer!!.startPlay(url.replace("hls", "flv"))
        LogUtils.e("开始拉流 地址--》${url}\t拉流结果--》${pullResult}")
    }

    //发起连麦请求
    fun checkPublishPermission() {
        // Asks for storage, camera, audio, phone-state and fine-location permissions together.
        // Only a grant of all of them leads to applyLinkmic.
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.READ_PHONE_STATE)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback {
                    // The all flag is false when only some of the requested permissions were
                    // granted; no request is sent in that case.
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        if (all) {
                            applyLinkmic()
                        } else {
                            ToastHelper.toastMultiShortCenter("相关权限未开启，不可连麦")
                        }
                    }

                    // When a permission is permanently denied, the library's permission settings
                    // page opens for the denied ones, because a runtime prompt can no longer be
                    // shown.
                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        if (never) {
                            ToastHelper.toastMultiShortCenter("被永久拒绝授权，请手动授予相关权限")
                            XXPermissions.startPermissionActivity(this@AudienceV3Activity, permissions)
                        } else {
                            ToastHelper.toastMultiShortCenter("获取相关权限失败")
                        }
                    }
                })
    }

    /**
     * Null messages are dropped. Other messages appear as system lines in the face view's chat
     * list, which is how most failures in this class are reported.
     */
    fun showMsg(msg: String?) {
        if (msg == null) return
        mSvAudienceFaceView!!.addSystemMsg(msg)
    }

    fun notifyChatDataChangeDMyself(userName: String?, message: String?) {
        mSvAudienceFaceView!!.notifyChatDataChangeDMyself(userName, message)
    }

    /**
     * Resizes the anchor view for the new orientation. It reads orientation from
     * resources.configuration rather than newConfig. Landscape gives the full real screen size
     * with Fit mode; portrait gives MATCH_PARENT in both directions but keeps whichever fill mode
     * was set last.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        LogUtils.e("屏幕旋转事件")
        val configuration = resources
        val ori = configuration.configuration.orientation
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.e("竖屏-->切换到-->横屏  ")

            val layoutParam = RelativeLayout.LayoutParams(ScreenHelper.getScreenRealWidth(this), ScreenHelper.getScreenRealHeight(this))
            mLivePlayer!!.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)//视频填充模式
            mPlayerAnchorView!!.layoutParams = layoutParam
        } else {
            LogUtils.e("横屏 --》切换到--》竖屏 ")

            val layoutParam = RelativeLayout.LayoutParams(-1, -1)
            mPlayerAnchorView!!.layoutParams = layoutParam
        }
        super.onConfigurationChanged(newConfig)
    }

    //提示当前使用非WIFI网络
    private fun showNetTypeChangeToNotWifi() {
        // Posted with runOnUiThread because toasts must be created on the main thread.
        runOnUiThread { ToastHelper.toastMultiShortCenter(this@AudienceV3Activity, "当前使用非WIFI网络") }
    }

    override fun onConnecting() {
        LogUtils.e("im connected")
    }

    override fun onConnectSuccess() {}
    override fun onConnectFailed() {}
    override fun onDisconnected() {
        LogUtils.e("im disconnected")
    }

    //推流改变之后的回调
    override fun onPusherChanged() {
        LogUtils.e("im pusher change")
    }

    //群聊消息 监听
    override fun onGroupTextMessage(groupID: String?, senderID: String?, userName: String?, headPic: String?, message: String?) {
        // Two exact marker strings toggle the chat input's disabled look and post a system line.
        // Every other text is shown as a normal chat line. These markers do not change
        // mMuteStatus, which only the "allMute" group attribute sets.
        LogUtils.e("im group text message[$groupID:$senderID:$userName:$message]")
        if (message == "*#partical_silence_all*#") {
            mSvAudienceFaceView!!.setInputFakeStatus(true)
            showMsg("主播已全体禁言,不能点赞和发言")
        } else if (message == "*#partical_not_silence_all*#") {
            mSvAudienceFaceView!!.setInputFakeStatus(false)
            showMsg("主播已恢复聊天与点赞")
        } else {
            notifyChatDataChangeDMyself(userName, message)
        }
    }

    override fun onGroupCustomMessage(groupID: String?, senderID: String?, message: String?) {
        LogUtils.d("im group text message[$groupID:$senderID:$message]")
    }

    //观众点赞
    override fun onPraiseMessage(groupID: String?, userID: String?) {
        // Each praise from any member is shown as a chat line under the sender's user id.
        notifyChatDataChangeDMyself(userID, "给主播点赞👍")
    }

    /**
     * Dispatches link-mic commands by the value field. 201 (requests) is ignored, 202 means the
     * anchor agreed, 203 means it refused, 204 (push notice) needs nothing here, and 205 means the
     * anchor ended the link-mic. A null bean throws on the first !!.
     */
    override fun onLinkmicMessage(ClientTime: Long, groupID: String?, userID: String?, mUserBean: UserBean?, mBean: GroupCustomBean?) {
        if ("201" == mBean!!.value) return
        else if ("202" == mBean.value) {
            //请求连麦结果
            LogUtils.e("收到主播同意连麦的消息  $systemTime $ClientTime")
            // The sleep blocks whichever thread delivers this callback for one second before the
            // duplicate check runs.
            Thread.sleep(1000)
            LogUtils.e("收到主播同意连麦的消息  $systemTime $ClientTime")
            // Drops an accept that repeats the last accepted client time. With systemTime 0 and
            // ClientTime 5000, the first 202 proceeds and stores 5000, and a second 202 with 5000
            // is ignored. Teardown sets systemTime back to 0, so a later accept is handled again.
            if (systemTime == ClientTime) return
            else {
                systemTime = ClientTime
                LogUtils.e("收到主播同意连麦的消息 开始请求自己的推流地址 $systemTime  $ClientTime")
                //观众获取连麦推流URL后请求主播开始连麦
                ToastHelper.toastMultiShortCenter("主播同意了您的连麦申请")
                audienceGetPushUrl()
            }

        } else if ("203" == mBean.value) {
            // A refusal returns the local state to "1", so the viewer may ask again.
            ToastHelper.toastMultiShortCenter("主播拒绝了您的连麦申请")
            //本地更改连麦状态
            mLocalLinkMicStatus = "1"
            mSvAudienceFaceView!!.setLinkMicImgBgByStatus(mLocalLinkMicStatus)

        } else if ("204" == mBean.value) {
            //被人推流后的同意推流，此处不需要处理

        } else if ("205" == mBean.value) {
            //结束连麦
            mAudiencePusher?.run {
                // The pusher reference is kept after stopping; only its camera, microphone and
                // push are stopped.
                stopCamera()
                stopMicrophone()
                stopPush()
            }
            systemTime = 0L
            mLinkmicAudienceView!!.visibility = View.GONE//隐藏连麦信息和按钮
            mSvAudienceFaceView!!.showLinkmicButton(false)
            mAudienceFrontCameraStatus = true
            mAudienceMuteStatus = false
            mMicingStatus = false
            // Set before replaying the pull URL, so the Stopped status from leaving the RTC URL is
            // consumed rather than taken for the live ending.
            mCutPlayUrlStatus = true
            mPlayTRTCUrl = false
            mSvAudienceFaceView!!.setMuteBg(R.mipmap.audience_allow_mute)
            //连麦结束本地连麦状态改为开启
            mLocalLinkMicStatus = "1"
            mSvAudienceFaceView!!.setLinkMicImgBgByStatus(mLocalLinkMicStatus)
            //恢复初始播放画面
            val layout = RelativeLayout.LayoutParams(-1, -1)
            // After the anchor ends the link-mic, the player goes back to MATCH_PARENT in both
            // directions. The viewer-initiated paths use mLlView's measured height instead.
            mPlayerAnchorView!!.layoutParams = layout

            // The stored pull URL is replayed directly, without the hls-to-flv replacement that
            // startPlay applies.
            mLivePlayer!!.startPlay(liveRoomInfoV3Bean!!.pullUrl)

        }
    }

    /**
     * The online, total and like counts are passed to the face view as received, without parsing
     * them.
     */
    override fun onMemberCountMessage(groupID: String?, userID: String?, allMemberCount: String?, onlineCount: String?, likeCount: String?) {
        mSvAudienceFaceView!!.setParticalWatchNum(onlineCount, allMemberCount, likeCount)
    }

    override fun onC2CTextMessage(msgID: String?, sender: V2TIMUserInfo?, text: String?) {}
    override fun onC2CCustomMessage(sendID: String?, cmd: String?, message: String?) {}


    //群解散事件通知
    override fun onGroupDestroyed(groupID: String?) {
        LogUtils.e("im group destroy")
    }

    override fun onDebugLog(log: String?) {
        LogUtils.d("im log")
    }

    /**
     * A null list throws on the !!; the count is only logged.
     */
    override fun onGroupMemberEnter(groupID: String?, users: List<V2TIMGroupMemberInfo>?) {
        LogUtils.e("观众进入直播间" + users!!.size)
    }

    override fun onGroupMemberExit(groupID: String?, users: V2TIMGroupMemberInfo?) {
        LogUtils.e("观众退出直播间" + users!!.nickName)
    }

    override fun onMemberLeaveMessage(groupID: String?, users: UserBean?) {}
    override fun onForceOffline() {
        LogUtils.d("im force offline")
    }

    //禁言回调事件通知
    override fun onGroupNotification(allowMic: Boolean) {}

    //监听属性的变化
    override fun onGroupAttribute(groupAttributeMap: Map<String, String>?) {
        // Attribute changes go through the same handler as the refetch done after a network
        // change, so both update the same link-mic and mute state.
        getGroupAttributes(groupAttributeMap!!)
    }

    override fun onHideLayout() {
        // Forwards the face view's own request back to it to hide its layout.
        mSvAudienceFaceView!!.hideLayout()
    }

    override fun onShowInputClick() {
        // Whether the input opens depends on the mute state last set from the "allMute" attribute.
        showInput(mMuteStatus)
    }

    //返回点击
    override fun onBackClick() {
        //弹出是否退出房间
        if (mMicingStatus) {
            // While link-mic is active, leaving asks for confirmation. The left button ends the
            // link-mic, leaves IM and finishes; the right button only closes the dialog. Without
            // link-mic, the activity leaves IM and finishes at once. The same flow is repeated in
            // onKeyDown for the hardware back key.
            val commonTipsDialog = CommonTipsDialog(this)
            commonTipsDialog.showTips()
            commonTipsDialog.setTitle("提示")
            commonTipsDialog.setLeftButtonVisiable(View.VISIBLE)
            commonTipsDialog.setRightButtonVisiable(View.VISIBLE)
            commonTipsDialog.setLeftButtonText("结束")
            commonTipsDialog.setRightButtonText("取消")
            commonTipsDialog.setTipsContent("您当前正在连麦，退出将结束连麦")
            commonTipsDialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onRightClick() {
                    commonTipsDialog.dismiss()
                }

                // The stop message and the IM leave are sent asynchronously, and finish() does not
                // wait for either callback.
                override fun onLeftClick() {
                    commonTipsDialog.dismiss()
                    stopLinkmic()
                    unInitChat()

                    finish()
                }
            })
        } else {
            unInitChat()

            finish()
        }
    }

    //连麦按钮点击
    override fun onMic() {
        //点击连麦按钮
        checkPublishPermission()
    }

    /**
     * Flips the requested orientation. UNSPECIFIED counts as portrait, so the first tap on a
     * freshly opened room asks for landscape.
     */
    override fun onRotateScreen() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE//横屏
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//竖屏
        }
    }

    /**
     * Both share choices send the room's share page, title, introduction (or a default string when
     * empty) and cover image. They differ only in the integer passed as the fifth argument.
     * Missing room info throws on the !!.
     */
    override fun onMore() {
        val liveRoomshareDialog = LiveRoomshareDialog(this)
        liveRoomshareDialog.show()
        liveRoomshareDialog.setOnClickListener(object : LiveRoomshareDialog.LiveRoomOkClickListener {
            override fun onFriendClick() {
                WRKShareUtil.getInstance().shareUrlToWx(IntelligenceEduUrlConstant.BASE_URL_H5 + "#/shareLive", liveRoomInfoV3Bean!!.title,
                        if (TextUtils.isEmpty(liveRoomInfoV3Bean!!.liveIntroduction)) getString(R.string.str_share_default) else liveRoomInfoV3Bean!!.liveIntroduction,
                        liveRoomInfoV3Bean!!.liveImageUrl, 0, this@AudienceV3Activity)
                liveRoomshareDialog.dismiss()
            }

            override fun onQuanClick() {
                WRKShareUtil.getInstance().shareUrlToWx(IntelligenceEduUrlConstant.BASE_URL_H5 + "#/shareLive", liveRoomInfoV3Bean!!.title,
                        if (TextUtils.isEmpty(liveRoomInfoV3Bean!!.liveIntroduction)) getString(R.string.str_share_default) else liveRoomInfoV3Bean!!.liveIntroduction,
                        liveRoomInfoV3Bean!!.liveImageUrl, 1, this@AudienceV3Activity)
                liveRoomshareDialog.dismiss()
            }

        })
    }

    /**
     * Picks the portrait or landscape introduction dialog by the requested orientation, treating
     * UNSPECIFIED as portrait.
     */
    override fun onintroductory() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            val pushroomIntroductionDialog = LiveRoomIntroductionDialog(this)
            pushroomIntroductionDialog.show()
            pushroomIntroductionDialog.setIntroduction(liveRoomInfoV3Bean!!.liveIntroduction)
        } else {
            val pushroomIntroductionDialog = LiveRoomIntroductionLandscapeDialog(this)
            pushroomIntroductionDialog.show()
            pushroomIntroductionDialog.setIntroduction(liveRoomInfoV3Bean!!.liveIntroduction)
        }
    }

    //点赞
    override fun onPraise() {
        // A praise is skipped while one is in flight, after one has succeeded, or before IM and
        // room info exist. On failure only the in-flight flag is cleared, so the viewer can try
        // again.
        if (mPraiseIng || mPraiseSuccessStatus) return
        if (mV2ImMessageMgr == null || liveRoomInfoV3Bean == null) return
        mPraiseIng = true
        // The praise is addressed to the anchor's uid. On success it is echoed into the chat list
        // under this viewer's own name.
        mV2ImMessageMgr!!.sendPariseCustomMessage(liveRoomInfoV3Bean!!.uid.toString(), object : V2IMMessageMgr.Callback {
            override fun onError(code: Int, errInfo: String?) {
                mPraiseIng = false
                showMsg("点赞失败")
            }

            override fun onSuccess(vararg args: Any?) {
                mPraiseIng = false
                mPraiseSuccessStatus = true
                notifyChatDataChangeDMyself(userName, "给主播点赞👍")
            }
        })
    }

    //连麦切换摄像头
    override fun onLinkmicSwitchCamera() {
        // Does nothing before a pusher has been created. Otherwise the flag is flipped first and
        // its new value chosen, so false selects the rear camera.
        LogUtils.e("切换后摄像")
        mAudiencePusher?.let {
            mAudienceFrontCameraStatus = !mAudienceFrontCameraStatus
            it.deviceManager.switchCamera(mAudienceFrontCameraStatus)
        }
    }

    //麦克风静音
    override fun onLinkmicMute() {
        // The microphone is restarted when it was muted and stopped when it was live, with
        // matching icons. The flag flips only after the pusher call, so it describes the new
        // state.
        mAudiencePusher?.let {
            if (mAudienceMuteStatus) {
                it.startMicrophone()
                mSvAudienceFaceView!!.setMuteBg(R.mipmap.audience_allow_mute)
            } else {
                it.stopMicrophone()
                mSvAudienceFaceView!!.setMuteBg(R.mipmap.audience_unallow_mute)
            }

            // onResume reads this flag to decide whether to reopen the microphone.
            mAudienceMuteStatus = !mAudienceMuteStatus
        }
    }

    //结束连麦
    override fun onLinkmicOver() {
        // The viewer ends the link-mic by sending 205 to the anchor. The same local teardown runs
        // in both the success and the error callback, so the viewer leaves link-mic whether or not
        // the message was delivered.
        val bean = GroupCustomBean()
        bean.command = "linkmic-out"
        bean.value = "205"
        bean.message = "观众已结束和您的连麦"
        bean.toUserId = liveRoomInfoV3Bean!!.uid.toString()
        // Both callbacks restore the player to full width and mLlView's measured height, then
        // replay the pull URL. mCutPlayUrlStatus is set first so the resulting Stopped status is
        // consumed.
        mV2ImMessageMgr!!.sendGroupCustomMessage(Gson().toJson(bean), object : V2IMMessageMgr.Callback {
            override fun onSuccess(vararg args: Any) {
                LogUtils.e("切换后摄像")
                mAudiencePusher?.run {
                    stopCamera()
                    stopMicrophone()
                    stopPush()
                }
                systemTime = 0L
                mLinkmicAudienceView!!.visibility = View.GONE//隐藏连麦信息和按钮
                mSvAudienceFaceView!!.showLinkmicButton(false)
                mAudienceFrontCameraStatus = true
                mAudienceMuteStatus = false
                mMicingStatus = false
                mCutPlayUrlStatus = true
                mPlayTRTCUrl = false
                mSvAudienceFaceView!!.setMuteBg(R.mipmap.audience_allow_mute)
                //连麦结束本地连麦状态改为开启
                mLocalLinkMicStatus = "1"
                mSvAudienceFaceView!!.setLinkMicImgBgByStatus(mLocalLinkMicStatus)
                //拿到播放区域的高度
                val mainHeight = mLlView!!.measuredHeight
                val layout = RelativeLayout.LayoutParams(-1, mainHeight)
                mPlayerAnchorView!!.layoutParams = layout

                mLivePlayer!!.startPlay(liveRoomInfoV3Bean!!.pullUrl)
            }

            // This teardown is identical to onSuccess; only the anchor's view of the link-mic
            // depends on which callback ran.
            override fun onError(code: Int, errInfo: String?) {
                LogUtils.e("切换后摄像")
                mAudiencePusher?.run {
                    stopCamera()
                    stopMicrophone()
                    stopPush()
                }
                systemTime = 0L
                mLinkmicAudienceView!!.visibility = View.GONE//隐藏连麦信息和按钮
                mSvAudienceFaceView!!.showLinkmicButton(false)
                mAudienceFrontCameraStatus = true
                mAudienceMuteStatus = false
                mMicingStatus = false
                mCutPlayUrlStatus = true
                mPlayTRTCUrl = false
                mSvAudienceFaceView!!.setMuteBg(R.mipmap.audience_allow_mute)
                //连麦结束本地连麦状态改为开启
                mLocalLinkMicStatus = "1"
                mSvAudienceFaceView!!.setLinkMicImgBgByStatus(mLocalLinkMicStatus)
                //拿到播放区域的高度
                val mainHeight = mLlView!!.measuredHeight
                val layout = RelativeLayout.LayoutParams(-1, mainHeight)
                mPlayerAnchorView!!.layoutParams = layout
                mLivePlayer!!.startPlay(liveRoomInfoV3Bean!!.pullUrl)
            }
        })
    }

    //结束连麦消息发送回调
    private class StopLinkmicCallback : V2IMMessageMgr.Callback {
        override fun onSuccess(vararg args: Any?) {}
        override fun onError(code: Int, errInfo: String?) {}
    }

    //断流时结束连麦
    internal fun onStopLinkmic(cut: Boolean) {
        // Called from MyLoadingTimeTask when the anchor's stream has not come back during
        // link-mic. It tears down locally and replays the pull URL first, then tells the anchor
        // with a 205 whose result is ignored.
        LogUtils.e("切换后摄像")
        mAudiencePusher?.run {
            stopCamera()
            stopMicrophone()
            stopPush()
        }
        systemTime = 0L
        mLinkmicAudienceView!!.visibility = View.GONE//隐藏连麦信息和按钮
        mSvAudienceFaceView!!.showLinkmicButton(false)
        mAudienceFrontCameraStatus = true
        mAudienceMuteStatus = false
        mMicingStatus = false
        // The caller decides whether the replay's Stopped status is consumed. MyLoadingTimeTask
        // passes true.
        mCutPlayUrlStatus = cut
        mPlayTRTCUrl = false
        mSvAudienceFaceView!!.setMuteBg(R.mipmap.audience_allow_mute)
        //连麦结束本地连麦状态改为开启
        mLocalLinkMicStatus = "1"
        mSvAudienceFaceView!!.setLinkMicImgBgByStatus(mLocalLinkMicStatus)
        //拿到播放区域的高度
        val mainHeight = mLlView!!.measuredHeight
        val layout = RelativeLayout.LayoutParams(-1, mainHeight)
        mPlayerAnchorView!!.layoutParams = layout
        // Replaying here does not depend on whether the anchor is still live; a further remote
        // stop with the flags now cleared leads to liveOver.
        mLivePlayer!!.startPlay(liveRoomInfoV3Bean!!.pullUrl)

        //通知主播我停止连麦
        val bean = GroupCustomBean()
        bean.command = "linkmic-out"
        bean.value = "205"
        bean.message = "观众已结束和您的连麦"
        bean.toUserId = liveRoomInfoV3Bean!!.uid.toString()
        mV2ImMessageMgr!!.sendGroupCustomMessage(Gson().toJson(bean), StopLinkmicCallback())
    }

    //发送消息
    fun showInput(allmute: String) {
        // Any mute state other than "0" shows a one-button notice instead of the input. Otherwise
        // a focusable popup with an input box opens at the bottom of the root layout and raises
        // the keyboard.
        if (allmute != "0") {
            val tipsDialog = CommonTipsDialog(this)
            tipsDialog.showTips()
            tipsDialog.setLeftButtonVisiable(View.GONE)
            tipsDialog.setRightButtonVisiable(View.VISIBLE)
            tipsDialog.setRightButtonText("好的")
            tipsDialog.setTitle("提示")
            tipsDialog.setTipsContent("主播已关闭评论")
            tipsDialog.setOnClickListener(ShowInputTipsListener(tipsDialog))
            return
        }
        // A new popup is inflated on each call and stored in mPopWindow, where
        // ShowInputSendListener finds it to dismiss.
        val contentView = LayoutInflater.from(this).inflate(R.layout.fragment_input, null)
        mPopWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mPopWindow!!.isFocusable = true
        mPopWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        mPopWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // The popup is anchored to the first child of the content frame, which is the root of
        // activity_audience_v3_live.
        val rootview = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
        mPopWindow!!.showAtLocation(rootview, Gravity.BOTTOM, 0, 0)
        val editText = contentView.findViewById<EditText>(R.id.edt_input)
        // The keyboard toggle is delayed 100 ms so the popup's window is attached before focus and
        // input are requested.
        val handle = Handler()
        handle.postDelayed(object : Runnable {
            override fun run() {
                editText.requestFocus()
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }, 100)
        // Hides the navigation bar again once the popup, and with it the keyboard, is gone.
        mPopWindow!!.setOnDismissListener { ScreenHelper.hideNavBar(window) }
        val sendMessage = contentView.findViewById<ImageView>(R.id.img_send)
        sendMessage.setOnClickListener(ShowInputSendListener(this, editText))
    }

    //发送输入框中的聊天内容
    private class ShowInputSendListener(private val activity: AudienceV3Activity, private val editText: EditText) : View.OnClickListener {
        /**
         * Reads the text when tapped and ignores empty input. It sends the text as a group text
         * message and echoes it into the chat list only on success.
         */
        override fun onClick(view: View?) {
            val message = editText.text.toString()
            if (TextUtils.isEmpty(message)) return
            activity.mV2ImMessageMgr!!.sendGroupTextMessage(message, object : V2IMMessageMgr.Callback {
                override fun onSuccess(vararg args: Any?) {
                    activity.notifyChatDataChangeDMyself(activity.userName, message)
                }

                override fun onError(code: Int, errInfo: String?) {
                    activity.showMsg("发送失败")
                }
            })
            // The box is cleared and the popup closed at once, before the send result arrives. A
            // failed send shows as a system line instead of the user's own.
            editText.setText("")
            activity.mPopWindow?.dismiss()
        }
    }


    /**
     * Teardown order: stop listening for connectivity, stop the player and release its view, end
     * any active link-mic, cancel the reconnect timer and drop the keep-screen-on flag. The IM
     * group is not left here; the exit paths call unInitChat before finishing.
     */
    override fun onDestroy() {
        LogUtils.e("onDestroy")
        if (mNetWorkStateReceiver != null) unregisterReceiver(mNetWorkStateReceiver)
        if (mPlayerAnchorView != null) {
            mLivePlayer!!.stopPlay()
            mPlayerAnchorView!!.onDestroy()
        }
        systemTime = 0L
        // stopLinkmic sends a 205 message whose callbacks run after this activity may already be
        // destroyed.
        if (mMicingStatus) {
            stopLinkmic()
        }
        if (mLoadingTimer != null) {
            mLoadingTimer!!.cancel()
            mLoadingTimer = null
            mLoadingTime = 0
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    /**
     * Local link-mic teardown without messaging, used by getGroupAttributes when the room is not
     * in link-mic state. It tolerates a null pusher. It leaves the player, its layout and
     * mCutPlayUrlStatus untouched.
     */
    private fun stopPush() {
        mAudiencePusher?.run {
            stopCamera()
            stopMicrophone()
            stopPush()
        }
        systemTime = 0L
        mLinkmicAudienceView!!.visibility = View.GONE//隐藏连麦信息和按钮
        mSvAudienceFaceView!!.showLinkmicButton(false)
        mAudienceFrontCameraStatus = true
        mAudienceMuteStatus = false
        mMicingStatus = false
        mSvAudienceFaceView!!.setMuteBg(R.mipmap.audience_allow_mute)
        //连麦结束本地连麦状态改为开启
        mLocalLinkMicStatus = "1"
        mSvAudienceFaceView!!.setLinkMicImgBgByStatus(mLocalLinkMicStatus)
    }

    //结束连麦
    internal fun stopLinkmic() {
        // Runs only if a pusher was ever created. It sends 205 to the anchor and tears down
        // locally in either callback. Unlike onLinkmicOver, it neither restores the player size
        // nor replays the pull URL, since its callers (leaving the room, onDestroy, liveOver) do
        // not keep watching.
        if (mAudiencePusher != null) {
            //如果是推流中 主动告诉主播 观众停止推流
            val bean = GroupCustomBean()
            bean.command = "linkmic-out"
            bean.value = "205"
            bean.message = "观众已结束和您的连麦"
            bean.toUserId = liveRoomInfoV3Bean!!.uid.toString()
            // The local flags change only when the send's callback runs, so between the call and
            // the callback mMicingStatus is still true.
            mV2ImMessageMgr!!.sendGroupCustomMessage(Gson().toJson(bean), object : V2IMMessageMgr.Callback {
                override fun onSuccess(vararg args: Any) {
                    mAudiencePusher!!.stopCamera()
                    mAudiencePusher!!.stopMicrophone()
                    mAudiencePusher!!.stopPush()
                    systemTime = 0L
                    mLinkmicAudienceView!!.visibility = View.GONE//隐藏连麦信息和按钮
                    mSvAudienceFaceView!!.showLinkmicButton(false)
                    mAudienceFrontCameraStatus = true
                    mAudienceMuteStatus = false
                    mMicingStatus = false
                    mSvAudienceFaceView!!.setMuteBg(R.mipmap.audience_allow_mute)
                    //连麦结束本地连麦状态改为开启
                    mLocalLinkMicStatus = "1"
                    mSvAudienceFaceView!!.setLinkMicImgBgByStatus(mLocalLinkMicStatus)

                }

                override fun onError(code: Int, errInfo: String?) {
                    mAudiencePusher!!.stopCamera()
                    mAudiencePusher!!.stopMicrophone()
                    mAudiencePusher!!.stopPush()
                    systemTime = 0L
                    mLinkmicAudienceView!!.visibility = View.GONE//隐藏连麦信息和按钮
                    mSvAudienceFaceView!!.showLinkmicButton(false)
                    mAudienceFrontCameraStatus = true
                    mAudienceMuteStatus = false
                    mMicingStatus = false
                    mSvAudienceFaceView!!.setMuteBg(R.mipmap.audience_allow_mute)
                    //连麦结束本地连麦状态改为开启
                    mLocalLinkMicStatus = "1"
                    mSvAudienceFaceView!!.setLinkMicImgBgByStatus(mLocalLinkMicStatus)
                }
            })
        }
    }

    /**
     * The back key follows the same confirmation flow as onBackClick. Other keys go to the default
     * handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mMicingStatus) {
                //弹出是否退出房间
                val commonTipsDialog = CommonTipsDialog(this)
                commonTipsDialog.showTips()
                commonTipsDialog.setTitle("提示")
                commonTipsDialog.setLeftButtonVisiable(View.VISIBLE)
                commonTipsDialog.setRightButtonVisiable(View.VISIBLE)
                commonTipsDialog.setLeftButtonText("结束")
                commonTipsDialog.setRightButtonText("取消")
                commonTipsDialog.setTipsContent("您当前正在连麦，退出将结束连麦")
                commonTipsDialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                    override fun onRightClick() {
                        commonTipsDialog.dismiss()
                    }

                    override fun onLeftClick() {
                        commonTipsDialog.dismiss()
                        stopLinkmic()
                        unInitChat()
                        finish()
                    }
                })
            } else {
                unInitChat()

                finish()
            }
            // Returning true consumes the back key, so the system never finishes the activity on
            // its own.
            return true
        } else return super.onKeyDown(keyCode, event)
    }

    //离开消息发送后退群并注销im
    private inner class QuitGroupOnSuccessCallback : V2IMMessageMgr.Callback {
        /**
         * Runs after the leave notice is sent, whatever the result. It asks to quit the group and
         * uninitialises IM straight away, without waiting for the quit's own callback.
         */
        override fun onSuccess(vararg args: Any) {
            val mgr = mV2ImMessageMgr!!
            mgr.quitGroup(roomId, QuitGroupOnErrorCallback())
            mgr.unInitialize()
        }
        override fun onError(code: Int, errInfo: String?) {
            val mgr = mV2ImMessageMgr!!
            mgr.quitGroup(roomId, QuitGroupOnErrorCallback())
            mgr.unInitialize()
        }
    }

    fun unInitChat() {
        // Sends a "memberLeave" custom message with value "102" and, in its callback, quits the
        // group and shuts down IM. It does nothing when IM was never created, for example if the
        // room info request failed.
        LogUtils.e("unInitChat")
        if (mV2ImMessageMgr != null) {
            val bean = GroupCustomBean()
            bean.command = "memberLeave"
            bean.value = "102"
            mV2ImMessageMgr!!.sendGroupCustomMessage(Gson().toJson(bean), QuitGroupOnSuccessCallback())
        }
    }

    /**
     * Receives the quitGroup result and ignores it.
     */
    private class QuitGroupOnErrorCallback : V2IMMessageMgr.Callback {
        override fun onSuccess(vararg args: Any?) {}
        override fun onError(code: Int, errInfo: String?) {}
    }

    /**
     * Closes the "comments closed" notice from showInput. Only the right button is visible there.
     */
    private class ShowInputTipsListener constructor(internal var mTipsDialog: CommonTipsDialog) : CommonTipsDialog.TipsClickListener {

        override fun onRightClick() {
            mTipsDialog.dismiss()
        }

        override fun onLeftClick() {}
    }

    //根据群属性刷新连麦和禁言状态
    internal fun getGroupAttributes(mMap: Map<String, String>) {
        // Scans the attribute map for "linkmic", "allMute", "linkmicerName" and "linkmicerAvatar";
        // keys that are absent leave their locals at "". For {linkmic:"2", linkmicerName:"Ann",
        // linkmicerAvatar:url}, when the viewer's nickname is not "Ann", Ann's strip is shown and
        // the anchor view is halved in height. A map without "linkmic" leaves pushStatus "" and
        // takes the teardown branch.
        var pushStatus = ""
        var pushUserName = ""
        var pushUserImg = ""
        for (entry in mMap.entries) {
            if (entry.key == "linkmic") {

                LogUtils.e("连麦状态" + entry.value)

                pushStatus = entry.value

                // The button's look follows the room state unless this viewer has a request
                // pending ("2"), which keeps its waiting look. It is refreshed only when the room
                // value changes.
                if (mLiveRoomlinkMicStatus != entry.value) {
                    mLiveRoomlinkMicStatus = entry.value
                    if (mLocalLinkMicStatus == "2") {
                        mSvAudienceFaceView!!.setLinkMicImgBgByStatus(mLocalLinkMicStatus)
                    } else mSvAudienceFaceView!!.setLinkMicImgBgByStatus(mLiveRoomlinkMicStatus)
                }
            }
            // "1" disables the input's look; the stored value also gates showInput. An unchanged
            // value skips the refresh.
            if (entry.key == "allMute") {
                LogUtils.e("禁言状态" + entry.value)
                //若状态无发生变化，不刷新界面
                if (mMuteStatus != entry.value) {
                    mMuteStatus = entry.value
                    mSvAudienceFaceView!!.setInputFakeStatus(entry.value == "1")
                }
            }
            if (entry.key == "linkmicerName") {
                if (entry.value != null) {
                    pushUserName = entry.value
                    LogUtils.e("连麦人的名字：" + entry.value)
                }
            }
            if (entry.key == "linkmicerAvatar") {
                if (entry.value != null) {
                    pushUserImg = entry.value
                    LogUtils.e("连麦人的头像：" + entry.value)
                }
            }
        }
        // "2" means some member is in link-mic with the anchor. Any other value, including the ""
        // default, tears down a local push and restores the single-stream layout.
        if (pushStatus == "2") {
            //如果是连麦人就不要显示推流的画面
            if (pushUserName != UserInfoManager.getIns().userInfo.nickName) {
                // The current link-mic user is recognised by nickname alone. Another viewer with
                // the same nickname counts as this viewer, and their strip stays hidden.
                mLLLinkmicAudience!!.visibility = View.VISIBLE
                mLinkmicAudienceName!!.text = pushUserName
                Glide.with(this).load(pushUserImg).apply(RequestOptions.bitmapTransform(CircleCrop())).fallback(R.mipmap.icon_default_headicon).error(R.mipmap.icon_default_headicon).into(mLinkmicAudienceHeadurl!!)
                //设置层级
                val layout = RelativeLayout.LayoutParams(ScreenHelper.getScreenRealWidth(this), ScreenHelper.getScreenRealHeight(this) / 2)
                mPlayerAnchorView!!.layoutParams = layout
                // Clearing this flag while someone else is in link-mic means a remote stop now
                // leads straight to liveOver instead of the reconnect timer.
                mMicingStatus = false
            } else mLLLinkmicAudience!!.visibility = View.GONE

        } else {
            // Called even when this viewer never pushed, because stopPush only acts on a pusher if
            // one exists.
            stopPush()
            val layout = RelativeLayout.LayoutParams(ScreenHelper.getScreenRealWidth(this), mLlView!!.measuredHeight)
            mPlayerAnchorView!!.layoutParams = layout
            mLLLinkmicAudience!!.visibility = View.GONE
            // A pending local request keeps its waiting look; otherwise the button shows the
            // room's state.
            if (mLocalLinkMicStatus == "2") {
                mSvAudienceFaceView!!.setLinkMicImgBgByStatus(mLocalLinkMicStatus)
            } else mSvAudienceFaceView!!.setLinkMicImgBgByStatus(pushStatus)
        }
    }

    //设置主播头像和背景
    private fun setHeadImg(liveImageUrl: String, string: String, name: String) {
        // Loads the room cover (liveImageUrl) and the anchor avatar (string) as bitmaps. The cover
        // is drawn blurred, at radius 15, as the live-over background and passed to the face view.
        // The avatar is circle-cropped into the live-over screen and passed on too, and the
        // anchor's name goes onto the live-over screen. The new thread only posts the Glide
        // requests to the main thread.
        thread {
            var headImgBg: Bitmap? = null
            var headImgBitmap: Bitmap? = null
            // Glide requests are started from this runnable on the main thread via runOnUiThread
            // below.
            val getRunnable = Runnable {
                Glide.with(this@AudienceV3Activity).asBitmap().load(liveImageUrl).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        headImgBg = resource
                        runOnUiThread {
                            if (headImgBg != null) {
                                mLiveOverAnchorName!!.text = name
                                // The cover is loaded a second time from the in-memory bitmap so
                                // the blur transformation can be applied while decoding into the
                                // view.
                                Glide.with(this@AudienceV3Activity).asBitmap().load(headImgBg).transform(BlurTransformation(15)).into(mLiveOverBg!!)
                                mSvAudienceFaceView!!.setParticalHeadBg(headImgBg)
                                LogUtils.e("headImgBg $headImgBg")
                            } else {
                                Glide.with(this@AudienceV3Activity).asBitmap().load(R.mipmap.ic_particallivenot_bg).into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        headImgBg = resource
                                        mLiveOverAnchorName!!.text = name
                                        Glide.with(this@AudienceV3Activity).asBitmap().load(headImgBg).transform(BlurTransformation(15)).into(mLiveOverBg!!)
                                        mSvAudienceFaceView!!.setParticalHeadBg(headImgBg)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {

                                    }
                                })
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })


                // The avatar load runs in parallel with the cover load, and either may finish
                // first.
                Glide.with(this@AudienceV3Activity).asBitmap().load(string).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        headImgBitmap = resource
                        runOnUiThread {
                            if (headImgBitmap != null) {
                                Glide.with(this@AudienceV3Activity).asBitmap().load(headImgBitmap).apply(RequestOptions.bitmapTransform(CircleCrop())).into(mLiveOverAnchorAvatar!!)
                                mSvAudienceFaceView!!.setParticalHeadIcon(headImgBitmap)
                            } else {
                                Glide.with(this@AudienceV3Activity).asBitmap().load(R.mipmap.icon_default_headicon).into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        headImgBitmap = resource
                                        Glide.with(this@AudienceV3Activity).asBitmap().load(headImgBitmap).apply(RequestOptions.bitmapTransform(CircleCrop())).into(mLiveOverAnchorAvatar!!)
                                        mSvAudienceFaceView!!.setParticalHeadIcon(headImgBitmap)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                })
                            }
                        }
                    }

                    // Glide clears a CustomTarget's resource when the request is cleared; dropping
                    // the reference here stops later code from drawing a recycled bitmap.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        headImgBitmap = null
                    }

                })
            }
            runOnUiThread(getRunnable)
        }
    }

    /**
     * Every stop marks the activity as backgrounded, so onResume resumes playback afterwards. Only
     * when no process of this app is in the foreground does it mute the anchor audio and replace
     * the viewer's camera with a still bitmap with the microphone stopped. A screen of this same
     * app covering the activity keeps both running.
     */
    override fun onStop() {
        super.onStop()
        LogUtils.e("从前台返回到后台")
        isBackSystem = true
        if (!isAppOnForeground()) {
            isBackSystem = true
            //APP 进入后台 暂停拉流声音，推流切换为虚拟画面并关闭麦克风
            if (mLivePlayer != null) {
                mLivePlayer!!.pauseAudio()
            }
            // The anchor keeps receiving a still picture rather than a frozen or dropped stream
            // while the viewer is away.
            if (mMicingStatus) {
                if (mAudiencePusher != null) {
                    mAudiencePusher!!.startVirtualCamera(BitmapFactory.decodeResource(resources, R.mipmap.new_live_over))
                    mAudiencePusher!!.stopMicrophone()
                }
            }
        }
    }

    /**
     * Undoes onStop after any stop: resumes anchor audio and video, restores the real camera, and
     * reopens the microphone only if the viewer had not muted it.
     */
    override fun onResume() {
        super.onResume()
        if (isBackSystem) {
            LogUtils.e("从后台到前台")
            isBackSystem = false
            if (mLivePlayer != null) {
                mLivePlayer!!.resumeAudio()
                mLivePlayer!!.resumeVideo()
            }
            if (mMicingStatus) {
                if (mAudiencePusher != null) {
                    mAudiencePusher!!.stopVirtualCamera()
                    if (!mAudienceMuteStatus) {
                        mAudiencePusher!!.startMicrophone()
                    }
                }
            }
        }
    }

    /**
     * True when a running process whose name equals the package name has foreground importance. A
     * null process list counts as background. Processes with suffixed names such as "pkg:remote"
     * never match.
     */
    private fun isAppOnForeground(): Boolean {
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = applicationContext.packageName
        val appProcesses = activityManager.runningAppProcesses ?: return false
        for (appProcess in appProcesses) {
            if (appProcess.processName == packageName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

    /**
     * Reacts to each connectivity broadcast. It warns when the network is not Wi-Fi, records
     * whether a connection exists, and on reconnect refetches the group attributes so link-mic and
     * mute changes missed while offline are applied.
     */
    inner class NetWorkStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtils.e("网络状态发生变化")
            //判断是WIFI还是不是正常的网络
            if (!NetUtils.isNetWifi(context)) showNetTypeChangeToNotWifi()
            // The value stored here is read by onVideoPlayStatusUpdate when the stream stops.
            netIsConnect = NetUtils.iConnected(this@AudienceV3Activity)
            if (netIsConnect) {
                // Before IM is created there is nothing to refetch; a failed refetch is ignored.
                if (mV2ImMessageMgr != null) {
                    //重新获取群属性
                    mV2ImMessageMgr!!.getGroupAttributes(object : V2IMMessageMgr.AttributesCallback {
                        override fun onSuccess(groupAttributeMap: Map<String, String>) {
                            getGroupAttributes(groupAttributeMap)
                        }

                        override fun onError(code: Int, errInfo: String?) {
                        }
                    })
                }
            }

            LogUtils.e("onReceive: isNetworkConnected:${NetUtils.iConnected(this@AudienceV3Activity)}")
        }
    }

    /**
     * Scheduled with delay 0 and period 1000 ms on a Timer thread. The first run sets the count to
     * 1 and the second, about one second later, reaches 2. That second run ends the link-mic on
     * the main thread and cancels the timer. A Playing status before then cancels it instead.
     */
    inner class MyLoadingTimeTask : TimerTask() {
        override fun run() {
            mLoadingTime += 1
            LogUtils.e("监听主播断流之后已经重连的时间$mLoadingTime")
            // mLoadingTimer and mLoadingTime are cleared on the timer thread, while onStopLinkmic
            // itself runs later on the main thread.
            if (mLoadingTime >= 2) {
                runOnUiThread { onStopLinkmic(true) }
                if (mLoadingTimer != null) {
                    mLoadingTimer!!.cancel()
                    mLoadingTimer = null
                    mLoadingTime = 0
                }
            }
        }
    }

    /**
     * Maps the anchor stream's status to UI and link-mic state. Loading shows the shared loading
     * dialog, and Playing hides it and cancels any reconnect wait. Stopped is then checked in
     * order: no network shows the leave dialog, a pending URL switch is consumed, a remote offline
     * ends the live, and any other remote stop waits during link-mic or otherwise ends the live.
     */
    override fun onVideoPlayStatusUpdate(status: V2TXLiveDef.V2TXLivePlayStatus?, reason: V2TXLiveDef.V2TXLiveStatusChangeReason?, extraInfo: Bundle?) {
        LogUtils.e("观众监听主播的流--》$status 原因->$reason 切流状态-》$mCutPlayUrlStatus TRTC播放状态  $mPlayTRTCUrl 连麦状态$mMicingStatus 网络状态$netIsConnect 重连时间$mLoadingTime")
        if (status == null) return
        when (status) {
            // show() is called on every Loading status, even if the dialog is already showing.
            V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusLoading -> {
                commonLoadingDialog!!.run {
                    show()
                    setTipsContent("加载中")
                }
            }
            // Reaching Playing clears a URL switch that never produced a Stopped status, so the
            // next stop is judged normally.
            V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusPlaying -> {
                //不是切流播放状态
                mCutPlayUrlStatus = false
                commonLoadingDialog?.let {
                    if (it.isShowing)
                        it.dismiss()
                }
                showMsg("拉流成功")
                // The anchor's stream came back in time, so the reconnect wait is cancelled before
                // it ends the link-mic.
                if (mLoadingTimer != null) {
                    mLoadingTimer!!.cancel()
                    mLoadingTimer = null
                    mLoadingTime = 0
                }
            }
            V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusStopped -> {
                commonLoadingDialog!!.run {
                    dismiss()
                }
                // When the network is down the room is not marked as over; the dialog offers only
                // leaving.
                if (!netIsConnect) {
                    //网络断开链接了，退出直播间
                    showNetWordDisconnect()
                    return
                }
                //如果是切流，不进行任何判定
                if (mCutPlayUrlStatus) {
                    // Only one Stopped status is consumed per switch; the next one is judged
                    // normally.
                    mCutPlayUrlStatus = false
                    return
                }
                // A local stop changes nothing beyond the flag reset after this when block.
                when (reason) {
                    V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStopped -> {
                        //本地结束
                        mCutPlayUrlStatus = false
                    }
                    // Offline ends the live at once, even during link-mic.
                    V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonRemoteOffline -> liveOver()
                    V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonRemoteStopped -> {
                        //连麦中则计时等待重连，否则直播结束
                        if (mMicingStatus) {
                            // Any earlier timer is cancelled first, so two tasks never count
                            // mLoadingTime at the same time.
                            mLoadingTimer?.cancel()
                            mLoadingTimer = Timer()
                            mLoadingTimer!!.schedule(MyLoadingTimeTask(), 0, 1000)
                        } else liveOver()
                    }
                    else -> if (mMicingStatus) {
                        // Other stop reasons follow the same rule as a remote stop.
                        mLoadingTimer?.cancel()
                        mLoadingTimer = Timer()
                        mLoadingTimer!!.schedule(MyLoadingTimeTask(), 0, 1000)
                    } else liveOver()
                }
                // Cleared after every judged stop. A switch that is still expected must set the
                // flag again.
                mCutPlayUrlStatus = false
            }
            else -> {
            }
        }
    }

    /**
     * Audio status changes are not acted on; only the video status drives the flow above.
     */
    override fun onAudioPlayStatusUpdate(status: V2TXLiveDef.V2TXLivePlayStatus?, reason: V2TXLiveDef.V2TXLiveStatusChangeReason?, extraInfo: Bundle?) {
    }

    override fun onError(code: Int, msg: String?, extraInfo: Bundle?) {}
    override fun onWarning(code: Int, msg: String?, extraInfo: Bundle?) {}
    override fun onPlayoutVolumeUpdate(volume: Int) {}
    override fun onStatisticsUpdate(statistics: V2TXLiveDef.V2TXLivePlayerStatistics?) {}
    override fun onSnapshotComplete(image: Bitmap?) {}
    override fun onRenderVideoFrame(videoFrame: V2TXLiveDef.V2TXLiveVideoFrame?) {}

    //推流监听
    private inner class MyPusherObserver : V2TXLivePusherObserver() {
        override fun onMicrophoneVolumeUpdate(volume: Int) {

        }

        override fun onWarning(code: Int, msg: String, extraInfo: Bundle) {
            LogUtils.e("观众监听自己的推流 推流[Pusher] onWarning errorCode: $code, msg $msg")
        }

        override fun onError(code: Int, msg: String, extraInfo: Bundle) {
            LogUtils.e("观众监听自己的推流 推流[Pusher] onError: $msg, extraInfo $extraInfo")
        }

        /**
         * Pusher events are logged only, so push failures do not change the link-mic state or
         * notify the anchor.
         */
        override fun onPushStatusUpdate(status: V2TXLiveDef.V2TXLivePushStatus, msg: String, bundle: Bundle) {
            LogUtils.e("观众监听自己的推流 推流[Pusher]onPushStatusUpdate: 推流器连接状态回调通知$status")
            if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusReconnecting) {
            }
        }

        override fun onCaptureFirstAudioFrame() {
            LogUtils.e("观众监听自己的推流 推流[Pusher] onCaptureFirstAudioFrame")
        }

        override fun onCaptureFirstVideoFrame() {
            LogUtils.e("观众监听自己的推流 推流[Pusher] onCaptureFirstVideoFrame")

        }

        override fun onSnapshotComplete(bitmap: Bitmap) {}
        override fun onStatisticsUpdate(statistics: V2TXLiveDef.V2TXLivePusherStatistics) {}

    }

    /**
     * A one-button dialog; whichever button fires, it closes and finishes the activity. Finishing
     * this way does not call unInitChat.
     */
    private fun showNetWordDisconnect() {
        //弹出是否退出房间
        val commonTipsDialog = CommonTipsDialog(this)
        commonTipsDialog.showTips()
        commonTipsDialog.setTitle("提示")
        commonTipsDialog.setTipsContent("手机网络异常,请检查")
        commonTipsDialog.setRightButtonText("离开")
        commonTipsDialog.setLeftButtonVisiable(View.GONE)
        commonTipsDialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
            override fun onRightClick() {
                commonTipsDialog.dismiss()
                finish()
            }

            override fun onLeftClick() {
                commonTipsDialog.dismiss()
                finish()
            }
        })
    }


    /**
     * Shows the live-over overlay, ends any link-mic push with a 205 to the anchor, and stops the
     * player. For a roomType of 1 it first forces portrait unless portrait is already requested.
     */
    private fun liveOver() {
        // UNSPECIFIED is treated like landscape here, so a room that was never rotated is still
        // set to portrait explicitly.
        if (roomType == 1) {//竖屏话设置竖屏
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//竖屏
            }
        }
        //显示直播结束界面
        mLiveOverCtl!!.visibility = View.VISIBLE

        // Only sends and tears down when a pusher exists; plain viewers skip straight to stopping
        // playback.
        stopLinkmic()
        //停止拉流
        if (mLivePlayer != null) mLivePlayer!!.stopPlay()
    }

}
