/*
 * Shows the details of one book recommendation record that arrives as a serializable intent extra.
 * initData stores the record in recRecorder. initView sets up the proofreader list and the touch
 * handling for two scrollable text blocks, then calls renderPage. renderPage only fills the views
 * if recRecorder is already set when initView runs; otherwise its let block is skipped and the
 * layout keeps its defaults. The record's status picks which views stay visible, and proofStatus
 * picks the proofreading text.
 */
package com.solvoto.book.ui.activity

import android.text.Layout
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.zalbenex.beans.kotlin.MyRecBokListBean
import com.solvoto.book.R
import com.solvoto.book.ui.adapter.MyRecBooksDetailsAdapter

/**
 * Each value shown comes from recRecorder. Views are fetched with findViewById at each use and are
 * never cached.
 */
class MyRecDetailsActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_myrecdetails

    override fun initView() {
        // The layout manager goes on before the adapter so the list is laid out vertically from
        // the first pass.
        findViewById<RecyclerView>(R.id.rcv_jiaoduiperson).layoutManager = LinearLayoutManager(this)
        // The adapter wraps the same list instance that renderPage clears and refills, so list
        // must never be replaced by a new object or the adapter would stop seeing updates.
        myRecDetailsAdapter = MyRecBooksDetailsAdapter(list)
        findViewById<RecyclerView>(R.id.rcv_jiaoduiperson).adapter = myRecDetailsAdapter

        // While the summary text can still scroll, the parent is asked not to intercept touches,
        // so drags scroll the text instead of the enclosing container; the request is released on
        // ACTION_UP. Returning false lets the TextView still handle the event itself.
        findViewById<TextView>(R.id.tv_recinfo_briefinfo_).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val tv = findViewById<TextView>(R.id.tv_recinfo_briefinfo_)
                if (canVerticalScroll(tv)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return false
            }
        })

        // Same nested-scroll handling as the summary text, applied to the contents path text.
        findViewById<TextView>(R.id.tv_contentpath).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val tv = findViewById<TextView>(R.id.tv_contentpath)
                if (canVerticalScroll(tv)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return false
            }
        })
        renderPage()
    }

    override fun initData() {
        // The target type is non-null, so a missing extra or one of another type makes this cast
        // throw instead of leaving recRecorder null.
        recRecorder = intent.getSerializableExtra("currentRecItemInfo") as MyRecBokListBean.RecordsBean
    }

    override fun getTitleStr(): String = "推荐详情"

    override fun hasTitle(): Boolean = true

    /**
     * Stays null until initData runs; renderPage does nothing while it is null.
     */
    var recRecorder: MyRecBokListBean.RecordsBean? = null
    var myRecDetailsAdapter : MyRecBooksDetailsAdapter? = null
    /**
     * Backing list for myRecDetailsAdapter; it holds the record's proofreadMsg entries.
     */
    private var list: MutableList<MultiItemEntity> = ArrayList()
    private fun renderPage() {
        // 共同代码
        recRecorder?.let {
            findViewById<TextView>(R.id.tv_booktype).text = it.category
            findViewById<TextView>(R.id.tv_bookname).text = it.name
            findViewById<TextView>(R.id.tv_isbn).text =  "ISBN " + it.isbn
            findViewById<TextView>(R.id.tv_recinfo_createtime).text = it.createTime
            findViewById<TextView>(R.id.tv_recinfo_category).text = it.category
            findViewById<TextView>(R.id.tv_recinfo_publisher).text = it.publisher
            findViewById<TextView>(R.id.tv_recinfo_publishtime).text = it.publishTime
            // Both amount views get the same "can get" text at first; status 2 later overwrites
            // tv_expectaic_ with the "has got" wording.
            findViewById<TextView>(R.id.tv_expectaic).text =
                String.format(resources.getString(R.string.intelliedu_str_cangetaic_), it.aicMoney)
            findViewById<TextView>(R.id.tv_expectaic_).text =
                String.format(resources.getString(R.string.intelliedu_str_cangetaic_), it.aicMoney)
            // Null fields are shown as empty text rather than the string "null".
            findViewById<TextView>(R.id.tv_recinfo_checktime).text =
                it.examineTime ?: ""
            findViewById<TextView>(R.id.tv_recinfo_number).text = it.recommendId ?: ""
            findViewById<TextView>(R.id.tv_recinfo_unpass).text = it.refuseReason ?: ""


            findViewById<TextView>(R.id.tv_recinfo_briefinfo_).text = it.summary ?: ""
            // TextUtils.isEmpty is true for both null and "", so either case hides the whole
            // summary card.
            if (TextUtils.isEmpty(it.summary)) {
                findViewById<CardView>(R.id.cv_recinfo_thirddpart).visibility = View.GONE;
            } else {
                findViewById<CardView>(R.id.cv_recinfo_thirddpart).visibility = View.VISIBLE;
            }
            findViewById<TextView>(R.id.tv_contentpath).text = it.contentsPath ?: ""
            if (TextUtils.isEmpty(it.contentsPath)) {
                findViewById<CardView>(R.id.cv_recinfo_forthpart).visibility = View.GONE;
            } else {
                findViewById<CardView>(R.id.cv_recinfo_forthpart).visibility = View.VISIBLE;
            }
            // Glide shows the seal icon while loading, if loading fails, and when coverPath is
            // null.
            Glide.with(this)
                .load(it.coverPath)
                .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .into(findViewById<ImageView>(R.id.img_bookseal))
            // Removing the list from itself empties it; a null proofreadMsg then leaves the list
            // empty.
            list.removeAll(list)
            list.addAll(it.proofreadMsg ?: ArrayList())
            // The adapter is created in initView before renderPage is called, so it is set by this
            // point.
            myRecDetailsAdapter!!.notifyDataSetChanged()

            // With taskCount 5, a completeCount of 4 (one task left) or more picks the
            // near-finished drawable, while 3 picks the normal one.
            val progressbar = findViewById<ProgressBar>(R.id.pb_jiaoduistatus)
            // 差异代码
            if (it.taskCount - it.completeCount <= 1
            ) {
                // 快完成的
                progressbar.progressDrawable = resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails)
            } else {
                progressbar.progressDrawable = resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails_normal)
            }
            // Float division keeps the fraction before scaling. For example, 2 of 3 gives 66.66,
            // which is truncated to 66. With taskCount 0 the result is NaN or Infinity, which
            // toInt turns into 0 or Int.MAX_VALUE.
            progressbar.progress = (it.completeCount.toFloat() / it.taskCount * 100).toInt()
            // Views are only ever hidden here and never shown again, which works because the page
            // is rendered once per activity. A status outside 0 to 3 leaves every view as the
            // layout defines it.
            when (it.status) {
                // 待审核
                0 -> {
                    findViewById<TextView>(R.id.tv_recinfo_checktime).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_recinfo_checktime_label).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_recinfo_unpass).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_recinfo_unpass_label).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.ctl_recdetial_firstpart).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.icon_myrec_item_status_waitforcheck_big)
                }
                // 已推荐
                2 -> {
                    findViewById<TextView>(R.id.tv_expectaic).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_line).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.ctl_recdetial_firstpart_).setPadding(0, 0, 0, UIUtils.dip2px(this, 15.5))
                    findViewById<TextView>(R.id.tv_recinfo_unpass).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_recinfo_unpass_label).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_expectaic_).text = String.format(resources.getString(R.string.intelliedu_str_cangetaic_has), it.aicMoney)
                    findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.icon_myrec_item_status_hasrecommend_big)

                    val text = resources.getString(R.string.intelliedu_str_jiaoduicom_renyuan)
                    findViewById<TextView>(R.id.tv_proofstatus).text = String.format(text, it.completeCount, it.taskCount)
                    findViewById<TextView>(R.id.tv_proofstatus_des).visibility = View.GONE

                    findViewById<TextView>(R.id.tv_up_time).visibility = View.VISIBLE
                    // An empty or null finishTime leaves only the label text.
                    findViewById<TextView>(R.id.tv_up_time).text = "完成时间 ${if (TextUtils.isEmpty(it.finishTime)) "" else it.finishTime}"
                }
                // 待校对中
                1 -> {

                    // proofStatus 0 and 1 show the same completed-of-total text. 2 shows a fixed
                    // info text with a working-day estimate. Any other value uses a different
                    // format string with the same two counts.
                    if (it.proofStatus == 0) {
                        val text = resources.getString(R.string.intelliedu_str_jiaoduicom_renyuan)
                        findViewById<TextView>(R.id.tv_proofstatus).text = String.format(text, it.completeCount, it.taskCount)
                        findViewById<TextView>(R.id.tv_proofstatus_des).visibility = View.GONE
                    } else if (it.proofStatus == 1) {
                        val text = resources.getString(R.string.intelliedu_str_jiaoduicom_renyuan)
                        findViewById<TextView>(R.id.tv_proofstatus).text = String.format(text, it.completeCount, it.taskCount)
                        findViewById<TextView>(R.id.tv_proofstatus_des).visibility = View.GONE
                    } else if (it.proofStatus == 2) {
                        val text = resources.getString(R.string.intelliedu_str_jiaoduiinfo)
                        findViewById<TextView>(R.id.tv_proofstatus).text = String.format(text)
                        findViewById<TextView>(R.id.tv_proofstatus_des).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_proofstatus_des).text = "预计3-5个工作日校对完成"
                    } else {
                        val text = resources.getString(R.string.intelliedu_str_jiaoduicom)
                        findViewById<TextView>(R.id.tv_proofstatus).text = String.format(text, it.completeCount, it.taskCount)
                        findViewById<TextView>(R.id.tv_proofstatus_des).visibility = View.GONE
                    }

                    // The same visibility and padding changes as status 2, but without the finish
                    // time.
                    findViewById<TextView>(R.id.tv_expectaic).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_line).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.ctl_recdetial_firstpart_).setPadding(0, 0, 0, UIUtils.dip2px(this, 15.5))
                    findViewById<TextView>(R.id.tv_recinfo_unpass).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_recinfo_unpass_label).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.icon_myrec_item_status_waitforjiaodui_big)
                }
                // 未通过
                3 -> {
                    // The rejection reason and its label stay visible here, and the expected
                    // amount is greyed out.
                    findViewById<TextView>(R.id.tv_recinfo_checktime).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_recinfo_checktime_label).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.ctl_recdetial_firstpart).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_expectaic).setTextColor(resources.getColor(R.color.common_color_666))
                    findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.icon_myrec_item_status_notpass_big)
                }
            }
        }
    }

    /**
     * 借助layout的高度判断TextView内容是否可以垂直滚动
     */
    private fun canVerticalScroll(contentEt: TextView): Boolean {
        // Compares the full text height (layout.height) with the visible height inside the
        // compound paddings.
        val scrollY = contentEt.scrollY
        val layout: Layout = contentEt.layout
        val scrollRange = layout.height
        val scrollExtent = contentEt.height - contentEt.compoundPaddingTop -
                contentEt.compoundPaddingBottom
        val scrollDifference = scrollRange - scrollExtent
        // A difference of 0 means the text fits exactly. Otherwise the result is true when the
        // text is scrolled down at all or has not reached the bottom. For example, with a layout
        // height of 500 and a visible height of 200, the difference is 300, and scrollY 0 gives 0
        // < 299, so true. Text shorter than the view gives a negative difference, so at scrollY 0
        // the result is false.
        return if (scrollDifference == 0) {
            false
        } else scrollY > 0 || scrollY < scrollDifference - 1
    }

}
