/*
 * Shows live rooms in a two-column grid, ten per page, fetched through the presenter's
 * searchLiveListV3 with the liveState and mSortId filters. refreshData reloads page one and
 * replaces the list. loadMoreData appends the page held in mCurrentPageIndex. Both keep
 * canLoadMore and the page index in step with the size of each response. Tapping a room requires
 * login and is throttled to once per two seconds, then shows the room's start time in a dialog.
 * SearchRoom and checkNum look up one room, check its status, capacity and permission bits, and
 * then route to the audience screen.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.bean.LiveDataListV3Bean
import com.priderex.common.bean.LiveRoomInfoV3Bean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.LoginActivity
import com.priderex.intelligence_education.ui.adapter.new2adapter.HomeLiveV3Adapter
import com.priderex.intelligence_education.ui.views.SpaceItemDecoration
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.ResponseBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap

/**
 * App预约直播Fragment
 */
class LiveV3AppointmentFragment : Base2BasePresentFragment<LiveContact.ILivePresent>() {

    /**
     * Status filter sent as the fourth argument of every list request; a host can set it before
     * the first load.
     */
    var liveState = 0
    private var adapter: HomeLiveV3Adapter? = null
    lateinit var gridLayoutManager: GridLayoutManager
    private var rcy_wshare: RecyclerView? = null
    private var img_to_top: ImageView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Time of the last accepted item tap in milliseconds; starting at 0 lets the first tap pass
     * the two-second check.
     */
    private var lastClickTime: Long? = 0L
    private var loadCache = true
    /**
     * Page that the next load-more requests; it only advances after a full page of ten arrives.
     */
    private var mCurrentPageIndex = 1
    /**
     * Cleared whenever a response holds fewer than ten rooms, after which pulling up only shows a
     * toast and ends the load-more animation.
     */
    private var canLoadMore = true
    /**
     * Sort filter sent with each request; it stays -1 until setSortId changes it, and a change
     * applies on the next refresh or load-more.
     */
    var mSortId = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch_margin
    }

    override fun dealData() {
        // The presenter is built from the host Activity, so dealData must run before dealView
        // issues the first request through basePresent.
        basePresent = LivePresent(context as Activity)
    }

    override fun dealView() {
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        refreshLayout!!.setOnRefreshListener { refreshData(true) }
        refreshLayout!!.setOnLoadMoreListener {
            //加载更多
            if (canLoadMore) {
                loadMoreData()
            } else {
                ToastHelper.toastMultiShortCenter("没有更多数据")
                refreshLayout!!.finishLoadMore()
            }
        }
        gridLayoutManager = GridLayoutManager(context, 2)
        rcy_wshare!!.layoutManager = gridLayoutManager
        //设置item间距 15.5dp
        rcy_wshare!!.addItemDecoration(
            SpaceItemDecoration(
                UIUtils.dip2px(
                    context,
                    15.5f.toDouble()
                )
            )
        )
        // The adapter wraps listBase itself, so the request callbacks below change that list
        // directly and then call notifyDataSetChanged.
        adapter = HomeLiveV3Adapter(listBase)
        adapter!!.setOnItemClickListener { _, _, position ->
            if (!UserInfoManager.getIns().isLogin) {
                val intent = Intent(context, LoginActivity::class.java)
                requireContext().startActivity(intent) // 跳转到登陆页面
                return@setOnItemClickListener
            }
            // 2 秒内的重复点击忽略
            if ((System.currentTimeMillis() - lastClickTime!!) <= 2000) {
                return@setOnItemClickListener
            }
            lastClickTime = System.currentTimeMillis()
            // Every element of listBase comes from roomAndRecordInfo, and the cast relies on each
            // one being a LiveRoomInfoV3Bean.
            val beanTemp = listBase[position] as LiveRoomInfoV3Bean
            initReloadDialog("主播预约 \n " + beanTemp.startPlayTime + " \n 开始直播，敬请关注")
        }
        rcy_wshare!!.adapter = adapter
        refreshData(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads page one when a result arrives for request code 1282, but only once dealView has
        // bound the list view.
        if (requestCode == 1282) {
            if (rcy_wshare != null) {
                refreshData(false)
            }
        }
    }

    /**
     * Always requests page 1 with size 10 and replaces the whole list on success; isPull is not
     * read.
     */
    fun refreshData(isPull: Boolean) {
        LogUtils.e("请求预约列表")
        (basePresent!! as LiveContact.ILivePresent).searchLiveListV3(
            1,
            10,
            mSortId,
            liveState,
            object : IBaseViewT<LiveDataListV3Bean> {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onsucess(obj: LiveDataListV3Bean) {
                    // The old rows are cleared first, so a refresh replaces the content rather
                    // than appending a duplicate page.
                    listBase.removeAll(listBase)
                    mCurrentPageIndex = 1
                    refreshLayout!!.finishRefresh()
                    // Example: 10 rooms leave paging on and set the next page to 2; 7 rooms turn
                    // paging off and keep the page index at 1.
                    if (obj.roomAndRecordInfo.size < 10) {
                        canLoadMore = false
                    } else {
                        canLoadMore = true
                        mCurrentPageIndex++
                    }
                    listBase.addAll(obj.roomAndRecordInfo)
                    // The empty view is set only when the refreshed list ends up with no rows.
                    if (listBase.size <= 0) {
                        adapter!!.emptyView = emptyView2
                    }
                    adapter!!.notifyDataSetChanged()
                }

                override fun onfailed(msg: String) {
                    if (refreshLayout != null) {
                        refreshLayout!!.finishRefresh(false)
                    }
                    // On failure the rows already shown stay; the empty view appears only if there
                    // is nothing to show.
                    if (listBase.isEmpty()) {
                        adapter!!.emptyView = emptyView2
                    }
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })
    }

    /**
     * Requests mCurrentPageIndex and appends the result after the rows already loaded.
     */
    fun loadMoreData() {
        (basePresent!! as LiveContact.ILivePresent).searchLiveListV3(
            mCurrentPageIndex,
            10,
            mSortId,
            liveState,
            object : IBaseViewT<LiveDataListV3Bean> {
                override fun onFinish() {
                    super.onFinish()
                }

                override fun onsucess(obj: LiveDataListV3Bean) {
                    refreshLayout!!.finishLoadMore()
                    // Example: after page 2 returns 10 rooms, the next pull asks for page 3; a
                    // page of 4 ends paging.
                    if (obj.roomAndRecordInfo.size < 10) {
                        canLoadMore = false
                    } else {
                        canLoadMore = true
                        mCurrentPageIndex++
                    }
                    listBase.addAll(obj.roomAndRecordInfo)
                    if (listBase.size <= 0) {
                        adapter!!.emptyView = emptyView2
                    }
                    adapter!!.notifyDataSetChanged()
                }

                override fun onfailed(msg: String) {
                    if (refreshLayout != null) {
                        refreshLayout!!.finishLoadMore(false)
                    }
                    if (listBase.isEmpty()) {
                        adapter!!.emptyView = emptyView2
                    }
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })
    }

    fun setSortId(sortId: Int) {
        this.mSortId = sortId
    }

    /**
     * The list is reloaded from page one each time the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.e("预约页面 onHiddenChanged: after:$hidden")
        if (!hidden) {
            refreshData(false)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("预约页面 onResume")
    }

    /**
     * Scrolls to the top only while the fragment is resumed, not hidden and has rows.
     */
    fun onDoubleTap() {
        if (isResumed && !isHidden && listBase != null && listBase.size > 0) {
            rcy_wshare!!.scrollToPosition(0)
        }
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    /**
     * Fetches one room by id on a new thread and handles the reply on the main thread. The loading
     * dialog closes on both success and error.
     */
    private fun SearchRoom(roomId: String?, liveRoomType: Int, title: String?) {
        UIUtils.showDialog(mCommonLoadingDialogRoot!!)
        val map = TreeMap<String, String>()
        // A null roomId throws here, before any request is sent.
        map["roomId"] = roomId!!
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2.selOneLiveRoom(map)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBean<LiveRoomInfoV3Bean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: ResponseBean<LiveRoomInfoV3Bean>) {
                    finishLoading()
                    if (t.code == 200) {
                        // Status 0 does nothing, statuses 1 and 3 go on to the capacity and
                        // permission check, status 2 reports that the stream has ended, and any
                        // other status reports an abnormal room.
                        when (t.data!!.liveRoomStatus) {
                            0 -> {}
                            1 -> checkNum(
                                t.data!!.peopleMax,
                                t.data!!.linePeople,
                                roomId,
                                liveRoomType,
                                title,
                                t.data!!.roomAuth,
                                t.data!!.linkMic
                            )
                            2 -> initReloadDialog("该直播已结束")
                            3 -> checkNum(
                                t.data!!.peopleMax,
                                t.data!!.linePeople,
                                roomId,
                                liveRoomType,
                                title,
                                t.data!!.roomAuth,
                                t.data!!.linkMic
                            )
                            else -> initReloadDialog("该直播间状态异常,请稍后尝试进入")
                        }
                    } else {
                        // Any non-200 code shows the server's message instead of the room data.
                        initReloadDialog(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    finishLoading()
                    initReloadDialog("进入直播间失败，请查看网络连接是否正常")
                }

                override fun onComplete() {}
            })
    }

    /**
     * Takes the two lowest bits of roomAuth and passes the lowest one to the audience screen as
     * the roomAuth string. It navigates only if the room has no cap or still has space.
     */
    private fun checkNum(
        peopleMax: Int,
        linePeople: Int,
        roomId: String,
        liveRoomType: Int,
        roomTitle: String?,
        roomAuth: Int,
        linkMic: Boolean
    ) {
        com.priderex.common.Utils.LogUtils.e("得到的roomAuth->$roomAuth")
        val array = arrayOf(
            "0", "0"
        )
        // The result is a Long whose decimal digits are the binary digits of roomAuth, so its
        // string can be read one digit per bit.
        val dataLong = convertDecimalToBinary(roomAuth)
        com.priderex.common.Utils.LogUtils.e("10进制转2进制->$dataLong")
        // Reads digits from the right into array from the right and stops after two. Example:
        // roomAuth 5 gives "101", so array[1] is "1", array[0] is "0", and the leading "1" is
        // never read. A single digit such as "1" leaves array[0] at "0".
        var index = dataLong.toString().length - 1
        while (index >= 0) {
            com.priderex.common.Utils.LogUtils.e("开始循环$index")
            if (dataLong.toString().length - index > array.size) {
                break
            }
            array[array.size - (dataLong.toString().length - index)] =
                dataLong.toString().substring(index, index + 1)
            com.priderex.common.Utils.LogUtils.e(
                "得到的array[" + (array.size -
                        (dataLong.toString().length - index)) + "]=" +
                        (array[array.size -
                                (dataLong.toString().length - index)])
            )
            index--
        }
        com.priderex.common.Utils.LogUtils.e("最终的输出结果" + Gson().toJson(array).toString())
        // A peopleMax of -1 skips the capacity check and always navigates.
        if (peopleMax == -1) {
            ARouter.getInstance().build("/livemodule/AudienceV3Activity")
                .withString("roomId", roomId)
                .withString("roomTitle", roomTitle)
                .withString("roomAuth", array[1])
                .withInt("equipment", liveRoomType)
                .withBoolean("linkMic", linkMic)
                .navigation()
        } else {
            // Example: 49 of 50 present lets the user in; 50 of 50 shows the room-full dialog.
            if (linePeople < peopleMax) {
                ARouter.getInstance().build("/livemodule/AudienceV3Activity")
                    .withString("roomId", roomId)
                    .withString("roomTitle", roomTitle)
                    .withString("roomAuth", array[1])
                    .withInt("equipment", liveRoomType)
                    .withBoolean("linkMic", linkMic)
                    .navigation()
            } else {
                initReloadDialog("直播间人数已达上线，请稍后尝试进入")
            }
        }
    }

    /**
     * Builds the binary form digit by digit in powers of ten. Example: 6 gives remainders 0, 1 and
     * 1, so the result is 0·1 + 1·10 + 1·100 = 110.
     */
    fun convertDecimalToBinary(n: Int): Long {
        var n = n
        var binaryNumber: Long = 0
        var i = 1
        while (n != 0) {
            var remainder = n % 2
            n /= 2
            binaryNumber += (remainder * i).toLong()
            i *= 10
        }
        return binaryNumber
    }

    private fun initReloadDialog(string: String) {
        var reloadTipAlertDialog: CommonTipsDialog? = null
        // Each call builds a new dialog; the chain below sets the title, the given text and a
        // single "确定" button.
        reloadTipAlertDialog = CommonTipsDialog(context) ?: return
        reloadTipAlertDialog.showTips().setTitle("提示").setTipsContent(string)
            .setLeftButtonVisiable(View.GONE).setRightButtonVisiable(View.VISIBLE)
            .setRightButtonText("确定")
            .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                override fun onRightClick() {
                    if (reloadTipAlertDialog != null) {
                        if (reloadTipAlertDialog!!.isShowing()) reloadTipAlertDialog!!.dismiss()
                    }
                }

                override fun onLeftClick() {}
            })
        // Back presses and outside taps are disabled, so the right button is the only way to close
        // the dialog.
        reloadTipAlertDialog.setCancelable(false)
        reloadTipAlertDialog.setCanceledOnTouchOutside(false)
    }
}
