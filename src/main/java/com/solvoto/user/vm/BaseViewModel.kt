/*
 * Gives subclasses a main-thread coroutine scope whose Job is cancelled in onCleared, stopping
 * their launched work when the ViewModel is cleared.
 */
package com.solvoto.user.vm

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

open class BaseViewModel : ViewModel() {
     val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

     override fun onCleared() {
          super.onCleared()
          coroutineScope.cancel()
     }
}
