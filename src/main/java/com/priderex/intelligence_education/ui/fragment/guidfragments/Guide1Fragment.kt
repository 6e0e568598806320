/*
 * Supplies fragment_guide1 as the layout of a guide page; its view and data hooks are empty, so it
 * binds nothing.
 */
package com.priderex.intelligence_education.ui.fragment.guidfragments

import com.priderex.common.baseview.fragment.BaseNewFragment
import com.priderex.intelligence_education.R

/**
 * Description: 引导页1
 */
class Guide1Fragment : BaseNewFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_guide1

    override fun dealView() {
    }

    override fun dealData() {
    }
}
