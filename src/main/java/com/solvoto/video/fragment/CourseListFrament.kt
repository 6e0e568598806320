/*
 * Shows a course list in a RecyclerView backed by viewModel.data and tells the hosting video
 * player which course to play by posting Bundles on the EventBus. The selected course is kept in
 * VideoModel.currentSelectedIndex, which holds a row's position field (its index in the server
 * records) rather than its row index. VideoModel.showType holds the order (0 ascending). Clicks,
 * resume, refresh and playNext all read both fields. A pageType of 0 opens
 * GaoCourseVideoPlayActivity on click and reloads on every resume; any other value loads once
 * after layout, plays inline and rechecks pay status on resume. Server results arrive through the
 * R and R_QUERY observers registered in initListener.
 */
package com.solvoto.video.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.priderex.common.Utils.SpUtil
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.zalbenex.beans.gaocourbeans.GaoSingleCourseBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solvoto.video.R
import com.solvoto.video.activity.GaoCourseVideoPlayActivity
import com.solvoto.video.adapter.CourseListAdapter
import com.solvoto.video.bean.NewGaosingleCourseBean
import com.solvoto.video.factory.VideoVMFactory
import com.solvoto.video.model.VideoModel
import com.solvoto.video.vm.GoCourseListFragmentVM
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class CourseListFrament : BaseNewFragment() {
    /**
     * Log tag; FRAGMENT is put in front of each message so this fragment's lines can be told
     * apart.
     */
    var TAG = "Maric"
    var FRAGMENT = "CourseListFrament-->"

    /**
     * Each view is looked up on first use through mContentView!!, so touching one before the
     * content view exists throws.
     */
    private val rcy: RecyclerView by lazy { mContentView!!.findViewById(R.id.rcv) }//课程列表
    private val btn_buyall: Button by lazy { mContentView!!.findViewById<Button>(R.id.btn_buyall) }//购买全部
    private val ctl_buyall: ConstraintLayout by lazy { mContentView!!.findViewById<ConstraintLayout>(R.id.ctl_buyall) }
    private val refreshLayout: SmartRefreshLayout by lazy { mContentView!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    private val iv_desc_list: ImageView by lazy { mContentView!!.findViewById<ImageView>(R.id.iv_desc_list) }
    /**
     * Created on first access and scoped to this fragment through VideoVMFactory; its data list is
     * also the adapter's list, so in-place edits must be followed by an adapter notify.
     */
    private val viewModel: GoCourseListFragmentVM by lazy {
        ViewModelProvider(this, VideoVMFactory()).get(
            GoCourseListFragmentVM::class.java
        )
    }

    /**
     * Only 0 is tested; any non-zero value takes the subscribed path.
     */
    private var pageType = 0//0表示非订阅 1表示订阅
    /**
     * When non-zero, the R observer selects the row whose course id equals this value instead of
     * using currentSelectedIndex.
     */
    private var videoId = 0//当前playNew是订阅的这个视频
    private var datasFromLastPage = ArrayList<NewGaosingleCourseBean>()
    private lateinit var adapter: CourseListAdapter
    /**
     * Set by clicks, the R observer, scrollToSelected and playNext; updWatchStatus and the R_QUERY
     * observer read it.
     */
    var curretnItemBean: NewGaosingleCourseBean? = null//当前播放的课程

    override fun getLayoutId() = R.layout.fragment_courselist

    override fun dealData() {
        Log.e(TAG, FRAGMENT + "dealData ")
        // requireArguments throws when the fragment has no arguments.
        pageType = requireArguments().getInt("pageType", 0)
        if (pageType == 1) {
            videoId = requireArguments().getInt("videoId", 0)
            if (videoId == 0) {
                // Read only on the subscribed path when no videoId was passed.
                datasFromLastPage =
                    requireArguments().getSerializable("initData") as ArrayList<NewGaosingleCourseBean>
            }
        } else {//非保存 需要重置这些 VideoModel.currentSelectedIndex
            // Non-subscribed pages start from this index and descending order; the R observer
            // later clamps an index above the record count to the last record.
            VideoModel.currentSelectedIndex = 10000
            VideoModel.showType = 1
        }
    }

    override fun needCommonLoading() = true
    override fun dealView() {
        Log.e(TAG, FRAGMENT + "dealView ")
        // The loading dialog shown in onResume cannot be closed by tapping outside; the R_QUERY
        // observer dismisses it.
        mCommonLoadingDialogRoot!!.setCanceledOnTouchOutside(false)
        adapter = CourseListAdapter(viewModel.data)
        // Pull gestures are off, so loads come only from getGaoCourseList and the refresh calls.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        rcy.adapter = adapter


        adapter.setOnItemClickListener { thisAdapter, _, position ->//默认只有positin表 可点击

            if (viewModel.data.get(position).itemType == 0) {
                // Only type 0 rows reach here; rows of other types ignore clicks.
                curretnItemBean = viewModel.data.get(position) as NewGaosingleCourseBean
                if (pageType == 0) {//非订阅的 直接去详情playNew 订阅的在这再发送一次通知游戏去播放视频
                    // The index and selected flag are set before the play activity starts, so the
                    // list shows the choice on return.
                    VideoModel.currentSelectedIndex = curretnItemBean!!.position!!
                    viewModel.setDatsSelectedStatus(curretnItemBean!!.position!!)
                    thisAdapter.notifyDataSetChanged()
                    val intent = Intent(context, GaoCourseVideoPlayActivity::class.java)
                    // Only type 0 rows, in the current display order, go into the Serializable
                    // extra "initData".
                    val datas: List<NewGaosingleCourseBean> =
                        (viewModel.data.filter { it.itemType == 0 } as List<NewGaosingleCourseBean>)
                    intent.putExtra("initData", datas as Serializable)
                    startActivity(intent)
                } else {
                    // Tapping the course already playing does nothing, so the player is not
                    // restarted.
                    if (VideoModel.currentSelectedIndex == curretnItemBean!!.position) {//和上次一样 什么都不干.. 不一样的话再通知playNew播放
                        return@setOnItemClickListener
                    } else {
                        VideoModel.currentSelectedIndex = curretnItemBean!!.position!!
                        notifyParentActivityPlayVideo(curretnItemBean!!.gaosingleCourseBean!!)
                        viewModel.setDatsSelectedStatus(VideoModel.currentSelectedIndex)
                        thisAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        //倒序playNew
        iv_desc_list.setOnClickListener {
            // Both branches reverse the list, since the current order is always the opposite of
            // the target; only showType and the icon differ. Positions move with their beans, so
            // currentSelectedIndex still names the same course.
            val tempList = ArrayList<MultiItemEntity>()

            if (VideoModel.showType == 0) {//当前是asc状态
                VideoModel.showType = 1//转换为倒序
                iv_desc_list.setImageResource(R.mipmap.list_desc)
                //原来是asc
                for (i in viewModel.data.size - 1 downTo 0) {
                    tempList.add(viewModel.data[i])
                }

            } else {
                VideoModel.showType = 0
                iv_desc_list.setImageResource(R.mipmap.list_asc)
                //原来是desc
                for (i in viewModel.data.size - 1 downTo 0) {
                    tempList.add(viewModel.data[i])
                }
            }
            viewModel.data.clear()
            viewModel.data.addAll(tempList)
            adapter.setNewData(viewModel.data)
            // After reversing, the top of the list is shown.
            rcy.scrollToPosition(0)

        }
        rcy.layoutManager = LinearLayoutManager(context)
        // Posted so the first load starts after the RecyclerView is laid out; non-subscribed pages
        // load from onResume instead.
        rcy.post {
            if (pageType != 0) {
                Log.e(
                    TAG,
                    FRAGMENT + "rcy.post--》开始调用getGaoCourseList   " + pageType
                )
                viewModel.getGaoCourseList()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The non-empty check means this runs only after a first load has filled the list.
        if (UserInfoManager.getIns().isLogin && viewModel.data != null && viewModel.data.size > 0
            && pageType != 0//订阅才执行更新  不然从现在不更新fragment了直接吧数据传过来 如果这里处理 那就又要更新了 而且订阅才需要更新
        ) {
            // The context is cast to GaoCourseVideoPlayActivity; any other host throws
            // ClassCastException.
            if ((context as GaoCourseVideoPlayActivity).goToLogin) {
                viewModel.getGaoCourseListRefresh()
            } else if ((context as GaoCourseVideoPlayActivity).goBuyAll) {
                viewModel.getGaoCourseListRefresh()
            } else {//通知父亲activity 加载当前video的视频 课程列表不加载了
                var tempVideoBean: NewGaosingleCourseBean? = null
                // Every row is cast to NewGaosingleCourseBean; if several rows share the position,
                // the last one wins.
                for (i in 0 until viewModel.data.size) {
                    if (VideoModel.currentSelectedIndex == (viewModel.data[i] as NewGaosingleCourseBean).position) {
                        tempVideoBean =
                            viewModel.data[i] as NewGaosingleCourseBean
                    }
                }
                if (tempVideoBean != null) {
                    UIUtils.showDialog(mCommonLoadingDialogRoot)
                    // The current course is found by position before the pay status is queried. If no
                    // row matches, no query is made.
                    viewModel.queryForPay(tempVideoBean.gaosingleCourseBean!!.id.toString())
                }
            }
        }
        // goToLogin is cleared after each resume, so the forced refresh happens once; the
        // non-subscribed page reloads on every resume.
        if (pageType != 0) {
            (context as GaoCourseVideoPlayActivity).goToLogin = false
        } else {
            viewModel.getGaoCourseListRefresh()
        }
    }

    override fun initListener() {
        //关于购买的 R_QUERY 不用管他 它和这个无关
        Log.e(TAG, FRAGMENT + "initListener ")
        // Handles the pay-status result requested by queryForPay in onResume.
        viewModel.R_QUERY.observe(this, Observer {
            Log.e(TAG, FRAGMENT + "viewModel.R_QUERY")
            UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
            if (it.code == 200) {
                for (i in 0 until viewModel.data.size) {
                    if (viewModel.data[i].itemType == 0) {
                        val tempVideoBean =
                            viewModel.data[i] as NewGaosingleCourseBean
                        // it.data is turned into a GaoSingleCourseBean by a Gson round trip
                        // (serialize, then parse), done again for each row.
                        val tempRes =
                            Gson().fromJson(
                                Gson().toJson(it.data),
                                GaoSingleCourseBean::class.java
                            )
                        // A row is updated only if it was locked (free 0), the result reads free
                        // 2, and its position is the current selection. Example: selection 3, row
                        // position 3 with free 0, result free 2: a play event with canPlay 3 is
                        // posted and that row is redrawn.
                        if (tempVideoBean.gaosingleCourseBean!!.free == 0) {//先看当前的视频是锁来没。。 如果是锁着的就下一步判断是否解锁了  已经解锁的就不用 再走了
                            if (tempRes!!.free == 2) {//如果解锁了
                                //如果解锁了  那就只刷新一个视频的变化即可.. 看看这个解锁的视频 是不是当前的视频.. 如果是的话 再调用playNew播放的接口
                                if (tempVideoBean.position == VideoModel.currentSelectedIndex) {
                                    Log.d("searchresult-->", "initListener: $tempRes")
                                    notifyParentActivityPlayVideo(tempRes)
                                    tempVideoBean.gaosingleCourseBean!!.free = tempRes.free
                                    adapter.notifyItemChanged(i)
                                    // curretnItemBean must be non-null here; its course bean is
                                    // replaced by the fresh result.
                                    curretnItemBean!!.gaosingleCourseBean = tempRes
                                }
                            }
                        }
                    }
                }//for end
            }

        })
        viewModel.R.observe(this, Observer {
            Log.e(TAG, FRAGMENT + "viewModel.R")

            if (it.code == 200) {
                // Page 1 replaces the list; later pages append to it.
                if (it.data!!.current == 1) {
                    viewModel.data.clear()
                    viewModel.pageIndex = 1
                }

                if (VideoModel.showType == 0) {//升序就直接加了
                    iv_desc_list.setImageResource(R.mipmap.list_asc)

                    // position is the record's index in the response. Example: records A, B, C
                    // with showType 1 give rows C(2), B(1), A(0), so a position names the same
                    // course in either order.
                    for (i in 0 until it.data!!.records.size) {
                        val tempBean = NewGaosingleCourseBean()
                        tempBean.position = i
                        tempBean.gaosingleCourseBean = it.data!!.records[i]

                        viewModel.data.add(tempBean)
                    }
                } else {
                    iv_desc_list.setImageResource(R.mipmap.list_desc)
                    for (i in it.data!!.records.size - 1 downTo 0) {
                        val tempBean = NewGaosingleCourseBean()
                        tempBean.position = i
                        tempBean.gaosingleCourseBean = it.data!!.records[i]

                        viewModel.data.add(tempBean)
                    }
                }
                Log.e(TAG, "initListener: " + viewModel.data.size)
                // An empty result shows emptyView3 and hides the sort toggle.
                if (viewModel.data.size <= 0) {
                    adapter.emptyView = emptyView3
                    iv_desc_list.visibility = View.GONE
                } else {
                    iv_desc_list.visibility = View.VISIBLE
                }

                //videoId 不是0的话 定位到该视频
                if (videoId != 0) {
                    scrollToSelected()
                } else {
                    try {
                        var indexTemp = 0
                        // An index above the record count is clamped to the last record; for
                        // example, 10000 with 5 records becomes 4.
                        if (VideoModel.currentSelectedIndex > it.data!!.records.size) {
                            VideoModel.currentSelectedIndex = it.data!!.records.size - 1//如果大于了 siez减一
                        }
                        // Finds the display row holding the selected position, so the same course
                        // is chosen in ascending and descending order.
                        for (i in 0 until viewModel.data.size) {//第一次进来先播放第一个 ，上次滑倒某个课程了不管 正倒序都确定到那个课程 然后放他
                            if (VideoModel.currentSelectedIndex == (viewModel.data[i] as NewGaosingleCourseBean).position) {
                                curretnItemBean = viewModel.data[i] as NewGaosingleCourseBean
                                indexTemp = i
                                break
                            }
                        }

                        // If no course has been selected, curretnItemBean is null here, and the
                        // catch below prints the exception and skips the play event.
                        curretnItemBean!!.gaosingleCourseBean!!.selectStatus = true
                        rcy.scrollToPosition(indexTemp)
                        notifyParentActivityPlayVideo(curretnItemBean!!.gaosingleCourseBean!!)
                        adapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // On failure the existing rows stay as they are.
                toast(it.msg)
                //如果是空的话 加载emptyView
                if (viewModel.data.size <= 0) {
                    adapter.emptyView = emptyView3
                }
            }

        })

    }

    private fun scrollToSelected() {
        // Stays 0 if no row matches.
        var curretnItemBeanIndex = 0
        for (i in 0 until viewModel.data.size) {
            // Rows are matched by course id, not by position, and each row is cast to
            // NewGaosingleCourseBean before its itemType is checked.
            if (videoId == (viewModel.data[i] as NewGaosingleCourseBean).gaosingleCourseBean!!.id) {
                if (viewModel.data[i].itemType == 0) {
                    VideoModel.currentSelectedIndex =
                        (viewModel.data[i] as NewGaosingleCourseBean).position!!
                    curretnItemBean = viewModel.data[i] as NewGaosingleCourseBean
                    curretnItemBeanIndex = i
                    break
                }
            }
        }
        // With no match, curretnItemBean keeps whatever value it had before, possibly an earlier
        // selection.
        if (curretnItemBean != null) {//如果播放的视频是锁定的..viewmodel那边更新  是否被购买过的状态时候..这就没值
            curretnItemBean!!.gaosingleCourseBean!!.selectStatus = true
            rcy.scrollToPosition(curretnItemBeanIndex)
            notifyParentActivityPlayVideo(curretnItemBean!!.gaosingleCourseBean!!)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Posts the first row's course name with bundleType UPDTITLE; nothing is posted when the list
     * is empty.
     */
    @Deprecated("原来的视频标题改为作者 ，并从详情fragment传入 这个废弃")
    private fun notifyParentActivity() {//切换了视频 通知父亲 去跟新所有状态
        // sel status curreitem
        if (viewModel.data.size > 0) {
            val bundle = Bundle()
            bundle.putInt("bundleType", CourseDetailFrament.UPDTITLE)
            bundle.putString(
                "videoTitle",
                (viewModel.data[0] as NewGaosingleCourseBean).gaosingleCourseBean!!.name
            )
            EventBus.getDefault().post(bundle)
        }
    }

    private fun notifyParentActivityPlayVideo(tempBean: GaoSingleCourseBean?) {//切换了视频 通知父亲 去跟新所有状态
        // sel status curreitem
        if (viewModel.data.size > 0 && tempBean != null) {
            // Nothing is posted when the list is empty or no bean is given.
            val bundle = Bundle()
            bundle.putInt("bundleType", CourseDetailFrament.PLAYVIDEO)
            bundle.putString("videoId", tempBean.id.toString())
            bundle.putString("videoSeal", tempBean.cover)
            bundle.putString("videoUrl", tempBean.url)
            // canPlay is one of the four companion constants, chosen by judgeCanpalyV2.
            bundle.putInt("canPlay", judgeCanpalyV2(tempBean))
            bundle.putInt("boxFlag", tempBean.boxFlag)
            bundle.putString("price", tempBean.amount.toString())
            Log.e(
                "wason--->>>>",
                "notifyParentActivityPlayVideo: videoId:" + tempBean.id.toString()
            )
            EventBus.getDefault().post(bundle)
        }
    }


    @Deprecated("用V2", ReplaceWith("judgeCanpalyV2()"))
    private fun judgeCanpaly(): Int {
        // Uses the same watched-list lookup as judgeCanpalyV2, but for curretnItemBean and without
        // the free check; returns 1 if watched, else 0.
        val content = SpUtil.getIns().getContent(UserInfoManager.getIns().userInfo!!.userId.toString())
        val split = content.split(",")
        var canPlay = 0
        for (string in split) {
            if (curretnItemBean!!.gaosingleCourseBean!!.id.toString() == string) {
                canPlay = 1//看过
                return canPlay
            }
        }
        return canPlay
    }

    /**
     * 先按课程的free判断 其余按sp里面的观看记录判断
     */
    private fun judgeCanpalyV2(tempBean: GaoSingleCourseBean?): Int {
        //课程的free判断开始
        if (tempBean!!.free == 0) {//锁定的课程 直接返回锁定不可播放的状态
            return LOCK_LOCK_CANNTPLAY
        } else if (tempBean!!.free == 2) {//已解锁的课程 直接返回解锁可播放状态
            return LOCK_UNLOCK_CANPLAY
        }
        //课程free判断结束
        val content = SpUtil.getIns().getContent(UserInfoManager.getIns().userInfo!!.userId.toString())
        // Any free value other than 0 and 2 reaches this lookup. The stored value is a
        // comma-separated list of watched course ids, kept per user id, and userInfo!! requires a
        // logged-in user. Example: stored "12,15" with id 15 gives FREE_CANPLAY (1); id 7 gives
        // FREE_CANNTPLAY (0).
        val split = content.split(",")
        var canPlay = FREE_CANNTPLAY
        for (string in split) {
            if (tempBean!!.id.toString() == string) {
                canPlay = FREE_CANPLAY//看过
                return canPlay
            }
        }
        return canPlay
    }


    /**
     * Records the current course as watched for the logged-in user, then calls viewModel.videoFree
     * with its id; does nothing when no course is selected.
     */
    fun updWatchStatus() {
        if (curretnItemBean != null) {

            val content =
                SpUtil.getIns().getContent(UserInfoManager.getIns().userInfo!!.userId.toString())
            // The id is appended without checking for an existing entry, so an id can repeat; the
            // lookup in judgeCanpalyV2 still matches it.
            SpUtil.getIns().putContent(
                UserInfoManager.getIns().userInfo!!.userId.toString(), if (TextUtils.isEmpty(content)) {
                    curretnItemBean!!.gaosingleCourseBean!!.id.toString()
                } else {
                    "$content,${curretnItemBean!!.gaosingleCourseBean!!.id}"
                }
            )
            viewModel.videoFree(
                curretnItemBean!!.gaosingleCourseBean!!.id
            )
        }
    }

    fun playNext() {
        // Stops at the last course, counting type 0 rows. Example: with 5 such rows, index 4
        // returns at once, while index 2 moves to 3.
        if (VideoModel.currentSelectedIndex >= viewModel.data.filter { it.itemType == 0 }.size - 1) {//最后一个
            return
        }
        VideoModel.currentSelectedIndex += 1
        // The next course is found by position, so playback follows record order whether the list
        // is shown ascending or descending.
        for (i in 0 until viewModel.data.size) {
            if ((VideoModel.currentSelectedIndex == (viewModel.data[i] as NewGaosingleCourseBean).position)) {
                curretnItemBean = viewModel.data[i] as NewGaosingleCourseBean
            }
        }
        viewModel.setDatsSelectedStatus(VideoModel.currentSelectedIndex)
        adapter.notifyDataSetChanged()
        notifyParentActivityPlayVideo(curretnItemBean!!.gaosingleCourseBean!!)

    }

    /**
     * canPlay codes sent with each play event: 2 for free 0 and 3 for free 2. For any other free
     * value, 1 means the id is in the watched list and 0 means it is not.
     */
    companion object {
        val LOCK_LOCK_CANNTPLAY = 2   //锁定 并且未解锁
        val LOCK_UNLOCK_CANPLAY = 3
        val FREE_CANNTPLAY = 0
        val FREE_CANPLAY = 1


    }

}
