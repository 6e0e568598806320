/*
 * Lets the user type a region keyword, shows matching suggestions as they type, and switches
 * between a default fragment and a search-result fragment in one container. Each edit passes the
 * keyword to SchoolMoreViewModel, whose R LiveData reply refills viewModel.data, the list the
 * suggestion adapter was built from. Picking a suggestion, a history or hot entry through
 * changeFragment, or the keyboard search action shows the result fragment; picks also move the
 * region to the front of a comma-separated history kept through SpUtil. Back hides the suggestions
 * first, then returns from results, and only then leaves. initFragment must run before any page
 * switch or history update, since those read the fragment fields with !!.
 */
package com.solvoto.school.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.priderex.common.Utils.SpUtil
import com.priderex.common.baseview.activity.BaseActivity
import com.zalbenex.beans.kotlin.SchoolRegionRecorderBean
import com.solvoto.school.R
import com.solvoto.school.adapter.LenovoAdapter
import com.solvoto.school.factory.BookRecViewModelFactory
import com.solvoto.school.fragment.SchoolMoreFragment
import com.solvoto.school.fragment.SearchSchoolResultFragment
import com.solvoto.school.vm.SchoolMoreViewModel

class SchoolsMoreActivity : BaseActivity() {
    var mLlTitle:LinearLayout? = null
    var mEtKeyword:EditText? = null
    var mImgSearch:ImageView? = null
    var mRcySearchProvinceResult:RecyclerView? = null
    private var mLenovoAdapter:LenovoAdapter? = null
    private var mSchoolMoreFirstFragment:SchoolMoreFragment? = null
    private var mSearchSchoolResultFragment:SearchSchoolResultFragment? = null
    /**
     * Set true when the result page is requested and cleared on every text change, so a suggestion
     * reply that arrives after a search started keeps the list hidden.
     */
    private var isGoToSearchResultPage = false
    /**
     * Set by changeFragment just before it writes the keyword, so the next afterTextChanged skips
     * one suggestion lookup and resets the flag.
     */
    var isHisAndHot = false

    /**
     * Created on first access; the observer refills this view model's data in place and then
     * notifies the adapter built from it.
     */
    val viewModel : SchoolMoreViewModel by lazy  {
        ViewModelProvider(this, BookRecViewModelFactory()).get(SchoolMoreViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.activity_schoolmore
    }

    override fun initView() {
        mEtKeyword = findViewById(R.id.et_keyword)
        mImgSearch = findViewById(R.id.img_search)
        mRcySearchProvinceResult = findViewById(R.id.rcy_searchproviceresult)
        mRcySearchProvinceResult!!.layoutManager = LinearLayoutManager(this)
        mLenovoAdapter = LenovoAdapter(viewModel.data)
        mLenovoAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // The cast holds because the observer only adds SchoolRegionRecorderBean items.
                // setText runs afterTextChanged first, which clears isGoToSearchResultPage and
                // requests suggestions; goToSearchResultPage then sets the flag again, so that
                // reply stays hidden.
                findViewById<EditText>(R.id.et_keyword).setText((viewModel.data.get(position) as SchoolRegionRecorderBean).region)
                goToSearchResultPage()
                if (mRcySearchProvinceResult!!.visibility == View.VISIBLE){
                    mRcySearchProvinceResult!!.visibility = View.GONE
                }
                //更新搜索记录
                updSearchHistory((viewModel.data.get(position) as SchoolRegionRecorderBean).region)
            }
        })
        mRcySearchProvinceResult!!.adapter = mLenovoAdapter
        mEtKeyword!!.setOnFocusChangeListener(object :View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus){
                    // The search icon's left margin is set to zero on focus and is not restored
                    // when focus is lost.
                    var layoutParams: LinearLayout.LayoutParams = mImgSearch!!.layoutParams as LinearLayout.LayoutParams
                    layoutParams.leftMargin = 0
                    mImgSearch!!.layoutParams = layoutParams
                }
            }
        })
        mLlTitle = findViewById(R.id.ll_title)

        initFragment()

        mEtKeyword!!.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                //绑定联想信息
                isGoToSearchResultPage = false
                // A keyword written by changeFragment is not looked up.
                if (isHisAndHot){
                    isHisAndHot =false
                    return
                }
                var tempKeyStr = s.toString()
                // An empty box hides the suggestions and sends no request.
                if (TextUtils.isEmpty(tempKeyStr)){
                    if (mRcySearchProvinceResult!!.visibility == View.VISIBLE){
                        mRcySearchProvinceResult!!.visibility = View.GONE
                    }
                    return
                }
                toSearchProvince(tempKeyStr)
            }
        })
        mEtKeyword!!.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning false leaves the editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    goToSearchResultPage()
                }
                return false
            }
        })
    }

    private fun initFragment(){
        mSchoolMoreFirstFragment = SchoolMoreFragment()
        mSearchSchoolResultFragment = SearchSchoolResultFragment()
        var fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fl_container,mSchoolMoreFirstFragment!!)
        fragmentTransaction.add(R.id.fl_container,mSearchSchoolResultFragment!!)
        // Both fragments share fl_container; hiding the result fragment leaves only the default
        // one visible at start.
        fragmentTransaction.hide(mSearchSchoolResultFragment!!)
        fragmentTransaction.commit()
    }

    /**
     *  搜索结果页面显示及隐藏
     */
    private fun goToSearchResultPage(){
        isGoToSearchResultPage = true
        var fragmentTransaction = supportFragmentManager.beginTransaction()
        if (mSearchSchoolResultFragment != null){
            // The switch happens only while results are hidden; when they already show, the block
            // below asks the result fragment to reload with refreshData(false).
            if (mSearchSchoolResultFragment!!.isHidden){
                fragmentTransaction.hide(mSchoolMoreFirstFragment!!)
                fragmentTransaction.show(mSearchSchoolResultFragment!!)
                fragmentTransaction.commit()
            }
        }

        // 数据界面
        if (mSearchSchoolResultFragment != null){
            if (!mSearchSchoolResultFragment!!.isHidden){
                mSearchSchoolResultFragment!!.refreshData(false)
            }
        }
    }

    /**
     *  本地搜索记录拼接并保存
     */
    private fun updSearchHistory(currentVisit:String){

        // 更新搜索记录
        var oldProvice = SpUtil.ins.getContent("SearchSchoolHistory_key")
        // The index is taken in the split list, so 0 means the region is already first and the
        // history is left as is.
        var indexOf = oldProvice.split(",").indexOf(currentVisit)
        when {
            indexOf == 0 -> {

            }
            indexOf > 0 -> {
                // Because the match is past the start, the entry is removed from the list and
                // then put at the front. Example: "A,B,C" with B becomes "A,C" and
                // then "B,A,C".
                oldProvice = oldProvice.split(",").filter { it != currentVisit }.joinToString(",")
                oldProvice = "${currentVisit},${oldProvice}"
            }
            else -> {
                // A new region is prepended; an empty history becomes just that region.
                oldProvice =  if (TextUtils.isEmpty(oldProvice)) {
                    currentVisit
                } else {
                    "${currentVisit},${oldProvice}"
                }
                var provinceArray = oldProvice.split(",")
                // At most four entries are kept. Example: "A,B,C,D" plus E gives "E,A,B,C,D", five
                // entries, and cutting at the last comma leaves "E,A,B,C".
                if (provinceArray.size >4){
                    var i = oldProvice.lastIndexOf(",")
                    oldProvice = oldProvice.substring(0,i)
                }
            }
        }
        Log.d("SearchSchoolHistory_key",oldProvice)
        SpUtil.ins.putContent("SearchSchoolHistory_key",oldProvice)
        // The default fragment reloads its history list from the value just saved.
        mSchoolMoreFirstFragment!!.updHistoryCity()
    }

    private fun toSearchProvince(tempKeyStr: String) {
        viewModel.tempKeyStr = tempKeyStr
        viewModel.getProvinceLenovo()
    }

    override fun initData() {
    }

    override fun initListener() {
        viewModel.R.observe(this, Observer{
            // On a non-200 reply the message is shown and the current suggestions stay unchanged.
            if (it.code != 200){
                toast(it.msg)
                return@Observer
            }

            // 联想界面
            viewModel.data.removeAll(viewModel.data)
            // A 200 reply with null data throws here.
            it.data!!.forEach { item ->
                viewModel.data.add(SchoolRegionRecorderBean(item,false))
            }
            if (viewModel.data.size>0){
                // Suggestions appear only when there are matches, the box is not empty, and no
                // search was started since the last edit.
                if (!TextUtils.isEmpty(mEtKeyword!!.text.toString()) && !isGoToSearchResultPage){
                    mRcySearchProvinceResult!!.visibility = View.VISIBLE
                }else{
                    mRcySearchProvinceResult!!.visibility = View.GONE
                }
            } else {
                mRcySearchProvinceResult!!.visibility = View.GONE
            }
            mLenovoAdapter!!.notifyDataSetChanged()
        })
    }

    override fun getPageId(): String {
        return "5.1"
    }

    fun dealClickEvent(view:View){
        when(view.id){
            R.id.fl_back ->{
                // The on-screen back button shares backDeal with the system back key, so both
                // unwind in the same order.
                if(backDeal()){
                    return
                }
                finish()
            }
        }
    }

    /**
     *  公共返回处理
     */
    fun backDeal():Boolean{
        // Each call undoes one layer: open suggestions first, then the result fragment; false
        // means nothing was left to close.
        if (mRcySearchProvinceResult!!.visibility == View.VISIBLE){
            mRcySearchProvinceResult!!.visibility = View.GONE
            return true
        }
        // 当前在数据界面（查询结果界面）
        if (!mSearchSchoolResultFragment!!.isHidden){
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.hide(mSearchSchoolResultFragment!!)
            fragmentTransaction.show(mSchoolMoreFirstFragment!!)
            fragmentTransaction.commit()
            return true
        }
        return false
    }

    override fun onBackPressed() {
        if (backDeal()){
            return
        }
        super.onBackPressed()
    }

    /**
     *  跳转到查询结果页
     */
    fun changeFragment(province:String){
        // The flag must be set before setText, because setText runs the text watcher at once.
        isHisAndHot = true
        findViewById<EditText>(R.id.et_keyword).setText(province)
        updSearchHistory(province)
        goToSearchResultPage()
    }

    /**
     *  获取搜索的关键词
     */
    fun getKeyWord():String{
        // Returns an empty string when the keyword view cannot be found.
        return  if (findViewById<EditText>(R.id.et_keyword) != null){
            findViewById<EditText>(R.id.et_keyword).text.toString()
        } else {
            ""
        }
    }
}
