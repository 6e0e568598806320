/*
 * Loads a user's course list page and runs a pay query through VideoPresent inside coroutines,
 * publishing each outcome to its own LiveData for observers. Every call writes either the server
 * response or a locally built ResponseBean with code -1 and a fixed message, so observers receive
 * a value on failure too.
 */
package com.solvoto.video.vm

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.MyCourseListBean
import com.zalbenex.beans.ResponseBean
import com.solvoto.video.present.VideoPresent

import java.util.ArrayList

import kotlinx.coroutines.launch

class MyCoursesViewModel : BaseViewModel() {

    val myCoursesPresent = VideoPresent()

    var R = MutableLiveData<ResponseBean<MyCourseListBean>>()

    var pageSize = 10
    var pageIndex = 1
    var data = ArrayList<MultiItemEntity>()
    var canLoadMore = true

    fun getMyCoursesList(isRefresh: Boolean) {
        coroutineScope.launch {
            try {
                // A refresh always requests page 1; otherwise the current pageIndex is sent with
                // pageSize.
                val i = if (isRefresh) 1 else pageIndex
                val commitRes = myCoursesPresent.getMyCoursesList(i,pageSize)
                // A null response makes !! throw, and the catch below turns that into the -1 error
                // value.
                R.value = commitRes!!
            } catch (e: Exception) {
                R.value = ResponseBean<MyCourseListBean>(
                        -1,
                        "网络连接错误"
                );
            }
        }
    }


    var R_QUERY = MutableLiveData<ResponseBean<Any>>()
    fun queryForPay(toString: String) {
        coroutineScope.launch {
            try {
                val commitRes = myCoursesPresent.queryForPay(toString)
                R_QUERY.value = commitRes
            } catch (e: Exception) {
                R_QUERY.value = ResponseBean<Any>(-1,"网络连接错误");
            }
        }
    }


}
