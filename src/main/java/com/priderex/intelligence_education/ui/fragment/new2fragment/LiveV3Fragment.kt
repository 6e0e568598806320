/*
 * Shows a two-column grid of live rooms filtered by mSortId and liveState, loaded in pages of 10
 * through the presenter and stored in the inherited listBase that the adapter displays.
 * refreshData replaces the list with page 1, and loadMoreData appends the page in
 * mCurrentPageIndex. Both share canLoadMore and mCurrentPageIndex, which decide whether another
 * page is requested. Tapping a room checks login and a 2-second throttle, then fetches that room's
 * current state. The fetch either opens the audience screen through ARouter or explains in a tip
 * dialog why the room cannot be entered.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.app.Activity
import android.content.Intent
import android.util.Log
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
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.TreeMap

/**
 * Relies on members inherited from the base fragment (listBase, emptyView2, mContentView,
 * basePresent, mCommonLoadingDialogRoot, finishLoading); dealView ends with refreshData, which
 * dereferences basePresent with !!, so dealData must already have set the presenter.
 */
class LiveV3Fragment : Base2BasePresentFragment<LiveContact.ILivePresent>() {

    private var refreshLayout: SmartRefreshLayout? = null
    private var adapter: HomeLiveV3Adapter? = null
    lateinit var gridLayoutManager: GridLayoutManager
    private var rcy_wshare: RecyclerView? = null
    private lateinit var img_to_top: ImageView
    /**
     * Time of the last accepted room tap, compared against the current time to drop taps less than
     * 2000 ms apart.
     */
    private var lastClickTime: Long = 0
    private var loadCache: Boolean = true;

    /**
     * Next page number to request on load-more; a full first page of 10 moves it to 2, and each
     * later full page adds one.
     */
    private var mCurrentPageIndex = 1

    /**
     * 是否还有更多数据可以加载。 true: 还有   false:无
     */
    private var canLoadMore = true

    /**
     * 父的设置id
     */
    var mSortId = -1

    //直播状态，默认为1
    var liveState = 1;

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_withoutsearch_margin
    }

    override fun dealData() {
        // Casting context to Activity requires the fragment to be attached to an Activity when
        // this runs.
        setBasePresent(LivePresent(context as Activity))
    }

    override fun dealView() {
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)

        refreshLayout!!.setOnRefreshListener {
            refreshData(true)
        }
        // When the last response already returned fewer than 10 rooms, no request is made;
        // finishLoadMore is still called so the footer spinner stops.
        refreshLayout!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                if (canLoadMore) {
                    loadMoreData()
                } else {
                    ToastHelper.toastMultiShortCenter("没有更多数据")
                    refreshLayout!!.finishLoadMore()
                }
            }

        })

        //双数显示
        gridLayoutManager = GridLayoutManager(context, 2) //设置网格布局的列数为2
        rcy_wshare!!.layoutManager = gridLayoutManager
        rcy_wshare!!.addItemDecoration(SpaceItemDecoration(UIUtils.dip2px(context, 15.5))) //设置列表边距


        // The adapter is built over listBase; the callbacks below change listBase in place and
        // then call notifyDataSetChanged instead of handing the adapter new data.
        adapter = HomeLiveV3Adapter(listBase)
        //对应竖起显示两个等数量的item click
        adapter!!.setOnItemClickListener { adapter, view, position ->
            if (!UserInfoManager.getIns().isLogin()) {
                val intent = Intent(context, LoginActivity::class.java)
                requireContext().startActivity(intent)
            } else {
                val currentTimeMillis = System.currentTimeMillis()
                // Throttle example: a tap at 10000 ms is accepted, a tap at 11500 ms is ignored,
                // and a tap at 12001 ms is accepted again.
                if (currentTimeMillis - lastClickTime > 2000) {
                    lastClickTime = System.currentTimeMillis()
                    val beanTemp: LiveRoomInfoV3Bean =
                        listBase[position] as LiveRoomInfoV3Bean
                    SearchRoom(beanTemp.id.toString(), beanTemp.equipment, beanTemp.title)
                }
            }
        }
        rcy_wshare!!.adapter = adapter
        refreshData(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1282 reloads page 1, but only after dealView has found the RecyclerView, so
        // a result arriving before the view exists is ignored.
        if (requestCode == 1282) {
            if (rcy_wshare != null) {
                refreshData(false)
            }
        }
    }

    /**
     * 刷新数据
     */
    fun refreshData(isPull: Boolean) {
        LogUtils.e("请求直播列表")
        // Always asks for page 1 with a page size of 10, whatever mCurrentPageIndex currently
        // holds.
        basePresent!!.searchLiveListV3(1,10,mSortId,liveState,
            object : IBaseViewT<LiveDataListV3Bean> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: LiveDataListV3Bean) {
                // The old rooms are cleared only on success, so a failed refresh leaves the
                // previous list on screen.
                listBase.removeAll(listBase)
                mCurrentPageIndex = 1
                refreshLayout!!.finishRefresh()
                // Fewer than 10 rooms marks the last page; exactly 10 allows load-more and sets
                // the index to 2. If the final page holds exactly 10 rooms, one more request is
                // made and returns fewer.
                if (obj.roomAndRecordInfo.size < 10) {
                    canLoadMore = false
                } else {
                    canLoadMore = true
                    mCurrentPageIndex++
                }
                listBase.addAll(obj.roomAndRecordInfo)

                //没有数据时，显示emptyview
                if (listBase.size <= 0) {
                    adapter!!.emptyView = emptyView2
                }
                adapter!!.notifyDataSetChanged()
            }

            // Failure stops the refresh header with a failed state and keeps any existing items;
            // the empty view is only set when nothing was loaded before.
            override fun onfailed(msg: String) {
                if (refreshLayout != null) {
                    refreshLayout!!.finishRefresh(false)
                }
                //没有数据时，显示emptyview
                if (listBase.isEmpty()) {
                    adapter!!.emptyView = emptyView2
                }
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    fun loadMoreData() {
        // Requests the page held in mCurrentPageIndex, which the previous successful load
        // advanced.
        basePresent!!.searchLiveListV3(mCurrentPageIndex,10,mSortId,liveState,
            object : IBaseViewT<LiveDataListV3Bean> {
            override fun onFinish() {
                super.onFinish()
            }

            override fun onsucess(obj: LiveDataListV3Bean) {
                refreshLayout!!.finishLoadMore()
                // Same page-size rule as refreshData: a short page stops further loads, while a
                // full page advances the index for the next call. Rooms are appended, not
                // replaced.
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

            // A failed page leaves mCurrentPageIndex unchanged, so the next load-more asks for the
            // same page again.
            override fun onfailed(msg: String) {
                if (refreshLayout != null) {
                    refreshLayout!!.finishLoadMore(false)
                }

                //没有数据时，显示emptyview
                if (listBase.isEmpty()) {
                    adapter!!.emptyView = emptyView2
                }
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    /**
     * Only stores the filter; the shown list is unchanged until refreshData or loadMoreData sends
     * a new request with it.
     */
    fun setSortId(sortId: Int) {
        mSortId = sortId
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.e("直播页面  onHiddenChanged$hidden")
        Log.d("LiveHOpenFragment", "onHiddenChanged: after:$hidden")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("直播页面  onResume")

    }

    fun onDoubleTap() {
        // Scrolls to the top only while the fragment is resumed, visible and holds at least one
        // room.
        if (isResumed && !isHidden && listBase != null && listBase!!.size > 0) {
            rcy_wshare!!.scrollToPosition(0)
        }
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    /**
     * Shows the common loading dialog, then asks for the single room by id on a new thread and
     * handles the result on the main thread. Both onNext and onError call finishLoading before
     * deciding what to show.
     */
    private fun SearchRoom(roomId: String, liveRoomType: Int, title: String) {
        UIUtils.showDialog(mCommonLoadingDialogRoot!!)

        val treeMap = TreeMap<String, String>()
        treeMap.put("roomId", roomId)
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2
            .selOneLiveRoom(treeMap)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBean<LiveRoomInfoV3Bean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: ResponseBean<LiveRoomInfoV3Bean>) {
                    finishLoading()
                    // Only code 200 is examined further; any other code shows the server's message
                    // in the tip dialog.
                    if (t.getCode() == 200) { //0 未开始 1 直播中 2 已结束
                        // Statuses 1 (live) and 3 (replay) go on to the capacity check, 0 and 2
                        // get their own messages, and any other value gets a generic error dialog.
                        when (t.getData().liveRoomStatus) {
                            0 -> {//未开始
                                initReloadDialog("该直播间处于预约状态,请稍后尝试进入")
                            }
                            1 -> {//直播中
                                    checkNum(
                                        t.getData().peopleMax,
                                        t.getData().linePeople,
                                        roomId,
                                        liveRoomType,
                                        title,
                                        t.getData().roomAuth,
                                        t.getData().linkMic)
                            }
                            2 -> {//结束
                                initReloadDialog("该直播已结束")
                            }
                            3 -> {//回放中
                                checkNum(
                                    t.getData().peopleMax,
                                    t.getData().linePeople,
                                    roomId,
                                    liveRoomType,
                                    title,
                                    t.getData().roomAuth,
                                    t.getData().linkMic)
                            }
                            else -> {
                                initReloadDialog("该直播间状态异常,请稍后尝试进入")
                            }
                        }
                    } else {
                        initReloadDialog(t.getMsg())
                    }
                }

                // A network or parsing error produces the same connection message whatever the
                // cause.
                override fun onError(e: Throwable) {
                    finishLoading()
                    initReloadDialog("进入直播间失败，请查看网络连接是否正常")
                }

                override fun onComplete() {}
            })
    }

    /**
     * 检查房间人数
     *
     * @param peopleMax  房间最大人数
     * @param linePeople 房间实际人数
     */
    private fun checkNum(
        peopleMax: Int,
        linePeople: Int,
        roomId: String,
        liveRoomType: Int,
        roomTitle: String,
        roomAuth: Int,
        linkMic: Boolean
    ) {
        com.priderex.common.Utils.LogUtils.e("得到的roomAuth->$roomAuth")
        // Two slots for the two lowest bits of roomAuth, defaulting to "0" so that missing bits
        // read as zero.
        var array: Array<String?> = arrayOf("0", "0")
        // The result's decimal digits are the bits of roomAuth, so 5 becomes the Long 101.
        val dataLong = convertDecimalToBinary(roomAuth)
        com.priderex.common.Utils.LogUtils.e("10进制转2进制->$dataLong")
        //从二进制字符串的最低位开始循环
        for (index in dataLong.toString().length - 1 downTo 0) {
            com.priderex.common.Utils.LogUtils.e("开始循环$index")
            //当循环次数大于数组长度，终止循环
            if (dataLong.toString().length - index > array.size) {
                break
            }
            //从数组末尾向前，依次填入二进制的各位
            array[array.size - (dataLong.toString().length - index)] =
                dataLong.toString().substring(index, index + 1)
            com.priderex.common.Utils.LogUtils.e("得到的array[" + (array.size - (dataLong.toString().length - index)) + "]=" +
                        array[array.size - (dataLong.toString().length - index)]
            )
        }
        com.priderex.common.Utils.LogUtils.e("最终的输出结果" + Gson().toJson(array).toString())
        // A peopleMax of -1 skips the capacity check and opens the audience screen regardless of
        // linePeople.
        if (peopleMax == -1) {
            //人数不受限制
            ARouter.getInstance().build("/livemodule/AudienceV3Activity") //跳转
                .withString("roomId", roomId)
                .withString("roomTitle", roomTitle)
                .withString("roomAuth", array[1])
                .withInt("equipment", liveRoomType)
                .withBoolean("linkMic", linkMic)
                .navigation()
            return
        }
        // The comparison is strict, so a room with linePeople equal to peopleMax is refused. Only
        // array[1], the lowest bit of roomAuth, is passed on as the roomAuth extra.
        if (linePeople < peopleMax) {
            //直播间人数未达上限
            ARouter.getInstance().build("/livemodule/AudienceV3Activity")
                .withString("roomId", roomId)
                .withString("roomTitle", roomTitle)
                .withString("roomAuth", array[1])
                .withInt("equipment", liveRoomType)
                .withBoolean("linkMic", linkMic)
                .navigation()
        } else {
            //已达上线，不能加入
            initReloadDialog("直播间人数已达上线，请稍后尝试进入")
        }
    }


    /**
     * 将十进制数字转换成相应二进制数字
     */
    fun convertDecimalToBinary(n: Int): Long {
        var n = n
        var binaryNumber: Long = 0
        var i = 1
        // Repeated division by 2 yields the bits from the lowest up. Each bit is placed at the
        // next power of ten; for 6, the remainders 0, 1 and 1 at i = 1, 10 and 100 sum to 110.
        while (n != 0) {
            val remainder = n % 2
            n /= 2
            binaryNumber += (remainder * i).toLong()
            i *= 10
        }
        return binaryNumber
    }

    /**
     * 重新加载提示弹窗
     */
    private fun initReloadDialog(string: String) {
        val reloadTipAlertDialog: CommonTipsDialog? = CommonTipsDialog(context)
        if (reloadTipAlertDialog == null) {
            return
        }
        // Only the right-hand confirm button is shown, and its click dismisses the dialog; the
        // left-button callback does nothing.
        reloadTipAlertDialog.showTips()
            .setTitle("提示")
            .setTipsContent(string)
            .setLeftButtonVisiable(View.GONE)
            .setRightButtonVisiable(View.VISIBLE)
            .setRightButtonText("确定")
            .setOnClickListener(object: CommonTipsDialog.TipsClickListener{
                override fun onLeftClick() {

                }

                override fun onRightClick() {
                    if (reloadTipAlertDialog != null && reloadTipAlertDialog.isShowing()) {
                        reloadTipAlertDialog.dismiss()
                    }
                }

            })
        // With cancel and outside-touch disabled, the confirm button is the only way to close the
        // dialog.
        reloadTipAlertDialog.setCancelable(false)
        reloadTipAlertDialog.setCanceledOnTouchOutside(false)
    }
}
