/*
 * Shows the user's AIC records as a paged list, with header totals, an all/in/out filter and an
 * optional date range picked in TimePickerActivity. refreshData reloads page 1 and rebuilds the
 * list from getListBase(), and loadMoreData appends the page named by mCurrentPageIndex; both use
 * the presenter's getMyAic with pages of 10. Without a chosen date, dealDataByMonth puts a month
 * summary entity ahead of each month's records. With a chosen date, one range summary heads the
 * list. A scroll listener keeps the floating bar ctl_top showing the summary of the group at the
 * top, and the next group header pushes the bar up as it arrives.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.AicQueryMyAicAndroidEntity
import com.zalbenex.beans.kotlin.AttachmentX
import com.zalbenex.beans.kotlin.MyAicListBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.activity.base.BaseNewActivity
import com.priderex.intelligence_education.ui.activity.base.emptyView2
import com.priderex.intelligence_education.ui.activity.base.getListBase
import com.priderex.intelligence_education.ui.activity.base.listBase
import com.priderex.intelligence_education.contract.FortuneContract
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.present.FortunePresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.AicListNewAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_aiclist_new.*

import java.text.SimpleDateFormat
import java.util.Calendar

class AICListNewActivity : BaseNewActivity() {
    private var mLlDate: LinearLayout? = null
    private var mSuspensionBar: TextView? = null
    private var mSuspensionBarMain: ConstraintLayout? = null
    private var canLoadMore = true
    /**
     * Filter passed to getMyAic: -1 for all, 0 for income, 1 for spending, as set by the tv_all,
     * tv_in and tv_out listeners.
     */
    private var mCurrentIoType = -1
    private var mRcyAiclist: RecyclerView? = null
    /**
     * Index in listBase of the summary entity the floating bar shows; updateSuspensionBar casts
     * the item at this index, so it must point at a summary entity.
     */
    private var mCurrentPosition = 0
    private var mAdapter: AicListNewAdapter? = null
    private var aictype = -1

    private var mFortunePresent: FortuneContract.IFortunePresent? = null
    /**
     * "yyyy_MM" key of the last month group added. refreshData clears it so page 1 always opens a
     * group, and loadMoreData keeps it, so a page that continues the same month adds no second
     * header.
     */
    var temCurrentMoth: String = ""
    var temCurrentMothShow: String = "本月"


    /**
     * Fills the top totals from the response attachment; the !! means a response without an
     * attachment throws here.
     */
    private fun renderHeader(attachmentX: AttachmentX?) {
        tv_aiccount.setText(attachmentX!!.aicQueryMyAicExtraMsgEntity.totalAic.toString())
        tv_income.setText("收入${attachmentX.aicQueryMyAicExtraMsgEntity.totalInAic.toString()}")
        tv_output.setText("支出${attachmentX.aicQueryMyAicExtraMsgEntity.totalOutAic.toString()}")
    }

    /**
     * Next page to request, starting at 1; each successful call moves it on only when a full page
     * came back.
     */
    var mCurrentPageIndex = 1
    /**
     * isPull is true for pull-to-refresh, which skips the loading dialog; all other callers pass
     * false.
     */
    fun refreshData(isPull: Boolean) {
        // Clearing the month key makes the first record of the new page 1 start a group, even if
        // it is in the same month as before.
        temCurrentMoth = ""
        temCurrentMothShow = ""
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        mCurrentPageIndex = 1
        mFortunePresent!!.getMyAic(startTime,
            endTime,
            mCurrentIoType,
            mCurrentPageIndex,
            10, object : IBaseView {
                override fun clearRequest() {

                }

                override fun onsucess(obj: Any) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    (obj as MyAicListBean)
                    renderHeader(obj.attachment)
                    // Removing the list from itself empties it before the new page 1 goes in.
                    getListBase().removeAll(getListBase())
                    // The bar goes back to the first entry, because the old positions no longer
                    // match the rebuilt list.
                    mCurrentPosition = 0
                    // An empty result leaves the list empty; only a chosen date range still shows
                    // the bar, with its range label.
                    if (obj.records == null || obj.records.isEmpty()) {//说明是空数据
                        //只有选择日期才展示
                        if (chooseTime) {
                            mSuspensionBarMain!!.visibility = View.VISIBLE
                            if (flowMonth) {
                                mSuspensionBar!!.text = "$startTimeShow"
                            } else {
                                mSuspensionBar!!.text = "$startTimeShow-$endTimeShow"
                            }
                        }
                    } else {
                        if (chooseTime) {
                            if (!obj.records.isEmpty()) {
                                // A single summary entity labels the whole chosen range, taking
                                // its in and out counts from the first record.
                                getListBase().add(
                                    AicQueryMyAicAndroidEntity(
                                        if (flowMonth) "$startTimeShow" else "$startTimeShow-$endTimeShow",
                                        obj.records[0].aicInCount,
                                        obj.records[0].aicOutCount,
                                        0, 0,
                                        showStr = if (flowMonth) "$startTimeShow" else "$startTimeShow-$endTimeShow"
                                    )
                                )
                            } else {
                                getListBase().add(
                                    AicQueryMyAicAndroidEntity(
                                        if (flowMonth) "$startTimeShow" else "$startTimeShow-$endTimeShow",
                                        0, 0, 0, 0,
                                        showStr = if (flowMonth) "$startTimeShow" else "$startTimeShow-$endTimeShow"
                                    )
                                )
                            }
                            // With a date range the records follow that one summary, with no month
                            // split.
                            getListBase().addAll(obj.records)
                        } else {
                            //如果没有选择日期，那么历史记录显示按照日期对数据进行分割
                            dealDataByMonth(obj)
                        }
                    }
                    //如果一页10条记录用完了那么就请求下一页，否则不让翻页
                    canLoadMore = obj.records.size >= 10
                    if (canLoadMore) {
                        mCurrentPageIndex++
                    }
                    mAdapter!!.notifyDataSetChanged()
                    mRefreshLayout!!.finishRefresh()
                    if (getListBase().size <= 0) {
                        // Once the list is still empty after the update, the adapter shows the
                        // shared empty view.
                        mAdapter!!.setEmptyView(emptyView2)
                    }
                }

                // On failure the list and page index stay as they were; only the refresh spinner
                // and dialog are closed.
                override fun onfailed(msg: String) {
                    mRefreshLayout!!.finishRefresh()
                    ToastHelper.toastMultiShort(msg)
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                }
            })
    }

    /**
     * Groups records by calendar month. A record whose "yyyy_MM" key differs from temCurrentMoth
     * starts a group, labelled 本月 for the current month, "N月" for another month of this year and
     * "Y年N月" for other years. For example, month 3 of last year gives the key suffix _03 and the
     * label with both year and month.
     */
    private fun dealDataByMonth(obj: MyAicListBean) {
        if (obj.records == null) return
        var currentDate = Calendar.getInstance()// get the current date
        var currentDateYear = currentDate.get(Calendar.YEAR)
        var currentDateMonth = currentDate.get(Calendar.MONTH) + 1
        var month = if (currentDateMonth < 10) "0$currentDateMonth" else currentDateMonth.toString()
        // Key of today's month, in the same zero-padded form as the record keys so they can be
        // compared as strings.
        val temStr = "${currentDateYear}_${month}"

        for (index in obj.records) {
            var temDatCalendar = Calendar.getInstance()
            var temSDF = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            // aicTime must parse with this pattern; a string that does not match throws from
            // parse.
            temDatCalendar.setTime(temSDF.parse(index.aicTime))
            var temDatCalendarYear = temDatCalendar.get(Calendar.YEAR)
            var temDatCalendarMonth = temDatCalendar.get(Calendar.MONTH) + 1
            val temDatStr = "${temDatCalendarYear}_${if (temDatCalendarMonth < 10) "0$temDatCalendarMonth" else temDatCalendarMonth}"
            if (temDatStr != temCurrentMoth) {
                temCurrentMoth = "$temDatStr"
                temCurrentMothShow = if (temStr == "$temDatStr") {
                    "本月"
                } else {
                    if (currentDateYear == temDatCalendarYear) {
                        "${temDatCalendarMonth}月"
                    } else {
                        "${temDatCalendarYear}年${temDatCalendarMonth}月"
                    }
                }
                // The summary entity comes from the attachment's aicQueryMyAicAndroidEntities by
                // matching its months field to the key. If none matches, the fallback null is
                // returned and the !! below throws.
                var aicQueryMyAicAndroidEntity: AicQueryMyAicAndroidEntity? = null
                aicQueryMyAicAndroidEntity = getAicQueryMyAicAndroidEntity(
                    obj,
                    temDatStr,
                    aicQueryMyAicAndroidEntity
                )
                // The matched attachment entity itself gets the label, year and month, and is then
                // inserted as the group header.
                aicQueryMyAicAndroidEntity!!.showStr = temCurrentMothShow
                aicQueryMyAicAndroidEntity!!.year = temDatCalendarYear
                aicQueryMyAicAndroidEntity!!.month = temDatCalendarMonth
                getListBase().add(aicQueryMyAicAndroidEntity)
            }
            // Every record goes in after its group's header, so the header always comes before the
            // records it sums up.
            getListBase().add(index)
        }
    }

    /**
     * Scans all attachment entities and returns the last one whose months equals temStr; if none
     * matches, it returns the value passed in.
     */
    private fun getAicQueryMyAicAndroidEntity(
        obj: MyAicListBean,
        temStr: String,
        aicQueryMyAicAndroidEntity: AicQueryMyAicAndroidEntity?
    ): AicQueryMyAicAndroidEntity? {
        var matched = aicQueryMyAicAndroidEntity
        for (indexX in obj.attachment.aicQueryMyAicAndroidEntities) {
            if (temStr == indexX.months) {
                matched = indexX
            }
        }
        return matched
    }

    var mRefreshLayout: SmartRefreshLayout? = null
    override fun initView() {
        mSuspensionBar = findViewById(R.id.tv_month)
        mLlDate = findViewById(R.id.ll_date)
        mSuspensionBarMain = findViewById(R.id.ctl_top)
        // The refresh layout's id comes from a different package's R class than the other views.
        mRefreshLayout = findViewById(cn.com.zalbenex.priderex.R.id.refreshLayout)
        mRcyAiclist = findViewById(R.id.rcy_aiclist)

        // Pull-to-refresh reloads page 1 without the loading dialog.
        mRefreshLayout!!.setOnRefreshListener { refreshData(true) }
        // Opens the date picker with request code 100; onActivityResult applies the chosen range.
        mLlDate!!.setOnClickListener {
            startActivityForResult(
                Intent(this, TimePickerActivity::class.java),
                100
            )
        }
        // When paging has stopped, the load-more gesture only shows a toast, and the load is
        // finished as successful so the footer closes.
        mRefreshLayout!!.setOnLoadMoreListener {
            if (canLoadMore) {
                loadMoreData()
            } else {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_nomoredata))
                mRefreshLayout!!.finishLoadMore(true)
            }
        }

        mRcyAiclist!!.layoutManager = LinearLayoutManager(this)
        // The adapter is built over listBase, which the scroll listener and updateSuspensionBar
        // also index.
        mAdapter = AicListNewAdapter(listBase)
        mRcyAiclist!!.adapter = mAdapter


        // Keeps the floating bar in step with the first visible group. It is hidden while row 0 is
        // on screen; otherwise it shows the summary at mCurrentPosition and slides up as the next
        // header meets it.
        mRcyAiclist!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var mSuspensionHeight = 0
            var linearLayoutManager = mRcyAiclist!!.layoutManager as LinearLayoutManager

            // item type 1 is a month header
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Height is read again on each scroll, so a bar that has not been laid out yet
                // only counts as 0 until then.
                mSuspensionHeight = mSuspensionBarMain!!.height
                var firstVisPos: Int = linearLayoutManager.findFirstVisibleItemPosition()
                // Two items are needed because the next item, at firstVisPos + 1, is read below.
                if (listBase.size < 2) return

                val firstVisibleItem = listBase[firstVisPos] as MultiItemEntity
                val nextItem = listBase[firstVisPos + 1] as MultiItemEntity

                var nextView = linearLayoutManager.findViewByPosition(firstVisPos + 1)
                // At position 0 the first header row is itself visible, so the floating copy is
                // hidden.
                if (firstVisPos == 0) {
                    mSuspensionBarMain!!.visibility = View.GONE
                } else {
                    mSuspensionBarMain!!.visibility = View.VISIBLE
                    updateSuspensionBar()
                }
                // Scrolling down: once the next header's top is within the bar's height, the bar
                // moves up by the overlap. For example, with a bar height of 100 and a header top
                // of 40, y is -60.
                if (dy > 0) {
                    if (nextItem.itemType == 1) {
                        if (nextView!!.top <= mSuspensionHeight) {
                            mSuspensionBarMain!!.setY((-(mSuspensionHeight - nextView.top)).toFloat())
                        } else {
                            mSuspensionBarMain!!.setY(0f)
                        }
                    }
                    // When a header becomes the first visible row, it becomes the current group,
                    // and the bar resets to y 0 with its data.
                    if (mCurrentPosition != firstVisPos) {
                        if (firstVisibleItem.itemType == 1) {
                            mCurrentPosition = firstVisPos
                            //重新更新数据，并且保存信息
                            updateSuspensionBar()
                            mSuspensionBarMain!!.setY(0f)
                        }
                    }
                } else {
                    if (nextItem.itemType == 1) { //因为往上滚动，top的位置就必须根据接下来第一个item的title变化
                        if (firstVisibleItem.itemType == 1) {
                            mCurrentPosition = firstVisPos
                        } else {
                            // The first visible row is a record, so the current group is the
                            // nearest header above it.
                            mCurrentPosition = getRecentPosition(firstVisPos)
                        }
                        updateSuspensionBar()
                        if (nextView!!.top <= mSuspensionHeight) {
                            mSuspensionBarMain!!.setY((-(mSuspensionHeight - nextView.top)).toFloat())
                        } else {
                            mSuspensionBarMain!!.setY(0f)
                        }
                    }
                }
            }
        })

        // Each filter button highlights itself, dims the other two, sets mCurrentIoType and
        // reloads from page 1 with the loading dialog.
        tv_all.setOnClickListener {
            tv_all.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape)
            tv_all.setTextColor(resources.getColor(R.color.common_color_white))
            tv_in.setTextColor(resources.getColor(R.color.common_color_C69969))
            tv_out.setTextColor(resources.getColor(R.color.common_color_C69969))
            tv_in.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            tv_out.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            mCurrentIoType = -1
            refreshData(false)
        }
        tv_in.setOnClickListener {
            tv_in.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape)
            tv_all.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            tv_out.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            tv_in.setTextColor(resources.getColor(R.color.common_color_white))
            tv_all.setTextColor(resources.getColor(R.color.common_color_C69969))
            tv_out.setTextColor(resources.getColor(R.color.common_color_C69969))
            mCurrentIoType = 0
            refreshData(false)
        }
        tv_out.setOnClickListener {
            tv_out.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape)
            tv_all.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            tv_in.setBackgroundResource(R.drawable.intelliedu_provinceitem_shape_enable)
            tv_out.setTextColor(resources.getColor(R.color.common_color_white))
            tv_all.setTextColor(resources.getColor(R.color.common_color_C69969))
            tv_in.setTextColor(resources.getColor(R.color.common_color_C69969))
            mCurrentIoType = 1
            refreshData(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen comes back to the front, page 1 is reloaded with the current filter
        // and range.
        refreshData(false)
    }

    companion object {
        const val TAG = "AICListActivity"
    }

    /**
     * Walks back from firstVisPos to the nearest item of type 1 and returns 0 if none is found.
     * For example, with headers at 0 and 5, position 8 gives 5.
     */
    private fun getRecentPosition(firstVisPos: Int): Int {
        for (index in firstVisPos downTo 0) {
            if (listBase[index].itemType == 1) {
                return index
            } else if (index == 0) {
                return index
            }
        }
        return 0
    }

    /**
     * Fetches page mCurrentPageIndex with the same filter and range and appends it to the list
     * without clearing anything.
     */
    fun loadMoreData() {
        mFortunePresent!!.getMyAic(startTime,
            endTime,
            mCurrentIoType,
            mCurrentPageIndex,
            10, object : IBaseView {
                override fun clearRequest() {

                }

                override fun onsucess(obj: Any) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    (obj as MyAicListBean)
                    // An empty page adds nothing; the size check below then stops paging.
                    if (obj.records == null || obj.records.isEmpty()) {//说明是空数据
                    } else {
                        if (chooseTime) {
                            // In range mode the summary entity is added only when the list is
                            // still empty; otherwise the records go under the existing one.
                            if (getListBase().size == 0) {
                                if (!obj.records.isEmpty()) {
                                    getListBase().add(
                                        AicQueryMyAicAndroidEntity(
                                            if (flowMonth) "$startTimeShow" else "$startTimeShow-$endTimeShow",
                                            obj.records[0].aicInCount,
                                            obj.records[0].aicOutCount,
                                            0, 0,
                                            showStr = if (flowMonth) "$startTimeShow" else "$startTimeShow-$endTimeShow"
                                        )
                                    )
                                } else {
                                    getListBase().add(
                                        AicQueryMyAicAndroidEntity(
                                            if (flowMonth) "$startTimeShow" else "$startTimeShow-$endTimeShow",
                                            0, 0, 0, 0,
                                            showStr = if (flowMonth) "$startTimeShow" else "$startTimeShow-$endTimeShow"
                                        )
                                    )
                                }
                            }
                            getListBase().addAll(obj.records)
                        } else {
                            // temCurrentMoth carries over from earlier pages, so records in the
                            // month already shown join that group.
                            dealDataByMonth(obj)
                        }
                    }
                    // Same paging rule as refreshData: the next page is counted only after a full
                    // page of 10.
                    canLoadMore = obj.records.size >= 10
                    if (canLoadMore) {
                        mCurrentPageIndex++
                    }
                    mAdapter!!.notifyDataSetChanged()
                    mRefreshLayout!!.finishLoadMore()
                    if (getListBase().size <= 0) {
                        mAdapter!!.setEmptyView(emptyView2)
                    }
                }

                // A failed load leaves mCurrentPageIndex unchanged, so the next load-more asks for
                // the same page again.
                override fun onfailed(msg: String) {
                    mRefreshLayout!!.finishLoadMore()
                    ToastHelper.toastMultiShort(msg)
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                }
            })
    }

    override fun initData() {
        // refreshData and loadMoreData use mFortunePresent with !!, so this has to run before
        // either is called.
        mFortunePresent = FortunePresent(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_aiclist_new
    }


    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return getString(R.string.intelliedu_str_myaic)
    }

    override fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    /**
     * Only tv_exchange is handled, and it opens the exchange screen.
     */
    fun onMyClick(view: View) {
        when (view.id) {
            R.id.tv_exchange -> {
                startActivity(Intent(this, ExchangeStockActivity::class.java))
            }
        }
    }

    /**
     * Shows the label and in/out totals of the summary at mCurrentPosition; a record at that index
     * would fail the cast.
     */
    fun updateSuspensionBar() {
        var mAicQueryMyAicAndroidEntity = listBase[mCurrentPosition] as AicQueryMyAicAndroidEntity
        mSuspensionBar!!.text = mAicQueryMyAicAndroidEntity.showStr
        tv_income_month.setText("收入${mAicQueryMyAicAndroidEntity.totalInAic}")
        tv_output_month.setText("支出${mAicQueryMyAicAndroidEntity.totalOutAic}")
    }

    /**
     * Starts false, so the list is grouped by month until a range comes back from the picker.
     */
    private var chooseTime = false
    /**
     * True when the picker returned a whole month, which gives labels with only startTimeShow
     * instead of "start-end".
     */
    private var flowMonth = false
    /**
     * Query bounds sent to getMyAic as "yyyy-MM-dd HH:mm:ss" strings; the *Show fields hold their
     * display labels.
     */
    private var startTime: String = ""
    private var startTimeShow: String = ""
    private var endTime: String = ""
    private var endTimeShow: String = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 100 from the picker applies a range; any other result leaves the
        // current range as it is.
        if (resultCode == 100) {
            chooseTime = true
            val followMonth = data!!.getBooleanExtra("followMonth", true)
            data.getBooleanExtra("startTime", true)
            val startTimeReal = data.getStringExtra("startTimeReal")
            val endTimeReal = data.getStringExtra("endTimeReal")
            Log.d("dateTimePicker", "是否是按月选择：$followMonth  开始时间:$startTimeReal  结束时间:$endTimeReal")
            flowMonth = followMonth
            if (followMonth) {

                // In month mode startTimeReal is split as year-month, and a single-digit month
                // such as 3 is padded to 03 in the strings.
                val splitYearMonth = startTimeReal.split("-")
                val realYear = splitYearMonth[0]
                val month = splitYearMonth[1]

                val nextMonthCalendar = Calendar.getInstance()
                // The day is set to 1 first so that moving to the next month does not roll over
                // from a long day, such as the 31st.
                nextMonthCalendar.set(Calendar.DAY_OF_MONTH, 1)
                nextMonthCalendar.set(Calendar.YEAR, realYear.toInt())
                // the chosen month is 1-based, so as a 0-based value it points at the following month
                nextMonthCalendar.set(Calendar.MONTH, month.toInt())
                nextMonthCalendar.getActualMaximum(Calendar.DATE)
                Log.d("actualMaximun", "${nextMonthCalendar.get(Calendar.YEAR)}" +
                        " ${nextMonthCalendar.get(Calendar.MONTH)}")
                // The month query runs from the first day of the chosen month at midnight to the
                // first day of the next month at midnight.
                this.startTime =
                    "${realYear}-${if (month.toInt() < 10) "0$month" else month}-01 00:00:00"
                this.startTimeShow =
                    "${realYear}-${if (month.toInt() < 10) "0$month" else month}"
                // The chosen month is labelled 本月 when it is today's year and month.
                if (Calendar.getInstance().get(Calendar.YEAR)
                        .toString() == "$realYear" && (Calendar.getInstance()
                        .get(Calendar.MONTH) + 1).toString() == "$month"
                ) {
                    this.startTimeShow = "本月"
                }
                // Calendar is lenient by default, so setting month 12 for year Y reads back as
                // January of Y+1. That makes endTime "Y+1-01-01 00:00:00".
                val endMonth = nextMonthCalendar.get(Calendar.MONTH) + 1
                this.endTime =
                    "${nextMonthCalendar.get(Calendar.YEAR)}-${if (endMonth < 10) "0$endMonth" else endMonth}-01 00:00:00"
            } else {
                // In day mode both dates are year-month-day strings; the range covers the whole
                // start day through 23:59:59 of the end day.
                val splitYearMonthStart = startTimeReal.split("-")
                val realYear = splitYearMonthStart[0]
                val month = splitYearMonthStart[1]
                val day = splitYearMonthStart[2]
                this.startTime = "${realYear}-${if (month.toInt() < 10) "0$month" else month}-${
                if (day.toInt() < 10) "0$day" else day
                } 00:00:00"
                this.startTimeShow = "${realYear}-${if (month.toInt() < 10) "0$month" else month}-${
                if (day.toInt() < 10) "0$day" else day
                }"
                val splitYearMonthEnd = endTimeReal.split("-")
                val realYearEnd = splitYearMonthEnd[0]
                val monthEnd = splitYearMonthEnd[1]
                val dayEnd = splitYearMonthEnd[2]
                this.endTime = "${realYearEnd}-${if (monthEnd.toInt() < 10) "0$monthEnd" else monthEnd}-${
                if (dayEnd.toInt() < 10) "0$dayEnd" else dayEnd
                } 23:59:59"
                this.endTimeShow = "${realYearEnd}-${if (monthEnd.toInt() < 10) "0$monthEnd" else monthEnd}-${
                if (dayEnd.toInt() < 10) "0$dayEnd" else dayEnd
                }"
            }
            // The new range is reloaded from page 1, with the loading dialog.
            refreshData(false)
        }
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

}
