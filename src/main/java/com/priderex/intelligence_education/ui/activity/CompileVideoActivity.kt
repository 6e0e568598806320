/*
 * Lets the user edit a video production (video, cover, title, introduction, category, labels,
 * creation type and settings) and return it to the caller as a saved draft or a deletion. initData
 * parses the JSON "info" extra into uploadProductionBean and fills the views, and initView wires
 * the listeners. Videos, category choices and cropped covers arrive through onActivityResult.
 * Cover images are uploaded through basePresent, whose callbacks set videoCoverCloudId and
 * videoCoverLocalPath. The activity fields hold the live state, and checkProductionToDrafts and
 * checkData each rebuild uploadProductionBean from those fields and from the views.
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
import com.priderex.common.bean.ProductionLabelBean
import com.priderex.common.bean.UploadProductionBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.service.DownloaderService
import com.priderex.common.ui.CommonExplainDialog
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.common.ui.DeleteDraftsDialog
import com.priderex.common.ui.SelectLabelDialog
import com.priderex.common.ui.XCFlowLayout
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.vm.BookViewModel

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Serves as the upload callback for basePresent, as the back-arrow handler (onLeft) and as the
 * title's right-button handler (onClick), which opens the delete-draft confirmation.
 */
class CompileVideoActivity : Base2BasePresentActivity<PersonalContract.IPersonalPresent>(), PersonalContract.IUploadFileBack, BaseActivity.LeftOnBackCallBack, BaseActivity.RightOnClickCallBack {
    private var mCommonTips: CommonTipsDialog? = null
    var mHandler: Handler? = null
    private var mPhotoHelper: PhotoHelper? = null
    var productionClassBean: ProductionClassBean.SimpleProductionSubClassLabel? = null
    var selectLabelDialog: SelectLabelDialog? = null
    var transformation: CornerTransform? = null
    var uploadProductionBean: UploadProductionBean? = null
    var videoDuration: Int = 0//视频时长 单位 秒
    /**
     * -1 means no cover has been uploaded yet. uploadFileSuccess replaces it with the parsed
     * server id, and clearVideo resets it to -1.
     */
    var videoCoverCloudId: Int = -1//视频封面云id
    var videoCoverLocalPath: String = ""//视频封面本地路径
    var videoLocalPath: String = ""//视频本地路径
    var videoSize: String = ""//视频大小
    /**
     * Read from the "position" extra, with -1 as the default. It is passed back unchanged in both
     * the save result (type 2) and the delete result (type 3).
     */
    var position: Int = -1//草稿箱中的位置
    /**
     * Holds the chosen labels. The flow layout's delete callback removes from it, the label dialog
     * replaces its contents, and both checkProductionToDrafts and checkData read it.
     */
    var mSelectLabel: MutableList<ProductionLabelBean.SimpleProductionLabel> = mutableListOf()
    var mReleaseLabelList: MutableList<ProductionLabelBean.ReleaseLabelBean> = mutableListOf()
    /**
     * Time of the last accepted tap on the label selector, used to ignore taps that come within
     * 2000 ms of it.
     */
    var lastClickTime: Long? = 0L

    private val viewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory()).get(BookViewModel::class.java)
    }


    /**
     * Explicitly uses the default implementation from PersonalContract.IUploadFileBack.
     */
    override fun onAccountFrozen() {
        super<PersonalContract.IUploadFileBack>.onAccountFrozen()
    }

    override fun initData() {
        basePresent = PersonalPresent(this)
        mHandler = Handler()

        transformation = CornerTransform(this, UIUtils.dip2px(this, 10.0))
        //是否四个角都有弧度  参数1是左上角 还有一次顺时针
        transformation!!.setExceptCorner(false, false, true, true)


        LogUtils.e(intent.getStringExtra("info"))
        // The "info" extra has to be present and valid JSON, since the parsed bean is dereferenced
        // with !! on the following lines.
        uploadProductionBean = Gson().fromJson(intent.getStringExtra("info"), UploadProductionBean::class.java)
        position = intent.getIntExtra("position", -1)

        setDeleteImg(true, R.mipmap.icon_delete_drafts)

        // Only a non-empty local path shows the thumbnail container and hides the select-video
        // button. Duration and size are restored with the path, because checkProductionToDrafts
        // writes them back only while videoLocalPath is set.
        if (!uploadProductionBean!!.videoLocalPath.isNullOrEmpty()) {
            //设置了本地视频路径
            videoLocalPath = uploadProductionBean!!.videoLocalPath
            videoDuration = uploadProductionBean!!.duration
            videoSize = uploadProductionBean!!.size

            Glide.with(this@CompileVideoActivity).asBitmap().load(videoLocalPath).skipMemoryCache(true).transform(transformation!!)
                .fallback(R.mipmap.select_video_default).error(R.mipmap.select_video_default)
                .into(findViewById<ImageView>(R.id.video_thumbnail))//视频封面

            findViewById<RelativeLayout>(R.id.rtl_video_thumbnail).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_select_video).visibility = View.GONE
        }

        //上传视频时自动生成了视频封面（本地）
        if (!uploadProductionBean!!.videoCoverLocalPath.isNullOrEmpty()) {
            videoCoverLocalPath = uploadProductionBean!!.videoCoverLocalPath
            videoCoverCloudId = uploadProductionBean!!.videoCoverCloudId

            // Loading into the same ImageView replaces the video-frame request started above, so a
            // saved cover wins over the video's own frame.
            Glide.with(this@CompileVideoActivity).asBitmap().load(videoCoverLocalPath).skipMemoryCache(true).transform(transformation!!)
                .fallback(R.mipmap.select_video_default).error(R.mipmap.select_video_default)
                .into(findViewById<ImageView>(R.id.video_thumbnail))
        }

        //标题
        findViewById<EditText>(R.id.et_production_title).setText(uploadProductionBean!!.name)
        //作品简介
        findViewById<EditText>(R.id.et_production_video_introduce).setText(uploadProductionBean!!.introduce)

        // Shown as "parentName-sortName", the same format onActivityResult uses after a category
        // is picked.
        if (uploadProductionBean!!.simpleProductionSubClassLabel != null) {
            productionClassBean = uploadProductionBean!!.simpleProductionSubClassLabel
            findViewById<TextView>(R.id.txt_production_class).text = productionClassBean!!.parentName + "-" + productionClassBean!!.sortName
        }

        //标签
        if (uploadProductionBean!!.simpleProductionLabelList.size > 0) {
            // mSelectLabel starts empty, so after this it holds exactly the draft's labels. The
            // flow layout below renders from that same list.
            mSelectLabel!!.addAll(uploadProductionBean!!.simpleProductionLabelList)
        }
        findViewById<XCFlowLayout>(R.id.flow_my_select).setChildView(mSelectLabel, 2, this)
        findViewById<XCFlowLayout>(R.id.flow_my_select).setAddView(object : XCFlowLayout.addViewListener {
            override fun OnSelect(minfo: ProductionLabelBean.SimpleProductionLabel) {

            }

            // Keeps mSelectLabel in step with chips removed in the layout, so drafts and release
            // only see the labels that remain.
            override fun OnDelete(minfo: ProductionLabelBean.SimpleProductionLabel) {
                mSelectLabel!!.remove(minfo)
            }

        })

        //创作类型
        if (uploadProductionBean!!.creationType == 2) {
            //原创
            findViewById<RadioButton>(R.id.rb_production_type_by_self).isChecked = true
        }
        // creationType 2 checks the original button and 1 checks the reposted one. Any other value
        // leaves both unchecked, which checkData later rejects.
        if (uploadProductionBean!!.creationType == 1) {
            //非原创-搬运
            findViewById<RadioButton>(R.id.rb_production_type_by_other).isChecked = true
        }

        //创作设置
        findViewById<CheckBox>(R.id.allow_create_expand).isChecked = uploadProductionBean!!.isCreateExpand == 0
        // Both creation settings store 0 for allowed (checked). Any other stored value restores as
        // unchecked.
        findViewById<CheckBox>(R.id.allow_create_catalog).isChecked = uploadProductionBean!!.isCreateCatalog == 0
    }

    /**
     * Registers this activity for the back and right-button callbacks, then attaches input
     * filters, character counters and every click handler.
     */
    override fun initView() {
        mCommonTips = CommonTipsDialog(this)
        addOnLeftCallBack(this)
        addOnSaveCallBack(this)

        // Emoji are filtered out and the title is capped at 20 characters, matching the "n/20字"
        // counter updated below.
        findViewById<EditText>(R.id.et_production_title).filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(20))
        findViewById<EditText>(R.id.et_production_title).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.txt_title_num).text = s!!.length.toString() + "/20字"
            }
        })

        findViewById<EditText>(R.id.et_production_video_introduce).filters =
            arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(120))
        findViewById<EditText>(R.id.et_production_video_introduce).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Strips line breaks so the introduction stays on one line. setText re-enters this
                // watcher, but the new text has no "\n", so it stops after one pass. The cursor
                // goes back to start, where the edit began: pressing Enter at index 5 leaves the
                // text as before, with the cursor at 5.
                if (s!!.toString().contains("\n")) {
                    val str = s.toString().replace("\n", "")
                    findViewById<EditText>(R.id.et_production_video_introduce).setText(str)
                    findViewById<EditText>(R.id.et_production_video_introduce).setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.txt_introduce_num).text = s!!.length.toString() + "/120字"
            }
        })

        findViewById<ImageView>(R.id.img_create_catalog_query).setOnClickListener {
            CommonExplainDialog(this).apply {
                showTips()
                setTitle(
                    getString(R.string.catalog_titie),
                    getString(R.string.catalog_titie_1),
                    getString(R.string.catalog_titie_content_1),
                    getString(R.string.catalog_titie_2),
                    getString(R.string.catalog_titie_content_2)
                )
            }
        }
        findViewById<ImageView>(R.id.img_create_expand_query).setOnClickListener {
            CommonExplainDialog(this).apply {
                showTips()
                setTitle(
                    getString(R.string.expand_titie),
                    getString(R.string.expand_titie_1),
                    getString(R.string.expand_titie_content_1),
                    getString(R.string.expand_titie_2),
                    getString(R.string.expand_titie_content_2)
                )
            }
        }

        findViewById<LinearLayout>(R.id.ll_shoot_video).setOnClickListener { //点击拍摄视频
            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            // A value of 1 requests high quality through MediaStore.EXTRA_VIDEO_QUALITY. The
            // recorded video is read back in the VIDEO_TRANSCRIBE_WITH_DATA branch of
            // onActivityResult.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)

            startActivityForResult(intent, PhotoHelper.VIDEO_TRANSCRIBE_WITH_DATA)
        }

        findViewById<LinearLayout>(R.id.ll_select_video).setOnClickListener { //点击选择视频
            // Picks from external video media. The reply is handled in the VIDEO_PICKED_WITH_DATA
            // branch, which accepts only files ending in .mp4 or .MP4.
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")

            startActivityForResult(intent, PhotoHelper.VIDEO_PICKED_WITH_DATA)
        }


        findViewById<ImageView>(R.id.img_play_production).setOnClickListener { //点击播放视频
            if (TextUtils.isEmpty(videoLocalPath)) {
                toast("请先拍摄视频或上传视频")
                return@setOnClickListener
            }
            val intent = Intent(this@CompileVideoActivity, PlayFullVideoActivity::class.java)
            intent.putExtra("videoPath", videoLocalPath)
            // A RESULT_OK reply to VIDEO_DELETE_WITH_DATA makes onActivityResult call clearVideo,
            // which drops the video, its cover id and its cover path.
            startActivityForResult(intent, PhotoHelper.VIDEO_DELETE_WITH_DATA)

        }

        //封面逻辑
        mPhotoHelper = PhotoHelper()
        findViewById<TextView>(R.id.txt_change_cover).setOnClickListener { //点击更换封面
            if (TextUtils.isEmpty(videoLocalPath)) {
                toast("请先拍摄视频或上传视频")
                return@setOnClickListener
            }
            // Cover changes need a video first. onActivityResult handles CAMERA_WITH_DATA,
            // PHOTO_PICKED_WITH_DATA and REQ_CROP to produce the new cover.
            mPhotoHelper!!.showPanDialog(this@CompileVideoActivity)
        }

        findViewById<LinearLayout>(R.id.ll_select_tips).setOnClickListener {
            // Debounce example: if the last accepted tap was at 10,000 ms, a tap at 11,500 ms
            // (1,500 ms later) is ignored, and one at 12,001 ms opens the labels.
            if ((System.currentTimeMillis() - lastClickTime!!) <= 2000) {
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            getProductionLabelFromLocal()

        }

        findViewById<LinearLayout>(R.id.ll_select_class).setOnClickListener {
            val intent = Intent(this@CompileVideoActivity, ProductionClassActivity::class.java)
            // Passes the current category's id and parent id when a category is set. The reply
            // comes back under requestCode 1, carrying the category as JSON.
            if (productionClassBean != null) {
                intent.putExtra("classify", productionClassBean!!.id)
                intent.putExtra("ParentClassifyId", productionClassBean!!.parentId)
            }
            startActivityForResult(intent, 1)
        }

        findViewById<TextView>(R.id.txt_release_rule).setOnClickListener {
            val mIntent = Intent(this@CompileVideoActivity, WebInfoActivity::class.java)
            mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_CREATE_URL_H5)
            mIntent.putExtra("title", "创作公约")
            mIntent.putExtra("hasTitle", true)
            startActivity(mIntent)
        }

        findViewById<TextView>(R.id.save_drafts).setOnClickListener {
            // A draft is saved only when checkProductionToDrafts finds a video, title or
            // introduction. The bean it rebuilds is what saveProductToDrafts serialises.
            if (checkProductionToDrafts()) {
                saveProductToDrafts()
            } else {
                toast("没有可存稿的内容")
            }

        }

        findViewById<Button>(R.id.btn_release_production).setOnClickListener(InitViewClickListener(this))
    }

    /**
     * Reuses the shared mCommonTips dialog with only the right "确定" button visible. Both listeners
     * just dismiss it.
     */
    fun showCommonTipDialog(detail: String) {
        mCommonTips!!.showTips()
        mCommonTips!!.setTitle("提示").setTipsContent(detail).setLeftButtonVisiable(View.GONE).setRightButtonVisiable(View.VISIBLE)
            .setRightButtonText("确定")
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onRightClick() {
                    mCommonTips!!.dismiss()
                }

                override fun onLeftClick() {
                    mCommonTips!!.dismiss()
                }
            })
    }

    /**
     * Rebuilds uploadProductionBean from scratch and reports whether the form holds content worth
     * keeping: only a video path, a title or an introduction sets the flag. Cover, category,
     * labels, creation type and settings are copied too but never make it true, so a form holding
     * only a category returns false. Because onLeft also calls it, leaving the screen overwrites
     * uploadProductionBean as well.
     */
    fun checkProductionToDrafts(): Boolean {
        var isEditContent = false
        uploadProductionBean = UploadProductionBean()
        // Stamps the draft with the current local time, formatted to the minute.
        uploadProductionBean!!.createTime = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
        if (!videoLocalPath.isNullOrEmpty()) {
            uploadProductionBean!!.videoLocalPath = videoLocalPath
            uploadProductionBean!!.size = videoSize
            uploadProductionBean!!.duration = videoDuration
            isEditContent = true
        }

        if (findViewById<EditText>(R.id.et_production_title).text.isNullOrEmpty().not()) {
            uploadProductionBean!!.name = findViewById<EditText>(R.id.et_production_title).text.toString()
            isEditContent = true
        }

        if (findViewById<EditText>(R.id.et_production_video_introduce).text.isNullOrEmpty().not()) {
            uploadProductionBean!!.introduce = findViewById<EditText>(R.id.et_production_video_introduce).text.toString()
            isEditContent = true
        }

        // Cover data is copied even when empty, so a draft without a cover carries an empty path
        // and an id of -1.
        uploadProductionBean!!.videoCoverLocalPath = videoCoverLocalPath
        uploadProductionBean!!.videoCoverCloudId = videoCoverCloudId

        if (productionClassBean != null) {
            // Copies the category field by field into a new object instead of storing
            // productionClassBean itself.
            uploadProductionBean!!.simpleProductionSubClassLabel = ProductionClassBean.SimpleProductionSubClassLabel()
            uploadProductionBean!!.simpleProductionSubClassLabel.id = productionClassBean!!.id
            uploadProductionBean!!.simpleProductionSubClassLabel.parentId = productionClassBean!!.parentId
            uploadProductionBean!!.simpleProductionSubClassLabel.sortName = productionClassBean!!.sortName
            uploadProductionBean!!.simpleProductionSubClassLabel.parentName = productionClassBean!!.parentName
            uploadProductionBean!!.simpleProductionSubClassLabel.createTime = productionClassBean!!.createTime
            uploadProductionBean!!.simpleProductionSubClassLabel.updateTime = productionClassBean!!.updateTime
            uploadProductionBean!!.simpleProductionSubClassLabel.activeFlag = productionClassBean!!.activeFlag
            uploadProductionBean!!.simpleProductionSubClassLabel.version = productionClassBean!!.version
        }

        // Labels are copied into a new list, so later additions or removals in mSelectLabel do not
        // change the saved draft's list.
        if (mSelectLabel!!.isNotEmpty()) {
            uploadProductionBean!!.simpleProductionLabelList = mutableListOf()
            uploadProductionBean!!.simpleProductionLabelList.addAll(mSelectLabel!!)
        }

        if (findViewById<RadioButton>(R.id.rb_production_type_by_self).isChecked) {
            uploadProductionBean!!.creationType = 2
        }
        if (findViewById<RadioButton>(R.id.rb_production_type_by_other).isChecked) {
            uploadProductionBean!!.creationType = 1
        }

        // Only a checked box writes 0. An unchecked box keeps whatever value a new
        // UploadProductionBean has, unlike checkData, which writes 1.
        if (findViewById<CheckBox>(R.id.allow_create_catalog).isChecked) {
            uploadProductionBean!!.isCreateCatalog = 0
        }
        if (findViewById<CheckBox>(R.id.allow_create_expand).isChecked) {
            uploadProductionBean!!.isCreateExpand = 0

        }

        return isEditContent
    }

    /**
     * Validates the form for release and fills a fresh uploadProductionBean in the same pass,
     * stopping at the first failure with a toast. The order is video, title, category, labels,
     * creation type, then agreement to the creation rules, so a form missing both a title and
     * labels reports only the title. The introduction is optional. After a false return the bean
     * is left partly filled.
     */
    fun checkData(): Boolean {
        uploadProductionBean = UploadProductionBean()
        //视频
        if (videoLocalPath.isEmpty()) {
            toast("请先拍摄视频或上传视频")
            return false
        }
        uploadProductionBean!!.videoLocalPath = videoLocalPath
        uploadProductionBean!!.videoCoverCloudId = videoCoverCloudId
        uploadProductionBean!!.videoCoverLocalPath = videoCoverLocalPath
        uploadProductionBean!!.duration = videoDuration
        uploadProductionBean!!.size = videoSize

        //标题
        if (findViewById<EditText>(R.id.et_production_title).text.isEmpty()) {
            toast("请先填写标题")
            return false
        }
        uploadProductionBean!!.name = findViewById<EditText>(R.id.et_production_title).text.toString()

        //简介
        uploadProductionBean!!.introduce = findViewById<EditText>(R.id.et_production_video_introduce).text.toString()

        //分类
        if (productionClassBean == null || productionClassBean!!.sortName.isEmpty()) {
            toast("请先选择分类")
            return false
        }
        uploadProductionBean!!.sortId = productionClassBean!!.id
        // sortId repeats the category id alongside the full category object.
        uploadProductionBean!!.simpleProductionSubClassLabel = productionClassBean

        //标签
        if (mSelectLabel!!.isEmpty()) {
            toast("请先选择标签")
            return false
        }
        // mReleaseLabelList is cleared on each call, so repeated checks do not pile up entries.
        // Each entry keeps only id and tagName.
        mReleaseLabelList!!.clear()
        for (i in mSelectLabel!!.indices) {
            val simpleReleaseLabel = ProductionLabelBean.ReleaseLabelBean()
            simpleReleaseLabel.id = mSelectLabel!![i].id
            simpleReleaseLabel.tagName = mSelectLabel!![i].tagName
            mReleaseLabelList!!.add(simpleReleaseLabel)
        }
        // tagName receives the whole label list serialised by Gson as a JSON array of those
        // entries.
        uploadProductionBean!!.tagName =  Gson().toJson(mReleaseLabelList)

        //创作类型
        if (findViewById<RadioButton>(R.id.rb_production_type_by_self).isChecked.not() && findViewById<RadioButton>(R.id.rb_production_type_by_other).isChecked.not()) {
            toast("请先选择视频类型")
            return false
        }

        // -1 could only remain if neither button were checked, and the check above already returns
        // in that case. 2 means original and 1 means reposted.
        var creationType = -1
        if (findViewById<RadioButton>(R.id.rb_production_type_by_self).isChecked) {
            creationType = 2
        }
        if (findViewById<RadioButton>(R.id.rb_production_type_by_other).isChecked) {
            creationType = 1
        }
        uploadProductionBean!!.creationType = creationType

        //创作设置  | 0选中 1未选中
        if (findViewById<CheckBox>(R.id.allow_create_catalog).isChecked) {
            // Unlike drafts, release writes both states: 0 for checked and 1 for unchecked.
            uploadProductionBean!!.isCreateCatalog = 0
        } else {
            uploadProductionBean!!.isCreateCatalog = 1
        }
        if (findViewById<CheckBox>(R.id.allow_create_expand).isChecked) {
            uploadProductionBean!!.isCreateExpand = 0
        } else {
            uploadProductionBean!!.isCreateExpand = 1
        }

        //同意公约
        if (!findViewById<CheckBox>(R.id.checkbox).isChecked) {
            toast("请先同意\"智能教育创作公约\"")
            return false
        }

        return true
    }

    /**
     * Serves labels from the "ProductionLabelList" SpUtil cache when it holds a non-empty list:
     * the dialog opens at once, and a silent cloud fetch refreshes the cache. With no cache, or a
     * cached empty list, it fetches with a loading indicator and opens the dialog only if that
     * fetch returns labels.
     */
    private fun getProductionLabelFromLocal() {
        val ProductionlabelList = ArrayList<ProductionLabelBean>()
        val productionLabelListString = SpUtil.getIns().getContent("ProductionLabelList")
        if (productionLabelListString.isEmpty()) {
            getProductionLabelFromCloud(true)
        } else {
            // The TypeToken keeps the generic list type, so Gson builds ProductionLabelBean items
            // rather than maps.
            val type: Type = object : TypeToken<MutableList<ProductionLabelBean>?>() {}.type
            val list = Gson().fromJson<MutableList<ProductionLabelBean>>(productionLabelListString, type)
            if (list.isNullOrEmpty().not()) {
                ProductionlabelList.addAll(list)
                getProductionLabelFromCloud(false)
                showDialog(ProductionlabelList)
            } else {
                getProductionLabelFromCloud(true)
            }
        }
    }

    /**
     * Returns type 2 with the draft position, plus the bean last built by checkProductionToDrafts
     * as JSON in "info".
     */
    private fun saveProductToDrafts() {
        toast("存稿成功")
        val intent = Intent()
        intent.putExtra("type", 2)
        intent.putExtra("position", position)
        intent.putExtra("info", Gson().toJson(uploadProductionBean!!))
        setResult(RESULT_OK, intent)
        finish()
    }


    /**
     * showLoading also marks whether the user is waiting. When it is false, the fetch only
     * rewrites the cache: it shows no dialog or toast, and it does nothing on failure.
     */
    private fun getProductionLabelFromCloud(showLoading: Boolean) {
        if (showLoading) {
            showLoading(false, false)
        }
        basePresent!!.getTagInfoList(object : IBaseViewT<List<ProductionLabelBean>> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: List<ProductionLabelBean>) {
                finishLoading()
                if (obj.isNotEmpty()) {
                    val list = mutableListOf<ProductionLabelBean>()
                    list.addAll(obj)
                    // Only non-empty results are cached, so an empty reply never wipes an existing
                    // cache.
                    SpUtil.getIns().putContent("ProductionLabelList", Gson().toJson(list))
                    if (showLoading) {
                        showDialog(list)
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
        })
    }

    /**
     * Creates a new SelectLabelDialog each time, seeded with the current mSelectLabel. Confirming
     * replaces the whole selection and re-renders the flow layout, and confirming with nothing
     * selected leaves both empty.
     */
    private fun showDialog(data: List<ProductionLabelBean>) {
        selectLabelDialog = SelectLabelDialog(this)
        selectLabelDialog?.setFlowMySelect(mSelectLabel!!)
        if (selectLabelDialog?.isShowing!!) return
        selectLabelDialog?.show()
        selectLabelDialog?.showDialog(data)
        selectLabelDialog?.setOnClickListener(object : SelectLabelDialog.LiveRoomOkClickListener {
            override fun onRightClick(it: MutableList<ProductionLabelBean.SimpleProductionLabel>) {
                mSelectLabel!!.clear()
                findViewById<XCFlowLayout>(R.id.flow_my_select).removeAllViews()
                if (it.size > 0) {
                    mSelectLabel!!.addAll(it)
                    findViewById<XCFlowLayout>(R.id.flow_my_select).setChildView(mSelectLabel, 2, this@CompileVideoActivity)
                }
            }
        })
    }


    //获取视频文件截图
    fun getVideoThumb(path: String): Bitmap? {
        // Takes the frame that MediaMetadataRetriever chooses by default. This may be null for an
        // unreadable file, and both callers then skip saving a cover.
        val media = MediaMetadataRetriever()
        media.setDataSource(path)
        return media.getFrameAtTime()
    }

    /**
     * Returns whole seconds from the metadata duration, which is given in milliseconds, truncating
     * the remainder: 12,345 ms gives 12. Any failure, including a missing duration that makes
     * parseInt throw, is logged and yields 0.
     */
    fun getLocalVideoDuration(filePath: String): Int {
        var duration = 0
        try {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(filePath)
            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return duration
    }

    /**
     * Every branch runs only for RESULT_OK, so cancelled pickers, recorders and crops leave the
     * form unchanged. The video branches read the file path and size from the MediaStore columns
     * "_data" and "_size".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoHelper.VIDEO_TRANSCRIBE_WITH_DATA) {
                // A reply without a URI is ignored.
                val uri: Uri = data!!.data ?: return
                val cr = contentResolver
                val cursor = cr.query(uri, null, null, null, null)
                if (cursor != null) {
                    // The thumbnail area is shown as soon as the query returns a cursor, before
                    // the row is read.
                    findViewById<RelativeLayout>(R.id.rtl_video_thumbnail).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_select_video).visibility = View.GONE
                    if (cursor.moveToFirst()) {
                        videoLocalPath = cursor.getString(cursor.getColumnIndex("_data"))//视频本地地址
                        videoDuration = getLocalVideoDuration(videoLocalPath)//视频时长
                        videoSize = cursor.getLong(cursor.getColumnIndex("_size")).toString()//视频大小

                        //获取视频封面图片
                        val imgTh = cursor.getString(cursor.getColumnIndex("_data"))

                        Glide.with(this@CompileVideoActivity).asBitmap().load(videoLocalPath).skipMemoryCache(true).transform(transformation)
                            .fallback(R.mipmap.select_video_default).error(R.mipmap.select_video_default)
                            .into(findViewById<ImageView>(R.id.video_thumbnail))//视频封面

                        LogUtils.e("视频地址-》$videoLocalPath  $videoDuration   $videoSize  $imgTh")

                        //未设置封面时截取视频首帧作为封面并上传
                        if (videoCoverLocalPath.isNullOrEmpty()) {
                            // A first-frame cover is generated only when no cover exists yet, so a
                            // cover the user chose, or one restored from a draft, survives a new
                            // recording.
                            getVideoThumb(videoLocalPath)?.let { saveBitmap(it) }
                        }
                    }
                    cursor.close()
                }
            } else if (requestCode == PhotoHelper.VIDEO_PICKED_WITH_DATA) {
                val uri: Uri = data!!.data ?: return
                val cr = contentResolver
                val cursor = cr.query(uri, null, null, null, null)
                if (cursor != null) {
                    findViewById<RelativeLayout>(R.id.rtl_video_thumbnail).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_select_video).visibility = View.GONE
                    if (cursor.moveToFirst()) {
                        // The extension check is case-sensitive against the two listed spellings:
                        // "clip.MP4" gives "MP4" and passes, while "clip.Mp4" or "clip.mov" shows
                        // a tip and keeps the previous video. For a path without a dot,
                        // lastIndexOf returns -1, so the whole path is compared and rejected.
                        val photoformat: Array<String> = arrayOf("mp4", "MP4")
                        var imgg = cursor.getString(cursor.getColumnIndex("_data"))
                        imgg = imgg.substring(cursor.getString(cursor.getColumnIndex("_data")).lastIndexOf(".") + 1, cursor.getString(cursor.getColumnIndex("_data")).length)
                        if (!photoformat.contains(imgg)) {
                            ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_video_tips))
                        } else {
                            videoLocalPath = cursor.getString(cursor.getColumnIndex("_data"))//视频本地地址
                            videoDuration = getLocalVideoDuration(videoLocalPath)//视频时长
                            videoSize = cursor.getLong(cursor.getColumnIndex("_size")).toString()//视频大小

                            Glide.with(this@CompileVideoActivity).asBitmap().load(videoLocalPath).skipMemoryCache(true).transform(transformation)
                                .fallback(R.mipmap.select_video_default).error(R.mipmap.select_video_default)
                                .into(findViewById<ImageView>(R.id.video_thumbnail))//视频封面

                            LogUtils.e("视频地址-》$videoLocalPath  $videoDuration   $videoSize")
                            // This branch also writes the video data into uploadProductionBean,
                            // while the recording branch above sets only the activity fields.
                            uploadProductionBean!!.videoLocalPath = videoLocalPath
                            uploadProductionBean!!.duration = videoDuration
                            uploadProductionBean!!.size = videoSize

                            //未设置封面时截取视频首帧作为封面并上传
                            if (videoCoverLocalPath.isNullOrEmpty()) {
                                getVideoThumb(videoLocalPath)?.let { saveBitmap(it) }
                            }
                        }
                    }
                    cursor.close()
                }
            } else if (requestCode == PhotoHelper.VIDEO_DELETE_WITH_DATA) {
                //删除视频
                clearVideo()
            } else if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {
                if (data != null) {
                    if (data.data != null) {
                        val selectedImage = data.data
                        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                        val contentResolver = this.contentResolver
                        // Only the DATA column is queried. An empty or missing path ends handling
                        // without a message.
                        val cursor = contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
                        val columnIndex = cursor!!.getColumnIndex(filePathColumn[0])
                        val picturePath = if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) else ""
                        cursor.close()
                        Log.d("photoformat", "onActivityResult: $picturePath")
                        if (TextUtils.isEmpty(picturePath)) {
                            return
                        }
                        // The extension is the text after the last dot, matched case-sensitively:
                        // "a.JPG" passes, while "a.Jpg" shows the photo tip.
                        var struby = picturePath.substring(picturePath.lastIndexOf(".") + 1, picturePath.length)
                        Log.d("photoformat", struby)
                        val photoformat: Array<String> = arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG")
                        struby = picturePath.substring(picturePath.lastIndexOf(".") + 1, picturePath.length)
                        if (!photoformat.contains(struby)) {
                            ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_photo_tips))
                        } else {
                            // Crops at 3:2 with an output of screen width by two thirds of that
                            // width. Integer division gives 1080 → 360 × 2 = 720.
                            mPhotoHelper!!.cropSelfActivity(this@CompileVideoActivity, Uri.fromFile(File(picturePath)), 3, 2, ScreenHelper.getScreenWidth(this@CompileVideoActivity), ScreenHelper.getScreenWidth(this@CompileVideoActivity) / 3 * 2, 2)
                        }
                    }
                }
            } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    return
                }
                try {
                    // Crops the camera image at mPhotoHelper.tempuri with the same 3:2 settings.
                    // Any exception, including one from a null tempuri, is only logged.
                    mPhotoHelper!!.cropSelfActivity(this@CompileVideoActivity, mPhotoHelper!!.tempuri!!, 3, 2, ScreenHelper.getScreenWidth(this@CompileVideoActivity), ScreenHelper.getScreenWidth(this@CompileVideoActivity) / 3 * 2, 2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == PhotoHelper.REQ_CROP) {
                if (resultCode == RESULT_OK) {
                    // The cropped image is resolved to a real file path and uploaded as the cover.
                    val uri: Uri = data!!.data ?: return
                    val cropImagePath = FileUtilCorp.getRealFilePathFromUri(applicationContext, uri)
                    //上传文件
                    upLoadFile(cropImagePath)
                }
            } else if (requestCode == 1) {//生产类别
                // The reply carries the chosen category as JSON under
                // "SimpleProductionSubClassLabel". It replaces productionClassBean and the
                // category text.
                productionClassBean = Gson().fromJson(data!!.getStringExtra("SimpleProductionSubClassLabel"), ProductionClassBean.SimpleProductionSubClassLabel::class.java)
                LogUtils.e("获得的" + productionClassBean!!.sortName)
                findViewById<TextView>(R.id.txt_production_class).text = productionClassBean!!.parentName + "-" + productionClassBean!!.sortName
            }
        }
    }

    /**
     * Shows the loading dialog, compresses the image and uploads the compressed file. The dialog
     * is dismissed in uploadFileSuccess, in uploadFileFailed or on the compression error path.
     */
    private fun upLoadFile(getdata: String) {
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        BitmapUtils.compressPicFile(getdata, object : BitmapUtils.CompressCallBack {
            override fun onStart(file: File?) {
                Log.d("CompressFile onStart", file!!.length().toString())
            }

            override fun onSuccess(file: File?) {
                Log.d("CompressFile success", file!!.length().toString())
                //上传文件
                basePresent!!.upLoadFileV1(file, this@CompileVideoActivity)
            }

            override fun onError(e: Throwable?) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // The toast is posted with runOnUiThread, so it works whichever thread reports the
                // error.
                runOnUiThread { ToastHelper.toastMultiShort("图片压缩失败") }
            }
        })
    }

    /**
     * Clears the video and its cover but keeps videoDuration and videoSize.
     * checkProductionToDrafts copies those two only while videoLocalPath is non-empty, and
     * checkData rejects an empty path.
     */
    private fun clearVideo() {
        videoLocalPath = ""
        videoCoverCloudId = -1
        videoCoverLocalPath = ""

        Glide.with(this@CompileVideoActivity).asBitmap().load(R.mipmap.select_video_default).skipMemoryCache(true).transform(transformation!!)
            .fallback(R.mipmap.select_video_default).error(R.mipmap.select_video_default).into(findViewById<ImageView>(R.id.video_thumbnail))//需要视频封面

        findViewById<RelativeLayout>(R.id.rtl_video_thumbnail).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_select_video).visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_compile_production_layout
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BACKTYPE_LISTENER
    }

    override fun getTitleStr(): String {
        return "编辑视频"
    }

    override fun initListener() {
        super.initListener()
    }

    /**
     * msg carries the uploaded cover's cloud id as a decimal string, and absolutePath is the local
     * file that was uploaded. Both become the current cover, and the preview reloads from that
     * file.
     */
    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {
        videoCoverCloudId = Integer.parseInt(msg!!)
        videoCoverLocalPath = absolutePath!!
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

        Glide.with(this@CompileVideoActivity).asBitmap().load(absolutePath).skipMemoryCache(true).transform(transformation!!)
            .fallback(R.mipmap.select_video_default).error(R.mipmap.select_video_default).into(findViewById<ImageView>(R.id.video_thumbnail))//需要视频封面
    }

    override fun uploadFileFailed(msg: String?) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShort(msg!!, Gravity.CENTER)
    }

    /**
     * Empty overrides of the view interface. Upload outcomes arrive through uploadFileSuccess and
     * uploadFileFailed instead.
     */
    override fun onsucess(obj: Any) {
    }

    override fun onfailed(msg: String) {
    }

    /**
     * Calls checkProductionToDrafts only as a content test, which also rebuilds
     * uploadProductionBean. With content it asks for confirmation, otherwise it leaves at once.
     * Confirming finishes without setting a result.
     */
    override fun onLeft() {
        if (checkProductionToDrafts()) {
            //给弹窗
            mCommonTips!!.showTips()
            mCommonTips!!.setTitle("即将退出").setTipsContent("您即将退出发布页面，当前已有内容尚未保存，退出后相关内容将丢失，是否确认").setLeftButtonVisiable(View.VISIBLE)
                .setRightButtonVisiable(View.VISIBLE).setRightButtonText("确定")
                .setLeftButtonText("取消")
                .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                    override fun onRightClick() {
                        mCommonTips!!.dismiss()
                        finish()
                    }

                    override fun onLeftClick() {
                        mCommonTips!!.dismiss()
                    }
                })


        } else {
            finish()
        }
    }

    /**
     * Confirming deletion returns type 3 with the draft position and no "info" extra, then
     * finishes.
     */
    override fun onClick() {
        val deleteDraftsDialog = DeleteDraftsDialog(this)
        deleteDraftsDialog.show()
        deleteDraftsDialog.setOnClickListener(object : DeleteDraftsDialog.OnClickListener {
            override fun onClick() {
                val intent = Intent()
                intent.putExtra("type", 3)
                intent.putExtra("position", position)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }


    companion object {
        private const val TAG = "SettingActivity"
    }

    /**
     * Name of the most recent cover written by saveBitmap. Each call overwrites it.
     */
    private var filename: String = ""
    fun getFilename() = filename
    fun setFilename(filename: String) {
        this.filename = filename
    }

    fun saveBitmap(bitmap: Bitmap) {
        LogUtils.e("保存图片")
        // Millisecond timestamps name each file, so covers from successive videos get distinct
        // names on disk.
        filename = "${System.currentTimeMillis()}.jpg"
        val fileDirectory = File(DownloaderService.abPath)
        val file = File(DownloaderService.abPath, filename)
        //如果目标文件夹不存在，则新建一个
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs()
        }
        try {
            val out = FileOutputStream(file)
            // JPEG quality is 90 out of 100. The stream is flushed and closed before the upload
            // starts, so the uploaded file is complete.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
            out.close()
            LogUtils.e("已经保存")
            //上传文件
            basePresent!!.upLoadFileV1(file, this@CompileVideoActivity)
        } catch (e: FileNotFoundException) {
            // On a write failure nothing is uploaded and the current cover stays as it was.
            ToastHelper.toastMultiShort("封面生成失败")
            LogUtils.e(e.toString())
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot!!)
        } catch (e: IOException) {
            ToastHelper.toastMultiShort("封面生成失败")
            LogUtils.e(e.toString())
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot!!)
        }
    }
}
