/*
 * Shows a paged list of receivable records together with a summary of one claimable amount, and
 * lets the user claim either. All data comes from FortunePresent through callbacks: refreshData
 * loads page 1 of the receive center and also calls getStockInfo, whose result renderStock turns
 * into the summary texts and claim-button state, while loadMoreData appends later pages. Claims go
 * through receiveBearingAic for the summary button or fetchAicNew for list rows, and both reload
 * the screen afterwards. A shared loading dialog is shown before requests and dismissed in their
 * callbacks, and when a stored flag bit is set an interstitial template ad is loaded, rendered,
 * shown and destroyed with the activity.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.norrinix.loader.ReaperAdSDK
import com.norrinix.loader.adspace.ReaperAdSpace
import com.norrinix.loader.listener.InteractionExpressAdCallBack
import com.norrinix.loader.listener.InteractionExpressAdListener
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.FortuneContract
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.present.FortunePresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.FetchAicListAdapter
import com.priderex.intelligence_education.utils.DemoLog
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.MyStockListOutBean
import com.zalbenex.beans.kotlin.ReceiveCenterListOutBean
import com.zalbenex.beans.kotlin.RecorderReceiveCenter

import java.util.Calendar

class AcitivityFetchAICListActivity : ListBaseActivity<RecorderReceiveCenter, FetchAicListAdapter, FortuneContract.IFortunePresent>(), FetchAicListAdapter.FetchAICLisener {

    companion object {
        private val TAG = AcitivityFetchAICListActivity::class.java.simpleName
    }
    private lateinit var tv_tofetchpage: TextView
    private lateinit var tv_stock_intro: TextView
    private lateinit var tv_stockdividend: TextView
    private lateinit var tv_stock_label: TextView
    private lateinit var tv_wait_fetch: TextView
    private lateinit var btn_fetchaic: Button

    /**
     * Set only by renderStock from the latest stock response; the claim button does nothing while
     * this is zero or less, and mCurrentAicID is the id sent with that claim.
     */
    var mCurrentAicMoney = 0
    var mCurrentAicID = ""

    /**
     * Kept so onRenderSuccess can show this same ad and onDestroy can release it; it stays null
     * when no ad was loaded.
     */
    private var expressAdCallBack: InteractionExpressAdCallBack? = null
    /**
     * 插屏模板广告
     */
    private fun requestInteractTemplateAD() {
        // Without an initialized SDK no ad is requested at all, so the activity runs the same,
        // just without the ad.
        if (!ReaperAdSDK.isInited()) {
            DemoLog.e(TAG, "ReaperAdSDK is not init")
            return
        }
        ReaperAdSDK.getLoadManager().reportPV("2601")
        val adSpace = ReaperAdSpace("2601")
        ReaperAdSDK.getLoadManager().loadInteractionAd(adSpace, createInteractionExpressAdListener())
    }

    /**
     * The callbacks form a chain: loaded picks the first ad and starts rendering, render success
     * shows it on this activity, and render failure destroys that ad; close, click, show and load
     * failure are only logged.
     */
    private fun createInteractionExpressAdListener(): InteractionExpressAdListener {
        return object : InteractionExpressAdListener {
            override fun onInteractionExpressAdLoaded(interactionExpressAdList: List<InteractionExpressAdCallBack>) {
                DemoLog.i(TAG, "onInteractionExpressAdLoaded")
                // An empty list leaves expressAdCallBack unchanged, so nothing is rendered or
                // shown.
                if (!interactionExpressAdList.isEmpty()) {
                    expressAdCallBack = interactionExpressAdList[0]
                    expressAdCallBack!!.render()
                }
            }

            override fun onAdClosed(interactionExpressAd: InteractionExpressAdCallBack) {
                DemoLog.i(TAG, "onAdClosed")
            }

            override fun onAdClicked(interactionExpressAd: InteractionExpressAdCallBack) {
                DemoLog.i(TAG, "onAdClicked")
            }

            override fun onAdShow(interactionExpressAd: InteractionExpressAdCallBack) {
                DemoLog.i(TAG, "onAdShow")
            }

            override fun onRenderFail(interactionExpressAd: InteractionExpressAdCallBack, msg: String, code: Int) {
                DemoLog.i(TAG, "onRenderFail msg: $msg , code: $code")
                interactionExpressAd.destroy()
            }

            override fun onRenderSuccess(interactionExpressAd: InteractionExpressAdCallBack) {
                DemoLog.i(TAG, "onRenderSuccess")
                expressAdCallBack!!.showInteractionExpressAd(this@AcitivityFetchAICListActivity)

            }

            override fun onFailed(requestId: String, errMsg: String) {
                DemoLog.e(TAG, "onFailed, requestId: $requestId, errMsg: $errMsg")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases any ad still held after the base class has finished its own teardown.
        destoryAd()
    }

    override fun onResume() {
        super.onResume()
    }
    private fun destoryAd() {
        DemoLog.i(TAG, "destoryAd")
        if (expressAdCallBack != null) {
            expressAdCallBack!!.destroy()
        }
    }
    override fun initView() {
        super.initView()
        // The layout manager and adapter are attached before the first refresh so that
        // notifyDataSetChanged in the response has an adapter to update.
        baseRcy!!.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // The adapter is built over listBase itself, so refresh and load-more change the shown
        // rows by editing that list in place and then notifying.
        baseAdapter = FetchAicListAdapter(listBase)
        (baseAdapter as FetchAicListAdapter).setOnFocusLisener(this)
        baseRcy!!.adapter = baseAdapter
        refreshData(false)
        // renderStock writes to the lateinit views bound here, so they must be bound before any
        // stock response is rendered.
        initStock()
        if (getAdFlag()) {
            LogUtils.e("${SpUtil.getIns().getAdFlgIntContent()}   4")
            requestInteractTemplateAD()
        }
    }

    private fun getAdFlag(): Boolean {
        var adFlag = SpUtil.getIns().getAdFlgIntContent()
        // Tests the bit with value 4 only: a stored 6 gives 6 and 4 = 4, so the ad is requested; a
        // stored 3 gives 0, so it is not.
        return adFlag and 0x00000004 != 0x00000000
    }

    private fun initStock() {
        tv_tofetchpage = findViewById(R.id.tv_tofetchpage)
        tv_stock_intro = findViewById(R.id.tv_stock_intro)
        tv_stockdividend = findViewById(R.id.tv_stockdividend)
        tv_stock_label = findViewById(R.id.tv_stock_label)
        tv_wait_fetch = findViewById(R.id.btn_waitfetch)
        btn_fetchaic = findViewById(R.id.btn_fetchaic)
        //初始化样式
        tv_tofetchpage.visibility = View.GONE
        tv_stock_label.text = getString(R.string.intelliedu_waitforfetch_aic)
        tv_stockdividend.text = ""
        //响应点击事件
        btn_fetchaic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Ignores taps while no claimable amount has been rendered, so no request goes out
                // with an empty or stale id.
                if (mCurrentAicMoney <= 0) {
                    return
                }
                UIUtils.showDialog(mCommonLoadingDialogRoot)
                basePresent!!.receiveBearingAic(mCurrentAicID, object : IBaseViewT<String> {
                    // The loading dialog is not closed here; getStockInfo's success and
                    // refreshData's onFinish dismiss it once the reloads answer.
                    override fun onsucess(obj: String) {
                        ToastHelper.toastMultiShortCenter(obj)
                        getStockInfo()
                        refreshData(true)
                    }

                    override fun onfailed(msg: String) {
                        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                        ToastHelper.toastMultiShortCenter(msg)
                    }

                })
            }

        })
    }

    override fun initData() {
        super.initData()
        // Every request dereferences basePresent with !!, so the presenter must be created here
        // before the first refresh or click.
        basePresent = FortunePresent(this)
    }

    fun renderStock(attachment: MyStockListOutBean) {
        // A positive amount records the amount and id for the claim button; zero or less clears
        // them and hides the button.
        if (attachment.aicDrawYesterdayDTO.aicMoney > 0) {
            tv_stockdividend.text = attachment.aicDrawYesterdayDTO.aicMoney.toString() + getString(R.string.intelliedu_aic_real_str)
            mCurrentAicMoney = attachment.aicDrawYesterdayDTO.aicMoney
            mCurrentAicID = attachment.aicDrawYesterdayDTO.aicId.toString()
            val mCalendar = Calendar.getInstance()
            // Any status other than 10 disables the button and points to tomorrow; only status 10
            // enables claiming today.
            if (attachment.aicDrawYesterdayDTO.receiveStatus != 10) {
                //明天才能领取
                val waitfetch = findViewById<Button>(R.id.btn_waitfetch)
                waitfetch.visibility = View.GONE
                btn_fetchaic.isEnabled = false
                btn_fetchaic.text = "今日已领取"
                tv_stockdividend.text = ""
                // Calendar rolls an out-of-range day over, so on March 31 day 32 becomes April 1;
                // MONTH is zero-based, hence the +1, and the text reads 4月1日.
                mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) + 1)
                tv_stock_intro.text = "请于${mCalendar.get(Calendar.MONTH) + 1}月${mCalendar.get(Calendar.DAY_OF_MONTH)}日7:00后再次领取"
            } else {
                val waitfetch = findViewById<Button>(R.id.btn_waitfetch)
                waitfetch.visibility = View.GONE
                btn_fetchaic.isEnabled = true
                btn_fetchaic.text = attachment.aicDrawYesterdayDTO.aicMoney.toString() + getString(R.string.intelliedu_aic_str)

                // Uses today's date unchanged, so on March 31 this reads 3月31日.
                tv_stock_intro.text = "${mCalendar.get(Calendar.MONTH) + 1}月${mCalendar.get(Calendar.DAY_OF_MONTH)}日24:00即将回收"
            }

        } else {
            tv_stockdividend.text = "0" + getString(R.string.intelliedu_aic_real_str)
            mCurrentAicMoney = 0
            mCurrentAicID = ""
            btn_fetchaic.visibility = View.GONE
            val waitfetch = findViewById<Button>(R.id.btn_waitfetch)
            waitfetch.visibility = View.GONE
            tv_stock_intro.text = getString(R.string.intelliedu_stock_no_valuable_str)

        }
    }

    override fun refreshData(isPull: Boolean) {
        // A pull-to-refresh already shows its own indicator, so the blocking dialog is used only
        // for non-pull reloads; onFinish closes it either way.
        if(!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        basePresent!!.getReceiveCenter(1, 10, object : IBaseViewT<ReceiveCenterListOutBean> {
            override fun onsucess(obj: ReceiveCenterListOutBean) {
                // A refresh always restarts paging from page 1, whatever was loaded before.
                mCurrentPageIndex = 1
                val currentaicnow = findViewById<TextView>(R.id.tv_currentaic)
                currentaicnow.text=obj.totalAic.toString()
                listBase.removeAll(listBase)
                listBase.addAll(obj.list.records)
                // A full page of 10 means more may follow: with 10 records the index moves to 2
                // for the next loadMoreData, while 7 records stop further loading and leave it at
                // 1.
                canLoadMore = obj.list.records.size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                baseAdapter!!.notifyDataSetChanged()
                mRefreshLayout!!.finishRefresh()
                // With no records the list is swapped for the empty layout, which repeats the
                // total amount; otherwise the list is shown again in case an earlier refresh had
                // hidden it.
                if(listBase.size <= 0) {
                    //显示空页面
                    val emptyAic = findViewById<LinearLayout>(R.id.ll_aic_empty)
                    emptyAic.visibility = View.VISIBLE
                    baseRcy!!.visibility = View.GONE
                    val tvAic = findViewById<TextView>(R.id.tv_empty_aic)
                    tvAic.text = obj.totalAic.toString()
                } else {
                    baseRcy!!.visibility = View.VISIBLE
                    val emptyAic = findViewById<LinearLayout>(R.id.ll_aic_empty)
                    emptyAic.visibility = View.GONE
                }
            }

            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishRefresh()
                ToastHelper.toastMultiShortCenter(msg)
            }

            override fun onFinish() {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

        })
        // Starts right after the list request rather than waiting for it, so both answers can
        // arrive in either order.
        getStockInfo()


    }

    fun getStockInfo() {
        var startTime = "2000-01-01 00:00:00"
        var endTime = "2000-01-02 00:00:00"
        basePresent!!.getMyStock(
            startTime,
            endTime,
            -1, 1,
            10, object : IBaseView {
                override fun clearRequest() {

                }

                // The result arrives untyped; if the cast or rendering throws, a network-error
                // toast is shown instead, and the dialog has already been dismissed.
                override fun onsucess(obj: Any) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    try {
                        var bean = obj as MyStockListOutBean
                        renderStock(obj as MyStockListOutBean)
                    } catch (e: Exception) {
                        ToastHelper.toastMultiShortCenter("网络连接错误")
                    }


                }

                override fun onfailed(msg: String) {
                    // Also closes a load-more indicator, since this failure path is shared with
                    // the refresh flow.
                    mRefreshLayout!!.finishLoadMore()
                    ToastHelper.toastMultiShort(msg)
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                }

            })
    }

    override fun loadMoreData() {
        // Requests the page that the previous response stored in mCurrentPageIndex and appends its
        // records without clearing listBase.
        basePresent!!.getReceiveCenter(mCurrentPageIndex, 10, object : IBaseViewT<ReceiveCenterListOutBean> {
            override fun onsucess(obj: ReceiveCenterListOutBean) {
                listBase.addAll(obj.list.records)
                // The same full-page rule as refreshData: 10 records advance the index, fewer stop
                // further loading.
                canLoadMore = obj.list.records.size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                baseAdapter!!.notifyDataSetChanged()
                mRefreshLayout!!.finishLoadMore()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShortCenter(msg)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

            }

        })
    }

    /**
     * Called by the adapter when a row asks to claim; aicCount is used only for the success
     * message.
     */
    override fun onFetchAIC(id: String, aicCount: Int) {
        UIUtils.showDialog(mCommonLoadingDialogRoot)
        basePresent!!.fetchAicNew(id, object : IBaseViewT<String> {
            override fun onsucess(obj: String) {
                // The success toast uses a custom inflated view so the claimed count appears
                // centered.
                var contentView = LayoutInflater.from(this@AcitivityFetchAICListActivity).inflate(R.layout.toast_view, null)
                var contentTv = contentView.findViewById<TextView>(R.id.tv_fetchmount)
                contentTv.text = "已领取${aicCount}${getString(R.string.intelliedu_aic_str)}"
                ToastHelper.toastShort(contentView, Gravity.CENTER)
                // Reloads with a non-pull refresh, which shows the dialog again and closes it in
                // that request's onFinish; only failure closes it here.
                refreshData(false)
            }

            override fun onfailed(msg: String) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    /**
     * Tells the base activity to set up the shared loading dialog that the requests above show and
     * dismiss.
     */
    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "领取中心"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fetchaiclist
    }

    override fun getPageId(): String {
        return "1.6"
    }
}
