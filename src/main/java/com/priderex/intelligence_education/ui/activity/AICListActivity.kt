/*
 * Shows a paged list of credit (学分) income and spending records, with totals, a floating month bar
 * and filters. Results from the presenter's getMyAic come back through an IBaseView callback.
 * refreshData clears listBase and loads page 1, while loadMoreData appends the page held in
 * mCurrentPageIndex. Both insert header items of type 1, either one per month through
 * dealDataByMonth or a single one for a picked date range. A RecyclerView scroll listener keeps
 * the floating bar matched to the nearest header above the top row and pushes it up as the next
 * header arrives. The filter tabs set mCurrentIoType and the date picker's result sets startTime,
 * endTime and chooseTime; either change reloads from page 1.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.FortuneContract
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.present.FortunePresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.AicListNewAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.AicQueryMyAicAndroidEntity
import com.zalbenex.beans.kotlin.MyAicListBean
import com.zalbenex.beans.kotlin.MyAicListOutBean
import com.zalbenex.beans.kotlin.RecordMyAic
import com.solvoto.user.utils.SpaceItemVirticalDecoration

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Uses the inherited listBase, baseRcy, baseAdapter, basePresent, mRefreshLayout,
 * mCurrentPageIndex and canLoadMore for the list, the requests and the paging state.
 */
class AICListActivity :
    ListBaseActivity<MultiItemEntity, AicListNewAdapter, FortuneContract.IFortunePresent>() {

    companion object {
        const val TAG = "AICListActivity"
    }

    /**
     * Text of the floating bar; updateSuspensionBar writes the label of the current group into it.
     */
    private var mSuspensionBar: TextView?=null
    /**
     * Tappable date area; it opens TimePickerActivity, and that screen's result is handled in
     * onActivityResult.
     */
    private var mLlDate: LinearLayout?=null
    /**
     * Container of the floating bar. The scroll listener changes its visibility and y offset, and
     * its height sets how far an arriving header pushes it up.
     */
    private var mSuspensionBarMain: ConstraintLayout?=null

    /**
     * Must index a header item in listBase, because updateSuspensionBar casts the item at this
     * index to AicQueryMyAicAndroidEntity.
     */
    private var mCurrentPosition: Int = 0 //悬停栏的第一个位置
    /**
     * Start bound sent to getMyAic as "yyyy-MM-dd HH:mm:ss". It stays empty until a date is
     * picked, so the first loads send no start bound.
     */
    private var startTime = ""
    /**
     * Label form of the start bound, also used as the range header text. It is set to 本月 when the
     * picked month is the current one.
     */
    private var startTimeShow = ""
    /**
     * End bound: the first instant of the month after a picked month, or 23:59:59 of the picked
     * end day.
     */
    private var endTime = ""
    private var endTimeShow = ""
    private var mCurrentIoType = -1 //-1代表收入和支出 0 代表收入 1代表支出
    private var temCurrentMoth = "" // 临时储存当前的月份数据 实现分组
    private var temCurrentMothShow = "本月" // 临时储存当前的月份数据 实现分组
    /**
     * Set to true by the first date pick and never cleared here. From then on, results get one
     * range header instead of month groups.
     */
    private var chooseTime: Boolean = false
    /**
     * True when the picker returned a single month rather than a day range. It picks whether
     * labels show startTimeShow alone or "start-end".
     */
    private var flowMonth = false


    override fun initView() {
        super.initView()
        mSuspensionBar = findViewById(R.id.tv_month)
        mLlDate = findViewById(R.id.ll_date)
        mSuspensionBarMain = findViewById(R.id.ctl_top)
        mLlDate!!.setOnClickListener {
            startActivityForResult(
                Intent(
                    this@AICListActivity,
                    TimePickerActivity::class.java
                ), 100
            )
        }

        // The layout manager has to be set before the scroll listener below is created, because
        // the listener casts it once at creation.
        baseRcy!!.layoutManager = LinearLayoutManager(this)
        baseRcy!!.addItemDecoration(
            SpaceItemVirticalDecoration(
                UIUtils.dip2px(
                    this,
                    14.0
                )
            )
        )
        // The adapter wraps listBase itself, so every load edits listBase and then calls
        // notifyDataSetChanged.
        baseAdapter = AicListNewAdapter(listBase)
        baseRcy!!.adapter = baseAdapter




        baseRcy!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var mSuspensionHeight: Int = 0
            // Captured once when the listener is created, which depends on the LinearLayoutManager
            // set above.
            var linearLayoutManager: LinearLayoutManager = baseRcy!!.layoutManager as LinearLayoutManager
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Read on every scroll because the bar's height is zero until the bar has been
                // laid out.
                mSuspensionHeight = mSuspensionBarMain!!.height
                val firstVisPos =
                    linearLayoutManager.findFirstVisibleItemPosition()
                // Two items are needed because the code below reads both the first visible row and
                // the one after it.
                if (listBase.size < 2) {
                    return
                }
                val firstVisibleItem =  listBase[firstVisPos]

                val nextItem =
                    listBase[firstVisPos + 1]
                val nextView =
                    linearLayoutManager.findViewByPosition(firstVisPos + 1)

                // At position 0 the list's own first header is on screen, so the floating copy is
                // hidden.
                if (firstVisPos == 0) {
                    mSuspensionBarMain!!.visibility = View.GONE
                } else {
                    mSuspensionBarMain!!.visibility = View.VISIBLE
                    updateSuspensionBar()
                }
                if (dy > 0) {
                    //向上滑动
                    if (nextItem.getItemType() == 1) {
                        // If the next row is a header whose top is inside the bar's height, the
                        // bar is shifted up by the overlap. Example: bar height 120 px and next
                        // header top at 80 px give y = -(120 - 80) = -40, so the header appears to
                        // push the bar out.
                        if (nextView!!.top <= mSuspensionHeight) {
                            mSuspensionBarMain!!.y =
                                -(mSuspensionHeight - nextView.top).toFloat()
                        } else {
                            mSuspensionBarMain!!.y = 0f
                        }
                    }
                    // Once a header becomes the first visible row, it is adopted as the bar's
                    // group and the bar is reset to y 0.
                    if (mCurrentPosition != firstVisPos && firstVisibleItem.getItemType() == 1) {
                        mCurrentPosition = firstVisPos
                        updateSuspensionBar()
                        mSuspensionBarMain!!.y = 0f
                    }
                } else {
                    // Scrolling down with a header just below: the bar must show the group above
                    // it. That is the first row when it is a header; otherwise getRecentPosition
                    // walks back to the nearest header.
                    if (nextItem.getItemType() == 1) {
                        mCurrentPosition =
                            if (firstVisibleItem.getItemType() == 1) firstVisPos else getRecentPosition(
                                firstVisPos
                            )
                        updateSuspensionBar()
                        if (nextView!!.top <= mSuspensionHeight) {
                            mSuspensionBarMain!!.y =
                                -(mSuspensionHeight - nextView.top).toFloat()
                        } else {
                            mSuspensionBarMain!!.y = 0f
                        }
                    }
                }
            }
        })


        // The three tabs map to mCurrentIoType values -1, 0 and 1.
        findViewById<TextView>(R.id.tv_all).setOnClickListener {
            ioTypeDeal(-1)
        }
        findViewById<TextView>(R.id.tv_in).setOnClickListener {
            ioTypeDeal(0)
        }

        findViewById<TextView>(R.id.tv_out).setOnClickListener {
            ioTypeDeal(1)
        }
        // The first load uses the empty date bounds and the all type, showing the loading dialog.
        refreshData(false)

    }

    override fun initData() {
        super.initData()
        // This presenter serves the getMyAic requests made by both refreshData and loadMoreData.
        this.basePresent = FortunePresent(this)
    }


    /**
     * Gives the chosen tab the intelliedu_provinceitem_shape background and white text, and the
     * other two the _enable shape and C69969 text. It then reloads from page 1, because results
     * for the old type no longer apply.
     */
    private fun ioTypeDeal(ioType: Int) {
        mCurrentIoType = ioType
        findViewById<TextView>(R.id.tv_all).setBackgroundResource(
            if (ioType == -1) R.drawable.intelliedu_provinceitem_shape else R.drawable.intelliedu_provinceitem_shape_enable
        )
        findViewById<TextView>(R.id.tv_in).setBackgroundResource(
            if (ioType == 0) R.drawable.intelliedu_provinceitem_shape else R.drawable.intelliedu_provinceitem_shape_enable
        )
        findViewById<TextView>(R.id.tv_out).setBackgroundResource(
            if (ioType == 1) R.drawable.intelliedu_provinceitem_shape else R.drawable.intelliedu_provinceitem_shape_enable
        )

        findViewById<TextView>(R.id.tv_all).setTextColor(
            if (ioType == -1) resources.getColor(R.color.common_color_white) else resources.getColor(
                R.color.common_color_C69969
            )
        )
        findViewById<TextView>(R.id.tv_in).setTextColor(
            if (ioType == 0) resources.getColor(R.color.common_color_white) else resources.getColor(
                R.color.common_color_C69969
            )
        )
        findViewById<TextView>(R.id.tv_out).setTextColor(
            if (ioType == 1) resources.getColor(R.color.common_color_white) else resources.getColor(
                R.color.common_color_C69969
            )
        )
        refreshData(false)
    }


    /**
     * Fills the top summary from the response totals rather than from listBase. It is called on
     * each refresh but not on load more.
     */
    private fun renderHeader(attachment: MyAicListOutBean) {
        val tvAiccount = findViewById<TextView>(R.id.tv_aiccount)
        tvAiccount.text = attachment.totalAic.toString()


        val tvIncome = findViewById<TextView>(R.id.tv_income)
        tvIncome.text = "收入" + attachment.totalInCount.toString()


        val tvOutput = findViewById<TextView>(R.id.tv_output)
        tvOutput.text = "支出" + attachment.totalOutCount.toString()

    }

    override fun refreshData(isPull: Boolean) {
        // Clearing the month keys makes dealDataByMonth open a new header for the first record
        // instead of merging it into a group from the previous result.
        temCurrentMoth = ""
        temCurrentMothShow = ""
        // A pull to refresh already shows the refresh layout's indicator, so the dialog is shown
        // only for other reloads.
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        // Asks for page 1 with 10 records per page; the same 10 decides canLoadMore below.
        basePresent!!.getMyAic(
            startTime,
            endTime,
            mCurrentIoType,
            1,
            10,
            object : IBaseView {
                override fun clearRequest() {

                }

                override fun onsucess(obj: Any) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    mRefreshLayout!!.finishRefresh()

                    try {
                        // Page 1 is now loaded; the index moves to 2 below if more pages may
                        // exist.
                        mCurrentPageIndex = 1
                        // Smart cast: a response of any other type throws here, is caught below
                        // and shows a toast.
                        obj as MyAicListOutBean
                        renderHeader(obj)
                        // Empties listBase before adding the new page, so a refresh replaces the
                        // list rather than appending to it.
                        listBase.removeAll(listBase)
                        mCurrentPosition = 0
                        if (null != obj.list.records && !obj.list.records.isEmpty()) {
                            // With a picked range, one header is put above all records. It carries
                            // the range label and the first record's aicInCount and aicOutCount.
                            if (chooseTime) {
                                //插入一条数据
                                if (obj.list.records.isEmpty()) {
                                    listBase.add(
                                        AicQueryMyAicAndroidEntity(
                                            if (flowMonth) startTimeShow else (startTimeShow + "-" + endTimeShow),
                                            0,
                                            0,
                                            0,
                                            0,
                                            if (flowMonth) startTimeShow else (startTimeShow + "-" + endTimeShow)
                                        )
                                    )
                                } else {
                                    listBase.add(
                                        AicQueryMyAicAndroidEntity(
                                            if (flowMonth) startTimeShow else (startTimeShow + "-" + endTimeShow),
                                            obj.list.records[0].aicInCount,
                                            obj.list.records[0].aicOutCount,
                                            0,
                                            0,
                                            if (flowMonth) startTimeShow else (startTimeShow + "-" + endTimeShow)
                                        )
                                    )
                                }
                                listBase.addAll(obj.list.records)
                            } else {
                                //需要按照月份 来分组
                                dealDataByMonth(obj.list)
                            }

                        } else {
                            // With a picked range and no records, no header item exists, so the
                            // floating bar is shown directly with the range label.
                            if (chooseTime) {
                                mSuspensionBarMain!!.visibility = View.VISIBLE
                                if (flowMonth) {
                                    mSuspensionBar!!.text = startTimeShow
                                } else {
                                    mSuspensionBar!!.text =
                                        startTimeShow + "-" + endTimeShow
                                }
                            }
                        }
                        // A page of fewer than 10 records is treated as the last. Example: 10
                        // records set canLoadMore and the next load asks for page 2; 7 records
                        // stop loading.
                        canLoadMore = (obj.list.records.size >= 10)
                        if (canLoadMore) {
                            mCurrentPageIndex += 1
                        }

                        baseAdapter!!.notifyDataSetChanged()


                        // The empty view is set only when nothing, not even a header, was added.
                        if (listBase.size <= 0) {
                            baseAdapter!!.setEmptyView(emptyView4)
                        }

                    } catch (e: Exception) {
                        ToastHelper.toastMultiShortCenter("获取数据异常")
                        if (listBase.size <= 0) {
                            baseAdapter!!.setEmptyView(emptyView4)
                        }
                    }
                }

                // On failure listBase keeps its previous items; only the refresh indicator, the
                // message and the dialog are handled.
                override fun onfailed(msg: String) {
                    mRefreshLayout!!.finishRefresh()
                    ToastHelper.toastMultiShort(msg)
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                }

            })
    }


    /**
     * Appends records to listBase in their given order, opening a new header whenever a record's
     * month key differs from temCurrentMoth. temCurrentMoth and the last header in listBase carry
     * over between calls. So a loadMoreData page that continues the same month adds to that
     * month's header instead of starting a new one.
     */
    @Throws(ParseException::class)
    private fun dealDataByMonth(records: MyAicListBean) {
        if(null==records.records){
            return
        }
        // 当前时间
        val currentDate = Calendar.getInstance()
        val currentDateYear = currentDate[Calendar.YEAR]
        val currentDateMonth = currentDate[Calendar.MONTH] + 1
        val currentMonthStr = if (currentDateMonth < 10) "0$currentDateMonth" else "$currentDateMonth"
        // Builds the current month's key in the same zero-padded "year_MM" form as each record's
        // key, so plain string equality can pick out 本月. Example: Calendar month 2 becomes "_03".
        val temStr = "${currentDateYear}_${currentMonthStr}"
        // Starts from the last header already in listBase so a continued month keeps adding to its
        // totals; it is null when listBase holds no header.
        var aicQueryMyAicAndroidEntity: AicQueryMyAicAndroidEntity? =
            listBase.filterIsInstance<AicQueryMyAicAndroidEntity>().lastOrNull()
        for (index in records.records!!) {
            val temDatCalendar = Calendar.getInstance()
            // A malformed aicTime makes parse throw ParseException; both callers catch it and show
            // a toast.
            temDatCalendar.time = SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(index.aicTime)
            val temDatCalendarYear = temDatCalendar[Calendar.YEAR]
            val temDatCalendarMonth = temDatCalendar[Calendar.MONTH] + 1
            val temDatMonthStr =
                if (temDatCalendarMonth < 10) "0$temDatCalendarMonth" else "$temDatCalendarMonth"
            val temDatStr = "${temDatCalendarYear}_${temDatMonthStr}"
            // A new header opens on every change of key, so a month that reappears after a
            // different month gets a second header.
            if (temDatStr != temCurrentMoth) {
                // 存储当前数据
                temCurrentMoth = temDatStr
                // Label rule: the current month shows 本月, another month of the current year shows
                // "M月", and any other year shows "Y年M月".
                temCurrentMothShow = if (temStr == temDatStr) {
                    "本月"
                } else {
                    if (currentDateYear == temDatCalendarYear) {
                        "${temDatCalendarMonth}月"

                    } else {
                        "${temDatCalendarYear}年${temDatCalendarMonth}月"
                    }
                }

                // The year and month are stored as numbers and the in and out totals start at 0.
                // The records that follow are summed into them.
                aicQueryMyAicAndroidEntity = AicQueryMyAicAndroidEntity(
                    "",
                    0, 0,
                    temDatCalendarYear,
                    temDatCalendarMonth,
                    temCurrentMothShow
                )
                listBase.add(aicQueryMyAicAndroidEntity)
            }
            // A positive aicCount adds to totalInAic, while zero or a negative amount adds to
            // totalOutAic. totalOutAic therefore holds the sum of the negative amounts.
            if (aicQueryMyAicAndroidEntity != null) {
                if (index.aicCount!! > 0) {
                    aicQueryMyAicAndroidEntity.totalInAic =
                        aicQueryMyAicAndroidEntity.totalInAic + index.aicCount!!

                } else {
                    aicQueryMyAicAndroidEntity.totalOutAic =
                        aicQueryMyAicAndroidEntity.totalOutAic + index.aicCount!!

                }
            }

            // Each record is added right after its month's header, so the headers and records stay
            // interleaved in time order.
            listBase.add(index)

        }
    }

    private fun getAicQueryMyAicAndroidEntity(
        records: MyAicListBean,
        temStrFirst: String,
        aicQueryMyAicAndroidEntity: AicQueryMyAicAndroidEntity?
    ): AicQueryMyAicAndroidEntity? {
        var tem = aicQueryMyAicAndroidEntity
        for (indexX in records.attachment!!.aicQueryMyAicAndroidEntities) {
            if (temStrFirst == indexX.months) {
                tem = indexX
            }
        }
        return tem
    }

    override fun onResume() {
        super.onResume()

    }

    override fun needCommonLoading(): Boolean {
        return true
    }


    // 从当前位置向上查找最近的分组头
    private fun getRecentPosition(firstVisPos: Int): Int {
        // Walks back from firstVisPos toward 0. If no header is found it falls back to 0, which is
        // a header whenever listBase starts with one.
        for (i in firstVisPos downTo 0) {
            if (listBase[i].getItemType() == 1) return i
        }
        return 0
    }

    /**
     * Requests the page in mCurrentPageIndex with the same bounds and type as the last refresh,
     * and appends to listBase without clearing it.
     */
    override fun loadMoreData() {

        basePresent!!.getMyAic(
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
                    try {
                        obj as MyAicListOutBean
                        if (null != obj.list.records && !obj.list.records.isEmpty()) {
                            if (chooseTime) {
                                // In range mode the range header is added only while the list is
                                // empty, so later pages append records under the one existing
                                // header.
                                if (listBase.size == 0) {
                                    if (obj.list.records.isEmpty()) {
                                        listBase.add(
                                            AicQueryMyAicAndroidEntity(
                                                if (flowMonth) startTimeShow else (startTimeShow + "-" + endTimeShow),
                                                0,
                                                0,
                                                0,
                                                0,
                                                if (flowMonth) startTimeShow else (startTimeShow + "-" + endTimeShow)
                                            )
                                        )
                                    } else {
                                        listBase.add(
                                            AicQueryMyAicAndroidEntity(
                                                if (flowMonth) startTimeShow else (startTimeShow + "-" + endTimeShow),
                                                obj.list.records[0].aicInCount,
                                                obj.list.records[0].aicOutCount,
                                                0,
                                                0,
                                                if (flowMonth) startTimeShow else (startTimeShow + "-" + endTimeShow)
                                            )
                                        )
                                    }

                                }
                                listBase.addAll(obj.list.records)
                            } else {
                                //需要按照月份 来分组
                                dealDataByMonth(obj.list)
                            }

                        }
                        // Same rule as in refreshData: fewer than 10 records ends paging;
                        // otherwise the index advances for the next call.
                        canLoadMore = (obj.list.records.size >= 10)
                        if (canLoadMore) {
                            mCurrentPageIndex += 1
                        }

                        baseAdapter!!.notifyDataSetChanged()
                        // Ends the load more indicator only on a parsed success; the failure path
                        // ends it in onfailed.
                        mRefreshLayout!!.finishLoadMore()
                        if (listBase.size <= 0) {
                            baseAdapter!!.setEmptyView(emptyView4)
                        }

                    } catch (e: Exception) {
                        ToastHelper.toastMultiShortCenter("获取数据异常")
                        if (listBase.size <= 0) {
                            baseAdapter!!.setEmptyView(emptyView4)
                        }
                    }

                }

                override fun onfailed(msg: String) {
                    mRefreshLayout!!.finishLoadMore()
                    ToastHelper.toastMultiShort(msg)
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                }

            })
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_aiclist_new

    }

    override fun getPageId(): String {
        return "4.7"
    }

    override fun getTitleStr(): String {
        return "我的学分"
    }

    /**
     * Opens ExchangeStockActivity for the tv_exchange view; any other view id does nothing.
     */
    fun onMyClick(view: View) {
        when (view.id) {
            R.id.tv_exchange -> {
                startActivity(Intent(this, ExchangeStockActivity::class.java))
            }

        }

    }

    /**
     * Copies the label and the in and out totals of the header at mCurrentPosition into the
     * floating bar and its two month fields.
     */
    fun updateSuspensionBar() {
        val mAicQueryMyAicAndroidEntity =
            listBase[mCurrentPosition] as AicQueryMyAicAndroidEntity
        mSuspensionBar!!.text = mAicQueryMyAicAndroidEntity.showStr
        findViewById<TextView>(R.id.tv_income_month).text =
            "收入" + mAicQueryMyAicAndroidEntity.totalInAic.toString()
        findViewById<TextView>(R.id.tv_output_month).text =
            "支出" + mAicQueryMyAicAndroidEntity.totalOutAic.toString()
    }

    /**
     * 处理日期选择页返回的时间范围
     *
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when the picker returns result code 100; data is then dereferenced without a
        // null check.
        if (resultCode == 100) {
            chooseTime = true
            val mFollowMonth = data!!.getBooleanExtra("followMonth", true)
            data.getBooleanExtra("startTime", true)
            val mStartTimeReal = data.getStringExtra("startTimeReal")
            val mEndTimeReal = data.getStringExtra("endTimeReal")
            Log.d(
                "dateTimePicker", "是否是按月选择：" + mFollowMonth
                        + "  开始时间:" + mStartTimeReal
                        + "  结束时间:" + mEndTimeReal
            )

            flowMonth = mFollowMonth
            if (mFollowMonth) {
                val yearMonth: List<String> = mStartTimeReal!!.split("-")
                val year: String = yearMonth.get(0)
                val month: String = yearMonth.get(1)
                val mCalendar: Calendar = Calendar.getInstance()
                mCalendar.set(Calendar.DAY_OF_MONTH, 1)
                mCalendar.set(Calendar.YEAR, year.toInt())
                // Calendar 的月份从 0 开始，这里定位到所选月份的下一个月
                mCalendar.set(Calendar.MONTH, month.toInt())
                // 最大日期枚举
                mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                Log.d(
                    "actualMaximun",
                    "${mCalendar.get(Calendar.YEAR)} ${mCalendar.get(Calendar.MONTH)}"
                )
                // Example: a picked "Y-3" gives startTime "Y-03-01 00:00:00" and startTimeShow
                // "Y-03".
                startTime = "$year-${if (month.toInt() < 10) "0$month" else month}-01 00:00:00"
                startTimeShow = "$year-${if (month.toInt() < 10) "0$month" else month}"
                if (Calendar.getInstance()[Calendar.YEAR].toString() == year && (Calendar.getInstance()[Calendar.MONTH] + 1).toString() == month) {
                    startTimeShow = "本月"
                }

                // Example: a picked month of 12 sets Calendar.MONTH to 12, which the default
                // lenient Calendar rolls to January of the next year. endMonth is then 1 and
                // endTime becomes "(Y+1)-01-01 00:00:00".
                val endMonth = mCalendar.get(Calendar.MONTH) + 1
                endTime = "${mCalendar.get(Calendar.YEAR)}-${if (endMonth < 10) "0$endMonth" else endMonth}-01 00:00:00"
            } else {
                // Range mode expects "year-month-day" and pads a month or day below 10 to two
                // digits. Example: "Y-3-7" gives startTime "Y-03-07 00:00:00".
                val startYearMonth: List<String> = mStartTimeReal!!.split("-")
                val syear: String = startYearMonth.get(0)
                val smonth: String = startYearMonth.get(1)
                val sday: String = startYearMonth.get(2)
                startTime =
                    "$syear-${if (smonth.toInt() < 10) "0$smonth" else smonth}-${if (sday.toInt() < 10) "0$sday" else sday} 00:00:00"
                startTimeShow =
                    "$syear-${if (smonth.toInt() < 10) "0$smonth" else smonth}-${if (sday.toInt() < 10) "0$sday" else sday}"

                val endYearMonth: List<String> = mEndTimeReal!!.split("-")
                val eyear: String = endYearMonth.get(0)
                val emonth: String = endYearMonth.get(1)
                val eday: String = endYearMonth.get(2)
                // Ending at 23:59:59 keeps the whole last picked day inside the range.
                endTime =
                    "$eyear-${if (emonth.toInt() < 10) "0$emonth" else emonth}-${if (eday.toInt() < 10) "0$eday" else eday} 23:59:59"
                endTimeShow =
                    "$eyear-${if (emonth.toInt() < 10) "0$emonth" else emonth}-${if (eday.toInt() < 10) "0$eday" else eday}"
            }
            // Reloads from page 1 with the new bounds; chooseTime is now true, so the result gets
            // a range header.
            refreshData(false)
        }
    }
}
