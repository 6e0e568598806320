/*
 * Lets the user edit an already published video production and prepare it for republishing.
 * initData reads the intent extras, and initView wires every control and then requests the
 * production by courseId. When that request succeeds, the ProductionDetailBean is kept in
 * mVideoRollbackBean and loadData fills the form from it. Results from recording, picking,
 * playing, cover cropping and class selection all arrive in onActivityResult, which updates
 * videoLocalPath, the cover state and the bean. checkData copies the form back into
 * mVideoRollbackBean, so every handler that touches the bean relies on the detail request having
 * returned first.
 */
package com.priderex.intelligence_education.ui.activity

import android.annotation.SuppressLint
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
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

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
import com.priderex.common.bean.ProductionClassBean
import com.priderex.common.bean.ProductionDetailBean
import com.priderex.common.bean.ProductionLabelBean
import com.priderex.common.bean.ProductionLabelBean.ReleaseLabelBean
import com.priderex.common.bean.ProductionLabelBean.SimpleProductionLabel
import com.priderex.common.bean.SearchProductionResultBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.service.DownloaderService
import com.priderex.common.ui.CommonExplainDialog
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.common.ui.SelectLabelDialog
import com.priderex.common.ui.XCFlowLayout
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract.IPersonalPresent
import com.priderex.intelligence_education.contract.PersonalContract.IUploadFileBack
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.vm.BookViewModel

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 编辑发布视频页面
 */
@SuppressLint("SetTextI18n")
class CompileReleaseVideoSuccussActivity : Base2BasePresentActivity<IPersonalPresent>(),
    IUploadFileBack {
    var selectLabelDialog: SelectLabelDialog? = null
    /**
     * Whole seconds from getLocalVideoDuration, set on each new video result; 0 when the length
     * could not be read.
     */
    var videoDuration: Int = 0
    /**
     * Server id of a cover uploaded in this session; -1 means none. checkData copies it into
     * resCoverId as it stands, so an unchanged -1 ends up there too.
     */
    var videoCoverCloudId = -1
    /**
     * Path or URL of the cover shown. It comes from imgUrl in loadData or from the upload result
     * in uploadFileSuccess, and clearVideo empties it.
     */
    var videoCoverLocalPath = ""
    /**
     * Empty means no video, and then the play button, the cover button and checkData all refuse to
     * go on. It holds either a file path read from MediaStore or, after loadData, the remote
     * videoUrl.
     */
    var videoLocalPath = ""
    /**
     * Byte size from the MediaStore SIZE column, stored as text on each new video.
     */
    var videoSize = ""
    private var transformation: CornerTransform? = null
    private var mPhotoHelper: PhotoHelper? = null
    /**
     * Last sub class picked in ProductionClassActivity under request code 1; its ids and names are
     * copied into mVideoRollbackBean.
     */
    var productionClassBean: ProductionClassBean.SimpleProductionSubClassLabel? = null
    /**
     * Selected tags. One list is shared by the flow layout, SelectLabelDialog and checkData;
     * loadData seeds it from opusTag, and confirming the dialog replaces its contents.
     */
    var mSelectLabel = mutableListOf<SimpleProductionLabel>()
    /**
     * Scratch list that checkData rebuilds on every call and serializes to JSON into tagName.
     */
    var mReleaseLabelList = mutableListOf<ReleaseLabelBean>()
    /**
     * When true, initData also reads position, info and resultCode from the intent.
     */
    var compile: Boolean = false
    var isExpand = false//是否直接去扩展
    /**
     * When true, the publish button is relabelled as a submit-for-review action.
     */
    var isAbarbeitung: Boolean = false
    var position: Int = 0

    var info: SearchProductionResultBean.ProductionRecords? = null
    var courseId: String? = null
    var resultCode = -1
    private var mLivePresent: LivePresent? = null
    var mVideoRollbackBean: ProductionDetailBean? = null//视频制作信息回填
    /**
     * Time of the last accepted tag-button click, used as a 2000 ms throttle. With clicks at 1000
     * ms and 2500 ms, the second is ignored because 1500 ≤ 2000.
     */
    var lastClickTime: Long? = 0
    var mHandler: Handler? = null
    /**
     * A single dialog reused by every showCommonTipDialog call. It is created in initView, so that
     * method must not run earlier.
     */
    private var mCommonTips : CommonTipsDialog? = null

    private val viewModel: BookViewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory()).get(BookViewModel::class.java)
    }

    /**
     * initView uses mLivePresent and courseId, which are set here, so this must run first. It also
     * builds the rounded-corner transform that the Glide loads in this class share.
     */
    override fun initData() {
        setBasePresent(PersonalPresent(this))
        mLivePresent = LivePresent(this)
        mHandler = Handler()
        transformation =
            CornerTransform(this@CompileReleaseVideoSuccussActivity, UIUtils.dip2px(this, 10.0))
        transformation!!.setExceptCorner(false, false, true, true)
        courseId = intent.getStringExtra("courseId")
        compile = intent.getBooleanExtra("compile", false)
        isExpand = intent.getBooleanExtra("isExpand", false)
        isAbarbeitung = intent.getBooleanExtra("isAbarbeitung", false)
        if (compile) {
            position = intent.getIntExtra("position", 0)
            // The info extra is JSON of a ProductionRecords; if the extra is missing, Gson returns
            // null and info stays null.
            info = Gson().fromJson<SearchProductionResultBean.ProductionRecords>(
                intent.getStringExtra("info"),
                SearchProductionResultBean.ProductionRecords::class.java
            )
            resultCode = intent.getIntExtra("resultCode", -1)
        }
    }

    /**
     * Starts the detail request before wiring listeners. The form is filled asynchronously, so
     * title or introduction text typed before the reply is overwritten by loadData.
     */
    override fun initView() {
        mCommonTips = CommonTipsDialog(this)
        mLivePresent!!.setLifeCycleOwner(this)
        getProductionDetail()
        // Expansion mode hides class selection and the catalog and expand options; loadData does
        // the same when expandState is 1.
        if (isExpand) {
            findViewById<LinearLayout>(R.id.ll_select_class).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.ll_check_catalog_expand).visibility = View.GONE
        }
        if (isAbarbeitung) {
            findViewById<Button>(R.id.btn_release_production).text = "提交审核"
        }
        // The title drops emoji and is capped at 20 characters; the watcher below shows the count,
        // e.g. "7/20字".
        findViewById<EditText>(R.id.et_production_title).filters =
            arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(20))
        findViewById<EditText>(R.id.et_production_title).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.txt_title_num).text = "${s!!.length}/20字"
            }

        })
        findViewById<EditText>(R.id.et_production_video_introduce).filters =
            arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(120))
        findViewById<EditText>(R.id.et_production_video_introduce).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Strips newlines so the introduction stays on one line: pasting "ab\ncd" gives
                // "abcd". setText fires this watcher again, finds no newline and stops, and the
                // cursor goes back to start, the index where the change began.
                if (s!!.toString().contains("\n")) {
                    val edit = s.toString().replace("\n", "")
                    findViewById<EditText>(R.id.et_production_video_introduce).setText(edit)
                    findViewById<EditText>(R.id.et_production_video_introduce).setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.txt_introduce_num).text = "${s!!.length}/120字"
            }

        })

        findViewById<ImageView>(R.id.img_create_catalog_query).setOnClickListener {
            // showTips runs before setTitle, so the texts are filled into a dialog that is already
            // showing.
            val mCommonExplain = CommonExplainDialog(this)
            mCommonExplain.showTips()
            mCommonExplain.setTitle(
                getString(R.string.catalog_titie),
                getString(R.string.catalog_titie_1),
                getString(R.string.catalog_titie_content_1),
                getString(R.string.catalog_titie_2),
                getString(R.string.catalog_titie_content_2)
            )
        }

        findViewById<ImageView>(R.id.img_create_expand_query).setOnClickListener {
            val mCommonExplain = CommonExplainDialog(this)
            mCommonExplain.showTips()

            mCommonExplain.setTitle(
                getString(R.string.expand_titie),
                getString(R.string.expand_titie_1),
                getString(R.string.expand_titie_content_1),
                getString(R.string.expand_titie_2),
                getString(R.string.expand_titie_content_2)
            )
        }

        findViewById<LinearLayout>(R.id.ll_shoot_video).setOnClickListener {
            // Asks a camera app to record; the result returns under VIDEO_TRANSCRIBE_WITH_DATA.
            val mIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            mIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 设置视频录制的质量(0:较低质量 1:较高质量)
            startActivityForResult(
                mIntent, PhotoHelper.VIDEO_TRANSCRIBE_WITH_DATA
            )
        }
        //选择本地视频
        findViewById<LinearLayout>(R.id.ll_select_video).setOnClickListener {
            // Picks from external video storage; onActivityResult later accepts only paths ending
            // in .mp4 or .MP4.
            val mIntent =
                Intent(Intent.ACTION_PICK, null)
            mIntent.setDataAndType(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*"
            )
            startActivityForResult(
                mIntent, PhotoHelper.VIDEO_PICKED_WITH_DATA
            )
        }

        findViewById<ImageView>(R.id.img_play_production).setOnClickListener {
            if (TextUtils.isEmpty(videoLocalPath)) {
                toast("请先拍摄视频或上传视频")
            } else {
                // The player receives a path or URL. If it returns RESULT_OK under
                // VIDEO_DELETE_WITH_DATA, the video is cleared through clearVideo.
                val mPlayDemoVideo =
                    Intent(this, PlayFullVideoActivity::class.java)
                mPlayDemoVideo.putExtra("videoPath", videoLocalPath)
                startActivityForResult(mPlayDemoVideo, PhotoHelper.VIDEO_DELETE_WITH_DATA)
            }
        }

        mPhotoHelper = PhotoHelper()
        //选择封面
        findViewById<TextView>(R.id.txt_change_cover).setOnClickListener {
            if (TextUtils.isEmpty(videoLocalPath)) {
                toast("请先拍摄视频或上传视频")
            } else {
                // Cover choices return through the PHOTO_PICKED_WITH_DATA and CAMERA_WITH_DATA
                // branches of onActivityResult, which start a crop; REQ_CROP then uploads the
                // cropped file.
                mPhotoHelper!!.showPanDialog(this@CompileReleaseVideoSuccussActivity)
            }

        }
        //标签库
        findViewById<LinearLayout>(R.id.ll_select_tips).setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime!! <= 2000) {
                //2秒内重复点击不处理

            } else {
                lastClickTime = System.currentTimeMillis()
                getProductionLabelFromLocal()
            }
        }
        //课程分类
        findViewById<LinearLayout>(R.id.ll_select_class).setOnClickListener {
            // The current sortId and sortParentId go along once the detail has loaded; the choice
            // comes back under request code 1.
            val mIntent = Intent(this, ProductionClassActivity::class.java)
            if (mVideoRollbackBean != null) {
                mIntent.putExtra("classify", mVideoRollbackBean!!.sortId)
                mIntent.putExtra("ParentClassifyId", mVideoRollbackBean!!.sortParentId)
            }
            startActivityForResult(mIntent, 1)
        }
        //创作公约
        findViewById<TextView>(R.id.txt_release_rule).setOnClickListener {
            val mIntent = Intent(this, WebInfoActivity::class.java)
            mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_CREATE_URL_H5)
            mIntent.putExtra("title", "创作公约")
            mIntent.putExtra("hasTitle", true)
            startActivity(mIntent)
        }
        //发布视频
        findViewById<Button>(R.id.btn_release_production).setOnClickListener(
            PublishClickListener(this)
        )
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        if (!mVideoRollbackBean!!.videoUrl.isNullOrEmpty()) {
            videoLocalPath = mVideoRollbackBean!!.videoUrl
            Glide.with(this@CompileReleaseVideoSuccussActivity)
                .load(videoLocalPath)
                .transform(transformation!!)
                .fallback(R.mipmap.select_video_default)
                .placeholder(R.mipmap.select_video_default)
                .error(R.mipmap.select_video_default)
                .into(findViewById<ImageView>(R.id.video_thumbnail))
            findViewById<RelativeLayout>(R.id.rtl_video_thumbnail).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_select_video).visibility = View.GONE
        }

        // Both loads target the same video_thumbnail. When imgUrl is set, the cover load replaces
        // the image loaded from the video URL.
        if (!mVideoRollbackBean!!.imgUrl.isNullOrEmpty()) {
            videoCoverLocalPath = mVideoRollbackBean!!.imgUrl
            Glide.with(this@CompileReleaseVideoSuccussActivity)
                .load(videoCoverLocalPath)
                .transform(transformation!!)
                .fallback(R.mipmap.select_video_default)
                .placeholder(R.mipmap.select_video_default)
                .error(R.mipmap.select_video_default)
                .into(findViewById<ImageView>(R.id.video_thumbnail))
        }
        findViewById<EditText>(R.id.et_production_title).setText(mVideoRollbackBean!!.opusName)
        findViewById<EditText>(R.id.et_production_video_introduce).setText(mVideoRollbackBean!!.introduce)

        val classPostion = mVideoRollbackBean!!.sortId
        findViewById<TextView>(R.id.txt_production_class).text =
            "${mVideoRollbackBean!!.sortParentName.toString()}-${mVideoRollbackBean!!.sortName.toString()}"
        if (!mVideoRollbackBean!!.opusTag.isNullOrEmpty()) {
            // Each opusTag entry becomes a SimpleProductionLabel appended to mSelectLabel, which
            // the flow layout then shows.
            for (i in 0 until mVideoRollbackBean!!.opusTag.size) {
                val info = SimpleProductionLabel()
                info.id = mVideoRollbackBean!!.opusTag[i].id
                info.tagName = mVideoRollbackBean!!.opusTag[i].tagName
                mSelectLabel.add(info)
            }
        }

        findViewById<XCFlowLayout>(R.id.flow_my_select).setChildView(mSelectLabel, 2, this)
        findViewById<XCFlowLayout>(R.id.flow_my_select).setAddView(object:
            XCFlowLayout.addViewListener {
            override fun OnSelect(minfo: SimpleProductionLabel) {
            }

            override fun OnDelete(minfo: SimpleProductionLabel) {
               // Deleting a chip removes that label from mSelectLabel, so checkData no longer puts
               // it in tagName.
               mSelectLabel.remove(minfo)
            }

        })
        // creationType 2 checks the self radio and 1 checks the other one. Any other value leaves
        // both unchecked, and checkData then rejects the form until one is picked.
        if (mVideoRollbackBean!!.creationType == 2) {
            findViewById<RadioButton>(R.id.rb_production_type_by_self).isChecked = true
        }
        if (mVideoRollbackBean!!.creationType == 1) {
            findViewById<RadioButton>(R.id.rb_production_type_by_other).isChecked = true
        }
        //0为普通创建，1为扩展创建
        if (mVideoRollbackBean!!.expandState == 1) {
            findViewById<LinearLayout>(R.id.ll_select_class).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.ll_check_catalog_expand).visibility = View.GONE
        } else {
            //0是允许， 1是禁止创建转化或扩展
            findViewById<CheckBox>(R.id.allow_create_expand).isChecked =
                mVideoRollbackBean!!.isCreateExpand == 0
            findViewById<CheckBox>(R.id.allow_create_catalog).isChecked = mVideoRollbackBean!!.isCreateCatalog == 0
        }
    }

    /**
     * Shows a notice with one button. The left button is hidden, and both click callbacks only
     * dismiss the dialog.
     */
    fun showCommonTipDialog(detail: String){
        mCommonTips!!.showTips()
        mCommonTips!!.setTitle("提示").setTipsContent(detail)
            .setLeftButtonVisiable(View.GONE).setRightButtonVisiable(View.VISIBLE)
            .setRightButtonText("确定").setOnClickListener(object :CommonTipsDialog.TipsClickListener{
                override fun onRightClick() {
                   mCommonTips!!.dismiss()
                }

                override fun onLeftClick() {
                    mCommonTips!!.dismiss()
                }


            })
    }

    /**
     * Validates in a fixed order (video, title, tags, type, agreement) and writes into
     * mVideoRollbackBean as it goes. Values assigned before a failing check stay in the bean; for
     * example, resCoverId is set even when the title is empty. Returns true only when every check
     * passes, and the introduction may be empty.
     */
    fun checkData(): Boolean {
        if (videoLocalPath.isEmpty()) {
            toast("请先拍摄视频或上传视频")
            return false
        }
        mVideoRollbackBean!!.resCoverId = videoCoverCloudId //视频封面ID
        // Only length is tested, so a title made of spaces passes.
        if (findViewById<EditText>(R.id.et_production_title).text.isEmpty()) {
            toast("请先填写标题")
            return false
        }
        mVideoRollbackBean!!.opusName =
            findViewById<EditText>(R.id.et_production_title).text.toString()
        mVideoRollbackBean!!.introduce =
            findViewById<EditText>(R.id.et_production_video_introduce).text.toString()
        if (mSelectLabel.isEmpty()) {
            toast("请先选择标签")
            return false
        }
        // Cleared first so repeated calls do not duplicate tags. Two chips give a two-element JSON
        // array in tagName.
        mReleaseLabelList.clear()
        for (i in 0 until mSelectLabel.size) {
            val info = ReleaseLabelBean()
            info.id = mSelectLabel[i].id
            info.tagName = mSelectLabel[i].tagName
            mReleaseLabelList.add(info)
        }
        mVideoRollbackBean!!.tagName = Gson().toJson(mReleaseLabelList)
        if (findViewById<RadioButton>(R.id.rb_production_type_by_self).isChecked || findViewById<RadioButton>(
                R.id.rb_production_type_by_other
            ).isChecked
        ) {

        } else {
            toast("请先选择视频类型")
            return false
        }
        // Self maps to 2 and other maps to 1, matching loadData. The -1 default cannot remain,
        // because the check above requires one radio to be checked.
        var mCreationType = -1
        if (findViewById<RadioButton>(R.id.rb_production_type_by_self).isChecked) {
            mCreationType = 2
        }
        if (findViewById<RadioButton>(R.id.rb_production_type_by_other).isChecked) {
            mCreationType = 1
        }
        mVideoRollbackBean!!.creationType = mCreationType
        //创建转化
        if (findViewById<CheckBox>(R.id.allow_create_catalog).isChecked) {
            // A checked box stores 0 and an unchecked box stores 1, the reverse of a boolean and
            // the same mapping loadData reads.
            mVideoRollbackBean!!.isCreateCatalog = 0
        } else {
            mVideoRollbackBean!!.isCreateCatalog = 1
        }
        //创建扩展
        if (findViewById<CheckBox>(R.id.allow_create_expand).isChecked) {
            mVideoRollbackBean!!.isCreateExpand = 0
        } else {
            mVideoRollbackBean!!.isCreateExpand = 1
        }
        if (!findViewById<CheckBox>(R.id.checkbox).isChecked){
            toast("请先同意\"智能教育创作公约\"")
            return false
        }
        return true
    }

    @SuppressLint("CheckResult")
    private fun getProductionLabelFromLocal() {
        val labelList = mutableListOf<ProductionLabelBean>()
        val json = SpUtil.getIns().getContent("ProductionLabelList")
        if (json.isEmpty()) {
            //1.本地标签数据为空,请求后台获取数据，存到本地
            getProductionLabelFromCloud(true)
        } else {
            val type = object : TypeToken<MutableList<ProductionLabelBean>>() {}.type
            val list: MutableList<ProductionLabelBean>? = Gson().fromJson(json, type)
            if (!list.isNullOrEmpty()) {
                //1.有本地标签数据，先弹窗，同时请求后台获取数据，存到本地
                labelList.addAll(list)
                // Runs with showLoading false, so its reply only rewrites the cache; the dialog
                // opened next keeps the cached list.
                getProductionLabelFromCloud(false)
                showDialog(labelList)
            } else {
                //1.本地标签数据为空,请求后台获取数据，存到本地
                getProductionLabelFromCloud(true)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun getProductionLabelFromCloud(showLoading: Boolean) {
        val labelList = mutableListOf<ProductionLabelBean>()
        if (showLoading) {
            showLoading(false, false)
        }
        basePresent!!.getTagInfoList(object : IBaseViewT<List<ProductionLabelBean>> {
            override fun onsucess(obj: List<ProductionLabelBean>) {
                finishLoading()
                if (obj.isNotEmpty()) {
                    labelList.addAll(obj)
                    // Only a non-empty reply replaces the cache, so an empty reply keeps the older
                    // tags.
                    SpUtil.getIns().putContent("ProductionLabelList", Gson().toJson(labelList))
                    if (showLoading) {
                        showDialog(labelList)
                    }
                } else {
                    if (showLoading) {
                        toast("暂无标签数据")
                    }
                }
            }

            override fun onfailed(msg: String) {
                if (showLoading) {
                    finishLoading()
                    toast(msg)
                }
            }

            override fun onFinish() {
                super.onFinish()

            }
        })
    }

    private fun getProductionDetail() {
        // courseId must be present in the intent; every later step that uses mVideoRollbackBean
        // assumes this request has succeeded, so a failure is shown and the screen closes.
        mLivePresent!!.queryOpusByOpusId(courseId!!,object :IBaseViewT<ProductionDetailBean>{
            override fun onsucess(obj: ProductionDetailBean) {
                // Stored before loadData, because loadData and the later handlers read the bean
                // through !!.
                mVideoRollbackBean = obj
                loadData()
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onfailed(msg: String) {
                toast(msg)
                finish()
            }

        })
    }

    private fun showDialog(data: List<ProductionLabelBean>) {
        // A new dialog is built on each call and given mSelectLabel as the current selection.
        selectLabelDialog = SelectLabelDialog(
            this
        )
        selectLabelDialog!!.setFlowMySelect(mSelectLabel)
        if (selectLabelDialog!!.isShowing) {
            return
        }
        selectLabelDialog!!.show()
        selectLabelDialog!!.showDialog(data)
        selectLabelDialog!!.setOnClickListener(object : SelectLabelDialog.LiveRoomOkClickListener {
            // Confirming replaces the whole selection, because the list and chips are cleared
            // first. Confirming with nothing chosen leaves no tags, and checkData then refuses the
            // form.
            override fun onRightClick(it: MutableList<SimpleProductionLabel>) {
                mSelectLabel.clear()
                findViewById<XCFlowLayout>(R.id.flow_my_select).removeAllViews()
                if (it.size <= 0) {
                    return
                }
                mSelectLabel.addAll(it)
                findViewById<XCFlowLayout>(R.id.flow_my_select).setChildView(
                    mSelectLabel,
                    2,
                    this@CompileReleaseVideoSuccussActivity
                )
            }
        })
    }

    /*
   * 获取本地视频时长
   *
   * @return 视频时长（秒）
   */
    fun getLocalVideoDuration(filePath: String): Int {
        // The metadata duration is in milliseconds, and integer division drops the rest: 12999 ms
        // gives 12. Any exception, including a null duration string, leaves 0.
        var duration = 0
        try {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(filePath) //资源文件
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                .toInt() / 1000
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return duration
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch runs only for RESULT_OK; cancelled results of any request are ignored here.
        if (resultCode == RESULT_OK) {
            // 拍摄视频返回
            if (requestCode == PhotoHelper.VIDEO_TRANSCRIBE_WITH_DATA) {
                val mUri = data!!.data

                if (mUri != null) {
                } else {
                    return
                }
                val cr = this.contentResolver
                // The DATA column gives a file path, which MediaMetadataRetriever, Glide and the
                // cover code all take. An empty cursor still shows the thumbnail area but leaves
                // videoLocalPath unchanged.
                val c = cr.query(mUri, null, null, null, null)
                if (c != null) {
                    findViewById<RelativeLayout>(R.id.rtl_video_thumbnail).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_select_video).visibility = View.GONE
                    if (c.moveToFirst()) {
                        videoLocalPath = c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA))
                        videoDuration = getLocalVideoDuration(videoLocalPath)
                        videoSize = c.getLong(c.getColumnIndex(MediaStore.Video.Media.SIZE))
                            .toString()

                        //视频预览
                        val imgTh = c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA))
                        Glide.with(this@CompileReleaseVideoSuccussActivity)
                            .asBitmap()
                            .load(videoLocalPath)
                            .skipMemoryCache(true)
                            .transform(transformation)
                            .fallback(R.mipmap.select_video_default)
                            .error(R.mipmap.select_video_default)
                            .into(findViewById<ImageView>(R.id.video_thumbnail))

                        LogUtils.e("视频地址-》$videoLocalPath  $videoDuration   $videoSize  $imgTh")

                        // A frame is saved as an automatic cover only when the production had no
                        // cover image; otherwise the existing imgUrl is kept.
                        if (mVideoRollbackBean!!.imgUrl.isNullOrEmpty()){
                            // getVideoThumb returns null when no frame can be read, and no
                            // cover is saved then.
                            val videoThumb =  getVideoThumb(videoLocalPath)
                            if (videoThumb != null) saveBitmap(videoThumb)
                        }

                    }
                    c.close()
                }
            } else if (requestCode == PhotoHelper.VIDEO_PICKED_WITH_DATA) { // 从相册返回
                val mUri = data!!.data
                if (mUri != null) {

                } else {
                    return
                }
                val cr = this.contentResolver
                val c = cr.query(mUri, null, null, null, null)
                if (c != null) {
                    findViewById<RelativeLayout>(R.id.rtl_video_thumbnail).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_select_video).visibility = View.GONE
                    if (c.moveToFirst()) {
                        // The extension is the text after the last dot, compared case-sensitively
                        // against two spellings. "a.mp4" and "a.MP4" pass; "a.Mp4" and "a.mov" get
                        // a toast, and the earlier video path stays.
                        val type = arrayOf("mp4", "MP4")
                        val stemp = c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA))
                        val temp: String =
                            c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA))
                        val endIndex: String =
                            stemp.substring(temp.lastIndexOf(".") + 1, stemp.length)
                        if (!type.contains(endIndex)) {
                            ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_video_tips))
                        } else {
                            videoLocalPath =
                                c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA))
                            videoDuration = getLocalVideoDuration(videoLocalPath)
                            videoSize = c.getLong(c.getColumnIndex(MediaStore.Video.Media.SIZE))
                                .toString()

                            Glide.with(this@CompileReleaseVideoSuccussActivity)
                                .asBitmap()
                                .load(videoLocalPath)
                                .skipMemoryCache(true)
                                .transform(transformation)
                                .fallback(R.mipmap.select_video_default)
                                .error(R.mipmap.select_video_default)
                                .into(findViewById<ImageView>(R.id.video_thumbnail))

                            LogUtils.e("视频地址-》$videoLocalPath  $videoDuration   $videoSize")

                            if (mVideoRollbackBean!!.imgUrl.isNullOrEmpty()){
                                val videoThumb =  getVideoThumb(videoLocalPath)
                                if (videoThumb != null) saveBitmap(videoThumb)
                            }

                        }
                    }

                    c.close()
                }
            } else if (requestCode == PhotoHelper.VIDEO_DELETE_WITH_DATA) {
                // Reached when the player returns RESULT_OK, which this screen takes as a request
                // to remove the video.
                clearVideo()
            } else if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {
                // 图片选取
                if (data != null && data.data != null) {
                    // Reads the file path of the picked image. It must be non-empty and end in
                    // jpg, jpeg or png, all lower or all upper case, before cropping; a mixed-case
                    // name such as "a.Jpg" is rejected.
                    val selectedImage = data.data
                    val filePathColumns = arrayOf(MediaStore.Images.Media.DATA)
                    val c = contentResolver.query(
                        selectedImage!!, filePathColumns,
                        null, null, null
                    )
                    val columnIndex = c!!.getColumnIndex(filePathColumns[0])
                    val imagePath = if (c.moveToFirst() && columnIndex >= 0) c.getString(columnIndex) else ""
                    c.close()
                    Log.d(
                        "photoformat",
                        "onActivityResult: $imagePath"
                    )
                    if (TextUtils.isEmpty(imagePath)) {
                        return
                    }
                    val stemp = imagePath.substring(
                        imagePath.lastIndexOf(".") + 1,
                        imagePath.length
                    )
                    Log.d("photoformat", stemp)
                    val type =
                        arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG")
                    val temp = imagePath.substring(
                        imagePath.lastIndexOf(".") + 1,
                        imagePath.length
                    )
                    if (!type.contains(temp)) {
                        ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_photo_tips))
                    } else {
                        // Crops to 3:2, with output width equal to the screen width and height
                        // computed as width/3*2 in integer math: 1080 gives 720, and 1000 gives
                        // 333*2 = 666.
                        mPhotoHelper!!.cropSelfActivity(
                            this,
                            Uri.fromFile(File(imagePath)),
                            3,
                            2,
                            ScreenHelper.getScreenWidth(this),
                            ScreenHelper.getScreenWidth(this) / 3 * 2,
                            2
                        )
                    }
                }
            } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {
                if (resultCode == RESULT_CANCELED) {

                } else {
                    try {
                        // tempuri is the capture target kept by PhotoHelper. If it is null, the !!
                        // throws, the catch only logs, and no crop starts.
                        mPhotoHelper!!.cropSelfActivity(
                            this,
                            mPhotoHelper!!.tempuri!!,
                            3,
                            2,
                            ScreenHelper.getScreenWidth(this),
                            ScreenHelper.getScreenWidth(this) / 3 * 2,
                            2
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (requestCode == PhotoHelper.REQ_CROP) {
                if (resultCode == RESULT_OK) {
                    var cropImagePath: String? = null
                    val mUri = data!!.data
                    if (mUri != null) {

                    } else {
                        return
                    }
                    // The crop result's URI is resolved to a file path and handed to upLoadFile.
                    cropImagePath = FileUtilCorp.getRealFilePathFromUri(applicationContext, mUri)
                    upLoadFile(cropImagePath)
                }
            }else if(requestCode == 1){
                // ProductionClassActivity returns the chosen sub class as JSON. Its ids and names
                // are copied into the bean and shown as "parent-sort".
                productionClassBean = Gson().fromJson(data!!.getStringExtra("SimpleProductionSubClassLabel"),ProductionClassBean.SimpleProductionSubClassLabel::class.java)
                LogUtils.e("获得的${productionClassBean!!.sortName}")
                findViewById<TextView>(R.id.txt_production_class).text = "${productionClassBean!!.parentName}-${productionClassBean!!.sortName}"
                mVideoRollbackBean!!.sortId = productionClassBean!!.id
                mVideoRollbackBean!!.sortParentId = productionClassBean!!.parentId
                mVideoRollbackBean!!.sortParentName = productionClassBean!!.parentName
                mVideoRollbackBean!!.sortName = productionClassBean!!.sortName
            }
        }
    }

    /**
     * Shows the loading dialog, compresses the file, then uploads it through the presenter with
     * this activity as IUploadFileBack. uploadFileSuccess or uploadFileFailed closes the dialog. A
     * compression error closes it here and runs UploadErrorRunnable on the UI thread.
     */
    private fun upLoadFile(getdata: String?) {
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        BitmapUtils.compressPicFile(getdata, object : BitmapUtils.CompressCallBack {
            override fun onStart(file: File?) {
                Log.d("CompressFile onStart", "" + file!!.length())
            }

            override fun onSuccess(file: File?) {
                Log.d("CompressFile success", "" + file!!.length())
                (basePresent as IPersonalPresent).upLoadFileV1(
                    file,
                    this@CompileReleaseVideoSuccussActivity
                )
            }

            override fun onError(e: Throwable?) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                runOnUiThread(UploadErrorRunnable)
            }
        })
    }

    /**
     * Resets the local video and cover state, empties the bean's videoUrl and sets videoState to
     * 1. checkData then rejects the form until a new video is chosen.
     */
    private fun clearVideo() {
        videoLocalPath = ""
        videoCoverCloudId = -1
        videoCoverLocalPath = ""
        mVideoRollbackBean!!.videoUrl = ""
        mVideoRollbackBean!!.videoState = 1
        Glide.with(this)
            .asBitmap()
            .load(R.mipmap.select_video_default)
            .skipMemoryCache(true)
            .transform(transformation!!)
            .fallback(R.mipmap.select_video_default)
            .error(R.mipmap.select_video_default)
            .into(findViewById<ImageView>(R.id.video_thumbnail))
        findViewById<RelativeLayout>(R.id.rtl_video_thumbnail).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_select_video).visibility = View.VISIBLE
    }

    //================================基类处理==========================================
    override fun getLayoutId(): Int {
        return R.layout.activity_compile_release_success_production_layout
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "编辑视频"
    }

    override fun initListener() {
        super.initListener()
    }

    //==============================上传图片接口回调==================================
    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {
        // msg carries the server's numeric file id and is parsed with toInt. Both cropped covers
        // and automatic covers from saveBitmap end here, and checkData later copies the id into
        // resCoverId.
        videoCoverCloudId = msg!!.toInt()
        videoCoverLocalPath = absolutePath!!
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        Glide.with(this@CompileReleaseVideoSuccussActivity)
            .asBitmap()
            .load(absolutePath)
            .skipMemoryCache(true)
            .transform(transformation!!)
            .fallback(R.mipmap.select_video_default)
            .error(R.mipmap.select_video_default)
            .into(findViewById<ImageView>(R.id.video_thumbnail))
    }

    override fun uploadFileFailed(msg: String?) {
        // Closes the loading dialog and shows the server message centred; the previous cover id is
        // kept.
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShort(msg!!, Gravity.CENTER)
    }

    /**
     * Left empty. Results in this screen come through the callback objects passed per request and
     * through the upload callbacks.
     */
    override fun onsucess(obj: Any) {

    }


    override fun onfailed(msg: String) {

    }


    //===========================获取视频帧图片===========================================
    fun getVideoThumb(path: String): Bitmap? {
        // With no time argument, the retriever picks its own representative frame; it may be null
        // when no frame can be read.
        val media = MediaMetadataRetriever()
        media.setDataSource(path)
        return media.frameAtTime
    }
    /**
     * Name of the last automatic cover: a millisecond timestamp followed by ".jpg".
     */
    var filename = "" // 封面图片文件名称
    //保存图片
    fun saveBitmap(bitmap: Bitmap) {
        // Writes the frame as a JPEG at quality 90 under DownloaderService.abPath, creating the
        // folder if needed, then uploads it the same way as a cropped cover so uploadFileSuccess
        // sets videoCoverCloudId. A failed write shows a toast and closes the loading dialog,
        // which this method does not open itself.
        LogUtils.e( "保存图片")
        filename = System.currentTimeMillis().toString() + ".jpg"
        val file = File(DownloaderService.abPath)
        val dest = File(DownloaderService.abPath, filename)
        if (!file.exists()) {
            file.mkdirs() // 能创建多级目录
        }
        try {
            val out = FileOutputStream(dest)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
            out.close()
            LogUtils.e( "已经保存")
            (basePresent as IPersonalPresent).upLoadFileV1(
                dest,
                this@CompileReleaseVideoSuccussActivity
            )
        } catch (e: FileNotFoundException) {
            ToastHelper.toastMultiShort("封面生成失败")
            LogUtils.e( e.toString())
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot!!)
        } catch (e: IOException) {
            ToastHelper.toastMultiShort("封面生成失败")
            LogUtils.e( e.toString())
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot!!)
        }
    }
    companion object{
        private const val TAG = "SettingActivity"
    }
}
