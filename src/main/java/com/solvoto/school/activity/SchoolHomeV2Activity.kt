/*
 * Shows a grid of region chips above a paged school list and lets the user filter schools by
 * region. A pull-to-refresh reloads the regions, and the region response selects the first chip
 * and starts a school search for it. School responses fill the lower list. Whether a school page
 * replaces or extends the list depends on the refresh layout's current state. Both adapters wrap
 * the view model's own lists, so the observers mutate those lists and then notify the adapters.
 */
package com.solvoto.school.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.priderex.common.Utils.OnDelayItemClickListener
import com.priderex.common.baseview.activity.BaseActivity
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.SchoolBean
import com.zalbenex.beans.kotlin.SchoolListBean
import com.zalbenex.beans.kotlin.SchoolRegionListBean
import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.solvoto.school.R
import com.solvoto.school.adapter.ProvinceV2Adapter
import com.solvoto.school.adapter.SchoolMoreResultAdapter
import com.solvoto.school.factory.BookRecViewModelFactory
import com.solvoto.school.vm.SchoolViewModel
import kotlinx.android.synthetic.main.activity_schoolhomev2.*

class SchoolHomeV2Activity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_schoolhomev2
    }

    // Created on first access through the factory, so both lists and the paging fields survive for
    // as long as this view model instance is kept.
    val viewModel: SchoolViewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory()).get(SchoolViewModel::class.java)
    }

    private lateinit var mAdapter: ProvinceV2Adapter
    private lateinit var mSchoolMoreResultAdapter: SchoolMoreResultAdapter
    // Both adapters are lateinit and built in initData, so initData must already have run when
    // this binds them, or the property access throws.
    override fun initView() {
        rcy_province.adapter = mAdapter
        rcy_province.layoutManager = GridLayoutManager(this, 4)
        rcy_school.adapter = mSchoolMoreResultAdapter
        rcy_school.layoutManager = LinearLayoutManager(this)
        // The footer is never marked as having no more data, so this listener decides from
        // canLoadMore whether to fetch or just close the footer with a toast.
        refreshLayout.setOnLoadMoreListener {
            if (viewModel.canLoadMore) {
                loadMore()
            } else {
                refreshLayout.finishLoadMore()
                toast("没有更多数据")
            }
        }
        refreshLayout.setOnRefreshListener {
            refreshData()

        }
        mAdapter.setOnItemClickListener(object : OnDelayItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                dealProvinceClick(position)
            }
        })
        // The position indexes dataSchools directly because this adapter was built on that same
        // list.
        mSchoolMoreResultAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, SchoolDetailActivity::class.java)
            intent.putExtra("SchoolBean", viewModel.dataSchools[position] as SchoolBean)
            startActivity(intent)
        }
        refreshData()
    }

    // The last slot is always the trailing entry appended by the region observer, so clicking it
    // opens another screen instead of filtering.
    private fun dealProvinceClick(position: Int) {
        //点击更多
        if (position == viewModel.data.size - 1) {
            startActivity(Intent(this, SchoolsMoreActivity::class.java))
        } else {
            viewModel.nameOrRegion =
                (viewModel.data[position] as SchoolRegionRecorderBean).region;
            var needQuestData = true
            // Stops before the trailing entry so its flag is never touched. If the clicked chip is
            // already selected, the loop breaks and no request is sent.
            for (index in 0 until viewModel.data.size - 1) {
                if (index == position) {
                    if ((viewModel.data[index] as SchoolRegionRecorderBean).select) {
                        needQuestData = false
                        break
                    } else {
                        (viewModel.data[index] as SchoolRegionRecorderBean).select = true
                    }
                } else {
                    (viewModel.data[index] as SchoolRegionRecorderBean).select = false
                }
            }
            if (!needQuestData) {
                return
            }
            mAdapter.notifyDataSetChanged()
            val mHomeSchoolRegionWrapperBean =
                viewModel.data[position] as SchoolRegionRecorderBean;
            viewModel.nameOrRegion = mHomeSchoolRegionWrapperBean.region
            getSchoolDependOnRegion()
        }
    }

    // Handing the view model's lists to the adapters makes later clear/addAll calls visible after
    // a notify.
    override fun initData() {
        mAdapter = ProvinceV2Adapter(viewModel.data)
        mSchoolMoreResultAdapter = SchoolMoreResultAdapter(viewModel.dataSchools)
    }

    override fun initListener() {
        viewModel.RSchools.observe(this, Observer<ResponseBean<SchoolListBean>> {
            if (it.code == -1) {
                refreshLayout.closeHeaderOrFooter()
                toast(it.msg)
                if (viewModel.dataSchools.size <= 0) {
                    mSchoolMoreResultAdapter.emptyView = emptyView2
                }
                return@Observer
            } else if (it.code == 200) {
                // A search started by a chip click runs while the layout is idle (None), so it
                // replaces the list just like a pull-to-refresh does.
                when (refreshLayout.state) {
                    RefreshState.Refreshing, RefreshState.None -> {
                        viewModel.pageIndex = 1
                        viewModel.dataSchools.clear()
                        viewModel.dataSchools.addAll(it.data!!.records)
                        mSchoolMoreResultAdapter.notifyDataSetChanged()
                        refreshLayout.finishRefresh()
                    }
                    // Appends after the existing items. For example, with 20 items already shown
                    // and 10 new records, this notifies an insertion of 10 items starting at index
                    // 20.
                    RefreshState.Loading -> {
                        refreshLayout.finishLoadMore()
                        val itemCount = viewModel.dataSchools.size
                        viewModel.dataSchools.addAll(it.data!!.records)
                        mSchoolMoreResultAdapter.notifyItemRangeInserted(
                            itemCount,
                            it.data!!.records.size
                        )
                    }
                    else -> {
                    }
                }
                // With current 2 and pages 5 this gives true and pageIndex advances. On the last
                // page (current 5, pages 5) it stays false, and the load-more listener only shows
                // the toast.
                viewModel.canLoadMore = it.data!!.current < it.data!!.pages
                // The footer stays open; the load-more listener checks canLoadMore itself.
                refreshLayout.setNoMoreData(false)
                if (viewModel.canLoadMore) {
                    viewModel.pageIndex += 1
                }
                // The empty view is attached only when no schools are held. This check is repeated
                // in each branch so that failures also show it.
                if (viewModel.dataSchools.size <= 0) {
                    mSchoolMoreResultAdapter.emptyView = emptyView2
                }
            } else {
                refreshLayout.closeHeaderOrFooter()
                toast(it.msg)
                if (viewModel.dataSchools.size <= 0) {
                    mSchoolMoreResultAdapter.emptyView = emptyView2
                }
            }
        })
        viewModel.R.observe(this, Observer<ResponseBean<SchoolRegionListBean>> {
            if (it.code == -1) {
                refreshLayout.closeHeaderOrFooter()
                toast(it.msg)
                if (viewModel.data.size <= 0) {
                    mSchoolMoreResultAdapter.emptyView = emptyView2
                }
                return@Observer
            } else if (it.code == 200) {
                when (refreshLayout.state) {
                    RefreshState.Refreshing, RefreshState.None -> {
                        viewModel.data.clear()
                        val bean = it.data as SchoolRegionListBean
                        viewModel.data.clear()
                        // The list always starts with these three fixed regions. The check below
                        // skips records equal to them or to their suffixed forms, so they are not
                        // duplicated.
                        viewModel.data.add(SchoolRegionRecorderBean("北京"))
                        viewModel.data.add(SchoolRegionRecorderBean("上海"))
                        viewModel.data.add(SchoolRegionRecorderBean("广东"))
                        for (index in it.data.records) {
                            if (arrayOf("北京", "上海", "广东", "北京市", "上海市", "广东省").contains(index)) {
                                continue
                            }
                            // Caps the chips at seven before the trailing entry is added. For
                            // example, records of eight new regions add only four (sizes 4 to 7),
                            // giving eight chips, which is two rows of the four-column grid.
                            if (viewModel.data.size < 7) {
                                viewModel.data.add(SchoolRegionRecorderBean(index))
                            }
                        }
                        // Built with false, which keeps this entry out of the selection that
                        // dealProvinceClick manages.
                        viewModel.data.add(SchoolRegionRecorderBean("更多", false))
                        if (viewModel.data.size > 0) {
                            (viewModel.data[0] as SchoolRegionRecorderBean).select = true
                        }
                        mAdapter.notifyDataSetChanged()
                        // Selecting the first chip and searching for it here chains a school load
                        // onto every region refresh.
                        if (viewModel.data.size > 0) {
                            viewModel.nameOrRegion =
                                (viewModel.data[0] as SchoolRegionRecorderBean).region;
                            getSchoolDependOnRegion()
                        }
                    }
                    else -> {
                    }
                }
                // Paging for the region list uses the same pageIndex counter and the same footer
                // as the school list.
                if (it.data!!.current >= it.data!!.pages) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    viewModel.pageIndex += 1
                    refreshLayout.setNoMoreData(false)
                }
                if (viewModel.data.size <= 0) {
                    mSchoolMoreResultAdapter.emptyView = emptyView2
                }
            } else {
                refreshLayout.closeHeaderOrFooter()
                toast(it.msg)
                if (viewModel.data.size <= 0) {
                    mSchoolMoreResultAdapter.emptyView = emptyView2
                }
            }
        })
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "学校"
    }

    // A refresh reloads only the regions. The school list is reloaded when the region observer
    // above calls getSchoolDependOnRegion.
    private fun refreshData() {
        viewModel.getSchoolRegion()
    }

    // Differs from getSchoolDependOnRegion only in the flag passed. The school observer decides
    // between appending and replacing from refreshLayout.state, not from this flag.
    private fun loadMore() {
        viewModel.searchCollege(false)
    }

    private fun getSchoolDependOnRegion() {
        viewModel.searchCollege(true)
    }
}
