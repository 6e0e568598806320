/*
 * Fetches the recommended-school list into R using the inherited main-thread scope. A thrown
 * exception posts a -1 error bean instead of a result.
 */
package com.solvoto.school.vm

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.SchoolRegionListBean
import com.solvoto.school.present.SchoolPresent
import kotlinx.coroutines.launch

class SchoolMoreFragmentViewModel : BaseViewModel() {
    val schoolPresent = SchoolPresent()

    var R: MutableLiveData<ResponseBean<SchoolRegionListBean>> = MutableLiveData()

    var data: ArrayList<MultiItemEntity> = arrayListOf()


    /**
     * 获取系统推荐学校
     */
    fun getSchoolRegion() {
        coroutineScope.launch {
            try {
                // This always requests the first page with 8 entries; no later page is requested
                // here.
                val commitRes = schoolPresent.getSchoolRegion(1, 8)
                R.value = commitRes
            } catch (e: Exception) {
                R.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

}
