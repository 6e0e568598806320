package com.priderex.common.baseview.present

import androidx.lifecycle.LifecycleOwner

/**
 * A screen's presenter: it is told the screen's lifecycle owner, to which it binds its requests.
 */
interface BasePresent {
    fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner)
}
