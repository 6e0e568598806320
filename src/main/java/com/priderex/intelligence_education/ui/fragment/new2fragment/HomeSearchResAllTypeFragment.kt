/*
 * Shows the all-types tab of a home search result. It fetches combined results for the global
 * search key, flattens them into one list of section headers and typed rows, and routes taps to
 * the matching screen. dealData installs a UtilPresent as the presenter. dealView wires a
 * two-column grid over the shared listBase, pull-to-refresh, and "more" buttons that switch the
 * parent's tab. refreshData rebuilds listBase in its success callback, so the adapter and the
 * click handler always index the same list, where types 0–3 are headers and 4–7 are book, course,
 * share and user rows.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dalrizo.live.ui.AudienceV3Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.UtilContract
import com.priderex.intelligence_education.present.UtilPresent
import com.priderex.intelligence_education.ui.activity.HomeSearchActivity
import com.priderex.intelligence_education.ui.activity.LivePreOpenCourseActivity
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.activity.OpenCourseRollBackActivity
import com.priderex.intelligence_education.ui.activity.PersonCenterActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.HomeSearchResAdapter
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.ScreenHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.UserBean
import com.zalbenex.beans.kotlin.HomeSearchAllListBean
import com.zalbenex.beans.kotlin.HomeSearchBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Every cast of parentFragment here assumes the host is a HomeSearchResultFragment; any other
 * parent makes those casts throw ClassCastException.
 */
class HomeSearchResAllTypeFragment : Base2BasePresentFragment<UtilContract.IUtilPresent>(){
    /**
     * Created in dealView over listBase itself, so changes to listBase show up once
     * notifyDataSetChanged is called.
     */
    private var mHomeSearchResAdapter: HomeSearchResAdapter? = null
    /**
     * Stays null until dealView runs; the later !! accesses throw if refreshData or a click
     * arrives before that.
     */
    private var mRcyWshare :RecyclerView ?= null
    private var refreshLayout: SmartRefreshLayout? = null
    override fun dealData() {
        // The presenter is built from the hosting context cast to Activity; refreshData returns
        // early while it is still unset.
        setBasePresent(UtilPresent(context as Activity))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch_margin
    }

    override fun dealView() {
        LogUtils.d("HomeSearchResAllTypeFragment dealView")
        mRcyWshare = mContentView!!.findViewById(R.id.rcy_wshare)
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        mRcyWshare!!.layoutManager =GridLayoutManager(context,2)
        mHomeSearchResAdapter = HomeSearchResAdapter(listBase)
        mRcyWshare!!.adapter = mHomeSearchResAdapter
        mHomeSearchResAdapter!!.setOnItemClickListener(object: BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // Types 0–3 are the header entities added in refreshData and fall through this
                // check, so tapping a header does nothing.
                val type :Int = adapter.getItemViewType(position)
                if (type == 4 ||type == 5 ||type == 6 ||type == 7){
                    // The position indexes listBase directly, which matches because the adapter
                    // was built over that same list.
                    val tempBean :HomeSearchBean = listBase[position] as HomeSearchBean
                    when(type){
                        4 ->{
                            // The id goes through a string template, so a null bookId is sent as
                            // the text "null".
                            ARouter.getInstance().build("/book/bokdetail").withString("bokId","${tempBean.bookId}").navigation()
                        }
                        5 ->{
                            // rowType 1 with status 1 opens the pre-open course page, and rowType
                            // 1 with any other status starts the live stream. Any other rowType
                            // opens playback. For example, rowType=1 and status=0 lead to the
                            // login check and then AudienceV3Activity.
                            if (tempBean.rowType==1&&tempBean.status==1){
                                val intent = Intent(context, LivePreOpenCourseActivity::class.java)
                                // classId!! throws NullPointerException when the course row has no
                                // classId.
                                intent.putExtra("courseId",tempBean.classId!!)
                                startActivity(intent)
                            }else if(tempBean.rowType==1){
                                if (!UserInfoManager.getIns().isLogin){
                                    val intent = Intent(context, LoginActivity::class.java)
                                    startActivity(intent)
                                    // Returning sends the user to login without opening the
                                    // stream; they must tap the row again afterwards.
                                    return
                                }
                                val intent = Intent(context, AudienceV3Activity::class.java)
                                //开始拉流
                                intent.putExtra("roomId", tempBean.classId)
                                intent.putExtra("roomTitle", tempBean.className)
                                intent.putExtra("roomCover", tempBean.coverUrl)
                                // The user info is read only after isLogin has been confirmed, so
                                // the stream screen gets the logged-in user's id, name and avatar.
                                val ub: UserBean  = UserInfoManager.getIns().getUserInfo()
                                intent.putExtra("userId", "${ub.userId}")
                                intent.putExtra("userName", ub.nickName)
                                intent.putExtra("userAvatar",ub.headPortrait)
                                requireContext().startActivity(intent)

                            }else{
                                val intent = Intent(context, OpenCourseRollBackActivity::class.java)
                                intent.putExtra("courseId",tempBean.classId!!)
                                // true marks a course row; the share branch passes false to the
                                // same playback screen.
                                intent.putExtra("openCoursechoosed",true)

                                // The prepared intent is handed to the activity's own helper
                                // instead of being started here.
                                OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(
                                    requireContext(),
                                    intent
                                )
                            }
                        }
                        6 ->{
                            // Share rows use shareId instead of classId for both the room id and
                            // the course id. Unlike courses, status is not checked, so every
                            // rowType 1 share goes to the live stream.
                            if (tempBean.rowType==1){
                                if (!UserInfoManager.getIns().isLogin){
                                    val intent = Intent(context, LoginActivity::class.java)
                                    startActivity(intent)
                                    return
                                }
                                val intent = Intent(
                                    context,
                                    AudienceV3Activity::class.java
                                )
                                //开始拉流
                                intent.putExtra("roomId", tempBean.shareId)
                                intent.putExtra("roomTitle", tempBean.className)
                                intent.putExtra("roomCover", tempBean.coverUrl)
                                val ub: UserBean   = UserInfoManager.getIns().getUserInfo()
                                intent.putExtra("userId", "${ub.userId}")
                                intent.putExtra("userName", ub.nickName)
                                intent.putExtra("userAvatar",ub.headPortrait)
                                requireContext().startActivity(intent)

                            }else{
                                val intent = Intent(context, OpenCourseRollBackActivity::class.java)
                                intent.putExtra("courseId",tempBean.shareId!!)
                                intent.putExtra("openCoursechoosed",false)

                                OpenCourseRollBackActivity.gotoOpenCourseRollBackActivity(
                                    requireContext(),
                                    intent
                                )
                            }
                        }
                        7->{
                            val intent = Intent(context, PersonCenterActivity::class.java)
                            // The row's userId is passed under the key cusUserId.
                            intent.putExtra("cusUserId",tempBean.userId)

                            startActivity(intent)
                        }
                    }
                }
            }

        })
        // Load-more is off because one homeSearchAll call returns the whole result set; pulling
        // down reloads it without the loading dialog.
        refreshLayout!!.setEnableLoadMore(false)
        refreshLayout!!.setOnRefreshListener {
            refreshData(true)
        }
        // Each "more" button asks the parent to switch to tab 0, 1, 2 or 3, in the same order as
        // the book, course, share and user sections.
        mHomeSearchResAdapter!!.setOnMoreClickListener(object:HomeSearchResAdapter.OnMoreClickListener{
            override fun onMoreBok() {
                (parentFragment as HomeSearchResultFragment).changeFragment(0)
            }

            override fun onMoreCourse() {
                (parentFragment as HomeSearchResultFragment).changeFragment(1)
            }

            override fun onMoreShare() {
                (parentFragment as HomeSearchResultFragment).changeFragment(2)
            }

            override fun onMoreAnchor() {
                (parentFragment as HomeSearchResultFragment).changeFragment(3)
            }
        })
    }
    override fun onResume() {
        LogUtils.d("HomeSearchResAllTypeFragment onResume")
        super.onResume()
        // The list reloads, with the loading dialog, only when the parent reports type 0 as
        // current, so hidden tabs skip the request on resume.
        if ((parentFragment as HomeSearchResultFragment).getCurrentType()==0)
            refreshData(false)
    }

    fun refreshData(isPull:Boolean) {
        basePresent ?: return
        // A pull already shows its own indicator, so the dialog appears only for non-pull loads;
        // both callbacks dismiss it either way.
        if (!isPull)
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        // The key is read from HomeSearchActivity.GLOBAL_SEARCHKEY at call time, so a refresh
        // always uses the latest search.
        basePresent!!.homeSearchAll(HomeSearchActivity.GLOBAL_SEARCHKEY,object:IBaseViewT<HomeSearchAllListBean>{
            override fun onsucess(obj: HomeSearchAllListBean) {
                refreshLayout!!.finishRefresh()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                // Removing listBase from itself empties it, so each success fully replaces the old
                // results.
                listBase!!.removeAll(listBase!!)
                // Each non-empty section appends a header entity of type 0–3, then its rows
                // retagged 4–7 by setItemTypeMy. A null or empty section adds neither. For
                // example, 2 books and 3 users give [header0, book, book, header3, user, user,
                // user], size 7, with the first user at position 4 and type 7.
                if (obj.homePageBookMessageEntityList != null && !obj.homePageBookMessageEntityList.isEmpty()){
                    listBase!!.add(object : MultiItemEntity {
                        override fun getItemType(): Int {
                            return 0
                        }
                    })
                    for (bean in obj.homePageBookMessageEntityList){
                        bean.setItemTypeMy(4)
                    }
                    listBase.addAll(obj.homePageBookMessageEntityList)
                }
                if (obj.homePageCourseMessageEntityList != null && !obj.homePageCourseMessageEntityList.isEmpty()){
                    listBase!!.add(object : MultiItemEntity {
                        override fun getItemType(): Int {
                            return 1
                        }
                    })
                    for (bean in obj.homePageCourseMessageEntityList){
                        bean.setItemTypeMy(5)
                    }
                    listBase.addAll(obj.homePageCourseMessageEntityList)
                }
                if (obj.homePageShareMessageEntityList != null && !obj.homePageShareMessageEntityList.isEmpty()){
                    listBase!!.add(object : MultiItemEntity {
                        override fun getItemType(): Int {
                            return 2
                        }
                    })
                    for (bean in obj.homePageShareMessageEntityList){
                        bean.setItemTypeMy(6)
                    }
                    listBase.addAll(obj.homePageShareMessageEntityList)
                }
                if (obj.homePageUserMessageEntityList != null &&  !obj.homePageUserMessageEntityList.isEmpty()){
                    listBase!!.add(object : MultiItemEntity {
                        override fun getItemType(): Int {
                            return 3
                        }
                    })
                    for (bean in obj.homePageUserMessageEntityList){
                        bean.setItemTypeMy(7)
                    }
                    listBase.addAll(obj.homePageUserMessageEntityList)
                }
                // The adapter is notified once, after all four sections are rebuilt.
                mHomeSearchResAdapter!!.notifyDataSetChanged()
                // The empty view is set only when all four lists came back null or empty. Its
                // width, and that of its FrameLayout parent, is the screen width minus 30dp
                // converted to pixels.
                if (listBase.size <= 0) {
                    mHomeSearchResAdapter!!.emptyView = emptyView2
                    emptyView2!!.layoutParams.width = (ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(context, 30.0))
                    val frameLayout = emptyView2!!.parent as FrameLayout
                    frameLayout.layoutParams.width = (ScreenHelper.getScreenWidth(context) - UIUtils.dip2px(context, 30.0))
                }
            }

            override fun onfailed(msg: String) {
                // On failure the refresh and dialog are closed as on success, but listBase keeps
                // the previous results on screen.
                refreshLayout!!.finishRefresh()
                UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
            }

        })
    }

    override fun needCommonLoading(): Boolean {
        return true
    }
}
