/*
 * Supplies fragment_guide2 as the layout of a guide page; its view and data hooks are empty, so it
 * binds nothing.
 */
package com.priderex.intelligence_education.ui.fragment.guidfragments

import com.priderex.common.baseview.fragment.BaseNewFragment
import com.priderex.intelligence_education.R

/**
 * Description: 引导页2
 */
class Guide2Fragment : BaseNewFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_guide2

    override fun dealView() {

    }

    override fun dealData() {
    }
}
