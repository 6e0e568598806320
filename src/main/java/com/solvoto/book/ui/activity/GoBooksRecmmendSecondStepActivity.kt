/*
 * Runs the second step of a book recommendation form, where the user adds author, publisher and
 * publish month and edits content and directory text before submitting. Book fields and
 * per-section reward amounts arrive as launching-intent extras in initData, and the base reward
 * comes from SpUtil. Each input change, and each return from BookEditeMenu2DirectoryActivity
 * through onActivityResult, calls renderCommitBtn to recompute the estimated total. Commit copies
 * the form into the view model and calls commitBookRec, and observe routes the LiveData result to
 * a success or failure screen. EventBus countdown events, registered in initView and unregistered
 * in onDestroy, drive the remaining-time bar and the expiry dialog.
 */
package com.solvoto.book.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.priderex.common.Utils.AppManager
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.OnDelayClickListener
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.CommonTipsDialog
import com.solvoto.book.R
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.vm.BookRecSecondStepViewModel

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_gobooksrecmmend_secondstep.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoBooksRecmmendSecondStepActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen with an empty intent, so every extra that initData reads falls back to
         * its default.
         */
        fun turnTo(context: Context) {
            val intent = Intent(context, GoBooksRecmmendSecondStepActivity::class.java)
            context?.startActivity(intent)
        }

        /**
         * Keeps the caller's extras, such as the reward amounts and book fields read in initData,
         * and only points the intent at this activity.
         */
        fun turnTo(context: Context, intent: Intent) {
            intent.setClass(context, GoBooksRecmmendSecondStepActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Per-section reward amounts from the launching intent, defaulting to 0; each is added to the
     * total only when its section is filled in.
     */
    var contentAic: Int = 0
    var directoryAic: Int = 0
    var authorAic: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_gobooksrecmmend_secondstep
    }

    override fun initView() {
        tv_rec_rule.setOnClickListener {
            ARouter.getInstance().build("/app/x5webinfoactivity")
                .withString("weburl",IntelligenceEduUrlConstant.BASE_URL_H5 + "#/recommend")
                .withString("title", "推荐完善相关规则")
                .navigation()
        }
        // Author input rejects emoji through EmojiExcludeFilter and is capped at 35 characters.
        et_author.filters = arrayOf<InputFilter>(
            EmojiExcludeFilter(),
            InputFilter.LengthFilter(35)
        )
        et_publisher.filters = arrayOf<InputFilter>(
            EmojiExcludeFilter(),
            InputFilter.LengthFilter(20)
        )
        // The base reward is always part of the estimated total, both in renderCommitBtn and at
        // commit.
        basicAic = SpUtil.ins.getIntContent("basicAic")
        tv_btn_text2.text = "预计共奖励${SpUtil.ins.getIntContent("basicAic")}AIC"
        tv_top_award.text = "预计奖励${authorAic}AIC"
        tv_content_award.text = "预计奖励${contentAic}AIC"
        tv_menu_award.text = "预计奖励${directoryAic}AIC"

        // Registration is paired with unregister in onDestroy, and from here on onMessageEvent
        // receives countdown updates.
        EventBus.getDefault().register(this)

        // Commit refuses to submit until this toggle is on.
        img_rule.setOnClickListener {
            agreeRule = !agreeRule
            img_rule.setImageResource(if (agreeRule) R.mipmap.icon_radiobutton_checked else R.mipmap.icon_radiobutton_unchecked)
        }

        if (mCommonLoadingDialogRoot != null) {
            mCommonLoadingDialogRoot!!.setCanceledOnTouchOutside(false)
        }

        ctl_commit.isEnabled = true

        // Builds pvTime before the click listener below that calls pvTime!!.show() is attached.
        initTimePicker()
        et_author.addTextChangedListener(textWatcher)
        et_publisher.addTextChangedListener(textWatcher)
        et_publisher.filters = arrayOf<InputFilter>(
            EmojiExcludeFilter(),
            InputFilter.LengthFilter(20)
        )
        tv_publishtime.addTextChangedListener(textWatcher)
        //内容
        ll_content.setOnClickListener {
            // Request code 100 is what makes onActivityResult store the returned text in content
            // rather than directory.
            var intent = Intent()
            intent.putExtra("content", content)
            intent.putExtra("type", 1)
            BookEditeMenu2DirectoryActivity.turnToWithResult(this, intent, 100)
        }

        ll_choosepublishtime.setOnClickListener {
            UIUtils.hideKeyboardWithEt(et_publisher)
            pvTime!!.show()
        }


        ll_menu.setOnClickListener {
            // Request code 101 sends the returned text to directory, because onActivityResult
            // treats every code other than 100 as directory.
            var intent = Intent()
            intent.putExtra("content", directory)
            intent.putExtra("type", 2)
            BookEditeMenu2DirectoryActivity.turnToWithResult(this, intent, 101)
        }

        ll_back.setOnClickListener {
            showEditeTips()
        }

        ctl_commit.setOnClickListener(object : OnDelayClickListener() {
            override fun onMultiClick(v: View?) {
                if (!agreeRule) {
                    toast("请勾选'我已阅读推荐完善相关规则'")
                    return
                }
                showLoading(false)
                //总预计奖励,默认基础奖励
                viewModel.predictAic = "${basicAic}"
                // The author section counts only when author, publisher and publish time are all
                // non-empty. If any is blank, all three are sent as empty strings and authorAic is
                // not added.
                var temAic = basicAic
                viewModel.bookName = bookName
                viewModel.isbn = isbn
                viewModel.classify = classify
                viewModel.content = content
                viewModel.cover = cover
                viewModel.directory = directory
                // Counts the filled sections out of three. Example: basic 10, author 5, content 3,
                // directory 2, with the author fields and content filled but directory empty,
                // gives predictAic "18", a count of 2 and status "0".
                var statusTem = 0
                if (!TextUtils.isEmpty(et_author.text.toString())
                    && !TextUtils.isEmpty(et_publisher.text.toString())
                    && !TextUtils.isEmpty(tv_publishtime.text.toString())
                ) {
                    temAic += authorAic
                    statusTem++
                    viewModel.author = et_author.text.toString()
                    viewModel.publishTime = tv_publishtime.text.toString()
                    viewModel.publisher = et_publisher.text.toString()
                } else {
                    viewModel.author = ""
                    viewModel.publishTime = ""
                    viewModel.publisher = ""
                }
                if (!TextUtils.isEmpty(content)) {
                    temAic += contentAic
                    statusTem++
                }
                if (!TextUtils.isEmpty(directory)) {
                    temAic += directoryAic
                    statusTem++
                }
                viewModel.predictAic = "${temAic}"
                // Status "1" is sent only when all three optional sections are filled.
                if (statusTem == 3) {
                    viewModel.status = "1"
                } else {
                    viewModel.status = "0"
                }
                viewModel.titlePage = titlePage
                viewModel.commitBookRec()
            }
        })
    }

    /**
     * Shared by the author, publisher and publish time fields. Because the picker writes
     * tv_publishtime through setText, choosing a date also refreshes the total.
     */
    var textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            //渲染预计奖励
            renderCommitBtn()
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    /**
     * Uses the same sums as commit but only updates the button label. With basic 10 and only
     * directory (2) filled, the label reads 12.
     */
    private fun renderCommitBtn() {
        var aicTemAic = basicAic
        if (!TextUtils.isEmpty(et_author.text.toString())
            && !TextUtils.isEmpty(et_publisher.text.toString())
            && !TextUtils.isEmpty(tv_publishtime.text.toString())
        ) {
            aicTemAic += authorAic
        }
        if (!TextUtils.isEmpty(content)) {
            aicTemAic += contentAic
        }
        if (!TextUtils.isEmpty(directory)) {
            aicTemAic += directoryAic
        }
        tv_btn_text2.text = "预计共奖励${aicTemAic}AIC"
    }

    /**
     * Reads the values that turnTo(context, intent) callers are expected to put on the intent,
     * then starts observing the submit result.
     */
    override fun initData() {
        contentAic = intent.getIntExtra("contentAic", 0)
        directoryAic = intent.getIntExtra("directoryAic", 0)
        authorAic = intent.getIntExtra("authorAic", 0)
        bookName = intent.getStringExtra("bookName")
        isbn = intent.getStringExtra("isbn")
        classify = intent.getStringExtra("classify")
        titlePage = intent.getStringExtra("titlePage")
        cover = intent.getStringExtra("cover")
        observe()
    }

    private fun observe() {
        // Loading is ended before branching, so the dialog from showLoading closes for every
        // outcome.
        viewModel.commitResut.observe(this, Observer {
            finishLoading()
            // A code of -1 is shown as a network error, and the user stays on the page to retry.
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }
            if (it.code == 200) {
                var intent = Intent()
                intent.putExtra(
                    "msg",
                    "${it.msg}"
                )
                GoBooksRecmmendSucActivity.turnTo(this, intent)
                // Both the success and failure paths also close GoBooksRecmmendActivity, looked up
                // by class name, so the whole recommendation flow ends behind the result screen.
                AppManager.getAppManager()
                    .removeActivityDis(Class.forName("com.solvoto.book.ui.activity.GoBooksRecmmendActivity"))
                finish()
            } else {
                //跳转错误码页面
                var intent = Intent()
                intent.putExtra("errorCode", "${it.code}")
                GoBooksRecmmendFailActivity.turnTo(this, intent)
                AppManager.getAppManager()
                    .removeActivityDis(Class.forName("com.solvoto.book.ui.activity.GoBooksRecmmendActivity"))
                finish()
            }
        })
    }

    override fun getTitleStr(): String {
        return "教材推荐"
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    /**
     * Stays null until initTimePicker runs.
     */
    private var pvTime: TimePickerView? = null
    var agreeRule = false
    var basicAic = 0
    private val viewModel: BookRecSecondStepViewModel by lazy {
        ViewModelProvider(
            this,
            BookRecViewModelFactory()
        ).get(BookRecSecondStepViewModel::class.java)
    }
    var bookName = ""
    var isbn = ""
    var classify = ""
    var titlePage = ""
    var cover = ""
    /**
     * Calendar.MONTH counts from 0, so the earliest selectable date falls in February 1970, and
     * the range ends at the current time.
     */
    private fun initTimePicker() {//Dialog 模式下，在底部弹出
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        startDate.set(Calendar.YEAR, 1970)
        startDate.set(Calendar.MONTH, 1)

        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            val cal = Calendar.getInstance()
            cal.time = date
            val year: Int = cal.get(Calendar.YEAR)
            // Writes year-month without zero padding. A date in March 2021 gives year 2021 and
            // date.month 2, so the text is "2021-3".
            tv_publishtime.setText("${year}" + "-" + "${date.month + 1}")
            Log.d("pvTime", "onTimeSelect" + date + date.year)
        })
            .setTitleText("选择时间")
            .setTimeSelectChangeListener { date -> Log.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .isDialog(false)
            .addOnCancelClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Log.i("pvTime", "onCancelClickListener")
                }
            })
            .setRangDate(startDate, Calendar.getInstance())
            .build()

        // The picker opens at today's date.
        pvTime?.setDate(selectedDate)

        val mDialog = pvTime?.getDialog()
        // Only when the picker supplies a dialog is its container stretched full width at the
        // bottom, with a slide animation and a light dim.
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout!!.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }

    /**
     * Request 100 stores the result in content, and any other code stores it in directory. If data
     * is null, the !! throws inside the try, so the field keeps its old value. The total is
     * recomputed either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (requestCode == 100) {
                content = data!!.getStringExtra("content")
            } else {
                directory = data!!.getStringExtra("content")
            }
        } catch (e: Exception) {
        }
        renderCommitBtn()
        super.onActivityResult(requestCode, resultCode, data)

    }

    var content = ""
    var directory = ""

    override fun getPageId(): String? {
        return "1.2.0"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WrapperMessage) {
        // Formats countDown as minutes and seconds, padding each part below 10. Example: 605 gives
        // "距结束10:05", and values of 100 minutes or more show three minute digits, such as 7200
        // giving "120:00".
        tv_reminder.text =
            "距结束${if (event.countDown / 60 < 10) "0" + event.countDown / 60 else event.countDown / 60}:" +
                    if (event.countDown % 60 < 10) "0" + event.countDown % 60 else event.countDown % 60
        // Percentage of a 7200-second (120-minute) window, truncated. 3600 gives 50, and 30 gives
        // 0.41, which truncates to 0.
        var temInt = (event.countDown / (60f * 2 * 60f) * 100f).toInt()
        // Any positive remaining time shows at least 1%, so the bar only reaches 0 once time runs
        // out.
        if (event.countDown > 0 && (event.countDown / (60f * 2 * 60f) * 100f).toInt() <= 0) {
            temInt = 1
        }
        tv_countdown_percent.text = "剩余${temInt}%"
        pb_remainder.progress = temInt
        // The finish flag overrides the values above with zero and opens the expiry dialog.
        if (event.isFinish) {
            tv_countdown_percent.text = "剩余${0}%"
            pb_remainder.progress = 0
            tv_reminder.text = "00:00"
            showExpireDialog()
        }
    }

    //超过120分钟需要完成任务
    private fun showExpireDialog() {
        // The dialog cannot be cancelled and has no left button, so its one action closes both
        // this screen and GoBooksRecmmendActivity.
        var commonTipsDialog = CommonTipsDialog(this)
        commonTipsDialog.showTips()
        commonTipsDialog.setTitle("提示")
            .setTipsContent("您已超过120分钟完成任务时间上限")
            .setLeftButtonVisiable(View.GONE)
            .setRightButtonText("返回上一页")
            .setCanceledOnTouchOutside_(false)
            .setCancleable_(false)
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onLeftClick() {
                }

                override fun onRightClick() {
                    AppManager.getAppManager()
                        .removeActivityDis(Class.forName("com.solvoto.book.ui.activity.GoBooksRecmmendActivity"))
                    UIUtils.dissMissDialog(commonTipsDialog)
                    finish()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the registration made in initView so events stop reaching this destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Replaces the default back action with the discard confirmation, and the title-bar back
     * button does the same.
     */
    override fun onBackPressed() {
        showEditeTips()
    }

    /**
     * Confirms leaving, since the entered data is not saved. The left button finishes the screen,
     * and the right button only closes the dialog.
     */
    private fun showEditeTips() {
        val commonTipsDialog = CommonTipsDialog(this)
        commonTipsDialog.showTips()
        commonTipsDialog.setTitle("提示")
            .setTipsContent("退出当前编辑页,数据不保存")
            .setLeftButtonText("退出")
            .setRightButtonText("继续编辑")
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {
                    UIUtils.dissMissDialog(commonTipsDialog)
                }
            })
    }

    /**
     * Countdown event posted through EventBus. countDown is read as remaining seconds, and
     * isFinish marks the end of the window.
     */
    open class WrapperMessage {
        var countDown: Long
        var isFinish: Boolean

        constructor(countDown: Long, isFinish: Boolean) {
            this.countDown = countDown
            this.isFinish = isFinish
        }
    }

}
