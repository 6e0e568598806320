/*
 * Shows saved drafts that are stored as one JSON array in SpUtil under "UploadProductionBeanList".
 * refreshData reads and decodes that array into uploadProductionBeans, then copies it into
 * listBase, which DraftsAdapter displays. Tapping edit opens CompileVideoActivity with the draft's
 * position and JSON, and onActivityResult later removes or replaces the entry at that position.
 * Deleting through DeleteDraftsDialog does the same removal. After each change the whole list is
 * written back to storage, and uploadProductionBeans and listBase must stay index-aligned because
 * one adapter position is used on both.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.SpUtil
import com.priderex.common.baseview.activity.ListBaseActivity
import com.priderex.common.bean.UploadProductionBean
import com.priderex.common.ui.DeleteDraftsDialog
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.intelligence_education.ui.adapter.DraftsAdapter
import java.lang.reflect.Type

class DraftsActivity : ListBaseActivity<UploadProductionBean, DraftsAdapter, PersonalPresent>() {
    /**
     * Replaced by a new list on every refreshData. An adapter position points at the same draft
     * here and in listBase.
     */
    var uploadProductionBeans: MutableList<UploadProductionBean> = mutableListOf()

    override fun initView() {
        super.initView()
        val linearLayoutManager = LinearLayoutManager(this)
        // All drafts come from local storage in one read, so load-more is turned off and
        // loadMoreData stays empty.
        mRefreshLayout!!.setEnableLoadMore(false)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        baseRcy!!.layoutManager = linearLayoutManager
        // The adapter holds listBase itself, so editing listBase and then calling
        // notifyDataSetChanged updates the screen.
        baseAdapter = DraftsAdapter(listBase)
        baseRcy!!.adapter = baseAdapter
        (baseAdapter!! as DraftsAdapter).setOnClickListener(object : DraftsAdapter.OnClickListener {
            override fun onCompileClick(position: Int, info: UploadProductionBean) {
                LogUtils.e(info.toString())
                val intent = Intent(this@DraftsActivity, CompileVideoActivity::class.java)
                intent.putExtra("position", position)
                // The draft travels as JSON text. Together with position, it lets the result say
                // which entry to change.
                intent.putExtra("info", Gson().toJson(info))
                // onActivityResult acts only on request code 1.
                startActivityForResult(intent, 1)
            }

            override fun onDeleteClick(position: Int, info: UploadProductionBean) {
                val deleteDraftsDialog = DeleteDraftsDialog(this@DraftsActivity)
                deleteDraftsDialog.show()
                deleteDraftsDialog.setOnClickListener(object :DeleteDraftsDialog.OnClickListener{
                    override fun onClick() {
                        // Removes the draft in memory, then overwrites the stored JSON with the
                        // remaining list. For example, deleting position 1 of three drafts leaves
                        // the former entries 0 and 2 in storage.
                        uploadProductionBeans.removeAt(position)
                        SpUtil.getIns().putContent("UploadProductionBeanList", Gson().toJson(uploadProductionBeans))
                        listBase.removeAt(position)
                        baseAdapter!!.notifyDataSetChanged()
                        // Once the last draft is gone, emptyView4 is shown instead of an empty
                        // list.
                        if (uploadProductionBeans.size <= 0) {
                            baseAdapter!!.setEmptyView(emptyView4)
                            baseAdapter!!.notifyDataSetChanged()
                        }
                    }

                })

            }

        })

        refreshData(true)
    }

    override fun onResume() {
        super.onResume()
        // Reloads from storage each time the screen comes to the front, so drafts changed
        // elsewhere appear. On Android this runs after onActivityResult, so the list shown is
        // rebuilt from what was just saved.
        refreshData(true)
    }

    override fun refreshData(isPull: Boolean) {

        LogUtils.e("草稿箱 开始刷新")
        // Starts from an empty list, so a missing or empty stored value gives zero drafts.
        uploadProductionBeans = mutableListOf()

        val spString = SpUtil.getIns().getContent("UploadProductionBeanList")
        if (spString.isNotEmpty()) {
            // The TypeToken keeps the generic element type, so Gson builds UploadProductionBean
            // objects.
            val type: Type = object : TypeToken<List<UploadProductionBean>>() {}.type
            val temList = Gson().fromJson<List<UploadProductionBean>>(spString, type)
            // A null or empty decode result leaves the list empty.
            if (temList != null && temList.isNotEmpty()) {
                uploadProductionBeans.addAll(temList)
            }
        }

        if (mRefreshLayout != null) {
            // Ends the pull-to-refresh animation whether or not any drafts were found.
            mRefreshLayout!!.finishRefresh(true)
        }

        if (uploadProductionBeans.size <= 0) {
            // Removing listBase from itself empties it before the empty view is set.
            listBase.removeAll(listBase)
            baseAdapter!!.setEmptyView(emptyView4)
            baseAdapter!!.notifyDataSetChanged()
        } else {
            // When the stored list is empty this branch is skipped; the other branch clears
            // listBase and sets the empty view.
            listBase.removeAll(listBase)
            listBase.addAll(uploadProductionBeans)
            baseAdapter!!.notifyDataSetChanged()
        }
    }

    override fun loadMoreData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_drafts
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getTitleStr(): String {
        return "草稿箱"
    }

    override fun initData() {
        super.initData()
        basePresent = PersonalPresent(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // 1 and 3 drop the draft, 2 replaces it with the edited one
                when (data!!.getIntExtra("type", -1)) {
                    1 -> {
                        // This is the position that onCompileClick sent out, echoed back by the
                        // edit screen.
                        val position = data.getIntExtra("position", -1)
                        uploadProductionBeans.removeAt(position)
                        SpUtil.getIns().putContent(
                                "UploadProductionBeanList",
                                Gson().toJson(uploadProductionBeans)
                        )
                        listBase.removeAt(position)
                        baseAdapter!!.notifyDataSetChanged()
                        if (uploadProductionBeans.size <= 0) {
                            baseAdapter!!.setEmptyView(emptyView4)
                            baseAdapter!!.notifyDataSetChanged()
                        }
                    }
                    2 -> {
                        val position = data.getIntExtra("position", -1)
                        // The returned JSON is decoded into a new bean, which takes the old
                        // entry's place in memory, in storage and in listBase.
                        val item: UploadProductionBean = Gson().fromJson(data.getStringExtra("info"), UploadProductionBean::class.java)
                        uploadProductionBeans.set(position, item)
                        SpUtil.getIns().putContent(
                                "UploadProductionBeanList",
                                Gson().toJson(uploadProductionBeans)
                        )
                        listBase.set(position, item)
                    }
                    3->{
                        val position = data.getIntExtra("position", -1)
                        uploadProductionBeans.removeAt(position)
                        SpUtil.getIns().putContent(
                                "UploadProductionBeanList",
                                Gson().toJson(uploadProductionBeans)
                        )
                        listBase.removeAt(position)
                        baseAdapter!!.notifyDataSetChanged()
                        if (uploadProductionBeans.size <= 0) {
                            baseAdapter!!.setEmptyView(emptyView4)
                            baseAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
