package com.priderex.common.baseview.activity

import androidx.lifecycle.LifecycleOwner

import com.priderex.common.baseview.present.BasePresent

abstract class Base2BasePresentActivity<K : BasePresent?> : BaseActivity() {
    var basePresent: K? = null
        protected set
    override fun initPresent() {
        if (basePresent != null) {
            // Runs only when a subclass has already assigned basePresent, so it must be set before
            // initPresent is called or the presenter gets no lifecycle owner.
            basePresent!!.setLifeCycleOwner(this as LifecycleOwner)
        }
    }
}
