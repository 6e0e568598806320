/*
 * Lets a user submit a corrected introduction for a book and shows whether the server accepted it.
 * initView takes the book id and current intro from the intent and stores the intro in a new
 * SubmitReport. A click copies any typed text into that report, converts it to JSON and sends it
 * through BookViewModel.submitReport with type "1". The reply arrives through the reportR observer
 * registered in initListener.
 */
package com.solvoto.book.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.book.R
import com.solvoto.book.bean.SubmitReport
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.vm.BookViewModel

class ReportBookDetailActivity : BaseActivity() {
    /**
     * Created on first access through BookRecViewModelFactory; the lazy property gives the submit
     * call and the observer the same object.
     */
    private val viewModel: BookViewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory()).get(BookViewModel::class.java)
    }
    private lateinit var btn_commit: Button
    private var bookID: String? = ""
    var contan: SubmitReport? = null
    private var intro: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.report_detail_layout
    }

    override fun initView() {
        btn_commit = findViewById(R.id.btn_commit)
        bookID = intent.getStringExtra("bookID")
        intro = intent.getStringExtra("intro")
        contan = SubmitReport()
        // It seeds the report so the original intro (none for a book without one) is sent if the
        // field is left empty.
        contan!!.setIntro(intro ?: "")

        findViewById<EditText>(R.id.ed_intro).filters = arrayOf(EmojiExcludeFilter())
        findViewById<EditText>(R.id.ed_intro).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button can be used only while the intro field is non-empty.
                btn_commit.setEnabled(!TextUtils.isEmpty(s))
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        btn_commit.setOnClickListener {
            showLoading(false, false)
            // Empty input keeps the seeded intro, so only typed text replaces it.
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.ed_intro).getText())) {
                contan!!.setIntro(findViewById<EditText>(R.id.ed_intro).getText().toString())
            }
            // bookID!! fails when the "bookID" extra is absent. "1" is the report type for an
            // intro and differs from the catalogue screen's "0".
            viewModel.submitReport(
                bookID!!,
                Gson().toJson(contan),
                "1",
                UserInfoManager.getIns().getUserInfo().userId.toString()
            )
        }
    }

    override fun initData() {

    }

    override fun getTitleStr(): String {
        return "内容简介";
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun initListener() {
        viewModel.reportR.observe(this, Observer {
            finishLoading()
            // Code -1 means a network failure. The observer hides loading, shows a toast and
            // returns.
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter(
                    "网络连接错误"
                )
                return@Observer
            }
            // On 200 the activity finishes and then launches CommitSuccessActivity. Otherwise the
            // server's msg is shown and the form stays open for another try.
            if (it.code == 200) {
                finish()
                val intent = Intent(this, CommitSuccessActivity::class.java)
                startActivity(intent)
            } else {
                toast(it.msg)
            }
        })
    }
}
