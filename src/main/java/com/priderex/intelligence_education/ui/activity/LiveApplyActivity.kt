/*
 * Runs the screen for applying for a live room, where the user types a room name and sets a cover
 * image before submitting both. A cover comes from the gallery or the camera, goes through
 * cropping and compression, and is then uploaded through the personal presenter. The upload result
 * fills two shared fields: the returned path, which is later submitted, and the local absolute
 * path, which is used for preview. Those fields drive the create button state, the cover-click
 * behaviour and the reset after deletion. The presenter and photo helper are dereferenced with !!,
 * so initData must have run before any listener or result callback fires.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.priderex.common.Utils.FileUtilCorp
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.SealDisplayActivity
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.utils.BitmapUtils
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.intelligence_education.utils.ToastHelper
import java.io.File
import java.util.TreeMap

/**
 * The live presenter is the base presenter and handles the create request, while the personal
 * presenter reports uploads back through IUploadFileBack on this same activity.
 */
class LiveApplyActivity : Base2BasePresentActivity<LiveContact.ILivePresent>(),
    PersonalContract.IPersonalView, PersonalContract.IUploadFileBack {
    override fun getLayoutId(): Int {
        return R.layout.activity_live_apply
    }

    override fun initView() {
        // Besides excluding emoji, LengthFilter(15) caps the room name at 15 characters.
        findViewById<EditText>(R.id.et_live_room_name).filters =
            arrayOf(
                EmojiExcludeFilter(),
                InputFilter.LengthFilter(15)
            )//限制输入的emoji
        findViewById<EditText>(R.id.et_live_room_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enabling checks currentSealPath, the uploaded path, whereas the click handler
                // below checks currentAbsoluteSealPath; both are set and cleared together.
                findViewById<Button>(R.id.btn_create).isEnabled = !TextUtils.isEmpty(s) && !TextUtils.isEmpty(currentSealPath) //直播间名字,和封面全有才可以
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        findViewById<RelativeLayout>(R.id.rl_live_cover).setOnClickListener(chooseSeal)
        findViewById<Button>(R.id.btn_create).setOnClickListener {

            var et_live_room_name = findViewById<EditText>(R.id.et_live_room_name)

            // The name and the cover are checked again at submit time, so an empty field never
            // reaches the request even if the button is enabled.
            if (TextUtils.isEmpty(
                    et_live_room_name.text.toString()
                )){//先判空
                ToastHelper.toastMultiShortCenter("直播间名字不能为空")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(
                    this.currentAbsoluteSealPath
                )){//再判空封面
                ToastHelper.toastMultiShortCenter("请上传封面")
                return@setOnClickListener
            }

            // Every path after this point ends in finishLoading, in either onsucess or onfailed.
            showLoading(false, false)

            // The uploaded path, not the local file path, is sent as liveImageUrl; TreeMap keeps
            // the keys sorted by name.
            val params = TreeMap<String, String>().apply {
                put("liveImageUrl", this@LiveApplyActivity.currentSealPath)
                put("liveRoomName", et_live_room_name.text.toString())
            }

            // basePresent is assigned in initData, and this !! throws if that has not happened.
            basePresent!!.liveCreateLiveV3(params,object : IBaseViewT<Any>{
                override fun onsucess(obj: Any) {
                    finishLoading()
                    var dialog = CommonTipsDialog(this@LiveApplyActivity)

                    dialog.showTips()
                            .setTitle("提示")
                            .setTipsContent("提交成功")
                            .setLeftButtonVisiable(View.GONE)
                            .setRightButtonVisiable(View.VISIBLE)
                            .setRightButtonText("确定")
                            .setOnClickListener(object :
                                CommonTipsDialog.TipsClickListener {
                                override  fun onLeftClick() {

                                }

                                // The left button is hidden, so confirming is the only way out,
                                // and it closes the dialog and then the activity.
                                override  fun onRightClick() {
                                    if (dialog != null && dialog!!.isShowing){
                                        dialog!!.dismiss()
                                    }
                                    finish()
                                }

                            })

                }

                // On failure the activity stays open with its inputs intact, so the user can
                // retry.
                override fun onfailed(msg: String) {
                    finishLoading()
                    toast(msg)
                }

            })

        }
    }

    override fun initData() {

        mPhotoHelper = PhotoHelper()
        mPersonalPresent = PersonalPresent(this) //上传图片
        mPersonalPresent!!.setLifeCycleOwner(this)

        setBasePresent(LivePresent(this))
    }

    /**
     * Created in initData; the nullable types are dereferenced with !! throughout.
     */
    private var mPersonalPresent: PersonalContract.IPersonalPresent? = null
    private var mPhotoHelper: PhotoHelper? = null

    /**
     * 封面图片路径
     */
    var currentSealPath: String = ""
    /**
     * Empty means no cover. uploadFileSuccess sets both paths, and the deletion branch in
     * onActivityResult clears both.
     */
    var currentAbsoluteSealPath: String = ""

    /**
     * With no cover, the picker dialog opens; otherwise the current cover is previewed in
     * SealDisplayActivity as a one-item list with position list [1], using request code 1028.
     */
    private val chooseSeal = View.OnClickListener {

        if (TextUtils.isEmpty(currentAbsoluteSealPath)) {
            mPhotoHelper!!.showPanDialog(this)

        } else {

            val intent = Intent(this, SealDisplayActivity::class.java)
            val temImgArray = java.util.ArrayList<String>()
            val temImgArrayInt = java.util.ArrayList<Int>()
            temImgArray.add(currentAbsoluteSealPath)
            temImgArrayInt.add(1)

            intent.putStringArrayListExtra("imgPathArr", temImgArray)
            intent.putIntegerArrayListExtra("remainPathArrPos", temImgArrayInt)
            startActivityForResult(intent, 1028)

        }
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "申请直播间"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.e("" + requestCode + " " + resultCode)
        // 相册显示图片
        if (resultCode == 1028) {

            // The preview screen is recognised by resultCode 1028, not requestCode, and data!!
            // throws if it returns no intent; an empty remaining-position list means the user
            // deleted the cover.
            val remainPathArr = data!!.getStringArrayListExtra("remainPathArr")
            val remainPathArrPos = data.getIntegerArrayListExtra("remainPathArrPos")
            //已经删除了封面
            if (remainPathArrPos.size == 0) {
                currentAbsoluteSealPath = ""
                currentSealPath = ""
                var txt_select_img = this.findViewById<TextView>(R.id.txt_select_img)
                txt_select_img.setText("添加封面")
                var btn_create = this.findViewById<Button>(R.id.btn_create)
                btn_create.isEnabled = false

                // Loading an empty string fails, so Glide shows the default vertical icon in place
                // of the removed cover.
                Glide.with(this)
                        .load("")
                        .error(R.mipmap.icon_video_default_vertical)
                        .fallback(R.mipmap.icon_video_default_vertical)
                        .placeholder(R.mipmap.icon_video_default_vertical)
                        .into(findViewById<RoundAngleImageView>(R.id.img_live_cover))
            }
        }


        // 相册回调
        if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {
            // The gallery URI is resolved to a file path through the MediaStore DATA column. use
            // closes the cursor, and a missing column or row yields "", which returns early.
            if (data != null && data.data != null) {
                val selectedImage = data.data
                val filePathColumn =
                        arrayOf(MediaStore.Images.Media.DATA)
                val c = contentResolver.query(
                    selectedImage!!, filePathColumn,
                    null, null, null
                )
                val picturePath: String = c?.use {
                    val columnIndex = it.getColumnIndex(filePathColumn[0])
                    if (it.moveToFirst() && columnIndex >= 0) it.getString(columnIndex) else null
                } ?: ""
                Log.d("图片格式", "onActivityResult: $picturePath")

                if (TextUtils.isEmpty(picturePath)) {
                    return
                }

                val arr = arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG")
                // The extension is the text after the last dot; for "/x/pic.JPG" the type is
                // "JPG", which is accepted. "pic.Jpg" is rejected because matching is
                // case-sensitive, and a path with no dot gives typeStart 0, so the whole path
                // becomes the type and is rejected.
                val typeStart = picturePath.lastIndexOf(".") + 1
                val typeEnd = picturePath.length
                val type = picturePath.substring(typeStart, typeEnd)
                if (!arr.contains(type)) {
                    ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_photo_tips))
                } else {
                    val uri = Uri.fromFile(File(picturePath!!))
                    // Gallery and camera images go through this same crop call with identical
                    // arguments.
                    mPhotoHelper!!.cropSelfActivity(this, uri, 2, 3, 200, 300, 2)
                }
            }
            /****** ***************** 相机回调 */
        } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {
            /****************** 从相机回来后剪裁 ***********************/
            try {
                // A cancelled capture returns; otherwise the photo helper's temp URI is cropped,
                // and any exception is only printed.
                if (resultCode == RESULT_CANCELED) {
                    return
                }
                val uri =
                        mPhotoHelper!!.tempuri
                mPhotoHelper!!.cropSelfActivity(this, uri!!, 2, 3, 200, 300, 2)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (requestCode == PhotoHelper.REQ_CROP && resultCode == Activity.RESULT_OK) {

            // After a successful crop, a null URI returns; otherwise the URI is mapped to a real
            // file path and uploaded.
            val uri = data!!.data ?: return
            uri.run {
                val cropImagePath = FileUtilCorp.getRealFilePathFromUri(applicationContext, this)

                upLoadFile(cropImagePath)
            }

        }
        // Only reached when no branch returned early; the gallery and camera early returns skip
        // this super call.
        super.onActivityResult(requestCode, resultCode, data)
    }


    ///////上传文件
    private fun upLoadFile(filePath: String) {
        // The loading dialog opened here is closed in onError, uploadFileSuccess or
        // uploadFileFailed.
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        LogUtils.e("文件路径$filePath")
        // The picked file is compressed first, and only the compressed file is uploaded.
        BitmapUtils.compressPNGPicFile(filePath, object : BitmapUtils.CompressCallBack {

            override fun onStart(file: File?) {
                Log.d(
                    "CompressFile onStart", "" +
                            file!!.length()
                )
            }

            override fun onSuccess(file: File?) {
                Log.d(
                    "CompressFile success", "" +
                            file!!.length()
                )
                // The upload result arrives through uploadFileSuccess or uploadFileFailed on this
                // activity.
                mPersonalPresent!!.upLoadFileV3(file!!, this@LiveApplyActivity)
            }

            override fun onError(e: Throwable?) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // The toast is posted with runOnUiThread, so it runs on the main thread whichever
                // thread reports the error.
                runOnUiThread {
                    ToastHelper.toastMultiShortCenter(e?.message!!)
                }
            }
        })
    }

    /**
     * Required by IPersonalView, but nothing on this screen reacts to these calls.
     */
    override fun onsucess(obj: Any) {
    }

    override fun onfailed(msg: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        /**
         * 清楚缓冲
         */
        BitmapUtils.cleanBitmapCache()
    }


    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {
        // msg is stored as the path later sent in liveImageUrl, and absolutePath is kept for the
        // preview and for the cover-click check.
        currentSealPath = msg!!
        currentAbsoluteSealPath = absolutePath!!
        ToastHelper.toastMultiShortCenter("封面上传成功")

        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

        Glide.with(this)
            .load(absolutePath)
            .fallback(R.mipmap.icon_video_default_vertical)
            .error(R.mipmap.icon_video_default_vertical)
            .into(findViewById<RoundAngleImageView>(R.id.img_live_cover))

        var txt_select_img = this.findViewById<TextView>(R.id.txt_select_img)
        txt_select_img.setText("修改封面") //更换照片用更换封面
        var btn_create = this.findViewById<Button>(R.id.btn_create)
        var et_live_room_name = findViewById<EditText>(R.id.et_live_room_name)
        // The cover was just set, so the button depends only on the name being non-empty.
        btn_create.isEnabled =
                !TextUtils.isEmpty(et_live_room_name.text) //直播间名字,和封面全有才可以


    }

    override fun uploadFileFailed(msg: String?) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        // The earlier cover values stay unchanged after a failed upload.
        ToastHelper.toastMultiShortCenter(msg!!)
    }

}
