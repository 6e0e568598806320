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
        @JvmName("basePresentAssign") protected set(value) {
            field = value
            // A presenter set once the fragment is attached (in dealData) is tied to it here.
            if (isAdded) value?.setLifeCycleOwner(this)
        }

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
        // A presenter set before attach is tied to the fragment here, one set later by its setter.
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
