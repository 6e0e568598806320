/*
 * Shows a series' recorded videos as a vertical list, loaded ten at a time, and opens the replay
 * screen for a tapped video. initData reads the series id and title from the intent. initView
 * builds the list with its own anchorListSortAdapter over listBase and starts the first load.
 * refreshData fetches page 1 and replaces the list, while loadMoreData fetches the page held in
 * mCurrentPageIndex and appends it. Both use the size of the returned page to decide whether
 * another page is likely, and advance mCurrentPageIndex only in that case.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.dalrizo.live.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.BaseNewActivity
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.AicListNewAdapter
import com.priderex.intelligence_education.ui.adapter.RecVideoAdapter as SeriesVideosAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.SeriesVideosListBean
import com.zalbenex.beans.SingleVideoBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 系列录播数据列表
 */
class SeriesVideosListActivity : ListBaseActivity<MultiItemEntity, AicListNewAdapter, LiveContact.ILivePresent>() {
    companion object {
        var TAG: String = "SeriesVideosListActivity"
            private set
    }

    /**
     * RecVideoAdapter under a local alias. This adapter, not baseAdapter, is attached to the
     * RecyclerView, so empty views and refreshes go through it.
     */
    private var anchorListSortAdapter: SeriesVideosAdapter? = null
    //系列id
    var seriesId: Int = 0
    //系列标题
    var title = ""

    override fun initView() {
        super.initView()
        // This local shadows the title property, so the property is reached through this.title;
        // when the property is empty, the text falls back to "系列视频".
        var title = findViewById<TextView>(R.id.tv_title)
        title.text = if (TextUtils.isEmpty(this.title)) "系列视频" else this.title
        val mLinearLayoutManager = LinearLayoutManager(this)
        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseRcy!!.layoutManager = mLinearLayoutManager
        baseRcy!!.setPadding(UIUtils.dip2px(this, 26.0), 0, UIUtils.dip2px(this, 26.0), 0)
        anchorListSortAdapter =
                SeriesVideosAdapter(listBase)
        baseRcy!!.adapter = anchorListSortAdapter
        anchorListSortAdapter!!.setOnItemClickListener { adapter, view, position ->
            var bundle = Intent(this@SeriesVideosListActivity, OpenCourseRollBackActivity::class.java)
            // Entries are held as MultiItemEntity, so the cast throws ClassCastException if a
            // record is not a SingleVideoBean.
            var getView = listBase[position] as SingleVideoBean

            bundle.putExtra("courseId", getView.courseId.toString())
            OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(this@SeriesVideosListActivity, bundle)



        }
        refreshData(false)

        // The loading dialog cannot be dismissed by tapping outside it while a request runs.
        mCommonLoadingDialogRoot?.setCanceledOnTouchOutside(false)

    }

    override fun initData() {
        listBase.clear()
        basePresent = LivePresent(this)
        // Defaults to 0 when the extra is missing; it is sent to the presenter as a string.
        seriesId = intent.getIntExtra("seriesId", 0)
       title = intent.getStringExtra("title")
    }


    override fun getLayoutId(): Int {
        return com.priderex.intelligence_education.R.layout.activity_list_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseNewActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "系列视频";
    }

    /**
     * 刷新数据，非下拉刷新时显示加载框
     */
    override fun refreshData(isPull: Boolean) {
        if (!isPull) {
//首次加载显示
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        (basePresent!! as LiveContact.ILivePresent).getSeriesVideos(seriesId.toString(), 1, 10, object : IBaseViewT<SeriesVideosListBean> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: SeriesVideosListBean) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                val refreshLayout = findViewById<SmartRefreshLayout>(com.priderex.intelligence_education.R.id.refreshLayout)
                refreshLayout!!.finishRefresh()
                // Resets the page counter, since page 1 has just been loaded.
                mCurrentPageIndex = 1
                // Calling removeAll with the list itself empties it before the fresh page is
                // added.
                listBase.removeAll(listBase)
                // A full page of 10 suggests more records remain. For example, 10 records set
                // canLoadMore and move mCurrentPageIndex to 2, while 7 records leave it at 1.
                canLoadMore = obj.getRecords().size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                listBase.addAll(obj.getRecords())

                if (listBase.size <= 0) {  //没有数据，显示emptyview
                    anchorListSortAdapter!!.setEmptyView(emptyView2)
                }
                anchorListSortAdapter!!.notifyDataSetChanged()
            }


            override fun onfailed(msg: String) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                val refreshLayout = findViewById<SmartRefreshLayout>(com.priderex.intelligence_education.R.id.refreshLayout)
                refreshLayout!!.finishRefresh()
                ToastHelper.toastMultiShortCenter(msg)

            }
        })
    }


    override fun loadMoreData() {
        (basePresent!! as LiveContact.ILivePresent).getSeriesVideos(seriesId.toString(), mCurrentPageIndex, 10, object : IBaseViewT<SeriesVideosListBean> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: SeriesVideosListBean) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                val refreshLayout = findViewById<SmartRefreshLayout>(com.priderex.intelligence_education.R.id.refreshLayout)
                refreshLayout!!.finishLoadMore()
                // Same rule as in refreshData: if page 2 returns 10 records the index moves to 3,
                // and if it returns 4 the index stays at 2 and canLoadMore becomes false.
                canLoadMore = obj.getRecords().size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                listBase.addAll(obj.getRecords())

                // After appending, the list can only be empty if both the earlier pages and this
                // one were empty.
                if (listBase.size <= 0) {  //没有数据，显示emptyview
                    anchorListSortAdapter!!.setEmptyView(emptyView2)
                }
                anchorListSortAdapter!!.notifyDataSetChanged()

            }


            // mCurrentPageIndex is not changed on failure, so the next load-more asks for the same
            // page again.
            override fun onfailed(msg: String) {
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                val refreshLayout = findViewById<SmartRefreshLayout>(com.priderex.intelligence_education.R.id.refreshLayout)
                refreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShortCenter(msg)

            }
        })
    }


    //需要加载框
    override fun needCommonLoading(): Boolean {
        return true
    }

    override fun getPageId(): String {
        return "4.2"
    }
}
