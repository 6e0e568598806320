/*
 * Shows the current user's works as a paged pull-to-refresh list filtered by a type code, and lets
 * the user act on each row. The code in currentType drives both loadingButton, which restyles the
 * selector and the two review tabs, and refreshData/loadMoreData, which ask the presenter's
 * queryProductionByUser for pages of 10 records and fill listBase, the list handed to the adapter.
 * mCurrentPageIndex and canLoadMore carry paging state from a refresh to later load-more calls.
 * Row clicks come back from the adapter with an action code that opens edit screens, routed manage
 * pages, a delete confirmation or review-status dialogs. dealView's listeners and its first load
 * all call basePresent, so dealData must already have created it.
 */
package com.priderex.intelligence_education.ui.fragment

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.priderex.common.baseview.fragment.Base2BasePresentFragment
import com.priderex.common.bean.AbarbeitungReasonBean
import com.priderex.common.bean.SearchProductionResultBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.AbarbeitungReasonDialog
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.common.ui.DeleteDraftsDialog
import com.priderex.common.ui.SelectProductStatusDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.activity.CompileReleaseVideoSuccussActivity
import com.priderex.intelligence_education.ui.adapter.ProductionManageAdapter
import com.priderex.common.Utils.ButtonClickUtil
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class ProductionManageFragment : Base2BasePresentFragment<LiveContact.ILivePresent>(){
    private var rcy_wshare: RecyclerView? = null
    private var adapter: ProductionManageAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    lateinit var gridLayoutManager: GridLayoutManager
    private var ll_select_product_type: LinearLayout? = null //切换视频查看类型按钮
    private var txt_search_type: TextView? = null //切换视频查看当前类型，默认视频
    private var img_up: ImageView? = null
    private var img_down: ImageView? = null
    private var loadCache = true
    private var txt_checking: TextView? = null
    private var txt_abarbeitung: TextView? = null
    /**
     * Page number for the next request: refreshData resets it to 1, and a page only advances it
     * when it holds a full 10 records, so after a short page it still points at the same page.
     */
    private var mCurrentPageIndex: Int = 1

    /**
     * Each of these three dialogs is built anew every time it is opened, so the field only holds
     * the most recent instance.
     */
    var selectProductStatusDialog: SelectProductStatusDialog? = null
    var deleteDraftsDialog:DeleteDraftsDialog? = null
    var abarbeitungReasonDialog:AbarbeitungReasonDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_production_manage
    }

    /**
     * The cast throws if the fragment's context is null or is not an Activity, so this needs an
     * attached Activity host.
     */
    override fun dealData() {
        val mContext = context as Activity
        basePresent = LivePresent(mContext)
    }

    /**
     * Sent as the filter argument of every queryProductionByUser call and read by loadingButton to
     * pick the highlighted control.
     */
    internal var currentType: Int = 0 //5:审核中  6 ：审核未通过  其余接口对应
    /**
     * Holds the filter the user last chose; it starts at -1 so it matches no code until dealView
     * copies currentType into it, and the selector dialog compares against it to toggle a choice
     * off.
     */
    internal var lastType = -1
    /**
     * Set to false when a page comes back with fewer than 10 records; the load-more listener then
     * only shows a toast.
     */
    private var canLoadMore = true //是否可以加载更多

    override fun dealView() {
        rcy_wshare = mContentView!!.findViewById(R.id.rcy_wshare)
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        ll_select_product_type = mContentView!!.findViewById(R.id.ll_select_product_type)
        txt_search_type = mContentView!!.findViewById(R.id.txt_search_type)
        img_up = mContentView!!.findViewById(R.id.img_up)
        img_down = mContentView!!.findViewById(R.id.img_down)
        txt_checking = mContentView!!.findViewById(R.id.txt_checking)
        txt_abarbeitung = mContentView!!.findViewById(R.id.txt_abarbeitung)
        refreshLayout = mContentView!!.findViewById(com.solvoto.setting.R.id.refreshLayout)
        // Pull-to-refresh passes showRefresh = true, so page 1 of the current filter is always
        // requested again even though the type is unchanged.
        refreshLayout!!.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                refreshData(true,currentType)
            }
        })

        // When nothing more can be loaded, finishLoadMore is still called so the footer leaves its
        // loading state.
        refreshLayout!!.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                if(canLoadMore){
                    loadMoreData()
                }else{
                    ToastHelper.toastMultiShortCenter("没有更多数据")
                    refreshLayout!!.finishLoadMore()
                }
            }
        })

        // If a review tab (5 or 6) is active, one tap only returns to filter 0 and reloads without
        // opening the dialog; otherwise the selector dialog is shown.
        ll_select_product_type!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                if(lastType == 5 || lastType == 6){
                    currentType = 0
                    lastType = currentType
                    loadingButton()
                    refreshData(true,currentType)
                }else{
                    // Filters 1 to 4 stay in place while the dialog is open; any other code, such
                    // as 0, is reset to 0 and reloaded first.
                    if(currentType == 1||  currentType == 2 || currentType == 3 || currentType ==4){

                    }else{
                        currentType = 0
                        lastType = currentType
                        loadingButton()
                        refreshData(true,currentType)
                    }
                    selectProductStatusDialog = SelectProductStatusDialog(requireContext())
                    selectProductStatusDialog!!.setCanceledOnTouchOutside(true)

                    // Places the dialog window at x = 80 and just below the selector: the second
                    // location call overwrites the array, so location[1] is the selector's top in
                    // screen pixels, and with a top of 300 and a height of 100 wlp.y becomes -300
                    // + 100 = -200.
                    val window : Window = selectProductStatusDialog!!.getWindow()!!
                    val wlp: WindowManager.LayoutParams = window.getAttributes()
                    val location = IntArray(2)
                    ll_select_product_type!!.getLocationInWindow(location)
                    ll_select_product_type!!.getLocationOnScreen(location)
                    LogUtils.e(location[0].toString()+"  "+location[1].toString())
                    wlp.x = 80

                    wlp.y = -location[1] + ll_select_product_type!!.height

                    wlp.gravity = Gravity.LEFT

                    wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    window.setAttributes(wlp)
                    // Choosing the filter that is already active switches back to 0; for example
                    // with lastType 2, picking 2 gives currentType 0 while picking 3 gives 3.
                    // Either way the styles and page 1 are reloaded.
                    selectProductStatusDialog!!.setOnClickListener(object : SelectProductStatusDialog.OnClickListener{
                        override fun onClick(type: Int) {
                            selectProductStatusDialog!!.dismiss()
                            if(type == lastType){
                                currentType = 0
                            }else{
                                currentType = type
                            }
                            lastType = currentType
                            loadingButton()
                            refreshData(true,currentType)
                        }
                    })
                    selectProductStatusDialog!!.show()

                    // Called after show so the dialog marks the filter that is currently active.
                    selectProductStatusDialog!!.setSelectStatus(lastType)
                }
            }
        })

        // Always selects code 5 and reloads; unlike the selector dialog, tapping the tab again
        // keeps 5 rather than toggling back.
        txt_checking!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                currentType = 5
                lastType = currentType
                loadingButton()
                refreshData(true,currentType)
            }
        })

        // Same as the tab above but for code 6.
        txt_abarbeitung!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                currentType = 6
                lastType = currentType
                loadingButton()
                refreshData(true,currentType)
            }
        })

        // A span count of 1 lays the grid out as a single-column list.
        gridLayoutManager =  GridLayoutManager(context,1)
        rcy_wshare!!.setLayoutManager(gridLayoutManager)
        // The adapter is built on listBase, and every later update mutates listBase and then calls
        // notifyDataSetChanged.
        adapter = ProductionManageAdapter(listBase)
        adapter!!.setOnClickListener(object : ProductionManageAdapter.ClickListener{
            override fun onClick(
                position: Int,
                type: Int,
                info: SearchProductionResultBean.ProductionRecords
            ) {
                LogUtils.e("position"+position+"  type"+type)
               // The action only runs when ButtonClickUtil.isFastClick() returns true; otherwise
               // the click is dropped.
               if(ButtonClickUtil.isFastClick()){
                   when (type) {
                       // Opens the editor with the record serialized to JSON and waits for a
                       // result under request code 1.
                       1 -> {
                           val intent = Intent(context, CompileReleaseVideoSuccussActivity::class.java)
                           intent.putExtra("courseId",info.opusId.toString())
                           intent.putExtra("compile", true)
                           intent.putExtra("position",position)
                           intent.putExtra("info", Gson().toJson(info))
                           intent.putExtra("resultCode",103)
                           startActivityForResult(intent,1)
                       }
                       // Routes 2, 3 and 4 all pass the record's opusId as a string under the key
                       // "courseId".
                       2 -> {
                           ARouter.getInstance().build("/app/production_comment_manage")
                               .withString("courseId", info.opusId.toString())
                               .navigation()
                       }
                       3 -> {
                           ARouter.getInstance().build("/app/production_catalog_manage")
                               .withString("courseId", info.opusId.toString())
                               .navigation()
                       }
                       4 -> {
                           ARouter.getInstance().build("/app/production_expand_manage")
                               .withString("courseId", info.opusId.toString())
                               .navigation()
                       }
                       // Nothing is deleted until the user confirms in the dialog; the click then
                       // hands both position and record to deleteProduction.
                       5 -> { //删除作品
                           deleteDraftsDialog = DeleteDraftsDialog(context!!)
                           if (!deleteDraftsDialog!!.isShowing) {
                               deleteDraftsDialog!!.show()
                               deleteDraftsDialog!!.setDeleteDetail("确定删除该作品？")
                               deleteDraftsDialog!!.setOnClickListener(object : DeleteDraftsDialog.OnClickListener {
                                   override fun onClick() {
                                       deleteProduction(position, info)
                                   }
                               })
                           }
                       }
                       // An information-only dialog: the left button is hidden, and both handlers
                       // just dismiss it.
                       6 -> { //审核中
                           var mCommonTipsDialog: CommonTipsDialog? = null
                           mCommonTipsDialog = CommonTipsDialog(context)
                           mCommonTipsDialog!!.showTips().setTitle("审核中")
                               .setTipsContent("当前作品处于审核中，请等待审核完毕")
                               .setLeftButtonVisiable(View.GONE).setRightButtonVisiable(View.VISIBLE)
                               .setRightButtonText("我明白了").setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                                   override fun onLeftClick() {
                                       if (mCommonTipsDialog != null && mCommonTipsDialog!!.isShowing)
                                           mCommonTipsDialog!!.dismiss()
                                   }

                                   override fun onRightClick() {
                                       if (mCommonTipsDialog != null && mCommonTipsDialog!!.isShowing)
                                           mCommonTipsDialog!!.dismiss()
                                   }
                               })
                       }
                       // The reason is fetched from the server first; the dialog only appears if
                       // that call succeeds.
                       7 -> { //点击"审核不通过"，查看原因
                           queryExamineOpinion(info.opusId, position)
                       }
                       // Like action 1 but flagged with isAbarbeitung, without the JSON record,
                       // and started without waiting for a result.
                       8 -> { //视频审核不通过时，重新编辑
                           val intent = Intent(context, CompileReleaseVideoSuccussActivity::class.java)
                           intent.putExtra("courseId",info.opusId.toString())
                           intent.putExtra("compile", true)
                           intent.putExtra("isAbarbeitung",true)
                           intent.putExtra("position",position)
                           intent.putExtra("resultCode",103)
                           startActivity(intent)
                       }
                       // Records whose activeFlag is 4 or 6 ignore this action; the return leaves
                       // only this onClick.
                       10086 -> {
                           if (info.activeFlag == 4 || info.activeFlag == 6) {
                               return
                           }
                           ARouter.getInstance().build("/video/opencourserollbackactivity")
                               .withString("courseId", info.opusId.toString())
                               .navigation()
                       }
                   }
               }

            }
        })
        rcy_wshare!!.setAdapter(adapter)
        // Starts in sync: lastType equals currentType, the controls are styled for it and page 1
        // is loaded. A code set earlier through setSelectType is used here.
        lastType = currentType
        loadingButton()
        refreshData(true,currentType)
    }



    /**
     * Restyles the selector and the two review tabs from currentType. Codes 0 to 4 highlight the
     * selector with the label for that code and uncheck both tabs. Codes 5 and 6 uncheck the
     * selector, put back its default label and highlight the matching tab. Any other code leaves
     * every style as it was.
     */
    fun loadingButton(){
        when (currentType) {
            0 -> {
                ll_select_product_type!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_check_50dp)
                txt_search_type!!.text = "视频"
                txt_search_type!!.setTextColor(resources.getColor(R.color.common_color_white))
                img_up!!.background = resources.getDrawable(R.mipmap.product_up_white)
                img_down!!.background = resources.getDrawable(R.mipmap.product_down_white)

                txt_checking!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_checking!!.setTextColor(resources.getColor(R.color.common_color_636E82))
                txt_abarbeitung!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_abarbeitung!!.setTextColor(resources.getColor(R.color.common_color_636E82))

            }
            1 -> {
                ll_select_product_type!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_check_50dp)
                txt_search_type!!.text = "播放"
                txt_search_type!!.setTextColor(resources.getColor(R.color.common_color_white))
                img_up!!.background = resources.getDrawable(R.mipmap.product_up_white)
                img_down!!.setBackground(resources.getDrawable(R.mipmap.product_down_white))

                txt_checking!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_checking!!.setTextColor(resources.getColor(R.color.common_color_636E82))
                txt_abarbeitung!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_abarbeitung!!.setTextColor(resources.getColor(R.color.common_color_636E82))

            }
            2 -> {
                ll_select_product_type!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_check_50dp)
                txt_search_type!!.text = "评论"
                txt_search_type!!.setTextColor(resources.getColor(R.color.common_color_white))
                img_up!!.background = resources.getDrawable(R.mipmap.product_up_white)
                img_down!!.setBackground(resources.getDrawable(R.mipmap.product_down_white))

                txt_checking!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_checking!!.setTextColor(resources.getColor(R.color.common_color_636E82))
                txt_abarbeitung!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_abarbeitung!!.setTextColor(resources.getColor(R.color.common_color_636E82))

            }
            3 -> {
                ll_select_product_type!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_check_50dp)
                txt_search_type!!.text = "点赞"
                txt_search_type!!.setTextColor(resources.getColor(R.color.common_color_white))
                img_up!!.background = resources.getDrawable(R.mipmap.product_up_white)
                img_down!!.setBackground(resources.getDrawable(R.mipmap.product_down_white))

                txt_checking!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_checking!!.setTextColor(resources.getColor(R.color.common_color_636E82))
                txt_abarbeitung!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_abarbeitung!!.setTextColor(resources.getColor(R.color.common_color_636E82))

            }
            4 -> {
                ll_select_product_type!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_check_50dp)
                txt_search_type!!.text = "收藏"
                txt_search_type!!.setTextColor(resources.getColor(R.color.common_color_white))
                img_up!!.background = resources.getDrawable(R.mipmap.product_up_white)
                img_down!!.setBackground(resources.getDrawable(R.mipmap.product_down_white))

                txt_checking!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_checking!!.setTextColor(resources.getColor(R.color.common_color_636E82))
                txt_abarbeitung!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_abarbeitung!!.setTextColor(resources.getColor(R.color.common_color_636E82))

            }
            // The selector switches to the unchecked background with dark text and black arrow
            // icons so that only the chosen review tab looks selected.
            5 -> {
                ll_select_product_type!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_search_type!!.text = "视频"
                txt_search_type!!.setTextColor(resources.getColor(R.color.common_color_636E82))
                img_up!!.setBackgroundResource(R.mipmap.product_up_black)
                img_down!!.setBackgroundResource(R.mipmap.product_down_black)

                txt_checking!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_check_50dp)
                txt_checking!!.setTextColor(resources.getColor(R.color.common_color_white))
                txt_abarbeitung!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_abarbeitung!!.setTextColor(resources.getColor(R.color.common_color_636E82))

            }
            6 -> {
                ll_select_product_type!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_search_type!!.text = "视频"
                txt_search_type!!.setTextColor(resources.getColor(R.color.common_color_636E82))
                img_up!!.setBackgroundResource(R.mipmap.product_up_black)
                img_down!!.setBackgroundResource(R.mipmap.product_down_black)

                txt_checking!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_uncheck_50dp)
                txt_checking!!.setTextColor(resources.getColor(R.color.common_color_636E82))
                txt_abarbeitung!!.background = resources.getDrawable(R.drawable.intelliedu_shape_btn_check_50dp)
                txt_abarbeitung!!.setTextColor(resources.getColor(R.color.common_color_white))

            }
        }
    }

    private var lastClickTime: Long? = 0L

    /**
     * Only request code 1282 is handled. refreshData(false, 1) reloads filter 1 unless 1 is
     * already current, in which case it does nothing; the null check skips this when the views are
     * not bound.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1282 -> {
                //重新编辑成功返回
                if(rcy_wshare!= null){
                    refreshData(false,1)
                }
            }
        }
    }

    /**
     * With showRefresh false and an unchanged type it returns without a request. Otherwise it
     * stores the type, resets paging to page 1 and replaces the list with the result, so
     * refreshData(true, 5) switches to filter 5 and loads its first 10 records.
     */
    fun refreshData(showRefresh:Boolean,type:Int){
        if(!showRefresh && type == currentType){
            //避免重复刷新同一列表
            return
        }else{
            currentType = type
            mCurrentPageIndex = 1
            // The page size of 10 passed here must match the size checks below that decide whether
            // more pages exist.
            basePresent!!.queryProductionByUser(currentType,mCurrentPageIndex,10,object : IBaseViewT<SearchProductionResultBean>{
                override fun onsucess(obj: SearchProductionResultBean) {
                    refreshLayout!!.finishRefresh()
                    val mHotSearchRecords : List<SearchProductionResultBean.ProductionRecords>? = obj.records
                    // An empty or null page clears the rows left from the previous filter and
                    // shows the empty view.
                    if(mHotSearchRecords == null || mHotSearchRecords.isEmpty()){
                        listBase.removeAll(listBase)
                        adapter!!.setEmptyView(emptyView2)
                        adapter!!.notifyDataSetChanged()
                    }else{
                        listBase.removeAll(listBase)
                        // A short page marks the end. For example, 10 records leave canLoadMore
                        // true and move the index to 2, while 7 records set canLoadMore false and
                        // keep the index at 1.
                        if(obj.records.size < 10){
                            canLoadMore = false
                        }else{
                            canLoadMore = true
                            mCurrentPageIndex++
                        }
                        listBase.addAll(obj.records)
                        if (listBase.size > 0) {

                        } else {
                            adapter!!.setEmptyView(emptyView2)
                        }
                        adapter!!.notifyDataSetChanged()
                    }
                }

                // On failure the existing rows stay, the refresh header ends as failed, and the
                // empty view is set only when nothing has been loaded yet.
                override fun onfailed(msg: String) {
                    LogUtils.e("返回失败")
                    if(refreshLayout!= null){
                        refreshLayout!!.finishRefresh(false)
                    }
                    if(listBase.isEmpty()){
                        adapter!!.setEmptyView(emptyView2)
                    }
                    ToastHelper.toastMultiShortCenter(msg)
                }
            })
        }
    }

    /**
     * Appends page mCurrentPageIndex of the current filter without clearing listBase. An empty
     * page changes neither canLoadMore nor the index, so a later pull asks for the same page
     * again.
     */
    fun loadMoreData(){
        basePresent!!.queryProductionByUser(currentType,mCurrentPageIndex,10,object : IBaseViewT<SearchProductionResultBean>{
            override fun onsucess(obj: SearchProductionResultBean) {
                refreshLayout!!.finishLoadMore()
                val mHotSearchRecords : List<SearchProductionResultBean.ProductionRecords>? = obj.records
                if(mHotSearchRecords == null || mHotSearchRecords.isEmpty()){

                }else{
                    if(obj.records.size < 10){
                        canLoadMore = false
                    }else{
                        canLoadMore = true
                        mCurrentPageIndex++
                    }
                    listBase.addAll(obj.records)
                    if (listBase.size > 0) {

                    } else {
                        adapter!!.setEmptyView(emptyView2)
                    }
                    adapter!!.notifyDataSetChanged()
                }
            }

            // A failed page leaves the index unchanged, so the next pull retries the same page.
            override fun onfailed(msg: String) {
                if(refreshLayout!= null){
                    refreshLayout!!.finishLoadMore(false)
                }
                if(listBase.isEmpty()){
                    adapter!!.setEmptyView(emptyView2)
                }
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }

    //审核不通过原因
    fun queryExamineOpinion(opusId: Int, position: Int){
        // On success it shows the rejection reason in a dialog. That dialog's button opens the
        // editor in re-edit mode with the same extras as row action 8.
        basePresent!!.queryExamineOpinion(opusId,object : IBaseViewT<AbarbeitungReasonBean>{
            override fun onsucess(obj: AbarbeitungReasonBean) {
                abarbeitungReasonDialog = AbarbeitungReasonDialog(context!!)
                if (!abarbeitungReasonDialog!!.isShowing) {
                    abarbeitungReasonDialog!!.show()
                    abarbeitungReasonDialog!!.setAbarbeitungReason(obj.examineOpinion)
                    abarbeitungReasonDialog!!.setOnClickListener(object : AbarbeitungReasonDialog.OnClickListener {
                        override fun onClick() {
                            val intent = Intent(context, CompileReleaseVideoSuccussActivity::class.java)
                            intent.putExtra("courseId",opusId.toString())
                            intent.putExtra("compile", true)
                            intent.putExtra("isAbarbeitung",true)
                            intent.putExtra("position",position)
                            intent.putExtra("resultCode",103)
                            startActivity(intent)
                        }
                    })
                }
            }

            override fun onfailed(msg: String) {
                // Failures only raise a toast, and no dialog is shown.
                toast(msg)
            }
        })

    }

    //删除作品
    fun deleteProduction(position:Int,info: SearchProductionResultBean.ProductionRecords) {
        // After the server confirms the deletion, the row is removed by matching the record object
        // rather than by position, and the empty view is shown once no rows remain.
        basePresent!!.deleteOpusById(info.opusId,object : IBaseViewT<Any>{
            override fun onsucess(obj: Any) {
                listBase.remove(info)
                if (listBase == null || listBase.isEmpty()) {
                    adapter!!.setEmptyView(emptyView2)
                }
                adapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                ToastHelper.toastMultiShortCenter(msg)
            }

        })
    }

    /**
     * Replaces the row at position and redraws it; position must be a valid index into listBase.
     */
    fun setPositionDate(position: Int,info : SearchProductionResultBean.ProductionRecords){
        listBase.set(position,info)
        adapter!!.notifyDataSetChanged()
    }


    /**
     * Each time the fragment becomes visible again, page 1 of the current filter is reloaded
     * because showRefresh is true.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("LiveHOpenFragment", "onHiddenChanged: after:$hidden")
        if (!hidden) {
            refreshData(true,currentType)
        }
    }

    override fun onResume() {
        super.onResume()

        Log.d("LiveHOpenFragment", "onResume: $isHidden")
    }


    /**
     * Scrolls back to the top only while the fragment is resumed and visible and the list has at
     * least one row.
     */
    fun onDoubleTap() {
        if (isResumed && !isHidden) {
            if(listBase == null || listBase.size <=0)return
            rcy_wshare!!.scrollToPosition(0)
        }
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    /**
     * Only stores the code; it does not restyle the controls, reload or change lastType, so it
     * takes effect on the next load, such as the first one in dealView.
     */
    fun setSelectType(currentType:Int){
        this.currentType = currentType
    }
}
