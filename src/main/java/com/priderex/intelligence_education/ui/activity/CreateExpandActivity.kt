/*
 * Lets a user create an expand work tied to a source course: they record or pick an mp4 video, set
 * a cover, a title, an introduction, labels and a creation type, then publish. When a video is
 * picked, onActivityResult stores its path, duration and size, and, if there is no cover yet,
 * saves its first frame as a JPEG. That frame, or a cropped photo, goes through upLoadFile to the
 * presenter, and uploadFileSuccess records the returned cover id. On release, checkData fills a
 * fresh UploadProductionBean, then the chain runs in order: getSignature, the TXUGCPublish video
 * upload, uploadProduction and createExpand, after which the activity returns a result and
 * finishes. Labels come from a SharedPreferences cache or the presenter, are chosen in
 * SelectLabelDialog and are mirrored in the flow layout. The video and cover fields are shared by
 * all these paths, and clearVideo resets them.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.priderex.common.Utils.BitmapUtils
import com.priderex.common.Utils.CornerTransform
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.FileUtilCorp
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.bean.ProductionClassBean.SimpleProductionSubClassLabel
import com.priderex.common.bean.ProductionLabelBean
import com.priderex.common.bean.ProductionLabelBean.ReleaseLabelBean
import com.priderex.common.bean.ProductionLabelBean.SimpleProductionLabel
import com.priderex.common.bean.UploadProductionBean
import com.priderex.common.bean.UploadVideoResultBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.service.DownloaderService
import com.priderex.common.ui.CommonLoadingProgressDialog
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.common.ui.SelectLabelDialog
import com.priderex.common.ui.XCFlowLayout
import com.priderex.common.videoupload.TXUGCPublish
import com.priderex.common.videoupload.TXUGCPublishTypeDef.ITXVideoPublishListener
import com.priderex.common.videoupload.TXUGCPublishTypeDef.TXPublishParam
import com.priderex.common.videoupload.TXUGCPublishTypeDef.TXPublishResult
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract.IPersonalPresent
import com.priderex.intelligence_education.contract.PersonalContract.IUploadFileBack
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.vm.BookViewModel
import kotlinx.android.synthetic.main.activity_create_expand_layout.*

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

/**
 * Implements IUploadFileBack so that the presenter's upLoadFileV1 can report the cover upload back
 * through uploadFileSuccess and uploadFileFailed; basePresent is assigned in initData and every
 * presenter call depends on it.
 */
class CreateExpandActivity : Base2BasePresentActivity<IPersonalPresent>(), IUploadFileBack {
    /**
     * Filled only when a result arrives for request code 1, by parsing the
     * SimpleProductionSubClassLabel JSON extra with Gson.
     */
    var productionClassBean: SimpleProductionSubClassLabel? = null
    /**
     * Created in initView; it opens the cover source dialog and both crop calls, and its tempuri
     * is read after a CAMERA_WITH_DATA result.
     */
    private var mPhotoHelper: PhotoHelper? = null
    /**
     * Rounded-corner transform of 10dp converted to pixels, shared by every Glide load into
     * video_thumbnail, including the default cover and clearVideo.
     */
    var transformation: CornerTransform? = null
    /**
     * Whole seconds from getLocalVideoDuration, truncated: 65432 ms gives 65; it stays 0 when the
     * metadata cannot be read.
     */
    var videoDuration = 0
    /**
     * -1 means no cover has been uploaded; otherwise it holds the id parsed from the upload reply
     * in uploadFileSuccess. clearVideo resets it, and checkData copies it into the bean.
     */
    var videoCoverCloudId = -1
    /**
     * Empty until a cover upload succeeds; while it is empty, picking a video auto-generates a
     * cover from a frame, and once it is set later picks keep the existing cover.
     */
    var videoCoverLocalPath = ""
    /**
     * Empty means no video is chosen; the play button, the change-cover button and checkData all
     * refuse to go on while it is empty.
     */
    private var videoLocalPath = ""
    /**
     * Byte size read from the MediaStore SIZE column and kept as a decimal string for the bean.
     */
    var videoSize = ""
    var mHandler: Handler? = null
    /**
     * Taken from the "courseId" extra; the release chain converts it to Long for sourceOpusId and
     * to Int for createExpand, so it must hold a number.
     */
    var mCourseId = ""
    /**
     * Taken from the "sortId" extra, defaulting to 0, and copied into the bean by checkData.
     */
    var sortId = 0

    //获取选择的标签列表
    var mSelectLabel: MutableList<SimpleProductionLabel> = ArrayList()

    //发布视频时提交的标签列表
    var mReleaseLabelList: MutableList<ReleaseLabelBean> = ArrayList()

    /**
     * Time of the last accepted label-selector click, used for the 2000 ms debounce; starting at 0
     * lets the first click through.
     */
    var lastClickTime: Long? = 0 //上次点击的时间

    //存放视频、图片数据
    var uploadProductionBean: UploadProductionBean? = null
    /**
     * Built in initView and reused by showCommonTipDialog, so that dialog can only be shown after
     * initView has run.
     */
    private var mCommonTips: CommonTipsDialog? = null


    private val viewModel: BookViewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory())
                .get(BookViewModel::class.java)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_create_expand_layout
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "创建拓展"
    }


    /**
     * Runs the setup that the click handlers depend on: it creates the presenter and reads the
     * course id and sort id from the launching intent.
     */
    override fun initData() {
        basePresent = PersonalPresent(this)
        mHandler = Handler()
        mCourseId = intent.getStringExtra("courseId")
        sortId = intent.getIntExtra("sortId", 0)
        if (mSelectLabel.size > 0) {
            val mFlowSelect = findViewById<XCFlowLayout>(R.id.flow_my_select)
            mFlowSelect.setChildView(mSelectLabel, 2, this)
        }
        // When a label chip is deleted in the flow layout, the same label is removed from
        // mSelectLabel, so checkData and the next label dialog see the same set as the screen.
        val mFlowSelect = findViewById<XCFlowLayout>(R.id.flow_my_select)
        mFlowSelect.setAddView(object : XCFlowLayout.addViewListener {
            override fun OnSelect(minfo: SimpleProductionLabel) {}
            override fun OnDelete(minfo: SimpleProductionLabel) {
                mSelectLabel.remove(minfo)
            }
        })
    }



    /**
     * Sets up the input limits and live counters, loads the default cover, and wires every click
     * handler, including the release chain.
     */
    override fun initView() {
        mCommonTips = CommonTipsDialog(this@CreateExpandActivity)

        this.transformation = CornerTransform(this, UIUtils.dip2px(this, 10.0))
        this.transformation!!.setExceptCorner(false, false, true, true)
        // The title drops emoji and is capped at 20 characters; the watcher below shows the
        // current length, for example "7/20字".
        val mVideoTitleFilter : Array<InputFilter> = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(20))
        et_production_title.filters = mVideoTitleFilter
        et_production_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                txt_title_num.text = s!!.length.toString() + "/" + 20 + "字"
            }
        })

        // The introduction gets the same emoji filter with a 120-character cap.
        val mVideoIntroduceFilter : Array<InputFilter> = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(120))
        et_production_video_introduce.filters = mVideoIntroduceFilter
        et_production_video_introduce.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any newline typed or pasted is stripped by resetting the text, which fires this
                // watcher again; the second pass finds no newline and stops. The cursor goes back
                // to where the edit began, so typing Enter after "ab" leaves "ab" with the cursor
                // at 2.
                if (s!!.toString().contains("\n")) {
                    val str = s.toString().replace("\n", "") //替换掉回车换行
                    et_production_video_introduce.setText(str)
                    et_production_video_introduce.setSelection(start)
                }
            }
            override fun afterTextChanged(s: Editable?) {
                txt_introduce_num.text = s!!.length.toString() + "/" + 120 + "字"
            }
        })

        //设置默认的封面
        Glide.with(this)
                .asBitmap()
                .load(R.mipmap.select_video_default)
                .skipMemoryCache(true)
                .transform(transformation!!)
                .fallback(R.mipmap.select_video_default)
                .error(R.mipmap.select_video_default)
                .into(findViewById<ImageView>(R.id.video_thumbnail))

        //拍摄视频
        ll_shoot_video.setOnClickListener { v ->
            val cameraIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            // A value of 1 asks the camera app for high-quality capture; the recorded video comes
            // back in onActivityResult under VIDEO_TRANSCRIBE_WITH_DATA.
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
            startActivityForResult(cameraIntent, PhotoHelper.VIDEO_TRANSCRIBE_WITH_DATA)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        //选择本地视频
        ll_select_local_video.setOnClickListener { v ->
            val intent = Intent(Intent.ACTION_PICK, null)
            // Picks from the external video store; onActivityResult handles the result under
            // VIDEO_PICKED_WITH_DATA and accepts only files with an mp4 or MP4 extension.
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
            startActivityForResult(intent, PhotoHelper.VIDEO_PICKED_WITH_DATA)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Opens the full-screen player for the current video; if the player returns RESULT_OK for
        // VIDEO_DELETE_WITH_DATA, onActivityResult clears the video.
        img_play_production.setOnClickListener { v ->
            if (TextUtils.isEmpty(videoLocalPath)) {
                toast("请先拍摄视频或上传视频")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            val intent = Intent(this@CreateExpandActivity, PlayFullVideoActivity::class.java)
            intent.putExtra("videoPath", videoLocalPath)
            startActivityForResult(intent, PhotoHelper.VIDEO_DELETE_WITH_DATA)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        //更换封面
        mPhotoHelper = PhotoHelper()
        // Needs a chosen video first. onActivityResult handles gallery (PHOTO_PICKED_WITH_DATA)
        // and camera (CAMERA_WITH_DATA) photos by cropping them, and the REQ_CROP result goes to
        // upLoadFile.
        txt_change_cover.setOnClickListener { v ->
            if (TextUtils.isEmpty(videoLocalPath)) {
                toast("请先拍摄视频或上传视频")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            mPhotoHelper!!.showPanDialog(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


        // Debounced label selector: with a click accepted at 10000 ms, a click at 11500 differs by
        // 1500, which is ≤ 2000, so it is ignored, while a click at 12001 is accepted.
        ll_select_tips.setOnClickListener { v ->
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - lastClickTime!! <= 2000) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            // Only accepted clicks move the timestamp, so ignored clicks do not extend the wait.
            lastClickTime = System.currentTimeMillis()
            getProductionLabelFromLocal()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Opens the creation-convention page in WebInfoActivity, with a title bar.
        txt_release_rule.setOnClickListener { v ->
            val mIntent = Intent(
                this@CreateExpandActivity,
                WebInfoActivity::class.java
            )
            mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_CREATE_URL_H5)
            mIntent.putExtra("title", "创作公约")
            mIntent.putExtra("hasTitle", true)
            startActivity(mIntent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }


        // Release runs only after checkData passes. On a type 0 signature the video is uploaded,
        // and on success the cloud id and URL go into the bean, then uploadProduction and
        // createExpand are called. Signature failures and other types show a toast, upload
        // failures show a tip dialog, and a createExpand failure shows a toast.
        btn_release_production.setOnClickListener { v ->
                if (checkData()) {
                    showLoading(false,false)
                    basePresent!!.getSignature(object : IBaseViewT<UploadVideoResultBean> {
                        override fun onsucess(obj: UploadVideoResultBean) {
                            // The generic loading view is closed before the upload progress dialog
                            // opens, so only one shows at a time.
                            finishLoading()
                            //type=0 时直接上传
                            if (obj.type == 0) {
                                val mVideoPublish = TXUGCPublish(
                                    this@CreateExpandActivity,
                                    "independence_android"
                                )
                                val param = TXPublishParam()

                                //视频本地路径
                                param.videoPath = videoLocalPath
                                //视频上传时的签名
                                param.signature = obj.signature
                                val progressDialog =
                                    CommonLoadingProgressDialog(this@CreateExpandActivity)
                                progressDialog.show()
                                progressDialog.setTipsContent("正在上传视频")
                                mVideoPublish.setListener(object : ITXVideoPublishListener {
                                    //上传进度回调
                                    override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
                                        LogUtils.e("uploadBytes->$uploadBytes  totalBytes->$totalBytes")
                                        // The string comparisons act as a non-zero check on both
                                        // counts, which also keeps the division from running with
                                        // a zero total. With 3,500,000 of 10,000,000 bytes, the
                                        // Long math gives 35.
                                        if ((uploadBytes.toString() != "0" && totalBytes.toString() != "0")
                                        ) {
                                            progressDialog.setProgress((uploadBytes*100 / totalBytes).toString())
                                        } else {
                                            progressDialog.setProgress("0")
                                        }
                                    }

                                    //上传调用完成回调
                                    override fun onPublishComplete(result: TXPublishResult) {
                                        progressDialog.dismiss()
                                        // A non-zero retCode is a failed upload: the message is
                                        // toasted, then a tip dialog is shown, and nothing is sent
                                        // to the server.
                                        if (result.retCode != 0) {
                                            toast(result.descMsg)
                                            //上传失败
                                            showCommonTipDialog("上传视频失败")
                                        } else {
                                            LogUtils.e("视频上传腾讯云成功 " + result.videoId + "  " + result.videoURL)
                                            // The same video id and URL are stored twice, once as
                                            // the cloud fields and once as fileID and playUrl,
                                            // before the bean is sent.
                                            uploadProductionBean!!.videoCloudId = result.videoId
                                            uploadProductionBean!!.videoCloudPath = result.videoURL
                                            //保存视频信息-腾讯云上传成功的videoId videoURL
                                            uploadProductionBean!!.fileID = result.videoId
                                            uploadProductionBean!!.playUrl = result.videoURL
                                            uploadProductionBean!!.expandState = 1//是否为拓展作品（0不是、1是）
                                            uploadProductionBean!!.sourceOpusId = mCourseId.toLong()//拓展源作品ID
                                            //腾讯云视频上传成功后调用上传作品接口
                                            basePresent!!.uploadProduction(
                                                uploadProductionBean!!,
                                                object : IBaseViewT<Int> {
                                                    // uploadProduction yields the new work's id, which
                                                    // createExpand links to the source course given by
                                                    // mCourseId.
                                                    override fun onsucess(obj: Int) {
                                                        val opusExpandId = obj
                                                        basePresent!!.createExpand(
                                                            opusExpandId,
                                                            mCourseId.toInt(),
                                                            object: IBaseViewT<Any>{
                                                                override fun onsucess(obj: Any) {
                                                                    toast("创建拓展成功")
                                                                    var intent = Intent()
                                                                    intent.putExtra("type", 1)
                                                                    // The caller receives result code 102 with extra
                                                                    // type=1, and the screen closes.
                                                                    setResult(102, intent)
                                                                    finish()
                                                                }

                                                                override fun onfailed(msg: String) {
                                                                    toast(msg)
                                                                }

                                                            })


                                                    }

                                                    override fun onfailed(msg: String) {
                                                        showCommonTipDialog(msg)

                                                    }
                                                })
                                        }
                                    }
                                })
                                // Starts the upload; the listener above receives progress and the
                                // final result.
                                mVideoPublish.publishVideo(param)
                            } else {
                                toast("上传视频失败")
                            }
                        }

                        override fun onfailed(msg: String) {
                            finishLoading()
                            toast("上传视频失败")
                        }
                    })
                }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

    /**
     * Shows a single-button tip with the given text; both button callbacks only dismiss it.
     */
    fun showCommonTipDialog(detail:String){
        mCommonTips!!.showTips()
        mCommonTips!!.setTitle(
            "提示"
        ).setTipsContent(detail).setLeftButtonVisiable(View.GONE).setRightButtonVisiable(View.VISIBLE).setRightButtonText(
            "确定"
        ).setOnClickListener(object :
            CommonTipsDialog.TipsClickListener {
            override fun onRightClick() {
                mCommonTips!!.dismiss()
            }

            override fun onLeftClick() {
                mCommonTips!!.dismiss()
            }
        })
    }



    /**
     * Creates a new bean on every call, so nothing carries over from an earlier attempt. It checks
     * in order: video, title, labels, creation type, then agreement; the first failure shows a
     * toast and returns false, leaving a partly filled bean that the next call replaces.
     */
    fun checkData():Boolean {
        uploadProductionBean = UploadProductionBean()
        //检查视频数据 视频 视频标题 标签 视频简介可选  视频类型为必要参数
        if (videoLocalPath.isEmpty()) {
            toast("请先拍摄视频或上传视频")
            return false
        }

        // The cover fields are copied even when no cover exists, in which case they are -1 and "".
        uploadProductionBean!!.videoLocalPath = videoLocalPath
        uploadProductionBean!!.videoCoverCloudId = videoCoverCloudId
        uploadProductionBean!!.videoCoverLocalPath = videoCoverLocalPath
        uploadProductionBean!!.duration = videoDuration
        uploadProductionBean!!.size = videoSize


        if (et_production_title.text.isEmpty()) {
            toast("请先填写标题")
            return false
        }
        uploadProductionBean!!.name = et_production_title.text.toString()


        // The introduction is optional and may be an empty string.
        uploadProductionBean!!.introduce = et_production_video_introduce.text.toString()


        if (mSelectLabel.isEmpty()) {
            toast("请先选择标签")
            return false
        }
        // The release list is rebuilt from the current selection, and clearing it first keeps
        // repeated release attempts from adding duplicates; Gson then serializes it into the JSON
        // string stored in tagName.
        mReleaseLabelList.clear()
        for (i in 0 until mSelectLabel.size) {
            val simpleReleaseLabel = ReleaseLabelBean()
            simpleReleaseLabel.id = mSelectLabel[i].id
            simpleReleaseLabel.tagName = mSelectLabel[i].tagName
            mReleaseLabelList.add(simpleReleaseLabel)
        }
        uploadProductionBean!!.tagName = Gson().toJson(mReleaseLabelList)

        if (!rb_production_type_by_self.isChecked && !rb_production_type_by_other.isChecked) {
            toast("请先选择视频类型")
            return false
        }

        // Self-made maps to 2 and other to 1; if both were checked, the later check wins and gives
        // 1.
        var videoType = -1
        if (rb_production_type_by_self.isChecked) {
            videoType = 2
        }
        if (rb_production_type_by_other.isChecked) {
            videoType = 1
        }
        uploadProductionBean!!.creationType = videoType//创作类型（机构创作“1”，独立创作“2”）
        // Both flags are always sent as 1 from this screen.
        uploadProductionBean!!.isCreateCatalog = 1
        uploadProductionBean!!.isCreateExpand = 1

        uploadProductionBean!!.sortId = sortId

        //检查是否选择了公约
        if (!checkbox.isChecked) {
            // The agreement is checked last, so this toast appears only when every other field is
            // valid.
            toast("请先同意\"智能教育创作公约\"")
            return false
        }

        return true
    }

    /**
     * Reads the "ProductionLabelList" cache first. If the cache is empty, or parses to null or to
     * an empty list, the labels come from the server with a loading view and the dialog opens
     * after they arrive. Otherwise the cached list is shown at once, and the cache is refreshed
     * quietly in the background.
     */
    private fun getProductionLabelFromLocal() {
        val ProductionlabelList:MutableList<ProductionLabelBean> = ArrayList()
        //从SP获取
        val productionLabelListString = SpUtil.ins.getContent("ProductionLabelList")
        if (productionLabelListString.isEmpty()) {
            //获取云端的标签数据
            getProductionLabelFromCloud(true)
        } else {
            //将标签数据显示在弹出的标签控件中
            val productionLabelList: List<ProductionLabelBean>? = Gson().fromJson<List<ProductionLabelBean>>(
                    productionLabelListString,
                    object : TypeToken<List<ProductionLabelBean>>() {}.type
            )
            if (productionLabelList != null && productionLabelList.isNotEmpty()) {
                ProductionlabelList.addAll(productionLabelList)
                //同时获取云端的标签数据
                getProductionLabelFromCloud(false)
                showDialog(ProductionlabelList)
            } else {//如果本地保存的标签列表为空，则从网络获取数据
                getProductionLabelFromCloud(true)
            }
        }
    }

    /**
     * The flag controls four things: the loading view, whether the dialog opens on success, the
     * empty-list toast, and the failure toast. On a quiet refresh a failure is silent, and only
     * the cache is updated on success.
     */
    private fun getProductionLabelFromCloud(showLoading: Boolean) {
        if (showLoading) {
            showLoading(false,false)
        }
        basePresent!!.getTagInfoList(object : IBaseViewT<List<ProductionLabelBean>> {
            override fun onsucess(obj: List<ProductionLabelBean>) {
                finishLoading()
                if (obj.isNotEmpty()) {
                    val ProductionlabelList:MutableList<ProductionLabelBean> = ArrayList()
                    ProductionlabelList.addAll(obj)
                    //保存至本地
                    SpUtil.ins.putContent("ProductionLabelList", Gson().toJson(ProductionlabelList))
                    if (showLoading) {
                        //将标签数据显示在弹出的标签控件中
                        showDialog(ProductionlabelList)
                    }
                } else {
                    if (showLoading)
                        toast("暂无标签数据")
                }
            }

            override fun onfailed(msg: String) {
                if (showLoading) {
                    finishLoading()
                    toast(msg)
                }
            }
        })
    }
    var selectLabelDialog: SelectLabelDialog? = null


    /**
     * Builds a new dialog each time and passes mSelectLabel so it can show the current choices. On
     * confirm, the chosen list replaces mSelectLabel and the flow layout is rebuilt; an empty
     * choice leaves both empty.
     */
    private fun showDialog(data: List<ProductionLabelBean>) {
        selectLabelDialog = SelectLabelDialog(this)
        selectLabelDialog!!.setFlowMySelect(mSelectLabel)
        if (selectLabelDialog!!.isShowing) {
            return
        }
        selectLabelDialog!!.show()
        selectLabelDialog!!.showDialog(data)
        selectLabelDialog!!.setOnClickListener(object :
            SelectLabelDialog.LiveRoomOkClickListener {
            override fun onRightClick(it: List<SimpleProductionLabel?>) {
                mSelectLabel.clear()
                val mFlowSelect = findViewById<XCFlowLayout>(R.id.flow_my_select)
                mFlowSelect.removeAllViews()
                if (it.size <= 0) return
                mSelectLabel.addAll(it as Collection<SimpleProductionLabel>)
                mFlowSelect.setChildView(
                    mSelectLabel,
                    2, this@CreateExpandActivity
                )
            }
        })

    }

    /**
     * Handles results only when resultCode is RESULT_OK, then branches on requestCode; the video,
     * photo, camera, crop and class-list paths are independent of one another.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoHelper.VIDEO_TRANSCRIBE_WITH_DATA) {
                // A missing data URI ends the handler; the query that follows asks for all columns
                // of the recorded item.
                val uri = data!!.data ?: return
                val cr = contentResolver
                //query()，该查询的参数0：要查询的数据位置，1：要查询的列
                val cursor = cr.query(uri, null, null, null, null)
                if (cursor != null) {
                    // The thumbnail area replaces the selector as soon as the query returns a
                    // cursor, even before a row is read.
                    rtl_video_thumbnail.visibility = View.VISIBLE
                    ll_select_video.visibility = View.GONE

                    if (cursor.moveToFirst()) {
                        // The DATA column holds the absolute file path that
                        // MediaMetadataRetriever, Glide and the upload chain all read.
                        videoLocalPath =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                        videoDuration = getLocalVideoDuration(videoLocalPath)
                        videoSize =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)).toString()

                        //这里可以清楚的看到视频的路径和相关信息
                        val imgTh =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)) //视频的绝对路径
                        Glide.with(this)
                                .asBitmap()
                                .load(videoLocalPath)
                                .skipMemoryCache(true)
                                .transform(transformation)
                                .fallback(R.mipmap.select_video_default)
                                .error(R.mipmap.select_video_default)
                                .into(findViewById<ImageView>(R.id.video_thumbnail))


                        LogUtils.e("视频地址-》$videoLocalPath  $videoDuration   $videoSize  $imgTh")

                        //还没有封面时用视频帧生成封面
                        if (videoCoverLocalPath.isEmpty()){
                            // Only when there is no cover yet: the frame is saved as a JPEG and
                            // uploaded, and uploadFileSuccess then stores the cover path that
                            // blocks later auto-generation.
                            val bitmap = getVideoThumb(videoLocalPath)
                            //生成的封面bitmap转成file
                            if (bitmap != null) saveBitmap(bitmap)
                        }

                    }
                    // The cursor is closed whether or not a row was read.
                    cursor.close()
                }
            } else if (requestCode == PhotoHelper.VIDEO_PICKED_WITH_DATA) {
                val uri = data!!.data ?: return

                val cr = contentResolver
                //query()，该查询的参数0：要查询的数据位置，1：要查询的列
                val cursor = cr.query(uri, null, null, null, null)
                if (cursor != null) {
                    rtl_video_thumbnail.visibility = View.VISIBLE
                    ll_select_video.visibility = View.GONE
                    if (cursor.moveToFirst()) {
                        //这里可以清楚的看到视频的路径和相关信息
                        val imginfo =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                        val imgTh =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)) //视频的绝对路径
                        // The extension is everything after the last dot: "/x/a.clip.mp4" gives
                        // "mp4". A path with no dot yields the whole path, which never matches,
                        // and the match is case-sensitive, so "Mp4" is rejected.
                        val extensionStart = imgTh.lastIndexOf(".") + 1
                        val pathLength =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)).length
                        val extension = imginfo.substring(extensionStart, pathLength)
                        val filestype = arrayOf("mp4", "MP4")
                        if (filestype.contains(extension)) {
                            videoLocalPath =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                            videoDuration = getLocalVideoDuration(videoLocalPath)
                            videoSize =
                                cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)).toString()
                            //这里可以清楚的看到视频的路径和相关信息
                            val imgTh =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)) //视频的绝对路径
                            Glide.with(this)
                                    .asBitmap()
                                    .load(videoLocalPath)
                                    .skipMemoryCache(true)
                                    .transform(transformation)
                                    .fallback(R.mipmap.select_video_default)
                                    .error(R.mipmap.select_video_default)
                                    .into(findViewById<ImageView>(R.id.video_thumbnail))


                            LogUtils.e(
                                "视频地址-》$videoLocalPath  $videoDuration   $videoSize  $imgTh"
                            )

                            if (videoCoverLocalPath.isEmpty()){
                                //获取视频封面
                                val bitmap = getVideoThumb(videoLocalPath)
                                //生成的封面bitmap转成file
                                if (bitmap != null) saveBitmap(bitmap)
                            }



                        } else {
                            // For a non-mp4 file only the tip is shown, and the stored video
                            // fields keep their previous values.
                            ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_video_tips))
                        }
                    }
                    cursor.close()
                }
            } else if (requestCode == PhotoHelper.VIDEO_DELETE_WITH_DATA) {
                // Any RESULT_OK return from the player clears the video and cover state.
                clearVideo()
            } else if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {
                // Only the DATA column is read; a path that is missing or empty ends the handler
                // silently.
                if (data != null && data.data != null) {
                    val selectedImage = data.data
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor =
                        contentResolver.query(selectedImage!!, filePathColumn, null, null, null)!!
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    val picturePath = if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) else ""
                    cursor.close()
                    Log.d("photoformat", "onActivityResult: $picturePath")
                    if (TextUtils.isEmpty(picturePath)) {
                        return
                    }
                    // Accepted endings are jpg, jpeg and png in all-lowercase or all-uppercase;
                    // "IMG_1.Png" yields "Png" and is rejected with a tip.
                    val extensionStart = picturePath.lastIndexOf(".") + 1
                    val pathLength = picturePath.length
                    val extension = picturePath.substring(extensionStart, pathLength)
                    Log.d("photoformat", extension)
                    val picturestype = arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG")
                    val photoformat = picturePath.substring(
                        picturePath.lastIndexOf(".") + 1,
                        picturePath.length
                    )
                    if (!picturestype.contains(photoformat)) {
                        ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_photo_tips))
                        return
                    }
                    // Crops at a 3:2 ratio with an output width equal to the screen width. Integer
                    // division gives the height: 1080 / 3 * 2 = 720, and 1081 also gives 720.
                    mPhotoHelper!!.cropSelfActivity(
                        this, Uri.fromFile(File(picturePath)),
                        3, 2,
                        ScreenHelper.getScreenWidth(this),
                        ScreenHelper.getScreenWidth(this) / 3 * 2,
                        2
                    )
                }
            } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {
                if (resultCode == RESULT_CANCELED) {
                    return
                }
                try {
                    // Crops the camera photo from the helper's temporary URI; any exception,
                    // including a null tempuri, is caught and printed, so nothing is uploaded.
                    mPhotoHelper!!.cropSelfActivity(
                        this,
                        mPhotoHelper!!.tempuri!!,
                        3,
                        2,
                        ScreenHelper.getScreenWidth(this),
                        ScreenHelper.getScreenWidth(this) / 3 * 2,
                        2
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == PhotoHelper.REQ_CROP) {
                // Resolves the cropped image to a file path and uploads it as the cover.
                if (resultCode == Activity.RESULT_OK) {
                    val uri = data!!.data ?: return
                    val cropImagePath =
                        FileUtilCorp.getRealFilePathFromUri(applicationContext, uri)
                    upLoadFile(cropImagePath)
                }
            } else if (requestCode == 1) { //分类列表
                // Parses the returned class label JSON into productionClassBean.
                productionClassBean =Gson().fromJson(data!!.getStringExtra("SimpleProductionSubClassLabel"), SimpleProductionSubClassLabel::class.java)
                LogUtils.e("获得的" + productionClassBean!!.sortName)
            }
        }
    }

    /**
     * Compresses the image before upLoadFileV1, and the reply arrives through uploadFileSuccess or
     * uploadFileFailed; on a compression error the toast is posted through runOnUiThread.
     */
    private fun upLoadFile(getdata: String) {
        // The loading dialog shown here is closed when the upload ends, or on a compression error.
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        BitmapUtils.compressPicFile(getdata, object : BitmapUtils.CompressCallBack {
            override fun onStart(file: File?) {
                Log.d("CompressFile onStart", file!!.length().toString())
            }

            override fun onSuccess(file: File?) {
                Log.d("CompressFile success", file!!.length().toString())
                basePresent!!.upLoadFileV1(file, this@CreateExpandActivity)
            }

            override fun onError(e: Throwable?) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                runOnUiThread { ToastHelper.toastMultiShortCenter("图片压缩失败") }
            }
        })
    }

    /**
     * Resets the path and cover state and restores the default thumbnail and selector. Duration
     * and size are left as they are, because the next pick overwrites them before checkData can
     * pass again.
     */
    private fun clearVideo() {
        videoLocalPath = ""
        videoCoverCloudId = -1
        videoCoverLocalPath = ""
        //设置默认的封面
        Glide.with(this)
                .asBitmap()
                .load(R.mipmap.select_video_default)
                .skipMemoryCache(true)
                .transform(transformation!!)
                .fallback(R.mipmap.select_video_default)
                .error(R.mipmap.select_video_default)
                .into(findViewById<ImageView>(R.id.video_thumbnail))
        rtl_video_thumbnail.visibility = View.GONE
        ll_select_video.visibility = View.VISIBLE
    }


    override fun initListener() {
        super.initListener()

    }

    /**
     * msg must parse as an Int cover id. Storing absolutePath makes the cover non-empty, which
     * stops auto-generation for later picks until clearVideo runs, and the preview loads from the
     * local file.
     */
    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {
        videoCoverCloudId = msg!!.toInt()
        videoCoverLocalPath = absolutePath!!
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        //显示上传后的封面
        Glide.with(this)
                .asBitmap()
                .load(absolutePath)
                .skipMemoryCache(true)
                .transform(transformation!!)
                .fallback(R.mipmap.select_video_default)
                .error(R.mipmap.select_video_default)
                .into(findViewById<ImageView>(R.id.video_thumbnail))
    }

    /**
     * Closes the loading dialog from upLoadFile and shows the failure message centered.
     */
    override fun uploadFileFailed(msg: String?) {
       UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShort(msg!!, Gravity.CENTER)
    }


    /**
     * Generic IBaseViewT callbacks that this screen leaves empty; the specific upload callbacks
     * above do the work.
     */
    override fun onsucess(obj: Any) {}
    override fun onfailed(msg: String) {}

    /**
     * Delegates to the default implementation in IUploadFileBack.
     */
    override fun onAccountFrozen() {
        super<IUploadFileBack>.onAccountFrozen()
    }

    /**
     * 获取本地视频文件的时长
     *
     * @param filePath 视频文件路径
     * @return 视频时长
     */
    fun getLocalVideoDuration(filePath: String?): Int {
        // Metadata duration is in milliseconds and is divided by 1000 with truncation, so 999 ms
        // gives 0. Any exception, such as an unreadable file or missing metadata, is caught and
        // returns 0.
        var duration = 0
        try {
            val mmr = MediaMetadataRetriever()
            //根据文件路径设置数据源
            mmr.setDataSource(filePath)
            //获取该视频录制的时长
            val s = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration = s!!.toInt() / 1000
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return duration
    }

    /**
     * 获取视频缩略图
     */
    fun getVideoThumb(path: String?): Bitmap? {
        // Reads from the same absolute DATA path stored in videoLocalPath.
        val media = MediaMetadataRetriever()
        media.setDataSource(path)
        // Returns a frame near the start of the video, or null when none can be read; the caller
        // then skips saving a cover.
        return media.frameAtTime
    }

    /**
     * Name of the last generated cover file: the current epoch milliseconds plus ".jpg", so each
     * save gets a fresh name unless two saves fall in the same millisecond.
     */
    var filename = ""
    //保存文件到指定路径
    fun saveBitmap(bitmap: Bitmap) {
        LogUtils.e("保存图片")
        filename = System.currentTimeMillis().toString() + ".jpg"
        val filePic: File
        // The target directory is created if it is missing. The path passed to upLoadFile is built
        // by plain concatenation, so it names filePic only when abPath ends with a separator.
        val dirf = File(DownloaderService.abPath)
        filePic = File(DownloaderService.abPath, filename)
        if (!dirf.exists()) {
            dirf.mkdirs()
        }
        try {
            val fos = FileOutputStream(filePic)
            // Written as JPEG at quality 90 and closed before the upload reads the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            fos.flush()
            fos.close()
            LogUtils.e("已经保存")
         // Hands the saved frame to upLoadFile, which opens the loading dialog and leads to
         // uploadFileSuccess.
         upLoadFile(DownloaderService.abPath+filename)
        } catch (e: FileNotFoundException) {
            // On a write failure a toast is shown and the loading dialog is closed; the cover
            // fields stay unset.
            ToastHelper.toastMultiShort("封面生成失败")
            LogUtils.e(e.toString())
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot!!)
        } catch (e: IOException) {
            ToastHelper.toastMultiShort("封面生成失败")
            LogUtils.e(e.toString())
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot!!)
        }

    }
    companion object {
        private const val TAG = "SettingActivity"
    }
}
