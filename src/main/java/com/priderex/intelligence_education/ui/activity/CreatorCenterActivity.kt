/*
 * Shows a creator's earnings dashboard: summary figures, a circular chart and a paged list of
 * records fetched through a FortunePresent. initData builds the presenter and an adapter over the
 * shared listBase. initView must come after it, because initView dereferences both with !!, wires
 * the click listeners and starts the first refreshData. refreshData and loadMoreData share
 * mCurrentPageIndex and canLoadmore: a full page of 10 advances the index and a shorter page stops
 * paging. Both keep an item of type 1 at the end of listBase as a footer, and the adapter reports
 * a click on it through onMoreClick.
 */
package com.priderex.intelligence_education.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.FortuneContract
import com.priderex.intelligence_education.present.FortunePresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.CreatorCenterAdapter
import com.priderex.intelligence_education.ui.views.CircularStatisticsView
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.CreatorCenterListBean
import android.content.Intent

class CreatorCenterActivity : Base2BasePresentActivity<FortuneContract.IFortunePresent>() ,
    View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_creator_center
    override fun initView() {
        val paramsEmpty = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        emptyView2!!.setLayoutParams(paramsEmpty)

        findViewById<TextView>(R.id.tv_rule_gate).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_standard).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_award_rule).setOnClickListener(this)

        // Converts 35 dp to pixels, adding 0.5 so the truncating toInt rounds; at density 3.0 that
        // is 105.5, which gives 105.
        findViewById<CircularStatisticsView>(R.id.csv).setCircleWidth((35*this.resources.displayMetrics.density +0.5).toInt())
        findViewById<RecyclerView>(R.id.rcv_recorder).layoutManager  =LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv_recorder).adapter  =mCreatorCenterAdapter
        // The adapter reports two events: a claim on a record, which calls fetchCreatorCenterAic
        // and then reloads from page 1 so the totals and list reflect the claim, and a click on
        // the footer row.
        mCreatorCenterAdapter!!.setOnFetchAicListener(object : CreatorCenterAdapter.FetchAicListener{
            override fun onFetch(recorderId: Int) {
                basePresent!!.fetchCreatorCenterAic(recorderId.toString(),object : IBaseViewT<Any>{
                    override fun onsucess(obj: Any) {
                        ToastHelper.toastMultiShortCenter(obj.toString())
                        refreshData(false)
                    }

                    override fun onfailed(msg: String) {

                    }

                })
            }

            override fun onMoreClick() {
                // The footer row stays in the list after the last page, so a click then shows a
                // toast instead of requesting another page.
                if (canLoadmore){
                    loadMoreData()
                }else{
                    ToastHelper.toastMultiShortCenter("没有更多数据")
                }

            }

        })
        // The first load passes false, so the loading dialog is shown until the reply arrives.
        refreshData(false)
    }

    override fun initData() {
         basePresent = FortunePresent(this)
        mCreatorCenterAdapter = CreatorCenterAdapter(listBase)
    }

    override fun hasTitle(): Boolean = true

    override fun getTitleStr(): String = "数据中心"
    /**
     * Set by every successful page reply: false once a page holds fewer than 10 records.
     */
    var canLoadmore = true

    /**
     * Page number for the next loadMoreData request; reset to 1 on refresh and advanced only after
     * a full page.
     */
    private var mCurrentPageIndex = 1



    private var mCreatorCenterAdapter: CreatorCenterAdapter? = null
    /**
     * When isPull is true no loading dialog is shown; either reply still dismisses it.
     */
    fun refreshData(isPull:Boolean) {
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        mCurrentPageIndex = 1
        basePresent!!.getCreatorCenterData(mCurrentPageIndex, 10, object : IBaseViewT<CreatorCenterListBean> {
            override fun onsucess(obj: CreatorCenterListBean) {

                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // The list is cleared inside the reply, so the old rows stay on screen until the
                // new page arrives.
                listBase.clear()
                //更新ui
                mCurrentPageIndex = 1
                rendOtherInfo(obj)
                //具体数据
                if (obj.list.records.size < 10) {
                    canLoadmore= false
                } else {
                    canLoadmore= true
                    // Example: 10 records come back, so paging stays on and the index moves to 2
                    // for loadMoreData; with 7 records the index stays at 1 and canLoadmore turns
                    // false.
                    mCurrentPageIndex++
                }
                listBase.addAll(obj.list.records)
                if (listBase.size <= 0) {
                    mCreatorCenterAdapter!!.setEmptyView(emptyView2)
                }else{
                    // A footer entity of item type 1 is appended only when the last item is not
                    // already one, so the adapter renders a single load-more row after the
                    // records.
                    val get = listBase.get(listBase.size - 1)
                    if(get.getItemType()!=1){
                        val moreTag = object :MultiItemEntity{
                            override fun getItemType(): Int =1

                        }
                        listBase.add(moreTag)
                    }

                }


                // listBase is changed directly rather than through the adapter's insert methods,
                // so the whole list is redrawn.
                mCreatorCenterAdapter!!.notifyDataSetChanged()


            }

            override fun onfailed(msg: String) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    /**
     * Fills the summary views from the reply and, from the stored user's status, decides whether
     * the record list is shown at all.
     */
    private fun rendOtherInfo(obj: CreatorCenterListBean) {
        findViewById<TextView>(R.id.tv_count_aic).text = obj.publishAic.toString()
        findViewById<TextView>(R.id.tv_open_course_time).text = obj.courseTime.toString()+"分钟"
        findViewById<TextView>(R.id.tv_total_pub_aic).text = obj.courseAic.toString()+"AIC"

        findViewById<TextView>(R.id.tv_w_share_time).text = obj.shareTime.toString()+"分钟"
        findViewById<TextView>(R.id.tv_total_pub_aic_w_share).text = obj.shareAic.toString()+"AIC"

        findViewById<TextView>(R.id.tv_award_count).text = "累计："+obj.totalAic.toString()
        val spannable = SpannableString("每月5日发放上个月的总收视AIC.请及时领取,否则将于每月12日过期.")
        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#FBE047"))
        val colorSpan2 = ForegroundColorSpan(Color.parseColor("#FBE047"))
        // Two separate span objects are needed because setting the same span again moves it; these
        // color the first 6 characters and the last 8 characters of the fixed notice.
        spannable.setSpan(colorSpan1, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(colorSpan2, spannable.length-8, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_fetch_rule).text=spannable
          //状态：1已通过
        UserInfoManager.getIns().userInfo.apply {
            // Any status other than 1 hides the list header and records and shows the
            // not-identified block with its placeholder view.
            if(this.status!=1){
                findViewById<LinearLayout>(R.id.ll_no_identify).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_list_header).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rcv_recorder).visibility = View.GONE
                findViewById<View>(R.id.v_no_identify_holder).visibility = View.VISIBLE
            }else{
                findViewById<LinearLayout>(R.id.ll_no_identify).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_list_header).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rcv_recorder).visibility = View.VISIBLE
                findViewById<View>(R.id.v_no_identify_holder).visibility = View.GONE
            }

        }
        
        // A zero publishAic would make the division below divide by zero, so the chart is set to 0
        // and grayed instead.
        if(obj.publishAic==0){
            findViewById<TextView>(R.id.tv_count_aic).setTextColor(resources.getColor(R.color.common_color_333333))
            findViewById<CircularStatisticsView>(R.id.csv).setPercentage(0.0f)
            findViewById<CircularStatisticsView>(R.id.csv).setGray()
        }else{
            // The chart shows the share of publishAic not made up by courseAic: publishAic 200 and
            // courseAic 50 give 100 - 25 = 75.
            findViewById<CircularStatisticsView>(R.id.csv).setPercentage(100.0f- 100f*obj.courseAic/obj.publishAic.toFloat())
        }
        

    }

    /**
     * Requests the page at mCurrentPageIndex and appends its records after the current ones,
     * moving the footer to the new end; unlike refreshData it shows no loading dialog.
     */
    fun loadMoreData() {

        basePresent!!.getCreatorCenterData(mCurrentPageIndex, 10, object : IBaseViewT<CreatorCenterListBean> {
            override fun onsucess(obj: CreatorCenterListBean) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

                //具体数据
                if (obj.list.records.size < 10) {
                     canLoadmore= false
                } else {
                     canLoadmore= true
                    mCurrentPageIndex++
                }
                // The existing footer is removed before new records are added, so the check below
                // appends a single footer at the new last item.
                if (listBase.isNotEmpty() && listBase.get(listBase.size - 1).getItemType() == 1) {
                    listBase.removeAt(listBase.size - 1)
                }
                listBase.addAll(obj.list.records)

                // listBase loses no records in this callback, so after addAll it is empty only if it
                // was empty before; then listBase.get(size - 1) would be get(-1) and throw.
                if(listBase.size<=0){
                    mCreatorCenterAdapter!!.setEmptyView(emptyView2)
                    val get = listBase.get(listBase.size - 1)
                    if(get.getItemType()==1){
                        listBase.removeAt(listBase.size-1)
                    }
                }else{
                    // The footer is re-added after the new records, so it again sits at the end of
                    // the list.
                    val get = listBase.get(listBase.size - 1)
                    if(get.getItemType()!=1){
                        val moreTag = object :MultiItemEntity{
                            override fun getItemType(): Int =1

                        }
                        listBase.add(moreTag)
                    }
                }
                mCreatorCenterAdapter!!.notifyDataSetChanged()


            }

            override fun onfailed(msg: String) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    /**
     * Both rule entries open the same rule page with the RIGHT_RULE_CASE flag; img_standard opens
     * the standard page without it. Each page URL is the H5 base URL plus a hash route.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_standard ->{
                val intent = Intent(this,WebInfoActivity::class.java)
                intent.putExtra("weburl",IntelligenceEduUrlConstant.BASE_URL_H5+"#/standard")
                intent.putExtra("title", "收益规则一览")
                startActivity(intent)
            }
            R.id.tv_award_rule,R.id.tv_rule_gate ->{
                val intent = Intent(this,WebInfoActivity::class.java)
                intent.putExtra("weburl",IntelligenceEduUrlConstant.BASE_URL_H5+"#/rule")
                intent.putExtra("rightShowRule",WebInfoActivity.RIGHT_RULE_CASE)
                intent.putExtra("title", "规则中心")
                startActivity(intent)
            }
        }
    }
}
