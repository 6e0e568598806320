/*
 * Shows one book-proofreading task and lets the user confirm or edit three parts of its record
 * before submitting: title, publisher and publish time; the introduction; and the catalog.
 * initData reads the TaskRecord from the launching intent and replaces empty fields with "".
 * initView then fills the views, wires each part's buttons and starts a one-second countdown. Each
 * part's buttons move its finish status between 0, 1 and 2, and every change calls
 * rendCommitBtnStatus, which enables submit once all visible parts are decided. Submitting sends
 * only the edited values through the presenter, and when the countdown passes zero the whole form
 * is locked.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.TaskRecord
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.BooksRecContact
import com.priderex.intelligence_education.present.BooksRecPresent
import com.priderex.intelligence_education.utils.RxTimer
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper
import kotlinx.android.synthetic.main.activity_bc_dotask.*

import java.util.Calendar

class BCDoTaskActivity : BaseActivity(), BooksRecContact.IBooksRecView, BooksRecContact.IBCCancelTaskCallBack {

    /**
     * Finish status of the first part: 0 while undecided, 1 after an edit is confirmed, 2 after
     * the original is confirmed unchanged. The second and third parts use the same values.
     */
    private var firstPartFinishStatus: Int = 0
    /**
     * State of the first part's modify button. 0 means the next tap enters editing. 1 means
     * editing, so the next tap confirms. 2 means the part was confirmed unchanged, so the next tap
     * resets the part to 0. The other two parts follow the same scheme.
     */
    private var fisrtPartModifyBtnStatusIsModify: Int = 0
    private var secondPartFinishStatus: Int = 0
    private var secondPartModifyBtnStatusIsModify: Int = 0
    private var thirdPartFinishStatus: Int = 0
    private var thirdPartModifyBtnStatusIsModify: Int = 0
    /**
     * Set by rendCommitBtnStatus when every part is decided. While it is true the timer does not
     * overwrite tv_toptip, so the submit prompt stays visible.
     */
    var isAllCheck = false
    internal var mBooksRecPresent: BooksRecContact.IBooksRecPresent? = null

    /**
     * Set in initData from the intent and dereferenced with !! almost everywhere, so it must be
     * non-null before initView and any click handler runs.
     */
    internal var taskRecord: TaskRecord? = null
    //from Taskpool
    private var fromTaskPool = false
    /**
     * Cancel request succeeded: closes the loading dialog, shows the returned object's text and
     * finishes the screen after a 500 ms delay.
     */
    override fun onCancelTaskSucess(obj: Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(obj.toString())
        Handler().postDelayed({
            finish()
        }, 500L)

    }

    override fun onCancelTaskFailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg)
    }

    /**
     * Commit succeeded: closes the loading dialog, opens BCCheckSuccessActivity and finishes this
     * screen 500 ms later.
     */
    override fun onsucess(obj: Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        var intent = Intent(this@BCDoTaskActivity, BCCheckSuccessActivity::class.java)
        startActivity(intent)
        Handler().postDelayed({
            finish()
        }, 500L)
    }

    /**
     * Commit failed: only the dialog is closed and the message shown. All part states are kept, so
     * the user can submit again.
     */
    override fun onfailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg.toString())
    }

    override fun clearRequest() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bc_dotask
    }

    override fun initView() {
        // Touches outside the loading dialog do not close it, so it stays up until a presenter
        // callback dismisses it.
        mCommonLoadingDialogRoot?.setCanceledOnTouchOutside(false)
        // The back arrow does the same as onBackPressed: it brings BCMyBCSActivity forward with
        // CLEAR_TOP, clearing activities above an existing instance, then finishes this one.
        findViewById<View>(cn.com.zalbenex.priderex.R.id.ll_back).setOnClickListener {
            var intent = Intent(this@BCDoTaskActivity, BCMyBCSActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
        // When the multi-line field has content to scroll, the parent is told not to intercept
        // touches, so a drag scrolls the text rather than the page. The request is dropped again
        // on ACTION_UP.
        findViewById<EditText>(R.id.et_recinfo_briefinfo_).setOnTouchListener { v, event ->
            val contentEt: EditText = (findViewById<EditText>(R.id.et_recinfo_briefinfo_))
            if (canVerticalScroll(contentEt)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the event to the EditText's own handling, so cursor placement
            // and its scrolling still work.
            false
        }
        findViewById<EditText>(R.id.et_contentpath).setOnTouchListener { v, event ->
            val contentEt: EditText = (findViewById<EditText>(R.id.et_contentpath))
            if (canVerticalScroll(contentEt)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }
        Glide.with(this).load(taskRecord!!.coverUrl)
                .error(R.mipmap.icon_bookrec_myrec_item_bookseal)   //这个方法会在请求失败的时候显示你放在drawable文件夹中的图片
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)//这个方法会在请求的URL路径为空或null的时候显示你放在drawable文件夹中的图片
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)//加载等待过程
                .into(this.img_bookseal)
        tv_type.text = taskRecord!!.categoryName
        tv_isbn.text = "ISBN " + taskRecord!!.isbn
        et_bc_bookname.setText(taskRecord!!.name)
        et_recinfo_publisher.setText(taskRecord!!.publishing)
        tv_recinfo_publishtime.text = taskRecord!!.publishingTime
        et_recinfo_briefinfo_.setText(taskRecord!!.introContent)
        // An empty introduction hides its card. rendCommitBtnStatus counts a hidden card as
        // decided, so it never blocks submit.
        if (TextUtils.isEmpty(taskRecord!!.introContent)) {
            cv_recinfo_thirddpart.visibility = View.GONE
        }
        et_contentpath.setText(taskRecord!!.catalogContent)
        // Same rule for the catalog card.
        if (TextUtils.isEmpty(taskRecord!!.catalogContent)) {
            cv_recinfo_forthpart.visibility = View.GONE
        }
        // Each of these calls attaches the cancel, modify and check handlers for one part.
        firstPartDeal()
        secondPartDeal()
        thirdPartDeal()

        // Collects the values to send. Any value left null was neither edited nor confirmed as
        // edited, so only changes go to the presenter.
        fl_commit.setOnClickListener {

            var bookName: String? = null
            var publisher: String? = null
            var publishtime: String? = null
            var breifInfo: String? = null
            var pathInfo: String? = null
            if (firstPartFinishStatus == 1) {
                // A first-part field is sent only when the edited text differs from the original.
                // initTaskRecordBean turns null originals into "", so a field that started empty
                // is sent once it has been filled.
                if (taskRecord!!.name != et_bc_bookname.text.toString()) {
                    bookName = et_bc_bookname.text.toString()
                }
                if (taskRecord!!.publishing != et_recinfo_publisher.text.toString()) {
                    publisher = et_recinfo_publisher.text.toString()
                }
                if (taskRecord!!.publishingTime != tv_recinfo_publishtime.text.toString()) {
                    publishtime = tv_recinfo_publishtime.text.toString()
                }
            }
            // Introduction and catalog are sent whenever their part was edited (status 1). A part
            // confirmed unchanged (status 2) sends null.
            if (secondPartFinishStatus == 1) {
                breifInfo = et_recinfo_briefinfo_.text.toString()
            }
            if (thirdPartFinishStatus == 1) {
                pathInfo = et_contentpath.text.toString()
            }
            // The loading dialog shown here is closed by onsucess or onfailed.
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            mBooksRecPresent!!.commitTask(pathInfo, taskRecord!!.id, breifInfo, bookName, publisher, publishtime, BooksRecContact.toViewT(this))
        }
        btn_cancletask.setOnClickListener(CancelTaskClickListener(this@BCDoTaskActivity))
        tv_expectaic.text = String.format(resources.getString(R.string.intelliedu_str_cangetaic_), taskRecord!!.predictAic);
        //初始化时间选择器
        initTimePicker()
        //倒计时
        if (!fromTaskPool) {
            // Unless the screen was opened from the task pool, the countdown starts from
            // residueTime. From the task pool, validTime is used as received.
            taskRecord!!.validTime = taskRecord!!.residueTime
        }
        // Must come after validTime is settled above, because the first tick already decrements
        // it.
        initTimer()

    }

    /**
     * Tells whether the EditText's text is taller than its visible area, which is the text layout
     * height minus the view height less the compound paddings. Example: layout 500 px, view 300
     * px, paddings 20 and 20 give extent 260 and difference 240.
     */
    private fun canVerticalScroll(contentEt: EditText): Boolean {
        //滚动的距离
        val scrollY = contentEt.scrollY
        //控件内容的总高度
        val scrollRange = contentEt.layout.height
        //控件实际显示的高度
        val scrollExtent = contentEt.height - contentEt.compoundPaddingTop -
                contentEt.compoundPaddingBottom
        //控件内容总高度与实际显示高度的差值
        val scrollDifference = scrollRange - scrollExtent

        // With difference 240 and scrollY 0, the check 0 < 239 gives true. When the content fits
        // exactly, the difference is 0 and the result is false. When the content is shorter, the
        // difference is negative, so scrollY 0 fails both tests and the result is false.
        return if (scrollDifference == 0) {
            false
        } else scrollY > 0 || scrollY < scrollDifference - 1

    }

    private var pvTime: TimePickerView? = null

    /**
     * 时间选择器
     */
    private fun initTimePicker() {//Dialog 模式下，在底部弹出
        // Lower bound of the picker range is year 1970 with Calendar month field 1. Calendar
        // months are zero-based, so that is February. The upper bound is the current time.
        val startDate = Calendar.getInstance()
        startDate.set(Calendar.YEAR, 1970)
        startDate.set(Calendar.MONTH, 1)
        // Only year and month columns are shown. The choice is written as year, a dash and the
        // month number without padding: March 2015 gives "2015-3", because Date.month is
        // zero-based and gets +1.
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar.get(Calendar.YEAR)
            tv_recinfo_publishtime.text = year.toString() + "-" + (date.month + 1).toString()
            Log.d("pvTime", "onTimeSelect" + date + date.year)
        })
                .setTitleText("选择时间")
                .setTimeSelectChangeListener(TimeChangeLogger)
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isDialog(false)//默认设置false ，内部实现将DecorView 作为它的父控件。
                .addOnCancelClickListener(CancelClickLogger)
                .setRangDate(startDate, Calendar.getInstance())
                .build()

        // This layout and window styling runs only when the built picker has a dialog. It anchors
        // the picker full-width at the bottom with a slide animation and a light dim.
        pvTime?.let {
            val mDialog: Dialog? = it.dialog
            if (null != mDialog) {
                val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)
                params.leftMargin = 0
                params.rightMargin = 0
                it.dialogContainerLayout.layoutParams = params
                val dialogWindow = mDialog.window
                dialogWindow?.let {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); //修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM); //改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f);
                }

            }
        }

    }

    /**
     * Ticks once per second while the screen lives. It is cancelled in onDestroy.
     */
    var rxTimer: RxTimer? = null
    /**
     * When true, rendCommitBtnStatus returns at once and leaves the submit button and tip
     * untouched.
     */
    var notime = false
    /**
     * 初始化定时器
     */
    fun initTimer() {
        // Cancels any earlier timer first, so calling initTimer again never runs two countdowns
        // that would each decrement validTime.
        if (rxTimer != null) {
            rxTimer!!.cancel()
            rxTimer = null
        }
        rxTimer = RxTimer()
        rxTimer!!.interval(1000L, object : RxTimer.RxAction {

            override fun action(number: Long) {

                //更新文案
                taskRecord!!.validTime = taskRecord!!.validTime!!.minus(1)
                // Each tick subtracts one from validTime. Starting at 3, the ticks give 2, 1, 0
                // and then -1, so the fourth tick switches to the expired UI.
                taskRecord!!.let {
                    // Once below zero, validTime keeps falling, so this lock-down branch
                    // re-applies every second. It disables submit, hides cancel and the reward
                    // text, and disables all fields and part buttons, so no part can change any
                    // more.
                    if (it.validTime!! < 0) {
                        //展示超过时间的UI
                        fl_commit.isEnabled = false
                        btn_commit.background = resources.getDrawable(R.drawable.intelliedu_shape_corners24_colordc8)
                        tv_toptip.text = "已自动放弃任务"
                        tv_expectaic.visibility = View.GONE
                        btn_cancletask.visibility = View.GONE
                        et_bc_bookname.isEnabled = false
                        et_recinfo_publisher.isEnabled = false
                        tv_recinfo_publishtime.isEnabled = false
                        ll_choosetime.isEnabled = false
                        et_recinfo_briefinfo_.isEnabled = false
                        et_contentpath.isEnabled = false
                        btn_firstpat_cancle.isEnabled = false
                        btn_firstpat_modify.isEnabled = false
                        btn_firstpat_check.isEnabled = false
                        btn_secondpart_cancle.isEnabled = false
                        btn_secondpart_modify.isEnabled = false
                        btn_secondpart_check.isEnabled = false
                        btn_thirdpart_cancle.isEnabled = false
                        btn_thirdpart_modify.isEnabled = false
                        btn_thirdpart_check.isEnabled = false
                    } else {
                        // While all parts are decided, the tip keeps the submit prompt from
                        // rendCommitBtnStatus instead of the countdown.
                        if (!isAllCheck) {
                            tv_toptip.text = TextUtilsHelper.getTimeStr(it.validTime!!) + "自动放弃任务"
                        }

                    }
                }

            }
        })
    }

    /**
     * Handlers for the catalog part, following the same state scheme as the first part.
     */
    private fun thirdPartDeal() {
        // Cancel is shown only while editing. It marks the part undecided and restores the
        // original catalog text.
        btn_thirdpart_cancle.setOnClickListener {
            thirdPartFinishStatus = 0
            rendCommitBtnStatus()
            resetThirdPart()
        }
        btn_thirdpart_modify.setOnClickListener {
            // Branches on the modify button state described at the first part's fields.
            when (thirdPartModifyBtnStatusIsModify) {
                0 -> {
                    ll_thirdpart_cancle.visibility = View.VISIBLE
                    ll_thirdpart_modify.visibility = View.VISIBLE
                    btn_thirdpart_modify.text = "确定"
                    ll_thirdpart_check.visibility = View.GONE
                    et_contentpath.isEnabled = true
                    thirdPartModifyBtnStatusIsModify = 1
                }
                1 -> {
                    // The edit must differ from the original. Otherwise a toast is shown and
                    // editing stays open, so the status does not become 1.
                    if (et_contentpath.text.toString() == taskRecord!!.catalogContent) {
                        ToastHelper.toastMultiShortCenter("内容未修改")
                    } else {
                        img_thirdpart_status.visibility = View.VISIBLE
                        img_thirdpart_status.setImageResource(R.mipmap.icon_bc_dotask_stamp_modify)
                        ll_thirdpart_btngroup.visibility = View.GONE
                        et_contentpath.isEnabled = false
                        thirdPartFinishStatus = 1
                        tv_third_space.visibility = View.VISIBLE
                        rendCommitBtnStatus()
                    }
                }
                else -> {
                    thirdPartFinishStatus = 0
                    resetThirdPart()
                    rendCommitBtnStatus()
                }
            }
        }
        // Confirms the original as correct. It restores the original text in case it was edited,
        // stamps the part as checked and sets the button state to 2, so the next modify tap resets
        // the part.
        btn_thirdpart_check.setOnClickListener {
            ll_thirdpart_cancle.visibility = View.GONE
            ll_thirdpart_modify.visibility = View.VISIBLE
            btn_thirdpart_modify.text = "修改"
            ll_thirdpart_check.visibility = View.GONE
            et_contentpath.isEnabled = false
            et_contentpath.setText(taskRecord!!.catalogContent)
            img_thirdpart_status.visibility = View.VISIBLE
            img_thirdpart_status.setImageResource(R.mipmap.icon_bc_dotask_stamp_check)
            thirdPartModifyBtnStatusIsModify = 2
            thirdPartFinishStatus = 2
            rendCommitBtnStatus()
        }
    }

    /**
     * Submit is enabled only when the first part is decided and the second and third are each
     * decided or hidden. Example: first 2, second 1, third card hidden gives enabled. First 0
     * disables submit whatever the others hold.
     */
    private fun rendCommitBtnStatus() {
        if (notime) {
            return
        }
        var btncrc = false
        if (firstPartFinishStatus != 0 && (secondPartFinishStatus != 0 || cv_recinfo_thirddpart.visibility == View.GONE)
                && (thirdPartFinishStatus != 0 || cv_recinfo_forthpart.visibility == View.GONE)) {
            btncrc = true
            btn_commit.background = resources.getDrawable(R.drawable.intelliedu_shape_corners24_colord006d)
            fl_commit.isEnabled = true
            tv_toptip.text = "提交校对任务"
            isAllCheck = true
        }
        if (!btncrc) {
            btn_commit.background = resources.getDrawable(R.drawable.intelliedu_shape_corners24_colord99006d)
            fl_commit.isEnabled = false
            isAllCheck = false
        }
    }

    /**
     * Handlers for the introduction part, with the same states and transitions as the catalog
     * part.
     */
    private fun secondPartDeal() {
        btn_secondpart_cancle.setOnClickListener {
            secondPartFinishStatus = 0
            resetSecondPart()
            rendCommitBtnStatus()
        }
        btn_secondpart_modify.setOnClickListener {
            when (secondPartModifyBtnStatusIsModify) {
                0 -> {
                    ll_secondpart_cancle.visibility = View.VISIBLE
                    ll_secondpart_modify.visibility = View.VISIBLE
                    btn_secondpart_modify.text = "确定"
                    ll_secondpart_check.visibility = View.GONE
                    et_recinfo_briefinfo_.isEnabled = true
                    secondPartModifyBtnStatusIsModify = 1
                }
                1 -> {
                    // Compared against introContent, which initTaskRecordBean has turned from null
                    // into "", so an untouched empty field counts as unchanged.
                    if (et_recinfo_briefinfo_.text.toString() == taskRecord!!.introContent) {
                        ToastHelper.toastMultiShortCenter("内容未修改")
                    } else {
                        img_secondpart_status.visibility = View.VISIBLE
                        img_secondpart_status.setImageResource(R.mipmap.icon_bc_dotask_stamp_modify)
                        ll_secondpart_btngroup.visibility = View.GONE
                        et_recinfo_briefinfo_.isEnabled = false
                        secondPartFinishStatus = 1
                        tv_third_space.visibility = View.VISIBLE
                        rendCommitBtnStatus()
                    }
                }
                else -> {
                    secondPartFinishStatus = 0
                    resetSecondPart()
                    rendCommitBtnStatus()
                }
            }
        }
        btn_secondpart_check.setOnClickListener {
            ll_secondpart_cancle.visibility = View.GONE
            ll_secondpart_modify.visibility = View.VISIBLE
            btn_secondpart_modify.text = "修改"
            ll_secondpart_check.visibility = View.GONE
            et_recinfo_briefinfo_.isEnabled = false
            et_recinfo_briefinfo_.setText(taskRecord!!.introContent)
            img_secondpart_status.visibility = View.VISIBLE
            img_secondpart_status.setImageResource(R.mipmap.icon_bc_dotask_stamp_check)
            secondPartModifyBtnStatusIsModify = 2
            secondPartFinishStatus = 2
            rendCommitBtnStatus()
        }
    }

    /**
     * Handlers for the first part, which covers three fields and also the publish-time picker row.
     */
    private fun firstPartDeal() {
        // The time picker opens only while the first part is being edited. The modify handler
        // enables the row, and confirming, checking or resetting disables it again.
        ll_choosetime.isEnabled = false //默认选择时间不可用
        ll_choosetime.setOnClickListener {
            pvTime!!.show()
        }
        btn_firstpat_cancle.setOnClickListener {
            firstPartFinishStatus = 0
            resetFirstPart()
            rendCommitBtnStatus()
        }
        btn_firstpat_modify.setOnClickListener {
            when (fisrtPartModifyBtnStatusIsModify) {
                0 -> {
                    //展示取消 加选择时间
                    ll_firstpat_cancle.visibility = View.VISIBLE
                    ll_firstpat_modify.visibility = View.VISIBLE
                    btn_firstpat_modify.text = "确定"
                    ll_firstpat_check.visibility = View.GONE
                    et_bc_bookname.isEnabled = true
                    et_recinfo_publisher.isEnabled = true
                    ll_choosetime.isEnabled = true
                    tv_recinfo_publishtime.isEnabled = true
                    fisrtPartModifyBtnStatusIsModify = 1
                }
                1 -> {
                    //如果有一项为空。toast 提示
                    if (et_bc_bookname.text.toString().trim().isEmpty()) {
                        ToastHelper.toastMultiShortCenter("教材名不能为空")
                        return@setOnClickListener
                    }
                    if (et_recinfo_publisher.text.toString().isEmpty()) {
                        ToastHelper.toastMultiShortCenter("出版社不能为空")
                        return@setOnClickListener
                    }
                    if (tv_recinfo_publishtime.text.toString().trim().isEmpty()) {
                        ToastHelper.toastMultiShortCenter("出版社时间不能为空")
                        return@setOnClickListener
                    }
                    // The edit counts only if at least one of the three fields differs from the
                    // original record.
                    if (et_bc_bookname.text.toString() == taskRecord!!.name &&
                            et_recinfo_publisher.text.toString() == taskRecord!!.publishing &&
                            tv_recinfo_publishtime.text == taskRecord!!.publishingTime) {
                        ToastHelper.toastMultiShortCenter("内容未修改")
                    } else {
                        img_firstpart_status.visibility = View.VISIBLE
                        img_firstpart_status.setImageResource(R.mipmap.icon_bc_dotask_stamp_modify)
                        ll_firstpart_btngroup.visibility = View.GONE
                        et_bc_bookname.isEnabled = false
                        et_recinfo_publisher.isEnabled = false
                        ll_choosetime.isEnabled = false
                        tv_recinfo_publishtime.isEnabled = false
                        firstPartFinishStatus = 1
                        rendCommitBtnStatus()
                    }
                }
                else -> {
                    firstPartFinishStatus = 0
                    resetFirstPart()
                    rendCommitBtnStatus()
                }
            }
        }
        // Confirms the first part unchanged. All three fields get their original values back and
        // the button state becomes 2.
        btn_firstpat_check.setOnClickListener {
            ll_firstpat_cancle.visibility = View.GONE
            ll_firstpat_modify.visibility = View.VISIBLE
            btn_firstpat_modify.text = "修改"
            ll_firstpat_check.visibility = View.GONE
            et_bc_bookname.isEnabled = false
            et_recinfo_publisher.isEnabled = false
            ll_choosetime.isEnabled = false
            tv_recinfo_publishtime.isEnabled = false
            et_bc_bookname.setText(taskRecord!!.name)
            et_recinfo_publisher.setText(taskRecord!!.publishing)
            tv_recinfo_publishtime.text = taskRecord!!.publishingTime
            img_firstpart_status.visibility = View.VISIBLE
            img_firstpart_status.setImageResource(R.mipmap.icon_bc_dotask_stamp_check)
            fisrtPartModifyBtnStatusIsModify = 2
            firstPartFinishStatus = 2
            rendCommitBtnStatus()
        }
    }

    /**
     * Returns the first part to its initial look. It shows the check button again, locks the
     * fields, restores the original values, hides the stamp and sets the button state to 0.
     * Callers set the finish status themselves.
     */
    fun resetFirstPart() {
        ll_firstpat_cancle.visibility = View.GONE
        ll_firstpat_modify.visibility = View.VISIBLE
        btn_firstpat_modify.text = "修改"
        ll_firstpat_check.visibility = View.VISIBLE
        et_bc_bookname.isEnabled = false
        et_recinfo_publisher.isEnabled = false
        ll_choosetime.isEnabled = false
        tv_recinfo_publishtime.isEnabled = false
        et_bc_bookname.setText(taskRecord!!.name)
        et_recinfo_publisher.setText(taskRecord!!.publishing)
        tv_recinfo_publishtime.text = taskRecord!!.publishingTime
        img_firstpart_status.visibility = View.GONE
        fisrtPartModifyBtnStatusIsModify = 0
    }

    /**
     * Same reset for the introduction part. The finish status is left to the caller.
     */
    fun resetSecondPart() {
        ll_secondpart_cancle.visibility = View.GONE
        ll_secondpart_modify.visibility = View.VISIBLE
        btn_secondpart_modify.text = "修改"
        ll_secondpart_check.visibility = View.VISIBLE
        et_recinfo_briefinfo_.isEnabled = false
        et_recinfo_briefinfo_.setText(taskRecord!!.introContent)
        img_secondpart_status.visibility = View.GONE
        secondPartModifyBtnStatusIsModify = 0

    }

    /**
     * Same reset for the catalog part. The finish status is left to the caller.
     */
    fun resetThirdPart() {
        ll_thirdpart_cancle.visibility = View.GONE
        ll_thirdpart_modify.visibility = View.VISIBLE
        btn_thirdpart_modify.text = "修改"
        ll_thirdpart_check.visibility = View.VISIBLE
        et_contentpath.isEnabled = false
        et_contentpath.setText(taskRecord!!.catalogContent)
        img_thirdpart_status.visibility = View.GONE
        thirdPartModifyBtnStatusIsModify = 0

    }

    /**
     * Creates the presenter bound to this screen's lifecycle and loads the task.
     */
    override fun initData() {
        mBooksRecPresent = BooksRecPresent(this)
        mBooksRecPresent?.setLifeCycleOwner(this)
        // The launching intent must carry a TaskRecord under "taskBean". A missing extra makes
        // this non-null cast throw.
        taskRecord = intent.getSerializableExtra("taskBean") as TaskRecord
        // Defaults to false, so the countdown uses residueTime unless the caller sets this extra.
        fromTaskPool = intent.getBooleanExtra("fromTaskPool", false)
        initTaskRecordBean(taskRecord!!)
    }

    /**
     * Replaces null or empty text fields with "". This lets the views show blank text and lets the
     * "content unchanged" checks compare a String with the record without null mismatches.
     */
    private fun initTaskRecordBean(taskRecord: TaskRecord) {
        if (TextUtils.isEmpty(taskRecord.name)) {
            taskRecord.name = ""
        }
        if (TextUtils.isEmpty(taskRecord.publishing)) {
            taskRecord.publishing = ""
        }
        if (TextUtils.isEmpty(taskRecord.publishingTime)) {
            taskRecord.publishingTime = ""
        }

        if (TextUtils.isEmpty(taskRecord.catalogContent)) {
            taskRecord.catalogContent = ""
        }
        if (TextUtils.isEmpty(taskRecord.introContent)) {
            taskRecord.introContent = ""
        }

    }

    override fun getTitleStr(): String {
        return "教材校对中"
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    /**
     * Hardware back also brings BCMyBCSActivity forward with NEW_TASK and CLEAR_TOP before the
     * default back handling finishes this screen.
     */
    override fun onBackPressed() {
        var intent = Intent(this@BCDoTaskActivity, BCMyBCSActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        super.onBackPressed()

    }

    /**
     * Stops the countdown so its ticks no longer touch this screen's views after destruction.
     */
    override fun onDestroy() {
        rxTimer?.cancel()
        rxTimer = null
        super.onDestroy()
    }


}
