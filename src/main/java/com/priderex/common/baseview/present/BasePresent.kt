/*
 * BaseFullActivity calls setLifeCycleOwner whenever its basePresent is set, passing the activity
 * itself as the owner.
 */
package com.priderex.common.baseview.present

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A screen's presenter: it is told the screen's lifecycle owner, to which it binds its requests,
 * and follows that owner's onCreate/onDestroy.
 */
interface BasePresent : DefaultLifecycleObserver {
    fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner)
}
