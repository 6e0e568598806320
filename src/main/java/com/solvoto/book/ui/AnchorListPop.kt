/*
 * Shows a popup list of anchor entries for one user and book, paged through pull-to-refresh and
 * load-more. The constructor stores the ids and inflates the layout, then initView wires the views
 * and immediately requests the first page. refreshData and loadMore each build a BookApi service
 * and run the request on a new thread, with results delivered on the main thread. Both mutate the
 * shared listBase that the adapter displays. currentIndex holds the next page to ask for, and
 * canLoadMore stays true only while the last response held at least 10 records.
 */
package com.solvoto.book.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.http.OkhttpFactory
import com.zalbenex.beans.BokAnchorLiveListBean
import com.zalbenex.beans.ResponseBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.book.R
import com.solvoto.book.adapter.PopAnchorListAdapter
import com.solvoto.book.api.BookApi

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.TreeMap

class AnchorListPop : PopupWindow {

    private val mContext: Context

    /**
     * Handed to the adapter as its empty view when a response leaves listBase empty.
     */
    protected var emptyView2: View? = null

    private var rcy_base: RecyclerView? = null

    private var img_close: ImageView? = null
    private var img_headicon: ImageView? = null

    private var tv_nickname: TextView? = null
    private var tv_sign: TextView? = null

    private var adapter: PopAnchorListAdapter? = null

    /**
     * The same instance is given to the adapter, so it is only changed in place and followed by
     * notifyDataSetChanged.
     */
    private lateinit var listBase: ArrayList<MultiItemEntity>

    private var refreshLayout: SmartRefreshLayout? = null

    private var userId : String = ""
    private var bookId : String = ""
    //翻页相关
    private var canLoadMore: Boolean = false//是否允许加载更多数据
    /**
     * The field starts at 0, and the constructor sets it to 1 after initView.
     */
    private var currentIndex: Int = 0 //第几页 初始值 1


    public constructor(
        mContext: Context,
        width: Int,
        height: Int,
        userId : String,
        bookId : String,
    ) : super(width, height) {


        this.userId = userId
        this.bookId = bookId

        this.mContext = mContext

        contentView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_anchor_live_list, null)

        // A non-null background is what older PopupWindow versions need before outside touches and
        // Back can dismiss the popup.
        setBackgroundDrawable(BitmapDrawable())

        initView()

        // These assignments run after initView has already started the first request, whose onNext
        // sets currentIndex again anyway.
        canLoadMore = true
        currentIndex = 1
    }


    private fun initView() {

        emptyView2 = LayoutInflater.from(mContext)
            .inflate(com.priderex.common.R.layout.layout_empty, null, false)

        img_close = contentView.findViewById(R.id.img_close)

        img_headicon = contentView.findViewById(R.id.img_headicon)

        tv_nickname = contentView.findViewById(R.id.tv_nickname)
        tv_sign = contentView.findViewById(R.id.tv_sign)

        refreshLayout = contentView.findViewById(R.id.refreshLayout)

        rcy_base = contentView.findViewById(R.id.rcy_base)
        rcy_base!!.layoutManager = LinearLayoutManager(mContext)
        listBase = ArrayList()
        adapter = PopAnchorListAdapter(listBase)
        rcy_base!!.adapter = adapter
        // Tapping any item just dismisses the popup; the position is not used.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            dismiss()
        }

        //返回按钮
        img_close!!.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        /** 下拉刷新监听  */
        refreshLayout!!.setOnRefreshListener {
            refreshData(userId,bookId)
        }

        /** 上拉加载监听  */
        refreshLayout!!.setOnLoadMoreListener {
            if (canLoadMore)
                loadMore(userId,bookId)
            else
                ToastHelper.toastMultiShortCenter("没有更多数据")
        }

        // The first page is requested during construction, before setHeadInof can be called.
        refreshData(userId,bookId)
    }

    /**
     * Needs the views found in initView, which the constructor guarantees. Glide shows the default
     * head icon while loading, on a failed load and when headUrl is null.
     */
    fun setHeadInof(
        headUrl: String,
        nickname: String,
        sign: String,
    ) {

        Glide.with(mContext)
            .load(headUrl)
            .error(R.mipmap.icon_default_headicon)
            .fallback(R.mipmap.icon_default_headicon)
            .placeholder(R.mipmap.icon_default_headicon) //占位符
            .into(img_headicon!!)

        tv_nickname!!.text = nickname

        tv_sign!!.text = sign
    }


    /**
     * 初始化数据
     */
    fun refreshData(userId: String, bookId: String) {

        val paramsMap = TreeMap<String, String>()
        // A refresh always asks for page 1 with a page size of 20.
        paramsMap["pageIndex"] = "1"
        paramsMap["pageSize"] = "20"

        // A new BookApi service is obtained from OkhttpFactory for "env_prd" on every call.
        val luxgenApiserviceV2 =
            OkhttpFactory.create("env_prd", BookApi::class.java).mLuxgenApiServiceV2 as BookApi


        // Callbacks are observed on the main thread, so listBase and the adapter are only touched
        // there.
        luxgenApiserviceV2.getBokAnchorLiveList(userId, bookId, paramsMap).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<ResponseBean<BokAnchorLiveListBean>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(stringResponseBean: ResponseBean<BokAnchorLiveListBean>) {
                refreshLayout!!.finishRefresh()

                // Null data leaves the current list as it is; the refresh spinner has already been
                // stopped.
                if (stringResponseBean.data == null) return


                currentIndex = 1
                // Empties the list in place, keeping the instance the adapter holds.
                listBase.removeAll(listBase)

                // The threshold is 10 while the page size is 20. With 12 records, canLoadMore is
                // true and currentIndex becomes 2. With 8 records, it is false, currentIndex stays
                // 1, and load-more only shows a toast.
                canLoadMore =
                    stringResponseBean.data!!.records!!.size >= 10

                if (canLoadMore) {
                    currentIndex++
                }

                listBase.addAll(stringResponseBean.data!!.records!!)

                if (listBase.size <= 0) {
                    adapter!!.emptyView = emptyView2
                }

                adapter!!.notifyDataSetChanged()
            }

            // On failure, the list and the paging state are kept.
            override fun onError(e: Throwable) {
                refreshLayout!!.finishRefresh()

                ToastHelper.toastMultiShortCenter("网络连接错误")
            }

            override fun onComplete() {}
        })
    }

    /**
     * 加载更多
     */
    fun loadMore(userId: String, bookId: String) {
        val paramsMap = TreeMap<String, String>()
        // For example, after a refresh that returned 15 records, currentIndex is 2, so page 2 is
        // requested.
        paramsMap["pageIndex"] = currentIndex.toString() + ""
        paramsMap["pageSize"] = "20"

        val luxgenApiserviceV2 =
            OkhttpFactory.create("env_prd", BookApi::class.java).mLuxgenApiServiceV2 as BookApi


        luxgenApiserviceV2.getBokAnchorLiveList(userId, bookId, paramsMap).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBean<BokAnchorLiveListBean>> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(stringResponseBean: ResponseBean<BokAnchorLiveListBean>) {
                // Unlike refreshData, this checks for code 200; any other code shows the server's
                // msg.
                if (stringResponseBean.code == 200) {
                    refreshLayout!!.finishLoadMore()

                    if (stringResponseBean.data == null) return


                    canLoadMore =
                        stringResponseBean.data!!.records!!.size >= 10

                    if (canLoadMore) {
                        currentIndex++
                    }

                    // New records are appended after the existing ones without clearing.
                    listBase.addAll(stringResponseBean.data!!.records!!)

                    if (listBase.size <= 0) {
                        adapter!!.emptyView = emptyView2
                    }

                    adapter!!.notifyDataSetChanged()
                } else {
                    refreshLayout!!.finishLoadMore()
                    ToastHelper.toastMultiShortCenter(stringResponseBean.msg)
                }

            }

            // currentIndex is unchanged, so the next load-more asks for the same page again.
            override fun onError(e: Throwable) {
                refreshLayout!!.finishLoadMore()

                ToastHelper.toastMultiShortCenter("网络连接错误")
            }

            override fun onComplete() {}
        })
    }
}
