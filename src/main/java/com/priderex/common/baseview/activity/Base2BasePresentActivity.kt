package com.priderex.common.baseview.activity


import com.priderex.common.baseview.present.BasePresent

abstract class Base2BasePresentActivity<K : BasePresent?> : BaseActivity() {
    // Also read and set through getBasePresent/setBasePresent, as a Java bean property would be;
    // the property's own accessors take other JVM names.
    @get:JvmName("basePresentValue")
    var basePresent: K? = null
        @JvmName("basePresentAssign") protected set

    protected fun setBasePresent(basePresent: K?) {
        this.basePresent = basePresent
    }
    override fun initPresent() {
        if (basePresent != null) {
            // Runs only when a subclass has already assigned basePresent, so it must be set before
            // initPresent is called or the presenter gets no lifecycle owner.
            basePresent!!.setLifeCycleOwner(this)
        }
    }

    fun getBasePresent(): K? {
        return basePresent
    }
}
