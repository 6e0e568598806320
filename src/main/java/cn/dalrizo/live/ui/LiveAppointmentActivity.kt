/*
 * Lets the user create or edit a scheduled live broadcast for a room passed in as JSON. initData
 * decodes the room bean, shows its cover, prefills the form when the compile flag is set and
 * unpacks roomAuth into two permission flags. initView then wires the cover picker, the classify
 * and label dialogs, the time picker and three checkboxes whose listeners keep the OBS, mute and
 * link-mic choices consistent with those flags. A cover image goes from the gallery or camera
 * through onActivityResult into a crop step and then into compression. The submit button checks
 * the form in a fixed order and calls appointmentLive or compileLive, which build nearly the same
 * request map.
 */
package cn.dalrizo.live.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.dalrizo.live.R
import cn.dalrizo.live.dialog.LiveRoomSelectClassifyDialog
import cn.dalrizo.live.dialog.LiveRoomSelectLabelDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.priderex.common.Utils.BitmapUtils
import com.priderex.common.Utils.ButtonClickUtil
import com.priderex.common.Utils.FileUtilCorp
import com.priderex.common.Utils.LocationUtils
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.LiveLabelBean
import com.priderex.common.bean.LiveRoomInfoV3Bean
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.ui.CommonTipsDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

class LiveAppointmentActivity : BaseActivity() {

    /**
     * True when opening an existing appointment for editing; initData then prefills the form
     * through loadInfo, and the submit button calls compileLive instead of appointmentLive.
     */
    var compile: Boolean = false

    /**
     * 通过Intent传入的直播间详细数据
     */
    var liveRoomInfoV3Bean: LiveRoomInfoV3Bean? = null

    /**
     * 预约直播时间的时间选择器
     */
    private var pvTime: TimePickerView? = null

    /**
     * 当前选择的预约时间
     */
    @JvmField
    var currentDate: Date? = null
    /**
     * 通过Intent传入的resultCode
     */
    var resultCode: Int = 0
    /**
     * Created in initData; every later use dereferences it with !!, so it must be set before the
     * cover is tapped or any activity result arrives.
     */
    private var mPhotoHelper: PhotoHelper? = null
    private var PERMISSION_REQUEST_CAMERA_AUDIOREC =
            1

    /**
     * 选择直播分类弹窗
     */
    var liveRoomSelectClassifyDialog: LiveRoomSelectClassifyDialog? = null

    /**
     * 选择标签弹窗
     */
    var liveRoomSelectLabelDialog: LiveRoomSelectLabelDialog? = null

    /**
     * 当前选择封面的路径
     */
    var currentSealPath: String = ""

    /**
     * 当前选择封面的绝对路径
     */
    var currentAbsoluteSealPath: String = ""

    /**
     * Shared by the time field and the submit button: a click on either within 2000 ms of the last
     * accepted click on either is ignored, so pressing submit within two seconds of opening the
     * picker does nothing.
     */
    var lastClickTime: Long? = 0

    /**
     * 直播间权限位，由roomAuth的二进制解析：[0]是否支持OBS直播，[1]是否支持连麦，1支持 0不支持
     */
    private val array = intArrayOf(0, 0)

    /**
     * Stays "0" unless initLocation obtains a location, and is then filled as text from the
     * location's double value.
     */
    var Longitude = "0"//经度
    var latitude = "0"//纬度

    override fun getLayoutId(): Int {
        return R.layout.activity_live_appointment_layout
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "直播预约"
    }

    override fun initData() {
        mPhotoHelper = PhotoHelper()
        var json = intent.getStringExtra("LiveRoomInfoV3Bean")
        // Gson returns null when the extra is missing, and the first !! below then throws, so the
        // activity requires this extra as valid JSON.
        liveRoomInfoV3Bean = Gson().fromJson(json, LiveRoomInfoV3Bean::class.java)
        compile = intent.getBooleanExtra("compile", false)
        resultCode = intent.getIntExtra("resultCode", 0)
        // The cover is loaded from the bean and currentSealPath is set to its url in both create
        // and edit mode, so the cover check on submit passes without picking a new image as long
        // as that url is non-empty.
        Glide.with(this).load(liveRoomInfoV3Bean!!.liveImageUrl)
                .fallback(R.mipmap.icon_video_default_vertical).error(
                        R.mipmap.icon_video_default_vertical
                ).into(findViewById<RoundAngleImageView>(R.id.img_live_cover))
        currentSealPath = liveRoomInfoV3Bean!!.liveImageUrl
        findViewById<ImageView>(R.id.img_add_live_cover).visibility = View.GONE
        findViewById<TextView>(R.id.txt_compile_cover).text = "修改封面"
        if (compile) {
            loadInfo()
        }
        // Runs after loadInfo, so in edit mode the time parsed there is replaced by the current
        // time; only the picker changes it later, and compileLive sends the displayed text rather
        // than this value.
        currentDate = Date()
        // Worked example: roomAuth 2 gives "10"; walking from the rightmost digit, i=1 writes
        // array[1]=0, then i=0 writes array[0]=1, so OBS is allowed and link-mic is not. With 5
        // ("101") it writes array[1]=1 and array[0]=0, then stops at the third digit, so only the
        // two lowest bits count; with 1 ("1") array[0] keeps its initial 0.
        var r = Integer.toBinaryString(liveRoomInfoV3Bean!!.roomAuth)
        for (i in r.length-1 downTo 0) {
            // Stops once more digits have been read than array has slots.
            if (r.length - i > array.size) {
                break
            }
            array[array.size - (r.length - i)] = Integer.valueOf(r.substring(i, i + 1))
        }
    }

    /**
     * Prefills the edit form from the bean: cover, title, classify id with its "parent-child"
     * name, labels, start time and the four checkbox states. myLabels is appended to rather than
     * replaced, so a second call would list the saved labels twice.
     */
    fun loadInfo() {
        Glide.with(this).load(liveRoomInfoV3Bean!!.liveImageUrl)
                .fallback(R.mipmap.icon_video_default_vertical).error(
                        R.mipmap.icon_video_default_vertical
                ).into(findViewById<RoundAngleImageView>(R.id.img_live_cover))
        currentSealPath = liveRoomInfoV3Bean!!.liveImageUrl
        findViewById<ImageView>(R.id.img_add_live_cover).visibility = View.GONE
        val view = findViewById<TextView>(R.id.txt_compile_cover)
        view.text = "修改封面"
        findViewById<EditText>(R.id.ed_live_title).setText(liveRoomInfoV3Bean!!.liveTitle)

        // Setting myClassify here satisfies the "-1 means none" check on submit without opening
        // the classify dialog.
        myClassify = liveRoomInfoV3Bean!!.sortId
        var txtClassify = findViewById<TextView>(R.id.txt_classify)
        txtClassify.text = "${liveRoomInfoV3Bean!!.sortNameP}-${liveRoomInfoV3Bean!!.sortName}"

        var classifyInfo = liveRoomInfoV3Bean!!.labelInfo

        // labelInfo holds a JSON array of SimpleLabel; each label becomes "#name" with a leading
        // space, e.g. names a and b give " #a #b", and substring(1) drops the first space to show
        // "#a #b".
        if (!classifyInfo.isNullOrEmpty()) {
            var type = object : TypeToken<MutableList<LiveLabelBean.SimpleLabel>>() {}.type
            val labels =
                    Gson().fromJson<MutableList<LiveLabelBean.SimpleLabel>>(liveRoomInfoV3Bean!!.labelInfo, type)
            if (labels != null && labels.isNotEmpty()) {
                myLabels.addAll(labels)
                var s = ""
                for (i in 0 until myLabels.size) {
                    s += " " + "#${myLabels[i].labelName}"
                }
                findViewById<TextView>(R.id.txt_label).text = s.substring(
                        1, s.length
                )
            }
        }
        var starPlayTime = liveRoomInfoV3Bean!!.startPlayTime
        // The saved time must match "yyyy-MM-dd HH:mm" or parse throws ParseException; the raw
        // string is also shown unchanged in the time field, which compileLive later sends as is.
        if (!starPlayTime.isNullOrEmpty()) {
            var dateformat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            currentDate = dateformat.parse(liveRoomInfoV3Bean!!.startPlayTime)
            findViewById<TextView>(R.id.txt_appointment_time).text = liveRoomInfoV3Bean!!.startPlayTime
        }
        findViewById<CheckBox>(R.id.cb_select_obs).isChecked = liveRoomInfoV3Bean!!.isObsLive
        findViewById<CheckBox>(R.id.rb_mute).isChecked = liveRoomInfoV3Bean!!.isMute
        findViewById<CheckBox>(R.id.rb_speak).isChecked = liveRoomInfoV3Bean!!.roomIsSpeak
        findViewById<CheckBox>(R.id.rb_linkmic).isChecked = liveRoomInfoV3Bean!!.linkMic
    }


    /**
     * Installs all click and check listeners. The three checkbox listeners reset isChecked inside
     * themselves, which calls the same listener again with false, so each unchecked branch must be
     * safe to run from inside a checked branch.
     */
    override fun initView() {
        initTimePicker()
        // Tapping the cover area opens PhotoHelper's source chooser; the chosen image comes back
        // through onActivityResult.
        findViewById<RelativeLayout>(R.id.rl_live_cover).setOnClickListener {
            mPhotoHelper!!.showPanDialog(this@LiveAppointmentActivity)
        }
        findViewById<TextView>(R.id.txt_classify).setOnClickListener {
            //点击分类按钮
            if (ButtonClickUtil.isFastClick()) {//快速点击验证
                // Skips a new request while the classify dialog is already showing, so a second
                // tap does not stack dialogs.
                if (liveRoomSelectClassifyDialog != null && liveRoomSelectClassifyDialog!!.dialog != null && liveRoomSelectClassifyDialog!!.dialog!!.isShowing) {
                    return@setOnClickListener
                }
                getClassify()
            }
        }
        findViewById<TextView>(R.id.txt_label).setOnClickListener {
            //点击标签按钮
            if (ButtonClickUtil.isFastClick()) {//快速点击验证
                if (liveRoomSelectLabelDialog != null && liveRoomSelectLabelDialog!!.isShowing) {
                    return@setOnClickListener
                }
                getLabel()
            }
        }
        // Checking OBS always clears mute and link-mic, even when the room does not allow OBS and
        // the box is unchecked again right away; those clears call the other two listeners with
        // false, which for link-mic also hides the no-record hint.
        findViewById<CheckBox>(R.id.cb_select_obs).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                    if (array[0] == 0) {
                        //显示提示弹窗
                        val commonTipsDialog =
                            CommonTipsDialog(this@LiveAppointmentActivity)
                        commonTipsDialog.showTips()
                        commonTipsDialog.setTitle("提示")
                        commonTipsDialog.setTipsContent("该直播间暂不支持OBS直播")
                        commonTipsDialog.setLeftButtonVisiable(View.GONE)
                        commonTipsDialog.setRightButtonVisiable(View.VISIBLE)
                        commonTipsDialog.setRightButtonText("知道了")
                        commonTipsDialog.setOnClickListener(ObsUnsupportedTipsListener(commonTipsDialog))
                        findViewById<CheckBox>(R.id.cb_select_obs).isChecked = false
                    }
                findViewById<CheckBox>(R.id.rb_mute).isChecked = false
                findViewById<CheckBox>(R.id.rb_linkmic).isChecked = false
            }
        }
        // Mute cannot be combined with OBS: if OBS is checked the box is reset and a tip explains
        // why; otherwise it stays checked.
        findViewById<CheckBox>(R.id.rb_mute).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (findViewById<CheckBox>(R.id.cb_select_obs).isChecked) {
                    findViewById<CheckBox>(R.id.rb_mute).isChecked = false
                    // 如果用户开启OBS直播 显示用户提示弹窗—— OBS直播间暂不支持静音
                    val commonTipsDialog =
                        CommonTipsDialog(this@LiveAppointmentActivity)
                    commonTipsDialog.showTips()
                    commonTipsDialog.setTitle("提示")
                    commonTipsDialog.setTipsContent("OBS直播间暂不支持静音")
                    commonTipsDialog.setLeftButtonVisiable(View.GONE)
                    commonTipsDialog.setRightButtonVisiable(View.VISIBLE)
                    commonTipsDialog.setRightButtonText("知道了")
                    commonTipsDialog.setOnClickListener(
                        ObsMuteTipsListener(commonTipsDialog)
                    )
                }
            }
        }

        // Link-mic first needs array[1] set by roomAuth, then OBS must be off; only when both hold
        // does it stay checked and show the hint that the live cannot be recorded. Any uncheck,
        // including the resets here, hides that hint.
        findViewById<CheckBox>(R.id.rb_linkmic).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (array[1] == 0) {
                    val commonTipsDialog =
                        CommonTipsDialog(this@LiveAppointmentActivity)
                    commonTipsDialog.showTips()
                    commonTipsDialog.setTitle("提示")
                    commonTipsDialog.setTipsContent("该直播间暂不支持连麦")
                    commonTipsDialog.setLeftButtonVisiable(View.GONE)
                    commonTipsDialog.setRightButtonVisiable(View.VISIBLE)
                    commonTipsDialog.setRightButtonText("知道了")
                    commonTipsDialog.setOnClickListener(LinkmicUnsupportedTipsListener(commonTipsDialog))
                    findViewById<CheckBox>(R.id.rb_linkmic).isChecked = false
                } else {
                    if (findViewById<CheckBox>(R.id.cb_select_obs).isChecked) {
                        findViewById<CheckBox>(R.id.rb_linkmic).isChecked = false
                        //如果用户开启OBS直播 显示用户提示弹窗—— OBS直播间暂不支持连麦
                        val commonTipsDialog =
                            CommonTipsDialog(this@LiveAppointmentActivity)
                        commonTipsDialog.showTips()
                        commonTipsDialog.setTitle("提示")
                        commonTipsDialog.setTipsContent("OBS直播间暂不支持连麦")
                        commonTipsDialog.setLeftButtonVisiable(View.GONE)
                        commonTipsDialog.setRightButtonVisiable(View.VISIBLE)
                        commonTipsDialog.setRightButtonText("知道了")
                        commonTipsDialog.setOnClickListener(ObsLinkmicTipsListener(commonTipsDialog))
                    } else {
                        //如果用户开启了连麦 显示连麦录制视频的提示
                        findViewById<TextView>(R.id.txt_can_not_record).visibility = View.VISIBLE
                    }
                }
            } else {
                findViewById<TextView>(R.id.txt_can_not_record).visibility = View.GONE
            }
        }

        // Hides the title field's keyboard, then shows the picker built in initTimePicker; pvTime
        // must already exist because of the !!.
        findViewById<TextView>(R.id.txt_appointment_time).setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime!! > 2000) {
                lastClickTime = System.currentTimeMillis()
                UIUtils.hideKeyboardWithEt(findViewById<EditText>(R.id.ed_live_title))
                pvTime!!.show()
            }
        }

        // Checks run in a fixed order and stop at the first failure with a toast: cover path,
        // empty title, a title equal to "连麦" once spaces are removed (so " 连 麦 " is refused), no
        // labels, classify still -1, empty time text. Only when all pass does it send the edit or
        // the new appointment.
        findViewById<Button>(R.id.btn_start_appointment).setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime!! > 2000) {
                lastClickTime = System.currentTimeMillis()
                if (TextUtils.isEmpty(currentSealPath)) {
                    toast("请先选择封面")
                    return@setOnClickListener
                } else if (findViewById<EditText>(R.id.ed_live_title).text == null || findViewById<EditText>(
                                R.id.ed_live_title
                        ).text.isEmpty()
                ) {
                    toast("直播标题不能为空")
                    return@setOnClickListener
                } else if ("连麦" == findViewById<EditText>(
                                R.id.ed_live_title
                        ).text.toString().replace(" ", "")
                ) {
                    toast("直播主题不能为\"连麦\"")
                    return@setOnClickListener
                } else if (myLabels.size <= 0) {
                    toast("请先选择标签")
                    return@setOnClickListener
                } else if (myClassify == -1) {
                    toast("请先选择分类")
                    return@setOnClickListener
                } else if (findViewById<TextView>(
                                R.id.txt_appointment_time
                        ).text.isNullOrEmpty()
                ) {
                    toast("请先选择直播时间")
                    return@setOnClickListener
                }
                if (compile) {
                    compileLive()
                } else {
                    appointmentLive()
                }
            }
        }
    }

    /**
     * 点击分类的时候获取分类
     */
    fun getClassify() {
        // Shows the loading dialog, then requests the sort list on a new thread and delivers the
        // result on the main thread to ClassifyObserver, which is given this activity.
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2.Sort()
                .subscribeOn(
                        Schedulers.newThread()
                ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ClassifyObserver(
                                this@LiveAppointmentActivity
                        )
                )
    }

    /**
     * 获取标签
     */
    fun getLabel() {
        // Requests only the first page of ten labels; the TreeMap keeps the parameter keys in
        // sorted order.
        val treeMap = TreeMap<String, Any>()
        treeMap["pageSize"] = 10
        treeMap["pageNumber"] = 1
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2.Label(treeMap).subscribeOn(
                Schedulers.newThread()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                LabelObserver(
                        this@LiveAppointmentActivity
                )
        )
    }

    /**
     * 预约直播
     */
    fun appointmentLive() {
        // Builds the create request: equipment is 1 when OBS is checked and 2 otherwise, the three
        // booleans come straight from the checkboxes, labels go out both as the displayed "#a #b"
        // text and as the JSON of myLabels, and roomId carries the bean's id.
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        val map = TreeMap<String, Any>()
        map["equipment"] = if (findViewById<CheckBox>(R.id.cb_select_obs).isChecked) 1 else 2
        map["isMute"] = findViewById<CheckBox>(R.id.rb_mute).isChecked
        map["isSpeak"] = findViewById<CheckBox>(R.id.rb_speak).isChecked
        map["linkMic"] = findViewById<CheckBox>(R.id.rb_linkmic).isChecked
        map["labelName"] = findViewById<TextView>(R.id.txt_label).text.toString()
        val s: String = Gson().toJson(myLabels)
        map["labelInfo"] = s
        map["liveTitle"] = findViewById<EditText>(R.id.ed_live_title).text.toString()
        map["roomId"] = liveRoomInfoV3Bean!!.id
        map["liveImgUrl"] = currentSealPath
        map["sortId"] = myClassify
        // The start time is formatted from currentDate, so 9:07 on the 5th of March goes out
        // zero-padded as "...-03-05 09:07"; currentDate holds the last picked time, or the moment
        // initData ran if none was picked.
        var dateformat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        map["startPlayTime"] = dateformat.format(currentDate)
        // Requires a logged-in user; the !! throws when UserInfoManager has no user info.
        map["uid"] =
                UserInfoManager.getIns().userInfo!!.getUserId()
        // The observer receives the same formatter instance used for startPlayTime.
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2.AppointmentLive(map).subscribeOn(
                Schedulers.newThread()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(AppointmentObserver(this@LiveAppointmentActivity,dateformat))
    }

    /**
     * 编辑预约直播
     */
    fun compileLive() {
        // Same map as appointmentLive except that roomId comes from the bean's roomId instead of
        // id, there is no uid entry, and startPlayTime is the displayed text: either the bean's
        // saved string or the picker's form such as "...-3-5 09:07", with month and day unpadded.
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        val map = TreeMap<String, Any>()
        map["equipment"] = if (findViewById<CheckBox>(R.id.cb_select_obs).isChecked) 1 else 2
        map["isMute"] = findViewById<CheckBox>(R.id.rb_mute).isChecked
        map["isSpeak"] = findViewById<CheckBox>(R.id.rb_speak).isChecked
        map["linkMic"] = findViewById<CheckBox>(R.id.rb_linkmic).isChecked
        map["labelName"] = findViewById<TextView>(R.id.txt_label).text.toString()
        val s: String = Gson().toJson(myLabels)
        map["labelInfo"] = s
        map["liveTitle"] = findViewById<EditText>(R.id.ed_live_title).text.toString()
        map["roomId"] = liveRoomInfoV3Bean!!.roomId
        map["liveImgUrl"] = currentSealPath
        map["sortId"] = myClassify
        var dateformat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        map["startPlayTime"] = findViewById<TextView>(R.id.txt_appointment_time).text.toString()
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2.CompileAppointmentLive(
                map
        ).subscribeOn(
                Schedulers.newThread()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(CompileObserver(this@LiveAppointmentActivity,dateformat))
    }

    /**
     * 初始化预约时间选择器，可选范围为当前时间到六个月后
     */
    private fun initTimePicker() {
        // The range runs from now to six months later; Calendar's lenient set rolls the month
        // over, so MONTH 10 plus 6 becomes 16 and lands in April of the next year.
        val startDate = Calendar.getInstance()

        val endDate = Calendar.getInstance()
        //向后延六个月
        endDate.set(Calendar.MONTH, endDate[Calendar.MONTH] + 6)

        // On selection, stores the Date and writes year-month-day hour:minute into the time field,
        // padding hours and minutes to two digits but not month or day; e.g. 9:07 on 5 March shows
        // as "<year>-3-5 09:07".
        pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {

                val instance: Calendar = Calendar.getInstance()
                instance.setTime(date)

                currentDate = date
                val year = instance.get(Calendar.YEAR)
                // date.month is zero-based, hence the +1; the year comes from the Calendar because
                // Date.year counts from 1900.
                findViewById<TextView>(R.id.txt_appointment_time).text =
                        "$year" + "-" + (date.month + 1) + "-" + date.date + " " + (if (date.hours < 10) "0" + date.hours else date.hours.toString(
                        )) + ":" + (if (date.minutes < 10) "0" + date.minutes else date.minutes.toString())
                Log.d("pvTime", "onTimeSelect$date${date.year}")
            }
        }).setTitleText("选择时间").setTimeSelectChangeListener(TimeSelectChangeLogger)
                .setType(booleanArrayOf(true, true, true, true, true, false)).isDialog(false)
                .addOnCancelClickListener(TimePickerCancelClickListener).setRangDate(startDate, endDate).build()


        // Only when the picker built a dialog: its container is stretched to full width at the
        // bottom, and the window slides in from the bottom with a light 0.1 dim.
        val mDialog = pvTime!!.dialog
        if (mDialog != null) {
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            val dialogContainerLayout = pvTime!!.dialogContainerLayout
            dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }

    /**
     * Labels chosen for this appointment; loadInfo appends the saved ones, submit requires at
     * least one, and both requests send them as JSON.
     */
    @JvmField
    var myLabels = mutableListOf<LiveLabelBean.SimpleLabel>()

    /**
     * 当前选择的分类id，-1表示未选择
     */
    @JvmField
    var myClassify = -1

    /**
     * Handles the cover steps: a gallery pick or camera shot is sent to the crop screen, and a
     * successful crop is compressed. The super call comes last, so every request code also reaches
     * the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.e("$requestCode   $resultCode")
        when (requestCode) {
            PhotoHelper.PHOTO_PICKED_WITH_DATA -> {
                if (data != null && data.data != null) {
                    val selectedImage = data.data
                    // Resolves the picked content uri to a file path through the MediaStore DATA
                    // column; a null cursor, an empty result or a missing column returns early
                    // without a toast.
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

                    val contentResolver = contentResolver
                    val cursor =
                            contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
                    val picturePath = cursor?.use {
                        val columnIndex = it.getColumnIndex(filePathColumn[0])
                        if (it.moveToFirst() && columnIndex >= 0) it.getString(columnIndex) else null
                    } ?: return

                    Log.d("图片格式", "onActivityResult: $picturePath")
                    if (TextUtils.isEmpty(picturePath)) {
                        return
                    }

                    // The suffix check is case-sensitive against this list, so "a.Jpg" is refused;
                    // a path without a dot yields the whole path as the suffix and is refused too.
                    var preSuffix = arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG")
                    var suffix = picturePath.substring(picturePath.lastIndexOf(".") + 1, picturePath.length) //得到文件名后缀
                    if (!preSuffix.contains(suffix)) {
                        ToastHelper.toastMultiShortCenter(
                                getString(R.string.intelliedu_str_photo_tips)
                        )
                    } else {
                        // Gallery and camera both crop with the same arguments, so a change to the
                        // crop settings has to be made in both calls.
                        mPhotoHelper!!.cropSelfActivity(
                                this, Uri.fromFile(File(picturePath)), 2, 3, 200, 300,
                                2
                        )
                    }
                }
            }
            PhotoHelper.CAMERA_WITH_DATA -> {
                // A cancelled camera returns before tempuri is read; any exception while starting
                // the crop, including a null tempuri hitting the !!, is only printed.
                if (resultCode == Activity.RESULT_CANCELED) {
                    return
                }
                try {
                    mPhotoHelper!!.cropSelfActivity(
                            this, mPhotoHelper!!.tempuri!!, 2, 3, 200, 300, 2
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            PhotoHelper.REQ_CROP -> {
                // Only a successful crop continues; data must be non-null because of the !!, and a
                // null uri returns early.
                if (Activity.RESULT_OK == resultCode) {
                    val uri = data!!.data
                        ?: return
                    val cropImagePath: String = FileUtilCorp.getRealFilePathFromUri(
                            applicationContext, uri
                    )
                    compressFile(cropImagePath)
                }
            }
            else -> {
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 压缩文件
     */
    private fun compressFile(filePath: String) {
        // Shows the loading dialog and hands the file to BitmapUtils with a CoverCompressCallBack
        // bound to this activity.
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        BitmapUtils.compressPNGPicFile(
                filePath, CoverCompressCallBack(this@LiveAppointmentActivity)
        )
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 200 calls initLocation whatever grantResults contains; other codes only
        // reach the base class.
        if (requestCode == 200) {
            initLocation()
        }
    }

    /**
     * Reads the location once through LocationUtils and stores latitude and longitude as strings;
     * when it is null both fields keep their previous values.
     */
    private fun initLocation() {
        val locationUtils = LocationUtils.getInstance(this)
        val location = locationUtils.showLocation()
        if (location != null) {
            latitude = location.latitude.toString()
            Longitude = location.longitude.toString()
            LogUtils.e("FLY.LocationUtils  ${"纬度：" + location.latitude.toString()}经度：${location.longitude}")
        }
    }

}
