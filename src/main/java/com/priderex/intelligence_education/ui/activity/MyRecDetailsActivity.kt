/*
 * Shows the details of one book recommendation record. initData builds the presenter and reads the
 * record passed in the launching intent. initView wires up the proofreader list, asks the
 * presenter for the full detail by recommendId and renders the intent's record straight away. When
 * the presenter answers through onsucess, the new record replaces recRecorder and the page is
 * rendered again, so renderPage must be able to run more than once. initView dereferences both the
 * presenter and the record with !!, so it needs initData to have run first.
 */
package com.priderex.intelligence_education.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.MyRecBokListBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.BooksRecContact
import com.priderex.intelligence_education.present.BooksRecPresent
import com.solvoto.book.ui.adapter.MyRecBooksDetailsAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import kotlinx.android.synthetic.main.activity_myrecdetails.*

class MyRecDetailsActivity : BaseActivity(), BooksRecContact.IBooksRecView {
    // Created in initData and nullable only until then; initView uses it with !!.
    private var booksRecPresent: BooksRecContact.IBooksRecPresent? = null
    var myRecDetailsAdapter: MyRecBooksDetailsAdapter? = null
    // The record being displayed: first the one from the intent, later the one delivered by the
    // presenter.
    var recRecorder: MyRecBokListBean.RecordsBean? = null

    // The cast throws if the presenter delivers anything other than a RecordsBean; on success
    // every view is filled again from the new record.
    override fun onsucess(obj: Any) {
        recRecorder = obj as MyRecBokListBean.RecordsBean
        renderPage()
    }

    override fun onfailed(msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
    }

    // The same list instance is handed to the adapter, so renderPage refills it in place instead
    // of replacing it.
    private val list = mutableListOf<MultiItemEntity>()

    override fun clearRequest() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_myrecdetails
    }

    override fun initView() {
        rcv_jiaoduiperson.layoutManager = LinearLayoutManager(this)
        myRecDetailsAdapter = MyRecBooksDetailsAdapter(list)
        rcv_jiaoduiperson.adapter = myRecDetailsAdapter
        // Needs both the presenter and the intent record to be non-null here.
        booksRecPresent!!.getMyRecBookDetail(recRecorder!!.recommendId, BooksRecContact.toViewT(this))
        // While the summary text has more content than fits, the parent is stopped from
        // intercepting touches so the text can scroll inside its scrolling parent; ACTION_UP gives
        // interception back. Returning false leaves the touch to the TextView's own handling.
        tv_recinfo_briefinfo_.setOnTouchListener { v, event ->
            if (canVerticalScroll(tv_recinfo_briefinfo_)) {
                v.parent.requestDisallowInterceptTouchEvent(true);
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false);
                }
            }
            false;
        }

        // Same touch handling for the contents path text.
        tv_contentpath.setOnTouchListener { v, event ->
            if (canVerticalScroll(tv_contentpath)) {
                v.parent.requestDisallowInterceptTouchEvent(true);
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false);
                }
            }
            false;
        }

        // Renders the intent's record at once, before the detail request answers.
        renderPage()
    }

    override fun initData() {
        booksRecPresent = BooksRecPresent(this)
        booksRecPresent?.setLifeCycleOwner(this)
        // The extra must be present: casting a missing extra to the non-null type throws.
        recRecorder =
                intent.getSerializableExtra("currentRecItemInfo") as MyRecBokListBean.RecordsBean
    }

    private fun renderPage() {
        // Guards the many !! dereferences below.
        if (null == recRecorder) {
            return
        }
        tv_booktype.text = recRecorder!!.category
        tv_bookname.text = recRecorder!!.name
        tv_isbn.text = "ISBN ${recRecorder!!.isbn}"
        tv_recinfo_createtime.text = recRecorder!!.createTime

        tv_recinfo_category.text = recRecorder!!.category
        tv_recinfo_publisher.text = recRecorder!!.publisher
        tv_recinfo_publishtime.text = recRecorder!!.publishTime
        tv_expectaic.text = String.format(
            resources.getString(R.string.intelliedu_str_cangetaic_),
            recRecorder!!.aicMoney
        )
        // Both amount views get the same text here; status 2 later rewrites tv_expectaic_ with the
        // "has" string.
        tv_expectaic_.text = String.format(
            resources.getString(R.string.intelliedu_str_cangetaic_),
            recRecorder!!.aicMoney
        )

        // Null fields show as empty text.
        tv_recinfo_checktime.text = if (recRecorder!!.examineTime == null) "" else recRecorder!!.examineTime
        tv_recinfo_number.text = if (recRecorder!!.recommendId == null) "" else recRecorder!!.recommendId
        tv_recinfo_unpass.text = if (recRecorder!!.refuseReason == null) "" else recRecorder!!.refuseReason

        tv_recinfo_briefinfo_.text = if (recRecorder!!.summary == null) "" else recRecorder!!.summary
        // isEmpty is true for both null and "", so a missing summary hides the whole card.
        if (TextUtils.isEmpty(recRecorder!!.summary)) {
            cv_recinfo_thirddpart.visibility = View.GONE
        } else {
            cv_recinfo_thirddpart.visibility = View.VISIBLE
        }
        tv_contentpath.text = if (recRecorder!!.contentsPath == null) "" else recRecorder!!.contentsPath
        if (TextUtils.isEmpty(recRecorder!!.contentsPath)) {
            cv_recinfo_forthpart.visibility = View.GONE
        } else {
            cv_recinfo_forthpart.visibility = View.VISIBLE
        }
        // The same seal image is shown while loading, on load error and when coverPath is null.
        Glide.with(this).
            load(recRecorder!!.coverPath).
            error(R.mipmap.icon_bookrec_myrec_item_bookseal).
            fallback(R.mipmap.icon_bookrec_myrec_item_bookseal).
            placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal).
            into(img_bookseal)
        // Empties the list in place, keeping the instance the adapter holds.
        list.removeAll(list)
        // A null proofreadMsg leaves the proofreader list empty.
        list.addAll(if (recRecorder!!.proofreadMsg == null) mutableListOf<MyRecBokListBean.RecordsBean.ProofreadMsgBean>() else recRecorder!!.proofreadMsg)
        myRecDetailsAdapter!!.notifyDataSetChanged()
        // Picks the first drawable when at most one task is left, e.g. taskCount 5 and
        // completeCount 4 gives 1; taskCount 5 and completeCount 2 gives 3, which picks the normal
        // drawable.
        if (recRecorder!!.taskCount - recRecorder!!.completeCount <= 1) {
            pb_jiaoduistatus.progressDrawable =
                    resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails)
        } else {
            pb_jiaoduistatus.progressDrawable =
                    resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails_normal)
        }
        // Float division keeps the fraction, e.g. 3 of 4 gives 0.75 * 100 = 75; with both counts
        // at 0 the result is NaN, and toInt turns that into 0.
        pb_jiaoduistatus.progress =
                (recRecorder!!.completeCount / (recRecorder!!.taskCount).toFloat() * 100).toInt()
        // Each status hides or rewrites parts of the layout; a status outside 0..3 leaves the
        // views as the layout defines them, apart from the fields set above.
        when (recRecorder!!.status) {
            // Status 0: no check time, refuse reason or first part yet, and the waiting-for-check
            // icon.
            0 -> {
                tv_recinfo_checktime.visibility = View.GONE
                tv_recinfo_checktime_label.visibility = View.GONE
                tv_recinfo_unpass.visibility = View.GONE
                tv_recinfo_unpass_label.visibility = View.GONE
                ctl_recdetial_firstpart.visibility = View.GONE
                img_status.setImageResource(R.mipmap.icon_myrec_item_status_waitforcheck_big)
            }
            // Status 1: the proofStatus code chooses the progress text, the amount line is hidden
            // and the bottom padding of the first part is set.
            1 -> {
                //待校对
                when (recRecorder!!.proofStatus) {
                    // proofStatus 0 and 1 show the same completed/total count text.
                    0 -> {
                        tv_proofstatus.text = String.format(
                            resources.getString(R.string.intelliedu_str_jiaoduicom_renyuan),
                            recRecorder!!.completeCount,
                            recRecorder!!.taskCount
                        )
                        tv_proofstatus_des.visibility = View.GONE
                    }
                    1 -> {
                        tv_proofstatus.text = String.format(
                            resources.getString(R.string.intelliedu_str_jiaoduicom_renyuan),
                            recRecorder!!.completeCount,
                            recRecorder!!.taskCount
                        )
                        tv_proofstatus_des.visibility = View.GONE
                    }
                    // proofStatus 2 shows a fixed info string plus a fixed estimate line instead
                    // of counts.
                    2 -> {
                        tv_proofstatus.text = String.format(
                            resources.getString(R.string.intelliedu_str_jiaoduiinfo)
                        )
                        tv_proofstatus_des.visibility = View.VISIBLE
                        tv_proofstatus_des.text = "预计3-5个工作日校对完成"
                    }
                    else -> {
                        tv_proofstatus.text = String.format(
                            resources.getString(R.string.intelliedu_str_jiaoduicom),
                            recRecorder!!.completeCount,
                            recRecorder!!.taskCount
                        )
                        tv_proofstatus_des.visibility = View.GONE
                    }
                }
                tv_expectaic.visibility = View.GONE
                tv_line.visibility = View.GONE
                ctl_recdetial_firstpart_.setPadding(
                    0,
                    0,
                    0,
                    UIUtils.dip2px(this, 15.5)
                )
                tv_recinfo_unpass.visibility = View.GONE
                tv_recinfo_unpass_label.visibility = View.GONE
                img_status.setImageResource(R.mipmap.icon_myrec_item_status_waitforjiaodui_big)
            }
            // Status 2: like status 1 it hides the amount line and refuse reason, but it shows the
            // earned amount, the count text and the finish time.
            2 -> {
                tv_expectaic.visibility = View.GONE
                tv_line.visibility = View.GONE
                ctl_recdetial_firstpart_.setPadding(
                    0,
                    0,
                    0,
                    UIUtils.dip2px(this, 15.5)
                )
                tv_recinfo_unpass.visibility = View.GONE
                tv_recinfo_unpass_label.visibility = View.GONE
                tv_expectaic_.text = String.format(
                    resources.getString(R.string.intelliedu_str_cangetaic_has),
                    recRecorder!!.aicMoney
                )
                img_status.setImageResource(R.mipmap.icon_myrec_item_status_hasrecommend_big)
                tv_proofstatus.text = String.format(
                    resources.getString(R.string.intelliedu_str_jiaoduicom_renyuan),
                    recRecorder!!.completeCount,
                    recRecorder!!.taskCount)
                tv_proofstatus_des.visibility = View.GONE
                tv_up_time.visibility = View.VISIBLE
                // An empty or null finishTime leaves only the label.
                tv_up_time.text = "完成时间 ${if (!TextUtils.isEmpty(recRecorder!!.finishTime)) recRecorder!!.finishTime else ""}"
            }
            // Status 3 keeps the refuse reason visible and greys the expected amount text.
            3 -> {
                tv_recinfo_checktime.visibility = View.GONE
                tv_recinfo_checktime_label.visibility = View.GONE
                ctl_recdetial_firstpart.visibility = View.GONE
                tv_expectaic.setTextColor(resources.getColor(R.color.common_color_666))
                img_status.setImageResource(R.mipmap.icon_myrec_item_status_notpass_big)
            }
        }
    }

    //判断TextView是否能够垂直滚动
    private fun canVerticalScroll(contentEt: TextView): Boolean {
        //滚动的距离
        val scrollY = contentEt.scrollY

        //控件内容的总高度
        val scrollRange = contentEt.layout.height

        //控件实际显示的可视化度
        val scrollExtent = (contentEt.height - contentEt.compoundPaddingTop - contentEt.compoundPaddingBottom)

        //控件内容总高度与实际显示高度的差值
        val scrollDifference = scrollRange - scrollExtent

        // Content exactly as tall as the visible area cannot scroll.
        if (scrollDifference == 0) {
            return false
        }

        // Scrollable while already scrolled down or not yet at the bottom, e.g. a difference of
        // 100 with scrollY 0 gives 0 < 99, which is true.
        return scrollY > 0 || scrollY < scrollDifference - 1
    }

    override fun getTitleStr(): String {
        // Title text for this screen.
        return "推荐详情"
    }

    override fun hasTitle(): Boolean {
        return true
    }
}
