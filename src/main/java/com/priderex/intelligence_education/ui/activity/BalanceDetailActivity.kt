/*
 * Lists the user's balance records for one month in a list that supports pull-to-refresh and
 * load-more, with a year-and-month picker to change the month. The month is kept in bithday as a
 * yyyy-MM string, and every query sends it with a page index and a page size of 10. refreshData
 * restarts at page 1 and replaces the list. loadMoreData appends the page at mCurrentPageIndex.
 * Both decide canLoadMore from whether a full page came back. The presenter set in initData must
 * exist before the first refreshData call in initView.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.bean.BalanceDetailBean
import com.priderex.common.bean.SearchBalanceDetailResultBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.adapter.BalanceDetailAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.text.SimpleDateFormat
import java.util.Calendar

class BalanceDetailActivity : ListBaseActivity<BalanceDetailBean, BalanceDetailAdapter, PersonalPresent>() {

    private var rcy_wshare: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Month key in yyyy-MM form sent to every query. refreshData and loadMoreData read it with !!,
     * so it must be set before either runs, as initView does.
     */
    private var bithday: String? = null
    private var mLlSelectMonth: LinearLayout? = null
    private var mTxtMonth: TextView? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_balance_detail
    }


    override fun getTitleStr(): String {
        return "余额明细"
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        basePresent = PersonalPresent(null)

    }

    override fun initView() {
        super.initView()
        val linearLayoutManager = LinearLayoutManager(this)
        rcy_wshare = findViewById(R.id.rcy_base)
        refreshLayout = findViewById(com.solvoto.setting.R.id.refreshLayout)
        mLlSelectMonth = findViewById(R.id.ll_select_month)
        mTxtMonth = findViewById(R.id.txt_time)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        rcy_wshare!!.layoutManager = linearLayoutManager
        baseAdapter = BalanceDetailAdapter(listBase)
        rcy_wshare!!.adapter = baseAdapter

        // The same moment is formatted twice: once as the query key and once as the on-screen
        // label, so both start on the current month.
        val sdf = SimpleDateFormat("yyyy-MM")
        val displayFormat = SimpleDateFormat("yyyy年MM月")
        val calendar = Calendar.getInstance()
        bithday = sdf.format(calendar.time)
        mTxtMonth!!.text = displayFormat.format(calendar.time)
        initTimePicker()
        mLlSelectMonth!!.setOnClickListener { v: View? ->
            pvTime!!.show()
        }
        // Pull-down always restarts from page 1. Pull-up fetches another page only while the last
        // page was full; otherwise it ends the load-more animation and shows a notice.
        refreshLayout!!.setOnRefreshListener { refreshData(true) }
        refreshLayout!!.setOnLoadMoreListener {
            if (canLoadMore) {
                loadMoreData()
            } else {
                ToastHelper.toastMultiShortCenter("没有更多数据")
                refreshLayout!!.finishLoadMore()
            }
        }
        refreshData(true)
    }

    fun getBithday(): String? {
        return bithday
    }

    fun setBithday(bithday: String?) {
        this.bithday = bithday
    }


    private var pvTime: TimePickerView? = null
    private fun initTimePicker() {
        // Builds a picker that shows only year and month and cannot go past the current month.
        // Choosing a month rewrites the query key and the label, then reloads from page 1.
        pvTime = TimePickerBuilder(this) { date, v: View? ->
            val calendar = Calendar.getInstance()
            calendar.time = date

            val year = calendar[Calendar.YEAR]
            // Date.month is zero-based, so 1 is added and a leading zero is put before values
            // below 10. For example, a month index of 2 becomes "03", which matches the yyyy-MM
            // key built at start.
            bithday = year.toString() + "-" + (if (date.month + 1 < 10) "0" + (date.month + 1).toString() else (date.month + 1).toString())
            mTxtMonth!!.text = year.toString() + "年" + (if (date.month + 1 < 10) "0" + (date.month + 1).toString() else (date.month + 1).toString()) + "月"

            // Both callbacks of refreshData dismiss the loading dialog shown here.
            UIUtils.showDialog(mCommonLoadingDialogRoot as Dialog)
            refreshData(true)

        }
                .setTitleText("选择时间")

                .setTimeSelectChangeListener {

                }
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .isDialog(false)
                .addOnCancelClickListener {
                }
                .setRangDate(null, Calendar.getInstance())
                .build()

        // When the picker has its own dialog, its content is stretched to full width and anchored
        // to the bottom, with a slide animation and light dimming.
        val mDialog = pvTime!!.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }


    override fun refreshData(isPull: Boolean) {

        mCurrentPageIndex = 1
        (basePresent as PersonalPresent).queryWealthList(bithday!!, mCurrentPageIndex, 10, object : IBaseViewT<SearchBalanceDetailResultBean> {
            override fun onsucess(obj: SearchBalanceDetailResultBean) {
                refreshLayout!!.finishRefresh()
                (mCommonLoadingDialogRoot as? Dialog)?.dismiss()
                // A null or empty result clears the list and shows the empty view, and leaves
                // canLoadMore as it was.
                if (obj.records == null || obj.records!!.isEmpty()) {
                    listBase.removeAll(listBase)
                    baseAdapter!!.setEmptyView(emptyView2)
                    baseAdapter!!.notifyDataSetChanged()
                    return
                }
                listBase.removeAll(listBase)

                // With a page size of 10, getting 10 records means more may follow, so canLoadMore
                // becomes true and the index moves from 1 to 2. Getting 7 records marks the last
                // page, and the index stays where it is.
                if (obj.records.size < 10) {
                    canLoadMore = false
                } else {
                    canLoadMore = true
                    mCurrentPageIndex++
                }

                listBase.addAll(obj.records)
                if (listBase.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2)
                }
                baseAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                if (refreshLayout != null) {
                    refreshLayout!!.finishRefresh(false)
                }
                (mCommonLoadingDialogRoot as? Dialog)?.dismiss()


                ToastHelper.toastMultiShort(msg)
            }
        })
    }

    /**
     * Requests the page that mCurrentPageIndex points at, which the last full page already
     * advanced, and appends it to the current list.
     */
    override fun loadMoreData() {

        (basePresent as PersonalPresent).queryWealthList(bithday!!, mCurrentPageIndex, 10, object : IBaseViewT<SearchBalanceDetailResultBean> {
            override fun onsucess(obj: SearchBalanceDetailResultBean) {
                refreshLayout!!.finishLoadMore()
                // An empty page leaves the list, canLoadMore and the index unchanged, so a later
                // pull-up asks for the same page again.
                if (obj.records == null || obj.records!!.isEmpty()) {
                    return
                }

                if (obj.records.size < 10) {
                    canLoadMore = false
                } else {
                    canLoadMore = true
                    mCurrentPageIndex++
                }

                listBase.addAll(obj.records)
                if (listBase.size <= 0) {
                    baseAdapter!!.setEmptyView(emptyView2)
                }
                baseAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                if (refreshLayout != null) {
                    refreshLayout!!.finishLoadMore(false)
                }

                // On failure the list is kept, and the empty view is set only if nothing was
                // loaded before.
                if (listBase.isEmpty()) {
                    baseAdapter!!.setEmptyView(emptyView2)
                }
                ToastHelper.toastMultiShortCenter(msg)

            }
        })
    }
}
