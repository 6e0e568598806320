/*
 * Shows one block of HTML text under a title chosen by a type number, with both the text and the
 * type read from the fragment arguments.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment

import android.text.Html
import android.widget.TextView

import com.priderex.intelligence_education.R

class SchoolBriefInfoFragment : BaseNewFragment() {
    private var mTvContent: TextView? = null
    private var mTvTitle: TextView? = null
    private var mContent: String = ""

    private var mCurrentType:Int = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_schoolbriefinfo

    }



    override fun dealData() {

        if (arguments != null) {
            mCurrentType = arguments!!.getInt("type")
            mContent = arguments!!.getString("content", "")
        }


    }

    override fun dealView() {
        mTvContent = getMContentView()!!.findViewById(R.id.tv_content)
        mTvTitle = getMContentView()!!.findViewById(com.youth.banner.R.id.tv_title)

        renderPager(mContent)
    }

    /**
     * Stores summary first, so a call made before dealView has found the views is not lost,
     * because dealView later renders the stored mContent. Type 0, 1 or 2 picks one of three fixed
     * titles, and any other type leaves the title as the layout set it.
     */
    fun renderPager(summary: String) {
        mContent = summary
        if (mTvContent == null) return

        mTvContent!!.text = Html.fromHtml(summary)
        when (mCurrentType) {
            0->{
                mTvTitle!!.text = "院校简介"
            }
            1->{
                mTvTitle!!.text = "院系设置"
            }

            2->{
                mTvTitle!!.text = "专业介绍"
            }
        }
    }


}
