/*
 * Shows the list of tasks waiting for proofreading and keeps their remaining time counting down on
 * screen. onResume calls refreshData, which asks the presenter for the list; the answer arrives in
 * onsucess or onfailed. onsucess refills the shared list, adds a trailing footer item and restarts
 * the timer. Each timer tick runs startCountDown, which lowers every task's residueTime and drops
 * expired rows. Tapping a row opens BCDoTaskActivity, while cancelling goes through a confirmation
 * dialog and then reloads the list through onCancelTaskSucess.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log

import cn.com.zalbenex.priderex.R

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.BCWaitToComBean
import com.zalbenex.beans.kotlin.TaskRecord
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.contract.BooksRecContact
import com.priderex.intelligence_education.present.BooksRecPresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.BCWaitToCompAdapter
import com.priderex.intelligence_education.utils.RxTimer
import com.priderex.intelligence_education.utils.ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener


/**
 * @Description: 待校对列表
 */
class BCMyBCSActivity : BaseActivity(),BooksRecContact.IBooksRecView
    ,BooksRecContact.IBCCancelTaskCallBack{

    // Reloads the list after a cancel; the loading dialog shown in onRightClick is closed by
    // onsucess or onfailed of this reload.
    override fun onCancelTaskSucess(obj: Any) {
        mBooksRecPresent!!.getWaitToComTaskList(BooksRecContact.toViewT(this))
    }

    // The failure path has to close the loading dialog itself, because no reload follows.
    override fun onCancelTaskFailed(msg: String) {
        UIUtils.dissMissDialog(this.mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg)
    }

    override fun clearRequest() {
    }

    // The adapter holds this same list object, so every change is made in place and followed by
    // notifyDataSetChanged. When not empty, it holds BCWaitToComBean rows plus one final footer
    // item of type 1.
    private val list = ArrayList<MultiItemEntity>()
    // Set in initData; refreshData and the cancel path use !!, so they throw if it is still null.
    private var mBooksRecPresent:BooksRecContact.IBooksRecPresent? = null
    private var wShareAdapter: BCWaitToCompAdapter? = null
    internal var rcyWshare: RecyclerView? = null
    internal var mRefreshLayout: SmartRefreshLayout? = null

    // Replaced on every successful load and cancelled in onDestroy.
    var rxTimer:RxTimer? = null

    override fun initView() {
        rcyWshare = findViewById(R.id.rcy_wshare)
        mRefreshLayout = findViewById(R.id.refreshLayout)

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rcyWshare!!.layoutManager = linearLayoutManager
        wShareAdapter = BCWaitToCompAdapter(list)
        rcyWshare!!.adapter = wShareAdapter
        // The safe cast makes taps on the footer item do nothing. The bean's fields are copied
        // into a TaskRecord, which is passed as "taskBean" with fromTaskPool set to false.
        wShareAdapter!!.setOnItemClickListener { adapter, view, position ->
            var bcWaitToComBean = list[position] as? BCWaitToComBean ?: return@setOnItemClickListener
            var taskBean = TaskRecord(0, bcWaitToComBean.catalogStatus, bcWaitToComBean.categoryName,
                bcWaitToComBean.id, bcWaitToComBean.introStatus,
                bcWaitToComBean.isbn, bcWaitToComBean.name, bcWaitToComBean.predictAic, "",
                0, 0, bcWaitToComBean.coverUrl, bcWaitToComBean.publishing, bcWaitToComBean.publishingTime, arrayListOf(),
                bcWaitToComBean.catalogContent,bcWaitToComBean.validTime, bcWaitToComBean.introContent,
                bcWaitToComBean.residueTime,bcWaitToComBean.coverUrl)
            val intent = Intent(this@BCMyBCSActivity, BCDoTaskActivity::class.java)
            intent.putExtra("taskBean", taskBean)
            intent.putExtra("fromTaskPool", false)
            startActivity(intent)
        }

        wShareAdapter!!.setOnCancleTaskListener(object : BCWaitToCompAdapter.CancleTaskListener{
            override fun onCancle(position: Int) {
                // Hard cast: this expects the listener to be fired only for bean rows, never for
                // the footer.
                val taskId = (list[position] as BCWaitToComBean).id
                var tipsDialog = CommonTipsDialog(this@BCMyBCSActivity)
                tipsDialog.showTips()
                tipsDialog.setTitle("提示")
                    .setTipsContent("确定放弃任务?")
                    .setLeftButtonText("取消")
                    .setRightButtonText("确定")
                    .setOnClickListener(object :CommonTipsDialog.TipsClickListener{
                        override fun onRightClick() {
                            tipsDialog.dismiss()
                            UIUtils.showDialog(mCommonLoadingDialogRoot)
                            // The task id is taken when the dialog opens, so rows removed by the
                            // countdown in between do not change which task is cancelled.
                            mBooksRecPresent!!.cancleTask(taskId,this@BCMyBCSActivity)
                        }

                        override fun onLeftClick() {
                            tipsDialog.dismiss()
                        }

                    })
            }

        })

        // A pull passes true, so no loading dialog is shown on top of the refresh header.
        this.mRefreshLayout!!.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refreshData(true)
                Log.d(TAG,"onRefresh: ")
            }
        })
        // The whole list is reloaded each time; there is no paging.
        this.mRefreshLayout!!.setEnableLoadMore(false)

        wShareAdapter!!.emptyView = emptyView2
    }

    override fun initData() {
        list.clear()
        mBooksRecPresent = BooksRecPresent(this)
        mBooksRecPresent?.setLifeCycleOwner(this)
    }

    override fun getLayoutId(): Int {
        return com.priderex.intelligence_education.R.layout.activity_list_new
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "待校对列表"
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    companion object {
        private var TAG = "BCMyBCSActivity"
    }

    // isPull false shows the loading dialog; true relies on the refresh header instead.
    fun refreshData(isPull:Boolean){
        if(!isPull){
            UIUtils.showDialog(mCommonLoadingDialogRoot)
        }
        mBooksRecPresent!!.getWaitToComTaskList(BooksRecContact.toViewT(this))
    }

    // Reloads each time the screen returns to the front, for example after coming back from
    // BCDoTaskActivity.
    override fun onResume() {
        super.onResume()
        refreshData(false)
    }


    override fun onsucess(obj: Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        // Unchecked cast: obj must be a List of MultiItemEntity, or the cast fails here.
        val wShareListBean = obj as List<MultiItemEntity>
        // Removing the list from itself empties it, much like clear().
        list.removeAll(list)
        mRefreshLayout!!.finishRefresh()
        list.addAll(wShareListBean)
        if(list.size <=0){
            wShareAdapter!!.emptyView = emptyView2
        }else{
            // Footer row. For example, 3 tasks give a list of size 4 whose last item has type 1.
            list.add(object : MultiItemEntity{
                override fun getItemType(): Int {
                    return 1
                }

            })
        }

        wShareAdapter!!.notifyDataSetChanged()

        initTimer()
    }

    // Cancelling the old timer first keeps only one timer running. Otherwise every reload would
    // add another ticker, and each task would lose several units per tick.
    fun initTimer() {
        if (rxTimer != null) {
            rxTimer!!.cancel();
            rxTimer = null
        }

        rxTimer = RxTimer()
        // Every tick runs startCountDown on the shared list and then redraws it.
        rxTimer!!.interval(1000, object : RxTimer.RxAction {
            override fun action(number: Long) {
                startCountDown()
            }
        })
    }

    private fun startCountDown() {

        // walk backwards so expired items can be removed while iterating
        for (i in (0 until list.size).reversed()) {
            // Only bean rows count down; the footer is skipped.
            if (list.get(i) is BCWaitToComBean) {
                var bcWaitToComBean: BCWaitToComBean = list.get(i) as BCWaitToComBean
                // A task with residueTime 2 survives two more ticks. It reaches -1 and is removed
                // on the third tick.
                bcWaitToComBean.residueTime--
                if (bcWaitToComBean.residueTime < 0) {
                    list.remove(bcWaitToComBean)
                }
            }
        }
        // A size of 1 or less means only the footer is left, or nothing at all. The list is then
        // cleared fully so the adapter can show the empty view. For example, when the last task
        // expires, the list becomes [footer] and is emptied.
        if (list.size <= 1) {
            list.removeAll(list)
            wShareAdapter!!.emptyView = emptyView2
        }
        wShareAdapter!!.notifyDataSetChanged()
    }


    override fun onDestroy() {
        // Stops the timer so it no longer changes the list or the adapter after the screen is
        // gone.
        if (rxTimer != null) {
            rxTimer!!.cancel();
            rxTimer = null
        }
        super.onDestroy()
    }


    override fun onfailed(msg: String) {
        if (mRefreshLayout != null) {
            // Passing false ends the pull-to-refresh as unsuccessful.
            mRefreshLayout!!.finishRefresh(false);
        }
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)

        ToastHelper.toastMultiShortCenter(msg)
    }
}
