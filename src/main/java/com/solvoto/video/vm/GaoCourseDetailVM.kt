/*
 * Fetches course details through VideoPresent on the view model's coroutine scope, then posts them
 * to R, or posts a -1 response with a network-error message when the call throws or returns null.
 */
package com.solvoto.video.vm

import androidx.lifecycle.MutableLiveData

import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.gaocourbeans.GCourseDetailsBean
import com.solvoto.video.present.VideoPresent

import kotlinx.coroutines.launch

class GaoCourseDetailVM : BaseViewModel() {
    val videoPresent = VideoPresent()
    var R = MutableLiveData<ResponseBean<GCourseDetailsBean>>()
    fun getGaoCourseDetails() {
        coroutineScope.launch {
            try {
                val commitRes = videoPresent.getGaoCourseDetails()
                if (commitRes == null) throw NullPointerException()
                R.value = commitRes
            } catch (e: Exception) {
                R.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

}
