/*
 * Hosts two fragments in one container, a school list page and a search result page, under a
 * keyword box that asks the presenter for province suggestions as the user types. Suggestions fill
 * `list` and show in a recycler laid over the page. Picking a suggestion, pressing the keyboard
 * search action or calling changeFragment swaps to the result fragment and moves the keyword to
 * the front of a comma-separated history kept through SpUtil. The flags isGoToSearchResultPage and
 * isHisAndHot stop suggestions from popping up after such a switch, and back steps undo the
 * overlay first, then the fragment swap.
 */
package com.priderex.intelligence_education.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priderex.common.bean.kotlin.SchoolRegionRecorderBean
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.LiveContact
import com.priderex.intelligence_education.present.LivePresent
import com.priderex.intelligence_education.ui.adapter.new2adapter.LenovoAdapter
import com.priderex.intelligence_education.ui.fragment.new2fragment.SchoolMoreFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.SearchSchoolResultFragment
import com.priderex.intelligence_education.utils.SpUtil
import com.priderex.intelligence_education.utils.ToastHelper

class SchoolsMoreActivity : BaseActivity() {

    private var mSchoolMoreFirstFragment: SchoolMoreFragment? = null
    private var mSearchSchoolResultFragment: SearchSchoolResultFragment? = null
    /**
     * Adapter over `list`; the list is changed in place and then notified, so the adapter and this
     * field must keep sharing the same instance.
     */
    private var mWorksDetailCommentsAdapter: LenovoAdapter? = null
    private var list: MutableList<MultiItemEntity> = ArrayList()
    var mRcySearchProvinceResult: RecyclerView? = null
    private var mLivePresent: LiveContact.ILivePresent? = null
    var mLlTitle: LinearLayout? = null

    var mEtKeyword: EditText? = null
    var mImgSearch: ImageView? = null

    private var isGoToSearchResultPage = false
    var isHisAndHot = false

    override fun getLayoutId(): Int {
        return R.layout.activity_schoolmore
    }

    override fun initView() {
        mEtKeyword = findViewById(cn.com.zalbenex.priderex.R.id.et_keyword)
        mImgSearch = findViewById(R.id.img_search)
        mRcySearchProvinceResult = findViewById(R.id.rcy_searchproviceresult)
        mRcySearchProvinceResult!!.layoutManager = LinearLayoutManager(this)
        mWorksDetailCommentsAdapter = LenovoAdapter(list)
        // setText below fires afterTextChanged at once, which clears isGoToSearchResultPage and
        // starts a suggestion request; goToSearchResultPage runs afterwards and sets the flag
        // again, so the late reply is kept hidden.
        mWorksDetailCommentsAdapter!!.setOnItemClickListener { _, _, position ->
            val et_keyword = findViewById<EditText>(R.id.et_keyword)
            et_keyword.setText((list[position] as SchoolRegionRecorderBean).region)
            goToSearchResultPage()
            if(mRcySearchProvinceResult!!.visibility == View.VISIBLE) {
                mRcySearchProvinceResult!!.visibility = View.GONE
            }
            updSearchHistory((list[position] as SchoolRegionRecorderBean).region!!)
        }
        mRcySearchProvinceResult!!.adapter = mWorksDetailCommentsAdapter
        // The first time the box gains focus, the search icon's left margin drops to 0; nothing
        // here puts it back.
        mEtKeyword!!.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val layoutParams: LinearLayout.LayoutParams =
                        mImgSearch!!.getLayoutParams() as LinearLayout.LayoutParams

                    layoutParams.leftMargin = 0
                    mImgSearch!!.setLayoutParams(layoutParams)
                }
            }
        mLlTitle = findViewById(R.id.ll_title)
        initFragment()
        mEtKeyword!!.addTextChangedListener(object : TextWatcher {
            // Any edit first marks the user as back on the typing side, so a later reply may show
            // suggestions again.
            override fun afterTextChanged(s: Editable?) {
                isGoToSearchResultPage = false
                // isHisAndHot is set by changeFragment just before its own setText, so that one
                // change skips the request and clears the flag.
                if(isHisAndHot){
                    isHisAndHot = false
                    return
                }
                var tempKeyStr = s.toString()
                // An empty box hides the overlay instead of sending a request for an empty
                // keyword.
                if(TextUtils.isEmpty(tempKeyStr)){
                    if (mRcySearchProvinceResult!!.visibility == View.VISIBLE) {
                        mRcySearchProvinceResult!!.visibility = View.GONE
                    }
                    return
                }
                toSearchProvince(tempKeyStr)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Returning false leaves the editor action to the default handling too.
        mEtKeyword!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                goToSearchResultPage()
            }
            false
        }
    }

    /**
     * Both fragments stay added for the life of the activity; switching pages only hides and shows
     * them, and the result page starts hidden.
     */
    private fun initFragment() {
        mSchoolMoreFirstFragment = SchoolMoreFragment()
        mSearchSchoolResultFragment = SearchSchoolResultFragment()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_container, mSchoolMoreFirstFragment!!)
        transaction.add(R.id.fl_container, mSearchSchoolResultFragment!!)

        transaction.hide(mSearchSchoolResultFragment!!)

        transaction.commit()
    }

    /**
     * The flag is set even when the result page is already showing; in that case the transaction
     * is opened but never committed.
     */
    private fun goToSearchResultPage() {
        isGoToSearchResultPage = true
        val transaction = supportFragmentManager.beginTransaction()
        if(mSearchSchoolResultFragment != null) {
            if (mSearchSchoolResultFragment!!.isHidden) {
                transaction.hide(mSchoolMoreFirstFragment!!)
                transaction.show(mSearchSchoolResultFragment!!)
                transaction.commit()
            }
        }
    }

    /**
     * Keeps at most four recent keywords, newest first. With "A,B,C", visiting "B" finds index 2,
     * removes ",B" and gives "B,A,C". With "A,B,C,E", visiting "D" gives "D,A,B,C,E", which splits
     * into 5 parts, so the text after the last comma is cut, leaving "D,A,B,C". An empty history
     * becomes just "D".
     */
    private fun updSearchHistory(currentVisit: String) {

        var oldProvice = SpUtil.getIns().getContent("SearchSchoolHistory_key")
        var index = oldProvice.indexOf(currentVisit)
        if(index == 0){//已在头部，无需处理
        }else if(index > 0){//包含在当中
            //删除
            oldProvice = oldProvice.replace("," + currentVisit,"")
            //添加到头部
            oldProvice = currentVisit + "," + oldProvice;
        }else{//不在当中，插入头部
            oldProvice = if(TextUtils.isEmpty(oldProvice) ) currentVisit else currentVisit + "," + oldProvice;
            //判断是否大于4个，是则删除最后一个
            var array = oldProvice.split(",");
            if(array.size > 4){
                var lastIndex =  oldProvice.lastIndexOf(",")
                oldProvice = oldProvice.substring(0,lastIndex);
            }
        }
        Log.d("SearchSchoolHistory_key",oldProvice)
        SpUtil.getIns().putContent("SearchSchoolHistory_key",oldProvice);
        // The list fragment is told to reread the saved history once the new value has been
        // stored.
        mSchoolMoreFirstFragment!!.updHistoryCity()
    }

    private fun toSearchProvince(tempKeyStr: String) {
        mLivePresent!!.getProvinceLenovo(tempKeyStr, object : IBaseView {
            override fun onsucess(obj: Any) {
                // Every reply replaces the whole suggestion list; each string is wrapped as a
                // SchoolRegionRecorderBean with false.
                obj as List<String>
                list.removeAll(list);
                for(str in obj){
                    list.add(SchoolRegionRecorderBean(str,false))
                }
                // Replies arrive later than the typing that asked for them, so the overlay shows
                // only when there are results, the box still has text and no switch to the result
                // page happened since; a reply that arrives after the box is cleared stays hidden.
                var showResult = (list.size > 0) && (!TextUtils.isEmpty(mEtKeyword!!.text.toString())) && !isGoToSearchResultPage

                if(showResult) {
                    mRcySearchProvinceResult!!.visibility = View.VISIBLE
                }else{
                    mRcySearchProvinceResult!!.visibility = View.GONE
                }

                mWorksDetailCommentsAdapter!!.notifyDataSetChanged()
            }

            override fun onfailed(msg: String) {
                ToastHelper.toastMultiShortCenter(msg)
            }

            override fun clearRequest() {

            }
        })
    }

    override fun initData() {
        mLivePresent = LivePresent(null)
    }

    /**
     * The back control in the title bar behaves like the system back key.
     */
    fun dealClickEvent(view: View) {
        if (view.id == cn.com.zalbenex.priderex.R.id.fl_back) {
            if (backDeal()) {
                return
            }
            finish()
        }
    }

    /**
     * Returns true when it used up the back step: first by closing the suggestion overlay, then by
     * going from the result page back to the list page; false means nothing was open, so the
     * caller leaves the screen.
     */
    fun backDeal(): Boolean {
        if (mRcySearchProvinceResult!!.visibility == View.VISIBLE) {
            mRcySearchProvinceResult!!.visibility = View.GONE
            return true;
        }
        if(!mSearchSchoolResultFragment!!.isHidden){
            val transaction = supportFragmentManager.beginTransaction()
            transaction.hide(mSearchSchoolResultFragment!!)
            transaction.show(mSchoolMoreFirstFragment!!)
            transaction.commit()
            return true;
        }
        return false
    }

    override fun onBackPressed() {
        if (backDeal()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Sets the keyword as text without asking for suggestions, saves it to the history and opens
     * the result page.
     */
    public fun changeFragment(province: String) {
        isHisAndHot = true
        findViewById<EditText>(R.id.et_keyword).setText(province)
        updSearchHistory(province)
        goToSearchResultPage()
    }

    /**
     * Returns an empty string when the keyword view can't be found.
     */
    public fun getKeyWord(): String {
        var et_keyword = ""
        if(findViewById<EditText>(R.id.et_keyword) != null) {
            et_keyword = findViewById<EditText>(R.id.et_keyword).text.toString()
        }
        return et_keyword
    }

}
