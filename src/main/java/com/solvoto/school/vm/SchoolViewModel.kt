/*
 * Loads the region list into R and paged college searches into RSchools through one SchoolPresent.
 * Failures, including a null result hitting !!, become a -1 error bean. The search starts with a
 * default region until a caller changes nameOrRegion, and both requests share pageIndex and
 * pageSize.
 */
package com.solvoto.school.vm

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.SchoolListBean
import com.zalbenex.beans.kotlin.SchoolRegionListBean
import com.solvoto.school.present.SchoolPresent
import kotlinx.coroutines.launch

class SchoolViewModel : BaseViewModel() {
    val schoolPresent: SchoolPresent = SchoolPresent();
    var pageSize = 10;
    var pageIndex = 1;
    /**
     * Default search term, used until a caller assigns another region.
     */
    var nameOrRegion = "北京";
    var R = MutableLiveData<ResponseBean<SchoolRegionListBean>>()
    var RSchools = MutableLiveData<ResponseBean<SchoolListBean>>()
    var data = ArrayList<MultiItemEntity>();
    var dataSchools = ArrayList<MultiItemEntity>();
    var canLoadMore = true;

    fun getSchoolRegion() {
        coroutineScope.launch {
            try {
                // Uses the same pageIndex and pageSize as the school search, so changing them for
                // paging also changes this request.
                R.value = schoolPresent.getSchoolRegion(pageIndex, pageSize)!!
            } catch (e: Exception) {
                R.value = ResponseBean(-1, "网络连接错误")

            }
        }
    }

    fun searchCollege(isRefresh: Boolean) {
        coroutineScope.launch {
            try {
                // The local value shadows the property, so a refresh requests page 1 without
                // resetting pageIndex itself.
                val pageIndex = if (isRefresh) 1 else pageIndex
                RSchools.value = schoolPresent.searchCollege(nameOrRegion!!, pageIndex, pageSize)!!
            } catch (e: Exception) {
                RSchools.value = ResponseBean(-1, "网络连接错误")
            }

        }
    }
}
