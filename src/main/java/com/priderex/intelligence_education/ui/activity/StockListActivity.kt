/*
 * Shows the user's stock ledger as a paged, pull-to-refresh list with a summary header, a floating
 * month bar and filters for all, incoming or outgoing entries. initView wires the views, tabs and
 * scroll listener, then calls refreshData, which fetches page 1 through the presenter, fills the
 * header through renderHeader and rebuilds listBase. loadMoreData appends later pages using
 * mCurrentPageIndex and canLoadMore. Until a range is picked, dealDataByMonth puts a
 * StockQueryMyStockAndroidEntity header before each new month and sums that month's counts into
 * it; after a range comes back from TimePickerActivity, one summary header comes before the flat
 * records. The scroll listener keeps mCurrentPosition on the header whose totals the floating bar
 * shows.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseNewActivity
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.FortuneContract
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.present.FortunePresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.StockNewAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.MyStockListBean
import com.zalbenex.beans.kotlin.MyStockListOutBean
import com.zalbenex.beans.kotlin.StockQueryMyStockAndroidEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solvoto.user.utils.SpaceItemVirticalDecoration
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Relies on ListBaseActivity's listBase, baseAdapter, baseRcy, mRefreshLayout, mCurrentPageIndex
 * and canLoadMore, which this code reads and writes; listBase holds headers and records in display
 * order.
 */
class StockListActivity : ListBaseActivity<MultiItemEntity, StockNewAdapter, FortuneContract.IFortunePresent>() {
    /**
     * Index in listBase of the header whose label and totals the floating bar shows; refreshData
     * resets it to 0 and the scroll listener moves it.
     */
    private var mCurrentPosition: Int = 0
    private var mLlDate: LinearLayout? = null
    private var mSuspensionBar: TextView? = null
    private var mSuspensionBarMain: ConstraintLayout? = null
    private lateinit var tv_tofetchpage: TextView
    private lateinit var tv_stockdividend: TextView
    private lateinit var tv_stock_intro: TextView
    private lateinit var tv_stock_label: TextView
    private lateinit var btn_fetchaic: Button
    /**
     * Set to true once a range arrives in onActivityResult and never cleared, so every later load
     * builds one summary header plus a flat list instead of month groups.
     */
    private var chooseTime = false
    /**
     * True when the picker returned a single month; labels then use startTimeShow alone, otherwise
     * start-end.
     */
    private var flowMonth = false
    private lateinit var tv_wait_fetch: TextView
    private var mBtnFetchaic: Button? = null
    /**
     * Yesterday's dividend amount from the last renderHeader; the fetch button only calls
     * receiveBearingAic while it is above zero.
     */
    private var mCurrentAicMoney = 0
    private var mCurrentAicID = ""
    /**
     * Filter passed to getMyStock: -1 from the all tab, 0 from the in tab, 1 from the out tab.
     */
    private var mCurrentIoType = -1
    private var mImgQuestion: ImageView? = null
    private var mLlStockDividend: LinearLayout? = null
    /**
     * Fills the totals row and yesterday's dividend block from the response. For a positive amount
     * the intro text depends on receiveStatus: any status other than 10 shows tomorrow's date,
     * found by adding one to DAY_OF_MONTH and letting the lenient Calendar roll over, so on the
     * last day of a month it reads as the 1st of the next month; status 10 shows today's date.
     */
    private fun renderHeader(attachment: MyStockListOutBean) {
        val tvAicCount = findViewById<TextView>(R.id.tv_aiccount)
        tvAicCount.text = attachment.totalStock.toString()
        val tvIncome = findViewById<TextView>(R.id.tv_income)
        tvIncome.text = "收入" + attachment.totalInCount.toString()
        val tvOutPut = findViewById<TextView>(R.id.tv_output)
        tvOutPut.text = "支出" + attachment.totalOutCount.toString()

        mCurrentAicMoney = attachment.aicDrawYesterdayDTO.aicMoney
        //0 已经领取 10未领取

        tv_stockdividend.text = attachment.aicDrawYesterdayDTO.aicMoney.toString() + getString(R.string.intelliedu_aic_real_str)
        if (attachment.aicDrawYesterdayDTO.aicMoney > 0) {
            val instance = Calendar.getInstance()
            if (attachment.aicDrawYesterdayDTO.receiveStatus != 10) {
                instance.set(Calendar.DAY_OF_MONTH, instance.get(Calendar.DAY_OF_MONTH) + 1)
                tv_stock_intro.text = "请于${instance.get(Calendar.MONTH) + 1}月${instance.get(Calendar.DAY_OF_MONTH)}日7:00后再次领取"
            } else {
                tv_stock_intro.text = "${instance.get(Calendar.MONTH) + 1}月${instance.get(Calendar.DAY_OF_MONTH)}日24:00即将回收"
            }

        } else {
            // Zero or negative amounts use the no-value string instead of a date.
            tv_stock_intro.text = getString(R.string.intelliedu_stock_no_valuable_str)
        }
    }


    /**
     * Reloads page 1 from scratch. Clearing temCurrentMoth makes the first record open a new month
     * header, and mCurrentPosition goes back to 0 so the floating bar reads the first item; a pull
     * gesture skips the loading dialog.
     */
    override fun refreshData(isPull: Boolean) {
        temCurrentMoth = ""
        temCurrentMothShow = ""
        mCurrentPosition = 0
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        // Arguments are the range, the io filter, page 1 and a page size of 10; the same size
        // decides canLoadMore below.
        basePresent!!.getMyStock(startTime, endTime, mCurrentIoType, 1, 10, object : IBaseView {
            override fun onsucess(obj: Any) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                try {
                    // Set before parsing so that a full page below moves it to 2 for loadMoreData.
                    mCurrentPageIndex = 1
                    // The cast also smart-casts obj for the rest of the block; a response of
                    // another type throws into the catch, which only shows a toast.
                    renderHeader(obj as MyStockListOutBean)
                    // Empties listBase before the new page goes in, so headers and records from
                    // the previous filter or range never mix with the new ones.
                    listBase.removeAll(listBase)
                    if (obj.list.records != null && !obj.list.records.isEmpty()) {
                        // Range mode: one summary header labelled with the chosen month or
                        // start-end span, taking its in and out totals from the first record's
                        // stockInCount and stockOutCount, then every record appended unchanged.
                        if (chooseTime) {
                            if (!obj.list.records.isEmpty())
                                listBase.add(StockQueryMyStockAndroidEntity((if (flowMonth) startTimeShow else startTimeShow + "-" + endTimeShow), obj.list.records[0].stockInCount, obj.list.records[0].stockOutCount, 0, 0, if (flowMonth) startTimeShow else startTimeShow + "-" + endTimeShow))
                            else listBase.add(StockQueryMyStockAndroidEntity((if (flowMonth) startTimeShow else startTimeShow + "-" + endTimeShow), 0, 0, 0, 0, if (flowMonth) startTimeShow else startTimeShow + "-" + endTimeShow))
                            listBase.addAll(obj.list.records)
                        } else {
                            dealDataByMonth(obj.list)
                        }
                    } else if (chooseTime) {
                        // An empty result in range mode still shows the floating bar with the
                        // chosen label, even though the list has no header item.
                        mSuspensionBarMain!!.visibility = View.VISIBLE
                        if (flowMonth) {
                            mSuspensionBar!!.text = startTimeShow
                        } else {
                            mSuspensionBar!!.text = startTimeShow + "-" + endTimeShow
                        }
                    }
                    // A full page of 10 means more may exist: 10 records set canLoadMore and move
                    // the page to 2, while 7 records stop paging.
                    this@StockListActivity.canLoadMore = obj.list.records.size >= 10
                    if (canLoadMore) {
                        mCurrentPageIndex++
                    }
                    baseAdapter!!.notifyDataSetChanged()
                    mRefreshLayout!!.finishRefresh()
                    // The empty view is set only when nothing was added; the catch below does the
                    // same after a failed parse.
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
                // Ends both refresh and load-more states and hides the dialog shown for non-pull
                // loads.
                mRefreshLayout!!.finishRefresh()
                mRefreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShort(msg)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

            override fun clearRequest() {

            }
        })


    }

    /**
     * Key year_MM of the last month that got a header; it is kept across loadMoreData, so a page
     * that starts in the same month adds no second header.
     */
    var temCurrentMoth: String = ""
    /**
     * Label of the current month header; refreshData resets it to empty.
     */
    var temCurrentMothShow: String = "本月"

    @Throws(ParseException::class)
    private fun dealDataByMonth(records: MyStockListBean) {
        if (records.records == null) {
            return
        }
        var currentDate = Calendar.getInstance()
        val currentDateYear = currentDate.get(Calendar.YEAR)
        val currentDateMonth = currentDate.get(Calendar.MONTH) + 1

        // The month is zero-padded so keys compare as equal strings, e.g. month 3 gives year_03.
        var temStr = "${currentDateYear}_" + if (currentDateMonth < 10) "0${currentDateMonth}" else currentDateMonth.toString()
        // Starts from the last header already in listBase, so a month that continues onto a later
        // page is summed into that header.
        var aicQueryMyAicAndroidEntity: StockQueryMyStockAndroidEntity? = listBase.filterIsInstance<StockQueryMyStockAndroidEntity>().lastOrNull()
        for (index in records.records) {
            val temDatCalendar = Calendar.getInstance()
            temDatCalendar.time = SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(index.stockTime)
            val temDatCalendarYear = temDatCalendar.get(Calendar.YEAR)
            val temDatCalendarMonth = temDatCalendar.get(Calendar.MONTH) + 1

            val temDatStr = "${temDatCalendarYear}_" + if (temDatCalendarMonth < 10) "0${temDatCalendarMonth}" else temDatCalendarMonth.toString()
            if (temDatStr != temCurrentMoth) {
                temCurrentMoth = temDatStr
                val s = if (temStr == temDatStr) {
                    "本月"
                } else if (currentDateYear == temDatCalendarYear) {
                    "$temDatCalendarMonth" + "月"
                } else {
                    "$temDatCalendarYear" + "年" + "$temDatCalendarMonth" + "月"
                }
                temCurrentMothShow = s
                aicQueryMyAicAndroidEntity = StockQueryMyStockAndroidEntity("", 0, 0, temDatCalendarYear, temDatCalendarMonth, s)
                listBase.add(aicQueryMyAicAndroidEntity)
            }
            // Rows continuing a month from a previous page are added to the last existing header.
            if (aicQueryMyAicAndroidEntity != null) {
                // Positive counts go to totalInStock; zero or negative ones are added as they are
                // to totalOutStock, so that total stays zero or negative: counts 5, -3, -2 give 5
                // and -5.
                if (index.stockCount > 0) {
                    aicQueryMyAicAndroidEntity.totalInStock = aicQueryMyAicAndroidEntity.totalInStock + index.stockCount
                } else {
                    aicQueryMyAicAndroidEntity.totalOutStock = aicQueryMyAicAndroidEntity.totalOutStock + index.stockCount
                }
            }
            // Each record follows its header, so records must arrive grouped by month; a month
            // that shows up again after another month gets a second header.
            listBase.add(index)
        }
    }

    /**
     * Binds views, sets up click, load-more and scroll handlers, installs the adapter over
     * listBase, then starts the first load. The layout manager and adapter must be set before
     * refreshData runs and before the scroll listener reads baseRcy's layout manager.
     */
    override fun initView() {
        super.initView()
        tv_tofetchpage = findViewById<TextView>(R.id.tv_tofetchpage)
        tv_stockdividend = findViewById<TextView>(R.id.tv_stockdividend)
        tv_stock_intro = findViewById<TextView>(R.id.tv_stock_intro)
        tv_stock_label = findViewById<TextView>(R.id.tv_stock_label)
        // Looked up through another module's R class; initStock hides it.
        tv_wait_fetch = findViewById<TextView>(cn.com.zalbenex.priderex.R.id.btn_waitfetch)
        btn_fetchaic = findViewById<Button>(R.id.btn_fetchaic)
        mLlDate = findViewById<LinearLayout>(R.id.ll_date)
        mSuspensionBar = findViewById<TextView>(R.id.tv_month)
        mSuspensionBarMain = findViewById<ConstraintLayout>(R.id.ctl_top)
        mRefreshLayout = findViewById<SmartRefreshLayout>(com.solvoto.setting.R.id.refreshLayout)
        // Bound to the same view id as btn_fetchaic, which initStock hides.
        mBtnFetchaic = findViewById<Button>(R.id.btn_fetchaic)
        mImgQuestion = findViewById<ImageView>(R.id.img_question)
        mLlStockDividend = findViewById<LinearLayout>(R.id.ll_stock_dividend)
        // The picker's answer comes back in onActivityResult, which checks for result code 100.
        mLlDate!!.setOnClickListener {
            // 点击日期
            startActivityForResult(Intent(this, TimePickerActivity::class.java), 100)
        }
        // Shows a tips dialog with only the right button visible; both callbacks just dismiss it.
        mImgQuestion!!.setOnClickListener {
            //点击问号
            var mCommonTipsDialog = CommonTipsDialog(this)
            mCommonTipsDialog.showTips().setContentVisiable(true).setTitleVisiable(true).setTitle(getString(R.string.intelliedu_str_tip)).setTipsContent(getString(R.string.intelliedu_str_stockdividend_tips)).setLeftButtonVisiable(View.GONE).setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onRightClick() {
                    mCommonTipsDialog.dismiss()
                }

                override fun onLeftClick() {
                    mCommonTipsDialog.dismiss()
                }
            })
        }
        // Does nothing when the last rendered dividend is zero or below; on success it reloads
        // page 1, whose handler dismisses the loading dialog shown here.
        mBtnFetchaic!!.setOnClickListener {
            if (mCurrentAicMoney > 0) {
                UIUtils.showDialog(mCommonLoadingDialogRoot)
                basePresent!!.receiveBearingAic(mCurrentAicID, object : IBaseViewT<String> {
                    override fun onsucess(obj: String) {
                        ToastHelper.toastMultiShortCenter(obj)
                        refreshData(false)
                    }

                    override fun onfailed(msg: String) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        ToastHelper.toastMultiShortCenter(msg)
                    }
                })
            }
        }
        // Loads another page only while the last response was a full page; otherwise it ends the
        // gesture with a no-more-data toast.
        mRefreshLayout!!.setOnLoadMoreListener { it ->
            if (canLoadMore) {
                loadMoreData()
            } else {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_nomoredata))
                mRefreshLayout!!.finishLoadMore(true)
            }
        }
        baseRcy!!.layoutManager = LinearLayoutManager(this)
        baseAdapter = StockNewAdapter(listBase)
        baseRcy!!.adapter = baseAdapter
        // Adds 14dp of vertical spacing between items, converted to pixels.
        baseRcy!!.addItemDecoration(SpaceItemVirticalDecoration(UIUtils.dip2px(this, 14.0)))

        // Drives the floating month bar, treating items with itemType 1 as headers to match the
        // cast in updateSuspensionBar. The bar is hidden while position 0 is first visible and
        // shown otherwise, and it is pushed upward as the next header's top enters its height:
        // with a bar 40px tall and the next header's top at 25px, y becomes -15.
        baseRcy!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var mSuspensionHeight: Int = 0
            var linearLayoutManager = baseRcy!!.layoutManager as LinearLayoutManager
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Read on every scroll; before the bar is laid out getHeight returns 0.
                mSuspensionHeight = mSuspensionBarMain!!.getHeight()
                val firstVisPos = linearLayoutManager.findFirstVisibleItemPosition()
                // At least two items are needed because the item after the first visible one is
                // read.
                if (listBase.size < 2) {
                    return
                }
                val firstVisibleItem = listBase[firstVisPos] as MultiItemEntity
                val nextItem = listBase[firstVisPos + 1] as MultiItemEntity
                // Null when the next row is not laid out; it is dereferenced only in the header
                // branches.
                val nextView = linearLayoutManager.findViewByPosition(firstVisPos + 1)
                if (firstVisPos == 0) {
                    //第一个隐藏（开始没有数据）
                    mSuspensionBarMain!!.visibility = View.GONE
                } else {
                    mSuspensionBarMain!!.visibility = View.VISIBLE
                    updateSuspensionBar()
                }
                // Scrolling down: once a header becomes the first visible row, mCurrentPosition
                // moves to it, the bar is refilled and snapped back to y 0.
                if (dy > 0) {
                    // 当前bar条的下一个为 itemType 为1  并且高度和bar条一样   则挤出去   如果没有第一种情况怎进不去，如果没有第二种则无法固定住bar
                    if (nextItem.itemType == 1) {
                        if (nextView!!.top <= mSuspensionHeight) {
                            //进入再个
                            mSuspensionBarMain!!.y = (-(mSuspensionHeight - nextView.top)).toFloat()
                        } else {
                            //出去一格
                            mSuspensionBarMain!!.y = 0f
                        }
                    }
                    if (mCurrentPosition != firstVisPos && firstVisibleItem.itemType == 1) {
                        //交换数据并且更新bar条数据和其显示位置
                        mCurrentPosition = firstVisPos
                        updateSuspensionBar()
                        mSuspensionBarMain!!.y = 0f
                    }
                } else {
                    //交换数据并且更新bar条数据和其显示位置     第一种错误的情况是向上滑第一格时候没有数据展示
                    if (nextItem.itemType == 1) {
                        // Scrolling up or not moving vertically: when the row below is a header,
                        // the bar shows the nearest header at or above the first visible row,
                        // found through getRecentPosition.
                        mCurrentPosition = if (firstVisibleItem.itemType == 1) firstVisPos else getRecentPosition(firstVisPos)
                        updateSuspensionBar()
                        if (nextView!!.top <= mSuspensionHeight) {
                            //进入再个
                            mSuspensionBarMain!!.y = (-(mSuspensionHeight - nextView.top)).toFloat()
                        } else {
                            //出去一格
                            mSuspensionBarMain!!.y = 0f
                        }
                    }
                }
            }
        })
        // Each tab highlights itself, greys the other two, stores its io filter and reloads page
        // 1; this one selects -1.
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
        // Income tab, filter 0.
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
        // Outgoing tab, filter 1.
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
        // First load; initStock runs after it, and both initStock and renderHeader write
        // tv_stock_intro, so the visible text is whichever was set last.
        refreshData(false)
        initStock()
    }

    /**
     * Sets the dividend block's label, hides the waiting label and the fetch button, writes
     * today's date in MM月dd日 form as the intro text and links to AcitivityFetchAICListActivity.
     */
    private fun initStock() {
        tv_stock_label.text = getString(R.string.intelliedu_stock_canget_aic)
        tv_wait_fetch.visibility = View.GONE
        btn_fetchaic.visibility = View.GONE

        tv_stock_intro.text = SimpleDateFormat("MM月dd日").format(Date()) + "24:00即将回收"

        tv_tofetchpage.setOnClickListener {
            startActivity(Intent(this@StockListActivity, AcitivityFetchAICListActivity::class.java))
        }
    }

    /**
     * Walks back from firstVisPos to 0 and returns the first index whose itemType is 1, or 0 if
     * there is none; headers at 0 and 4 with firstVisPos 7 give 4.
     */
    private fun getRecentPosition(firstVisPos: Int): Int {
        for (i in firstVisPos downTo 0) {
            if ((listBase[i] as MultiItemEntity).itemType == 1) {
                return i
            }



        }
        return 0
    }

    /**
     * Fetches page mCurrentPageIndex and appends to listBase without clearing it. In range mode
     * the summary header is added only while the list is still empty; in month mode
     * dealDataByMonth carries on from temCurrentMoth and the last header. Paging stops as in
     * refreshData, on a page shorter than 10.
     */
    override fun loadMoreData() {
        basePresent!!.getMyStock(startTime, endTime, mCurrentIoType, mCurrentPageIndex, 10, object : IBaseView {
            override fun onsucess(obj: Any) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                try {
                    obj as MyStockListOutBean
                    if (chooseTime) {
                        if (listBase.size == 0) {
                            if (!obj.list.records.isEmpty())
                                listBase.add(StockQueryMyStockAndroidEntity((if (flowMonth) startTimeShow else startTimeShow + "-" + endTimeShow), obj.list.records[0].stockInCount, obj.list.records[0].stockOutCount, 0, 0, if (flowMonth) startTimeShow else startTimeShow + "-" + endTimeShow))
                            else listBase.add(StockQueryMyStockAndroidEntity((if (flowMonth) startTimeShow else startTimeShow + "-" + endTimeShow), 0, 0, 0, 0, if (flowMonth) startTimeShow else startTimeShow + "-" + endTimeShow))
                        }
                        listBase.addAll(obj.list.records)
                    } else {
                        dealDataByMonth(obj.list)
                    }
                    this@StockListActivity.canLoadMore = obj.list.records.size >= 10
                    if (this@StockListActivity.canLoadMore) {
                        mCurrentPageIndex++
                    }
                    baseAdapter!!.notifyDataSetChanged()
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
                // Ends only the load-more state; the refresh state is left alone.
                mRefreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShort(msg)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

            override fun clearRequest() {

            }
        })
    }

    override fun initData() {
        // refreshData and loadMoreData use basePresent with !!, so this presenter has to exist
        // before initView's first load.
        basePresent = FortunePresent(this)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_stocklist_new
    }

    override fun hasTitle(): Boolean = true
    override fun getTitleStr(): String = getString(R.string.intelliedu_str_mytock)
    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK

    }

    /**
     * Opens ExchangeStockActivity only when the view is tv_exchange; any other view is ignored.
     */
    fun onMyClick(view: View) {
        if (view.id == R.id.tv_exchange) {
            startActivity(Intent(this, ExchangeStockActivity::class.java))
        }
    }

    /**
     * Copies the label and month totals of the item at mCurrentPosition into the floating bar;
     * that item has to be a StockQueryMyStockAndroidEntity or the cast throws.
     */
    fun updateSuspensionBar() {
        val mAicQueryMyAicAndroidEntity = listBase[mCurrentPosition] as StockQueryMyStockAndroidEntity
        mSuspensionBar!!.text = mAicQueryMyAicAndroidEntity.showStr
        val tvIncome = findViewById<TextView>(R.id.tv_income_month)
        tvIncome.text = "收入" + mAicQueryMyAicAndroidEntity.totalInStock
        val tvOutPut = findViewById<TextView>(R.id.tv_output_month)
        tvOutPut.text = "支出" + mAicQueryMyAicAndroidEntity.totalOutStock
    }

    /**
     * Range bounds sent to getMyStock as text, empty until a range is picked; the Show fields hold
     * the labels used by headers and the bar.
     */
    private var startTime = ""
    private var startTimeShow = ""
    private var endTime = ""
    private var endTimeShow = ""

    /**
     * Turns the picker's strings into request bounds and labels, sets chooseTime, then reloads
     * page 1. A month pick runs from the 1st of that month to the 1st of the next; a date pick
     * runs from 00:00:00 on the start day to 23:59:59 on the end day.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 100) {// 100代表返回的是选择时间页面
            chooseTime = true
            // 获取返回数据
            var flowMonth = data!!.getBooleanExtra("followMonth", true)
            val startTime = data!!.getBooleanExtra("startTime", true)
            val startMyTime = data!!.getStringExtra("startTimeReal")
            val endMyTime = data!!.getStringExtra("endTimeReal")
            Log.d("dateTimePicker", "是否是按月选择：" + flowMonth + "  开始时间:" + startMyTime + "  结束时间:" + endMyTime)
            this.flowMonth = flowMonth
            if (flowMonth) {
                //选择单月
                val s = (startMyTime!!.split("-"))
                val year = s[0]
                val month = s[1]
                val instance = Calendar.getInstance().also {
                    it.set(Calendar.YEAR, Integer.parseInt(year))
                    // 先置为1号避免跨月溢出，再定位到所选月份的下一个月（MONTH从0开始）
                    it.set(Calendar.DAY_OF_MONTH, 1)
                    it.set(Calendar.MONTH, Integer.parseInt(month))
                    val actualMaximum = it.getActualMaximum(Calendar.DAY_OF_MONTH)
                    Log.d("actualMaximun", "${it.get(Calendar.YEAR)} ${it.get(Calendar.MONTH)}")
                }
                // Month 3 gives startTime Y-03-01 00:00:00 and the label Y-03.
                this@StockListActivity.startTime = year + "-" + (if (Integer.parseInt(month) < 10) "0$month" else month) + "-01 00:00:00"
                this@StockListActivity.startTimeShow = year + "-" + (if (Integer.parseInt(month) < 10) "0$month" else month)

                Log.d("CalendarMonth", "NowYear:${Calendar.getInstance().get(Calendar.YEAR)}  NowMonth:${Calendar.getInstance().get(Calendar.MONTH)} ChooseYear:${instance.get(Calendar.YEAR)} ChooseMonth:${instance.get(Calendar.MONTH)}")
                // The label becomes 本月 when the pick is the current year and month.
                if (Calendar.getInstance().get(Calendar.YEAR).toString() == year && (Calendar.getInstance().get(Calendar.MONTH) + 1).toString() == month) {
                    this@StockListActivity.startTimeShow = "本月"
                }
                // instance holds the month after the pick, so one is added to get back to 1-based:
                // pick 3 sets MONTH 3, April, giving endTime Y-04-01; pick 12 rolls into January
                // of the next year, giving endTime in the next year at -01-01.
                val endMonth = instance.get(Calendar.MONTH) + 1
                this@StockListActivity.endTime = instance.get(Calendar.YEAR).toString() + "-" + (if (endMonth < 10) "0${endMonth}" else endMonth) + "-01 00:00:00"

            } else {
                run {
                    //选择日期
                    var s = (startMyTime!!.split("-"))
                    var year = s[0]
                    var month = s[1]
                    var day = s[2]
                    // Months and days below 10 get a leading zero, e.g. day 5 becomes 05.
                    this@StockListActivity.startTime = year + "-" + (if (Integer.parseInt(month) < 10) "0$month" else month) + "-" + (if (Integer.parseInt(day) < 10) "0$day" else day) + " 00:00:00"
                    this@StockListActivity.startTimeShow = year + "-" + (if (Integer.parseInt(month) < 10) "0$month" else month) + "-" + (if (Integer.parseInt(day) < 10) "0$day" else day)
                    var e = (endMyTime!!.split("-"))
                    year = e[0]
                    month = e[1]
                    day = e[2]
                    // 23:59:59 keeps the whole end day inside the range.
                    this@StockListActivity.endTime = year + "-" + (if (Integer.parseInt(month) < 10) "0$month" else month) + "-" + (if (Integer.parseInt(day) < 10) "0$day" else day) + " 23:59:59"
                    this@StockListActivity.endTimeShow = year + "-" + (if (Integer.parseInt(month) < 10) "0$month" else month) + "-" + (if (Integer.parseInt(day) < 10) "0$day" else day)
                }

            }
            refreshData(false)

        }

    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun getPageId(): String {
        return "4.8"
    }


}
