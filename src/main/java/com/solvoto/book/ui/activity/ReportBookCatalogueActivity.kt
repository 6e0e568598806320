/*
 * Lets a user submit corrected catalogue text for a book and shows whether the server accepted it.
 * initView reads the book id and current catalogue from the launching intent and seeds a
 * SubmitReport with them. A button click serialises that report with Gson and passes it to
 * BookViewModel.submitReport with type "0". initListener observes reportR on the same view model
 * to handle the reply.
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

class ReportBookCatalogueActivity : BaseActivity() {
    /**
     * Built lazily through BookRecViewModelFactory, so the click handler and the reportR observer
     * share one instance.
     */
    private val viewModel: BookViewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory()).get(BookViewModel::class.java)
    }
    private lateinit var btn_commit: Button
    private var bookID: String? = ""
    var contan: SubmitReport? = null
    private var catalog: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.report_catalog_layout
    }

    override fun initView() {
        btn_commit = findViewById(R.id.btn_commit)
        bookID = intent.getStringExtra("bookID")
        catalog = intent.getStringExtra("catalog")
        contan = SubmitReport()
        // It seeds the report so an unedited submit still carries the original text (none for a
        // book without a catalogue).
        contan!!.setCatalog(catalog ?: "")

        findViewById<EditText>(R.id.ed_catalog).filters = arrayOf(EmojiExcludeFilter())
        findViewById<EditText>(R.id.ed_catalog).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button is enabled only while the field holds text, and clearing the field
                // disables it again.
                btn_commit.setEnabled(!TextUtils.isEmpty(s))
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        btn_commit.setOnClickListener {
            showLoading(false, false)
            // If the field is empty, the seeded original catalogue stays in the report instead of
            // being overwritten with blank text.
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.ed_catalog).getText())) {
                contan!!.setCatalog(findViewById<EditText>(R.id.ed_catalog).getText().toString())
            }
            // bookID!! throws if the intent had no "bookID" extra. "0" is the report type this
            // screen sends.
            viewModel.submitReport(
                bookID!!,
                Gson().toJson(contan),
                "0",
                UserInfoManager.getIns().getUserInfo().userId.toString()
            )
        }
    }

    override fun initData() {

    }

    override fun getTitleStr(): String {
        return "教材目录";
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun initListener() {
        viewModel.reportR.observe(this, Observer {
            finishLoading()
            // Code -1 ends loading, shows a centred toast and stops there.
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter(
                    "网络连接错误"
                )
                return@Observer
            }
            // A 200 closes this screen before opening CommitSuccessActivity, so Back does not
            // return to the form. Any other code shows the server's msg.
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
