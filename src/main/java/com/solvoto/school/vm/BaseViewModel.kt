/*
 * Gives each view model a main-thread coroutine scope that lives as long as the ViewModel does.
 */
package com.solvoto.school.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

open class BaseViewModel : ViewModel() {

    /**
     * 自定义协程作用域
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops any request still running when the view model is cleared.
        coroutineScope.cancel()
    }
}
