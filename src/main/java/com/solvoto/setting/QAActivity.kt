/*
 * Shows a help screen with question categories in a horizontal list and the matching questions in
 * a vertical list, plus links to a feedback page, a contact page and a detail page. The view
 * model's R LiveData is the shared source of questions: category taps call getFaqs or getQByType,
 * and the observer set in initListener pushes each new list into the question adapter. Both
 * adapters are built in initData but used in initView, so initData has to run first or the
 * lateinit fields throw. Tapping a question serializes it with Gson and passes it to
 * QADetailActivity under the "qabean" key.
 */
package com.solvoto.setting

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.activity.Base2Activity
import com.priderex.common.ui.SpacesHorizonalDecoration
import com.zalbenex.beans.kotlin.QaBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.setting.adapter.QaListAdapter
import com.solvoto.setting.adapter.QaTypeAdapter
import com.solvoto.setting.databinding.ActivityQaBinding
import com.solvoto.setting.vm.QaVMModel

class QAActivity : Base2Activity<ActivityQaBinding>() {

    /**
     * Holds the category tabs; the click handler flips isSelected on these same objects, so the
     * adapter sees the change without new data.
     */
    private var typeList: ArrayList<MultiItemEntity> = ArrayList()

    private lateinit var mTypeAdapter: QaTypeAdapter

    private lateinit var mAdapter: QaListAdapter

    /**
     * Created on first access, which happens in initData when the adapters are built.
     */
    val qaViewModel: QaVMModel by lazy {
        ViewModelProvider(this).get(QaVMModel::class.java)
    }

    override fun initView() {

        titleView!!.findViewById<TextView>(R.id.tv_complete).run {
            text = "意见反馈"
            visibility = View.VISIBLE
            setOnClickListener {
                // Opens the feedback screen by route path and always passes "common" as the
                // suggestion type.
                ARouter.getInstance().build("/suggestion/suggestioncreateactivity").withString("suggestionType", "common").navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            setTextColor(Color.parseColor("#333333"))
        }
        // 15 dp is converted to pixels for this device before it is used as the gap between
        // category tabs.
        viewBinding.rcy.addItemDecoration(SpacesHorizonalDecoration(UIUtils.dip2px(this, 15.0)))
        viewBinding.rcy.run {
            layoutManager = LinearLayoutManager(this@QAActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = mTypeAdapter
        }
        viewBinding.rcyQalist.run {
            layoutManager = LinearLayoutManager(this@QAActivity)
            adapter = mAdapter
        }

        // The first load matches the first tab, which initData marks as selected.
        qaViewModel.getFaqs()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@QAActivity, QADetailActivity::class.java)
            val gson = Gson()
            // The position indexes the view model's current list, so the adapter data and
            // qaViewModel.R must stay in step; the cast fails if that value is null or the item is
            // not a QaBean.
            intent.putExtra("qabean", gson.toJson(qaViewModel.R.value?.get(position) as QaBean))
            startActivity(intent)
        }
        viewBinding.imgContact.setOnClickListener {
            val intent = Intent(this@QAActivity, QAContactActivity::class.java)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData() {

        // All four tabs share typeId 0, so the click handler uses the list position, not typeId,
        // to choose the query and the title.
        var type = TypeBean()
        type.isSelected = true
        type.typeId = 0
        type.typeName = "常见问题"
        typeList.add(type)

        type = TypeBean()
        type.isSelected = false
        type.typeId = 0
        type.typeName = "登录问题"
        typeList.add(type)

        type = TypeBean()
        type.isSelected = false
        type.typeId = 0
        type.typeName = "直播问题"
        typeList.add(type)

        // isSelected is left at its default of false here.
        type = TypeBean()
        type.typeId = 0
        type.typeName = "其他问题"
        typeList.add(type)

        mTypeAdapter = QaTypeAdapter(typeList, object : QaTypeAdapter.OnMyItemClickListener {
            override fun onClick(position: Int) {
                for (i in 0 until typeList.size) {
                    //设置当前选中设为true
                    (typeList[i] as TypeBean).isSelected = (i == position)
                }
                // Position 0 loads the common questions, and any other position is passed as the
                // type. For example, tapping index 2 ("直播问题") calls getQByType(2).
                when (position) {
                    0 -> {
                        qaViewModel.getFaqs()
                    }
                    else -> {
                        qaViewModel.getQByType(position)
                    }
                }
                when (position) {
                    0 -> {
                        viewBinding.tvTitle.text = "常见问题"
                    }
                    1 -> {
                        viewBinding.tvTitle.text = "登录问题"
                    }
                    2 -> {
                        viewBinding.tvTitle.text = "直播问题"
                    }
                    3 -> {
                        viewBinding.tvTitle.text = "其他问题"
                    }
                }
                // A full refresh is needed because the loop above may change every tab's selected
                // state.
                mTypeAdapter.notifyDataSetChanged()
            }
        })

        // R may not hold a value yet at this point. The list is replaced later by the observer.
        mAdapter = QaListAdapter(qaViewModel.R.value)
    }

    override fun initListener() {
        // The observer is tied to this activity's lifecycle. Every emission replaces the adapter's
        // whole data set.
        qaViewModel.R.observe(this, Observer { mAdapter.setNewData(it);mAdapter.notifyDataSetChanged() })
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "反馈与帮助"
    }

    class TypeBean : MultiItemEntity {
        var typeId = 0
        var typeName = ""
        var isSelected = false

        /**
         * Every tab reports item type 0, so the type adapter sees a single kind of item.
         */
        override fun getItemType(): Int {
            return 0
        }
    }
}
