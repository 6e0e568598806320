/*
 * Textbook recommendation screen that shows a ranking board and starts new or drafted
 * recommendations. Each onResume rereads the draft flag from SpUtil and asks BooksRecPresent for
 * the board, whose result arrives in onsucess or onfailed. The recommend button either opens
 * GoBooksRecmmendActivity directly or, when a draft exists, sends the stored draft's ISBN and name
 * to bookTest. That check answers through onCheckSucess, onCheckFailed or onCheckLimitFailed, and
 * biggestRecP and hasDraft carry state between these paths.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.kotlin.BillBoardBean
import com.priderex.common.ui.CommonLoadingDialog
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.BooksRecContact
import com.zalbenex.beans.MyRecBokTestBean
import com.priderex.intelligence_education.present.BooksRecPresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.BookRecBillBoardAdapter
import com.priderex.common.Utils.SpUtil
import com.priderex.intelligence_education.utils.ToastHelper
import java.io.Serializable

class BooksRecommendActivity : BaseActivity(), BooksRecContact.IBooksRecView,
        BooksRecContact.IBooksRecCheckCallBack {
    /**
     * The draft limit has been reached. The only visible button clears the draft flag, closes the
     * dialog and rerenders, so the next tap on the recommend button starts a fresh recommendation
     * instead of the draft.
     */
    override fun onCheckLimitFailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        val tipsDialog = CommonTipsDialog(this)
        tipsDialog.showTips()
        tipsDialog
                .setTitle("提示")
                .setTipsContent("草稿箱教材推荐已达到最高上限")
                .setRightButtonText("我知道了")
                .setLeftButtonVisiable(View.GONE)
                .setCanceledOnTouchOutside_(false)
                .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                    override fun onRightClick() {
                        SpUtil.getIns().putBoolContent("sp_mybookrec_hasdraft__key", false)
                        if (tipsDialog.isShowing) {
                            tipsDialog.dismiss()
                        }
                        renderDraftStatus()
                    }

                    override fun onLeftClick() {

                    }

                })
    }

    /**
     * Casts the check result to MyRecBokTestBean, so any other type throws. The bean is forwarded
     * as the Serializable extra "bookTestBean" together with the latest biggestRecP.
     */
    override fun onCheckSucess(obj: Any) {
        val bookMyRecBean = obj as MyRecBokTestBean
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        val intent = Intent(this, GoBooksRecmmendActivity::class.java)
        intent.putExtra("bookTestBean",obj as Serializable?)
        intent.putExtra("biggestRecoCount",biggestRecP)
        startActivity(intent)
    }

    override fun onCheckFailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialogRoot)
        ToastHelper.toastMultiShortCenter(msg)
    }

    /**
     * Largest recommendation count from the last board response. It is 0 until the first onsucess
     * arrives and is forwarded to GoBooksRecmmendActivity as "biggestRecoCount".
     */
    private var biggestRecP = 0

    override fun clearRequest() {
    }

    override fun onsucess(obj: Any) {
        UIUtils.dissMissDialog(mCommonLoadingDialog)
        var billBoardBean = obj as BillBoardBean
        biggestRecP = billBoardBean.biggestRecoCount
        // Format slots are filled in order: my book count, my successful count and my money here,
        // then all books and all money below.
        tv_myrecinfo!!.text = String.format(resources.getString(R.string.intelliedu_str_bookrec_bill),billBoardBean.myBookCount,billBoardBean.mySuccessBookCount,billBoardBean.myAicMoney)
        tv_allrecinfo!!.text = String.format(
            resources.getString(R.string.intelliedu_str_bookrec_all),
            billBoardBean.allBookCount,billBoardBean.allAicMoney)
        // The adapter was built on this same list instance, so the list is emptied and refilled in
        // place rather than reassigned; notifyDataSetChanged then redraws every row.
        list.removeAll(list)
        list.addAll(billBoardBean.rankMsg)
        bookRecBillBoardAdapter!!.notifyDataSetChanged()
    }

    override fun onfailed(msg: String) {
        UIUtils.dissMissDialog(mCommonLoadingDialog)
        ToastHelper.toastMultiShortCenter(msg)
    }

    private var booksRecPresent: BooksRecContact.IBooksRecPresent? = null
    private var list: MutableList<MultiItemEntity> = mutableListOf<MultiItemEntity>()
    private var mCommonLoadingDialog: CommonLoadingDialog?  = null
    private var rcv_billboard: RecyclerView? = null
    private var tv_myrecinfo: TextView? = null
    private var tv_allrecinfo: TextView? = null
    private var bookRecBillBoardAdapter: BookRecBillBoardAdapter? = null
    /**
     * Mirrors the stored draft flag once renderDraftStatus has run, and selects which branch the
     * recommend button takes.
     */
    private var hasDraft = false

    override fun getLayoutId(): Int {
        return R.layout.activity_booksrecommend
    }

    override fun initView() {
        mCommonLoadingDialog = CommonLoadingDialog(this)
        rcv_billboard = findViewById<RecyclerView>(cn.com.zalbenex.priderex.R.id.rcv_billboard)
        tv_myrecinfo = findViewById<TextView>(R.id.tv_myrecinfo)
        tv_allrecinfo = findViewById<TextView>(cn.com.zalbenex.priderex.R.id.tv_allrecinfo)
        // Reuses the title bar's complete text view as a "my recommendations" link that opens
        // MyRecommendActivity.
        tv_complete = findViewById<TextView>(R.id.tv_complete)
        tv_complete!!.visibility = View.VISIBLE
        tv_complete!!.setTextColor(resources.getColor(R.color.common_color_333333))
        tv_complete!!.textSize= 14F
        tv_complete!!.text = "我的推荐"
        tv_complete!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                startActivity(Intent(this@BooksRecommendActivity, MyRecommendActivity::class.java))
            }
        })
        rcv_billboard!!.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        bookRecBillBoardAdapter = BookRecBillBoardAdapter(list)
        rcv_billboard!!.adapter = bookRecBillBoardAdapter
        findViewById<Button>(R.id.btn_rec).setOnClickListener(object: View.OnClickListener{
            override fun onClick(it: View?) {
                // Draft branch: shows the root loading dialog, which each check callback
                // dismisses, and rebuilds the saved draft from the JSON stored under the
                // draft-info key.
                if (hasDraft) {//去续写草稿箱的内容
                    UIUtils.showDialog(mCommonLoadingDialogRoot)
                    val draftClass: GoBooksRecmmendActivity.TemDraftClass = Gson().fromJson(SpUtil.getIns().getContent("sp_mybookrec_draftinfo__key"), GoBooksRecmmendActivity.TemDraftClass::class.java)
                    // No local intent exists in this branch, so this writes to the activity's own
                    // launch intent. The count reaches the next screen through onCheckSucess
                    // instead.
                    intent.putExtra("biggestRecoCount",biggestRecP)
                    booksRecPresent!!.bookTest(draftClass.isbn,draftClass.bookname,this@BooksRecommendActivity)
                } else {
                    val intent = Intent(this@BooksRecommendActivity, GoBooksRecmmendActivity::class.java)
                    intent.putExtra("biggestRecoCount",biggestRecP)
                    startActivity(intent)
                }
            }

        })

    }

    /**
     * Reads the persisted draft flag into hasDraft and shows the draft marker only when it is
     * true.
     */
    fun renderDraftStatus() {
        hasDraft = SpUtil.getIns().getBoolContent("sp_mybookrec_hasdraft__key")
        if(hasDraft){
            findViewById<TextView>(R.id.tv_draftflag).visibility = View.VISIBLE
        }else {
            findViewById<TextView>(R.id.tv_draftflag).visibility = View.GONE

        }
    }

    override fun initData() {
        booksRecPresent = BooksRecPresent(this)
        booksRecPresent?.setLifeCycleOwner(this)
    }

    override fun getTitleStr(): String {
        return "教材推荐"
    }

    override fun hasTitle(): Boolean {
        return true
    }

    /**
     * Runs on every return to the screen, so a draft saved or cleared elsewhere, and any change in
     * the ranking, show up without restarting the activity.
     */
    override fun onResume() {
        super.onResume()
        renderDraftStatus()
        booksRecPresent!!.recoRankList(BooksRecContact.toViewT(this))
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    private var tv_complete: TextView? = null


}
