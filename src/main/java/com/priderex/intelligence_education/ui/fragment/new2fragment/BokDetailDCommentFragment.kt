/*
 * Shows a paged list of comments for one target, chosen by the "commentFlag" argument: 0 for a
 * book, 1 for a live-room replay, 3 for a public course. dealData reads the arguments and makes
 * the presenter, then dealView wires the RecyclerView and the SmartRefreshLayout and starts the
 * first load. refreshData fetches page 1 and replaces listBase; loadMore appends the page at
 * mCurrentPageIndex. Pages hold 10 items, and a full page is what lets loading continue.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.CommentListNewBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.BokDetailCommentsAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class BokDetailDCommentFragment : BaseNewFragment() {
    private var mOpenCourseRecord: com.priderex.common.bean.kotlin.OpenCourseRecord? = null
    private var mRecordBokBean: com.priderex.common.bean.kotlin.RecordBokBean? = null
    /**
     * Selects both the id sent with getComments and the argument bean read in dealData; values
     * other than 0, 1 and 3 match no branch.
     */
    private var commentFlag = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_bokdetaildcomment
    }

    override fun dealView() {
        mRcvComments = mContentView!!.findViewById(R.id.rcv_comments)
        refreshLayout = mContentView!!.findViewById(R.id.refreshLayout)
        mRcvComments!!.layoutManager = LinearLayoutManager(context)
        // The adapter holds listBase itself, so changes to the list show after
        // notifyDataSetChanged.
        mBokDetailCommentsAdapter = BokDetailCommentsAdapter(listBase)
        mRcvComments!!.adapter = mBokDetailCommentsAdapter
        refreshLayout!!.setOnRefreshListener { refreshData(true) }
        // When the last page was short, the load-more gesture is ended at once and the user is
        // told there is no more data.
        refreshLayout!!.setOnLoadMoreListener {
            if (canLoadMore) {
                loadMore()
            } else {
                refreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShort("没有更多数据")
            }
        }

        // isPull=false, so this first load shows the loading dialog instead of the pull-to-refresh
        // header.
        refreshData(false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The adapter is redrawn when the fragment becomes visible again, as a page in a pager
        // does.
        if (mBokDetailCommentsAdapter != null && isVisibleToUser) {
            mBokDetailCommentsAdapter!!.notifyDataSetChanged()
        }

    }

    fun loadMore() {
        var temId = ""
        when (commentFlag) {
            0 -> {
                // 教材内容的评论 参数为bookId
                temId = mRecordBokBean!!.bookId
            }
            1 -> {
                // 直播回顾的评论，参数为liveRoom.id
                temId = mOpenCourseRecord!!.liveRoomId
            }
            3 -> {
                // 教师公开课的评论, 参数为liveRecord.id
                temId = mOpenCourseRecord!!.id
            }
        }
        // Example: a refresh returned 10 records, so mCurrentPageIndex is 2. This asks for page 2;
        // if it returns 7, they are appended, canLoadMore turns false, and the index stays 2.
        mLivePresent!!.getComments(temId, commentFlag, mCurrentPageIndex, 10, object : IBaseView {
            override fun onsucess(`object`: Any) {
                if ((`object` as CommentListNewBean).records == null) return
                listBase.addAll((`object` as CommentListNewBean).records)
                // A page shorter than 10 means the last page was reached.
                canLoadMore = (`object` as CommentListNewBean).records.size >= 10
                if (canLoadMore) mCurrentPageIndex++
                mBokDetailCommentsAdapter!!.notifyDataSetChanged()
                refreshLayout!!.finishLoadMore()
                // The empty view is attached only while the list still has no items.
                if (listBase.size <= 0) {
                    mBokDetailCommentsAdapter!!.setEmptyView(emptyView2)
                }
            }

            override fun onfailed(msg: String) {
                refreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShortCenter(msg)
            }

            override fun clearRequest() {

            }

        })

    }

    private var mRcvComments: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var mLivePresent: com.priderex.intelligence_education.contract.LiveContact.ILivePresent? = null
    private var mBokDetailCommentsAdapter: BokDetailCommentsAdapter? = null

    override fun dealData() {
        if (arguments != null) {
            // A missing "commentFlag" defaults to 0, the book case that reads RecordBokBean.
            commentFlag = arguments!!.getInt("commentFlag", 0)
            when (commentFlag) {
                0 -> {
                    mRecordBokBean = arguments!!.getSerializable("RecordBokBean") as com.priderex.common.bean.kotlin.RecordBokBean

                }
                1 -> {
                    // 直播回顾的评论，参数为liveRoom.id
                    mOpenCourseRecord = arguments!!.getSerializable("OpenCourseRecord") as com.priderex.common.bean.kotlin.OpenCourseRecord

                }
                3 -> {
                    // 教师公开课的评论, 参数为liveRecord.id
                    mOpenCourseRecord = arguments!!.getSerializable("OpenCourseRecord") as com.priderex.common.bean.kotlin.OpenCourseRecord

                }
            }

        }
        // The presenter is made here, in dealData, which runs before dealView, so it exists by the
        // time refreshData first runs.
        mLivePresent = LivePresent(activity)
        mLivePresent!!.setLifeCycleOwner(this)

    }

    /**
     * The next page loadMore will request. refreshData resets it to 1 and moves it to 2 when page
     * 1 was full.
     */
    private var mCurrentPageIndex : Int = 1
    /**
     * true 可以继续加载更多
     */
    private var canLoadMore = true
    fun refreshData(isPull: Boolean) {
        if (!isPull) {
            // Pull-to-refresh already shows its own header, so the dialog is only for loads that
            // were not pulled.
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }

        var temId = ""
        when (commentFlag) {
            0 -> {
                // 教材内容的评论 参数为bookId
                temId = mRecordBokBean!!.bookId
            }
            1 -> {
                // 直播回顾的评论，参数为liveRoom.id
                temId = mOpenCourseRecord!!.liveRoomId
            }
            3 -> {
                // 教师公开课的评论, 参数为liveRecord.id
                temId = mOpenCourseRecord!!.id
            }
        }

        mLivePresent!!.getComments(temId, commentFlag, 1, 10, object : IBaseView {
            override fun onsucess(`object`: Any) {
                // Reset before the null check, so even a response with no records starts paging
                // from 1 again.
                mCurrentPageIndex = 1
                if ((`object` as CommentListNewBean).records == null) {
                    return
                }

                // Emptied in place so the adapter keeps the same list instance.
                listBase.removeAll(listBase)
                listBase.addAll((`object` as CommentListNewBean).records)
                canLoadMore = (`object` as CommentListNewBean).records.size >= 10
                if (canLoadMore) mCurrentPageIndex++

                mBokDetailCommentsAdapter!!.notifyDataSetChanged()

                // Ends the pull-to-refresh animation; loadMore ends load-more the same way.
                refreshLayout!!.finishRefresh()
                if (listBase.size <= 0) {
                    mBokDetailCommentsAdapter!!.setEmptyView(emptyView2)
                }
            }

            override fun onfailed(msg: String) {
                refreshLayout!!.finishRefresh()
                ToastHelper.toastMultiShortCenter(msg)
            }

            override fun clearRequest() {

            }
        })

    }

    /**
     * Changes the liveRoomId that the next request sends when commentFlag is 1; nothing happens
     * when no OpenCourseRecord was read, as in the book case.
     */
    fun upDateLiveRoomId(liveRoomId: String) {
        mOpenCourseRecord?.liveRoomId = liveRoomId

    }
}
