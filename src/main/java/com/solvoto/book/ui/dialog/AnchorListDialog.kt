/*
 * Shows a bottom-anchored dialog with a header (avatar, nickname, signature) and a paged list of
 * entries fetched for a user and book ID. Clicking an entry opens either a live room or a replay
 * screen; both routes first send logged-out users to the login screen. showTips opens the dialog,
 * sizes it and runs the first refresh. refreshData replaces the list with page 1 and loadMore
 * appends the next page. Both share listBase, currentIndex and canLoadMore, and both update the
 * adapter only in onComplete.
 */
package com.solvoto.book.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.http.OkhttpFactory
import com.zalbenex.beans.BokAnchorLiveItemBean
import com.zalbenex.beans.BokAnchorLiveListBean
import com.zalbenex.beans.ResponseBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solvoto.book.R
import com.solvoto.book.adapter.PopAnchorListAdapter
import com.solvoto.book.api.BookApi

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.TreeMap

/**
 * The constructor builds every view, so setHeadInof and the loaders can be called as soon as the
 * dialog exists.
 */
class AnchorListDialog(private val mContext: Context,
                       theme: Int, userId: String, bookId: String) : Dialog(mContext, theme) {


    /**
     * Inflated once with no parent and handed to the adapter whenever a request completes with an
     * empty list.
     */
    protected var emptyView2: View? = null
    private var img_close: ImageView? = null
    private var img_headicon: ImageView? = null
    private var tv_nickname: TextView? = null
    private var tv_sign: TextView? = null
    private var rcy_base: RecyclerView? = null
    private var refreshLayout:SmartRefreshLayout? = null
    private var adapter: PopAnchorListAdapter? = null
    private  var  userId=""
    private  var  bookId=""

    private var canLoadMore = false
    /**
     * The same instance is passed to the adapter, so changing it and then calling
     * notifyDataSetChanged updates the list on screen.
     */
    private  lateinit var listBase:ArrayList<MultiItemEntity>
    /**
     * Holds the page number that loadMore will request next.
     */
    private var currentIndex=0

    init {
        this.userId = userId
        this.bookId = bookId

        setContentView(R.layout.layout_anchor_live_list)
        window!!.decorView.setBackgroundColor(0x00FFFFFF)
        window!!.setWindowAnimations(com.priderex.common.R.style.dialog_anim)
        // Sets full screen width; showTips later replaces the MATCH_PARENT height with a fraction
        // of the display height.
        window!!.setLayout(window!!.context.resources.displayMetrics.widthPixels,ViewGroup.LayoutParams.MATCH_PARENT)
        window!!.setGravity(Gravity.BOTTOM)
        initView(window!!)
         // These starting values only matter if a load-more runs before the first refresh
         // finishes, because refreshData resets both.
         canLoadMore=true
         currentIndex=1
    }

    private fun initView(contentView: Window) {
        emptyView2 = LayoutInflater.from(mContext).inflate(com.priderex.common.R.layout.layout_empty, null, false)
        img_close=contentView.findViewById(R.id.img_close)
         img_headicon=contentView.findViewById(R.id.img_headicon)
         tv_nickname=contentView.findViewById(R.id.tv_nickname)
        tv_sign=contentView.findViewById(R.id.tv_sign)
        refreshLayout=contentView.findViewById(R.id.refreshLayout)
        rcy_base=contentView.findViewById(R.id.rcy_base)
        rcy_base!!.layoutManager=LinearLayoutManager(mContext)
        listBase= ArrayList()
        //填充Adapter
        adapter= PopAnchorListAdapter(listBase)
        rcy_base!!.adapter=adapter
        adapter!!.setOnItemClickListener { adapter, view, position ->
            dismiss()

            // The cast assumes every list item is a BokAnchorLiveItemBean, which holds because
            // only response records are added.
            val beanTemp=listBase[position] as BokAnchorLiveItemBean
            // Status 1 opens the live room with the item's room data and the logged-in user's
            // profile; any other status opens the replay screen for the course.
            if (beanTemp.status==1){
                if (!UserInfoManager.getIns().isLogin){
                    ARouter.getInstance().build("/login/loginactivity")
                        .navigation()
                    return@setOnItemClickListener
                }

                val ub = UserInfoManager.getIns().userInfo
                ARouter.getInstance().build("/livemodule/audienceactivity")
                    .withString("roomId",beanTemp.courseId.toString())
                    .withString("roomTitle",beanTemp.title)
                    .withString("roomCover",beanTemp.coverUrl)
                    .withString("userId",ub.userId.toString())
                    .withString("userName",ub.nickName)
                    .withString("userAvatar",ub.headPortrait)
                    .navigation()




            }else{
                if (!UserInfoManager.getIns().isLogin){
                    ARouter.getInstance().build("/login/loginactivity")
                        .navigation()
                    return@setOnItemClickListener
                }
                ARouter.getInstance().build("/video/opencourserollbackactivity")
                    .withString(
                        "courseId", beanTemp.courseId.toString()
                    )
                    .withBoolean("openCoursechoosed", true)
                    .navigation()
            }
        }

        img_close!!.setOnClickListener {
            this@AnchorListDialog.dismiss()
        }

        refreshLayout!!.setOnRefreshListener {
            refreshData(userId,bookId)
        }
        refreshLayout!!.setOnLoadMoreListener {
           // canLoadMore is set by the last response; when it is false the spinner is stopped at
           // once and a no-more-data toast is shown instead of a request.
           if (canLoadMore){
               loadMore(userId,bookId)
           }else{
               refreshLayout!!.finishLoadMore()
               ToastHelper.
               toastMultiShortCenter("没有更多数据")
           }
        }

    }

    /**
     * Glide shows the default head icon while loading, on error and when headUrl is null.
     */
    fun setHeadInof(headUrl:String,nickname:String,sign:String){
        Glide
            .with(mContext)
            .load(headUrl)
            .error(R.mipmap.icon_default_headicon)
            .fallback(R.mipmap.icon_default_headicon)
            .placeholder(R.mipmap.icon_default_headicon)
            .into(img_headicon!!)
        tv_nickname!!.text=nickname
        tv_sign!!.text=sign

    }

    fun refreshData(userId:String,bookId:String){

        // Always asks for page 1 with 20 items, whatever currentIndex holds.
        var params = TreeMap<String, String>()
        params["pageIndex"] = "1"
        params["pageSize"] = "20"
        OkhttpFactory.create("env_prd", BookApi::class.java)
            .mLuxgenApiServiceV2.getBokAnchorLiveList(userId,bookId, params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBean<BokAnchorLiveListBean>> {

                override fun onComplete() {
                    refreshLayout!!.finishRefresh()
                    // The empty view is set only when the list is empty; the list is redrawn in
                    // every case.
                    if (listBase.size<=0){
                        adapter!!.setEmptyView(emptyView2)
                    }
                    adapter!!.notifyDataSetChanged()

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(stringResponseBean: ResponseBean<BokAnchorLiveListBean>) {
                    // A response with null data leaves the old list and paging state untouched;
                    // unlike loadMore, the response code is not checked.
                    if (stringResponseBean.data==null){
                        return
                    }
                    currentIndex=1
                    // Removing all of the list's own items empties it before the new page is
                    // added.
                    listBase!!.removeAll(listBase!!)
                    // Example: 20 records gives canLoadMore true and currentIndex 2; 5 records
                    // leaves canLoadMore false and currentIndex 1.
                    canLoadMore = stringResponseBean.data!!.records!!.size>=10
                    if (canLoadMore){
                        currentIndex++
                    }
                    listBase!!.addAll(stringResponseBean.data!!.records!!)


                }

                // On error onComplete is not called, so the refresh indicator is finished
                // here.
                override fun onError(e: Throwable) {
                    refreshLayout!!.finishRefresh()
                    ToastHelper.toastMultiShortCenter("网络连接错误")

                }
            })
    }
    /**
     * 显示Tips
     */
    fun showTips(): AnchorListDialog {
        show()
        // Runs after show() and overrides the height set in init.
        setSize(0.9f) //默认设置高度为90%
        refreshData(userId,bookId)
        return this
    }

    /**
     * 按屏幕高度的比例设置对话框高度
     */
    private fun setSize(percent: Float): AnchorListDialog {
        // mContext must be an Activity, or this cast throws.
        val d = (mContext as Activity).windowManager.defaultDisplay // 获取屏幕宽、高用
        val p = window!!.attributes // 获取对话框当前的参数值
        // Example: a 2000 px display with percent 0.9 gives a height of 1800 px.
        p.height = (d.height * percent).toInt() // 设置高度
        window!!.attributes = p
        return this
    }



    fun loadMore(userId:String,bookId:String){
        var params = TreeMap<String, String>()
        // Requests the page stored by the last response, e.g. page 2 after a refresh that returned
        // at least 10 records.
        params["pageIndex"] =currentIndex.toString()
        params["pageSize"] = "20"
        OkhttpFactory.create("env_prd", BookApi::class.java)
            .mLuxgenApiServiceV2.getBokAnchorLiveList(userId,bookId, params)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBean<BokAnchorLiveListBean>> {

                override fun onComplete() {
                    refreshLayout!!.finishLoadMore()
                    if (listBase.size<=0){
                        adapter!!.setEmptyView(emptyView2)
                    }
                    adapter!!.notifyDataSetChanged()

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(stringResponseBean: ResponseBean<BokAnchorLiveListBean>) {
                    // Records are appended only when the code is 200; any other code shows the
                    // server message and leaves the list and paging state unchanged.
                    if (stringResponseBean.code==200){
                        if (stringResponseBean.data==null){
                            return
                        }
                        // A page with fewer than 10 records turns off further loading, and
                        // currentIndex is not advanced.
                        canLoadMore = stringResponseBean.data!!.records!!.size>=10
                        if (canLoadMore){
                            currentIndex++
                        }
                        listBase!!.addAll(stringResponseBean.data!!.records!!)
                    }else{
                        ToastHelper.toastMultiShortCenter(stringResponseBean.msg)
                    }



                }

                // onComplete is not called after an error, so the spinner is stopped here and the
                // list keeps its earlier items.
                override fun onError(e: Throwable) {
                    refreshLayout!!.finishLoadMore()
                    ToastHelper.toastMultiShortCenter("网络连接错误")
                }
            })
    }


}
