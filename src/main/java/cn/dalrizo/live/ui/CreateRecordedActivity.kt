/*
 * Turns a finished live session into a published recorded work: the user picks or shoots a cover,
 * crops it, and the compressed image is uploaded; then pressing release looks up the recording and
 * posts the work. initData must run first, because it parses the live-room JSON and creates the
 * photo helper and upload bean that later handlers dereference with `!!`. Image results arrive in
 * onActivityResult and move through gallery or camera, then crop, then compressFile. A successful
 * cover upload stores the server's cover id in currentSealPath, and that unlocks release. Release
 * chains searchRecorded into uploadProduction; on success the activity finishes with a result
 * carrying recordId.
 */
package cn.dalrizo.live.ui

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import cn.dalrizo.live.R

import com.bumptech.glide.Glide
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.priderex.common.Utils.BitmapUtils
import com.priderex.common.Utils.CornerTransform
import com.priderex.common.Utils.FileUtilCorp
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.bean.LiveLabelBean
import com.priderex.common.bean.LiveRoomInfoV3Bean
import com.priderex.common.bean.ProductionLabelBean
import com.priderex.common.bean.SearchRecordsResultBean
import com.priderex.common.bean.UploadProductionBean
import com.priderex.common.http.IntelligenceEduApi
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.ui.CommonExplainDialog
import com.zalbenex.beans.ResponseBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.TreeMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every network call goes through RxJava, subscribing on a new thread and observing on the main
 * thread, so view access and toasts in onNext and onError run on the UI thread.
 */
class CreateRecordedActivity : BaseActivity() {

    private var PERMISSION_REQUEST_CAMERA_AUDIOREC = 1
    private var mPhotoHelper: PhotoHelper? = null

    private var mLiveRoomInfoV3Bean: LiveRoomInfoV3Bean? = null

    /**
     * Comes from the launching intent (default -1) and is only echoed back in the result intent;
     * the recording lookup uses mLiveRoomInfoV3Bean.recordId instead.
     */
    private var recordId :Int = 0

    /**
     * Result code supplied by the caller and passed to setResult on success. Inside
     * onActivityResult, the parameter of the same name shadows this field.
     */
    private var resultCode :Int = 0

    override fun getLayoutId(): Int {
        return R.layout.create_recorded_activity
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "直播转录播"
    }

    override fun initView() {
        transformation = CornerTransform(this, UIUtils.dip2px(this, 10.0).toFloat())
        //下面两个参数,设置哪几个圆角不显示,譬如设置了4个圆角,下面两个圆角不显示后则只显示上面两个圆角
        //如果没有设置任何圆角则4个圆角都显示
        transformation!!.setExceptCorner(false, false, true, true)
        // Both cover controls open the same picker dialog. They depend on initData having assigned
        // mPhotoHelper before the first click.
        findViewById<ImageView>(R.id.img_add_recorder_cover).setOnClickListener {
            mPhotoHelper!!.showPanDialog(this)
        }

        findViewById<TextView>(R.id.txt_change_cover).setOnClickListener {
            mPhotoHelper!!.showPanDialog(this)
        }

        findViewById<ImageView>(R.id.img_create_catalog_query).setOnClickListener {
            val commonExplainDialog = CommonExplainDialog(this@CreateRecordedActivity)
            commonExplainDialog.showTips()
            commonExplainDialog.setTitle(
                getString(R.string.catalog_titie),
                getString(R.string.catalog_titie_1),
                getString(R.string.catalog_titie_content_1),
                getString(R.string.catalog_titie_2),
                getString(R.string.catalog_titie_content_2)
            )
        }

        findViewById<ImageView>(R.id.img_create_expand_query).setOnClickListener {
            val commonExplainDialog = CommonExplainDialog(this@CreateRecordedActivity)
            commonExplainDialog.showTips()
            commonExplainDialog.setTitle(
                getString(R.string.expand_titie),
                getString(R.string.expand_titie_1),
                getString(R.string.expand_titie_content_1),
                getString(R.string.expand_titie_2),
                getString(R.string.expand_titie_content_2)
            )
        }

        findViewById<TextView>(R.id.txt_release_rule).setOnClickListener {
            ARouter.getInstance().build("/app/x5webinfoactivity")
                .withString("weburl", IntelligenceEduUrlConstant.BASE_CREATE_URL_H5)
                .withString("title", "创作公约").navigation()
        }

        // Release is gated in two steps. First a cover must have been uploaded (currentSealPath is
        // no longer -1), then the agreement checkbox must be ticked; only then does the lookup and
        // publish chain start.
        findViewById<Button>(R.id.btn_release_production).setOnClickListener {
            if (currentSealPath != -1) {
                val ischecked = findViewById<CheckBox>(R.id.checkbox).isChecked
                if (ischecked) {
                    searchRecorded(mLiveRoomInfoV3Bean!!.recordId)
                } else {
                    toast("请先同意\"智能教育创作公约\"")
                }
            } else {
                toast("请先选择封面")
            }
        }
    }

    var transformation :CornerTransform ?= null

    /**
     * Server id of the uploaded cover, or -1 while none has been uploaded. It becomes resCoverId
     * in the publish request.
     */
    var currentSealPath : Int = -1
    /**
     * Local path of the compressed cover file, assigned after a successful upload.
     */
    var currentAbsoluteSealPath : String = ""

    override fun initData() {
        mPhotoHelper = PhotoHelper()
        mUploadProductionBean = UploadProductionBean()
        // The live-room bean is deserialized from the "LiveInfo" JSON extra. Its sortId,
        // liveTitle, labelInfo and recordId feed the publish request.
        mLiveRoomInfoV3Bean = Gson().fromJson<LiveRoomInfoV3Bean>(intent.getStringExtra("LiveInfo"),LiveRoomInfoV3Bean::class.java)
        resultCode = intent.getIntExtra("resultCode",0)
        recordId = intent.getIntExtra("recordId",-1)
    }

    /**
     * Fetches the recording's media details (file id, duration, play URL, size), copies them into
     * a fresh UploadProductionBean together with the live-room fields and form choices, and then
     * calls uploadProduction. A non-200 code shows the server message and stops the chain.
     */
    private fun searchRecorded(recordId:Int){
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2
            .searchRecorded(recordId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                io.reactivex.Observer<ResponseBean<SearchRecordsResultBean>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                // This handler rebuilds mUploadProductionBean from scratch on every attempt, so a
                // retry never carries over values from an earlier one.
                override fun onNext(value: ResponseBean<SearchRecordsResultBean>) {
                    if (value.code==200){
                        mUploadProductionBean = UploadProductionBean()
                        mUploadProductionBean!!.resCoverId = currentSealPath
                        mUploadProductionBean!!.sortId = mLiveRoomInfoV3Bean!!.sortId
                        mUploadProductionBean!!.sourceType = 0
                        mUploadProductionBean!!.fileID = value.data!!.fileID
                        mUploadProductionBean!!.duration = value.data!!.duration
                        mUploadProductionBean!!.playUrl = value.data!!.playUrl
                        mUploadProductionBean!!.size = value.data!!.size
                        mUploadProductionBean!!.introduce = ""
                        mUploadProductionBean!!.name = mLiveRoomInfoV3Bean!!.liveTitle

                        val typeReleaseLabel = object : TypeToken<List<LiveLabelBean.SimpleLabel>>() {}.type
                        // labelInfo holds a JSON array of SimpleLabel. If labelInfo is null or the
                        // array is empty, no labels are converted and tagName becomes "[]". For
                        // example, [{labelId:"5",labelName:"x"}] becomes [{"id":5,"tagName":"x"}]
                        // after each labelId is converted to Int.
                        val releaseLabels :List<LiveLabelBean.SimpleLabel>? = Gson().fromJson(mLiveRoomInfoV3Bean!!.labelInfo,typeReleaseLabel)
                        val label : MutableList<ProductionLabelBean.ReleaseLabelBean>  = ArrayList()
                        if (!releaseLabels.isNullOrEmpty()) {
                            for (index in  0  until releaseLabels.size){
                                val labelBean =  ProductionLabelBean.ReleaseLabelBean()
                                labelBean.id = releaseLabels[index].labelId.toInt()
                                labelBean.tagName = releaseLabels[index].labelName
                                label.add(labelBean)
                            }
                        }
                        mUploadProductionBean!!.tagName = Gson().toJson(label)
                        // The encoding is inverted: a checked box sends 0 and an unchecked box
                        // sends 1. The expand flag on the next line works the same way.
                        mUploadProductionBean!!.isCreateCatalog = if (findViewById<CheckBox>(R.id.allow_create_catalog).isChecked) 0 else 1
                        mUploadProductionBean!!.isCreateExpand = if (findViewById<CheckBox>(R.id.allow_create_expand).isChecked) 0 else 1
                        mUploadProductionBean!!.creationType = 2
                        mUploadProductionBean!!.expandState = 0
                        uploadProduction()
                    }else{
                        ToastHelper.toastMultiShortCenter(value.msg)
                    }
                }
                override fun onError(e: Throwable) {
                    ToastHelper.toastMultiShortCenter("请求数据失败")
                }
            })
    }

    /**
     * Flattens the prepared bean into a TreeMap, so the request parameters come out sorted by key,
     * and posts it as a new work. On code 200 it sets the caller's result code with recordId and
     * finishes the activity; otherwise it shows the server message.
     */
    private fun uploadProduction() {
        var params: TreeMap<String, Any> = TreeMap()
        // Read straight from currentSealPath rather than from the bean; both hold the same value,
        // set in searchRecorded.
        params["resCoverId"] = currentSealPath
        params["sortId"] = mUploadProductionBean!!.sortId
        params["sourceType"] = mUploadProductionBean!!.sourceType
        params["fileID"] = mUploadProductionBean!!.fileID
        params["duration"] = mUploadProductionBean!!.duration
        params["playUrl"] = mUploadProductionBean!!.playUrl
        params["size"] = mUploadProductionBean!!.size
        params["introduce"] = mUploadProductionBean!!.introduce
        params["name"] = mUploadProductionBean!!.name
        params["tagName"] = mUploadProductionBean!!.tagName
        params["isCreateCatalog"] = mUploadProductionBean!!.isCreateCatalog
        params["isCreateExpand"] = mUploadProductionBean!!.isCreateExpand
        params["creationType"] = mUploadProductionBean!!.creationType
        params["expandState"] = mUploadProductionBean!!.expandState
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2
            .addOpus(params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Observer<ResponseBean<Int>>{
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ResponseBean<Int>) {
                    if (t.code==200){
                        toast("发布成功")
                        var intents = Intent()
                        intents.putExtra("recordId",recordId)
                        setResult(resultCode,intents)
                        finish()
                    }else{
                        ToastHelper.toastMultiShortCenter(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastHelper.toastMultiShortCenter("请求数据失败")
                }
            })
    }

    var mUploadProductionBean : UploadProductionBean? = null

    /**
     * Holds the subscription of each cover upload, added in that upload's onSubscribe; onDestroy
     * disposes them. The lookup and publish subscriptions are not added here.
     */
    private val mUploadDisposables = CompositeDisposable()

    override fun onDestroy() {
        mUploadDisposables.dispose()
        super.onDestroy()
    }

    /**
     * Dispatches on requestCode to the gallery, camera and crop branches. The resultCode used
     * below is the parameter, not the field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.e(requestCode.toString() + "   " + resultCode)
        if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {//调用相册后返回
            if (data != null && data.data != null) {
                val selectedImage: Uri? = data.data
                val filePathColumn = arrayOf<String>(MediaStore.Images.Media.DATA)

                val contentResolver: ContentResolver = getContentResolver()
                // The picture path is read from the MediaStore DATA column of the first row. The
                // query result is assumed to exist.
                val cursor:Cursor =  contentResolver.query(selectedImage!!,filePathColumn,null,null,null)!!

                // Reads the file path from the first row's DATA column. The result is "" when the
                // cursor has no row or the column is missing, and the finally block closes the
                // cursor before the value is used.
                val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                val picturePath: String = try {
                    if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) ?: "" else "" //获取照片路径
                } finally {
                    cursor.close()
                }
                Log.d("图片格式", "onActivityResult: $picturePath")
                if (TextUtils.isEmpty(picturePath)) {
                    // This early return also skips the call to super.onActivityResult at the
                    // bottom of the method.
                    return
                }
                val picType = arrayOf<String>("jpg", "jpeg", "png","PNG","JPG","JPEG")
                // The extension is the text after the last dot, and the match is case-sensitive
                // against the list. For example, "/a/b.PNG" gives "PNG" and passes, while "b.Jpg"
                // fails. A path with no dot yields the whole path (lastIndexOf is -1) and fails.
                val type: String = picturePath.substring(picturePath.lastIndexOf(".") + 1,picturePath.length)
                if (!picType.contains(type)) {
                    ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_photo_tips))
                } else {
                    // The gallery and camera branches pass the same crop arguments in swapped
                    // order (3,2,300,200 here, 2,3,200,300 for the camera).
                    mPhotoHelper!!.cropSelfActivity(
                        this, Uri.fromFile(File(picturePath)),
                        3, 2, 300, 200, 2
                    )
                }

            }
        } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {//调用系统相机应用之后的处理
            // A camera result of RESULT_CANCELED means no photo was taken, so there is nothing
            // at tempuri to crop.
            if (resultCode == Activity.RESULT_CANCELED) {
                return
            }
            // Crops the photo the camera wrote to tempuri. An exception here is only printed, so
            // nothing reaches the crop branch.
            try {
                //裁剪拍摄的照片
                mPhotoHelper!!.cropSelfActivity(this@CreateRecordedActivity,
                    mPhotoHelper!!.tempuri!!, 2, 3, 200, 300, 2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == PhotoHelper.REQ_CROP && resultCode == RESULT_OK) { // 裁切之后上传
            // The crop branch runs only for RESULT_OK. A crop result without a data URI returns
            // without uploading.
            val mUri = data!!.data ?: return

            var cropImagePath = FileUtilCorp.getRealFilePathFromUri(
                getApplicationContext(),
                mUri
            )

            // The URI is resolved to a filesystem path first because compressFile takes a path
            // string.
            compressFile(cropImagePath)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * 压缩原文件
     */
    private fun compressFile(file: String) {
        // The loading dialog is shown before compression starts and dismissed in both onSuccess
        // and onError of the compression callback.
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        BitmapUtils.compressPNGPicFile(file, object : BitmapUtils.CompressCallBack{
            override fun onSuccess(f: File?) {
                Log.d("CompressFile success", f!!.length().toString())
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

                val builder: MultipartBody.Builder =
                    MultipartBody.Builder().setType(MultipartBody.FORM)
                val imageBody: RequestBody = RequestBody.create(
                    MediaType.parse("file/octet-stream"),
                    f
                )
                builder.addFormDataPart("file", f.name, imageBody)
                // The upload sends the compressed file as a multipart part named "file". The
                // builder above gets the same part but is not passed to the request.
                val build: MultipartBody.Part = MultipartBody.Part.createFormData("file", f.name, imageBody)
                OkhttpFactory.create("env_prd", IntelligenceEduApi::class.java).mLuxgenApiServiceV2
                    .uploadFileV1(build)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :Observer<ResponseBean<Int>>{
                        override fun onComplete() {

                        }

                        override fun onSubscribe(d: Disposable) {
                            // Registering the disposable lets onDestroy cancel an upload still in
                            // flight, so onNext does not touch views after the activity is
                            // destroyed.
                            mUploadDisposables.add(d)
                        }

                        /**
                         * 显示上传后的封面并记录封面id
                         */
                        override fun onNext(it: ResponseBean<Int>) {
                            if (it.code == 200) {
                                toast("封面上传成功")

                                Glide.with(this@CreateRecordedActivity)
                                    .load(f.absoluteFile)
                                    .fallback(R.mipmap.select_production_cover_default_bg)
                                    .error(R.mipmap.select_production_cover_default_bg)
                                    .into(findViewById<RoundAngleImageView>(R.id.video_thumbnail))

                                // The response data is the cover id. Storing it here is what
                                // satisfies the release button's cover check.
                                currentSealPath = it.data.toInt()
                                currentAbsoluteSealPath = f.getAbsolutePath()
                                // After the first successful upload, the add-cover image is hidden
                                // and the change-cover text becomes the only entry point for
                                // picking another cover.
                                findViewById<ImageView>(R.id.img_add_recorder_cover).visibility = View.GONE
                                findViewById<TextView>(R.id.txt_change_cover).setText("修改封面")
                            } else {
                                toast("封面修改失败")
                            }

                        }

                        override fun onError(e: Throwable) {
                            // A network failure shows the same failure toast as a non-200 code,
                            // and currentSealPath keeps its previous value.
                            toast("封面修改失败")
                        }
                    })

            }

            override fun onError(e: Throwable?) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // The toast is posted to the UI thread, and it falls back to e.toString() when the
                // exception has no message.
                runOnUiThread {
                    ToastHelper.toastMultiShortCenter(e?.message ?: e.toString())
                }
            }

            override fun onStart(f: File?) {
                Log.d("CompressFile onStart", f!!.length().toString())
            }

        })
    }

}
