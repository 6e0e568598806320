/*
 * Loads the comment list for videoId through VideoPresent on the view model's coroutine scope,
 * then posts each response to R for observers. Both loaders share one fetch-and-post path and
 * differ only in which page they request.
 */
package com.solvoto.video.vm

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.gaocourbeans.GaoCourseCommentListBean
import com.solvoto.video.present.VideoPresent

import java.util.ArrayList

import kotlinx.coroutines.launch

class GaoCommentListFragmentVM : BaseViewModel() {
    val videoPresent = VideoPresent()

    var R = MutableLiveData<ResponseBean<GaoCourseCommentListBean>>()
    var data = ArrayList<MultiItemEntity>()
    var pageIndex = 1
    var pageSize = 10
    var canLoadMore = true
    var videoId = ""

    fun refresData() {
        coroutineScope.launch {
            try {
                val commitRes = videoPresent.getGaoCourseCommentList(videoId, 1,10)
                // A null result is thrown so that the catch block turns it into the same -1
                // network-error response as a failed request.
                if (commitRes == null) throw NullPointerException()
                R.value = commitRes
            } catch (e: Exception) {
                R.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    fun laodMoreData() {
        coroutineScope.launch {
            try {
                // Requests whatever pageIndex the caller has set, always with 10 items; this
                // method does not advance pageIndex.
                val commitRes = videoPresent.getGaoCourseCommentList(videoId, pageIndex,10)
                if (commitRes == null) throw NullPointerException()
                R.value = commitRes
            } catch (e: Exception) {
                R.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }
}
