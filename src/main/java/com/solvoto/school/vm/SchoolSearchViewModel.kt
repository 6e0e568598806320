/*
 * Runs a paged college search for nameOrRegion through SchoolPresent and posts each response, or a
 * -1 error bean on failure, to RSchools. The caller sets nameOrRegion and advances pageIndex
 * before calling.
 */
package com.solvoto.school.vm

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.SchoolListBean
import com.solvoto.school.present.SchoolPresent
import kotlinx.coroutines.launch

class SchoolSearchViewModel : BaseViewModel() {
    val schoolPresent: SchoolPresent = SchoolPresent();
    var pageSize = 10;
    var pageIndex = 1;
    var nameOrRegion = "";
    var RSchools = MutableLiveData<ResponseBean<SchoolListBean>>()
    var data = ArrayList<MultiItemEntity>();
    var canLoadMore = true;


    fun searchCollege(isRefresh: Boolean) {
        coroutineScope.launch {
            try {
                // The local value shadows the property. A refresh always asks for page 1, and
                // otherwise the stored pageIndex is sent as is (pageIndex 3 requests page 3),
                // because this class never changes it.
                val pageIndex = if (isRefresh) 1 else pageIndex
                RSchools.value = schoolPresent.searchCollege(nameOrRegion!!, pageIndex, pageSize)!!
            } catch (e: Exception) {
                RSchools.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }
}
