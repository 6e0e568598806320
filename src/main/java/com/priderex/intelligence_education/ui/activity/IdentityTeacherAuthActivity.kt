/*
 * Runs a teacher-verification form: the user fills two image slots (the first required, the second
 * optional) by picking or shooting a photo, and types a certificate number. Each picked photo is
 * uploaded through PersonalPresent, and the returned id and local path are then forwarded to
 * IdentityTeacherAuthSecondStepsActivity. currentPhoto carries the target slot from the tap that
 * opens the picker through to the upload callback. If the activity is launched with a logId extra,
 * the identity presenter loads the saved record and renderPage fills both slots and the number
 * from it. A tap on a filled slot opens SealDisplayActivity instead, and an empty position list
 * coming back clears that slot.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.SealDisplayActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IdentityContact
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.IdentityPresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.utils.BitmapUtils
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.LogTeacherBean
import kotlinx.android.synthetic.main.activity_identityteacherauth.*

import java.io.File

class IdentityTeacherAuthActivity : Base2BasePresentActivity<IdentityContact.IdentityPresent>(), PersonalContract.IPersonalView, PersonalContract.IUploadFileBack{

    /**
     * Created in initData. It supplies the pick-or-camera dialog and, for camera shots, the
     * temporary uri the photo is written to.
     */
    var photoHelper: PhotoHelper? = null
    /**
     * Holds the slot a pending pick or upload targets: 1 for the first image, 2 for the second, 0
     * for none. It is set before the dialog opens, read by uploadFileSuccess, and reset to 0 after
     * success or failure.
     */
    var currentPhoto = 0
    /**
     * A non-empty id marks the first slot as filled: a tap then previews instead of picking, and
     * commit requires it. The Local field holds the file path or URL that is shown and previewed.
     */
    private var currentFirstImgId: String? = null
    private var currentFirstImgLocal: String? = null
    /**
     * These fields mirror the first slot for the optional second image; commit sends an empty
     * string for either one when it is unset.
     */
    private var currentSecondImgId: String? = null
    private var currentSecondImgLocal: String? = null

    /**
     * Nulls all four slot fields, so both slots can be picked again and commit fails its first
     * check until a new upload. mLogId and mLogTeacherBean are left as they are, so a loaded
     * record's logId and details still go forward.
     */
    private fun renderPageClear() {
        et_no.setText("")
        img_placeholder.setImageResource(R.mipmap.icon_teacher_auth_placeholder)
        img_placeholder1.setImageResource(R.mipmap.icon_teacher_auth_placeholder1)
        currentFirstImgId = null
        currentFirstImgLocal = null
        currentSecondImgId = null
        currentSecondImgLocal = null
    }
    override fun initView() {
        // Rejects emoji and caps the certificate number at 20 characters.
        et_no.filters = arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(20))
        // Formats the label with the int extra aicMoney, which falls back to 0 when the launching
        // intent omits it.
        tv_lable_first_.text = String.format(resources.getString(R.string.intelliedu_str_identityaic),
            intent.getIntExtra("aicMoney", 0)
        )
        findViewById<TextView>(R.id.tv_complete).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_complete).textSize = 14f
        findViewById<TextView>(R.id.tv_complete).setTextColor(resources.getColor(R.color.common_color_006DED))
        findViewById<TextView>(R.id.tv_complete).text = "清空内容"
        findViewById<TextView>(R.id.tv_complete).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<TextView>(R.id.tv_complete).setOnClickListener {
            renderPageClear()
        }
        // Tapping outside cannot close the loading dialog; only the upload or detail-request
        // callbacks dismiss it.
        mCommonLoadingDialogRoot!!.setCanceledOnTouchOutside(false)
        img_placeholder.setOnClickListener {
            //避免重新选择
            if (TextUtils.isEmpty(currentFirstImgId)){
                currentPhoto = 1
                photoHelper!!.showPanDialog(this)
            } else {
                val intent = Intent(this, SealDisplayActivity::class.java)
                val temImgArray: ArrayList<String> = ArrayList<String>()
                val temImgArrayInt: ArrayList<Int> = ArrayList<Int>()
                temImgArray.add(currentFirstImgLocal!!)
                temImgArrayInt.add(1)
                intent.putStringArrayListExtra("imgPathArr", temImgArray)
                intent.putIntegerArrayListExtra("remainPathArrPos", temImgArrayInt)
                startActivityForResult(intent, 1028)
            }

        }
        img_placeholder1.setOnClickListener {
            //避免重新选择
            if (TextUtils.isEmpty(currentSecondImgId)){
                currentPhoto = 2
                photoHelper!!.showPanDialog(this)
            } else {
                val intent = Intent(this, SealDisplayActivity::class.java)
                val temImgArray: ArrayList<String> = ArrayList<String>()
                val temImgArrayInt: ArrayList<Int> = ArrayList<Int>()
                temImgArray.add(currentSecondImgLocal!!)
                temImgArrayInt.add(2)

                intent.putStringArrayListExtra("imgPathArr", temImgArray)
                intent.putIntegerArrayListExtra("remainPathArrPos", temImgArrayInt)
                startActivityForResult(intent, 1029)
            }

        }

        // The checks run in order: first-image id, then number. The first one that fails shows a
        // toast and stops, so a user with neither sees only the image prompt.
        img_commit.setOnClickListener {
            val intent =  Intent(this, IdentityTeacherAuthSecondStepsActivity::class.java)
            if (TextUtils.isEmpty(currentFirstImgId)){
                ToastHelper.toastMultiShortCenter("请上传教师资格证件照")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(et_no.text.toString())){
                ToastHelper.toastMultiShortCenter("请填写教师资格证编号")
                return@setOnClickListener
            }
            intent.putExtra("currentFirstImgId", currentFirstImgId)

            // When editing a loaded record, the logId goes forward, plus the saved area, category,
            // major, school and introduction once the detail request has succeeded. Without a
            // logId, an empty string is sent.
            if (!TextUtils.isEmpty(mLogId)){
                intent.putExtra(
                    "logId",
                    mLogId
                )
                if (mLogTeacherBean != null) {
                intent.putExtra(
                    "areaCode",
                    mLogTeacherBean!!.areaCode
                )
                intent.putExtra(
                    "area",
                    mLogTeacherBean!!.area
                )
                intent.putExtra(
                    "category",
                    mLogTeacherBean!!.category
                )
                intent.putExtra(
                    "major",
                    mLogTeacherBean!!.major
                )
                intent.putExtra(
                    "schoolName",
                    mLogTeacherBean!!.schoolName
                )
                intent.putExtra(
                    "introduce",
                    mLogTeacherBean!!.introduce
                )
                }
            } else {
                intent.putExtra(
                    "logId",
                    ""
                )
            }


            intent.putExtra("currentFirstImgUrl", currentFirstImgLocal)
            intent.putExtra("currentFirstImgIdNo", et_no.text.toString())
            // Neither second-slot extra is ever null: each is replaced by an empty string when
            // unset, so the second slot can be missing.
            intent.putExtra("currentSecondImgId", if (TextUtils.isEmpty(currentSecondImgId)) "" else currentSecondImgId)
            intent.putExtra("currentSecondImgUrl", if (!TextUtils.isEmpty(currentSecondImgLocal)) currentSecondImgLocal else "")
            startActivity(intent)

            IdentityTeacherAuthSecondStepsActivity.firstActivity = this

        }

        // With a logId extra, the code keeps it, shows loading and requests the record. Both
        // callbacks dismiss the dialog; on failure the form simply stays empty. basePresent must
        // already be set by initData here, or the !! throws.
        if (!TextUtils.isEmpty(intent.getStringExtra("logId"))){
            mLogId = intent.getStringExtra("logId")
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            basePresent!!.logTeacherDetail(mLogId!!, object : IBaseViewT<LogTeacherBean> {
                override fun onsucess(t: LogTeacherBean) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    //渲染页面
                    renderPage(t)
                }

                override fun onfailed(msg: String) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

                }

            })

        }
    }
    /**
     * The last record loaded by the detail request; it stays null until that succeeds, and commit
     * copies its fields only when it is set.
     */
    private var mLogTeacherBean : LogTeacherBean? = null

    private var mLogId : String? = null
    /**
     * Glide loads the saved images only for non-empty URLs. The slot fields then map null or empty
     * values to an empty string, so a record without a second image leaves that slot pickable,
     * while a saved id makes the slot count as filled.
     */
    private fun renderPage(t: LogTeacherBean) {
        mLogTeacherBean = t

        if (!TextUtils.isEmpty(t.teacherCardImageUrl)){
            Glide.with(this)
                .load(t.teacherCardImageUrl)
                .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .into(img_placeholder)
        }
        if (!TextUtils.isEmpty(t.jobCardImageUrl)){
            Glide.with(this)
                .load(t.jobCardImageUrl)
                .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .into(img_placeholder1)
        }
        et_no.setText(t.teacherCardNo)

        currentFirstImgId = if (TextUtils.isEmpty(t.teacherCardImageId)) "" else t.teacherCardImageId

        currentFirstImgLocal = if (TextUtils.isEmpty(t.teacherCardImageUrl)) "" else t.teacherCardImageUrl
        currentSecondImgId = if (TextUtils.isEmpty(t.jobCardImageId)) "" else t.jobCardImageId
        currentSecondImgLocal = if (!TextUtils.isEmpty(t.jobCardImageUrl)) t.jobCardImageUrl else ""
    }

    /**
     * basePresent serves the record lookup, and mPersonalPresent serves uploads, tied to this
     * activity's lifecycle. initView's logId branch depends on both being created here.
     */
    override fun initData() {
        basePresent = IdentityPresent(this)
        mPersonalPresent =  PersonalPresent(this)

        mPersonalPresent!!.setLifeCycleOwner(this)

        photoHelper = PhotoHelper()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_identityteacherauth
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "教师认证"
    }

    override fun getPageId(): String {
        return "1.1.1"
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    /**
     * First it redraws both slots from their stored paths. Then it handles the preview returns
     * (1028/1029), and finally the gallery or camera results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (!TextUtils.isEmpty(currentSecondImgLocal)) {
            Glide.with(this)
                .load(currentSecondImgLocal)
                .error(R.mipmap.icon_teacher_auth_placeholder)
                .fallback(R.mipmap.icon_teacher_auth_placeholder)
                .placeholder(R.mipmap.icon_teacher_auth_placeholder)
                .into(img_placeholder1)
        }

        if (!TextUtils.isEmpty(currentFirstImgLocal)) {
            Glide.with(this)
                .load(currentFirstImgLocal)
                .error(R.mipmap.icon_teacher_auth_placeholder)
                .fallback(R.mipmap.icon_teacher_auth_placeholder)
                .placeholder(R.mipmap.icon_teacher_auth_placeholder)
                .into(img_placeholder)
        }

        if (requestCode == 1028) {
            val remainPathArr: ArrayList<String>? = data!!.getStringArrayListExtra("remainPathArr")
            val remainPathArrPos: ArrayList<Int>? = data!!.getIntegerArrayListExtra("remainPathArrPos")
            // Example: the preview opened with positions [1]. An empty returned list means the
            // image was removed, so the id and path are cleared and Glide, loading "", shows the
            // placeholder. A non-empty list leaves the slot as it was.
            if (remainPathArrPos!!.size == 0) {
                currentFirstImgLocal = null
                currentFirstImgId = null
                Glide.with(this)
                    .load("")
                    .error(R.mipmap.icon_teacher_auth_placeholder)
                    .fallback(R.mipmap.icon_teacher_auth_placeholder)
                    .placeholder(R.mipmap.icon_teacher_auth_placeholder)
                    .into(img_placeholder)

                if (!TextUtils.isEmpty(currentSecondImgLocal)) {
                    Glide.with(this)
                        .load(currentSecondImgLocal)
                        .error(R.mipmap.icon_teacher_auth_placeholder)
                        .fallback(R.mipmap.icon_teacher_auth_placeholder)
                        .placeholder(R.mipmap.icon_teacher_auth_placeholder)
                        .into(img_placeholder1)
                }
            }
        } else if (requestCode == 1029) {
            val remainPathArr: ArrayList<String>? = data!!.getStringArrayListExtra("remainPathArr")
            val remainPathArrPos: ArrayList<Int>? = data!!.getIntegerArrayListExtra("remainPathArrPos")
            if (remainPathArrPos!!.size == 0) {
                currentSecondImgLocal = null
                currentSecondImgId = null
                Glide.with(this)
                    .load("")
                    .error(R.mipmap.icon_teacher_auth_placeholder1)
                    .fallback(R.mipmap.icon_teacher_auth_placeholder1)
                    .placeholder(R.mipmap.icon_teacher_auth_placeholder1)
                    .into(img_placeholder1)

                if (!TextUtils.isEmpty(currentFirstImgLocal)) {
                    Glide.with(this)
                        .load(currentFirstImgLocal)
                        .error(R.mipmap.icon_teacher_auth_placeholder)
                        .fallback(R.mipmap.icon_teacher_auth_placeholder)
                        .placeholder(R.mipmap.icon_teacher_auth_placeholder)
                        .into(img_placeholder)
                }
            }
        }

        // The gallery uri is resolved to a file path through the MediaStore DATA column. A null
        // cursor or a missing column gives index -1, which yields a null path and an early return.
        if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {
            if (data != null && data!!.data != null) {
                val selectedImage: Uri = data.data!!
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                val cursor: Cursor? = contentResolver
                    .query(selectedImage, filePathColumn, null, null, null)
                val columnIndex: Int = cursor?.getColumnIndex(filePathColumn[0]) ?: -1
                val picturePath = if (columnIndex >= 0 && cursor!!.moveToFirst()) cursor.getString(columnIndex) else null
                cursor?.close()
                Log.d("图片格式", "onActivityResult: $picturePath")
                if (TextUtils.isEmpty(picturePath)){
                    return
                }

                // The extension is the text after the last '.'. For "/x/a.Jpg" that is "Jpg",
                // which is not in the list, so a toast is shown. A path with no dot gives
                // lastIndexOf -1, so the whole path is compared and rejected.
                val types: Array<String> = arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG")

                val type: String = picturePath!!.substring(
                    picturePath!!.lastIndexOf(
                        "."
                    ) + 1, picturePath!!.length
                )
                if (!types.contains(type)) {
                    ToastHelper.toastMultiShortCenter(resources.getString(R.string.intelliedu_str_photo_tips))
                } else {
                    upLoadFile(picturePath)
                }
            }
        } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {
            // A cancelled shot ends here. Otherwise the file written to photoHelper's temporary
            // uri is uploaded from that uri's path.
            if (resultCode == RESULT_CANCELED) { //取消拍照
                return
            }
            val tempuri: Uri = photoHelper!!.tempuri!!
            val photopath = tempuri.path
            upLoadFile(photopath!!)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun adaptImg(
        remainPathArr: java.util.ArrayList<String>?,
        remainPathArrPos: java.util.ArrayList<Int>?
    ) {

    }

    /**
     * Only an existing file is uploaded; this activity is passed as the callback for
     * uploadFileSuccess and uploadFileFailed. For a missing file nothing happens and currentPhoto
     * keeps its value.
     */
    private fun upLoadFile(getdata: String) {
        val iconFile = File(getdata)
        if (iconFile.exists()) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            mPersonalPresent!!.upLoadFileV2(iconFile,this)

        }
    }

    /**
     * 上传文件成功返回的结果
     */
    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {
        // msg becomes the slot's id and absolutePath its local path. The bitmap is decoded down to
        // the view's size and set directly, and the other slot is reloaded through Glide from its
        // stored path.
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        if (currentPhoto == 1) {
            currentFirstImgId = msg
            currentFirstImgLocal = absolutePath
            val file = File(absolutePath)
            val drawable = BitmapUtils.decodeBitmapByFile(file, img_placeholder.width, img_placeholder.height)
            img_placeholder.setImageBitmap(drawable)
            if (!TextUtils.isEmpty(currentSecondImgLocal)) {
                Glide.with(this)
                    .load(currentSecondImgLocal)
                    .error(R.mipmap.icon_teacher_auth_placeholder)
                    .fallback(R.mipmap.icon_teacher_auth_placeholder)
                    .placeholder(R.mipmap.icon_teacher_auth_placeholder)
                    .into(img_placeholder1)
            }
        }
        if (currentPhoto == 2) {
            currentSecondImgId = msg
            currentSecondImgLocal = absolutePath
            val file = File(absolutePath)
            val drawable = BitmapUtils.decodeBitmapByFile(file, img_placeholder.width, img_placeholder.height)
            img_placeholder1.setImageBitmap(drawable)
            if (!TextUtils.isEmpty(currentFirstImgLocal)) {
                Glide.with(this)
                    .load(currentFirstImgLocal)
                    .error(R.mipmap.icon_teacher_auth_placeholder)
                    .fallback(R.mipmap.icon_teacher_auth_placeholder)
                    .placeholder(R.mipmap.icon_teacher_auth_placeholder)
                    .into(img_placeholder)
            }
        }
        // Clearing the target means a later callback cannot write into a slot the user did not
        // pick for.
        currentPhoto = 0

    }

    /**
     * 上传文件失败
     */
    override fun uploadFileFailed(msg: String?) {
        // Clears the pending slot, shows the failure text (msg must be non-null for the !!) and
        // dismisses the loading dialog.
        currentPhoto = 0
        ToastHelper.toastMultiShortCenter(msg!!)
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
    }

    override fun onsucess(obj: Any) {

    }

    override fun onfailed(msg: String) {

    }

    /**
     * Created in initData and used here only for file uploads.
     */
    private var mPersonalPresent : PersonalContract.IPersonalPresent?= null


    /**
     * Naming the supertype is how Kotlin chooses IPersonalView's implementation when more than one
     * inherited supertype supplies onAccountFrozen.
     */
    override fun onAccountFrozen() {
        super<PersonalContract.IPersonalView>.onAccountFrozen()
    }
}
