/*
 * Screen for publishing a short video. The user records or picks an MP4 file, gets a cover that is
 * either taken from the first frame or chosen and cropped, then compressed and uploaded. The user
 * also fills in a title and an introduction, and picks a category and labels. Video, cover and
 * category results all arrive in onActivityResult, which fills the shared fields from
 * videoLocalPath through mSelectLabel. Cover files go through upLoadFile to the presenter, which
 * answers through uploadFileSuccess or uploadFileFailed. checkData and checkProductionToDrafts
 * each rebuild uploadProductionBean from those fields and the form widgets: the first strictly,
 * the second leniently for drafts kept as a JSON list in SpUtil.
 */
package com.priderex.intelligence_education.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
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
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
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

import kotlinx.android.synthetic.main.activity_release_production_layout.*

import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own upload callback, left-title callback and right-title callback, so the presenter
 * and the base title bar call back into the methods below.
 */
class ReleaseVideoActivity : Base2BasePresentActivity<PersonalContract.IPersonalPresent>(), PersonalContract.IUploadFileBack, BaseActivity.LeftOnBackCallBack, BaseActivity.RightOnClickCallBack {
    /**
     * Reusable tips dialog, created in initView and shared by showCommonTipDialog and the exit
     * confirmation in onLeft.
     */
    private var mCommonTips: CommonTipsDialog?= null

    override fun onAccountFrozen() {
        // With several supertypes in play, super<PersonalContract.IUploadFileBack> selects that
        // interface's default implementation explicitly.
        super<PersonalContract.IUploadFileBack>.onAccountFrozen()
    }

    /**
     * Created in initView. Every Glide load in this class dereferences it with !!, so initView
     * must run before any of them.
     */
    var transformation: CornerTransform?=null
    override fun getLayoutId(): Int {
        return R.layout.activity_release_production_layout
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BACKTYPE_LISTENER
    }

    override fun getTitleStr(): String {
        return "发布视频"
    }
    /**
     * Created in initData.
     */
    var mHandler: Handler? = null
    private var mPhotoHelper: PhotoHelper? = null
    /**
     * Timestamp of the last accepted label-button press, in milliseconds. It starts at 0, so the
     * first press always passes the 2000 ms check.
     */
    var lastClickTime: Long? = 0L

    /**
     * Built on first access with BookRecViewModelFactory and scoped to this activity by
     * ViewModelProvider.
     */
    private val viewModel: BookViewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory()).get(BookViewModel::class.java)
    }

    companion object {
        private const val TAG = "SettingActivity"
    }

    override fun initData() {
        // Installs the presenter first, because every basePresent!! call, such as label fetching
        // and cover upload, depends on it.
        setBasePresent(PersonalPresent(this))
        mHandler = Handler()
        setDeleteImg(true,R.mipmap.intent_drafts)
        // Draws chips only when labels are already selected. mSelectLabel is still empty when this
        // activity is first created.
        if(mSelectLabel.size>0) {
            flow_my_select.setChildView(mSelectLabel, 2, this)
        }
        flow_my_select.setAddView(object : XCFlowLayout.addViewListener{
            override fun OnSelect(minfo: ProductionLabelBean.SimpleProductionLabel) {
            }
            // Keeps mSelectLabel in step when the user removes a chip from the flow layout, so
            // later drafts and checkData see the same labels that are on screen.
            override fun OnDelete(minfo: ProductionLabelBean.SimpleProductionLabel) {
                mSelectLabel.remove(minfo)
            }
        })
    }

    override fun initView() {
        mCommonTips = CommonTipsDialog(this)
        // Corner radius of 10 dp, converted to pixels for the current screen density.
        transformation = CornerTransform(this, UIUtils.dip2px(this, 10.0).toFloat())
        transformation!!.setExceptCorner(false, false, true, true)
        // Registers this activity for the base class's left and save callbacks, which are
        // delivered to onLeft and onClick below.
        addOnLeftCallBack(this)
        addOnSaveCallBack(this)

        //默认限制20个汉字
        et_production_title.filters = arrayOf<InputFilter>(EmojiExcludeFilter(),InputFilter.LengthFilter(20))
        et_production_title.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            // Newlines are stripped and the text is set again. That setText fires this watcher
            // once more, and the second pass finds no newline, so it stops. The cursor is put back
            // at the start of the change.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            // Shows the current length against the 20-character cap set by the LengthFilter above,
            // for example "7/20字".
            override fun afterTextChanged(s: Editable) {
                txt_title_num.setText(s.length.toString()+"/20字")
            }
        })
        //默认限制120个汉字
        et_production_video_introduce.filters = arrayOf<InputFilter>(EmojiExcludeFilter(), InputFilter.LengthFilter(120))
        et_production_video_introduce.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            // Note that setSelection(start) can fall beyond the shortened text when the pasted
            // text held many newlines.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().contains("\n")) {
                    val stringFilter = s.toString().replace("\n", "")
                    et_production_video_introduce.setText(stringFilter)
                    et_production_video_introduce.setSelection(start)
                }
            }

            // Shows the current length against the 120-character cap, for example "45/120字".
            override fun afterTextChanged(s: Editable) {
                txt_introduce_num.setText(s.length.toString()+"/120字")
            }
        })
        img_create_catalog_query.setOnClickListener {
            val commonExplainDialog = CommonExplainDialog(this)
            commonExplainDialog.showTips()
            commonExplainDialog.setTitle(getString(R.string.catalog_titie),getString(R.string.catalog_titie_1),
                getString(R.string.catalog_titie_content_1),getString(R.string.catalog_titie_2),getString(R.string.catalog_titie_content_2))
        }
        img_create_expand_query.setOnClickListener {
            val commonExplainDialog = CommonExplainDialog(this)
            commonExplainDialog.showTips()
            commonExplainDialog.setTitle(getString(R.string.expand_titie),getString(R.string.expand_titie_1),
                getString(R.string.expand_titie_content_1),getString(R.string.expand_titie_2),getString(R.string.expand_titie_content_2))
        }

        // Shows the default placeholder with rounded corners until a video or cover is chosen.
        // skipMemoryCache forces a fresh decode each time.
        Glide.with(this)
                .asBitmap()
                .load(R.mipmap.select_video_default)
                .skipMemoryCache(true)
                .transform(transformation!!)
                .fallback(R.mipmap.select_video_default)
                .error(R.mipmap.select_video_default)
                .into(findViewById<View>(R.id.video_thumbnail) as ImageView)

        ll_shoot_video.setOnClickListener {
            // Recording starts only after permissions are requested; see checkPublishPermission.
            checkPublishPermission()
        }
        ll_select_local_video.setOnClickListener {
            //选择本地视频
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
            // The picked video comes back in onActivityResult under VIDEO_PICKED_WITH_DATA, where
            // it must pass the mp4 extension check.
            startActivityForResult(intent, PhotoHelper.VIDEO_PICKED_WITH_DATA)
        }
        //播放
        img_play_production.setOnClickListener {
            //全屏显示
            if(TextUtils.isEmpty(videoLocalPath)){
                toast("请先拍摄视频或上传视频")
                return@setOnClickListener
            }
            // The full-screen player is started for a result. If it returns RESULT_OK under
            // VIDEO_DELETE_WITH_DATA, onActivityResult calls clearVideo.
            val intent = Intent(this@ReleaseVideoActivity, PlayFullVideoActivity::class.java)
            intent.putExtra("videoPath", videoLocalPath)
            startActivityForResult(intent, PhotoHelper.VIDEO_DELETE_WITH_DATA)
        }
       //封面
        mPhotoHelper = PhotoHelper()
        txt_change_cover.setOnClickListener {
            // A cover can be changed only once a video path exists. Images that come back under
            // PhotoHelper's photo request codes are cropped and uploaded in onActivityResult.
            if(TextUtils.isEmpty(videoLocalPath)){
                toast("请先拍摄视频或上传视频")
                return@setOnClickListener
            }
            mPhotoHelper!!.showPanDialog(this@ReleaseVideoActivity)
        }
        //视频标签
        ll_select_tips.setOnClickListener {
            val tm = System.currentTimeMillis()
            // Ignores presses that come within 2000 ms of the last accepted one, so repeated taps
            // do not open several dialogs or fire several label requests.
            if (tm - lastClickTime!! <= 2000) {
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            getProductionLabelFromLocal()
        }
        //视频分类
        ll_select_class.setOnClickListener {
            val intent = Intent(this@ReleaseVideoActivity, ProductionClassActivity::class.java)
            // When a category is already chosen, its id and parentId are sent along. The result
            // comes back under request code 1 as JSON.
            if(productionClassBean!=null) {
                intent.putExtra("classify", productionClassBean!!.id)
                intent.putExtra("ParentClassifyId", productionClassBean!!.parentId)
            }

            startActivityForResult(intent, 1)
        }
        //存草稿
        save_drafts.setOnClickListener {
            // checkProductionToDrafts both decides whether there is anything to save and rebuilds
            // uploadProductionBean, which saveProductToDrafts then appends. This call order is
            // required.
            if(checkProductionToDrafts()) {
                saveProductToDrafts()
            }else{
                toast("没有可存稿的内容")
            }
        }
        //规则
        txt_release_rule.setOnClickListener {
            val mIntent = Intent(this@ReleaseVideoActivity, WebInfoActivity::class.java)
            mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_CREATE_URL_H5)
            mIntent.putExtra("title", "创作公约")
            mIntent.putExtra("hasTitle", true)
            startActivity(mIntent)
        }
        //发布
        btn_release_production.setOnClickListener(ReleaseProductionClickListener(this))

    }

    /**
     * Posts a Bundle with refreshProduct=1 on the default EventBus, so any subscriber registered
     * for Bundle events receives it.
     */
    internal fun notifyParentActivity() {
        val bundle = Bundle()
        LogUtils.e("notifyParentActivity")
        bundle.putInt("refreshProduct", 1)
        EventBus.getDefault().post(bundle);
    }

    /**
     * Name of the last cover file written by saveBitmap, formed as current milliseconds plus
     * ".jpg". Each call overwrites it.
     */
    var filename=""

    /**
     * Shows the shared tips dialog with only a confirm button. Both click handlers simply dismiss
     * it.
     */
    fun showCommonTipDialog(detail:String){
        mCommonTips!!.showTips()
        mCommonTips!!.setTitle("提示").setTipsContent(detail).setLeftButtonVisiable(View.GONE).setRightButtonVisiable(View.VISIBLE).setRightButtonText("确定")
                .setOnClickListener(object : CommonTipsDialog.TipsClickListener{
                    override fun onRightClick() {
                        mCommonTips!!.dismiss()
                    }
                    override fun onLeftClick() {
                        mCommonTips!!.dismiss()
                    }
                })
    }

    /**
     * Rebuilt from scratch by each call to checkData or checkProductionToDrafts. It holds whatever
     * the last of those calls filled in, even when validation stopped partway.
     */
    var uploadProductionBean: UploadProductionBean?=null

    /**
     * Video length in whole seconds, from getLocalVideoDuration.
     */
    var videoDuration=0
    /**
     * Server id of the uploaded cover, parsed from the upload response. -1 means no cover has been
     * uploaded.
     */
    var videoCoverCloudId=-1
    /**
     * Local file of the current cover. When it is empty, a newly chosen video gets an automatic
     * first-frame cover.
     */
    var videoCoverLocalPath=""
    var videoLocalPath=""
    /**
     * File size in bytes, stored as decimal text from the MediaStore SIZE column.
     */
    var videoSize=""
    /**
     * Category chosen in ProductionClassActivity. It stays null until request code 1 returns.
     */
    var productionClassBean: ProductionClassBean.SimpleProductionSubClassLabel?=null
    var mSelectLabel= mutableListOf<ProductionLabelBean.SimpleProductionLabel>()
    /**
     * Scratch list that checkData refills with id and tagName pairs only, before serializing it.
     */
    var mReleaseLabelList= mutableListOf<ProductionLabelBean.ReleaseLabelBean>()

    /**
     * Returns true only when at least one of the video, the title or the introduction exists.
     * Cover, category, labels, type and switches are copied too, but they alone never make a
     * draft. For example, a category with no title, video or introduction returns false.
     */
    fun checkProductionToDrafts():Boolean{
        var isDrafts = false
        if(uploadProductionBean!=null){
        }
        // A new bean is created on every call, so exiting through onLeft also replaces
        // uploadProductionBean.
        uploadProductionBean = UploadProductionBean()
        // Draft timestamp with minute precision, in local time.
        uploadProductionBean!!.createTime=SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
        // Duration and size are copied only together with a path. This is why clearVideo can leave
        // those two fields unchanged.
        if(videoLocalPath.isNotEmpty()){
            uploadProductionBean!!.videoLocalPath=videoLocalPath
            uploadProductionBean!!.duration=videoDuration
            uploadProductionBean!!.size=videoSize
            isDrafts = true
        }
        if(et_production_title.text.isNotEmpty()){
            uploadProductionBean!!.name=et_production_title.text.toString()
            isDrafts = true
        }
        if(et_production_video_introduce.text.isNotEmpty()){
            uploadProductionBean!!.introduce=et_production_video_introduce.text.toString()
            isDrafts = true
        }
        // Cover values are copied even when unset, so a draft with no cover carries an id of -1
        // and an empty path.
        uploadProductionBean!!.videoCoverLocalPath=videoCoverLocalPath
        uploadProductionBean!!.videoCoverCloudId=videoCoverCloudId
        // The category is copied field by field into a new instance, so the draft does not share
        // the live productionClassBean object.
        if(productionClassBean!=null) {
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
        // The list is copied, so later edits to mSelectLabel do not change the saved draft.
        if(mSelectLabel.isNotEmpty()){
            uploadProductionBean!!.simpleProductionLabelList= mutableListOf()
            uploadProductionBean!!.simpleProductionLabelList.addAll(mSelectLabel)
        }
        // The "by self" button maps to creationType 2 and "by other" maps to 1. If neither is
        // checked, the bean keeps its default.
        if(rb_production_type_by_self.isChecked){
            uploadProductionBean!!.creationType = 2
        }
        if(rb_production_type_by_other.isChecked){
            uploadProductionBean!!.creationType = 1
        }
        // A checked switch stores 0. When the switch is unchecked nothing is set, unlike
        // checkData, which stores 1.
        if(allow_create_catalog.isChecked){
            uploadProductionBean!!.isCreateCatalog = 0
        }
        if(allow_create_expand.isChecked){
            uploadProductionBean!!.isCreateExpand = 0
        }
        return isDrafts
    }
    /**
     * Validates in a fixed order: video, title, category, labels, creation type, then the
     * agreement checkbox. It shows one toast and returns false at the first gap, so only the first
     * problem is reported.
     */
    fun checkData():Boolean{
        uploadProductionBean = UploadProductionBean()
        if(videoLocalPath.isEmpty()){
            toast("请先拍摄视频或上传视频")
            return false
        }
        uploadProductionBean!!.videoLocalPath=videoLocalPath
        uploadProductionBean!!.videoCoverCloudId=videoCoverCloudId
        uploadProductionBean!!.videoCoverLocalPath=videoCoverLocalPath
        uploadProductionBean!!.duration=videoDuration
        uploadProductionBean!!.size=videoSize
        // Only the title is required. The introduction is copied even when empty.
        if(et_production_title.text.isEmpty()){
            toast("请先填写标题")
            return false
        }
        uploadProductionBean!!.name=et_production_title.text.toString()
        uploadProductionBean!!.introduce=et_production_video_introduce.text.toString()
        if(productionClassBean==null){
            toast("请先选择分类")
            return false
        }
        // A category whose sortName is empty counts as not chosen.
        if(productionClassBean!!.sortName.isEmpty()){
            toast("请先选择分类")
            return false
        }
        uploadProductionBean!!.sortId=productionClassBean!!.id
        // Here the live productionClassBean is stored by reference, unlike the field copy in
        // checkProductionToDrafts.
        uploadProductionBean!!.simpleProductionSubClassLabel=productionClassBean
        if(mSelectLabel.isEmpty()){
            toast("请先选择标签")
            return false
        }
        mReleaseLabelList.clear();
        // Each selected label becomes a ReleaseLabelBean with only id and tagName. Two labels give
        // a JSON array of two objects, stored as text in tagName.
        for (i in 0..mSelectLabel.size-1) {
            val simpleReleaseLabel=ProductionLabelBean.ReleaseLabelBean();
            simpleReleaseLabel.id=mSelectLabel[i].id
            simpleReleaseLabel.tagName=mSelectLabel[i].tagName
            mReleaseLabelList.add(simpleReleaseLabel)
        }
        uploadProductionBean!!.tagName= Gson().toJson(mReleaseLabelList)
        // Passes when either type button is checked.
        if(rb_production_type_by_self.isChecked||rb_production_type_by_other.isChecked){

        }else{
            toast("请先选择视频类型")
            return false
        }
        // If both buttons were checked, the by_other value of 1 wins because it is assigned last.
        var creationType=-1
        if(rb_production_type_by_self.isChecked){
            creationType=2
        }
        if(rb_production_type_by_other.isChecked){
            creationType=1
        }
        uploadProductionBean!!.creationType=creationType
        // A checked switch maps to 0 and an unchecked one to 1, for both catalog and expand.
        if(allow_create_catalog.isChecked){
            uploadProductionBean!!.isCreateCatalog = 0
        }else{
            uploadProductionBean!!.isCreateCatalog = 1
        }
        if(allow_create_expand.isChecked){
            uploadProductionBean!!.isCreateExpand = 0
        }else{
            uploadProductionBean!!.isCreateExpand = 1
        }
        if(checkbox.isChecked){

        }else{
            toast("请先同意\"智能教育创作公约\"")
            return false
        }
       return true
    }


    var selectLabelDialog: SelectLabelDialog?=null
    /**
     * Uses the label list cached as JSON under "ProductionLabelList". With a usable cache the
     * dialog opens at once and a silent refresh updates the cache for next time. With no cache, or
     * a cache that parses to null or empty, a loading fetch opens the dialog only when it returns.
     */
    private fun getProductionLabelFromLocal(){
        val ProductionlabelList=mutableListOf<ProductionLabelBean>()
        var ProductionlabelListData= SpUtil.getIns().getContent("ProductionLabelList")
        if(ProductionlabelListData.isEmpty()){
            getProductionLabelFromCloud(true)
        }else{
            // TypeToken keeps the generic List element type at runtime, so Gson builds
            // ProductionLabelBean objects.
            val type: Type = object : TypeToken<List<ProductionLabelBean?>?>() {}.type
            val beans: List<ProductionLabelBean>? = Gson().fromJson(ProductionlabelListData, type)
            if(beans!=null&&beans.isNotEmpty()){
                ProductionlabelList.addAll(beans)
                // The background refresh runs with showLoading false, so it shows no spinner, no
                // failure toast and no second dialog.
                getProductionLabelFromCloud(false)
                showDialog(ProductionlabelList)
            }else{
                getProductionLabelFromCloud(true)
            }
        }
    }

    /**
     * Appends the current uploadProductionBean to the JSON draft list under
     * "UploadProductionBeanList" and closes the screen. Nothing removes duplicates, so saving
     * twice stores two drafts. uploadProductionBean must already be built by
     * checkProductionToDrafts, or the !! throws.
     */
    private fun saveProductToDrafts(){
        val ProductionlabelList=mutableListOf<UploadProductionBean>()
        var ProductionlabelListData= SpUtil.getIns().getContent("UploadProductionBeanList")
        // With an empty key, or stored JSON that parses to null or empty, the list starts fresh
        // with just this draft.
        if(ProductionlabelListData.isNotEmpty()) {
            val type: Type = object : TypeToken<List<UploadProductionBean?>?>() {}.type
            val beans: List<UploadProductionBean>? = Gson().fromJson(ProductionlabelListData, type)
            if (beans != null && beans.isNotEmpty()) {
                ProductionlabelList.addAll(beans)
            }
        }
        ProductionlabelList.add(uploadProductionBean!!)
        SpUtil.getIns().putContent("UploadProductionBeanList",Gson().toJson(ProductionlabelList))

        toast("存稿成功")
        finish()
    }

    /**
     * With showLoading true the user sees a spinner, failure toasts and the dialog. With it false,
     * the call only refreshes the cache.
     */
    private fun getProductionLabelFromCloud(showLoading: Boolean){
        if(showLoading) {
            showLoading(false, false)
        }
        basePresent!!.getTagInfoList(object : IBaseViewT<List<ProductionLabelBean>> {
            override fun onfailed(msg: String) {
                // Failures are silent for background refreshes, so the cached dialog already on
                // screen is not disturbed.
                if(showLoading) {
                    finishLoading()
                    toast(msg)
                }
            }
            override fun onsucess(`object`: List<ProductionLabelBean>) {
                // Called for both modes, including background refreshes that never showed a
                // spinner.
                finishLoading()
                if (`object`.isNotEmpty()) {
                    val ProductionlabelList=mutableListOf<ProductionLabelBean>()
                    ProductionlabelList.addAll(`object`)
                    // Only non-empty results replace the cache, so an empty server reply keeps the
                    // old labels.
                    SpUtil.getIns().putContent("ProductionLabelList",Gson().toJson(ProductionlabelList))
                    if(showLoading) {
                        showDialog(ProductionlabelList)
                    }
                }else{
                    if(showLoading){
                        toast("暂无标签数据")
                    }
                }
            }

            override fun onFinish() {
                super.onFinish()
            }
        })

    }
    /**
     * Opens a label picker seeded with the current selection. On confirm, the selection and the
     * chips are rebuilt from the dialog's list.
     */
    private fun showDialog(data: List<ProductionLabelBean>) {
        // A new dialog instance is created on each call, and isShowing is then read from that new
        // instance.
        selectLabelDialog = SelectLabelDialog(this)
        selectLabelDialog!!.setFlowMySelect(mSelectLabel)
        val builder = selectLabelDialog!!.isShowing
        if (builder) {
            return
        }
        selectLabelDialog!!.show()
        selectLabelDialog!!.showDialog(data)
        selectLabelDialog!!.setOnClickListener(object:SelectLabelDialog.LiveRoomOkClickListener{
            override fun onRightClick(it: MutableList<ProductionLabelBean.SimpleProductionLabel>?) {
                // The old selection and chips are cleared before the size check, so confirming
                // with no labels leaves nothing selected.
                mSelectLabel.clear()
                flow_my_select!!.removeAllViews()
                if(it!!.size<=0){
                    return
                }
                mSelectLabel.addAll(it)
                flow_my_select!!.setChildView(mSelectLabel, 2, this@ReleaseVideoActivity)
            }
        })
    }
    /**
     * Only RESULT_OK results are handled. The request code chooses the branch: recorded video,
     * picked video, player delete, gallery photo, camera photo, crop result, or category (code 1).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoHelper.VIDEO_TRANSCRIBE_WITH_DATA) {//视频
                // Returns early when the result carries no URI.
                val uri = data!!.data ?: return
                val cr = this.contentResolver
                val cursor = cr.query(uri, null, null, null, null)
                if (cursor != null) {
                    // The thumbnail area is swapped in as soon as the query returns a cursor,
                    // before it is known whether a row exists.
                    rtl_video_thumbnail.visibility = View.VISIBLE
                    ll_select_video.visibility = View.GONE
                    if (cursor.moveToFirst()) {
                        // Reads the file path from the MediaStore DATA column, then derives the
                        // duration from the file itself.
                        videoLocalPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                        videoDuration = getLocalVideoDuration(videoLocalPath)
                        LogUtils.e("cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))->"+cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)))
                        // The byte count is read from the SIZE column and stored as text, for
                        // example "10485760".
                        videoSize = (cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))).toString()
                        val imgTh = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                        // Loads a frame of the video through Glide as the thumbnail preview. This
                        // is separate from the cover file made below.
                        Glide.with(this)
                                .asBitmap()
                                .load(videoLocalPath)
                                .skipMemoryCache(true)
                                .transform(transformation!!)
                                .fallback(R.mipmap.select_video_default)
                                .error(R.mipmap.select_video_default)
                                .into(findViewById<View>(R.id.video_thumbnail) as ImageView)
                        LogUtils.e("视频地址-》"+videoLocalPath+"  "+videoDuration+"   "+videoSize+"  "+imgTh)

                        // A cover is generated from the first frame only when none has been chosen
                        // yet, so a custom cover survives picking a new video. getVideoThumb can
                        // return null, in which case no cover is saved.
                        if (videoCoverLocalPath.isEmpty()) {
                            val bitmap = getVideoThumb(videoLocalPath)
                            if (bitmap != null) saveBitmap(bitmap)
                        }

                    }
                    // The cursor is closed only on this path, after all columns have been read.
                    cursor.close()
                }

            } else if (requestCode == PhotoHelper.VIDEO_PICKED_WITH_DATA) {//相册视频
                val uri = data!!.data ?: return
                val cr = this.contentResolver
                val cursor = cr.query(uri, null, null, null, null)
                if (cursor != null) {
                    rtl_video_thumbnail.visibility = View.VISIBLE
                    ll_select_video.visibility = View.GONE
                    if (cursor.moveToFirst()) {
                        // Only lowercase or uppercase "mp4" is accepted; a mixed-case "Mp4" is
                        // rejected.
                        val videorange= arrayOf("mp4","MP4")
                        val ordinary =cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                        // Takes the text after the last dot. For "/sdcard/DCIM/a.MP4" that gives
                        // "MP4", which is accepted. A path with no dot gives lastIndexOf of -1, so
                        // the whole path becomes the suffix and is rejected.
                        val postfix: String =ordinary.substring(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)).lastIndexOf(".")+1,cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)).length)
                        // On rejection, the video fields keep their previous values.
                        if(!videorange.contains(postfix)){
                            ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_video_tips))
                        }else {
                            videoLocalPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                            videoDuration = getLocalVideoDuration(videoLocalPath)
                            videoSize = (cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))).toString()
                            val imgTh = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                            Glide.with(this)
                                    .asBitmap()
                                    .load(videoLocalPath)
                                    .skipMemoryCache(true)
                                    .transform(transformation!!)
                                    .fallback(R.mipmap.select_video_default)
                                    .error(R.mipmap.select_video_default)
                                    .into(findViewById<View>(R.id.video_thumbnail) as ImageView)
                            LogUtils.e("视频地址-》"+videoLocalPath+"  "+videoDuration+"   "+videoSize+"  "+imgTh)
                            // As for recorded videos, a first-frame cover is made only when no
                            // cover exists yet.
                            if (videoCoverLocalPath.isEmpty()) {
                                val bitmap = getVideoThumb(videoLocalPath)
                                if (bitmap != null) saveBitmap(bitmap)
                            }
                        }

                    }
                    cursor.close()
                }
            }else if(requestCode ==PhotoHelper.VIDEO_DELETE_WITH_DATA){
                // Reached when the full-screen player returns RESULT_OK. It resets the video and
                // the cover.
                clearVideo()
            }else if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {
                if (data != null && data.data != null) {
                    val selectedImage = data.data
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor = this.contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
                    // use closes the cursor. A missing row, a missing column or a null cursor all
                    // give an empty path, which returns early below.
                    val picturePath: String = cursor?.use {
                        val columnIndex = it.getColumnIndex(filePathColumn[0])
                        if (it.moveToFirst() && columnIndex >= 0) it.getString(columnIndex) else null
                    } ?: ""
                    Log.d("photoformat", "onActivityResult: $picturePath")
                    if(TextUtils.isEmpty(picturePath)){
                        return
                    }
                    val postfix=picturePath.substring(picturePath.lastIndexOf(".")+1,picturePath.length)
                    Log.d("photoformat",postfix)
                    // Only these exact spellings pass. For example, "Jpg" or "webp" are rejected
                    // with a toast.
                    val photoRange= arrayOf("jpg","jpeg","png","PNG","JPG","JPEG")
                    val photoPostfix =picturePath.substring(picturePath.lastIndexOf(".")+1,picturePath.length)
                    if(!photoRange.contains(photoPostfix)){
                        ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_photo_tips))
                        return
                    }
                    // Crops to a 3:2 ratio at screen width. The height is integer-divided first,
                    // so a width of 1080 gives 1080/3*2 = 720, and 1000 gives 333*2 = 666.
                    mPhotoHelper!!.cropSelfActivity(this@ReleaseVideoActivity, Uri.fromFile(File(picturePath)), 3, 2,ScreenHelper.getScreenWidth(this),ScreenHelper.getScreenWidth(this)/3*2, 2)
                }
            } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {
                if (resultCode == RESULT_CANCELED) {
                    return
                }
                try {
                    // Crops the photo saved at PhotoHelper's tempuri with the same 3:2 settings.
                    // Any failure, including a null tempuri, is only printed.
                    mPhotoHelper!!.cropSelfActivity(this@ReleaseVideoActivity, mPhotoHelper!!.tempuri!!, 3, 2,ScreenHelper.getScreenWidth(this),ScreenHelper.getScreenWidth(this)/3*2, 2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == PhotoHelper.REQ_CROP) {
                if (resultCode == Activity.RESULT_OK) {
                    val extras = data!!.data ?: return
                    // The cropped image URI is turned into a file path, which is then compressed
                    // and uploaded as the cover.
                    val cropImagePath = FileUtilCorp.getRealFilePathFromUri(applicationContext, extras)
                    upLoadFile(cropImagePath)
                }
            }else if(requestCode==1){
                val gson = Gson()
                // The category comes back as JSON under "SimpleProductionSubClassLabel" and is
                // shown as "parentName-sortName".
                productionClassBean=gson.fromJson(data!!.getStringExtra("SimpleProductionSubClassLabel"), ProductionClassBean.SimpleProductionSubClassLabel::class.java)
                LogUtils.e("获得的"+productionClassBean!!.sortName)
                txt_production_class.setText(productionClassBean!!.parentName+"-"+productionClassBean!!.sortName)
            }
        }
    }

    /**
     * Shows the loading dialog, compresses the image, then hands the compressed file to the
     * presenter with this activity as the callback. The dialog is closed in uploadFileSuccess, in
     * uploadFileFailed, or in onError here.
     */
    private fun upLoadFile(getdata: String) {
        //如果实现了自己的方法，路径要自己处理好，读 写权限 要允许。
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        BitmapUtils.compressPicFile(getdata, object : BitmapUtils.CompressCallBack{
            // Compression may report on a background thread. The error path posts its UI work
            // through runOnUiThread.
            override fun onSuccess(file: File) {
                Log.d("CompressFile success",file.length().toString())
                //上传服务器
                basePresent!!.upLoadFileV1(file,this@ReleaseVideoActivity)
            }
            override fun onStart(file: File) {
                Log.d("CompressFile onStart",file.length().toString())
            }
            override fun onError(e: Throwable) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                runOnUiThread(UploadErrorRunnable)
            }
        })
    }


    /**
     * Resets the path and the cover state. Because the cover path becomes empty, the next chosen
     * video gets a fresh first-frame cover. Duration and size are left as they are, since drafts
     * copy them only when a path is set.
     */
    private fun clearVideo(){
        videoLocalPath=""
        videoCoverCloudId=-1
        videoCoverLocalPath=""
        // Restores the placeholder and shows the pick/record panel again.
        Glide.with(this)
                .asBitmap()
                .load(R.mipmap.select_video_default)
                .skipMemoryCache(true)
                .transform(transformation!!)
                .fallback(R.mipmap.select_video_default)
                .error(R.mipmap.select_video_default)
                .into(findViewById<View>(R.id.video_thumbnail) as ImageView)
        rtl_video_thumbnail.visibility = View.GONE
        ll_select_video.visibility =View. VISIBLE
    }

    override fun initListener() {
        super.initListener()

    }


    /**
     * msg is taken as the cover's server id and must be numeric text, or toInt throws.
     * absolutePath becomes the local cover shown in the thumbnail.
     */
    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        this.videoCoverCloudId=msg!!.toInt()
        this.videoCoverLocalPath=absolutePath!!
        Glide.with(this)
                .asBitmap()
                .load(absolutePath)
                .skipMemoryCache(true)
                .transform(transformation!!)
                .fallback(R.mipmap.select_video_default)
                .error(R.mipmap.select_video_default)
                .into(video_thumbnail)
    }

    /**
     * Closes the loading dialog opened in upLoadFile and shows the server message centered.
     */
    override fun uploadFileFailed(msg: String?) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShort(msg!!, Gravity.CENTER)
    }

    override fun onsucess(`object`: Any) {
    }

    override fun onfailed(msg: String) {
    }

    /**
     * Called for the left title action. It uses checkProductionToDrafts only as a content check,
     * which also rebuilds uploadProductionBean as a side effect. Confirming exits without saving.
     */
    override fun onLeft() {
        if(checkProductionToDrafts()){
            mCommonTips!!.showTips()
            mCommonTips!!.setTitle("即将退出").setTipsContent("您即将退出发布页面，当前已有内容尚未保存，退出后相关内容将丢失，是否确认").setLeftButtonVisiable(View.VISIBLE).setRightButtonVisiable(View.VISIBLE).setRightButtonText("确定").setLeftButtonText("取消")
                    .setOnClickListener(object : CommonTipsDialog.TipsClickListener{
                        override fun onRightClick() {
                            mCommonTips!!.dismiss()
                            finish()
                        }
                        override fun onLeftClick() {
                            mCommonTips!!.dismiss()
                        }
                    })
        }else{
            finish()
        }
    }

    /**
     * The right title action opens the drafts list.
     */
    override fun onClick() {
        startActivity(Intent(this, DraftsActivity::class.java))
    }
    /**
     * 获取 指定文件 的时长，单位 秒
     *
     */
    fun getLocalVideoDuration(filePath: String?): Int {
        // Returns whole seconds by integer division of the millisecond metadata; 125400 ms gives
        // 125. If extraction fails, for example because metadata is null and parseInt throws, the
        // catch leaves 0.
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

    //获取视频缩略图
    fun getVideoThumb(path: String?): Bitmap? {
        // setDataSource is not wrapped here, so a bad path throws to the caller.
        val media = MediaMetadataRetriever()
        media.setDataSource(path)
        // OPTION_CLOSEST_SYNC at time 0 returns the nearest key frame to the start. The result can
        // be null, and the callers check for that.
        return media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)//获得视频第一帧的Bitmap对象
    }


    /**
     * Writes the bitmap as a JPEG at quality 90 into DownloaderService.abPath, creating the folder
     * when missing, then starts the cover upload on that file. On write failure it shows a toast
     * and closes any loading dialog.
     */
    fun saveBitmap(bitmap: Bitmap){
        LogUtils.e("保存图片")
        // Using the current milliseconds gives each generated cover its own file name.
        filename=System.currentTimeMillis().toString()+".jpg"
        val fileDirectory= File(DownloaderService.abPath)
        val file=File(DownloaderService.abPath, filename)
        if(!fileDirectory.exists())
            fileDirectory.mkdirs()
        try {
            val out=FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG,90,out)
            out.flush()
            out.close()
            LogUtils.e("已经保存")
            // The upload starts only after the stream has been flushed and closed, so the
            // compressor reads a complete file.
            upLoadFile(DownloaderService.abPath + filename)
        }catch (e:FileNotFoundException){
            ToastHelper.toastMultiShort("封面生成失败")
            LogUtils.e(e.toString())
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        }catch (e:IOException){
            ToastHelper.toastMultiShort("封面生成失败")
            LogUtils.e(e.toString())
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        }
    }

    /**
     * 根据图片的文件路径获取到一个content的Uri
     * @param context 上下文对象
     * @param path 图片的文件路径
     * @return 转换后的Uri
     */
    fun getImageContentUri(context: Context, path: String): Uri? {
        // Looks up an existing MediaStore image row whose DATA column equals the path.
        val cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID), MediaStore.Images.Media.DATA + "=? ",
            arrayOf(path), null)
        // If a row is found, its _ID is appended to the external images URI. Otherwise an existing
        // file gets a new row through insert, and a missing file yields null.
        return if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID))
            val baseUri = Uri.parse("content://media/external/images/media")
            Uri.withAppendedPath(baseUri, "" + id)
        } else {
            if (File(path).exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, path)
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                null
            }
        }
    }

    /**
     * 根据uri获取图片的Bitmap对象
     * @param context 上下文对象
     * @param uri 图片uri
     * @return 转换后的Bitmap对象
     */
    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        return try {
            // Opens the URI read-only and decodes it. Any exception, including a null descriptor,
            // results in null.
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
            val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            // The descriptor is closed after decoding, on the success path.
            parcelFileDescriptor.close()
            image
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Requests storage, camera, audio, phone-state and fine-location permissions together. Video
     * capture starts only when all of them are granted.
     */
    fun checkPublishPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.RECORD_AUDIO)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>?, all: Boolean) {
                        if (all) {
                            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                            // EXTRA_VIDEO_QUALITY 1 asks the camera app for high quality. The
                            // recording comes back under VIDEO_TRANSCRIBE_WITH_DATA.
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                            startActivityForResult(intent, PhotoHelper.VIDEO_TRANSCRIBE_WITH_DATA)
                        } else {
                            toast("部分权限未授予")
                        }
                    }
                    override fun onDenied(permissions: List<String?>, never: Boolean) {
                        // When a permission is permanently denied, the system permission settings
                        // page for this app is opened.
                        if (never) {
                            toast("被永久拒绝授权，请手动授予相关权限")
                            // 如果是被拒绝的，那么就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(this@ReleaseVideoActivity, permissions)
                        } else {
                            toast("获取相关权限失败")
                        }
                    }
                })
    }

}
