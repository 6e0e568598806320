/*
 * Shows an HTML summary under a title chosen by a numeric type. dealData reads both values from
 * the fragment arguments, dealView finds the two text views and renders the stored content, and
 * renderPager can be called again later to replace it. Type 0, 1 or 2 picks one of three fixed
 * titles; any other type leaves the title unchanged.
 */
package com.solvoto.school.fragment

import android.text.Html
import android.widget.TextView
import com.priderex.common.baseview.fragment.BaseNewFragment
import com.solvoto.school.R

class SchoolBriefInfoFragment : BaseNewFragment() {
    private var mTvTitle: TextView? = null
    private var mTvContent: TextView? = null
    /**
     * Selects the title in renderPager; defaults to 0 when no arguments are supplied.
     */
    private var mCurrentType = 0


    private var mContent = ""


    override fun dealData() {
        if (arguments != null) {
            mCurrentType = requireArguments().getInt("type")
            mContent = requireArguments().getString("content","")
        }
    }

    override fun dealView() {
        mTvContent = mContentView!!.findViewById(R.id.tv_content)
        mTvTitle = mContentView!!.findViewById(R.id.tv_title)
        renderPager(mContent)
    }



    override fun getLayoutId(): Int = R.layout.fragment_schoolbriefinfo

    /**
     * Before dealView has found the views, this only stores the summary and returns, so dealView
     * renders the saved value later.
     */
    fun renderPager(summary: String) {
        mContent = summary
        if (mTvContent == null) return
        mTvContent!!.text = Html.fromHtml(summary)
        when (mCurrentType) {
            0 -> {
                mTvTitle!!.text = "院校简介"
            }
            1 -> {
                mTvTitle!!.text = "院系设置"
            }
            2 -> {
                mTvTitle!!.text = "专业介绍"
            }
        }
    }
}
