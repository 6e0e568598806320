/*
 * Shows one proofreading task and lets the user accept it. initData reads a TaskRecord from the
 * launching intent into recRecorder, and initView draws that record at once, then asks the
 * presenter for fresh details. onsucess replaces recRecorder with the server's record and draws
 * the page again. The accept button opens a verification dialog; only when it succeeds does the
 * presenter accept the task, and onAcceptTaskSucess then hands the returned record to
 * BCDoTaskActivity. initView uses booksRecPresent and recRecorder with !!, so initData must run
 * before it.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.PressCorrectorInfoDTO
import com.zalbenex.beans.kotlin.TaskRecord
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.BooksRecContact
import com.priderex.intelligence_education.present.BooksRecPresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.BCTaskDetailsAdapter
import com.priderex.intelligence_education.ui.dialog.CommonVerifyCodeDialog
import com.priderex.common.Utils.TextUtilsHelper
import com.priderex.intelligence_education.utils.ToastHelper

import java.io.Serializable

class BCTaskDetailsActivity : BaseActivity(), BooksRecContact.IBooksRecView, BooksRecContact.IBCAcceptTaskCallBack {
    override fun needCommonLoading() = true
    override fun clearRequest() {
    }

    /**
     * The presenter's result is cast to TaskRecord, so any other type throws here; it replaces the
     * record that came from the intent.
     */
    override fun onsucess(obj: Any) {
        this.recRecorder = obj as TaskRecord
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        renderPage();
    }

    /**
     * 渲染页面
     */
    private fun renderPage() {
        // initView also calls this before the server answers, so it draws whatever record is
        // present and skips drawing if there is none.
        if (recRecorder == null) {
            return
        }
        //tv_booktype
        findViewById<TextView>(R.id.tv_booktype).setText(recRecorder!!.categoryName);
        //tv_waittime
        findViewById<TextView>(R.id.tv_waittime).setText("已等待 ${TextUtilsHelper.getSecondsToStr(recRecorder!!.waitTime)}")
        //tv_proofstatus
        findViewById<TextView>(R.id.tv_proofstatus).setText(String.format(resources.getString(R.string.intelliedu_str_jiaoduicom_renyuan), recRecorder!!.acceptedTask, recRecorder!!.taskCount))
        //tv_bookname
        findViewById<TextView>(R.id.tv_bookname).setText(recRecorder!!.name)
        //tv_isbn
        findViewById<TextView>(R.id.tv_isbn).setText("ISBN " + recRecorder!!.isbn)
        //tv_recperson
        findViewById<TextView>(R.id.tv_recperson).setText("推荐人:" + recRecorder!!.referrerName)
        //tv_bc_publisher
        findViewById<TextView>(R.id.tv_bc_publisher).setText(recRecorder!!.publishing)
        //tv_expectaic_bc
        findViewById<TextView>(R.id.tv_expectaic_bc).setText(String.format(resources.getString(R.string.intelliedu_str_cangetaic_), recRecorder!!.predictAic))
        //tv_recinfo_pubtime
        findViewById<TextView>(R.id.tv_recinfo_pubtime).setText(if (recRecorder!!.publishingTime == null) "" else recRecorder!!.publishingTime)
        //img_bookseal
        Glide.with(this).load(recRecorder!!.bookCover).error(R.mipmap.icon_bookrec_myrec_item_bookseal).fallback(R.mipmap.icon_bookrec_myrec_item_bookseal).placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal).into(findViewById<ImageView>(R.id.img_bookseal))

        // The list is emptied in place rather than replaced, because the adapter was built around
        // this same instance in initView; a new list would not be seen by the adapter.
        list.removeAll(list)
        // A null corrector list shows as an empty list.
        list.addAll(if (recRecorder!!.pressCorrectorInfoDTOList == null) ArrayList<PressCorrectorInfoDTO>() else recRecorder!!.pressCorrectorInfoDTOList!!)
        myRecDetailsAdapter!!.notifyDataSetChanged()

        val MAXTASKCount = recRecorder!!.taskCount
        //剩余可接任务数不超过1时切换进度条样式
        if (MAXTASKCount - recRecorder!!.acceptedTask <= 1) {
            findViewById<ProgressBar>(R.id.pb_jiaoduistatus).progressDrawable = resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails)
        } else {
            findViewById<ProgressBar>(R.id.pb_jiaoduistatus).progressDrawable = resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails_normal)
        }

        // Converting to Float first avoids integer division: 3 accepted of 8 gives 0.375 * 100 =
        // 37.5, and toInt() truncates it to 37. Integer division would give 0.
        findViewById<ProgressBar>(R.id.pb_jiaoduistatus).progress = (recRecorder!!.acceptedTask.toFloat() / recRecorder!!.taskCount * 100).toInt()
        // A catalogStatus of 0 shows "无" in the light grey color; any other value shows "有" in the
        // darker color. introStatus below follows the same rule.
        if(recRecorder!!.catalogStatus == 0){
            findViewById<TextView>(R.id.tv_bcinfo_menuinfo).text = "无"
            findViewById<TextView>(R.id.tv_bcinfo_menuinfo).setTextColor(resources.getColor(R.color.intelliedu_color_c8c8c8))
        }else{
            findViewById<TextView>(R.id.tv_bcinfo_menuinfo).setTextColor(resources.getColor(R.color.intelliedu_color_666))
            findViewById<TextView>(R.id.tv_bcinfo_menuinfo).text = "有"
        }

        if(recRecorder!!.introStatus == 0){
            findViewById<TextView>(R.id.tv_bcinfo_brifinfostatus).setTextColor(resources.getColor(R.color.intelliedu_color_c8c8c8))
            findViewById<TextView>(R.id.tv_bcinfo_brifinfostatus).text = "无"
        }else{
            findViewById<TextView>(R.id.tv_bcinfo_brifinfostatus).setTextColor(resources.getColor(R.color.intelliedu_color_666))
            findViewById<TextView>(R.id.tv_bcinfo_brifinfostatus).text = "有"
        }
    }

    /**
     * On failure the loader is hidden and the page keeps the data it already shows, taken from the
     * intent.
     */
    override fun onfailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg)
    }

    /**
     * The record returned by the accept call is passed on under "taskBean", with fromTaskPool set
     * to true. finish() removes this screen, so pressing back does not return to an accepted task.
     */
    override fun onAcceptTaskSucess(obj: Any) {
        val recordBean = obj as TaskRecord
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        val intent = Intent(this@BCTaskDetailsActivity, BCDoTaskActivity::class.java)
        intent.putExtra("taskBean", obj as Serializable)
        intent.putExtra("fromTaskPool",true)
        startActivity(intent)
        finish()
    }

    /**
     * A failed accept leaves the page open, so the user can try again.
     */
    override fun onAcceptTaskFailed(msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
    }

    override fun getTitleStr() = "校对任务"
    override fun hasTitle() = true
    override fun getLayoutId(): Int {
        return R.layout.activity_bc_task_details
    }

    /**
     * Backing list shared with myRecDetailsAdapter. renderPage refills it and then notifies the
     * adapter.
     */
    private var list: MutableList<MultiItemEntity> = ArrayList<MultiItemEntity>()
    var booksRecPresent: BooksRecContact.IBooksRecPresent? = null
    var recRecorder: TaskRecord? = null

    private var myRecDetailsAdapter: BCTaskDetailsAdapter? = null
    fun getMyRecDetailsAdapter(): BCTaskDetailsAdapter? {
        return myRecDetailsAdapter
    }

    fun setMyRecDetailsAdapter(myRecDetailsAdapter: BCTaskDetailsAdapter?) {
        this.myRecDetailsAdapter = myRecDetailsAdapter
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rcv_jiaoduiperson).layoutManager = LinearLayoutManager(this);
        myRecDetailsAdapter = BCTaskDetailsAdapter(list)
        findViewById<RecyclerView>(R.id.rcv_jiaoduiperson).adapter = myRecDetailsAdapter;
        // Accepting needs two steps: the click only shows the verification dialog, and the network
        // call waits for the dialog's onSuccess.
        findViewById<Button>(R.id.btn_accepttask).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val commonVerifyCodeDialog = CommonVerifyCodeDialog(this@BCTaskDetailsActivity)
                commonVerifyCodeDialog.showTips()
                commonVerifyCodeDialog.setOnClickListener(object : CommonVerifyCodeDialog.TipsClickListener {
                    override fun onRightClick() {}
                    override fun onLeftClick() {}
                    // onSuccess is the only dialog callback that acts; the left and right clicks
                    // do nothing. It uses the id of the current recRecorder, which may already be
                    // the server's copy.
                    override fun onSuccess() {
                        UIUtils.showDialog(mCommonLoadingDialogRoot)
                        booksRecPresent!!.acceptTask(recRecorder!!.id,this@BCTaskDetailsActivity)
                    }
                })
            }
        })

        // Draws the intent's data first, so the page is not blank while the detail request is in
        // progress.
        renderPage()

        UIUtils.showDialog(mCommonLoadingDialogRoot)
        booksRecPresent!!.getBCTaskDetails(recRecorder!!.id, BooksRecContact.toViewT(this))
    }

    override fun initData() {
        booksRecPresent = BooksRecPresent(this)
        booksRecPresent?.setLifeCycleOwner(this)
        // The launching intent must carry a TaskRecord under "currentBCItemInfo". The non-null
        // cast throws if the extra is missing.
        recRecorder = intent.getSerializableExtra("currentBCItemInfo")as TaskRecord
    }
}
