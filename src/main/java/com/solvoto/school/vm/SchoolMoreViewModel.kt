/*
 * Looks up province suggestions for tempKeyStr through SchoolPresent and posts the result to R, or
 * an error bean with code -1 if the call fails.
 */
package com.solvoto.school.vm

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.ResponseBean
import com.solvoto.school.present.SchoolPresent
import kotlinx.coroutines.launch

class SchoolMoreViewModel : BaseViewModel() {
    val schoolPresent: SchoolPresent = SchoolPresent();
    var R = MutableLiveData<ResponseBean<List<String>>>()
    var data = ArrayList<MultiItemEntity>();
    var tempKeyStr = "";



    fun getProvinceLenovo() {
        coroutineScope.launch {
            try {
                // A null result makes !! throw, and the catch turns that into the -1 error bean.
                R.value = schoolPresent.getProvinceLenovo(tempKeyStr)!!
            } catch (e: Exception) {
                R.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }
}
