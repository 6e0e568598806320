/*
 * Lists the tasks marked for display in the app and fills in how far the current user has got on
 * each. refreshData fetches every task, keeps those with isAppShow 1 in allTaskBean and listBase,
 * and then chains into getUserFinishTask. That method fetches the user's finished-task records by
 * userId and copies each matching count onto the TaskBean objects. Because listBase holds those
 * same objects, the counts show once the adapter is notified. Load-more is switched off, and
 * tapping a row opens a TaskDialog for that task.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.bean.TaskBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.adapter.TaskAdapter
import com.priderex.intelligence_education.ui.dialog.TaskDialog
import com.priderex.intelligence_education.utils.ToastHelper

class TaskActivity : ListBaseActivity<TaskBean, TaskAdapter, PersonalPresent>() {
    /**
     * 需要在App中显示的任务
     */
    var allTaskBean: List<TaskBean>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_task
    }

    override fun hasTitle(): Boolean {
        return true

    }

    override fun getTitleStr(): String {
        return "任务中心"
    }

    override fun initData() {
        super.initData()

        // The presenter is built without a view, so each call passes its own callback object to
        // receive results.
        basePresent = PersonalPresent(null)
    }

    override fun initView() {
        super.initView()
        val linearLayoutManager = LinearLayoutManager(this)
        allTaskBean = mutableListOf<TaskBean>()
        // All tasks arrive in one request, so paging by load-more is disabled.
        mRefreshLayout!!.setEnableLoadMore(false)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        baseRcy!!.layoutManager = linearLayoutManager
        baseAdapter = TaskAdapter(listBase)
        baseRcy!!.adapter = baseAdapter
        // The click handler reads listBase by position, so it sees whatever the last refresh put
        // there.
        baseAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int ->
            LogUtils.e(listBase[position].toString())
            val taskDialog = TaskDialog(this)
            taskDialog.showTips()
            taskDialog.setDetail(listBase[position], position)
        }
        // This override does not read the isPull argument.
        refreshData(true)

    }

    override fun refreshData(isPull: Boolean) {
        basePresent!!.getTaskAll(object: IBaseViewT<List<TaskBean>>{
            override fun onsucess(obj: List<TaskBean>) {
                listBase.removeAll(listBase)
                // Filtering happens before the empty check, so a server list holding only hidden
                // tasks still shows the empty view.
                allTaskBean = checkTaskAllBean(obj)
                if (allTaskBean!!.isEmpty()) {
                    if(null != mRefreshLayout) {
                        this@TaskActivity.mRefreshLayout!!.finishRefresh(true)
                    }
                    this@TaskActivity.baseAdapter!!.setEmptyView(emptyView4)
                    this@TaskActivity.baseAdapter!!.notifyDataSetChanged()
                    return
                }
                listBase.addAll(allTaskBean!!)
                // The user's counts are requested only when at least one visible task exists, and
                // that second callback finishes the refresh indicator.
                getUserFinishTask()
            }

            override fun onfailed(msg: String) {
                if(null != mRefreshLayout) {
                    this@TaskActivity.mRefreshLayout!!.finishRefresh(false)
                }
                ToastHelper.toastMultiShort(msg)
            }

        })
    }

    fun getUserFinishTask() {
        // The user id is read from UserInfoManager's current userInfo, so a user record must be
        // present when the task list loads.
        basePresent!!.getUserFinishTask(UserInfoManager.getIns().userInfo.userId.toString(), object: IBaseViewT<List<TaskBean.UserFinishTaskBean>> {
            override fun onsucess(obj: List<TaskBean.UserFinishTaskBean>) {
                if(null != mRefreshLayout) {
                    this@TaskActivity.mRefreshLayout!!.finishRefresh(true)
                }
                allTaskBean = checkShowTaskBean(allTaskBean!!, obj)
                this@TaskActivity.listBase.addAll(allTaskBean!!)
                this@TaskActivity.baseAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                if(null != mRefreshLayout) {
                    this@TaskActivity.mRefreshLayout!!.finishRefresh(false)
                }
                ToastHelper.toastMultiShort("获取用户已完成任务失败")
                this@TaskActivity.baseAdapter!!.notifyDataSetChanged()
            }
        })
    }

    override fun loadMoreData() {

    }

    /**
     * This keeps only tasks whose isAppShow equals 1, in their original order; for flags [1, 0, 1]
     * the result holds the first and third task.
     */
    fun checkTaskAllBean(bean : List<TaskBean>): MutableList<TaskBean> {
        val taskBean = mutableListOf<TaskBean>()
        for (i in bean.indices) {
            if(bean[i].isAppShow == 1) {
                taskBean.add(bean[i])
            }
        }
        return taskBean
    }

    /**
     * Every task is compared with every user record (n × m checks), and info.taskFuncCountNumber
     * is written into taskFinishNum of each task whose taskId equals the record's. When several
     * records share a taskId the last one wins, and tasks with no record keep their previous
     * value.
     */
    fun checkShowTaskBean(allTaskBean : List<TaskBean>, userTaskBean : List<TaskBean.UserFinishTaskBean>): MutableList<TaskBean> {
        val taskBean = mutableListOf<TaskBean>()
        for (i in allTaskBean.indices) {
            for(j in userTaskBean.indices) {
                if(userTaskBean[j].taskId.equals(allTaskBean[i].taskId)) {
                    allTaskBean[i].taskFinishNum = userTaskBean[j].info.taskFuncCountNumber
                }
            }
        }
        return taskBean
    }
}
