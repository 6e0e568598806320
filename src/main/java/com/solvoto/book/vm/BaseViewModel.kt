/*
 * Base for view models, giving each instance its own coroutine scope on the main thread.
 */
package com.solvoto.book.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseViewModel : ViewModel() {
    val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
}
