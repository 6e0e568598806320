/*
 * Shows a paged list of past live sessions fetched from a remote API, with pull-to-refresh and
 * load-more. initView binds the adapter to the shared list and loads the first page; refresh
 * reloads page 1 and replaces the list, while load-more requests pageIndex and appends to it. Both
 * request paths share pageIndex, canLoadMore and list. Each response handler reads the refresh
 * layout's current state to choose which finish call and list update to make.
 */
package cn.dalrizo.live.ui

import androidx.recyclerview.widget.LinearLayoutManager
import cn.dalrizo.live.R
import cn.dalrizo.live.adapter.LiveHistoryAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.baseview.activity.BaseNewActivity
import com.priderex.common.bean.HistoryLiveResultBean
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.OkhttpFactory
import com.zalbenex.beans.ResponseBean
import com.scwang.smartrefresh.layout.constant.RefreshState
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_history_live.*
import java.util.TreeMap

class HistoryLiveActivity : BaseActivity() {

    /**
     * Holds a reference to list, so changing list and then calling a notify method is how the
     * screen gets updated.
     */
    private lateinit var mAdapter: LiveHistoryAdapter

    var pageSize: Int = 10

    /**
     * Next page number that load-more will request; it moves forward only after a full page
     * arrives.
     */
    var pageIndex: Int = 1

    /**
     * Set from the last response: true when it returned at least pageSize records; the load-more
     * listener checks it before sending a request.
     */
    var canLoadMore: Boolean = true

    /**
     * Backing store handed to the adapter; it is changed in place and never reassigned.
     */
    var list: MutableList<MultiItemEntity> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_history_live
    }

    override fun initView() {
        mAdapter = LiveHistoryAdapter(list)
        rcy_base.adapter = mAdapter
        rcy_base.layoutManager = LinearLayoutManager(this)
        mAdapter.emptyView = emptyView2

        refreshLayout.setOnRefreshListener {
            getMyLiveHistory()
        }
        refreshLayout.setOnLoadMoreListener{
            // When no more pages are expected, the load-more indicator is finished at once so it
            // does not keep spinning.
            if (canLoadMore) {
                getMoreLiveHistory()
            } else {
                toast("没有更多数据")
                refreshLayout!!.finishLoadMore()
            }
        }
        // This first load runs while the refresh layout is idle, which is why the response handler
        // also accepts the None state.
        getMyLiveHistory()
    }

    override fun initData() {
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "直播历史数据"
    }

    // Always reloads the first page and replaces the current list
    private fun getMyLiveHistory(): Unit {
        val paramsMap = TreeMap<String, Any>()
        // The page number is fixed at 1 here, whatever pageIndex holds.
        paramsMap["pageNumber"] = 1
        paramsMap["pageSize"] = pageSize
        val apiService = OkhttpFactory.create(
            "env_prd",
            IntelligenceEduApiV3::class.java
        ).mLuxgenApiServiceV2
        // The request runs on a new thread and results are delivered on the main thread, because
        // the handlers touch views.
        apiService.selLiveRecords(paramsMap).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<ResponseBean<HistoryLiveResultBean>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ResponseBean<HistoryLiveResultBean>) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    if (t?.code == 200) {
                        LogUtils.e(refreshLayout!!.state.toString())
                        // None means the initial load and Refreshing means a pull-to-refresh; both
                        // reset pageIndex to 1 before the increment below, and any other state
                        // leaves it as it is.
                        when (refreshLayout!!.state) {
                            RefreshState.None -> {
                                pageIndex = 1
                                refreshLayout!!.finishRefresh()
                            }
                            RefreshState.Refreshing -> {
                                pageIndex = 1
                                refreshLayout!!.finishRefresh()
                            }
                            else -> {}
                        }
                        if (t?.data != null) {
                            // When size is zero, the current list, pageIndex and canLoadMore stay
                            // unchanged.
                            if (t.data.size > 0) {
                                // Example with pageSize 10: 10 records give canLoadMore true and
                                // pageIndex 2, while 7 records give false and pageIndex stays at
                                // 1.
                                canLoadMore = t.data.records.size >= pageSize
                                if (canLoadMore) {
                                    pageIndex += 1
                                }

                                // Clearing and refilling the same list instance keeps the
                                // adapter's reference valid.
                                list.clear()
                                list.addAll(t.data.records)
                                mAdapter.notifyDataSetChanged()
                            }

                        } else {
                            mAdapter.emptyView = emptyView2
                        }

                    } else {
                        toast("请求数据出错")
                    }
                }

                override fun onError(e: Throwable) {
                    toast("请求网络出错")
                    refreshLayout!!.finishRefresh()
                }

            })
    }

    private fun getMoreLiveHistory(): Unit {

        val paramsMap = TreeMap<String, Any>()
        // pageIndex already points to the page after the last full one that was received.
        paramsMap["pageNumber"] = pageIndex
        paramsMap["pageSize"] = pageSize
        val apiService = OkhttpFactory.create(
            "env_prd",
            IntelligenceEduApiV3::class.java
        ).mLuxgenApiServiceV2
        apiService.selLiveRecords(paramsMap).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                Observer<ResponseBean<HistoryLiveResultBean>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ResponseBean<HistoryLiveResultBean>) {
                    UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                    if (t?.code == 200) {
                        when (refreshLayout!!.state) {
                            // Records are appended only while the layout is in the Loading state.
                            RefreshState.Loading -> {
                                refreshLayout!!.finishLoadMore()
                                // The old size is the insert position: with 10 items and 10 new
                                // ones, positions 10 to 19 are reported as inserted.
                                val plength = list.size
                                list.addAll(t.data.records)
                                mAdapter.notifyItemRangeInserted(plength, t.data.records.size)
                            }
                            else -> {}
                        }
                        // Same rule as for the first page: a short page ends paging, and a full
                        // page advances pageIndex.
                        canLoadMore = t.data.records.size >= pageSize
                        if (canLoadMore) {
                            pageIndex += 1
                        }
                        // A non-positive size turns paging off even if the record count met
                        // pageSize.
                        if (t.data.size <= 0) {
                            canLoadMore = false
                            toast("无更多数据")
                        }
                    } else {
                        toast("请求数据出错")
                    }
                }

                override fun onError(e: Throwable) {
                    toast("请求网络出错")
                    // pageIndex is unchanged on error, so the next load-more asks for the same
                    // page again.
                    refreshLayout!!.finishLoadMore()
                }

            })
    }
}
