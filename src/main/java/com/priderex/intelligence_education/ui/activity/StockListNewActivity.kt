/*
 * Shows the user's stock ledger: a header with totals and a claimable dividend, tabs that filter
 * all, incoming or outgoing entries, and a paged list that is either grouped under month header
 * rows or, once a date range has been picked, placed under one header for that range. refreshData
 * reloads page 1 and rebuilds listBase, and loadMoreData appends the next page of 10; both pass
 * startTime, endTime and mCurrentIoType to FortunePresent.getMyStock. onActivityResult turns the
 * picker's result into those query strings and sets chooseTime, which decides how rows are
 * grouped. A scroll listener keeps a floating bar showing the header of the section being read and
 * pushes it up as the next header arrives. initData must have created mFortunePresent before any
 * refresh runs, and onResume starts one on each return to the screen.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.AttachmentXX
import com.zalbenex.beans.kotlin.MyStockListBean
import com.zalbenex.beans.kotlin.StockQueryMyStockAndroidEntity
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.activity.base.BaseNewActivity
import com.priderex.intelligence_education.ui.activity.base.emptyView2
import com.priderex.intelligence_education.ui.activity.base.listBase
import com.priderex.intelligence_education.contract.FortuneContract
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.present.FortunePresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.StockNewAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.text.SimpleDateFormat
import java.util.Calendar

class StockListNewActivity : BaseNewActivity() {
    /**
     * Lets the base class supply mCommonLoadingDialogRoot, which every request below shows and
     * dismisses.
     */
    override fun needCommonLoading(): Boolean {
        return true
    }

    private lateinit var mSuspensionBarMain: ConstraintLayout
    private lateinit var mLlStockDividend: LinearLayout
    private lateinit var mImgQuestion: ImageView
    private lateinit var mBtnFetchaic: Button
    /**
     * Not private, unlike the other views; the refresh and load-more listeners both end their
     * spinners through it.
     */
    lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mRcyAiclist: RecyclerView
    private lateinit var mAdapter: StockNewAdapter
    private lateinit var mFortunePresent: FortuneContract.IFortunePresent

    /**
     * True when the picker returned a single month, false for a day range; it picks the label form
     * startTimeShow or "startTimeShow-endTimeShow".
     */
    private var flowMonth: Boolean = false
    /**
     * Empty until the picker returns, so the first queries send empty start and end strings to
     * getMyStock.
     */
    private var startTime: String = ""
    private var startTimeShow: String = ""
    private var endTime: String = ""
    private var endTimeShow: String = ""
    /**
     * Set after each page: true only when that page came back full (10 records).
     */
    private var canLoadMore: Boolean = true
    /**
     * Once set by the picker, it stays true for the life of the activity, and the list switches
     * from month grouping to one range header.
     */
    private var chooseTime: Boolean = false
    private lateinit var mLlDate: LinearLayout
    /**
     * Id and amount of the pending dividend, copied from the last header response in renderHeader;
     * the fetch button sends this id.
     */
    private var mCurrentAicID: String = ""
    private var mCurrentAicMoney: Int = 0
    /**
     * -1 means all entries, 0 incoming and 1 outgoing, as set by the three filter tabs.
     */
    private var mCurrentIoType: Int = -1
    /**
     * Year_month key of the last month header added by dealDataByMonth. It is cleared on refresh
     * and kept across load-more pages, so a month spanning two pages gets only one header.
     */
    var temCurrentMoth: String = ""
    var temCurrentMothShow: String = "本月"
    /**
     * Index in listBase of the header row currently shown in the floating bar.
     */
    private var mCurrentPosition: Int = 0
    private var aictype: Int = -1
    private lateinit var mSuspensionBar: TextView

    /**
     * Next page to request; it starts at 1 and grows only after a full page.
     */
    var mCurrentPageIndex = 1

companion object {
    const val TAG = "StockListNewActivity"
}

    override fun initView() {
        mLlDate = findViewById(R.id.ll_date)
        mSuspensionBar = findViewById(R.id.tv_month)
        mSuspensionBarMain = findViewById(R.id.ctl_top)
        mRefreshLayout = findViewById(cn.com.zalbenex.priderex.R.id.refreshLayout)
        mRcyAiclist = findViewById(R.id.rcy_aiclist)
        mBtnFetchaic = findViewById(cn.com.zalbenex.priderex.R.id.btn_fetchaic)
        mImgQuestion = findViewById(R.id.img_question)
        mLlStockDividend = findViewById(R.id.ll_stock_dividend)
        // A pull refresh passes true so no loading dialog is stacked on the pull spinner.
        mRefreshLayout.setOnRefreshListener { refreshData(true) }
        mLlDate.setOnClickListener {
            val intent = Intent(this@StockListNewActivity, TimePickerActivity::class.java)
            // The result is read in onActivityResult, which dispatches on the result code 100.
            startActivityForResult(intent, 100)

        }

        mImgQuestion.setOnClickListener {
            val mCommonTipsDialog = CommonTipsDialog(this@StockListNewActivity)
            mCommonTipsDialog.showTips()
            mCommonTipsDialog.setContentVisiable(true)
            mCommonTipsDialog.setTitleVisiable(true)
            mCommonTipsDialog.setTitle(getString(R.string.intelliedu_str_tip))
            mCommonTipsDialog.setTipsContent(getString(R.string.intelliedu_str_stockdividend_tips))
            mCommonTipsDialog.setLeftButtonVisiable(View.GONE)
            mCommonTipsDialog.setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onLeftClick() {
                    mCommonTipsDialog.dismiss()
                }

                override fun onRightClick() {
                    mCommonTipsDialog.dismiss()
                }
            })
        }

        mBtnFetchaic.setOnClickListener {
            // No dividend amount stored by renderHeader means nothing to claim, so the tap is
            // ignored.
            if (mCurrentAicMoney <= 0) {
                return@setOnClickListener
            }
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            mFortunePresent.receiveBearingAic(mCurrentAicID, object : IBaseViewT<String> {
                override fun onfailed(msg: String) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    ToastHelper.toastMultiShortCenter(msg)
                }

                // The loading dialog stays up here; refreshData's own callback dismisses it after
                // reloading the header with the new claim status.
                override fun onsucess(obj: String) {
                    ToastHelper.toastMultiShortCenter(obj)
                    refreshData(false)
                }
            })
        }

        mRefreshLayout.setOnLoadMoreListener {
            // When the last page was short, the spinner is closed at once with a no-more-data
            // toast instead of sending a request.
            if (canLoadMore) {
                loadMoreData()
            } else {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_nomoredata))
                mRefreshLayout.finishLoadMore(true)
            }
        }
        // The adapter is built over listBase itself, so refreshData and loadMoreData change that
        // list in place and then call notifyDataSetChanged.
        mRcyAiclist.layoutManager = LinearLayoutManager(this)
        mAdapter = StockNewAdapter(listBase)
        mRcyAiclist.adapter = mAdapter
        // Drives the floating month bar. Items with itemType 1 are the header rows; the bar shows
        // the header for the current section and slides up as the next header reaches it.
        mRcyAiclist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var linearLayoutManager: LinearLayoutManager = mRcyAiclist.layoutManager as LinearLayoutManager
            var mSuspensionHeight: Int = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Read on every scroll because the bar's height is 0 until it has been laid out.
                mSuspensionHeight = mSuspensionBarMain.height
                var firstVisPos = linearLayoutManager.findFirstVisibleItemPosition()
                // The next line reads firstVisPos + 1, so lists with fewer than two rows are
                // skipped.
                if (listBase.size < 2)
                    return
                var firstVisibleItem = listBase[firstVisPos]
                var nextItem = listBase[firstVisPos+1]
                var nextView = linearLayoutManager.findViewByPosition(firstVisPos + 1)
                // At position 0 the list's own first header is on screen, so the floating copy is
                // hidden.
                if (firstVisPos == 0)
                    mSuspensionBarMain.visibility = View.GONE
                else {
                    mSuspensionBarMain.visibility = View.VISIBLE
                    updateSuspensionBar()
                }
                // Positive dy moves further down the list; the else branch covers upward scrolling
                // and dy of 0.
                if (dy > 0) {
                    if (nextItem.itemType == 1) {
                        // Push effect: with a bar height of 120 and the next header's top at 80, y
                        // becomes -(120 - 80) = -40, so the bar rides 40 px up ahead of the
                        // incoming header; once the header's top is below 120 the bar returns to
                        // 0.
                        if (nextView!!.top <= mSuspensionHeight) mSuspensionBarMain.y = (-(mSuspensionHeight - nextView!!.top)).toFloat() else mSuspensionBarMain.y =
                                0f
                    }

                    // A header scrolled to the top becomes the new current section, and the bar
                    // snaps back to y 0 to show it.
                    if (mCurrentPosition != firstVisPos) {
                        if (firstVisibleItem.itemType == 1) {
                            mCurrentPosition = firstVisPos
                            updateSuspensionBar()
                            mSuspensionBarMain.y = 0f
                        }
                    }
                } else {
                    // Scrolling back up, the current section is the first visible row if it is a
                    // header, otherwise the nearest header above it, found by getRecentPosition.
                    if (nextItem.itemType == 1) {
                        mCurrentPosition = if (firstVisibleItem.itemType == 1) {
                            firstVisPos
                        } else {
                            getRecentPosition(firstVisPos)
                        }
                        updateSuspensionBar()
                        if (nextView!!.top <= mSuspensionHeight) mSuspensionBarMain.y = (-(mSuspensionHeight - nextView!!.top)).toFloat() else mSuspensionBarMain.y =
                                0f
                    }
                }
            }
        })
        // Each tab marks itself with the filled shape and white text, resets the other two, stores
        // its io type and reloads from page 1.
        findViewById<TextView>(R.id.tv_all).setOnClickListener {
            findViewById<TextView>(R.id.tv_all).setBackgroundResource(R.drawable.intelliedu_provinceitem_shape)
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.common_color_white))
            findViewById<TextView>(R.id.tv_in).setTextColor(resources.getColor(R.color.common_color_C69969))
            findViewById<TextView>(R.id.tv_out).setTextColor(resources.getColor(R.color.common_color_C69969))
            findViewById<TextView>(R.id.tv_in).setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            findViewById<TextView>(R.id.tv_out).setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            mCurrentIoType = -1
            refreshData(false)

        }

        findViewById<TextView>(R.id.tv_in).setOnClickListener {
            findViewById<TextView>(R.id.tv_in).setBackgroundResource(R.drawable.intelliedu_provinceitem_shape)
            findViewById<TextView>(R.id.tv_all).setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            findViewById<TextView>(R.id.tv_out).setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            findViewById<TextView>(R.id.tv_in).setTextColor(resources.getColor(R.color.common_color_white))
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.common_color_C69969))
            findViewById<TextView>(R.id.tv_out).setTextColor(resources.getColor(R.color.common_color_C69969))
            mCurrentIoType = 0
            refreshData(false)

        }

        findViewById<TextView>(R.id.tv_out).setOnClickListener {
            findViewById<TextView>(R.id.tv_out).setBackgroundResource(R.drawable.intelliedu_provinceitem_shape)
            findViewById<TextView>(R.id.tv_all).setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            findViewById<TextView>(R.id.tv_in).setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            findViewById<TextView>(R.id.tv_out).setTextColor(resources.getColor(R.color.common_color_white))
            findViewById<TextView>(R.id.tv_all).setTextColor(resources.getColor(R.color.common_color_C69969))
            findViewById<TextView>(R.id.tv_in).setTextColor(resources.getColor(R.color.common_color_C69969))
            mCurrentIoType = 1
            refreshData(false)
        }

    }

    //向前查找最近的月份标题位置
    private fun getRecentPosition(firstVisPos: Int): Int {
        // Walks from firstVisPos down to 0, both ends included, and returns the first header index
        // met, e.g. headers at 0 and 5 with firstVisPos 8 give 5.
        for(i in (0..firstVisPos).reversed()) {
            if(listBase[i].itemType == 1)
                return i
        }
        // With no header found, index 0 is used.
        return 0
    }

    /**
     * Reloads page 1 on every return to the screen, so the list and dividend status reflect any
     * change made elsewhere.
     */
    override fun onResume() {
        super.onResume()
        refreshData(false)
    }

    //加载更多数据(股分记录)
    fun loadMoreData() {
        // Requests page mCurrentPageIndex with 10 rows and the same filters as refreshData, then
        // appends to listBase without clearing it.
        mFortunePresent.getMyStock(
                startTime,
                endTime,
                mCurrentIoType,
                mCurrentPageIndex,
                10,
                object : IBaseView {
                    override fun clearRequest() {

                    }

                    override fun onsucess(obj: Any) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        obj as MyStockListBean
                        if (chooseTime) {
                            // In range mode the single range header is added only if the list is
                            // still empty; it takes its in and out counts from the first record of
                            // this page.
                            if (listBase.size == 0) {
                                if (obj.records.isNotEmpty()) {
                                    listBase.add(StockQueryMyStockAndroidEntity(if (flowMonth) startTimeShow else "$startTimeShow-$endTimeShow", obj.records[0].stockInCount, obj.records[0].stockOutCount, 0, 0, if (flowMonth) startTimeShow else "$startTimeShow-$endTimeShow"))
                                } else {
                                    listBase.add(StockQueryMyStockAndroidEntity(if (flowMonth) startTimeShow else "$startTimeShow-$endTimeShow", 0, 0, 0, 0, if (flowMonth) startTimeShow else "$startTimeShow-$endTimeShow"))
                                }
                            }
                            listBase.addAll(obj.records!!)
                        } else {
                            // Month mode continues from temCurrentMoth left by earlier pages, so
                            // headers are added only where the month changes.
                            dealDataByMonth(obj)
                        }
                        // A full page of 10 means more may follow, e.g. 10 records move the index
                        // from 2 to 3, while 7 records stop further loading.
                        canLoadMore = obj.records!!.size >= 10
                        if (canLoadMore) {
                            mCurrentPageIndex++
                        }
                        mAdapter.notifyDataSetChanged()
                        mRefreshLayout.finishLoadMore()
                        // The empty view is set only when nothing at all has been loaded.
                        if (listBase.size <= 0) {
                            mAdapter.setEmptyView(emptyView2)
                        }
                    }

                    override fun onfailed(msg: String) {
                        mRefreshLayout.finishLoadMore()
                        ToastHelper.toastMultiShort(msg)
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    }
                })

    }

    override fun initData() {
        mFortunePresent = FortunePresent(this)
    }

    //从第一页重新加载界面数据
    fun refreshData(isPull: Boolean) {

        // Clearing the month key makes dealDataByMonth start a new header for the first record of
        // page 1.
        temCurrentMoth = ""
        temCurrentMothShow = ""
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        mCurrentPageIndex = 1
        mFortunePresent.getMyStock(startTime, endTime, mCurrentIoType, mCurrentPageIndex, 10, object : IBaseView {
            override fun clearRequest() {

            }

            override fun onsucess(obj: Any) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                obj as MyStockListBean
                // The header totals and dividend state are redrawn from each page-1 response
                // before the list is rebuilt.
                renderHeader(obj.attachment)
                // Removing every element of listBase empties it in place, keeping the adapter's
                // reference valid.
                listBase.removeAll(listBase)
                // Resets the bar to row 0, which after the rebuild is the first header when there
                // are records.
                mCurrentPosition = 0
                if (obj.records.isNullOrEmpty()) {

                    // With no records in range mode, the list is empty and the floating bar is
                    // shown by itself to label the chosen range.
                    if (chooseTime) {
                        mSuspensionBarMain.visibility = View.VISIBLE
                        if (flowMonth) {
                            mSuspensionBar.text = startTimeShow
                        } else {
                            mSuspensionBar.text = "$startTimeShow-$endTimeShow"
                        }

                    }
                } else {
                    if (chooseTime) {
                        if (obj.records?.size!! > 0) {
                            listBase.add(StockQueryMyStockAndroidEntity(if (flowMonth) startTimeShow else "$startTimeShow-$endTimeShow", obj.records[0].stockInCount, obj.records[0].stockOutCount, 0, 0, if (flowMonth) startTimeShow else "$startTimeShow-$endTimeShow"))
                        } else {
                            listBase.add(StockQueryMyStockAndroidEntity(if (flowMonth) startTimeShow else "$startTimeShow-$endTimeShow", 0, 0, 0, 0, if (flowMonth) startTimeShow else "$startTimeShow-$endTimeShow"))
                        }
                        listBase.addAll(obj.records!!)
                    } else {
                        dealDataByMonth(obj)
                    }
                }
                // A missing records list counts as 0, which stops load-more.
                canLoadMore = (obj.records?.size ?: 0) >= 10
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                mAdapter.notifyDataSetChanged()
                mRefreshLayout.finishRefresh()
                if (listBase.size <= 0) {
                    mAdapter.setEmptyView(emptyView2)
                }

            }

            override fun onfailed(msg: String) {
                mRefreshLayout.finishRefresh()
                ToastHelper.toastMultiShort(msg)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }
        })
    }

    /**
     * Builds listBase for month mode: for each record it derives a "year_MM" key from stockTime
     * and, whenever the key differs from temCurrentMoth, first inserts the attachment's summary
     * entity for that month as a header, then adds the record.
     */
    private fun dealDataByMonth(records: MyStockListBean) {
        if (records.records == null)
            return
        val currentDate = Calendar.getInstance()
        val currentDateYear = currentDate.get(Calendar.YEAR)
        val currentDateMonth = currentDate.get(Calendar.MONTH) + 1
        // Key of the current month, zero-padded, e.g. month 3 gives year_03, matching the form
        // built for each record.
        var temStr = currentDateYear.toString() + "_" + if (currentDateMonth < 10) "0$currentDateMonth" else currentDateMonth.toString()
        records.records!!.forEach {
            val temDatCalendar = Calendar.getInstance()
            // stockTime must parse with this pattern; a parse failure throws out of the success
            // callback.
            temDatCalendar.time = SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(it.stockTime)
            val temDatCalendarYear = temDatCalendar.get(Calendar.YEAR)
            val temDatCalendarMonth = temDatCalendar.get(Calendar.MONTH) + 1
            val temDatStr = temDatCalendarYear.toString() + "_" + if (temDatCalendarMonth < 10) "0$temDatCalendarMonth" else temDatCalendarMonth.toString()
            if (temDatStr != temCurrentMoth) {
                temCurrentMoth = temDatStr
                // Label rule: the current month shows 本月, another month of this year shows only
                // its number with 月, and other years show 年 and 月, e.g. month 3 of the current
                // year reads 3月.
                temCurrentMothShow = if (temStr == temDatStr) "本月" else if (currentDateYear == temDatCalendarYear) "${temDatCalendarMonth}月" else "${temDatCalendarYear}年${temDatCalendarMonth}月"
                // The header is the attachment entity whose months field equals the key; one must
                // exist for each month present, since the row is added with a non-null assertion.
                val aicQueryMyAicAndroidEntity = getAicQueryMyAicAndroidEntity(records, temDatStr, null)
                aicQueryMyAicAndroidEntity?.showStr = temCurrentMothShow
                aicQueryMyAicAndroidEntity?.year = temDatCalendarYear
                aicQueryMyAicAndroidEntity?.month = temDatCalendarMonth
                listBase.add(aicQueryMyAicAndroidEntity!!)
            }
            listBase.add(it)
        }
    }

    /**
     * Scans every entity in the attachment and keeps the last whose months equals temStrFirst;
     * with no match it returns the passed value, which is null in the only call shown.
     */
    private fun getAicQueryMyAicAndroidEntity(records: MyStockListBean, temStrFirst: String, aicQueryMyAicAndroidEntity: StockQueryMyStockAndroidEntity?): StockQueryMyStockAndroidEntity? {
        var matched = aicQueryMyAicAndroidEntity
        records.attachment.stockQueryMyStockAndroidEntities.forEach { aicQueryMyAicAndroidEntityIn ->
            if (temStrFirst == aicQueryMyAicAndroidEntityIn.months) {
                matched = aicQueryMyAicAndroidEntityIn
            }
        }
        return matched
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_stocklist_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return getString(R.string.intelliedu_str_mytock)
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    /**
     * Opens the exchange screen for a view with id tv_exchange; other ids are ignored.
     */
    fun onMyClick(view: View) {
        when (view.id) {
            R.id.tv_exchange -> {
                val intent = Intent(this, ExchangeStockActivity::class.java)
                this.startActivity(intent)
            }

        }

    }

    /**
     * Fills the summary header and sets the dividend state that the fetch button depends on.
     */
    private fun renderHeader(attachment: AttachmentXX) {
        findViewById<TextView>(R.id.tv_aiccount).text = attachment.stockQueryMyStockExtraMsgEntity.totalStock.toString()
        findViewById<TextView>(R.id.tv_income).text = "收入" + attachment.stockQueryMyStockExtraMsgEntity.totalInStock
        findViewById<TextView>(R.id.tv_output).text = "支出" + attachment.stockQueryMyStockExtraMsgEntity.totalOutStock
        // A positive amount is shown with the AIC suffix and stored with its id; a receiveStatus
        // of 0 leaves the fetch button enabled and the waiting button visible, any other status
        // disables and hides them.
        if (attachment.stockQueryAicBearingReceiveEntity.aicMoney > 0) {
            findViewById<TextView>(R.id.tv_stockdividend).text = "${attachment.stockQueryAicBearingReceiveEntity.aicMoney}AIC"
            mCurrentAicMoney = attachment.stockQueryAicBearingReceiveEntity.aicMoney
            mCurrentAicID = attachment.stockQueryAicBearingReceiveEntity.aicId
            if (attachment.stockQueryAicBearingReceiveEntity.receiveStatus != 0) {
                findViewById<Button>(R.id.btn_waitfetch).visibility = View.GONE
                findViewById<Button>(R.id.btn_fetchaic).isEnabled = false
            } else {
                findViewById<Button>(R.id.btn_waitfetch).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_fetchaic).isEnabled = true
            }
        } else {
            // No dividend: the stored amount and id are cleared, so the fetch button's guard
            // rejects taps as well as the button being disabled.
            findViewById<TextView>(R.id.tv_stockdividend).text = "0AIC"
            mCurrentAicMoney = 0
            mCurrentAicID = ""
            findViewById<Button>(R.id.btn_fetchaic).isEnabled = false
            findViewById<Button>(R.id.btn_waitfetch).visibility = View.GONE
        }
    }

    /**
     * Reads the row at mCurrentPosition as a StockQueryMyStockAndroidEntity, which holds only
     * while that index points at a header row, and shows its label and in and out totals.
     */
    fun updateSuspensionBar() {
        var mAicQueryMyAicAndroidEntity = listBase[mCurrentPosition] as StockQueryMyStockAndroidEntity
        mSuspensionBar.text = mAicQueryMyAicAndroidEntity.showStr
        findViewById<TextView>(R.id.tv_income_month).text = "收入" + mAicQueryMyAicAndroidEntity.totalInStock
       findViewById<TextView>(R.id.tv_output_month).text = "支出" + mAicQueryMyAicAndroidEntity.totalOutStock
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatches on the result code rather than the request code, so the picker must finish
        // with code 100.
        when (resultCode) {
            100 -> {
                chooseTime = true
                // The intent is asserted non-null, so the result must carry data; followMonth
                // defaults to true when absent.
                val followMonth = data!!.getBooleanExtra("followMonth", true)
                val startTime = data!!.getBooleanExtra("startTime", true)
                val startTimeReal = data!!.getStringExtra("startTimeReal")
                val endTimeReal = data!!.getStringExtra("endTimeReal")
                Log.d("dateTimePicker", "是否是按月选择：" + followMonth + "  开始时间:" + startTimeReal + "  结束时间:" + endTimeReal)
                flowMonth = followMonth
                // Month mode expects startTimeReal as year-month; range mode expects
                // year-month-day in both strings.
                if (followMonth) {
                    val splitYearMonth = startTimeReal.split("-")
                    val year = splitYearMonth[0]
                    val month = splitYearMonth[1]
                    val instance = Calendar.getInstance()
                    instance[Calendar.DAY_OF_MONTH] = 1
                    instance[Calendar.YEAR] = year.toInt()
                    // 0-based month index of the month after the chosen one
                    instance[Calendar.MONTH] = month.toInt()
                    instance.getActualMaximum(Calendar.DATE)
                    Log.d("actualMaximun", "${instance.get(Calendar.YEAR)} ${instance.get(Calendar.MONTH)}")
                    // Month digits below 10 are zero-padded, e.g. year and "3" give start
                    // year-03-01 00:00:00 and label year-03.
                    this.startTime = "$year-${if (month.toInt() < 10) "0$month" else month}-01 00:00:00"
                    this.startTimeShow = "$year-${if (month.toInt() < 10) "0$month" else month}"
                    Log.d("CalendarMonth", "NowYear:${Calendar.getInstance()[Calendar.YEAR]}  NowMonth:${Calendar.getInstance()[Calendar.MONTH]} ChooseYear:${instance.get(Calendar.YEAR)} ChooseMonth:${instance.get(Calendar.MONTH)}")
                    // When the chosen month is the current one the label becomes 本月, matching the
                    // month-mode headers.
                    if (Calendar.getInstance()[Calendar.YEAR].toString() == year && (Calendar.getInstance()[Calendar.MONTH] + 1).toString() == month) {
                        this.startTimeShow = "本月"
                    }
                    // The calendar holds the month after the chosen one, so the end time is the
                    // first instant of the next month; for "12" the MONTH index 12 rolls into
                    // January of the following year, giving endTime next year-01-01 00:00:00.
                    val endMonth = instance.get(Calendar.MONTH) + 1
                    this.endTime = "${instance.get(Calendar.YEAR)}-${if (endMonth < 10) "0$endMonth" else endMonth.toString()}-01 00:00:00"
                } else {
                    val splitYearMonthStart = startTimeReal.split("-")
                    val yearStart = splitYearMonthStart[0]
                    val monthStart = splitYearMonthStart[1]
                    val dayStart = splitYearMonthStart[2]
                    // A day range runs from the start day at 00:00:00 to the end day at 23:59:59,
                    // so both days are fully included.
                    this.startTime = "$yearStart-${if (monthStart.toInt() < 10) "0$monthStart" else monthStart}-${if (dayStart.toInt() < 10) "0$dayStart" else dayStart} 00:00:00"
                    this.startTimeShow = "$yearStart-${if (monthStart.toInt() < 10) "0$monthStart" else monthStart}-${if (dayStart.toInt() < 10) "0$dayStart" else dayStart}"
                    val splitYearMonthEnd = endTimeReal.split("-")
                    val yearEnd = splitYearMonthEnd[0]
                    val monthEnd = splitYearMonthEnd[1]
                    val dayEnd = splitYearMonthEnd[2]
                    this.endTime = "$yearEnd-${if (monthEnd.toInt() < 10) "0$monthEnd" else monthEnd}-${if (dayEnd.toInt() < 10) "0$dayEnd" else dayEnd} 23:59:59"
                    this.endTimeShow = "$yearEnd-${if (monthEnd.toInt() < 10) "0$monthEnd" else monthEnd}-${if (dayEnd.toInt() < 10) "0$dayEnd" else dayEnd}"
                }
                // Reloads page 1 with the new range, and chooseTime now groups all rows under one
                // range header.
                refreshData(false)
            }
        }
    }

}
