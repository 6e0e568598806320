/*
 * Collects a textbook recommendation in two phases. First the user enters a name and ISBN, which
 * are validated here and handed to BookViewModel; a 200 response then unlocks cards for a title
 * page photo, up to two seal photos and a category. Photos come from the gallery or camera via
 * PhotoHelper, are compressed by BitmapUtils and uploaded to the slot held in isClickSeal. The
 * photoId observer stores both the server value and the local path in the view model's pathMap,
 * and SealDisplayActivity results hide slots and clear their entries. Commit forwards the check
 * result, fields, pathMap values and category to GoBooksRecmmendSecondStepActivity, while EventBus
 * countdown events drive the remaining-time display and an expiry dialog.
 */
package com.solvoto.book.ui.activity

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.priderex.common.Utils.AppManager
import com.priderex.common.Utils.BitmapUtils
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.ISBN
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.Utils.PhotoHelper
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.baseview.activity.SealDisplayActivity
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.ui.CommonTipsDialog
import com.zalbenex.beans.ClassifyDto
import com.zalbenex.beans.MyRecBokTestBean
import com.solvoto.book.R
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.ui.dialog.BookRecTipsDialog
import com.solvoto.book.vm.BookViewModel

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the TextWatcher for the name and ISBN fields, separate from the textWatcher field used
 * for the category label.
 */
class GoBooksRecmmendActivity : BaseActivity(),TextWatcher {
    companion object{
        private const val TAG = "GoBooksRecmmendActivity"
        /**
         * Launches with no extras, so initData falls back to 0 for MountCanRecPerDay.
         */
        fun turnTo(context: Context){
            val intent = Intent(context,GoBooksRecmmendActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val TAG = "GoBooksRecmmendActivity"

    /**
     * Lets ARouter inject routed fields into this activity.
     */
    override fun dealRout() {
    ARouter.getInstance().inject(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_gobooksrecmmend_new

    /**
     * Registers with AppManager and EventBus, wires the click and text listeners, builds the
     * category picker and photo helper, and requests the category list.
     */
    override fun initView() {
        AppManager.getAppManager().addActivity(this)
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tv_tip_title_page).setOnClickListener {
            TitlePageIntroActivity.turnTo(this@GoBooksRecmmendActivity)
        }
        AppManager.getAppManager().addActivity(this)
        // btn_checkbook is set GONE only by renderPage, so GONE means the ISBN check has passed
        // and the user is editing; leaving then needs confirmation, otherwise the screen just
        // closes.
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            //判断当前是否处于编辑状态
            if(findViewById<Button>(R.id.btn_checkbook).visibility == View.GONE){
                showEditeTips()
            }else{
                finish()
            }
        }
        // The daily limit shown is mMountCanRecPerDay as it stands when initView runs.
        findViewById<TextView>(R.id.tv_tips).apply {
            text = "用户每日只允许推荐${mMountCanRecPerDay}本教材"
        }

        showTips()

        // Reachable only once renderCommitBtn enables ctl_commit. Extras come from three sources:
        // the check result in bookTestLD, the locked text fields, and the server values in
        // pathMap.
        findViewById<ConstraintLayout>(R.id.ctl_commit).setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                var intent  = Intent()
                // The Aic values come from the last check response, which holds a 200 result once
                // renderPage has made this button visible.
                viewModel.bookTestLD!!.value!!.getOrNull()!!.data!!.let {
                    intent.putExtra("contentAic",it.contentAic)
                    intent.putExtra("directoryAic",it.directoryAic)
                    intent.putExtra("authorAic",it.authorAic)
                }
                intent.putExtra("bookName",findViewById<EditText>(R.id.et_bookname).text.toString())
                intent.putExtra("isbn",findViewById<EditText>(R.id.et_isbn).text.toString())
                intent.putExtra("titlePage",viewModel.pathMap["titlePath"])
                // The category is sent as the id of the last picked entry, as a string;
                // currentCategoryPosition starts at 0, but commit stays disabled until tv_type has
                // text.
                intent.putExtra("classify",""+viewModel.classifyList.value!![currentCategoryPosition].id)
                // Joins the server values of both seals with a comma, skipping empty ones:
                // sealPath1 "a" and sealPath2 "b" give "a,b", only sealPath2 "b" gives "b", and
                // neither gives an empty string.
                var temDel = ""
                if(!TextUtils.isEmpty(viewModel.pathMap["sealPath1"])){
                    temDel =  viewModel.pathMap["sealPath1"]!!
                }
                if(!TextUtils.isEmpty(viewModel.pathMap["sealPath2"])){
                    if(!TextUtils.isEmpty(temDel)){
                        temDel = "${temDel},${viewModel.pathMap["sealPath2"]!!}"
                    }else{
                        temDel = viewModel.pathMap["sealPath2"]!!
                    }
                }
                intent.putExtra("cover",temDel)
                GoBooksRecmmendSecondStepActivity.turnTo(this@GoBooksRecmmendActivity,intent)
            }
        })

        findViewById<TextView>(R.id.tv_tip_title_page).apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }

        findViewById<EditText>(R.id.et_bookname).apply {
            filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(35))
        }
        findViewById<EditText>(R.id.et_isbn).apply {
            filters = arrayOf(EmojiExcludeFilter())
        }
        // Commit starts disabled; renderCommitBtn enables it once a seal, the title page and a
        // category are all present.
        findViewById<ConstraintLayout>(R.id.ctl_commit).apply {
            isEnabled = false
        }
        // Must run before any tap on ll_choosetype, whose listener dereferences pvOptions.
        intTypePicker()
        findViewById<EditText>(R.id.et_bookname).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_isbn).addTextChangedListener(this)

        // Checks run in order and stop at the first failure with a toast: empty name, empty ISBN,
        // wrong length, then ISBN.checkISBN.
        findViewById<Button>(R.id.btn_checkbook).setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                var bookName = TextUtilsHelper.getStrWithoutSpace(findViewById(R.id.et_bookname))
                if(bookName.isEmpty()){
                    ToastHelper.toastMultiShortCenter("教材名不能为空")
                    return
                }
                var isbnStr = TextUtilsHelper.getStrWithoutSpace(findViewById(R.id.et_isbn))
                if(isbnStr.isEmpty()){
                    ToastHelper.toastMultiShortCenter("isbn不能为空")
                    return
                }
                // Accepts only 10 or 13 characters, so a 12 character entry is rejected before
                // ISBN.checkISBN runs.
                if(!(TextUtilsHelper.getStrWithoutSpace(findViewById(R.id.et_isbn)).length == 10 ||
                            TextUtilsHelper.getStrWithoutSpace(findViewById(R.id.et_isbn)).length == 13)){
                    ToastHelper.toastMultiShortCenter("请输入正确的ISBN码")
                    return
                }
                // checkISBN receives the field's raw text, while the length test above uses the
                // getStrWithoutSpace value.
                if(!ISBN.checkISBN(findViewById<EditText>(R.id.et_isbn).text.toString())){
                    ToastHelper.toastMultiShortCenter("请输入正确的ISBN码")
                    return
                }

                // This loading indicator is closed by finishLoading in the bookTestLD observer.
                showLoading(false,false)
               // The entered values are copied into checkBean before checkFlag changes.
               viewModel.checkBean.isbn = findViewById<EditText>(R.id.et_isbn).text.toString()
               viewModel.checkBean.name = findViewById<EditText>(R.id.et_bookname).text.toString()
               // Each press writes a value different from the current one: null becomes false,
               // false becomes true, true becomes false.
               viewModel.checkFlag.value = if(viewModel.checkFlag.value == null) false else !viewModel.checkFlag.value!!
            }
        })
        findViewById<TextView>(R.id.tv_type).addTextChangedListener(textWatcher)

        // Refuses to open the picker while classifyList has no value; otherwise the list is
        // reloaded into the picker on each open.
        findViewById<LinearLayout>(R.id.ll_choosetype).setOnClickListener {
            if(viewModel.classifyList.value == null){
                ToastHelper.toastMultiShortCenter("分类数据异常")
                return@setOnClickListener
            }
            pvOptions!!.setPicker(viewModel.classifyList.value)
            pvOptions!!.show()
        }

        // Sets slot 0 so an upload from the photo dialog targets the title page; with a title
        // already uploaded it opens the viewer instead, whose result is recognised by resultCode
        // 1028 rather than this request code.
        findViewById<RoundAngleImageView>(R.id.img_title_page).setOnClickListener {
            isClickSeal = 0
            if(TextUtils.isEmpty(viewModel.pathMap["titlePath"])){
                mPhotoHelper!!.showPanDialog(this@GoBooksRecmmendActivity)
            }else{
                val intent = Intent(this,SealDisplayActivity::class.java)
                intent.putStringArrayListExtra("imgPathArr",getPathArray(false))
                intent.putExtra("currentPos",0)
                intent.putIntegerArrayListExtra("remainPathArrPos",temPathArrayPos)
                startActivityForResult(intent,1029)
            }
        }

        // Opens the viewer on the second seal and sets slot 2 as the upload target.
        findViewById<RoundAngleImageView>(R.id.img_seal_2).setOnClickListener {
            isClickSeal = 2
            val intent = Intent(this,SealDisplayActivity::class.java)
            intent.putStringArrayListExtra("imgPathArr",getPathArray(true))
            intent.putExtra("tag","seal")
            intent.putExtra("currentPos",1)
            intent.putIntegerArrayListExtra("remainPathArrPos",temPathArrayPos)
            startActivityForResult(intent,1028)
        }
        // Fills the first free slot: 1 while img_seal is hidden, otherwise 2; the photoId observer
        // hides this button once both seals are visible.
        findViewById<ImageView>(R.id.img_auth_add).setOnClickListener {
           if(findViewById<RoundAngleImageView>(R.id.img_seal).visibility == View.GONE){
               isClickSeal = 1
           }else{
               isClickSeal = 2
           }
            mPhotoHelper!!.showPanDialog(this@GoBooksRecmmendActivity)
        }

        findViewById<RoundAngleImageView>(R.id.img_seal).setOnClickListener {
            isClickSeal = 1
            val intent = Intent(this,SealDisplayActivity::class.java)
            intent.putStringArrayListExtra("imgPathArr",getPathArray(true))
            intent.putExtra("tag","seal")
            intent.putExtra("currentPos",0)
            intent.putIntegerArrayListExtra("remainPathArrPos",temPathArrayPos)
            startActivityForResult(intent,1028)

        }

        //拍照与选图辅助
        mPhotoHelper = PhotoHelper()

        // Until classifyList holds a value, taps on ll_choosetype only show a toast.
        viewModel.getClassifyList()

    }

    /**
     * Shared by getPathArray and the viewer intents; both lists are cleared and refilled on each
     * call, so they describe only the most recently opened viewer.
     */
    val  temPathArray = ArrayList<String>()
    val temPathArrayPos = ArrayList<Int>()
    /**
     * Builds the parallel lists passed to SealDisplayActivity: paths to show and their slot
     * numbers. Both seals visible gives [sealLocalPath1, sealLocalPath2] and [1, 2]; only the
     * second gives [sealLocalPath2] and [2]; the title case gives one entry at position 1.
     */
    private fun getPathArray(seal:Boolean):ArrayList<String>{
        temPathArray.clear()
        temPathArrayPos.clear()
        if(seal){
            if(findViewById<RoundAngleImageView>(R.id.img_seal).visibility == View.VISIBLE){
                temPathArray.add(viewModel.pathMap["sealLocalPath1"]!!)
                temPathArrayPos.add(1)
            }
            if(findViewById<RoundAngleImageView>(R.id.img_seal_2).visibility == View.VISIBLE){
                temPathArray.add(viewModel.pathMap["sealLocalPath2"]!!)
                temPathArrayPos.add(2)
            }
        }else{
            temPathArray.add(viewModel.pathMap["titleLocalPath"]!!)
            temPathArrayPos.add(1)
        }
        return temPathArray
    }
    private fun observe() {
        // A missing result means a network error; 501 offers to open the existing book, 502
        // reports it is already being recommended, other non-200 codes toast the message, and 200
        // unlocks the form and starts the countdown from countdownTime.
        viewModel.bookTestLD.observe(this, Observer {
            finishLoading()
            var temData = it.getOrNull()
            if(temData == null){
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }

            if(temData.code != 200){
                if(temData.code == 501){
                    show501Dialog(temData.data.bookId)
                }else if (temData.code == 502) {
                    show502Dialog()
                }
                else{
                    toast(temData.msg)
                }
                return@Observer
            }

            renderPage(temData.data)
            viewModel.countDown(temData.data.countdownTime)
            Log.d(TAG, "initView: ")
        })

        // position names the slot the upload was for, matching isClickSeal, and showPath is the
        // local file used for the preview.
        viewModel.photoId.observe(this, Observer {
            finishLoading()
            if(it.res!!.code != 200){
                toast(it.res!!.msg)
                return@Observer
            }
            // Each slot stores two entries: the server data under sealPath/titlePath, sent on
            // commit, and showPath under the Local keys, used by the viewer and by
            // renderCommitBtn.
            if(it.position == 1){
                findViewById<RoundAngleImageView>(R.id.img_seal).apply {
                    visibility = View.VISIBLE
                    Glide.with(this@GoBooksRecmmendActivity)
                        .load(it.showPath!!)
                        .fallback(R.mipmap.icon_gorecommend_updseal)
                        .error(R.mipmap.icon_gorecommend_updseal)
                        .into(this@GoBooksRecmmendActivity.findViewById<RoundAngleImageView>(R.id.img_seal))
                }
                viewModel.pathMap.put("sealPath1","${it.res!!.data}")
                viewModel.pathMap.put("sealLocalPath1",it.showPath!!)
            }else if(it.position == 2){
                findViewById<RoundAngleImageView>(R.id.img_seal_2).apply {
                    visibility = View.VISIBLE
                    Glide.with(this@GoBooksRecmmendActivity)
                        .load(it.showPath!!)
                        .fallback(R.mipmap.icon_gorecommend_updseal)
                        .error(R.mipmap.icon_gorecommend_updseal)
                        .into(this@GoBooksRecmmendActivity.findViewById<RoundAngleImageView>(R.id.img_seal_2))
                }
                viewModel.pathMap.put("sealPath2","${it.res!!.data}")
                viewModel.pathMap.put("sealLocalPath2",it.showPath!!)
            }else if(it.position == 0){
                Glide.with(this@GoBooksRecmmendActivity)
                    .load(it.showPath!!)
                    .fallback(R.mipmap.icon_gorecommend_updseal)
                    .error(R.mipmap.icon_gorecommend_updseal)
                    .into(this@GoBooksRecmmendActivity.findViewById<RoundAngleImageView>(R.id.img_title_page))
               viewModel.pathMap.put("titlePath","${it.res!!.data}")
               viewModel.pathMap.put("titleLocalPath",it.showPath!!)
            }
            // With both seals shown there is no free slot, so the add button is hidden.
            if(findViewById<RoundAngleImageView>(R.id.img_seal).visibility == View.VISIBLE
                && findViewById<RoundAngleImageView>(R.id.img_seal_2).visibility == View.VISIBLE){
                findViewById<ImageView>(R.id.img_auth_add).visibility = View.GONE
            }
            renderCommitBtn()
        })

    }

    /**
     * Shows the tips dialog only while the stored flag is at its default true; the flag is written
     * false first, so later visits skip the dialog.
     */
    private fun showTips(){
        if(SpUtil.getIns().getBoolContent("bok_tips_has_no_show",true)){
            SpUtil.getIns().putBoolContent("bok_tips_has_no_show",false)
            val tipDialog = BookRecTipsDialog(this)
            tipDialog.show()
        }
    }
    /**
     * Switches from the check phase to the edit phase: hides the tip and check button, shows
     * commit and three cards, and locks name and ISBN so commit sends the values that were
     * checked.
     */
    private fun renderPage(obj:MyRecBokTestBean){
        findViewById<TextView>(R.id.tv_btn_text2).apply {
            text = "预计共奖励${SpUtil.getIns().getIntContent("basicAic")}AIC"
        }
        findViewById<TextView>(R.id.tv_tips).visibility = View.GONE
        findViewById<Button>(R.id.btn_checkbook).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.ctl_commit).visibility = View.VISIBLE
        findViewById<CardView>(R.id.cv_forth).visibility = View.VISIBLE
        findViewById<CardView>(R.id.cv_third).apply {
            this.visibility = View.VISIBLE
        }
        findViewById<CardView>(R.id.cv_second).apply {
            this.visibility = View.VISIBLE
        }
        findViewById<EditText>(R.id.et_bookname).apply {
            isEnabled = false
        }
        findViewById<EditText>(R.id.et_isbn).apply {
            isEnabled = false
        }
    }
    /**
     * Index into classifyList of the last picker choice; read on commit.
     */
    private var currentCategoryPosition = 0
    /**
     * Enabled only when a seal is visible, the title page has a local path and tv_type has text;
     * e.g. seal and title uploaded but no category gives disabled. ctl_commit copies the state
     * because it carries the click listener.
     */
    private fun renderCommitBtn() {
        findViewById<TextView>(R.id.btn_commit).isEnabled =  ((findViewById<RoundAngleImageView>(R.id.img_seal).visibility == View.VISIBLE
                || findViewById<RoundAngleImageView>(R.id.img_seal_2).visibility == View.VISIBLE)
                && !TextUtils.isEmpty(viewModel.pathMap["titleLocalPath"])
                && findViewById<TextView>(R.id.tv_type).text != null
                && findViewById<TextView>(R.id.tv_type).text.length > 0)

        findViewById<ConstraintLayout>(R.id.ctl_commit).isEnabled = findViewById<TextView>(R.id.btn_commit).isEnabled
    }
    /**
     * Watches only tv_type; the activity's own afterTextChanged covers the text fields.
     */
    var textWatcher: TextWatcher = object :TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            renderCommitBtn()
        }

    }

    /**
     * Enables the check button when both fields are non-empty; the full validation runs on click.
     */
    fun changeCheckBtnStatus() {
        findViewById<Button>(R.id.btn_checkbook).apply {
            isEnabled = TextUtilsHelper.getStrWithoutSpace(this@GoBooksRecmmendActivity.findViewById(R.id.et_bookname)).length > 0
                    && TextUtilsHelper.getStrWithoutSpace(this@GoBooksRecmmendActivity.findViewById(R.id.et_isbn)).length > 0
        }
    }

    /**
     * Created lazily with BookRecViewModelFactory; pathMap, classifyList and every LiveData
     * observed here live on this one instance.
     */
    private val viewModel: BookViewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory())[BookViewModel::class.java]
    }
    /**
     * Reads the daily limit, 0 if absent, then registers the observers.
     */
    override fun initData() {
        mMountCanRecPerDay = intent.getIntExtra("MountCanRecPerDay",0)
        observe()
    }

    override fun getTitleStr(): String ="教材推荐"

    override fun hasTitle(): Boolean = true

    override fun needCommonLoading(): Boolean= true


    //分类项
    private var pvOptions: OptionsPickerView<ClassifyDto>? = null

    /**
     * Selecting an entry records its index and writes its name to tv_type, which fires textWatcher
     * and so renderCommitBtn. The picker opens on the first entry and ignores taps outside it.
     */
    private fun intTypePicker() {
        pvOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                currentCategoryPosition = options1
                findViewById<TextView>(R.id.tv_type).setText(viewModel.classifyList.value!![options1].name)
            })
            .setTitleText("分类选择")//标题
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setCyclic(false, false, false)//循环与否
            .setSelectOptions(0, 0, 0)  //设置默认选中项
            .setOutSideCancelable(false) //点击外部dismiss, default true
            .isDialog(false) //是否显示为对话框样式
            .isRestoreItem(true)
            .build()
    }
 /**
  * Upload target: 0 title page, 1 first seal, 2 second seal; -1 before any choice matches no
  * branch in upLoadFile.
  */
 private var isClickSeal = -1
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from both viewer requests are recognised by resultCode 1028; remainPathArrPos
        // lists the slot numbers the user kept.
        if(resultCode == 1028){
            //处理编辑后的图片结果
          var temPathLit = data!!.getStringArrayListExtra("remainPathArr")
            var temPos = data!!.getIntegerArrayListExtra("remainPathArrPos")

            var tag = data.getStringExtra("tag")
            if("seal" == tag){
                findViewById<RoundAngleImageView>(R.id.img_seal).visibility = View.GONE
                findViewById<RoundAngleImageView>(R.id.img_seal_2).visibility = View.GONE
                // Both seals are hidden, then re-shown from the kept positions; kept [2] leaves
                // img_seal hidden, shows img_seal_2 and the add button, and clears the first
                // seal's entries below.
                if(temPos.size == 2){
                    findViewById<ImageView>(R.id.img_auth_add).visibility = View.GONE
                    findViewById<RoundAngleImageView>(R.id.img_seal).visibility = View.VISIBLE
                    findViewById<RoundAngleImageView>(R.id.img_seal_2).visibility = View.VISIBLE
                }else{
                    findViewById<ImageView>(R.id.img_auth_add).visibility = View.VISIBLE
                }
                temPos.forEach {
                    if(it == 1){
                        findViewById<RoundAngleImageView>(R.id.img_seal).visibility = View.VISIBLE
                    }else{
                        findViewById<RoundAngleImageView>(R.id.img_seal_2).visibility = View.VISIBLE
                    }
                }

                //隐藏的印章清空对应路径
                if(findViewById<RoundAngleImageView>(R.id.img_seal).visibility == View.GONE){
                    viewModel.pathMap.put("sealLocalPath1","")
                    viewModel.pathMap.put("sealPath1","")
                }
                if(findViewById<RoundAngleImageView>(R.id.img_seal_2).visibility == View.GONE){
                    viewModel.pathMap.put("sealLocalPath2","")
                    viewModel.pathMap.put("sealPath2","")
                }

            }else{
                // For the title page an empty kept list means removal, so its paths are cleared
                // and the placeholder restored, which disables commit.
                if(temPos.size == 0){
                    viewModel.pathMap.put("titleLocalPath","")
                    viewModel.pathMap.put("titlePath","")
                    findViewById<RoundAngleImageView>(R.id.img_title_page).setImageResource(R.mipmap.icon_gorecommend_updseal)
                }
            }
            renderCommitBtn()
        }

        // Gallery result: resolves a file path from the content URI and uploads it if the
        // extension is accepted.
        if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {
            if(data != null &&  data.data != null){
                var selectedImage = data.data
                var filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                var contentResolver: ContentResolver = contentResolver
                // Reads the file path through the legacy MediaStore DATA column. The cursor is
                // assumed non-null; no row or no such column gives an empty path.
                var cursor = contentResolver.query(selectedImage!!, filePathColumn, null, null, null)!!
                var columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                var picturePath = if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) else ""
                cursor.close()
                Log.d("图片格式", "onActivityResult: $picturePath")
                if(TextUtils.isEmpty(picturePath)){
                    return
                }
                var temArr = arrayOf("jpg","jpeg","png","PNG","JPG","JPEG")
                // The extension is the text after the last dot, matched exactly: photo.Jpg gives
                // Jpg and is rejected, and a path with no dot gives lastIndexOf -1, so the whole
                // path is compared and rejected.
                if(!temArr.contains(picturePath.substring(picturePath.lastIndexOf(".")+1,picturePath.length))){
                    ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_photo_tips))
                }else{
                    upLoadFile(picturePath)
                }
            }
        }
        else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {
            // RESULT_CANCELED means no photo was taken, so nothing is uploaded.
            if (resultCode == Activity.RESULT_CANCELED) {
                return
            }
            // The camera writes to PhotoHelper's tempuri; any exception while reading its path or
            // starting the upload is caught and nothing further happens.
            try {
                val photopath = mPhotoHelper!!.tempuri!!.path
                upLoadFile(photopath)
            } catch (e: Exception) {
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Empties the server and local entries of both seal slots in pathMap.
     */
    private fun resetPath(){
        viewModel.pathMap.put("sealPath1","")
        viewModel.pathMap.put("sealPath2","")
        viewModel.pathMap.put("sealLocalPath1","")
        viewModel.pathMap.put("sealLocalPath2","")
    }
    /**
     * The loading shown here is closed by the photoId observer after upload, or by onError if
     * compression fails.
     */
    private fun upLoadFile(filePath:String){
        showLoading(false,true)
        BitmapUtils.compressPicFile(filePath, object:BitmapUtils.CompressCallBack{
            override fun onStart(file: File?) {
                Log.d("CompressFile onStart",file!!.length().toString())
            }

            override fun onSuccess(file: File?) {
                Log.d("CompressFile success",file!!.length().toString())
                // The slot is read when compression finishes, so it reflects the last tap that set
                // isClickSeal.
                when(isClickSeal){
                    0->{
                        //封面图片
                        viewModel.uploadTitle(file)
                    }
                    1->{
                        viewModel.uploadSeal1(file)
                    }
                    2->{
                        viewModel.uploadSeal2(file)
                    }
                }

            }

            override fun onError(e: Throwable?) {
                finishLoading()
                runOnUiThread {
                    ToastHelper.toastMultiShortCenter("图片压缩失败")
                }

            }

        })
    }

    /**
     * Created at the end of initView; used by the photo buttons and for the camera's tempuri.
     */
    private var mPhotoHelper: PhotoHelper? = null
    /**
     * Unregisters from EventBus to pair with initView, and cancels the countdown timer only once
     * the view model reports it initialised.
     */
    override fun onDestroy() {
        super.onDestroy()
        BitmapUtils.cleanBitmapCache()
        EventBus.getDefault().unregister(this)
        if(viewModel.isCountDownTimerInit && viewModel.countDownTimer != null)
            viewModel.countDownTimer.cancel()
    }


    override fun getPageId(): String ="1.2.0"

    /**
     * Called for edits to both et_bookname and et_isbn.
     */
    override fun afterTextChanged(s: Editable?) {
        changeCheckBtnStatus()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }


    var myRecBokTestBean : MyRecBokTestBean?=null
    /**
     * Daily recommendation limit shown in tv_tips.
     */
    private var mMountCanRecPerDay = 0

    /**
     * Same rule as the title bar back button: after a passed check, confirm before leaving.
     */
    override fun onBackPressed() {
        if(findViewById<Button>(R.id.btn_checkbook).visibility == View.GONE){
            showEditeTips()
        }else{
            super.onBackPressed()
        }
    }
    /**
     * Exit asks the view model to cancel the recommendation by ISBN and closes; continue editing
     * only dismisses the dialog.
     */
    private fun showEditeTips(){
        val commonTipsDialog = CommonTipsDialog(this)
        commonTipsDialog.showTips()
        commonTipsDialog.setTitle("提示")
            .setTipsContent("退出当前编辑页,数据不保存")
            .setLeftButtonText("退出")
            .setRightButtonText("继续编辑")
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener{
                override fun onLeftClick() {
                    //取消推荐
                    cancleRec()
                    finish()
                }

                override fun onRightClick() {
                    UIUtils.dissMissDialog(commonTipsDialog)
                }
            })
    }
    //教材推荐中
    private fun show502Dialog(){
        // Code 502: informational, with a single dismiss button.
        val commonTipsDialog = CommonTipsDialog(this)
        commonTipsDialog.showTips()
        commonTipsDialog.setTitle("提示")
            .setTipsContent("该教材正在推荐中,请稍后再试")
            .setLeftButtonVisiable(View.GONE)
            .setRightButtonText("我知道了")
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener{
                override fun onLeftClick() {
                }

                override fun onRightClick() {
                    UIUtils.dissMissDialog(commonTipsDialog)
                }
            })
    }

    /**
     * Code 501: give up closes the screen; view opens BokDetailActivity with bookId as the string
     * extra bokId.
     */
    private fun show501Dialog(bookId: Int){
        val commonTipsDialog = CommonTipsDialog(this)
        commonTipsDialog.showTips()
        commonTipsDialog.setTitle("提示")
            .setTipsContent("您输入的ISBN已存在\n是否去查看该教材")
            .setLeftButtonText("放弃")
            .setRightButtonText("查看")
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener{
                override fun onLeftClick() {
                    UIUtils.dissMissDialog(commonTipsDialog)
                    finish()
                }

                override fun onRightClick() {
                    UIUtils.dissMissDialog(commonTipsDialog)
                    val intent = Intent()
                    intent.putExtra("bokId",bookId.toString())
                    BokDetailActivity.turnTo(this@GoBooksRecmmendActivity,intent)
                }
            })
    }

    /**
     * Shown when the countdown finishes; it cannot be cancelled or dismissed by touching outside,
     * so its button, which closes the screen, is the only way on.
     */
    private fun showExpireDialog(){
        val commonTipsDialog = CommonTipsDialog(this)
        commonTipsDialog.showTips()
        commonTipsDialog.setTitle("提示")
            .setTipsContent("您已超过120分钟完成任务时间上限")
            .setLeftButtonVisiable(View.GONE)
            .setRightButtonText("返回上一页")
            .setCancleable_(false)
            .setCanceledOnTouchOutside_(false)
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener{
                override fun onLeftClick() {
                }

                override fun onRightClick() {
                    UIUtils.dissMissDialog(commonTipsDialog)
                    finish()
                }
            })
    }

    /**
     * Only after a passed check is there an ISBN to cancel; the field is locked by then, so it
     * holds the checked value.
     */
    private fun cancleRec(){
        if(findViewById<Button>(R.id.btn_checkbook).visibility == View.GONE){
            viewModel.cancleRec(findViewById<EditText>(R.id.et_isbn).text.toString())
        }
    }

    /**
     * Runs on the main thread; countDown is in seconds over a 7200 second (120 minute) window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GoBooksRecmmendSecondStepActivity.WrapperMessage) {
        findViewById<TextView>(R.id.tv_reminder).apply {
            // Formats as mm:ss, padding values below 10 with a zero: 3725 gives 62:05 and 65 gives
            // 01:05; minutes are not capped at 59.
            text = "距结束${(event.countDown/ 60).let { if(it < 10) "0"+event.countDown/ 60 else event.countDown/ 60 }}:${((event.countDown) %60L).let{ if(it < 10) "0$it" else ((event.countDown) %60L)}}"
        }
        //计算进度
        var temPercent = (event.countDown/7200.0f * 100).toInt()
        // Truncation would show 0% while time remains, so any positive remainder shows at least
        // 1%: 50 seconds gives 0.69, truncated to 0, raised to 1, while 3725 gives 51.
        if(event.countDown > 0 && (event.countDown/7200.0f * 100).toInt() <= 0){
            temPercent = 1
        }
        findViewById<TextView>(R.id.tv_countdown_percent).apply {
            text = "剩余${temPercent}%"
        }
        findViewById<ProgressBar>(R.id.pb_remainder).apply {
            progress = temPercent
        }
        // On finish the display is forced to zero whatever countDown holds, and the expiry dialog
        // opens.
        if(event.isFinish){
            findViewById<TextView>(R.id.tv_countdown_percent).apply {
                text = "剩余0%"
            }
            findViewById<ProgressBar>(R.id.pb_remainder).apply {
                progress = 0
            }
            findViewById<TextView>(R.id.tv_reminder).apply {
                text = "00:00"
            }
            showExpireDialog()
        }
    }

}
