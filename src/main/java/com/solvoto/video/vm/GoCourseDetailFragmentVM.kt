/*
 * Loads the first page of ten course-list items for id "1" through VideoPresent and posts the
 * response to R, or a -1 ResponseBean on any exception.
 */
package com.solvoto.video.vm

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.gaocourbeans.GaoCourseListBean
import com.solvoto.video.present.VideoPresent
import java.util.ArrayList
import kotlinx.coroutines.launch

class GoCourseDetailFragmentVM : BaseViewModel() {

    val videoPresent = VideoPresent()

    var R = MutableLiveData<ResponseBean<GaoCourseListBean>>()

    var data = ArrayList<MultiItemEntity>()

    fun getGaoCourseList() {
        coroutineScope.launch {
            try {

                val commitRes = videoPresent.getGaoCourseList(id="1",pageIndex = 1, pageSize = 10)
                // A null response throws here and is reported as the -1 result.
                R.value = commitRes!!
            } catch (e: Exception) {
                R.value = ResponseBean(-1, "网络连接错误")
            }
        }

    }

}
