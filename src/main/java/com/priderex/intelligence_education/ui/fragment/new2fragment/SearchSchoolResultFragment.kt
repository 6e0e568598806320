/*
 * Shows paged school search results for the keyword held by the hosting SchoolsMoreActivity, and
 * lets the user open a school's details or invite it. dealData creates the presenter and dealView
 * wires up the list, adapter and refresh layout. Later calls use `!!` on these fields, so both
 * must run before refreshData or loadMoreData. refreshData resets to page 1 and replaces the
 * contents of listBase, while loadMoreData appends the next page. Both share mCurrentPageIndex and
 * canLoadMore.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log

import cn.com.zalbenex.priderex.R

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.kotlin.SchoolBean
import com.priderex.common.bean.kotlin.SchoolListBean
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.SchoolDetailActivity
import com.priderex.intelligence_education.ui.activity.SchoolsMoreActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.SchoolMoreResultAdapter
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.priderex.intelligence_education.utils.UserInfoManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SearchSchoolResultFragment : BaseNewFragment() {
    /**
     * This is the next page to request. It starts at 1 and advances only after a full page of 10
     * records arrives.
     */
    private var mCurrentPageIndex: Int = 1
    /**
     * This becomes false once a page returns fewer than 10 records. Load-more then shows a
     * no-more-data toast instead of sending a request.
     */
    private var canLoadMore: Boolean = true

    companion object {
        private val TAG = this::class.java.simpleName
    }

    private var mLivePresent: LiveContact.ILivePresent? = null
    override fun dealData() {
        // This presenter serves every search and invite call below.
        mLivePresent = LivePresent(null)
    }

    internal var rcyWshare: RecyclerView? = null
    internal var mRefreshLayout: SmartRefreshLayout? = null

    private var wShareAdapter: SchoolMoreResultAdapter? = null
    override fun dealView() {
        LogUtils.d("SearchSchoolResultFragment dealView")
        rcyWshare = mContentView!!.findViewById(R.id.rcy_wshare)
        mRefreshLayout = mContentView!!.findViewById(R.id.refreshLayout)
        var linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rcyWshare!!.layoutManager = linearLayoutManager
        // The adapter is given listBase itself, so changes made to listBase later appear once the
        // notify calls run.
        wShareAdapter = SchoolMoreResultAdapter(listBase!! as MutableList<MultiItemEntity>)
        rcyWshare!!.adapter = wShareAdapter
        wShareAdapter!!.setOnItemClickListener { adapter, view, position ->
            var intent = Intent(this.context, SchoolDetailActivity::class.java)
            // The position indexes listBase directly, and the cast assumes every item in it is a
            // SchoolBean.
            var tempSchoolBean = listBase?.get(position) as SchoolBean
            intent.putExtra("SchoolBean", tempSchoolBean)
            startActivity(intent)
        }
        wShareAdapter!!.setOnInviteClickListner(object : SchoolMoreResultAdapter.OnInviteClickListner {
            override fun onInviteClick(position: Int) {

                // Inviting requires a logged-in user. Without one, the click opens LoginActivity
                // instead.
                if (UserInfoManager.getIns().isLogin) {
                    var tempSchoolBean = listBase?.get(position) as SchoolBean
                    mLivePresent!!.inviteSchool(tempSchoolBean.collegeId, UserInfoManager.getIns().userInfo.userId, object : IBaseView {
                        override fun onsucess(obj: Any) {
                            // On success the bean is changed in place: status flips and the
                            // invited count rises by one. Only that row is then redrawn.
                            tempSchoolBean.status = !tempSchoolBean.status;
                            tempSchoolBean.invited += 1
                            wShareAdapter!!.notifyItemChanged(position)
                            ToastHelper.toastMultiShortCenter(obj.toString())
                        }

                        override fun onfailed(msg: String) {
                            ToastHelper.toastMultiShortCenter(msg)
                        }

                        override fun clearRequest() {

                        }

                    })
                } else {
                    var intent = Intent(this@SearchSchoolResultFragment.context, LoginActivity::class.java)
                    startActivity(intent)
                }

            }

        })
        mRefreshLayout!!.setOnRefreshListener {
            refreshData(true)
            Log.d(TAG, "onRefresh: ")
        }
        mRefreshLayout!!.setOnLoadMoreListener {
            if (canLoadMore) {
                loadMoreData()
            } else {
                ToastHelper.toastMultiShortCenter(getString(com.priderex.intelligence_education.R.string.intelliedu_str_nomoredata))
                // The load-more animation is ended even though no request is sent, so the footer
                // does not keep spinning.
                mRefreshLayout!!.finishLoadMore(true)
            }
            Log.d(TAG, "onLoadMore: ")
        }
    }

    override fun getLayoutId(): Int {
        return com.priderex.intelligence_education.R.layout.fragment_list_withoutsearch
    }


    /**
     * 刷新数据
     */
    fun refreshData(isPull: Boolean) {
        // A pull gesture already shows the refresh header, so the loading dialog appears only for
        // refreshes started from code.
        if (!isPull) {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        mCurrentPageIndex = 1
        // The keyword is read from the hosting activity, so this cast requires the fragment to sit
        // in a SchoolsMoreActivity. The page size is 10.
        mLivePresent!!.searchCollege((this.context as SchoolsMoreActivity).keyWord, mCurrentPageIndex, 10, object : IBaseView {
            override fun onsucess(obj: Any) {
                (obj as SchoolListBean)
                if (mRefreshLayout != null) {
                    mRefreshLayout!!.finishRefresh()
                }
                // The list is emptied in place rather than replaced, so the adapter keeps pointing
                // at the same list object.
                listBase?.removeAll(listBase!!)
                // For example, 10 records set canLoadMore to true and move the index to 2. With 7
                // records it becomes false and the index stays at 1.
                canLoadMore = (obj as SchoolListBean).records.size >= 10
                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                listBase?.addAll((obj as SchoolListBean).records)
                wShareAdapter!!.notifyDataSetChanged()
                mRefreshLayout!!.finishLoadMore()
                // The dialog is dismissed whether or not this refresh showed it.
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishRefresh()
                ToastHelper.toastMultiShortCenter(msg)
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            }

            override fun clearRequest() {

            }
        })
    }

    /**
     * 上拉加载
     */
    fun loadMoreData() {
        // This requests mCurrentPageIndex, which the previous successful full page already moved
        // past the last loaded page.
        mLivePresent!!.searchCollege((this.context as SchoolsMoreActivity).keyWord, mCurrentPageIndex, 10, object : IBaseView {
            override fun onsucess(obj: Any) {
                if (mRefreshLayout != null) {
                    mRefreshLayout!!.finishLoadMore()
                }
                (obj as SchoolListBean)
                canLoadMore = (obj as SchoolListBean).records.size >= 10

                if (canLoadMore) {
                    mCurrentPageIndex++
                }
                // The new records are appended after the existing ones, so earlier pages stay in
                // view.
                listBase?.addAll((obj as SchoolListBean).records)
                wShareAdapter!!.notifyDataSetChanged()
                mRefreshLayout!!.finishLoadMore()
            }

            override fun onfailed(msg: String) {
                mRefreshLayout!!.finishLoadMore()
                ToastHelper.toastMultiShortCenter(msg)
            }

            override fun clearRequest() {

            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 triggers a reload, and that reload shows the loading dialog.
        if (requestCode == 100) {

            refreshData(false)
        }
    }

    override fun onResume() {
        LogUtils.d("SearchSchoolResultFragment onResume")
        super.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        LogUtils.d("SearchSchoolResultFragment onHiddenChanged")
        super.onHiddenChanged(hidden)
        // The results reload each time the fragment becomes visible again.
        if (!hidden) {
            refreshData(false)
        }
    }
}
