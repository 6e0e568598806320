/*
 * Shows one mission's book details, first from the MissionBean passed in the launching intent and
 * then from a detail request made through MissionDetailViewModel. initData reads the bean, and
 * initView wires the list and click handlers and renders the intent data with renderPageInit.
 * initListener observes two results. When the detail result arrives with code 200, its text fields
 * are copied into the held bean and renderPageNet fills the remaining views. The optimize button
 * sends a verify request and, on success, hands a converted copy of the result to
 * MissionOptActivity.
 */
package com.solvoto.book.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.priderex.common.Utils.AppManager
import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.book.R
import com.zalbenex.beans.book.MissionBean
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.ui.adapter.MissionDetailsOptPersonAdapter
import com.solvoto.book.vm.MissionDetailViewModel
import kotlinx.android.synthetic.main.activity_missiondetails.*

class MissionDetailActivity : BaseActivity() {

    // Set only in initData from the intent extra. As a lateinit property, it throws if read before
    // then, so initView and the observers depend on initData having run first. The detail response
    // later overwrites several of its text fields.
    lateinit var missionBean: MissionBean

    // Created in initView with an empty list. renderPageNet dereferences it with !!, so a detail
    // result must not be rendered before initView has run.
    var mMissionDetailsOptPersonAdapter: MissionDetailsOptPersonAdapter? = null


    // Created on first access through BookRecViewModelFactory and scoped to this activity, so both
    // requests and both observers share one instance.
    val viewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory())
            .get(MissionDetailViewModel::class.java)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_missiondetails
    }

    // Paired with addActivity in initView, so AppManager drops this activity once it is destroyed.
    override fun onDestroy() {
        super.onDestroy()

        AppManager.getAppManager().removeActivity(this)
    }

    override fun initView() {

        AppManager.getAppManager().addActivity(this)

        // Shows the loading state before the request; the optVerifyR observer ends it whatever
        // code comes back. isbn!! throws if the bean has no ISBN.
        btn_opt.setOnClickListener {
            showLoading()
            viewModel.optVerify(missionBean.isbn!!)
        }

        // The person list starts empty and is filled only when renderPageNet receives a successful
        // detail result.
        rcv_optperson.setLayoutManager(LinearLayoutManager(this))
        mMissionDetailsOptPersonAdapter = MissionDetailsOptPersonAdapter(ArrayList())
        rcv_optperson.setAdapter(mMissionDetailsOptPersonAdapter)


        viewModel.getBokDetails(missionBean.isbn!!)

        // Renders the intent data at once, so the page has content while the detail request runs.
        renderPageInit(missionBean)

        ll_briefinfo.setOnClickListener {

            if(missionBean == null){
                return@setOnClickListener
            }
            // content holds the intent value until fillInitMissionBean replaces it with the loaded
            // one; type 0 marks the extra as brief-info text.
            val intent = Intent(this, BokDeatailsDBriefInfoActivity::class.java)
            intent.putExtra("breifinfo",missionBean.content)
            intent.putExtra("type",0)
            startActivity(intent)
        }

        ll_menu.setOnClickListener {

            if(missionBean == null){
                return@setOnClickListener
            }
            // Same target screen, with the directory text and type 1.
            val intent = Intent(this, BokDeatailsDBriefInfoActivity::class.java)
            intent.putExtra("breifinfo",missionBean.directory)
            intent.putExtra("type",1)
            startActivity(intent)
        }


        viewModel.getBokDetails(missionBean.isbn!!)

    }

    override fun initListener() {

        // On code 200 the bean is updated before rendering, so later clicks on the brief-info and
        // directory rows pass the loaded text. Any other code only shows msg as a toast. data!!
        // throws if a 200 arrives without data.
        viewModel.R.observe(this, Observer {
            when (it.code) {
                200 -> {
                    //简介，目录，出版社，作者，出版日期
                    fillInitMissionBean(it.data!!)
                    renderPageNet(it.data)
                }
                else -> {
                    toast(it.msg)
                }
            }
        })


        viewModel.optVerifyR.observe(this, Observer {
            finishLoading()
            when (it.code) {
                200 -> {
                    val intent = Intent()

                    val gson = Gson()
                    // Serializing data to JSON and parsing it back yields a MissionBean. The ISBN
                    // is then taken from the bean this page was opened with.
                    val verifiedMission = gson.fromJson(gson.toJson(it.data), MissionBean::class.java)

                    verifiedMission.isbn = missionBean.isbn!!

                    intent.putExtra("missionBean",verifiedMission)

                    MissionOptActivity.turnTo(this, intent)
                }
                else -> {
                    toast(it.msg)
                }
            }

        })
    }

    // Copies only these seven fields; status, level, clickTime and the rest keep the values that
    // came in the intent.
    private fun fillInitMissionBean(loadedMission: MissionBean) {

        missionBean.content = loadedMission.content
        missionBean.directory = loadedMission.directory
        missionBean.author = loadedMission.author
        missionBean.publishTime = loadedMission.publishTime
        missionBean.publisher = loadedMission.publisher
        missionBean.classify = loadedMission.classify
        missionBean.completeTime = loadedMission.completeTime


    }

    override fun initData() {

        // The cast throws if the extra is missing or is not a MissionBean.
        missionBean = intent.getSerializableExtra("missionBean") as MissionBean

    }


    private fun renderPageInit(missionDetail: MissionBean?) {

        if (missionDetail == null) return
        //非网络请求数据
        tv_bookname.text = missionDetail.bookName
        tv_isbn.text = "ISBN " + missionDetail.isbn


        // Status 0 hides the time and click views and shows the predicted reward. Otherwise the
        // click count decides the reward text: clickTime 150 shows alreadyAic, while 99 or null
        // shows predictAic.
        if (missionDetail.status == 0) {
            tv_opttime_label.visibility = View.GONE
            tv_opt_time.visibility = View.GONE
            tv_click_time.visibility = View.GONE
            img_opt_status.setImageResource(R.mipmap.icon_opt)
            tv_expectaic_.setText("预计奖励" + missionDetail.predictAic + "AIC")

        } else {
            tv_click_time.text = "点击量 " + missionDetail.clickTime
            tv_click_time.visibility = View.VISIBLE
            tv_opttime_label.visibility = View.VISIBLE
            tv_opt_time.visibility = View.VISIBLE
            img_opt_status.setImageResource(R.mipmap.icon_perfect)


            if (missionDetail.clickTime != null && missionDetail.clickTime!! >= 100) {
                //点击量100以上
                tv_expectaic_.setText("已奖励\n${missionDetail.alreadyAic}AIC")
            } else {
                //点击量小于100
                tv_expectaic_.setText("预计可奖励\n${missionDetail.predictAic}AIC")
            }

        }

        // Type 0 gets the recommend labels and any other value gets the perfect-task labels. Both
        // show id as the number. This overrides the title text that getTitleStr supplies.
        if (missionDetail.type == 0) {
            //推荐任务
            tv_optnumber_label.text = "推荐编号"
            tv_opt_number.text = missionDetail.id.toString()

            findViewById<TextView>(R.id.tv_title).text="推荐任务"

        } else {
            // 完善任务
            tv_optnumber_label.text = "完善编号"
            tv_opt_number.text = missionDetail.id.toString()

            findViewById<TextView>(R.id.tv_title).text="完善任务"
        }

        tv_opt_status.text = "完善度(" + missionDetail.level + "/4)"


        // Maps level out of 4 to a percent using float division. Level 3 gives 3/4*100 = 75, which
        // is above 50 and selects the myrecdetails drawable. Level 2 gives exactly 50, so it keeps
        // the normal drawable.
        pb_opt_status.progress = (missionDetail.level.toFloat() / 4 * 100).toInt()

        if (pb_opt_status.progress > 50) {
            //进度超过一半
            pb_opt_status.progressDrawable = resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails)
        } else {
            //进度未过一半
            pb_opt_status.progressDrawable = resources.getDrawable(R.drawable.intelliedu_progressbar_myrecdetails_normal)
        }


        // The seal icon is shown while loading, when loading fails, and when cover is null.
        Glide.with(this)
            .load(missionDetail.cover)
            .error(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .fallback(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .placeholder(R.mipmap.icon_bookrec_myrec_item_bookseal)
            .into(img_bookseal)

        // fl_opt stays visible only while status is 0.
        if (missionDetail.status == 0) {
            //未完善可以完善
            fl_opt.visibility = View.VISIBLE
        } else {
            //已完善不能完善
            fl_opt.visibility = View.GONE
        }

    }

    private fun renderPageNet(missionDetail: MissionBean?) {

        if (missionDetail == null) return
        // perfectUserList!! throws if the list itself is null. Null entries are dropped before the
        // list reaches the adapter.
        missionDetail.perfectUserList = missionDetail.perfectUserList!!.filterNotNull()
        mMissionDetailsOptPersonAdapter!!.setNewData(missionDetail.perfectUserList)

        tv_grounding_time.text = missionDetail.onShelfTime


        // Reads the intent bean's status, which fillInitMissionBean does not overwrite.
        if (missionBean.status != 0) {
            //已完善（status为0表示未完善）
            tv_opt_time.text = missionDetail.completeTime
        }


        tv_booktype.text = missionDetail.classify

        // Only null disables the row and greys the flag; an empty string still counts as filled
        // in.
        if (missionDetail.content == null) {
            ll_briefinfo.isEnabled = false
            img_content_next.visibility = View.INVISIBLE
            tv_content_text_flag.text = "未填写"
            tv_content_text_flag.setTextColor(Color.parseColor("#999999"))


        } else {


            ll_briefinfo.isEnabled = true
            img_content_next.visibility = View.VISIBLE
            tv_content_text_flag.text = "去查看"
            tv_content_text_flag.setTextColor(Color.parseColor("#333333"))
        }

        if (missionDetail.directory == null) {
            ll_menu.isEnabled = false
            img_directory_next.visibility = View.INVISIBLE
            tv_directory_text_flag.text = "未填写"
            tv_directory_text_flag.setTextColor(Color.parseColor("#999999"))


        } else {
            ll_menu.isEnabled = true
            img_directory_next.visibility = View.VISIBLE
            tv_directory_text_flag.text = "去查看"
            tv_directory_text_flag.setTextColor(Color.parseColor("#333333"))


        }


        // author alone decides whether publisher and publishTime are shown. When author is set,
        // publishTime!! throws if publishTime is null.
        if (missionDetail.author == null) {
            tv_author.text = "未填写"
            tv_author.setTextColor(Color.parseColor("#999999"))

            tv_publisher.text = "未填写"
            tv_publisher.setTextColor(Color.parseColor("#999999"))

            tv_publishtime.text = "未填写"
            tv_publishtime.setTextColor(Color.parseColor("#999999"))

        } else {

            tv_author.text = missionDetail.author
            tv_author.setTextColor(Color.parseColor("#666666"))

            tv_publisher.text = missionDetail.publisher
            tv_publisher.setTextColor(Color.parseColor("#666666"))

            tv_publishtime.text = missionDetail.publishTime!!.toString()
            tv_publishtime.setTextColor(Color.parseColor("#666666"))
        }

    }

    // Default title; renderPageInit then sets tv_title by mission type.
    override fun getTitleStr(): String {
        return "推荐任务"
    }

    override fun hasTitle(): Boolean {
        return true
    }

}
