/*
 * Drives a two-stage form for recommending a textbook. First the user enters a book name and ISBN,
 * passes a verification-code dialog, and the presenter checks the book. The returned
 * MyRecBokTestBean reveals the remaining sections and supplies the category list and reward
 * amounts. A cover image is compressed, uploaded through PersonalPresent, and tracked as a server
 * path plus a local path. renderCommitBtn enables submit only when the required fields are filled.
 * Leaving after a check, or while editing a draft, offers to save the form as JSON in SpUtil;
 * initView restores it through renderDraft on the next launch when the draft flag is set.
 */
package com.priderex.intelligence_education.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.priderex.common.Utils.UIUtils
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.BooksRecContact
import com.priderex.intelligence_education.contract.PersonalContract
import com.zalbenex.beans.ClassifyDto
import com.zalbenex.beans.MyRecBokTestBean
import com.priderex.intelligence_education.present.BooksRecPresent
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.dialog.CommonVerifyCodeDialog
import com.priderex.intelligence_education.ui.uihelper.PhotoHelper
import com.priderex.intelligence_education.utils.BitmapUtils
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import kotlinx.android.synthetic.main.activity_gobooksrecmmend.*

import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * Acts as the view for three callback sets: book check results (onsucess/onfailed), cover upload
 * results (uploadFileSuccess/uploadFileFailed) and submit results (onCommitSucess/onCommitFailed).
 */
class GoBooksRecmmendActivity : BaseActivity(), BooksRecContact.IBooksRecView, PersonalContract.IUploadFileBack,
        BooksRecContact.IBooksRecCommitCallBack {
    /**
     * After a successful submit the draft flag is cleared so the next launch starts blank. The
     * stored draft JSON is left in place, but renderDraft only runs when the flag is true, so it
     * is ignored.
     */
    override fun onCommitSucess(obj: Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        startActivity(Intent(this, GoBooksRecmmendSucActivity::class.java))
        finish()
        SpUtil.getIns().putBoolContent("sp_mybookrec_hasdraft__key", false)
    }

    /**
     * Unlike success, this does not finish, so returning from the failure screen lands back on the
     * filled form. The message travels under the "errorCode" extra.
     */
    override fun onCommitFailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        startActivity(Intent(this, GoBooksRecmmendFailActivity::class.java).apply {
            putExtra("errorCode", msg)
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_gobooksrecmmend
    /**
     * Created at the end of initView; used when tapping an empty cover and when reading the camera
     * result's temp Uri.
     */
    private var mPhotoHelper: PhotoHelper? = null
    /**
     * Null until a check succeeds or a draft is restored. While null, interceptorForDraft closes
     * without prompting (unless a draft is open), and renderCommitBtn dereferences it with !!.
     */
    var myRecBokTestBean: MyRecBokTestBean? = null
    /**
     * Server-side cover path from the upload, sent on submit. Empty means no cover, which keeps
     * submit disabled.
     */
    var currentSealPath: String = ""
    /**
     * Local file path of the cover, used for display. Empty or not decides whether tapping the
     * cover opens the photo source dialog or the viewer.
     */
    var currentAbsoluteSealPath: String = ""
    /**
     * Read once in initView; true means this launch edits a saved draft.
     */
    private var draftFlag = false

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Lets this multiline field scroll inside a scrolling parent. While it can scroll, the
        // parent is told not to intercept touches until the finger lifts. Returning false still
        // lets the EditText handle the event itself.
        et_recinfo_briefinfo_.setOnTouchListener { v, event ->
            if (et_recinfo_briefinfo_.canVerticalScroll()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        // Same scroll handoff as above, for the menu field.
        et_menuinfo.setOnTouchListener { v, event ->
            if (et_menuinfo.canVerticalScroll()) {
                //设置上下可以滑动
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        // Stays disabled until renderCommitBtn finds publisher, cover, publish time and category
        // filled.
        ctl_commit.isEnabled = false
        draftFlag = SpUtil.getIns().getBoolContent("sp_mybookrec_hasdraft__key")

        // The limit comes from the "biggestRecoCount" extra and shows 0 when the extra is absent.
        tv_tips.text = String.format(resources.getString(R.string.intelliedu_str_biggestrec), intent.getIntExtra("biggestRecoCount", 0))
        //如果存在草稿
        if (draftFlag) {
            //书籍基本信息不允许再次编辑
            et_bookname.isEnabled = false
            et_isbn.isEnabled = false
            et_bookname.setTextColor(resources.getColor(R.color.intelliedu_color_black999))
            et_isbn.setTextColor(resources.getColor(R.color.intelliedu_color_black999))
            // renderDraft below requires the "bookTestBean" extra. Without it, the non-null cast
            // there throws.
            findViewById<TextView>(R.id.tv_title).text = "编辑推荐教材"
            renderDraft()
        }
        // Pickers only read options1Items when opened, so building them after renderDraft has
        // replaced the list is fine.
        intPicker()
        initTimePicker()
        // The name and ISBN watchers only affect the check button, not the submit button.
        et_bookname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                changeCheckBtnStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        et_isbn.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                changeCheckBtnStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        //检测试看内容
        btn_checkbook.setOnClickListener {
            // Validation runs in order and stops at the first failure. For example, a 12-character
            // ISBN passes the empty check, shows the 10-or-13 toast, and never opens the
            // verification dialog.
            val bookname = TextUtilsHelper.getStrWithoutSpace(et_bookname)
            if (bookname.isEmpty()) {
                ToastHelper.toastMultiShortCenter("教材名不能为空")
                return@setOnClickListener
            }
            val isbn = TextUtilsHelper.getStrWithoutSpace(et_isbn)
            if (isbn.isEmpty()) {
                ToastHelper.toastMultiShortCenter("isbn不能为空")
                return@setOnClickListener
            }
            if (TextUtilsHelper.getStrWithoutSpace(et_isbn).length != 10 && TextUtilsHelper.getStrWithoutSpace(et_isbn).length != 13) {
                ToastHelper.toastMultiShortCenter("请输入10位或者13位ISBN")
                return@setOnClickListener
            }

            // The check request is only sent from onSuccess. Left and right clicks do nothing, so
            // a cancelled dialog sends no request.
            val commonVerifyCodeDialog = CommonVerifyCodeDialog(this@GoBooksRecmmendActivity)
            commonVerifyCodeDialog.showTips()
            commonVerifyCodeDialog.setOnClickListener(object : CommonVerifyCodeDialog.TipsClickListener {
                override fun onLeftClick() {

                }

                override fun onRightClick() {

                }

                override fun onSuccess() {
                    // This loading dialog is dismissed in onsucess or onfailed. Both the limit
                    // failure and the generic failure go through onfailed.
                    UIUtils.showDialog(mCommonLoadingDialogRoot)
                    booksRecPresent!!.bookTest(
                            TextUtilsHelper.getStrWithoutSpace(et_isbn),
                            TextUtilsHelper.getStrWithoutSpace(et_bookname),
                            object : BooksRecContact.IBooksRecCheckCallBack {
                                override fun onCheckSucess(obj: Any) = onsucess(obj)
                                override fun onCheckLimitFailed(msg: String) = onfailed(msg)
                                override fun onCheckFailed(msg: String) = onfailed(msg)
                            }
                    )
                }
            })

        }
        // One shared watcher re-evaluates the submit state and the reward text after every change
        // in these fields.
        et_recinfo_briefinfo_.addTextChangedListener(textWatcher)
        tv_type.addTextChangedListener(textWatcher)
        et_publisher.addTextChangedListener(textWatcher)
        tv_publishtime.addTextChangedListener(textWatcher)
        et_recinfo_briefinfo_.addTextChangedListener(textWatcher)
        et_menuinfo.addTextChangedListener(textWatcher)
        // The picker is given options1Items on every open, so it always shows the list from the
        // latest check or restored draft.
        ll_choosetype.setOnClickListener {
            UIUtils.hideKeyboardWithEt(et_publisher)
            pvOptions!!.setPicker(options1Items)
            pvOptions!!.show()
        }
        ll_choosepublishtime.setOnClickListener {
            UIUtils.hideKeyboardWithEt(et_publisher)
            pvTime!!.show()
        }
        // Without a local cover this opens the photo source dialog. With one, it opens the viewer
        // with that single path and position 1 under request code 1028, and onActivityResult
        // handles what comes back.
        img_seal.setOnClickListener {
            if (TextUtils.isEmpty(currentAbsoluteSealPath)) {
                mPhotoHelper!!.showPanDialog(this)
            } else {
                val intent = Intent(this, SealDisplayActivity::class.java)
                val temImgArray = ArrayList<String>()
                val temImgArrayInt = ArrayList<Int>()
                temImgArray.add(currentAbsoluteSealPath)
                temImgArrayInt.add(1)
                intent.putStringArrayListExtra("imgPathArr", temImgArray)
                intent.putIntegerArrayListExtra("remainPathArrPos", temImgArrayInt)
                startActivityForResult(intent, 1028)
            }
        }
        mPhotoHelper = PhotoHelper()
        // Fields are sent as raw text here, whereas the check sent the values returned by
        // getStrWithoutSpace. The loading dialog is dismissed in onCommitSucess or onCommitFailed.
        ctl_commit.setOnClickListener {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            // currentCategoryPosition defaults to 0, so options1Items must be non-empty here;
            // submit stays disabled until a category was chosen via the picker or restored from the draft, either of which sets it.
            booksRecPresent!!.toRecommend(
                    options1Items[currentCategoryPosition].id.toString(),
                    et_menuinfo.text.toString(),
                    currentSealPath,
                    et_isbn.text.toString(),
                    et_bookname.text.toString(),
                    tv_publishtime.text.toString(),
                    et_publisher.text.toString(),
                    et_recinfo_briefinfo_.text.toString(),
                    this
            )
        }
        // The title-bar back button goes through the same draft prompt as the system back key.
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            interceptorForDraft()
        }
    }


    /**
     * Compares the text layout height with the visible area inside the compound padding. Example:
     * layout 500, view 220, padding 10+10 gives an extent of 200 and a difference of 300, so any
     * scrollY returns true. If the text is shorter (difference -100), scrollY 0 satisfies neither
     * test and returns false.
     */
    private fun EditText.canVerticalScroll(): Boolean {
        //滚动的距离
        val scrollY = this.scrollY
        //总高度
        val scrollRange = this.layout.height
        //   ViewGropu控件的高度 (去除上下的padding)
        val scrollExtent = this.height - this.compoundPaddingTop - this.compoundPaddingBottom
        val scrollDifference = scrollRange - scrollExtent
        if (scrollDifference == 0) {
            return false
        }

        return scrollY > 0 || scrollY < scrollDifference - 1
    }

    /**
     * Gson writes and reads the draft using these property names as JSON keys. Renaming a property
     * stops existing saved drafts from filling that field.
     */
    data class TemDraftClass(
            var bookname: String,
            var isbn: String,
            var type: String,
            var publisher: String,
            var publishtime: String,
            var breifInfo: String,
            var menuInfo: String,
            var sealPath: String,
            var sealLocalPath: String
    )

    /**
     * Restores a saved draft. The text is filled before any watchers are attached in initView, so
     * setText here does not trigger renderCommitBtn; it is called explicitly at the end instead.
     * myRecBokTestBean is set first because renderCommitBtn dereferences it.
     */
    private fun renderDraft() {
        myRecBokTestBean = intent.getSerializableExtra("bookTestBean") as MyRecBokTestBean
        val tmpDraftClass = Gson().fromJson(SpUtil.getIns().getContent("sp_mybookrec_draftinfo__key"), TemDraftClass::class.java)
        et_isbn.setText(tmpDraftClass.isbn)
        et_bookname.setText(tmpDraftClass.bookname)
        et_publisher.setText(tmpDraftClass.publisher)
        tv_publishtime.text = tmpDraftClass.publishtime
        tv_type.text = tmpDraftClass.type
        et_menuinfo.setText(tmpDraftClass.menuInfo)
        et_recinfo_briefinfo_.setText(tmpDraftClass.breifInfo)
        currentSealPath = tmpDraftClass.sealPath
        currentAbsoluteSealPath = tmpDraftClass.sealLocalPath
        Glide.with(this)
                .load(tmpDraftClass.sealLocalPath)
                .fallback(R.mipmap.icon_gorecommend_updseal)
                .error(R.mipmap.icon_gorecommend_updseal)
                .into(img_seal)
        /**
         * Must run before the category lookup below, because it replaces options1Items with the
         * saved check result's list.
         */
        renderPage(myRecBokTestBean!!)
        /**
         * Maps the saved category name back to an index. If "Math" sits at index 2, the index is
         * 2. A name missing from the list gives -1, which is coerced to 0, so the first category
         * is submitted while tv_type still shows the saved text.
         */
        currentCategoryPosition = options1Items.indexOfFirst { it.name == tmpDraftClass.type }.coerceAtLeast(0)
        renderCommitBtn()
    }

    /**
     * Switches the page to the detail stage. It fills the three reward labels, hides the tip and
     * check button, shows the sections and submit button, locks name and ISBN so the checked book
     * cannot change, and replaces the category list.
     */
    private fun renderPage(obj: MyRecBokTestBean) {
        tv_expectaic.text = String.format(resources.getString(R.string.intelliedu_str_gorecommend_briefinfoaic), obj.summaryAicMoney)
        tv_expectaic_menu.text = String.format(resources.getString(R.string.intelliedu_str_gorecommend_briefinfoaic), obj.contentAicMoney)
        tv_btn_text2.text = String.format(resources.getString(R.string.intelliedu_str_gorecommend_briefinfoaic_), obj.basicAicMoney)
        tv_tips.visibility = View.GONE
        btn_checkbook.visibility = View.GONE
        ctl_commit.visibility = View.VISIBLE
        cv_fifth.visibility = View.VISIBLE
        cv_forth.visibility = View.VISIBLE
        cv_third.visibility = View.VISIBLE
        cv_second.visibility = View.VISIBLE
        et_bookname.isEnabled = false
        et_isbn.isEnabled = false
        options1Items = obj.classifyDtoList

    }

    /**
     * Submit requires publisher, cover path, publish time and category. The brief and menu fields
     * are optional and only raise the reward shown. Example with basic 5, summary 3, content 2:
     * both filled gives 10, only menu gives 7, only brief gives 8, neither gives 5.
     */
    private fun renderCommitBtn() {
        var btnEnable = TextUtilsHelper.getStrWithoutSpace(et_publisher).isNotEmpty() &&
                currentSealPath.isNotEmpty() &&
                tv_publishtime.text != null &&
                tv_publishtime.text!!.isNotEmpty() &&
                tv_type.text != null &&
                tv_type.text!!.isNotEmpty()
        btn_commit.isEnabled = btnEnable
        ctl_commit.isEnabled = btnEnable
        if (TextUtilsHelper.getStrWithoutSpace(et_recinfo_briefinfo_).isNotEmpty() && TextUtilsHelper.getStrWithoutSpace(et_menuinfo).isNotEmpty()) {
            tv_btn_text2.text = String.format(resources.getString(R.string.intelliedu_str_gorecommend_briefinfoaic_), myRecBokTestBean!!.basicAicMoney + myRecBokTestBean!!.summaryAicMoney + myRecBokTestBean!!.contentAicMoney)
            return
        }
        if (TextUtilsHelper.getStrWithoutSpace(et_menuinfo).isNotEmpty()) {
            tv_btn_text2.text = String.format(resources.getString(R.string.intelliedu_str_gorecommend_briefinfoaic_), myRecBokTestBean!!.basicAicMoney + myRecBokTestBean!!.contentAicMoney)
            return
        }
        if (TextUtilsHelper.getStrWithoutSpace(et_recinfo_briefinfo_).isNotEmpty()) {
            tv_btn_text2.text = String.format(resources.getString(R.string.intelliedu_str_gorecommend_briefinfoaic_), myRecBokTestBean!!.basicAicMoney + myRecBokTestBean!!.summaryAicMoney)
            return
        }
        tv_btn_text2.text = String.format(resources.getString(R.string.intelliedu_str_gorecommend_briefinfoaic_), myRecBokTestBean!!.basicAicMoney)
    }

    /**
     * Shared by the detail fields and tv_type/tv_publishtime, so picker selections also re-run
     * renderCommitBtn.
     */
    var textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            renderCommitBtn()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Only ever sets the button to enabled. Clearing the fields later leaves it enabled, and the
     * click handler then rejects the empty input itself.
     */
    fun changeCheckBtnStatus() {
        if (TextUtilsHelper.getStrWithoutSpace(et_bookname).isNotEmpty() && TextUtilsHelper.getStrWithoutSpace(et_isbn).isNotEmpty()) {
            btn_checkbook.isEnabled = true
        }
    }

    /**
     * Creates the presenters the click handlers and callbacks use via !!; the book presenter is
     * bound to this activity's lifecycle.
     */
    override fun initData() {
        booksRecPresent = BooksRecPresent(this)
        booksRecPresent?.setLifeCycleOwner(this)
        mPersonalPresent = PersonalPresent(this)
    }

    override fun getTitleStr(): String = "去推荐"

    override fun hasTitle(): Boolean = true
    /**
     * Built in intPicker and shown by the category row.
     */
    private var pvOptions: OptionsPickerView<ClassifyDto>? = null
    var booksRecPresent: BooksRecContact.IBooksRecPresent? = null
    override fun needCommonLoading(): Boolean = true

    /**
     * Index into options1Items that is submitted as the category id. It is set by the picker or by
     * draft restore.
     */
    private var currentCategoryPosition = 0
    private var pvTime: TimePickerView? = null

    /**
     * Empty until renderPage replaces it with classifyDtoList from the check result.
     */
    private var options1Items: ArrayList<ClassifyDto> = ArrayList()

    /**
     * Builds a single-level picker. A selection writes the name to tv_type, which triggers the
     * shared watcher, and stores the index used on submit.
     */
    private fun intPicker() {
        pvOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                //返回的分别是三个级别的选中位置
                tv_type.text = options1Items[options1].name
                currentCategoryPosition = options1

            }
        })
                .setTitleText("分类选择")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setCyclic(false, false, false)//循环滚动
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build<ClassifyDto>()
    }

    /**
     * Builds a year-month picker (only the first two type flags are true), limited to dates from
     * startDate up to now.
     */
    private fun initTimePicker() {//Dialog 模式下，在底部弹出
        val startDate = Calendar.getInstance()
        startDate.set(Calendar.YEAR, 1970)
        startDate.set(Calendar.MONTH, 1)

        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->//选中事件回调
            val calendar = Calendar.getInstance()
            calendar.setTime(date)
            val year = calendar.get(Calendar.YEAR)

            // Date.month is zero-based, hence +1. A March 2021 pick becomes "2021-3", with no zero
            // padding.
            tv_publishtime.text = "${year}-${date.month + 1}"

            Log.d("pvTime", "onTimeSelect" + date + date.year)
        }).setTitleText("选择时间")
                .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                    override fun onTimeSelectChanged(date: Date) {
                        Log.i("pvTime", "onTimeSelectChanged")
                    }
                })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isDialog(false)
                .addOnCancelClickListener { Log.i("pvTime", "onCancelClickListener") }
                .setRangDate(startDate, Calendar.getInstance())
                .build()
        // Resets the wheels to the current date after the range is set.
        pvTime!!.setDate(Calendar.getInstance())//注：根据需求来决定是否使用该方法（一般是精确到秒的情况），此项可以在弹出选择器的时候重新设置当前时间，避免在初始化之后由于时间已经设定，导致选中时间与当前时间不匹配的问题。

        // Runs only if the picker provides a dialog; it is then pinned full-width to the bottom
        // with a slide animation and light dimming.
        val mDialog = pvTime!!.getDialog()
        if (mDialog != null) {

            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)

            params.leftMargin = 0
            params.rightMargin = 0
            pvTime!!.getDialogContainerLayout().setLayoutParams(params)

            val dialogWindow = mDialog.getWindow()
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)//设置灰色背景的浓度
            }
        }

    }

    /**
     * Handles three cases: the cover viewer's return, a gallery pick, and a camera capture.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result code of 1028 with no remaining positions means the cover was removed. Both
        // paths are cleared, the placeholder is restored, and submit is re-evaluated.
        if (resultCode == 1028) {
            data!!.getStringArrayListExtra("remainPathArr")
            val remainPathArrPos = data.getIntegerArrayListExtra("remainPathArrPos")
            if (remainPathArrPos.size == 0) {
                currentAbsoluteSealPath = ""
                currentSealPath = ""
                img_seal.setImageResource(R.mipmap.icon_gorecommend_updseal)
                renderCommitBtn()
            }
        }
        // Resolves the content Uri to a file path through the MediaStore DATA column. An
        // unresolved path returns quietly, without a toast.
        if (requestCode == PhotoHelper.PHOTO_PICKED_WITH_DATA) {
            if (data != null) {
                if (data.data != null) {
                    val selectedImage = data.data
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor = contentResolver.query(selectedImage!!,
                            filePathColumn, null, null, null)
                    val columnIndex = cursor!!.getColumnIndex(filePathColumn[0])
                    val picturePath = if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) else ""
                    cursor.close()
                    Log.d("图片格式", "onActivityResult: $picturePath")
                    if (TextUtils.isEmpty(picturePath)) {
                        return
                    }
                    // The suffix is the text after the last dot, compared case-sensitively against
                    // this list. "a.Jpg" is rejected. A path with no dot yields the whole path
                    // (index -1 + 1 = 0) and is rejected too.
                    val suffixs = arrayOf("jpg", "jpeg", "png", "PNG", "JPG", "JPEG")
                    val suffix = picturePath.substring(picturePath.lastIndexOf(".") + 1, picturePath.length)
                    if (!suffixs.contains(suffix)) {
                        ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_photo_tips))
                    } else {
                        upLoadFile(picturePath)
                    }


                }

            }
        } else if (requestCode == PhotoHelper.CAMERA_WITH_DATA) {

            // Cancelling the camera returns early. Otherwise the photo is read from the temp Uri
            // that PhotoHelper prepared.
            if (resultCode == RESULT_CANCELED) {
                return
            }
            val photoPath = mPhotoHelper!!.tempuri!!.path
            upLoadFile(photoPath)


        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows loading, then compresses the image. On success the compressed file is uploaded, and
     * the upload callbacks dismiss the loading dialog. On a compression error it is dismissed
     * here, and the toast is posted through runOnUiThread.
     */
    private fun upLoadFile(filePath: String) {
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        BitmapUtils.compressPicFile(filePath, object : BitmapUtils.CompressCallBack {
            override fun onStart(file: File?) {
                Log.d("CompressFile onStart", file!!.length().toString())
            }

            override fun onSuccess(file: File?) {
                Log.d("CompressFile success", file!!.length().toString())
                mPersonalPresent!!.upLoadFile(file, this@GoBooksRecmmendActivity)
            }

            override fun onError(e: Throwable?) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                runOnUiThread {
                    ToastHelper.toastMultiShortCenter("图片压缩失败")
                }
            }

        })

    }


    /**
     * msg carries the server path sent on submit; absolutePath is the local file shown in the
     * image view. Both are asserted non-null.
     */
    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {
        currentSealPath = msg!!
        currentAbsoluteSealPath = absolutePath!!
        ToastHelper.toastMultiShortCenter("封面上传成功")
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        Glide.with(this)
                .load(absolutePath)
                .fallback(R.mipmap.icon_gorecommend_updseal)
                .error(R.mipmap.icon_gorecommend_updseal)
                .into(img_seal)
        renderCommitBtn()
    }

    override fun uploadFileFailed(msg: String?) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg!!)
    }

    /**
     * Stores the bean before renderPage, so later renderCommitBtn calls can read the reward
     * amounts. The bean's message is shown as a toast.
     */
    override fun onsucess(obj: Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        myRecBokTestBean = obj as MyRecBokTestBean
        ToastHelper.toastMultiShortCenter(obj.message)
        renderPage(obj)
    }

    /**
     * Leaves the page in the check stage so the user can edit and retry.
     */
    override fun onfailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg)
    }

    private var mPersonalPresent: PersonalContract.IPersonalPresent? = null
    override fun clearRequest() {
    }

    /**
     * Replaces the default back behaviour with the draft prompt.
     */
    override fun onBackPressed() {
        interceptorForDraft()
    }

    /**
     * Closes directly when nothing has been checked and no draft is open. Otherwise it asks
     * whether to save. "Don't save" clears the draft flag. "Save" stores every field plus both
     * cover paths as JSON and sets the flag, then finishes.
     */
    private fun interceptorForDraft() {
        if (myRecBokTestBean == null && !draftFlag) {
            finish()
        } else {

            val tipDialog = CommonTipsDialog(this)
            tipDialog.showTips()
            tipDialog.setTitle("提示")
                    .setTipsContent("是否保存至草稿箱?")
                    .setLeftButtonText("不保存")
                    .setRightButtonText("保存草稿")
                    .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                        override fun onLeftClick() {
                            tipDialog.dismiss()
                            SpUtil.getIns().putBoolContent("sp_mybookrec_hasdraft__key", false)
                            finish()
                        }

                        override fun onRightClick() {
                            // Saved text is not validated. On the next launch name and ISBN are
                            // locked, and renderDraft needs the "bookTestBean" extra to rebuild
                            // the page.
                            val temDraftClass = TemDraftClass(
                                    bookname = et_bookname.text.toString(),
                                    isbn = et_isbn.text.toString(),
                                    type = tv_type.text.toString(),
                                    publisher = et_publisher.text.toString(),
                                    publishtime = tv_publishtime.text.toString(),
                                    breifInfo = et_recinfo_briefinfo_.text.toString(),
                                    menuInfo = et_menuinfo.text.toString(),
                                    sealPath = currentSealPath,
                                    sealLocalPath = currentAbsoluteSealPath
                            )
                            SpUtil.getIns().putContent("sp_mybookrec_draftinfo__key", Gson().toJson(temDraftClass))
                            SpUtil.getIns().putBoolContent("sp_mybookrec_hasdraft__key", true)
                            tipDialog.dismiss()
                            finish()
                        }
                    })

        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears BitmapUtils' cached bitmaps after the activity is torn down.
        BitmapUtils.cleanBitmapCache()
    }
}
