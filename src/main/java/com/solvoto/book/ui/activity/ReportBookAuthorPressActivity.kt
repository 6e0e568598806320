/*
 * Lets the user report a correction to a book's author, publisher or publication month. initView
 * copies the current values from the Intent extras into a SubmitReport. Three text watchers enable
 * the commit button while any of the three fields is non-empty. On commit, only the filled fields
 * overwrite the copied values, and the object is sent as JSON through BookViewModel.submitReport.
 * initTimePicker runs first because the time row's click handler dereferences pvTime, and
 * initListener turns the reportR result into a toast or a move to CommitSuccessActivity.
 */
package com.solvoto.book.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.Gson
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.book.R
import com.solvoto.book.bean.SubmitReport
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.vm.BookViewModel
import java.util.Calendar
import java.util.Date

class ReportBookAuthorPressActivity : BaseActivity() {
    private var pvOptions: OptionsPickerView<IPickerViewData>? = null
    private var pvTime: TimePickerView? = null
    private lateinit var btn_commit: Button
    private var bookID: String? = ""
    private var author: String? = ""
    private var publishing:String? = ""
    private var publishTime:String? = ""
    /**
     * Report payload seeded from the Intent, so any field the user leaves blank is submitted with
     * its original value.
     */
    var contan:SubmitReport? = null
    override fun getLayoutId(): Int {
        return R.layout.report_author_press_time_layout
    }

    private val viewModel by lazy { ViewModelProvider(this, BookRecViewModelFactory()).get(BookViewModel::class.java) }

    override fun initView() {
        initTimePicker()
        btn_commit = findViewById(R.id.btn_commit)
        // bookID is dereferenced with !! at submit time, so the caller must supply this extra.
        bookID = intent.getStringExtra("bookID")
        author = intent.getStringExtra("author")
        publishing = intent.getStringExtra("publishing")
        publishTime = intent.getStringExtra("publishTime")
        contan = SubmitReport()
        // Unlike publishing and publishTime, author is dereferenced with !! rather than
        // null-checked, so the Intent must carry this extra.
        contan!!.author = author!!.toString()
        if(publishing != null)contan!!.publishing = publishing.toString()
        if(publishTime != null)contan!!.publishTime = publishTime.toString()
        // Hides the keyboard raised by the author field before the bottom picker opens over the
        // layout.
        findViewById<LinearLayout>(R.id.ll_publishing_time).setOnClickListener {
            UIUtils.hideKeyboardWithEt(findViewById<EditText>(R.id.ed_author))
            pvTime!!.show()
        }

        // Author input drops emoji and is capped at 35 characters; the publisher field below gets
        // the same filters.
        findViewById<EditText>(R.id.ed_author).filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(35))
        findViewById<EditText>(R.id.ed_author).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each watcher checks its own new text plus the other two views, so the button
                // turns off only when all three are empty; clearing the author while the publisher
                // holds text leaves it enabled.
                btn_commit.isEnabled = !(TextUtils.isEmpty(s) && TextUtils.isEmpty(findViewById<EditText>(R.id.ed_publishing).text) && TextUtils.isEmpty(findViewById<TextView>(R.id.txt_publishing_time).text))
            }
            override fun afterTextChanged(s: Editable?) {

            }
        })
        findViewById<EditText>(R.id.ed_publishing).filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(35))
        findViewById<EditText>(R.id.ed_publishing).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                btn_commit.isEnabled = !(TextUtils.isEmpty(s) && TextUtils.isEmpty(findViewById<EditText>(R.id.ed_author).text) && TextUtils.isEmpty(findViewById<TextView>(R.id.txt_publishing_time).text))
            }
            override fun afterTextChanged(s: Editable?) {
            }
        })

        findViewById<TextView>(R.id.txt_publishing_time).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Also fires when the picker writes a month, so choosing a month alone is enough
                // to enable commit.
                btn_commit.isEnabled = !(TextUtils.isEmpty(s) && TextUtils.isEmpty(findViewById<EditText>(R.id.ed_author).text) && TextUtils.isEmpty(findViewById<EditText>(R.id.ed_publishing).text))
            }
            override fun afterTextChanged(s: Editable?) {

            }
        })

        btn_commit.setOnClickListener {
            // The loading dialog can't be dismissed, so the user waits for reportR, whose observer
            // calls finishLoading.
            showLoading(canceledOnTouchOutside = false, cancelable = false)
            // Empty fields are skipped, so clearing a field keeps the Intent value instead of
            // sending an empty string.
            if(!TextUtils.isEmpty(findViewById<EditText>(R.id.ed_author).text)){
                contan!!.author = findViewById<EditText>(R.id.ed_author).text.toString()
            }
            if(!TextUtils.isEmpty(findViewById<EditText>(R.id.ed_publishing).text)){
                contan!!.publishing = findViewById<EditText>(R.id.ed_publishing).text.toString()
            }
            if(!TextUtils.isEmpty(findViewById<TextView>(R.id.txt_publishing_time).text)){
                contan!!.publishTime = findViewById<TextView>(R.id.txt_publishing_time).text.toString()
            }
            // The same contan instance is reused, so a second tap after a failure resends the
            // merged values.
            viewModel.submitReport(bookID!!.toString(),Gson().toJson(contan), "2",UserInfoManager.getIns().userInfo.userId.toString())
        }
    }
    override fun initData() {

    }

    override fun getTitleStr(): String {
      return  "举报内容"
    }

    override fun hasTitle(): Boolean {
      return  true
    }

    /**
     * Builds a year-and-month picker that shows nothing later than the current moment and writes
     * its choice into txt_publishing_time.
     */
    private fun initTimePicker() {
        pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {//选中事件回调
                val calendar = Calendar.getInstance()
                calendar.time = date
                val yearInt = calendar.get(Calendar.YEAR)
                // Date.month is zero-based, so index 8 becomes 9 and is padded to "09", yielding
                // text like "YYYY-09".
                val monthInt = date.month + 1
                val year = StringBuilder()
                    .append(yearInt.toString())
                    .append("-")
                year.append(
                    if (monthInt < 10) "0"+ monthInt.toString()
                    else monthInt.toString()
                )
                Log.d("pvTime", "onTimeSelect$date${year.toString()}")
                // Setting this text triggers the txt_publishing_time watcher, which refreshes the
                // commit button state.
                findViewById<TextView>(R.id.txt_publishing_time).text = year.toString()
            }
        })
            .setTitleText("选择时间")
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date) {
                    Log.i("pvTime", "onTimeSelectChanged")
                }
            }
            )
            .setType(booleanArrayOf(true, true, false, false, false, false)) //精确到月的话只展示2(年和月2级)
            .isDialog(false)
            .addOnCancelClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Log.i("pvTime", "onCancelClickListener")
                }
            })
            .setRangDate(null,Calendar.getInstance())
            .build()



        // The dialog is null for non-dialog pickers, so the layout and window adjustments below
        // run only when one exists.
        val mDialog = pvTime!!.dialog

        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            // Stretches the picker container to full width and anchors it to the bottom edge with
            // no side margins.
            pvTime!!.dialogContainerLayout.layoutParams = params






            val dialogWindow = mDialog.window

            if (dialogWindow != null) {

                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim) //修改动画样式

                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示

                // Dims the content behind the picker only slightly.
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }

    override fun initListener() {
        // Every result first clears the loading dialog; -1 is treated as a network error, 200 as
        // success, and anything else shows the server message.
        viewModel.reportR.observe(this, Observer {
            finishLoading()
           if(it.code == -1){
              ToastHelper.toastMultiShortCenter("网络连接错误")
           }else if(it.code == 200){
               // finish() removes this screen from the back stack while the success screen
               // launches, so back does not return to the form.
               finish()
               startActivity(Intent(this@ReportBookAuthorPressActivity,CommitSuccessActivity::class.java))
           }else{
               toast(it.msg)
           }
        })
    }
}
