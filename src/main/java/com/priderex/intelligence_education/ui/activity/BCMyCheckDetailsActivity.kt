/*
 * Shows the details of one proofreading record passed in through the intent and lets the user
 * fetch its draft result into a bottom popup. initData builds the presenter, reads the record and
 * creates the popup. initView dereferences all three without null checks, so it relies on initData
 * having run first. A tap on the check button sends a request through the presenter, whose answer
 * comes back to onsucess or onfailed. Both callbacks close the loading dialog that the click
 * opened.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.BCMyBCDraftBean
import com.zalbenex.beans.kotlin.MyCheckListRecorderBean
import com.priderex.common.bean.kotlin.RecordBokBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.BooksRecContact
import com.priderex.intelligence_education.present.BooksRecPresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.BCMyBCDetailsAdapter
import com.priderex.intelligence_education.ui.popwindow.BCCheckResultWindow
import com.priderex.common.Utils.ScreenHelper
import com.priderex.intelligence_education.utils.ToastHelper
import java.io.Serializable
import java.util.ArrayList

class BCMyCheckDetailsActivity : BaseActivity(), BooksRecContact.IBooksRecView {

    /**
     * Created in initData; it reports results back through onsucess and onfailed.
     */
    private var booksRecPresent: BooksRecContact.IBooksRecPresent? = null
    private var myCheckListRecorderBean: MyCheckListRecorderBean? = null
    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced, or the adapter would keep showing the old items.
     */
    private val list: MutableList<MultiItemEntity> = ArrayList()
    var myRecDetailsAdapter: BCMyBCDetailsAdapter? = null
    /**
     * Created once in initData at full screen width and 80% of screen height, then reused for
     * every draft result.
     */
    var bcCheckResultWindow: BCCheckResultWindow? = null


    override fun clearRequest() {
    }

    /**
     * The result is cast to BCMyBCDraftBean, so any other type throws ClassCastException. The
     * popup is filled and shown only while it is hidden, so a second result that arrives while it
     * is open is dropped.
     */
    override fun onsucess(obj: Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        val bean = obj as BCMyBCDraftBean
        if (bcCheckResultWindow != null) {
            if (!bcCheckResultWindow!!.isShowing) {
                bcCheckResultWindow!!.updateView(bean)
                bcCheckResultWindow!!.showBCCheckWindow(this.window.decorView,Gravity.BOTTOM,0,0,0.5f)
            }
        }
    }

    /**
     * Closes the loading dialog and shows the server message as a centred toast.
     */
    override fun onfailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bc_mycheckdetail
    }

    override fun initView() {
        // Shows the loading dialog before requesting the draft for this record's id, and onsucess
        // or onfailed closes it.
        findViewById<Button>(R.id.btn_mycheck).setOnClickListener {
            UIUtils.showDialog(mCommonLoadingDialogRoot)
            booksRecPresent!!.getMyBCDraft(myCheckListRecorderBean!!.id, BooksRecContact.toViewT(this))
        }
        findViewById<TextView>(R.id.tv_booktype).setText(myCheckListRecorderBean!!.categoryName)
        findViewById<TextView>(R.id.tv_isbn).text = "ISBN ${myCheckListRecorderBean!!.isbn}"
        findViewById<TextView>(R.id.tv_recommendperson).text = "推荐人:${myCheckListRecorderBean!!.referrerNickName}"
        Glide.with(this)
                .load(myCheckListRecorderBean!!.coverUrl)
                .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
                .into(findViewById<ImageView>(R.id.img_bookseal))
        findViewById<TextView>(R.id.tv_expectaic_).text = String.format(resources.getString(R.string.intelliedu_str_cangetaic_), myCheckListRecorderBean!!.predictAic)
        // Only status values 0, 1 and 2 set an icon, and any other value keeps the layout's
        // default. Status 2 also rewrites the reward text with the "has" string in place of the
        // expected one.
        when (myCheckListRecorderBean!!.taskStatus) {
            0 -> {
                findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.icon_bc_mychecklist_checking)
            }
            1 -> {
                findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.icon_bc_mychecklist_waitbc1)
            }
            2 -> {
                findViewById<ImageView>(R.id.img_status).setImageResource(R.mipmap.icon_bc_mybclist_complete)
                findViewById<TextView>(R.id.tv_expectaic_).text = String.format(resources.getString(R.string.intelliedu_str_cangetaic_has), myCheckListRecorderBean!!.predictAic)
            }
        }
        //创建时间
        findViewById<TextView>(R.id.tv_recinfo_createtime).text = myCheckListRecorderBean!!.proofreadTime
        //校对时间
        if (TextUtils.isEmpty(myCheckListRecorderBean!!.completeTime)) {
            // A null or empty completion time hides both the value and its label instead of
            // showing a blank row.
            findViewById<TextView>(R.id.tv_recinfo_checktime).visibility = View.GONE
            findViewById<TextView>(R.id.tv_recinfo_checktime_label).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_recinfo_checktime).text = myCheckListRecorderBean!!.completeTime
        }
        //校对编号
        findViewById<TextView>(R.id.tv_recinfo_number).text = myCheckListRecorderBean!!.proofreadNumber
        //校对人员
        findViewById<RecyclerView>(R.id.rcv_jiaoduiperson).layoutManager = LinearLayoutManager(this)
        myRecDetailsAdapter = BCMyBCDetailsAdapter(list)
        findViewById<RecyclerView>(R.id.rcv_jiaoduiperson).adapter = myRecDetailsAdapter
        // Clears the shared list before filling it, and a null corrector list is treated as empty.
        list.removeAll(list)
        list.addAll(if (myCheckListRecorderBean!!.pressCorrectorInfoDTOList == null) ArrayList() else myCheckListRecorderBean!!.pressCorrectorInfoDTOList)
        myRecDetailsAdapter!!.notifyDataSetChanged()
        findViewById<TextView>(R.id.tv_proofstatus_des).text = String.format(resources.getString(R.string.intelliedu_str_jiaoduicom_renyuan), myCheckListRecorderBean!!.acceptedTask, myCheckListRecorderBean!!.taskCount)
        // When at most one task is still unaccepted, for example 4 of 5 accepted leaves 1, the
        // other progress drawable is used.
        if (myCheckListRecorderBean!!.taskCount - myCheckListRecorderBean!!.acceptedTask <= 1) {
            findViewById<ProgressBar>(R.id.pb_jiaoduistatus).progressDrawable = resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails)
        } else {
            findViewById<ProgressBar>(R.id.pb_jiaoduistatus).progressDrawable = resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails_normal)
        }
        // Float division gives a percentage. For example, 3 accepted of 4 tasks gives 0.75 * 100 =
        // 75.
        findViewById<ProgressBar>(R.id.pb_jiaoduistatus).progress = (myCheckListRecorderBean!!.acceptedTask.toFloat() / myCheckListRecorderBean!!.taskCount.toFloat() * 100).toInt()
        // The bottom area is made visible only for groundingStatus 1. Otherwise it keeps whatever
        // visibility the layout gives it.
        if (myCheckListRecorderBean!!.groundingStatus == 1) {
            findViewById<FrameLayout>(R.id.fl_bottom).visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.btn_fetchcomdraft).setOnClickListener {
            val intentM = Intent(this, BokDetailActivity::class.java)
            // Only the id, cover, ISBN and name come from the record, and the remaining fields are
            // filled with blanks and fixed numbers. The bean is passed to BokDetailActivity under
            // the key "RecordBokBean".
            val temBean = RecordBokBean(myCheckListRecorderBean!!.bookId, myCheckListRecorderBean!!.coverUrl, myCheckListRecorderBean!!.isbn, myCheckListRecorderBean!!.name, "", "", "", 0, "", "", "", "", "",1)
            intentM.putExtra("RecordBokBean", temBean as Serializable)
            startActivity(intentM)
        }
    }

    override fun initData() {
        booksRecPresent = BooksRecPresent(this)
        booksRecPresent?.setLifeCycleOwner(this)
        // If the "currentBCItemInfo" extra is missing or of another type, this cast throws before
        // any view is filled.
        myCheckListRecorderBean = intent.getSerializableExtra("currentBCItemInfo") as MyCheckListRecorderBean
        val minWidth = ScreenHelper.getScreenWidth(this)
        bcCheckResultWindow = BCCheckResultWindow(this,minWidth,(0.8*ScreenHelper.getScreenHeight(this)).toInt())
    }

    override fun getTitleStr(): String = "校对详情"
    override fun hasTitle(): Boolean = true
    override fun needCommonLoading(): Boolean = true
}
