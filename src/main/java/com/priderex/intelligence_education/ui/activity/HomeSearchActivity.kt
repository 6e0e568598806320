/*
 * Runs a search screen that keeps a history fragment and a result fragment stacked in one
 * container and swaps which one is visible. initView wires the keyword box and calls initFragment,
 * which adds both fragments with the result one hidden. A keyboard search or a changeFragment call
 * stores the keyword in GLOBAL_SEARCHKEY, shows the results and records the keyword in a short
 * comma-separated history kept through SpUtil. Back first returns from results to history and only
 * then closes the screen.
 */
package com.priderex.intelligence_education.ui.activity

import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.priderex.common.Utils.SpUtil
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.ui.fragment.new2fragment.HomeSearchHisFragment
import com.priderex.intelligence_education.ui.fragment.new2fragment.HomeSearchResultFragment
import com.priderex.common.Utils.EmojiExcludeFilter
import com.priderex.intelligence_education.utils.ToastHelper

class HomeSearchActivity: BaseActivity() {
    private var mFlBack:FrameLayout?=null
    var mEtKeyword: EditText?=null
    var mImgSearch: ImageView?=null
    var mLlTitle: LinearLayout?=null
    var mHomeSearchHisFragment: HomeSearchHisFragment?=null
    var mHomeSearchResultFragment: HomeSearchResultFragment?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_homesearch
    }

    override fun initData() {

    }

    private fun initFragment(){
        // After a recreation the manager holds the restored fragments, which are kept, not added again.
        mHomeSearchResultFragment=supportFragmentManager.fragments.filterIsInstance<HomeSearchResultFragment>().firstOrNull()
        mHomeSearchHisFragment=supportFragmentManager.fragments.filterIsInstance<HomeSearchHisFragment>().firstOrNull()
        // Setup is skipped only when both fragments are restored; if just one came back, a fresh
        // pair is added beside it.
        if (mHomeSearchResultFragment != null && mHomeSearchHisFragment != null) return
        mHomeSearchResultFragment=HomeSearchResultFragment()
        mHomeSearchHisFragment=HomeSearchHisFragment()
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fl_container,mHomeSearchResultFragment!!)
        beginTransaction.add(R.id.fl_container,mHomeSearchHisFragment!!)
        // Hiding the result fragment makes history the first visible page; backDeal and the search
        // handlers rely on exactly one of the two being hidden.
        beginTransaction.hide(mHomeSearchResultFragment!!)
        beginTransaction.commit()
    }
    override fun initView() {
        mFlBack=findViewById(cn.com.zalbenex.priderex.R.id.fl_back)
        mFlBack!!.setOnClickListener { finish() }
        mEtKeyword=findViewById(cn.com.zalbenex.priderex.R.id.et_keyword)
        mImgSearch=findViewById(com.priderex.intelligence_education.R.id.img_search)
        // Assigning the array replaces any filters already on the field, so the emoji filter is
        // the only one left.
        mEtKeyword!!.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        mEtKeyword!!.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or spaces-only input is rejected, yet the stored key and the history
                    // entry below use the untrimmed text, so " ab" keeps its space.
                    if (TextUtils.isEmpty(mEtKeyword!!.text.toString().trim())) {
                        ToastHelper.toastMultiShortCenter("搜索内容不能为空")
                        return false
                    }
                    val tempKeyStr = mEtKeyword!!.text.toString()
                    GLOBAL_SEARCHKEY= tempKeyStr

                    val beginTransaction = supportFragmentManager.beginTransaction()
                    // initVp runs only on the switch from history to results; later searches while
                    // results are showing go straight to refreshData.
                    if (mHomeSearchResultFragment!!.isHidden){
                        beginTransaction.hide(mHomeSearchHisFragment!!)
                        beginTransaction.show(mHomeSearchResultFragment!!)
                        beginTransaction.commit()

                        mHomeSearchResultFragment!!.initVp()
                    }
                    mHomeSearchResultFragment!!.refreshData()
                    //更新本地历史记录
                    updHis(tempKeyStr)
                }
                return false
            }

        })
        // The search icon's left margin is cleared when the box gains focus, and nothing here
        // restores it when focus leaves.
        mEtKeyword!!.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val layoutParams = mImgSearch!!.layoutParams as LinearLayout.LayoutParams
                layoutParams.leftMargin = 0
                mImgSearch!!.layoutParams = layoutParams
            }
        }
        mLlTitle = findViewById(R.id.ll_title)
        initFragment()
    }


    /**
     * Keeps at most four keywords, newest first. For example, stored "a,b,c,d" and new "e" gives
     * "e,a,b,c,d", which has five parts, so the text after the last comma is cut, leaving
     * "e,a,b,c". Searching "b" on "a,b,c" gives "b,a,c".
     */
    private fun updHis(tempKeyStr: String) {
        var oldSearchStr = SpUtil.getIns().getContent("HomeSearchHistory_key")
        if (TextUtils.isEmpty(oldSearchStr)) {
            oldSearchStr=tempKeyStr
        } else {
            // Entries are matched whole (between commas), so "ab" does not match a stored "cab".
            var index = ("," + oldSearchStr + ",").indexOf("," + tempKeyStr + ",")
            // Index 0 means the keyword is already first, so the string is saved unchanged.
            if (index == 0) {
            } else if (index > 0) {
                // Moving an existing keyword to the front removes only its own entry, so the list
                // keeps its length and needs no trimming.
                val replaceStr = ("," + oldSearchStr + ",").replace("," + tempKeyStr + ",", ",").trim(',')
                oldSearchStr=tempKeyStr+","+replaceStr
            } else {
                oldSearchStr=tempKeyStr+","+oldSearchStr
                var splitoldSearchStrs = oldSearchStr.split(",")
                if (splitoldSearchStrs.size > 4) {
                    val lastSQIndex = oldSearchStr.lastIndexOf(",")
                    oldSearchStr = oldSearchStr.substring(0, lastSQIndex)
                }
            }
        }
        Log.d("HomeSearchHistory_key",oldSearchStr)
        SpUtil.getIns().putContent("HomeSearchHistory_key",oldSearchStr)
    }


    /**
     * For the back control, a visible result page is dismissed first; the activity finishes only
     * when history is already showing.
     */
    fun dealClickEvent(view: View) {
        when (view.id) {
            cn.com.zalbenex.priderex.R.id.fl_back -> {
                if (backDeal()) return
                finish()
            }
        }
    }

    /**
     * Returns true after swapping back to history when the result page is showing; false tells the
     * caller to leave the screen.
     */
    fun backDeal():Boolean {
        if (mHomeSearchHisFragment!!.isHidden) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.hide(mHomeSearchResultFragment!!)
            beginTransaction.show(mHomeSearchHisFragment!!)
            beginTransaction.commit()
            return true
        } else {
            return false
        }
    }

    override fun onBackPressed() {
        if (backDeal()) return
        super.onBackPressed()

    }


    /**
     * Only changeFragment sets this to true; the keyboard search path leaves it as it is.
     */
    var isHisAndHot=false
    /**
     * Handles a keyword picked outside the text box: it fills the box, records history and shows
     * results, but unlike the keyboard path it calls neither initVp nor refreshData.
     */
    fun changeFragment(param: String) {
        GLOBAL_SEARCHKEY = param
        findViewById<EditText>(com.priderex.intelligence_education.R.id.et_keyword).setText(param)
        updHis(param)
        isHisAndHot=true

        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.hide(mHomeSearchHisFragment!!)
        beginTransaction.show(mHomeSearchResultFragment!!)
        beginTransaction.commit()
    }

    companion object{
        /**
         * Held in the companion, it outlasts any one activity and keeps the last keyword set by
         * either search path.
         */
        var GLOBAL_SEARCHKEY=""


    }

    override fun getPageId(): String {
        return "5.0"
    }

}
