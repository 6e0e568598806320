/*
 * Shows textbook-proofreading categories in a two-row sideways grid above a ranking list,
 * refetching both from the presenter on every resume. Each successful response refills the two
 * backing lists in place, puts an aggregate entry first, assigns icons, refreshes both adapters
 * and fills two summary texts. Because onsucess dereferences both adapters with !!, initView must
 * have run before any response arrives. Tapping a category opens its task list. Which
 * authentication and progress widgets show depends on the user's teacher or volunteer status.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.kotlin.BCRankBean
import com.zalbenex.beans.kotlin.ShkTextBooksInfoDTO
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.BooksRecContact
import com.priderex.intelligence_education.present.BooksRecPresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.BCBillBoardAdapter
import com.priderex.intelligence_education.ui.adapter.new2adapter.BCTypeAdapter
import com.priderex.intelligence_education.utils.ToastHelper
import com.priderex.intelligence_education.utils.UserInfoManager

class BCBillBoardActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener, BooksRecContact.IBooksRecView {

    /**
     * Looked up in initView just before iniStatus runs, because iniStatus dereferences it with !!.
     */
    private var tv_complete: TextView? = null

    override fun clearRequest() {
    }

    /**
     * Backs BCTypeAdapter; onItemClick indexes it by adapter position, so the two must stay in the
     * same order.
     */
    private val list: ArrayList<MultiItemEntity> = ArrayList()
    private val listBill: ArrayList<MultiItemEntity> = ArrayList()
    private var adapter: BCTypeAdapter? = null
    override fun needCommonLoading(): Boolean {
        return true
    }

    /**
     * Unchecked cast, so any result other than BCRankBean throws ClassCastException.
     */
    override fun onsucess(obj: Any) {
        val bean = obj as BCRankBean

        // Emptied in place rather than reassigned, because the adapters hold these same list
        // instances.
        list.removeAll(list)
        list.addAll(bean.shkTextBooksInfoDTOList)
        // The total is taken before the entry is inserted, so it sums only server categories, e.g.
        // counts 3 and 5 give 8.
        val item = ShkTextBooksInfoDTO("", "全部", "", getAllTaskCount(list), "")
        list.add(0, item)
        listBill.removeAll(listBill)
        listBill.addAll(bean.textBootList)

        // Index 0 is the synthetic "全部" entry, so server categories start at 1 and take icon i -
        // 1. Any category without an icon gets "".
        for (i in 1..(list.size - 1)) {
            // A null or short icon list blanks the rest, e.g. three categories with two icons
            // leave the third at "".
            val fff = bean.iconPathList
            if (fff != null && !fff.isEmpty() && i - 1 <= fff.size - 1) {
                (list[i] as ShkTextBooksInfoDTO).categoryIcon = fff[i - 1]
            } else {
                (list[i] as ShkTextBooksInfoDTO).categoryIcon = ""
            }
        }
        // Whole-list refresh, since both lists were replaced entirely.
        adapter!!.notifyDataSetChanged()
        bookRecBillBoardAdapter!!.notifyDataSetChanged()

        //数据渲染

        renderPage(bean)
    }

    /**
     * Casts every element, so the list may hold only ShkTextBooksInfoDTO; an empty list returns 0.
     */
    private fun getAllTaskCount(list: ArrayList<MultiItemEntity>): Int {
        var count = 0
        for (i in 0..list.size - 1) {
            count += (list[i] as ShkTextBooksInfoDTO).taskCount
        }
        return count
    }

    private fun renderPage(obj: BCRankBean) {
        // Each format string takes two values, overall totals here and the user's own counts
        // below.
        findViewById<TextView>(R.id.tv_allrecinfo).text =
                String.format(this.resources.getString(R.string.intelliedu_str_bc_bl_summary), obj.taskCount, obj.aicCount)

        findViewById<TextView>(R.id.tv_mybc).text =
                String.format(this.resources.getString(R.string.intelliedu_str_bc_myprogress), obj.userTaskCount, obj.userAicCount)
    }

    override fun onfailed(msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
    }

    private var mBooksRecPresent: BooksRecContact.IBooksRecPresent? = null

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(this@BCBillBoardActivity, BCTaskListActivity::class.java)
        // Position 0 is the aggregate entry, so tapping it passes that entry's categoryNumber.
        intent.putExtra("bcType", (list[position] as ShkTextBooksInfoDTO).categoryNumber)
        startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bcbillboard
    }

    override fun initView() {
        tv_complete = findViewById(R.id.tv_complete)
        iniStatus()
        findViewById<Button>(R.id.btn_goauth).setOnClickListener {
            val intent = Intent(this, IdentityAuthHomeActivity::class.java)
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.img_getbctask).setOnClickListener {
            startActivity(Intent(this@BCBillBoardActivity, BCMyBCSActivity::class.java))
        }

        // Two rows with horizontal orientation fill column by column and scroll sideways.
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.orientation = GridLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rcv_bc_type).layoutManager = gridLayoutManager
        adapter = BCTypeAdapter(list)
        findViewById<RecyclerView>(R.id.rcv_bc_type).adapter = adapter
        // The activity handles clicks for the category grid only; the ranking list gets no
        // listener.
        adapter!!.onItemClickListener = this


        val lnglayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv_billboard).layoutManager = lnglayoutManager
        bookRecBillBoardAdapter = BCBillBoardAdapter(listBill)
        findViewById<RecyclerView>(R.id.rcv_billboard).adapter = bookRecBillBoardAdapter
    }

    private fun iniStatus() {
        // Either status equal to 1 reveals the task entry, authentication block, complete button
        // and progress text; otherwise only the progress text is hidden and the rest keep their
        // layout defaults.
        if (UserInfoManager.getIns().userInfo.teacherStatus == 1 || UserInfoManager.getIns().userInfo.volunteerStatus == 1) {
            findViewById<ImageView>(R.id.img_getbctask).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.ctl_goauth).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.ctl_authentication).visibility = View.VISIBLE
            tv_complete!!.visibility = View.VISIBLE

            findViewById<TextView>(R.id.tv_mybc).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_mybc).visibility = View.GONE
        }
        // Styling and click target apply whatever the status.
        tv_complete!!.setTextColor(resources.getColor(R.color.common_color_333333))
        tv_complete!!.textSize = 14f
        tv_complete!!.text = "我的校对"
        tv_complete!!.setOnClickListener {
            startActivity(Intent(this@BCBillBoardActivity, BCMyCheckListctivity::class.java))
        }
    }

    override fun initData() {
        mBooksRecPresent = BooksRecPresent(this)
        // Tied to this activity's lifecycle so the presenter can follow it.
        mBooksRecPresent?.setLifeCycleOwner(this)
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "教材校对"
    }

    override fun onResume() {
        super.onResume()
        // Safe call skips the request if initData has not created the presenter; refetching here
        // updates counts after returning from other screens.
        mBooksRecPresent?.bcRankList(BooksRecContact.toViewT(this))
    }

    /**
     * Declared last but used in initView and onsucess, so it is null until initView runs.
     */
    private var bookRecBillBoardAdapter: BCBillBoardAdapter? = null
}
