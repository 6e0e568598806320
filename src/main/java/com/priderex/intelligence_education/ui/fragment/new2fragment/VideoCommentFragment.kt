/*
 * Shows a course's or live room's comments in a pull-to-refresh list, fetched in pages of 10
 * through the presenter's getCommentsVideoV1. dealData reads commentFlag and courseId from the
 * arguments and creates the presenter. dealView wires up the list, the adapter and the refresh and
 * load-more listeners. refreshData restarts from page 1 and replaces listBase, while loadMore
 * appends the next page. Each successful response updates mCurrentPageIndex, initIndex and index,
 * which the next loadMore sends back. Both requests need basePresent and mCourseId set, and their
 * success paths need the views from dealView.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.bean.CommentRecordNewBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solvoto.book.ui.adapter.BokDetailCommentsAdapter

class VideoCommentFragment : Base2BasePresentFragment<LiveContact.ILivePresent>() {

    private var mRcvComments: RecyclerView? = null
    private var mBokDetailCommentsAdapter:BokDetailCommentsAdapter? = null
    /**
     * A nonzero value makes dealView load at once, with the loading dialog.
     */
    private var commentFlag:Int = 0
    private var refreshLayout:SmartRefreshLayout? = null
    /**
     * Page number that loadMore requests next. It is reset to 1 on refresh and advanced only after
     * a full page.
     */
    private var mCurrentPageIndex:Int = 1
    /**
     * Set false once a response has fewer than 10 records; the load-more listener then only
     * finishes and shows a toast.
     */
    private var canLoadMore = true;
    private var initIndex:Int = 0//初次加载传0，之后使用返回数据中的initIndex

    private var index:Int = 0//前端点击再加载id，初次加载传0，再次加载为加载数据的最后一条数据id
    private var mCourseId:String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_bokdetaildcomment
    }

    /**
     * Replaces the id and refreshes at once without the dialog, so the presenter and views must
     * already exist.
     */
    fun setCourseId(courseId: String) {
        mCourseId = courseId
        refreshData(true)
    }

    override fun dealData() {
        if(arguments != null){
            commentFlag = requireArguments().getInt("commentFlag", 0)
            mCourseId = requireArguments().getString("courseId")
        }
        // Every request dereferences basePresent, so loads must come after this.
        basePresent = LivePresent(activity as Activity)
    }

    override fun dealView() {
        mRcvComments = mContentView!!.findViewById(R.id.rcv_comments)
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)

        mRcvComments!!.layoutManager = LinearLayoutManager(context)
        mBokDetailCommentsAdapter = BokDetailCommentsAdapter(listBase)
        mRcvComments!!.adapter = mBokDetailCommentsAdapter

        // Passing true marks a pull refresh, which skips the loading dialog.
        refreshLayout!!.setOnRefreshListener {
            refreshData(true)
        }

        refreshLayout!!.setOnLoadMoreListener{

            if(canLoadMore){
                loadMore()
            }else{
                refreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShort("没有更多数据")
            }
        }

        //进来就调用
        if(commentFlag != 0) {
            refreshData(false)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The adapter is null until dealView runs, and this callback can arrive earlier.
        if (mBokDetailCommentsAdapter != null && isVisibleToUser) {
            mBokDetailCommentsAdapter!!.notifyDataSetChanged()
        }
    }

    fun loadMore() {
        // The page size of 10 here must match the size >= 10 check below.
        basePresent!!.getCommentsVideoV1(mCourseId!!, mCurrentPageIndex, 10, initIndex, index, object :IBaseView{
            override fun onsucess(obj: Any) {
                var commentBean = obj as CommentRecordNewBean

                // A null record list leaves the list and all cursors unchanged.
                if(commentBean.records == null){
                    return
                }

                initIndex = commentBean.initIndex
                Log.d("consumer", "onsucess: start")

                if(!commentBean.records.isEmpty()){
                    // The last record's id becomes the cursor for the next request. An empty page
                    // keeps the previous cursor.
                    index = commentBean.records[commentBean.records.size - 1].id
                }

                Log.d("consumer", "onsucess: end")


                listBase.addAll(commentBean.records!!)
                // For example, 10 records on page 2 set canLoadMore true and move to page 3. With
                // 7 records, canLoadMore becomes false and the page stays 2.
                canLoadMore = commentBean.records.size >= 10
                if(canLoadMore){
                    mCurrentPageIndex++
                }

                mBokDetailCommentsAdapter!!.notifyDataSetChanged()
                refreshLayout!!.finishLoadMore()

                if(listBase.size <= 0){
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

    fun refreshData(isPull:Boolean) {
        if(!isPull){
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        // Both cursors go back to 0 so the request starts from the beginning.
        initIndex = 0
        index = 0
        basePresent!!.getCommentsVideoV1(mCourseId!!, 1, 10, initIndex, index, object :IBaseView{
            override fun onsucess(obj: Any) {
                var commentBean = obj as CommentRecordNewBean
                if(commentBean.records == null){
                    return
                }
                // The page counter is reset only on success, so a failed refresh leaves loadMore
                // where it was.
                mCurrentPageIndex = 1
                initIndex = commentBean.initIndex

                if(!commentBean.records.isEmpty()){
                    index = commentBean.records[commentBean.records.size - 1].id
                }
                // Empties the same list object that dealView passed to the adapter, instead of
                // assigning a new one.
                listBase.removeAll(listBase)

                listBase.addAll(commentBean.records!!)
                canLoadMore = commentBean.records.size >= 10
                if(canLoadMore){
                    mCurrentPageIndex++
                }
                mBokDetailCommentsAdapter!!.notifyDataSetChanged()
                refreshLayout!!.finishRefresh()

                // Shows the empty view only when the refresh returned no records at all.
                if(listBase.size <= 0){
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
     * Only stores the id. The comments are reloaded on the next refresh or loadMore.
     */
    fun upDateLiveRoomId(liveRoomId: String){
        mCourseId = liveRoomId
    }


}
