/*
 * Activity form for creating a micro-share room from a title, an introduction, an optional cover
 * image and a book choice that is hidden by default. Picking a cover starts in chooseSeal, which
 * opens the gallery or camera. The result comes back through onActivityResult, then upLoadFile
 * compresses the image and hands it to PersonalPresent, and uploadFileSuccess stores both cover
 * paths and shows the image. Once a cover is set, tapping it opens a preview instead, and an empty
 * result from that preview clears the cover. The create button is handled by CreateClickListener
 * and OrientationCallback, which read mLivePresent, myOpenCourseFlag and currentSealPath from this
 * activity.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.priderex.common.Utils.UIUtils
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.uihelper.PhotoHelper
import com.priderex.intelligence_education.utils.BitmapUtils
import com.priderex.intelligence_education.utils.ToastHelper
import kotlinx.android.synthetic.main.activity_livecreate.*
import java.io.File
import java.util.Calendar
import java.util.Date

class LiveCreateWShareActivity:BaseActivity(), PersonalContract.IPersonalView, PersonalContract.IUploadFileBack{
    /**
     * Upload results arrive through uploadFileSuccess and uploadFileFailed, so these general view
     * callbacks do nothing.
     */
    override fun onsucess(obj: Any) {
    }
    public override fun onfailed(msg: String) {

    }


    override fun getLayoutId(): Int {
      return R.layout.activity_livecreate
    }



    /**
     * Public so that OrientationCallback can start room creation through it; it is assigned in
     * initData.
     */
    var mLivePresent:LiveContact.ILivePresent? = null
    private var mPersonalPresent: PersonalContract.IPersonalPresent? = null
    private var mPhotoHelper: PhotoHelper? = null
    /**
     * Defaults to true. initData overwrites it from the intent extra with the same default, and
     * OrientationCallback forwards it to the next screen.
     */
    var myOpenCourseFlag = true
    private var currentDate: Date? = null
    /**
     * Path string returned by the upload and sent as the room cover by OrientationCallback; empty
     * means no cover.
     */
    var currentSealPath: String = ""
    /**
     * Local path of the uploaded image. A non-empty value makes chooseSeal open the preview
     * instead of the picker.
     */
    var currentAbsoluteSealPath: String = ""
    override fun initView() {
        if (mCommonLoadingDialogRoot != null) {
            mCommonLoadingDialogRoot!!.setCanceledOnTouchOutside(false)
        }

        findViewById<TextView>(R.id.tv_title).text = "创建微分享"
        btn_create.text = "创建微分享"
        // Both rows start hidden, although their click handlers and the time picker are still set
        // up.
        ll_createtime.visibility = View.GONE
        ll_name.visibility = View.GONE

        ll_name.setOnClickListener {
            var intent = Intent(this, LiveChoiceBokActivity::class.java)
            startActivityForResult(intent, 512)
        }


        ll_createtime.setOnClickListener {
            pvTime!!.show()
        }

        btn_create.setOnClickListener(CreateClickListener(this))


        tv_sealtips.setOnClickListener(chooseSeal)
        img_seal.setOnClickListener(chooseSeal)
        initTimePicker()

        // When the caller passes both a book id and a name, they prefill the book row. The tag of
        // tv_name holds the id and its text holds the name, the same pair that request 512 sets in
        // onActivityResult.
        if (myOpenCourseFlag) {
            val tempBookid: String? = intent.getStringExtra("bookId")
            val tempBookName: String? = intent.getStringExtra("bookName")


            if (!TextUtils.isEmpty(tempBookName) && !TextUtils.isEmpty(tempBookid)) {
                tv_name.text = tempBookName
                tv_name.tag = tempBookid
            }
        }
    }

    /**
     * With no cover yet, this opens the PhotoHelper source dialog; mPhotoHelper is assigned only
     * in initData. Otherwise it opens SealDisplayActivity with the single cover path, the position
     * list [1] and request 1028.
     */
    private val chooseSeal = View.OnClickListener {
        if (TextUtils.isEmpty(currentAbsoluteSealPath)) {
            mPhotoHelper!!.showPanDialog(this@LiveCreateWShareActivity)
        } else {
            var intent = Intent(this@LiveCreateWShareActivity, SealDisplayActivity::class.java)
            var temImgArray: ArrayList<String> = ArrayList()
            var temImgArrayInt: ArrayList<Int> = ArrayList()
            temImgArray.add(currentAbsoluteSealPath)
            temImgArrayInt.add(1)
            intent.putStringArrayListExtra("imgPathArr", temImgArray)
            intent.putIntegerArrayListExtra("remainPathArrPos", temImgArrayInt)
            this@LiveCreateWShareActivity.startActivityForResult(intent, 1028)
        }
    }

    private var pvTime: TimePickerView? = null
    /**
     * Builds a picker that shows year, month, day, hour and minute but no seconds, limited to
     * times from now onward. A selection stores the date and writes it as year年month月day日 HH:mm.
     * Date.month counts from 0, hence the +1, and hours or minutes under 10 get a leading zero, so
     * 9 and 5 show as 09:05.
     */
    private fun initTimePicker() {
        pvTime = TimePickerBuilder(this@LiveCreateWShareActivity, OnTimeSelectListener { date, v ->
            Calendar.getInstance().let {
                it.setTime(date)
                currentDate = date
                var mYear = it.get(Calendar.YEAR).toString()
                tv_createtime.text = mYear + "年" + (date!!.month + 1).toString() + "月" + (date.date).toString() + "日" + " " + (if (date.hours < 10) "0" + date.hours else date.hours) + ":" + (if (date.minutes < 10) "0" + date.minutes else date.minutes)
                Log.d("pvTime", "onTimeSelect" + date + date.year)
            }
        }).setTitleText("选择时间").setTimeSelectChangeListener(TimeChangeLogger).
                setType(booleanArrayOf(true, true, true, true, true, false)).isDialog(false)
                .addOnCancelClickListener(CancelClickLogger).setRangDate(Calendar.getInstance(), null)
                .build()


        // The full-width bottom layout, the slide animation and the light dim apply only when the
        // picker returns a dialog.
        val mDialog: Dialog? = pvTime!!.getDialog()
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)

            params.leftMargin = 0
            params.rightMargin = 0
            pvTime!!.getDialogContainerLayout().layoutParams = params

            val dialogWindow: Window? = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }


    override fun initData() {
        mPhotoHelper = PhotoHelper()
        myOpenCourseFlag = intent.getBooleanExtra("myOpenCourseFlag", true)

        mPersonalPresent = PersonalPresent(this)
        mLivePresent = LivePresent(null)
        currentDate = Date()
    }


    public override fun hasTitle(): Boolean {
        return true
    }

    public override fun getTitleStr(): String {
        return "创建公开课"
    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            // A 1028 result with no remaining positions means the cover was removed in the
            // preview. Both paths are cleared, the tip shows again and img_seal is loaded with an
            // empty source.
            1028 -> {
                val remainPathArr = data!!.getStringArrayListExtra("remainPathArr")

                val remainPathArrPos = data.getIntegerArrayListExtra("remainPathArrPos")


                if (remainPathArrPos.size == 0) {
                    currentAbsoluteSealPath = ""
                    currentSealPath = ""

                    tv_sealtips.visibility = View.VISIBLE
                    Glide.with(this).load("").into(img_seal)

                }


            }
        }

        if (requestCode === PhotoHelper.PHOTO_PICKED_WITH_DATA) {
            if (data != null) {
                if (data.data != null) {
                    val uri: Uri = data.data!!
                    val filePathColumn: Array<String> = arrayOf(MediaStore.Images.Media.DATA)
                    // Resolves the picked content Uri to a file path through the MediaStore DATA
                    // column, and use closes the cursor. A null cursor, a missing column or an
                    // empty row gives an empty path, which ends handling here.
                    var cursor: Cursor? = contentResolver.query(uri, filePathColumn, null, null, null)
                    val picturePath: String = cursor?.use {
                        val columnIndex: Int = it.getColumnIndex(filePathColumn[0])
                        if (columnIndex >= 0 && it.moveToFirst()) it.getString(columnIndex) else null
                    } ?: ""
                    Log.d("图片格式", "onActivityResult: " + picturePath)
                    if (TextUtils.isEmpty(picturePath)) {
                        return
                    }

                    val ss = arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG")
                    // Takes the text after the last dot and matches it case-sensitively, so
                    // "a.JPG" passes while "a.webp" and "a.Jpg" get the tip toast. A path with no
                    // dot is compared as a whole, because lastIndexOf returns -1.
                    val endsWith = picturePath.substring(picturePath.lastIndexOf(".") + 1, picturePath.length)
                    if (!ss.contains(endsWith)) {
                        var string: String = getString(R.string.intelliedu_str_photo_tips)
                        ToastHelper.toastMultiShortCenter(string)
                    } else {
                        upLoadFile(picturePath) //上传

                    }
                }
            }
        } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {
            // The camera writes its capture to the PhotoHelper tempuri, so that path is uploaded
            // directly unless the user cancelled.
            if (resultCode == RESULT_CANCELED) {
                return
            }

            var photopath: String? = null
            photopath = mPhotoHelper!!.tempuri!!.path
            upLoadFile(photopath)
        } else if (requestCode == 512) {
            if (data == null) {
                return
            }
            val bokname: String? = data.getStringExtra("bokname")
            val bokid: String? = data.getStringExtra("bokid")
            // An empty book name from the chooser clears both the text and the id tag.
            if (TextUtils.isEmpty(bokname)) {
                tv_name.text = ""
                tv_name.tag = ""
            } else {
                tv_name.text = bokname
                tv_name.tag = bokid
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Shows the loading dialog, compresses the image, and on success uploads the compressed file
     * with this activity as the IUploadFileBack. The dialog is dismissed in uploadFileSuccess, in
     * uploadFileFailed or on a compression error. A compression error is posted through
     * runOnUiThread so that its toast runs on the UI thread.
     */
    private fun upLoadFile(filePath: String?) {
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        BitmapUtils.compressPicFile(filePath, object : BitmapUtils.CompressCallBack {
            override fun onStart(file: File?) {
                Log.d("CompressFile onStart", file!!.length().toString())
            }

            override fun onSuccess(file: File?) {
                Log.d("CompressFile success", file!!.length().toString())
                mPersonalPresent!!.upLoadFile(file, this@LiveCreateWShareActivity)
            }

            override fun onError(e: Throwable?) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                var errorToast: ErrorToastRunnable = ErrorToastRunnable(e)
                this@LiveCreateWShareActivity.runOnUiThread(errorToast)
            }
        })
    }


    /**
     * msg becomes the cover path sent at room creation, and absolutePath becomes the local path
     * used for display and preview; both must be non-null here. The tip hides and Glide shows the
     * image, falling back to the default upload icon on a null source or a failed load.
     */
    public override fun uploadFileSuccess(msg: String?, absolutePath: String?) {
        currentSealPath = msg!!

        currentAbsoluteSealPath = absolutePath!!

        ToastHelper.toastMultiShortCenter("封面上传成功")
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

        tv_sealtips.visibility = View.GONE
        Glide.with(this).load(absolutePath).
                fallback(R.mipmap.icon_gorecommend_updseal).error(R.mipmap.icon_gorecommend_updseal).into(img_seal)
    }

    public override fun uploadFileFailed(msg: String?) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg!!)
    }


    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the BitmapUtils cache when this screen is destroyed.
        BitmapUtils.cleanBitmapCache()
    }
}
