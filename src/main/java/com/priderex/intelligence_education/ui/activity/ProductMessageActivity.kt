/*
 * Shows a paged list of product messages, loading 10 records per request through PersonalPresent
 * and replacing the list on pull-to-refresh or appending to it on load-more. Each request carries
 * the page number plus two cursor values, initIndex and index, both taken from the previous
 * successful response. Clicks on a row or its button mark unread messages (activeFlag 0) as read
 * via the presenter and set the local flag to 2. Some clicks then parse the message's msgData and
 * may open ProductionCenterActivity.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.priderex.common.Utils.LogUtils
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.bean.ProductMessageBean
import com.priderex.common.bean.SearchAllProductMessageResultBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.adapter.ProductMessageAdapter
import com.priderex.intelligence_education.utils.ToastHelper

class ProductMessageActivity : ListBaseActivity<ProductMessageBean,ProductMessageAdapter,PersonalPresent>(){
    
    override fun initView() {
        super.initView()
        val manager = LinearLayoutManager(this)
        mRefreshLayout!!.setEnableLoadMore(true)
        manager.orientation = LinearLayoutManager.VERTICAL
        baseRcy!!.layoutManager = manager
        baseAdapter = ProductMessageAdapter(listBase)
        baseRcy!!.adapter = baseAdapter
        (baseAdapter!! as ProductMessageAdapter).setOnClickListener(object : ProductMessageAdapter.ClickListener{
            // Only three combinations act; for example isJump 1 on an already-read message
            // (activeFlag 2) does nothing, and any other activeFlag value is ignored.
            override fun onClick(position: Int, info: ProductMessageBean,isJump:Int) {
                LogUtils.e("点击了单个的去整改")
                // 未读时标记已读（isJump 为 0 时随后跳转），已读时直接跳转
                if(isJump == 1&&info.activeFlag == 0){
                    OnlyupdateReadState(position,info.id,info)
                }else if(isJump == 0&&info.activeFlag == 0){
                    updateReadState(position,info.id,info)
                }else if(isJump == 0&&info.activeFlag == 2){
                    jumpActivity(info)
                }
            }

            override fun onItemClick(position: Int, info: ProductMessageBean) {
                LogUtils.e("点击了整个的消息")
                // A whole-row click never navigates; it only marks an unread message as read.
                if(info.activeFlag == 0){
                    OnlyupdateReadState(position,info.id,info)
                }
            }

        })
        // First page is requested as soon as the view is set up.
        refreshData(true)
        mRefreshLayout!!.setOnRefreshListener {
            refreshData(true)
        }

        mRefreshLayout!!.setOnLoadMoreListener {
            // canLoadMore comes from the last response's size; when false, finishLoadMore must
            // still be called or the footer keeps spinning.
            if (canLoadMore){
                loadMoreData()
            }else{
                ToastHelper.toastMultiShortCenter("没有更多数据")
                mRefreshLayout!!.finishLoadMore()
            }
        }
    }

    /**
     * Cursor pair sent with every query: initIndex is echoed from the server, index is the id of
     * the last loaded record.
     */
    var initIndex = 0
    var index = 0

    override fun refreshData(isPull: Boolean) {
        // Refresh restarts from page 1 with both cursors zeroed, so the previous cursor state is
        // discarded before the request.
        mCurrentPageIndex = 1
        index = 0
        initIndex = 0
        (basePresent!! as PersonalPresent).queryAllProductMessage(mCurrentPageIndex,10,initIndex,index,object : IBaseViewT<SearchAllProductMessageResultBean> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onfailed(msg: String) {
                if (mRefreshLayout != null) {
                    mRefreshLayout!!.finishRefresh(false)
                }

                // On failure, already-loaded rows are kept; the empty view is set only when there
                // is nothing to show.
                if (listBase.isEmpty()) {
                    baseAdapter!!.emptyView = emptyView2
                }

                ToastHelper.toastMultiShort(msg)
            }

            override fun onsucess(obj: SearchAllProductMessageResultBean) {
                if (mRefreshLayout != null) {
                    mRefreshLayout!!.finishRefresh(true)
                }

                //判断返回结果是否有数据
                if (obj.records.isNullOrEmpty()) {
                    // removeAll with the list itself clears it, so an empty result wipes any old
                    // rows.
                    listBase.removeAll(listBase)
                    baseAdapter!!.emptyView = emptyView2
                    baseAdapter!!.notifyDataSetChanged()
                    return
                }

                listBase.removeAll(listBase)
                // A short page marks the end: 7 records leave the page at 1 with canLoadMore
                // false, while 10 records move the page to 2 and allow load-more.
                if(obj.records.size<10){
                    canLoadMore = false
                }else{
                    canLoadMore = true
                    mCurrentPageIndex += 1
                }
                initIndex = obj.initIndex
                // The last record's id becomes the cursor for the next request.
                index = obj.records[obj.records.size - 1].id
                listBase.addAll(obj.records)

                if (listBase.size <= 0) {
                    baseAdapter!!.emptyView = emptyView2
                }
                baseAdapter!!.notifyDataSetChanged()
            }

        })
    }

    override fun loadMoreData() {
        (basePresent!! as PersonalPresent).queryAllProductMessage(mCurrentPageIndex,10,initIndex,index,object : IBaseViewT<SearchAllProductMessageResultBean> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onfailed(msg: String) {
                if (mRefreshLayout != null) {
                    mRefreshLayout!!.finishLoadMore(false)
                }
                ToastHelper.toastMultiShort(msg)
                baseAdapter!!.notifyDataSetChanged()
            }

            override fun onsucess(obj: SearchAllProductMessageResultBean) {
                mRefreshLayout!!.finishLoadMore()
                // An empty page changes neither the page number nor canLoadMore, so the next pull
                // sends the same request again.
                if (obj.records.isNullOrEmpty()) {

                    return
                }

                if(obj.records.size<10){
                    canLoadMore = false
                }else{
                    canLoadMore = true
                    mCurrentPageIndex += 1
                }

                // Load-more appends to the existing rows instead of replacing them.
                listBase.addAll(obj.records)
                initIndex = obj.initIndex
                index = obj.records[obj.records.size - 1].id
                if (listBase.size <= 0) {
                    baseAdapter!!.emptyView = emptyView2
                }
                baseAdapter!!.notifyDataSetChanged()
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_product_message
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "系统消息"
    }

    override fun initData() {
        super.initData()
        basePresent = PersonalPresent(null)
    }

    /**
     * Marks the message read and then navigates whether or not the update succeeds; only success
     * changes the row's flag.
     */
    fun updateReadState(position: Int,id:Int,info:ProductMessageBean){
        LogUtils.e("更改消息变成已读")
        (basePresent!! as PersonalPresent).updateReadState(id,object : IBaseViewT<Any> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: Any) {
                LogUtils.e("更改" + position + "为已读成功")
                // Uses the clicked position to update the row in place, then redraws the list.
                listBase[position].activeFlag = 2
                baseAdapter!!.notifyDataSetChanged()

                jumpActivity(info)
            }

            override fun onfailed(msg: String) {
                LogUtils.e("更改" + position + "为已读失败")
                jumpActivity(info)
            }

        })
    }

    /**
     * Marks read without navigating; on failure the row keeps its unread flag and a toast shows
     * the message.
     */
    fun OnlyupdateReadState(position: Int,id:Int,info:ProductMessageBean){
        LogUtils.e("单纯的修改消息已读")
        (basePresent!! as PersonalPresent).updateReadState(id,object : IBaseViewT<Any> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: Any) {
                listBase[position].activeFlag = 2
                baseAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
               ToastHelper.toastMultiShort(msg)
            }

        })
    }


    fun jumpActivity(info: ProductMessageBean){
        // msgData is turned into a string and parsed as JSON into ProductMessageContent; an
        // inner-class instance is created only to obtain its class for Gson.
        var content = Gson().fromJson(info.msgData.toString(),ProductMessageBean().ProductMessageContent().javaClass)
        // Only operationType 2 leads anywhere; every other value is silently ignored.
        when(content.operationType){
            2->{
                var intent = Intent(this,ProductionCenterActivity::class.java)
                intent.putExtra("currentType",6)
                startActivity(intent)
            }
        }
    }
}
