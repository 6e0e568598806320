/*
 * Shows a menu of report categories for one book. It reads the book's fields from the launching
 * intent, plus a bitmask under "data" that hides some categories. initView decodes the mask
 * through convertDecimalToBinary into four flag strings and sets each row's visibility. onClick
 * then forwards bookID and the fields for the tapped row to that row's report screen. initData
 * builds the rules hint, whose coloured, tappable tail opens the rules screen by route.
 */
package com.solvoto.book.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.priderex.common.baseview.activity.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.solvoto.book.R
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.vm.BookDetailsViewModel
import kotlinx.android.synthetic.main.report_main_layout.*

class ReportMainActivity : BaseActivity(), View.OnClickListener{
    var TAG = "ReportMainActivity"

    // getStringExtra returns null for an absent key, so these may be null despite the empty-string
    // defaults; onClick passes them on unchanged.
    var bookID: String? = ""
    var name: String? = ""
    var category: String? = ""
    var author: String? = ""
    var publishing: String? = ""
    var publishTime: String? = ""
    var intro: String? = ""
    var catalog: String? = ""

    val viewMode by lazy {
        ViewModelProvider(this, BookRecViewModelFactory())
            .get(BookDetailsViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.report_main_layout

    override fun initView() {
        bookID = intent.getStringExtra("bookID")
        name = intent.getStringExtra("name")
        category = intent.getStringExtra("category")
        author = intent.getStringExtra("author")
        publishing = intent.getStringExtra("publishing")
        publishTime = intent.getStringExtra("publishTime")
        intro = intent.getStringExtra("intro")
        catalog = intent.getStringExtra("catalog")
        // A missing "data" extra gives 0, which leaves all four rows visible.
        var warning = intent.getIntExtra("data", 0)
        // Flags are right-aligned: bit 0 of warning lands in wArr[3] (catalogue), bit 1 in wArr[2]
        // (detail), bit 2 in wArr[1] (author/press/time) and bit 3 in wArr[0] (name/category); a
        // set bit hides its row.
        var wArr = arrayOf("0", "0", "0", "0")
        var tmp = convertDecimalToBinary(warning)
        var jLen = tmp.toString().length - 1
        // Walks the digit string from its last character leftward; for warning 5 (tmp 101) it
        // writes wArr[3]="1", wArr[2]="0", wArr[1]="1", so name and detail stay shown while author
        // and catalogue are hidden.
        for(i in jLen downTo 0) {
            // Stops once four digits are placed, so bits above bit 3 (warning 16 or more) are
            // ignored.
            if(tmp.toString().length - i > wArr.size) {
                break
            }
            wArr[wArr.size - (tmp.toString().length - i)] = tmp.toString().substring(i, i + 1)
        }

        if (wArr[0].equals("0")) {
            rl_BookName_Classify.visibility = View.VISIBLE
        } else {
            rl_BookName_Classify.visibility = View.GONE
        }
        if (wArr[1].equals("0")) {
            rl_Author_Press_Time.visibility = View.VISIBLE
        } else {
            rl_Author_Press_Time.visibility = View.GONE
        }
        if (wArr[2].equals("0")) {
            rl_Detail.visibility = View.VISIBLE
        } else {
            rl_Detail.visibility = View.GONE
        }
        if (wArr[3].equals("0")) {
            rl_BookCatalogue.visibility = View.VISIBLE
        } else {
            rl_BookCatalogue.visibility = View.GONE
        }

        rl_BookName_Classify.setOnClickListener(this)
        rl_Author_Press_Time.setOnClickListener(this)
        rl_Detail.setOnClickListener(this)
        rl_BookCatalogue.setOnClickListener(this)
    }

    override fun initData() {
        val spanString = SpannableStringBuilder()
        spanString.append("请提供正确的举报内容，点击了解举报相关规则")
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/book/ReportRuleActivity").navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }
        // Offsets 11 to 21 cover the ten characters after the full-width comma, through the end of
        // the text, so only that tail is tappable.
        spanString.setSpan(clickableSpan, 11, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        txt_report_rule.text = spanString
        spanString.setSpan(
            ForegroundColorSpan(Color.parseColor("#2696FF")),
            11,
            21,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        txt_report_rule.movementMethod = LinkMovementMethod.getInstance()
        txt_report_rule.text = spanString
    }

    override fun onClick(v: View?) {
        // v!! throws if the view is null.
        when (v!!.id) {
            R.id.rl_BookName_Classify -> {
                val intent = Intent(this, ReportBookNameActivity::class.java)
                intent.putExtra("bookID", bookID)
                intent.putExtra("name", name)
                intent.putExtra("category", category)
                startActivity(intent)
            }
            R.id.rl_Author_Press_Time -> {
                val intent = Intent(this, ReportBookAuthorPressActivity::class.java)
                intent.putExtra("bookID", bookID)
                intent.putExtra("author", author)
                intent.putExtra("publishing", publishing)
                intent.putExtra("publishTime", publishTime)
                startActivity(intent)
            }
            R.id.rl_Detail -> {
                val intent = Intent(this, ReportBookDetailActivity::class.java)
                intent.putExtra("bookID", bookID)
                intent.putExtra("intro", intro)
                startActivity(intent)
            }
            R.id.rl_BookCatalogue -> {
                val intent = Intent(this, ReportBookCatalogueActivity::class.java)
                intent.putExtra("bookID", bookID)
                intent.putExtra("catalog", catalog)
                startActivity(intent)
            }
        }
        // Runs after the when, so every click is tracked, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun getTitleStr(): String ="举报内容"

    override fun hasTitle(): Boolean  =true

    // Returns a Long whose decimal digits spell n in binary, e.g. 6 gives 0 + 10 + 100 = 110; 0
    // returns 0, which initView reads as the single digit "0".
    fun convertDecimalToBinary(n: Int): Long {
        var n = n
        var binaryNumber: Long = 0
        var remainder: Int
        var i = 1
        while (n != 0) {
            remainder = n % 2
            n /= 2
            // i is the decimal place value (1, 10, 100…) of the current bit.
            binaryNumber += (remainder * i).toLong()
            i *= 10
        }
        return binaryNumber
    }
}
