/*
 * Lets the user report a book by entering a new name and choosing a category, then submits both
 * through BookViewModel. initView reads the book id, name and current category from the intent,
 * seeds the SubmitReport with that name, builds the picker and requests the category list. The
 * picker and the commit button both depend on classifyList, so each one stops with a toast until
 * that list has arrived. On commit, the chosen category name is resolved to an id and the report
 * is serialized with Gson and submitted. initListener observes reportR, which ends the loading
 * state and then either opens the success screen or shows the error.
 */
package com.solvoto.book.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.zalbenex.beans.ClassifyDto
import com.solvoto.book.R
import com.solvoto.book.bean.SubmitReport
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.vm.BookViewModel

class ReportBookNameActivity : BaseActivity() {
    var TAG = "ReportBookNameActivity"

    private var bookID: String? =""
    private var name: String? =""
    private var categoryName: String? ="" // 前端传回分类名，获取position
    /**
     * Starts at 0 and changes only when the picker selects an item or when a list entry's name
     * equals categoryName at commit time; otherwise 0 is sent.
     */
    private var categoryId: Int? =0 // 选择分类Id，传给后端


    override fun getLayoutId(): Int {
        return R.layout.report_bookname_classify_layout
    }
    private val viewModel: BookViewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory()).get(
            BookViewModel::class.java
        )
    }

    var contan:SubmitReport?=null
    private lateinit var btn_commit: Button

    override fun initView() {
        btn_commit = findViewById(R.id.btn_commit)
        bookID = intent.getStringExtra("bookID")
        name = intent.getStringExtra("name")
        categoryName = intent.getStringExtra("category")
        contan = SubmitReport()
        // Seeds the report with the passed-in name, so a commit with an empty edit box still sends
        // that original name; the commit handler overwrites it only when the box has text.
        contan!!.setName(name!!)

        val txt_classify_detail: TextView = findViewById(R.id.txt_classify_detail)

        txt_classify_detail.setText(categoryName)
        // 选项选择器
        intTypePicker()
        viewModel.getClassifyList()

        findViewById<LinearLayout>(R.id.ll_classify).setOnClickListener {
            // 隐藏键盘
            UIUtils.hideKeyboardWithEt(findViewById(R.id.ed_BookName))

            if(viewModel.classifyList.value ==null){
                ToastHelper.toastMultiShortCenter("分类数据异常")
                return@setOnClickListener
            }

            // The full list is handed to the picker on every open, then each entry whose name
            // equals categoryName is preselected; with duplicate names the last match wins, and
            // with no match no selection call is made here.
            pvOptions!!.setPicker(viewModel.classifyList.value)
            for (i in 0 until viewModel.classifyList.value!!.size){
                Log.e(TAG, "initView: " +  categoryName )
                if(viewModel.classifyList.value!![i].name!! ==categoryName){
                    Log.e(TAG, "initView: " +i )
                    pvOptions!!.setSelectOptions(i)
                }
            }
            pvOptions!!.show()
        }

        findViewById<EditText>(R.id.ed_BookName).apply {
            // Drops emoji input and caps the name at 35 characters.
            this.setFilters(arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(35)))
        }
        findViewById<EditText>(R.id.ed_BookName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enables the button when either the name or the category text is non-empty; for
                // example, an empty name with a category shown still leaves it enabled.
                btn_commit.isEnabled = !TextUtils.isEmpty(s) || !TextUtils.isEmpty(findViewById<TextView>(R.id.txt_classify_detail).text)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


        txt_classify_detail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirrors the name watcher, so a change to the category alone, such as a picker
                // selection, also re-evaluates the button.
                btn_commit.isEnabled = !TextUtils.isEmpty(s) || !TextUtils.isEmpty(findViewById<EditText>(R.id.ed_BookName).text)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        btn_commit.setOnClickListener {
            // 提交
            showLoading(false, false)
            if(!TextUtils.isEmpty( findViewById<EditText>(R.id.ed_BookName).text)){
                contan!!.setName(findViewById<EditText>(R.id.ed_BookName).text.toString())
            }

            // Loading is already showing at this point, so this early exit must end it itself,
            // because nothing is submitted and the reportR observer will not fire.
            if(viewModel.classifyList.value ==null){
                ToastHelper.toastMultiShortCenter("分类数据异常")
                finishLoading()
                return@setOnClickListener
            }

            // Resolves the id from the current name, so a category that came from the intent and
            // was never picked still gets an id; the last matching entry decides, and no match
            // leaves categoryId unchanged.
            for (i in 0 until viewModel.classifyList.value!!.size){
                if(viewModel.classifyList.value!![i].name!! == this.categoryName){
                    this.categoryId = viewModel.classifyList.value!![i].id
                }
            }
            contan!!.setCategory(categoryId!!)
            // The report is sent as a JSON string of contan; the result arrives later through
            // reportR, which initListener observes.
            viewModel.submitReport(bookID!!.toString(),Gson().toJson(contan),"3",UserInfoManager.getIns().getUserInfo().userId.toString())

        }
    }

    override fun initData() {

    }

    override fun getTitleStr(): String {
        return "举报内容"
    }

    override fun hasTitle(): Boolean {
        return true
    }


    private var pvOptions: OptionsPickerView<ClassifyDto>? = null
    /**
     * Builds the picker once during initView, before any data has loaded; its items are supplied
     * later, each time the picker is opened.
     */
    private fun intTypePicker() {
        //条件选择器初始化
        pvOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(
                options1: Int,
                option2: Int,
                options3: Int,
                view: View?
            ) {
                // options1 indexes the same list that was handed to setPicker, so it maps directly
                // into classifyList.
                currentCategoryPosition = options1

                // Text, id and name are updated together from one index; setting the text also
                // fires the category watcher, which re-evaluates the button.
                findViewById<TextView>(R.id.txt_classify_detail).text = viewModel.classifyList.value!![currentCategoryPosition].name
                categoryId = viewModel.classifyList.value!![currentCategoryPosition].id
                categoryName = viewModel.classifyList.value!![currentCategoryPosition].name

            }
        })
            .setTitleText("分类选择") //标题文字
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setCyclic(false, false, false) //设置是否循环滚动
            .setSelectOptions(0, 0, 0) //设置默认选中项
            .setOutSideCancelable(false) //点击外部dismiss
            .isDialog(false) //是否显示为对话框样式
            .isRestoreItem(true) //切换时是否还原，设置默认选中第一项。
            .build()
    }

    /**
     * Set only inside the picker callback, where it holds the classifyList index of the last
     * selection.
     */
    private var currentCategoryPosition: Int = 0
    override fun initListener() {
        viewModel.reportR.observe(this, Observer {
            finishLoading()
            // A code of -1 is treated as a network failure and 200 as success; any other code
            // shows the message returned with it.
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            } else if (it.code == 200) {

                // This screen finishes before the success screen starts, so going back from the
                // success screen does not return here.
                finish()
                val intent = Intent(this, CommitSuccessActivity::class.java)
                startActivity(intent)
            } else {
                toast(it.msg)
            }
        })

    }
}
