/*
 * Lets a user create a live session in one of two modes, picked by the myOpenCourseFlag intent
 * extra: an open course (type 1) that needs a textbook and a start time, or a micro-share (type 2)
 * that needs neither but asks for a screen orientation. The user enters a title and introduction,
 * picks a book through LiveChoiceBokActivity, a time through a bottom time picker, and a cover
 * through PhotoHelper. The cover is compressed, uploaded through PersonalPresent, and the returned
 * value and local path are stored in currentSealPath and currentAbsoluteSealPath. The create
 * button checks the fields, calls createLiveV2 on the LivePresent, and on success opens the course
 * preview or the anchor screen and finishes. initView branches on the flag, so the flag must
 * already be set from the intent in initData.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.os.Handler
import android.provider.MediaStore
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.SealDisplayActivity
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.uihelper.LiveScreenOrientationHelper
import com.priderex.intelligence_education.utils.BitmapUtils
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.intelligence_education.utils.ToastHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import cn.dalrizo.live.ui.AnchorActivity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Acts as the view for the live presenter (basePresent) and as the upload callback for the
 * personal presenter, so cover upload results come back to uploadFileSuccess and uploadFileFailed.
 */
class LiveCreateActivity : Base2BasePresentActivity<LiveContact.ILivePresent?>(), PersonalContract.IPersonalView, PersonalContract.IUploadFileBack {
    private var mPhotoHelper: PhotoHelper? = null
    /**
     * Built once by initTimePicker, which initView calls, so the time row's click handler can
     * force-unwrap it.
     */
    private var pvTime: TimePickerView? = null
    /**
     * Set to now in initData and replaced whenever the picker confirms a time. It is formatted as
     * the open-course start time.
     */
    var currentDate: Date? = null
    private var mPersonalPresent: PersonalContract.IPersonalPresent? = null
    /**
     * Book id sent to createLiveV2. It comes from the launching intent ("bokId") or from the book
     * chooser result, and it must parse as an Int on the open-course path.
     */
    var tempBookid: String? = null
    var myOpenCourseFlag=true//true为公开课 false为微分享

    override fun onAccountFrozen() {
        // Several supertypes declare onAccountFrozen, so the qualified super call picks the
        // IUploadFileBack version.
        super<PersonalContract.IUploadFileBack>.onAccountFrozen()
    }

    override fun onsucess(obj: Any) {
    }

    override fun onfailed(msg: String) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_livecreate
    }

    override fun initView() {
        val et_title = findViewById<EditText>(R.id.et_title)
        // Title input rejects emoji and is capped at 15 characters. The introduction below is
        // capped at 200.
        et_title.setFilters(arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(15)))
        val et_introduce = findViewById<EditText>(R.id.et_introduce)
        et_introduce.setFilters(arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(200)))
        // The loading dialog stays modal while requests run, so a tap outside cannot dismiss it
        // mid-upload.
        if (mCommonLoadingDialogRoot != null) {
            mCommonLoadingDialogRoot!!.setCanceledOnTouchOutside(false)
        }
        // Labels and visible rows depend on the mode. Micro-share hides the time row completely
        // (GONE) but only makes the book row INVISIBLE, so that row keeps its space in the layout.
        if(myOpenCourseFlag){
            findViewById<TextView>(cn.dalrizo.live.R.id.tv_title).text="创建公开课";
            findViewById<Button>(R.id.btn_create).text="创建公开课";
        }else{
            findViewById<TextView>(cn.dalrizo.live.R.id.tv_title).text="创建微分享";
            findViewById<Button>(R.id.btn_create).text="创建微分享";
            //微分享没有书本和开播时间
            findViewById<LinearLayout>(R.id.ll_createtime).visibility=View.GONE;
            findViewById<LinearLayout>(R.id.ll_name).visibility=View.INVISIBLE;
        }
        findViewById<LinearLayout>(R.id.ll_name).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@LiveCreateActivity, LiveChoiceBokActivity::class.java)
                // Request code 512 is handled in onActivityResult, which reads "bookName" and
                // "bokId" from the result.
                startActivityForResult(intent, 512)
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        })
        findViewById<LinearLayout>(R.id.ll_createtime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Hides the soft keyboard before the picker opens so it does not cover the
                // bottom-anchored picker.
                UIUtils.hideKeyboardWithEt(findViewById<EditText>(R.id.et_title))
                pvTime!!.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        })
        // OnDelayClickListener routes clicks to onMultiClick. Checks run in order and stop at the
        // first failure: book and time (open course only), then a non-blank title, then an
        // uploaded cover.
        findViewById<Button>(R.id.btn_create).setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View) {
                //公开课校验
                if(myOpenCourseFlag){
                    if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_name).text.toString())) {
                        ToastHelper.toastMultiShortCenter("请选择教材")
                        return
                    }
                    if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_createtime).text.toString())) {
                        ToastHelper.toastMultiShortCenter("请选择开播时间")
                        return
                    }
                }

                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_title).getText().toString().trim())) {
                    ToastHelper.toastMultiShortCenter("标题不能为空")
                    return
                }
                // Checks the local cover path. uploadFileSuccess sets both cover fields together,
                // so a non-empty local path also means currentSealPath holds the value returned by
                // the upload.
                if (TextUtils.isEmpty(currentAbsoluteSealPath)) {
                    ToastHelper.toastMultiShortCenter("请上传封面")
                    return
                }


                //createLiveV2参数: 书本id, 封面, 简介, 开播时间, 标题, type(1公开课 2微分享)
                if(myOpenCourseFlag){
                    // Produces the time string sent to the server, for example "… 09:05:00".
                    // Validation already required a picked time, so currentDate is the picker's
                    // value, not the default set in initData.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    UIUtils.showDialog(mCommonLoadingDialogRoot)
                    // tempBookid and currentSealPath are both converted with toInt, so a missing
                    // or non-numeric value throws here instead of sending the request.
                    basePresent!!
                            .createLiveV2(tempBookid!!.toInt()
                                    , currentSealPath.toInt()
                                    , findViewById<EditText>(R.id.et_introduce).text.toString()
                                    , simpleDateFormat.format(currentDate)
                                    , findViewById<EditText>(R.id.et_title).getText().toString()
                                    , 1
                                    , object : IBaseViewT<Int> {
                                override fun onFinish() {
                                    super.onFinish()
                                }

                                override fun onsucess(obj: Int) {
                                    ToastHelper.toastMultiShortCenter("直播创建成功")
                                    // Waits 500 ms after the success toast, then dismisses the
                                    // loading dialog, opens LivePreOpenCourseActivity with the
                                    // returned id as "courseId", and finishes. The result is read
                                    // as a Number and passed on as a decimal string.
                                    val Handler = Handler()
                                    Handler.postDelayed({
                                        //加载动画结束
                                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                                        val intent = Intent(this@LiveCreateActivity, LivePreOpenCourseActivity::class.java)
                                        intent.putExtra("courseId", (obj as Number).toInt().toString())
                                        startActivity(intent)
                                        finish()
                                    }, 500)
                                }

                                override fun onfailed(msg: String) {
                                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                                    ToastHelper.toastMultiShortCenter(msg)
                                }
                            })
                }else{
                    //微分享创建     选择竖横屏
                    val mLiveScreenOrientationHelper = LiveScreenOrientationHelper()
                    // A micro-share sends no request until an orientation is chosen in the dialog.
                    // That orientation is then forwarded to the anchor screen as
                    // "screenOrientation".
                    mLiveScreenOrientationHelper.showPanDialog(this@LiveCreateActivity, object : LiveScreenOrientationHelper.Callback {
                        override fun screenOrientation(orientation: String) {
                            UIUtils.showDialog(mCommonLoadingDialogRoot)
                            // Micro-share request: book id 0, empty start time, type 2. The other
                            // arguments are the same as for an open course.
                            basePresent!!.createLiveV2(0
                                    , currentSealPath.toInt()
                                    , findViewById<EditText>(R.id.et_introduce).text.toString()
                                    , ""
                                    , findViewById<EditText>(R.id.et_title).getText().toString()
                                    , 2, object : IBaseViewT<Int> {
                                override fun onFinish() {
                                    super.onFinish()
                                }

                                override fun onsucess(obj: Int) {
                                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                                    ToastHelper.toastMultiShortCenter("直播创建成功")
                                    // The anchor screen gets the new room id, the title and cover
                                    // value, and the current user's id, name, avatar and
                                    // teacher/volunteer status, all read from UserInfoManager when
                                    // the request succeeds.
                                    val intent = Intent(this@LiveCreateActivity, AnchorActivity::class.java)
                                    intent.putExtra("roomId", (obj as Number).toInt().toString())
                                    intent.putExtra("roomTitle", findViewById<EditText>(R.id.et_title).getText().toString())
                                    intent.putExtra("roomCover", if(TextUtils.isEmpty(currentSealPath)) "" else currentSealPath)

                                    intent.putExtra("userId", UserInfoManager.getIns().getUserInfo().userId.toString()+"")
                                    intent.putExtra("userName", UserInfoManager.getIns().getUserInfo().nickName)
                                    intent.putExtra("userAvatar", UserInfoManager.getIns().getUserInfo().headPortrait)

                                    intent.putExtra("myOpenCourseFlag", myOpenCourseFlag)
                                    intent.putExtra("screenOrientation",orientation)
                                    intent.putExtra("teacherStatus", UserInfoManager.getIns().getUserInfo().teacherStatus)
                                    intent.putExtra("volunteerStatus", UserInfoManager.getIns().getUserInfo().volunteerStatus)
                                    startActivity(intent)
                                    finish()
                                }

                                override fun onfailed(msg: String) {
                                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                                    ToastHelper.toastMultiShortCenter(msg)
                                }
                            })
                        }
                    })
                }
            }
        })
        // The cover tips text and the cover image share one listener, which either picks a new
        // cover or previews the current one.
        findViewById<TextView>(R.id.tv_sealtips).setOnClickListener(chooseSeal)
        findViewById<RoundAngleImageView>(R.id.img_seal).setOnClickListener(chooseSeal)
        initTimePicker()
        // An open course can start with a preselected book from the intent. The book id is also
        // stored as the name view's tag, but only when both name and id are non-empty.
        if(myOpenCourseFlag){
            tempBookid = getIntent().getStringExtra("bokId")
            val tempBookName = getIntent().getStringExtra("bookName")
            if (!TextUtils.isEmpty(tempBookName) && !TextUtils.isEmpty(tempBookid)) {
                findViewById<TextView>(R.id.tv_name).text = tempBookName
                findViewById<TextView>(R.id.tv_name).tag = tempBookid
            }
        }

        // firstTimeShowRules is an instance field, so the micro-share rules dialog appears once
        // for each activity instance.
        if (!myOpenCourseFlag&&firstTimeShowRules) {
            firstTimeShowRules =false
            showWShareCreateRules()
        }
    }

    private fun initTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // End of the selectable range is six months from now. Calendar's lenient set rolls the
        // year over, so month index 8 plus 6 becomes index 2 of the next year.
        startDate.set(Calendar.MONTH, startDate.get(Calendar.MONTH) + 6) //半年后的今天时间点
        pvTime = TimePickerBuilder(this@LiveCreateActivity, OnTimeSelectListener { date, v2 ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            currentDate = date
            val startyear = calendar[Calendar.YEAR]
            // Builds the label from the deprecated Date getters. month is zero-based, so it gets
            // +1, and hours and minutes are padded by hand, so hour 9 and minute 5 show as
            // "09:05". Day-of-month and month are not padded.
            findViewById<TextView>(R.id.tv_createtime).text = (startyear.toString() + "年"
                    + (date.month + 1) + "月"
                    + date.date + "日 "
                    + (if (date.hours < 10) "0" + date.hours else date.hours) + ":"
                    + if (date.minutes < 10) "0" + date.minutes else date.minutes)
            Log.d("pvTime", "onTimeSelect" + date + date.year)
        })
                .setTitleText("选择时间")
                .setTimeSelectChangeListener(OnTimeSelectChangeListener { Log.i("pvTime", "onTimeSelectChanged") })
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .isDialog(false)
                .addOnCancelClickListener(View.OnClickListener { v ->
                    Log.i("pvTime", "onCancelClickListener")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                })
                .setRangDate(selectedDate, startDate)
                .build()
        // The dialog only exists in dialog mode. isDialog(false) was set above, so this block runs
        // only if the library still supplies one.
        val mDialog = pvTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun initData() {
        mPhotoHelper = PhotoHelper()

        // Mode comes from the intent and defaults to an open course when the extra is missing.
        myOpenCourseFlag = getIntent().getBooleanExtra("myOpenCourseFlag", true)
        mPersonalPresent = PersonalPresent(this)
        // Ties the personal presenter to this activity's lifecycle. The live presenter becomes
        // basePresent, which the create button uses.
        mPersonalPresent!!.setLifeCycleOwner(this)
        setBasePresent(LivePresent(this))
        currentDate = Date()
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        // The title stays the same in both modes. initView rewrites the tv_title view to match the
        // mode.
        return "创建公开课"
    }

    /**
     * Value returned by the cover upload, converted with toInt for createLiveV2 and passed as
     * "roomCover".
     */
    var currentSealPath = ""
    /**
     * Local path of the uploaded cover. Used for the preview image, for the preview screen, and as
     * the "cover uploaded" check.
     */
    var currentAbsoluteSealPath = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code 1028 comes back from the cover preview started by chooseSeal. It is matched
        // on resultCode, not requestCode, before the request-code branches below. An empty
        // kept-position list means the cover was removed, so both cover fields are cleared and the
        // default image is shown.
        if (resultCode == 1028) {
            data!!.getStringArrayListExtra("remainPathArr")
            val remainPathArrPos = data.getIntegerArrayListExtra("remainPathArrPos")
            if (remainPathArrPos.size == 0) {
                currentAbsoluteSealPath = ""
                currentSealPath = ""
                Glide.with(this)
                        .load("")
                        .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                        .into(findViewById<RoundAngleImageView>(R.id.img_seal))
            }
        }
        if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {
            if (null != data) {
                if (null != data.data) {
                    val selectedImage = data.data
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                    // Looks up the file path in the MediaStore DATA column. use closes the cursor,
                    // and a missing cursor, empty result or absent column ends the method early
                    // without an upload.
                    val cursor = this.contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
                    val picturePath = cursor?.use {
                        val columnIndex = it.getColumnIndex(filePathColumn[0])
                        if (it.moveToFirst() && columnIndex >= 0) it.getString(columnIndex) else null
                    } ?: return
                    Log.d("图片格式", "onActivityResult: $picturePath")
                    if (TextUtils.isEmpty(picturePath)) {
                        return
                    }
                    val aa = arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG")
                    // Takes the text after the last dot. If the path has no dot, lastIndexOf gives
                    // -1, the whole path becomes the suffix, and the format toast is shown.
                    // Matching is exact, so only the six listed spellings are accepted.
                    val suffix = picturePath.substring(picturePath.lastIndexOf(".") + 1, picturePath.length)
                    if (!aa.contains(suffix)) {
                        ToastHelper.toastMultiShortCenter(this@LiveCreateActivity.getString(R.string.intelliedu_str_photo_tips))
                    } else {
                        upLoadFile(picturePath)
                    }
                }
            }
        } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {
            if (resultCode == RESULT_CANCELED) {
                return
            }
            //从相机返回的数据
            try {
                // Reads the file the camera wrote to PhotoHelper's temporary URI. Any failure,
                // such as a missing URI, is only printed and no upload starts.
                val photopath = mPhotoHelper!!.tempuri!!.path
                upLoadFile(photopath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == 512) {
            if (data == null) return
            val bokname = data.getStringExtra("bookName")
            tempBookid = data.getStringExtra("bokId")
            // A result without a book name clears the label and sets the tag to "0". tempBookid
            // still takes whatever "bokId" held, and the empty label then blocks creation in
            // validation.
            if (TextUtils.isEmpty(bokname)) {
                findViewById<TextView>(R.id.tv_name).text = ""
                findViewById<TextView>(R.id.tv_name).tag = "0"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bokname
                findViewById<TextView>(R.id.tv_name).tag = tempBookid
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun upLoadFile(picturePath: String?) {
        // The loading dialog opened here is closed by onError, uploadFileSuccess or
        // uploadFileFailed.
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        BitmapUtils.compressPicFile(picturePath, object : BitmapUtils.CompressCallBack {
            override fun onStart(file: File?) {
                Log.d("CompressFile onStart", file!!.length().toString())
            }

            override fun onSuccess(file: File?) {
                Log.d("CompressFile success", file!!.length().toString())
                // Uploads the compressed file, with this activity as the IUploadFileBack that
                // receives the result.
                mPersonalPresent!!.upLoadFileV2(file, this@LiveCreateActivity)
            }

            override fun onError(e: Throwable?) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // The toast is posted to the UI thread because the compression callback may not
                // arrive on it. A null message falls back to a generic failure text.
                this@LiveCreateActivity.runOnUiThread(Runnable { ToastHelper.toastMultiShortCenter(e?.message ?: "封面上传失败") })
            }
        })
    }

    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {
        // msg holds the upload's returned value, not a message. It and the local path must be
        // non-null, or the force-unwraps throw.
        currentSealPath = msg!!
        currentAbsoluteSealPath = absolutePath!!
        ToastHelper.toastMultiShortCenter("封面上传成功")
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        Glide.with(this@LiveCreateActivity)
                .load(absolutePath)
                .fallback(R.mipmap.icon_gorecommend_updseal)
                .error(R.mipmap.icon_gorecommend_updseal)
                .into(findViewById<RoundAngleImageView>(R.id.img_seal))
    }

    override fun uploadFileFailed(msg: String?) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg!!)
    }

    /**
     * With no cover uploaded it opens PhotoHelper's source chooser. Otherwise it opens
     * SealDisplayActivity with the one path and kept position [1], and the 1028 result comes back
     * to onActivityResult.
     */
    private val chooseSeal = object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (TextUtils.isEmpty(currentAbsoluteSealPath)) {
                mPhotoHelper!!.showPanDialog(this@LiveCreateActivity)
            } else {
                val sealintent = Intent(this@LiveCreateActivity, SealDisplayActivity::class.java)
                val temImgArray = ArrayList<String?>()
                val temImgArrayInt = ArrayList<Int>()
                temImgArray.add(currentAbsoluteSealPath)
                temImgArrayInt.add(1)
                sealintent.putStringArrayListExtra("imgPathArr", temImgArray) //显示的图片list 只读
                sealintent.putIntegerArrayListExtra("remainPathArrPos", temImgArrayInt) //保留的图片地址 可删除所以返回
                startActivityForResult(sealintent, 1028)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //清理缓存
        BitmapUtils.cleanBitmapCache()
    }

    override fun getPageId(): String? {
        // Page id depends on the mode: "3.1.2" for an open course, "3.1.3" for a micro-share.
        return if (myOpenCourseFlag) "3.1.2" else "3.1.3"
    }

    var rulesDialog: CommonTipsDialog? = null
    var firstTimeShowRules=true
    private fun showWShareCreateRules() {
        //显示规则
        if (rulesDialog == null) {
            // Created lazily and reused, and only shown when not already visible, so repeated
            // calls do not stack dialogs.
            rulesDialog = CommonTipsDialog(this)
        }
        if (!rulesDialog!!.isShowing) {
            val dialog = rulesDialog!!.showTips().setSize(0.77f)
            dialog.setTitle("微分享直播规则")
                    .setLeftButtonTextColor(resources.getColor(R.color.common_color_btn_login))//设置左按钮颜色
                    .setTitleVisiable(true) //设置标题是否显示
                    .setContentVisiable(true) //设置内容是否显示
                    .setTipsContent("1.每位实名用户每日可开2次微分享;\n" +
                            "2.小于1分钟,超过45分钟的微分享系统将无法生成录播视频。") //设置内容
                    .setContentTextStyle(0) //内容字体样式
                    .setCanceledOnTouchOutside_(false)
                    .setLeftButtonVisiable(View.GONE) //隐藏左按钮
                    .setRightButtonText("我已知晓") //设置右按钮文字
                    .setTipsContentTextAlign(3)
            // Only the right button is shown, and it dismisses the dialog. Taps outside are
            // ignored, so the user must acknowledge the rules.
            rulesDialog!!.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onRightClick() {
                    UIUtils.dissMissDialog(rulesDialog)
                }

                override fun onLeftClick() {
                }
            })
        }
    }
}
