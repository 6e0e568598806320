package com.priderex.common.baseview.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.priderex.common.baseview.present.BasePresent

/**
 * baseFragment泛型约定
 */
abstract class Base2BasePresentFragment<K : BasePresent> : BaseNewFragment() {
    // Read and set as a property (basePresent) and through getBasePresent/setBasePresent, as a Java
    // bean property would be; the property's own accessors take other JVM names.
    @get:JvmName("basePresentValue")
    var basePresent: K? = null
        @JvmName("basePresentAssign") protected set

    /**
     * Null until a subclass calls setBasePresent.
     */
    fun getBasePresent(): K? {
        return basePresent
    }

    protected fun setBasePresent(basePresent: K?) {
        this.basePresent = basePresent
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs only if a presenter was set before attach; one set later gets no lifecycle owner
        // from here.
        basePresent?.setLifeCycleOwner(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
