/*
 * Lets a user add a catalog entry (a title plus a time node) to a course video, or edit an
 * existing entry when the "compile" extra is true. initData reads the intent extras and builds the
 * presenters. initView then binds the views, loads the video through getVideoDetail, and wires up
 * the picker and the publish button. Publishing captures the current player frame, writes it as a
 * JPEG, compresses and uploads it; the upload callback then sends addCatalog or updCatalog with
 * the title, the node and the parsed upload result. selectTimeMillisecond is the shared state: the
 * picker, the progress bar and edit-mode data all write it, and publishing stops while it is 0.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.drawToBitmap

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.priderex.common.Utils.BitmapUtils
import com.priderex.common.Utils.MediaUtils
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseNewActivity
import com.priderex.common.baseview.views.AdvencedVideoView
import com.priderex.common.bean.ProductionDetailBean
import com.priderex.common.bean.VideoCatalogBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.service.DownloaderService
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IUpdateBaseView
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date

/**
 * The player reports duration, progress taps and played time through these listener interfaces,
 * and PersonalPresent reports upload results through IUploadFileBack. The matching overrides below
 * form the second half of each flow started here.
 */
class CreateCatalogActivity : BaseNewActivity(), ViewTreeObserver.OnGlobalLayoutListener,
    AdvencedVideoView.AdvencedVideoViewListener,
    AdvencedVideoView.AdvencedVideoViewPlayListener,
    View.OnClickListener, AdvencedVideoView.OnProgressClickListener,
    AdvencedVideoView.OnDurationListener,
    PersonalContract.IUploadFileBack {

    internal var mAvvvMain: AdvencedVideoView? = null
    private var pvTime: TimePickerView? = null
    var et_catalog_title: EditText? = null
    var txt_catalog_title_num: TextView? = null
    var txt_select_time: TextView? = null
    var btn_release_catalog: Button? = null
    var img: ImageView? = null
    /**
     * Last played position reported by onPlayDuration; it is only stored.
     */
    private var duration = 0
    private var openCoursechoosed = false //是否选择的公开课
    private var currentDate: Date? = null
    /**
     * Chosen catalog time node in milliseconds; 0 means no valid node is chosen and makes
     * publishing stop with a toast.
     */
    private var selectTimeMillisecond = 0
    /**
     * Set by onDuration once the player knows the video length; while it is still 0 the picker
     * rejects every selection.
     */
    private var videoDurationMillisecond = 0
    private var videoUrl = ""
    private var mLivePresent: LivePresent? = null
    private var mLivePresentTime: LivePresent? = null
    private var basePresent: PersonalPresent? = null
    private var courseId: String? = null
    private var isSeries = 0

    var bitmap: Bitmap? = null
    var mMediaUtils: MediaUtils? = null
    var filename: String = ""
    var fileCloudPath: String = ""

    /**
     * True when editing an existing entry; cataItemBean is then non-null and the upload result
     * goes to updCatalog instead of addCatalog.
     */
    private var compile = false

    var cataItemBean: VideoCatalogBean.VideoCatalogItemBean? = null

    var isFirstPlayVideo = true

    private var timeFlag: Long = 0

    companion object {
        private const val TAG = "OpenCourseRollBack"
        /**
         * Starts the given intent only for a logged-in user; otherwise the login screen opens and
         * the passed intent is dropped, so the caller must start it again after login.
         */
        fun gotoOpenCourseRollBackActivity(context: Context, intent: Intent) {
            val ins = UserInfoManager.getIns()
            if (!ins.isLogin) {
                val mIntent = Intent(context, LoginActivity::class.java)
                context.startActivity(mIntent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "创建目录"
    }

    /**
     * The title-bar back button first returns a landscape screen to portrait and only finishes the
     * activity when it is already in portrait.
     */
    override fun onBackClick(view: View?) {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        ) {
            //横屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            finish()
        }
    }

    override fun onShareClick() {}
    override fun onUserfulTimeClock(videoPath: String?) {}
    override fun onChangeVideo(videoPath: String?) {}
    override fun onPlayComplete() {}

    override fun getLayoutId(): Int {
        return R.layout.create_catalog_dialog
    }

    override fun onSuggestionClick() {}
    override fun initData() {
        // courseId is dereferenced with !! in getVideoDetail and addCatalog, so callers must pass
        // it.
        this.courseId = intent.getStringExtra("courseId")
        this.isSeries = intent.getIntExtra("isSeries", 0)
        this.openCoursechoosed = intent.getBooleanExtra("openCoursechoosed", false)
        this.compile = intent.getBooleanExtra("compile", false)
        if (compile) {
            // In edit mode the entry arrives as a JSON string for Gson; its timeNode seeds the
            // selection, so publishing works without picking a time again.
            val temp: String? = intent.getStringExtra("VideoCatalogItemBean")
            cataItemBean = Gson().fromJson(temp, VideoCatalogBean.VideoCatalogItemBean::class.java)
            selectTimeMillisecond = cataItemBean!!.timeNode

        }
        mLivePresent = LivePresent(this)
        mLivePresentTime = LivePresent(this)
        basePresent = PersonalPresent(this)
        mMediaUtils = MediaUtils.getInstance()
    }

    override fun initView() {
        mLivePresent!!.setLifeCycleOwner(this)
        mLivePresentTime!!.setLifeCycleOwner(this)
        basePresent!!.setLifeCycleOwner(this)
        Log.d("isAutoBrightness",ScreenHelper.isAutoBrightness(this).toString())
        window.addFlags(
            WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON
        )
        mAvvvMain = findViewById(R.id.avvv_main)
        et_catalog_title = findViewById(R.id.et_catalog_title)
        txt_catalog_title_num = findViewById(R.id.txt_catalog_title_num)
        txt_select_time = findViewById(R.id.txt_select_time)
        btn_release_catalog = findViewById(R.id.btn_release_catalog)
        img = findViewById(R.id.img)
        // Emoji are filtered out and input is capped at 20 characters, the same limit the counter
        // text shows.
        et_catalog_title!!.filters = arrayOf(
            EmojiExcludeFilter(),
            InputFilter.LengthFilter(20)
        )
        et_catalog_title!!.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Removes line breaks, for example from pasted text; setText re-enters this
                // watcher, but the second pass finds no newline and stops.
                if (s.toString().contains("\n")) {
                    val str = s.toString().replace("\n", "")
                    et_catalog_title!!.setText(str)
                    et_catalog_title!!.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Example: a 7-character title shows "7/20字".
                txt_catalog_title_num!!.text = "${s.length}/20字"
            }
        })
        mAvvvMain!!.setFullShow()
        mAvvvMain!!.setShareShow(false)
        mAvvvMain!!.setBackShow()
        mAvvvMain!!.setOnProgressClickListener(this)
        mAvvvMain!!.setOnAdvencedVideoViewPlayListener(this)
        mAvvvMain!!.setOnDurationListener(this)
        val decorView = window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
        timeFlag = Date().time
        currentDate = Date()
        initTimePicker()

        // Prefills edit mode: the stored node in milliseconds is divided by 1000 for
        // getFormatTime, so 95000 gives "01:35", and tabs and newlines are stripped from the old
        // title.
        if (compile){
            txt_select_time!!.text = getFormatTime(selectTimeMillisecond/1000)
            et_catalog_title!!.setText( cataItemBean!!.catalogContext.replace("\n","").replace("\t",""))
        }

        getVideoDetail()
        //选择时间
        txt_select_time!!.setOnClickListener(View.OnClickListener { v: View? ->
            pvTime!!.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })

        // Publishing runs in this order: check the title, check the node, show loading, take the
        // current video frame, then let saveBitmap start the upload chain; the two validation
        // exits return before any dialog is shown.
        btn_release_catalog!!.setOnClickListener(View.OnClickListener { view: View? ->
            if (et_catalog_title!!.text == null || et_catalog_title!!.text.isEmpty()) {
                ToastHelper.toastMultiShort("目录标题不能为空")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@OnClickListener
            }
            if (selectTimeMillisecond == 0) {
                ToastHelper.toastMultiShort("请选择正确的时间节点")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@OnClickListener
            }
            UIUtils.showDialog(mCommonLoadingDialogRoot!!)

            // The cover is whatever frame the player currently shows, which after a picker
            // selection is the position the picker seeked to.
            bitmap = mAvvvMain!!.currentBitmap
            if (bitmap == null) {
                ToastHelper.toastMultiShortCenter("生成目录封面失败")
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@OnClickListener
            }
            LogUtils.e("所选择的时长$selectTimeMillisecond")
            saveBitmap(bitmap!!)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
    }

    private fun initTimePicker() {
        // Calendar 的月份从 0 开始
        val startDate = Calendar.getInstance()
        // Kotlin's indexed assignment here calls Calendar.set(year, month, day, hour, minute,
        // second), and the assigned 0 becomes the seconds.
        startDate[2020, 1, 1, 0, 0] = 0

        val endDate = Calendar.getInstance()
        startDate[2020, 1, 1, 0, 0] = 0

        pvTime = TimePickerBuilder(this,
            object :
                OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) { //选中事件回调
                    val calendar = Calendar.getInstance()
                    calendar.time = date

                    currentDate = date
                    // currentDate is updated before this check, so it keeps the picked value even
                    // when the selection is rejected.
                    if (videoDurationMillisecond == 0) {
                        ToastHelper.toastMultiShort("视频时长加载失败")
                        return
                    }
                    // Only hours, minutes and seconds count, since setType shows just those
                    // columns; for example, 00:01:30 gives (0 + 60 + 30) * 1000 = 90000 ms.
                    selectTimeMillisecond =
                        (date!!.hours * 3600 + date.minutes * 60 + date.seconds) * 1000
                    // A node past the end of the video, or at 0:00:00, is rejected and the
                    // selection cleared, so publishing refuses until a valid time is chosen.
                    if (selectTimeMillisecond > videoDurationMillisecond || selectTimeMillisecond == 0) {
                        ToastHelper.toastMultiShort("请选择正确的时长")
                        selectTimeMillisecond = 0
                        return
                    }
                    // Seeking makes the player show the chosen frame, which publishing later
                    // captures as the cover.
                    mAvvvMain!!.seekTo(selectTimeMillisecond)
                    // Shows hh:mm:ss with two-digit padding, whereas getFormatTime shows only
                    // minutes and seconds.
                    txt_select_time!!.text =
                        (if (date.hours < 10) "0" + date.hours else date.hours)
                            .toString() + ":" +
                                (if (date.minutes < 10) "0" + date.minutes else date.minutes)
                        .toString() + ":" +
                                (if (date.seconds < 10) "0" + date.seconds else date.seconds)
                }
            })
            .setTitleText("选择时间")
            .setTimeSelectChangeListener {
                Log.i(
                    "pvTime",
                    "onTimeSelectChanged"
                )
            }
            .setType(booleanArrayOf(false, false, false, true, true, true))
            .isDialog(false) //是否显示为对话框样式

            .addOnCancelClickListener { view: View? ->
                Log.i(
                    "pvTime",
                    "onCancelClickListener"
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            .setRangDate(startDate, endDate)
            .build()
        // The dialog exists only in dialog mode; when present it is stretched to full width,
        // docked at the bottom and given a light dim.
        val mDialog = pvTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f) //设置灰色背景dialog透明度
            }
        }
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    fun getVideoDetail() {
        // Loads the course's video details; success feeds renderVideo and stores videoUrl, while
        // onfailed does nothing, leaving the player empty and videoDurationMillisecond at 0.
        mLivePresent!!.queryOpusByOpusId(courseId!!,object : IBaseViewT<ProductionDetailBean> {
            override fun onFinish() {
                super.onFinish()
            }
            override fun onsucess(obj: ProductionDetailBean) {
                mVideoRollbackBean = obj

                renderVideo(mVideoRollbackBean!!.videoUrl,mVideoRollbackBean!!.imgUrl)

                videoUrl = mVideoRollbackBean!!.videoUrl

            }

            override fun onfailed(msg: String) {
            }
        })

    }
    private var mVideoRollbackBean: ProductionDetailBean? = null
    /**
     * The seal image is always set, but the video only when the URL is non-empty. The first load
     * just clears isFirstPlayVideo; later loads reset the player and show loading before switching
     * the source.
     */
    private fun renderVideo(videoUrl: String?, videoSeal: String?) {
        mAvvvMain!!.setSealImg(videoSeal)
        if (!TextUtils.isEmpty(videoUrl)) {
            if (!isFirstPlayVideo) {
                mAvvvMain!!.resetPlayerForChangeVideo()
                mAvvvMain!!.showLoading()
            } else {
                isFirstPlayVideo = false
            }
            mAvvvMain!!.setVideoPath(videoUrl, false)
            mAvvvMain!!.drawToBitmap()
            mMediaUtils!!.setSource(videoUrl)
        }
    }

    /**
     * Converts whole seconds to mm:ss with no hour field: 5 gives "00:05", 75 gives "01:15", 650
     * gives "10:50", and 3700 gives "61:40".
     */
    fun getFormatTime(mDuration: Int): String {
        var s: String = ""
        if (mDuration / 60 <= 0) {
            s = if(mDuration<10){
                "00:0$mDuration"

            }else
                "00:$mDuration"

        } else if (mDuration / 60 < 10) {
            s = "0" + mDuration / 60 + ":" +
                    if (mDuration % 60 < 10) "0" + mDuration % 60 else "" + mDuration % 60
        } else {
            s = "" + mDuration / 60 + ":" +
                    if (mDuration % 60 < 10) "0" + mDuration % 60 else "" + mDuration % 60
        }
        return s
    }

    override fun onGlobalLayout() {}

    override fun onPause() {
        super.onPause()
        mAvvvMain!!.onPause()
    }

    /**
     * System back first returns to portrait, then leaves player full screen, and only after that
     * finishes the activity.
     */
    override fun onBackPressed() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        ) {
            //横屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (mAvvvMain!!.isFullScreen) {
            mAvvvMain!!.setFullScreenOrNot(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The player is released before the base class tears the activity down.
     */
    override fun onDestroy() {
        mAvvvMain!!.onDestroy()
        super.onDestroy()
    }

    override fun onPlayDuration(duration: Int) {
        LogUtils.e("回调得到的视频已经播放了多久$duration")
        this.duration = duration
    }

    /**
     * 回调回去的值是时间点的毫秒
     *
     * @param progressMillisecond
     */
    override fun onProgressClick(progressMillisecond: Int) {
        // A progress-bar tap sets the node directly, without the zero or duration check the picker
        // applies, though publishing still refuses 0. The display drops the sub-second part, so
        // 61500 ms shows "01:01".
        LogUtils.e("用户点击的时间是毫秒：$progressMillisecond")
        txt_select_time!!.text = getFormatTime(progressMillisecond / 1000)
        selectTimeMillisecond = progressMillisecond.toInt()

    }

    fun saveBitmap(bitmap: Bitmap) {
        LogUtils.e("保存图片")
        //生成路径
        //文件名为时间
        filename = System.currentTimeMillis().toString() + ".jpg"
        val dir = File(DownloaderService.abPath)
        val file = File(DownloaderService.abPath, filename)
        if (!dir.exists()) dir.mkdirs()
        try {
            val out = FileOutputStream(file)
            // Writes a JPEG at quality 90; a FileNotFoundException or IOException toasts and
            // dismisses the loading dialog, so no upload starts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
            out.close()
            LogUtils.e("已经保存")
            // The upload chain continues asynchronously; the loading dialog stays up until a later
            // success or failure callback dismisses it.
            upLoadFile(DownloaderService.abPath + filename)
        } catch (e: FileNotFoundException) {
            ToastHelper.toastMultiShort("封面生成失败")
            LogUtils.e(e.toString())
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot!!)
        } catch (e: IOException) {
            ToastHelper.toastMultiShort("封面生成失败")
            LogUtils.e(e.toString())
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot!!)
        }
    }

    /**
     * 创建新的压缩图片，上传
     */
    private fun upLoadFile(getdata: String) {
        // Shown again here even though the publish click already showed it.
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        BitmapUtils.compressPicFile(getdata, object : BitmapUtils.CompressCallBack {

            override fun onStart(file: File) {
                // 压缩开始前调用
                Log.d("CompressFile onStart", "${file.length()}")

            }

            override fun onSuccess(file: File) {
                // 压缩成功后调用，返回压缩后的图片文件
                Log.d("CompressFile success", "${file.length()}")

                // The upload result comes back through uploadFileSuccess or uploadFileFailed on
                // this activity.
                basePresent!!.upLoadFileV1(file,this@CreateCatalogActivity)

            }

            override fun onError(e: Throwable) {
                // 当压缩过程出现问题时调用
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // The toast is posted through runOnUiThread, while the dialog dismissal above runs
                // on whatever thread calls onError.
                runOnUiThread(Runnable {
                    ToastHelper.toastMultiShortCenter("图片压缩失败")
                })
            }

        })
    }


    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {
        // The upload message is parsed below as an Int and passed as the fourth argument of
        // updCatalog or addCatalog.
        fileCloudPath = msg!!
        // Both branches end the same way: on success or clearRequest they put type=1 into the
        // activity's own intent and return it with result code 101; onfailed only toasts and keeps
        // the screen open for another try.
        if (compile){
            mLivePresent!!.updCatalog(
                cataItemBean!!.id,
                et_catalog_title!!.text.toString(),
                selectTimeMillisecond,
                Integer.parseInt(fileCloudPath),
                object : IUpdateBaseView<Any>() {
                    override fun onsucess(obj: Any) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        intent.putExtra("type", 1)
                        setResult(101, intent)
                        finish()
                    }

                    override fun onfailed(msg: String) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        ToastHelper.toastMultiShort(msg)
                    }

                    override fun clearRequest(msg: String) {
                        ToastHelper.toastMultiShort(msg)
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        intent.putExtra("type", 1)
                        setResult(101, intent)
                        finish()
                    }
                })
        }else{
            // New entries are attached to courseId, while edits target cataItemBean.id.
            mLivePresent!!.addCatalog(
                courseId!!,
                et_catalog_title!!.text.toString(),
                selectTimeMillisecond,
                Integer.parseInt(fileCloudPath),
                object : IUpdateBaseView<Any>() {
                    override fun onsucess(obj: Any) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        intent.putExtra("type", 1)
                        setResult(101, intent)
                        finish()
                    }

                    override fun onfailed(msg: String) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        ToastHelper.toastMultiShort(msg)
                    }

                    override fun clearRequest(msg: String) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        ToastHelper.toastMultiShort(msg)
                        intent.putExtra("type", 1)
                        setResult(101, intent)
                        finish()
                    }
                })
        }



    }

    override fun uploadFileFailed(msg: String?) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg!!)
    }

    /**
     * These callbacks only close the loading dialog, and onfailed also toasts the message.
     */
    override fun onsucess(obj: Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
    }

    override fun onfailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg)
    }

    /**
     * Supplies the upper bound the picker checks against; only the millisecond value is kept.
     */
    override fun onDuration(durationSecond: Int, durationMillisecond: Int) {
        videoDurationMillisecond = durationMillisecond
    }

    override fun onAccountFrozen() {
        super.onAccountFrozen()
    }

    /**
     * Clicks routed here are only tracked for analytics.
     */
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
