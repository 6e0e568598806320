/*
 * Gives subclasses a main-thread coroutine scope tied to the view model's lifetime.
 */
package com.telnevel.message.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

open class BaseViewModel : ViewModel() {
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())

    override fun onCleared() {
        super.onCleared()
        // Stops coroutines launched in this scope after the view model is cleared.
        coroutineScope.cancel()
    }
}
