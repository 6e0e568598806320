/*
 * Shows the content section of a book detail page: rows for the intro and the catalog, author,
 * publisher and publish time, a list of anchors, and an entry point for creating an open course.
 * Book data comes in through renderPage, which stores the bean and draws it only once the views
 * exist, so dealView replays a bean that arrived earlier. The ViewModel belongs to the host
 * activity, and initListener observes its anchor list and permission results. Creating a course
 * runs from the click, through a login check, to verifyStatus and verifyCreateRightV2, and then to
 * the verifyR observer, which opens the live creation route on success.
 */
package com.solvoto.book.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.Utils.CustomLinearLayoutManager
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.book.RecordBokBeanV2
import com.zalbenex.beans.kotlin.RecordAnchor
import com.solvoto.book.R
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.ui.activity.BokDeatailsDBriefInfoActivity
import com.solvoto.book.ui.adapter.BokModuleDetailCourceAdapter
import com.solvoto.book.ui.dialog.AnchorListDialog
import com.solvoto.book.vm.BookDetailsViewModel

/**
 * 书籍介绍-详情-内容
 */
class BokDetailDContentFragment() : BaseNewFragment() {

    private var ll_createopencourse: LinearLayout? = null
    private var ll_briefinfo: LinearLayout? = null
    private var ll_menu: LinearLayout? = null
    private var tv_publisher: TextView? = null
    private var tv_publishtime: TextView? = null
    private var tv_content_text_flag: TextView? = null
    private var tv_directory_text_flag: TextView? = null
    private var img_content_next: ImageView? = null
    private var img_directory_next: ImageView? = null
    private var tv_author: TextView? = null
    private var clt_menu: ConstraintLayout? = null

    //rcv
    private var rcv_opencourse: RecyclerView? = null
    private var mBokModuleDetailCourceAdapter: BokModuleDetailCourceAdapter? = null

    //data
    var mRecordBokBean: RecordBokBeanV2? = null
    /**
     * Stays null when the fragment has no arguments bundle, and becomes "" when the bundle lacks
     * the "bokId" key.
     */
    var mBokId: String? = null


    /**
     * Scoped to the host activity, so other components that get it from the same activity share
     * one instance and its LiveData; the cast requires the host to be an AppCompatActivity.
     */
    val viewModel: BookDetailsViewModel by lazy {
        ViewModelProvider(activity as AppCompatActivity, BookRecViewModelFactory())
            .get(BookDetailsViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bokdetaildcontent
    }

    override fun dealData() {
        // 从动态传递的数据，在fragment中如何接受拿到
        arguments?.let {
            mBokId = requireArguments().getString("bokId", "")
        }
    }

    override fun dealView() {
        ll_createopencourse = mContentView!!.findViewById(R.id.ll_createopencourse)
        ll_briefinfo = mContentView!!.findViewById(R.id.ll_briefinfo)
        ll_menu = mContentView!!.findViewById(R.id.ll_menu)
        tv_publisher = mContentView!!.findViewById(R.id.tv_publisher)
        tv_publishtime = mContentView!!.findViewById(R.id.tv_publishtime)
        tv_content_text_flag = mContentView!!.findViewById(R.id.tv_content_text_flag)
        tv_directory_text_flag = mContentView!!.findViewById(R.id.tv_directory_text_flag)
        img_content_next = mContentView!!.findViewById(R.id.img_content_next)
        img_directory_next = mContentView!!.findViewById(R.id.img_directory_next)
        tv_author = mContentView!!.findViewById(R.id.tv_author)
        // The intro row and the catalog row open the same activity with the same "breifinfo"
        // extra, and type tells them apart: 0 for the intro, 1 for the catalog. renderPage
        // disables a row when its text is null.
        ll_briefinfo!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mRecordBokBean == null) return
                val intent = Intent(this@BokDetailDContentFragment.context, BokDeatailsDBriefInfoActivity::class.java)
                intent.putExtra("breifinfo", mRecordBokBean!!.intro)
                intent.putExtra("type", 0)
                startActivity(intent)
            }
        })
        ll_menu!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mRecordBokBean == null) return
                val intent = Intent(this@BokDetailDContentFragment.context, BokDeatailsDBriefInfoActivity::class.java)
                intent.putExtra("breifinfo", mRecordBokBean!!.catalogContent)
                intent.putExtra("type", 1)
                startActivity(intent)
            }
        })
        // 创建公开课
        ll_createopencourse!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mRecordBokBean==null)return
                // Logged-out users are only routed to the login screen, and the course creation is
                // not resumed afterwards.
                if (UserInfoManager.getIns().isLogin) {
                    // The type is sent to the ViewModel as the string "1"; the outcome comes back
                    // asynchronously through the verifyR observer.
                    verifyStatus(1, true)
                } else {
                    ARouter.getInstance().build("/login/loginactivity")
                        .navigation()
                }
            }
        })
        // 公开课相关
        rcv_opencourse = mContentView!!.findViewById(R.id.rcv_opencourse)
        var linearLayoutManager = CustomLinearLayoutManager(requireContext())
        linearLayoutManager.setScrollEnabled(false)
        rcv_opencourse!!.layoutManager = linearLayoutManager
        // Starts empty and is filled by the anchorListR observer in initListener.
        mBokModuleDetailCourceAdapter = BokModuleDetailCourceAdapter(mutableListOf())
        rcv_opencourse!!.adapter = mBokModuleDetailCourceAdapter
        // Builds an AnchorListDialog for the tapped row from its userId and this fragment's
        // mBokId. The dialog is shown first and then given its header: the avatar, or "" when it
        // is blank, plus the nickname and signature.
        mBokModuleDetailCourceAdapter!!.setOnItemClickListener { adapter, view, position ->
            // udp- 查看主播
            var tmpBean: RecordAnchor? = null
            // The row position indexes into the adapter's own list, which holds the rows on screen.
            if (position < mBokModuleDetailCourceAdapter!!.data.size) {
                tmpBean = mBokModuleDetailCourceAdapter!!.data[position] as RecordAnchor
            }
            val anchorListPop = context?.let {
                AnchorListDialog(it, com.priderex.common.R.style.dialogDim,
                    tmpBean!!.userId.toString(), mBokId!!)
            }
            anchorListPop!!.showTips()
            var headPortrait = if (TextUtils.isEmpty(
                    tmpBean!!.headPortrait
                )
            ) "" else tmpBean!!.headPortrait
            var nickName: String = tmpBean!!.nickName
            anchorListPop!!.setHeadInof(headPortrait!!, nickName!!, tmpBean!!.selfSignature)
        }
        // 初始数据
        if (mRecordBokBean!=null){
            renderPage(mRecordBokBean!!)
        }
    }

    override fun initListener() {
        // Both observers are tied to this fragment's lifecycle. A non-200 anchor response is
        // ignored, so the current list stays; a 200 response replaces the whole list through
        // setNewData.
        viewModel.anchorListR.observe(this, Observer { anchorListValue ->
            if (anchorListValue.code != 200) return@Observer
            mBokModuleDetailCourceAdapter!!.setNewData(anchorListValue.data as MutableList<MultiItemEntity>?)
        })
        viewModel.verifyR.observe(this,
            Observer<ResponseBean<Any>> {
                // Ends the loading state that verifyStatus started, whichever way the result goes.
                finishLoading()
                if (it.code != 200) {
                    // Shows the server's message and stays on this page.
                    toast(it.msg)
                    return@Observer
                } else {
                    // Passes the book's id as a string and its name, so the create screen opens
                    // already bound to this book.
                    ARouter.getInstance().build("/live/livecreateactivity")
                        .withBoolean("myOpenCourseFlag", true) // 创建公开课
                        .withString("bokId", mRecordBokBean!!.bookId.toString())
                        .withString("bookName", mRecordBokBean!!.name)
                        .navigation()
                }
            })
    }

    override fun needCommonLoading(): Boolean {
        return true
    }

    /**
     * 渲染页面
     */
    fun renderPage(recordBokBean: RecordBokBeanV2) {
        // The bean is stored before the view check so that dealView can render it later.
        // ll_briefinfo serves as the signal that every view is bound, because dealView looks them
        // all up together.
        mRecordBokBean = recordBokBean
        if (ll_briefinfo==null)return
        // A null intro disables its row, hides the arrow and shows grey "未填写"; otherwise the row
        // is enabled with a dark "去查看". The catalog below follows the same rule, so an intro of
        // "abc" with a null catalog leaves only the intro row clickable.
        if (mRecordBokBean!!.intro == null) {
            ll_briefinfo!!.setEnabled(false)
            img_content_next!!.setVisibility(View.INVISIBLE)
            tv_content_text_flag!!.setText("未填写")
            tv_content_text_flag!!.setTextColor(Color.parseColor("#999999"))
        } else {
            ll_briefinfo!!.setEnabled(true)
            img_content_next!!.setVisibility(View.VISIBLE)
            tv_content_text_flag!!.setText("去查看")
            tv_content_text_flag!!.setTextColor(Color.parseColor("#333333"))
        }
        if (mRecordBokBean!!.catalogContent == null) {
            ll_menu!!.setEnabled(false)
            img_directory_next!!.setVisibility(View.INVISIBLE)
            tv_directory_text_flag!!.setText("未填写")
            tv_directory_text_flag!!.setTextColor(Color.parseColor("#999999"))
        } else {
            ll_menu!!.setEnabled(true)
            img_directory_next!!.setVisibility(View.VISIBLE)
            tv_directory_text_flag!!.setText("去查看")
            tv_directory_text_flag!!.setTextColor(Color.parseColor("#333333"))
        }
        // The author alone decides all three fields. When it is null, author, publisher and
        // publish time all show grey "未填写"; when it is set, all three show the bean's values in
        // mid-grey.
        if (mRecordBokBean!!.author == null) {
            tv_author!!.setText("未填写")
            tv_author!!.setTextColor(Color.parseColor("#999999"))
            tv_publisher!!.setText("未填写")
            tv_publisher!!.setTextColor(Color.parseColor("#999999"))
            tv_publishtime!!.setText("未填写")
            tv_publishtime!!.setTextColor(Color.parseColor("#999999"))
        } else {
            tv_author!!.setText(mRecordBokBean!!.author)
            tv_author!!.setTextColor(Color.parseColor("#666666"))
            tv_publisher!!.setText(mRecordBokBean!!.publisher)
            tv_publisher!!.setTextColor(Color.parseColor("#666666"))
            tv_publishtime!!.setText(mRecordBokBean!!.publishTime!!)
            tv_publishtime!!.setTextColor(Color.parseColor("#666666"))
        }
    }

    /**
     * 验证权限
     */
    private fun verifyStatus(type: Int, myOpenCourseFlag: Boolean) {
        // Loading stays visible until the verifyR observer calls finishLoading.
        showLoading()
        viewModel.verifyCreateRightV2(type.toString())
    }
}
