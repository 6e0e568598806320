/*
 * Lets the user pick a production category and hands the choice back to the caller as JSON through
 * setResult. On start it reads a cached category list from SpUtil. If a usable list is there, it
 * shows it at once and refreshes the cache quietly through the presenter. If not, it shows a
 * loading state and waits for the network result. Parent categories fill a vertical RecyclerView,
 * and choosing one swaps a ProductionClassifyFragment into R.id.fragment. A pick inside that
 * fragment finishes the activity with the chosen sub-label.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.priderex.common.Utils.SpUtil
import com.priderex.common.adapter.ProductionClassTitleAdapter
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.bean.ProductionClassBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.ProductionClassifyFragment
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.PersonalContract
import com.priderex.intelligence_education.present.PersonalPresent
import com.priderex.common.Utils.LogUtils
import com.solvoto.book.factory.BookRecViewModelFactory
import com.solvoto.book.vm.BookViewModel

class ProductionClassActivity : Base2BasePresentActivity<PersonalContract.IPersonalPresent>(),
    PersonalContract.IUploadFileBack, BaseActivity.RightOnClickCallBack {
    var mRecyclerView: RecyclerView? = null
    var productionClassifyFragment: ProductionClassifyFragment? = null
    var fragmentTransaction: FragmentTransaction? = null

    private val viewModel by lazy {
        ViewModelProvider(this, BookRecViewModelFactory()).get(BookViewModel::class.java)
    }

    /**
     * Passes to the onAccountFrozen implementation inherited from IUploadFileBack, which
     * super<...> names explicitly.
     */
    override fun onAccountFrozen() {
        super<PersonalContract.IUploadFileBack>.onAccountFrozen()
    }

    /**
     * The load started here uses basePresent, classify and ParentClassifyId, which are all set in
     * initData.
     */
    override fun initView() {
        mRecyclerView = findViewById(R.id.recycler)
        getProductionLabelFromLocal()
    }

    /**
     * Stays -1 when the caller sent no "classify" extra; it is passed to every
     * ProductionClassifyFragment created below.
     */
    var classify = -1
    /**
     * Stays -1 when no parent was sent, and showDialog then preselects the first row.
     */
    var ParentClassifyId = -1

    override fun initData() {
        val showAll = intent.getBooleanExtra("showAll", false)
        classify = intent.getIntExtra("classify", -1)
        ParentClassifyId = intent.getIntExtra("ParentClassifyId", -1)
        LogUtils.e("传递过来的分类id${classify}  ${ParentClassifyId}")

        // Only when "showAll" is true does the title bar get a right-hand text action, and this
        // activity is registered as its callback (see onClick at the end).
        if (showAll) {
            setRightTxt(true, "全部")
            addOnFaceCallBack(this)
        }
        // Every cloud request goes through this presenter via basePresent!!.
        basePresent = PersonalPresent(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.select_production_class_layout
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return "分类"
    }

    override fun initListener() {
        super.initListener()

    }

    override fun uploadFileSuccess(msg: String?, absolutePath: String?) {

    }

    override fun uploadFileFailed(msg: String?) {

    }

    override fun onsucess(obj: Any) {
    }

    override fun onfailed(msg: String) {
    }

    private fun getProductionLabelFromLocal() {
        val ProductionlabelList = arrayListOf<ProductionClassBean>()
        val productionLabelListString = SpUtil.ins.getContent("ProductionClassList")
        // An empty cache string means there is nothing to show yet, so the cloud request runs with
        // a visible loading state.
        if (productionLabelListString.isEmpty()) {
            getProductionLabelFromCloud(true)

        } else {
            val type = object : TypeToken<List<ProductionClassBean>>() {}.type
            val list = Gson().fromJson<List<ProductionClassBean>>(productionLabelListString, type)
            // Gson can yield null here, so both null and an empty list fall back to a loading
            // cloud request. A non-empty cache is shown at once, and the refresh runs with
            // showLoading false.
            if (list != null && list.isNotEmpty()) {
                ProductionlabelList.addAll(list)
                getProductionLabelFromCloud(false)
                showDialog(ProductionlabelList)

            } else {
                getProductionLabelFromCloud(true)
            }
        }
    }




    /**
     * showLoading decides whether this request owns the screen. When true, failures and empty
     * results are toasted and a success builds the list. When false, a success only rewrites the
     * cache for the next launch.
     */
    private fun getProductionLabelFromCloud(showLoading: Boolean) {
        if (showLoading) {
            showLoading(false, false)
        }
        basePresent!!.getsortInfoList(object :
            IBaseViewT<List<ProductionClassBean>> {
            override fun onfailed(msg: String) {
                if (showLoading) {
                    finishLoading()
                    toast(msg)
                }
            }

            override fun onsucess(obj: List<ProductionClassBean>) {
                finishLoading()
                if (obj.isNotEmpty()) {
                    val list = arrayListOf<ProductionClassBean>()
                    list.addAll(obj)
                    // Saved under the same key that getProductionLabelFromLocal reads, so the next
                    // start takes the cached path.
                    SpUtil.ins.putContent("ProductionClassList", Gson().toJson(list))
                    if (showLoading)
                        showDialog(list)
                } else {
                    if (showLoading)
                        toast("暂无分类数据")

                }
            }
        })


    }

    private fun showDialog(data: List<ProductionClassBean>) {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mRecyclerView!!.layoutManager = linearLayoutManager
        val adapter = ProductionClassTitleAdapter(data)
        // A tap replaces the detail fragment with one built for the tapped parent and moves the
        // selection highlight to that row.
        adapter.setOnItemClickListener { adapter, view, position ->
            fragmentTransaction = supportFragmentManager.beginTransaction()
            val productionClassifyFragment = ProductionClassifyFragment(
                this@ProductionClassActivity,
                data[position],
                classify
            )
            productionClassifyFragment.setOnItemClickListener(object :
                ProductionClassifyFragment.OnItemClickListener {
                override fun onClick(mInfo: ProductionClassBean.SimpleProductionSubClassLabel?) {
                    val intent = Intent()
                    intent.putExtra(
                        "SimpleProductionSubClassLabel",
                        Gson().toJson(mInfo!!)
                    )
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
            fragmentTransaction!!.replace(R.id.fragment, productionClassifyFragment)
            // Clears every other selection flag. For example, a tap at position 2 of four rows
            // leaves only data[2].isSelect true.
            for (i in data.indices) {
                data[i].isSelect = i == position
            }
            adapter.notifyDataSetChanged()
            fragmentTransaction!!.commit()
        }
        mRecyclerView!!.adapter = adapter
        if (data.isNotEmpty()) {
            var selectParentPosition = 0
            // The loop does not stop early, so the last row whose id matches wins, and no match
            // keeps position 0. For example, ParentClassifyId 7 with ids [3, 7, 9] selects
            // position 1.
            if (ParentClassifyId != -1) {
                for (i in data.indices) {
                    if (data[i].id == ParentClassifyId) {
                        selectParentPosition = i
                    }
                }
            }
            data[selectParentPosition].isSelect = true
            // Shows the detail fragment for the preselected parent straight away, so the screen is
            // not blank before the first tap.
            fragmentTransaction = supportFragmentManager.beginTransaction()
            val productionClassifyFragment = ProductionClassifyFragment(
                this@ProductionClassActivity,
                data[selectParentPosition],
                classify
            )
            fragmentTransaction!!.replace(R.id.fragment, productionClassifyFragment)
            fragmentTransaction!!.commit()
            // Returns the same result as the tap handler's listener: the chosen sub-label as JSON
            // under "SimpleProductionSubClassLabel", with RESULT_OK.
            productionClassifyFragment.setOnItemClickListener(object :
                ProductionClassifyFragment.OnItemClickListener {
                override fun onClick(mInfo: ProductionClassBean.SimpleProductionSubClassLabel?) {
                    val intent = Intent()
                    intent.putExtra(
                        "SimpleProductionSubClassLabel",
                        Gson().toJson(mInfo!!)
                    )
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The right-hand "全部" action returns a sub-label whose id and parentId are both -1. It uses
     * the same extra key and RESULT_OK as a normal pick, so the caller tells them apart only by
     * those ids.
     */
    override fun onClick() {
        val intent = Intent()
        val mInfo = ProductionClassBean.SimpleProductionSubClassLabel()
        mInfo.id = -1
        mInfo.parentId = -1
        intent.putExtra(
            "SimpleProductionSubClassLabel",
            Gson().toJson(mInfo)
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        private const val TAG = "SettingActivity"
    }


}
