/*
 * Gives subclassed ViewModels a coroutine scope on the main dispatcher, backed by its own Job.
 */
package com.solvoto.video.vm

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseViewModel : ViewModel(){
    val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

}
