/*
 * Supplies fragment_guide3 as the layout of a guide page; its view and data hooks are empty, so it
 * binds nothing.
 */
package com.priderex.intelligence_education.ui.fragment.guidfragments

import com.priderex.common.baseview.fragment.BaseNewFragment
import com.priderex.intelligence_education.R

/**
 * Description: 引导页3
 */
class Guide3Fragment : BaseNewFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_guide3

    override fun dealView() {
    }

    override fun dealData() {
    }
}
