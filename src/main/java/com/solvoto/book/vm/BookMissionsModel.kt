/*
 * Loads one page of missions into the LiveData R. It extends ViewModel directly rather than
 * BaseViewModel, so it uses its own main-thread coroutine scope.
 */
package com.solvoto.book.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.book.MissionBean
import com.zalbenex.beans.book.MissionListBean
import com.solvoto.book.present.BooksRecPresent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BookMissionsModel : ViewModel() {
    val bokPresent = BooksRecPresent()
    val coroutineScope = CoroutineScope(Dispatchers.Main + Job())
    var pageSize = 10
    var pageIndex = 1
    var type = 2
    var R = MutableLiveData<ResponseBean<MissionListBean>>()

    var data: ArrayList<MissionBean> = arrayListOf()

    /**
     * Reads pageIndex, pageSize and type when the coroutine runs, so callers set them first. A
     * null or failed response posts a code -1 error response to R.
     */
    fun getMissions() {
        coroutineScope.launch {
            try {
                val commitRes = bokPresent.getMissionsList(pageIndex, pageSize, type)
                if (commitRes == null) {
                    throw NullPointerException()
                }
                R.value = commitRes
            } catch (e: Exception) {
                R.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }
}
