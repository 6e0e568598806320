/*
 * Runs each VideoPresent request in coroutineScope and publishes its result to a matching
 * MutableLiveData for observers. If a request throws, the method posts ResponseBean(-1, "网络连接错误")
 * instead, except videoFree, which only prints the error. Course-list loads use pageIndex and
 * pageSize, and the refresh variant requests page 1. The data list holds the list items, and
 * setDatsSelectedStatus marks which of them is selected.
 */
package com.solvoto.video.vm

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.gaocourbeans.GaoCourseListBean
import com.solvoto.video.bean.NewGaosingleCourseBean
import com.solvoto.video.present.VideoPresent

import kotlinx.coroutines.launch

class GoCourseListFragmentVM : BaseViewModel() {
    var TAG="Maric"
    var VM="VM-->"
    val videoPresent= VideoPresent()

    var R=MutableLiveData<ResponseBean<GaoCourseListBean>>()
    var R_QUERY=MutableLiveData<ResponseBean<Any>>()
    var R_QUERY_BUYALL_STATUS=MutableLiveData<ResponseBean<Any>>()

    var R_QUERY_MEDALINFO=MutableLiveData<ResponseBean<Any>>()
    var data = ArrayList<MultiItemEntity>()
    var pageIndex: Int = 1
    /**
     * This value is sent with every list request, so one page can hold up to Int.MAX_VALUE items.
     */
    var pageSize: Int = Int.MAX_VALUE




    fun getGaoCourseList(){
        coroutineScope.launch {
            try {
                val commitRes=videoPresent.getGaoCourseList("1",pageIndex , pageSize)
                // The !! turns a null response into a NullPointerException, which the catch below
                // converts into the -1 error bean.
                R.value=commitRes!!
            }catch (e:Exception){

                R.value=ResponseBean(-1,"网络连接错误")
            }
        }
    }

    fun getGaoCourseListRefresh() {
        coroutineScope.launch {
            try {
                // Page 1 is passed in place of pageIndex, and pageIndex itself is left unchanged.
                val commitRes = videoPresent.getGaoCourseList("1", 1, pageSize)
                R.value = commitRes!!
            } catch (e: Exception) {
                R.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    /**
     * Only NewGaosingleCourseBean items are updated, and each becomes selected only if its
     * non-null position equals the argument. For example, passing 3 selects the item at position 3
     * and clears all the others. A null gaosingleCourseBean throws here.
     */
    fun setDatsSelectedStatus(position: Int) {
        val size = data.size
        for (i in 0 until size) {
            if(data[i] is NewGaosingleCourseBean){
                (data[i] as NewGaosingleCourseBean).gaosingleCourseBean!!.selectStatus = (data[i] as NewGaosingleCourseBean).position != null && (data[i] as NewGaosingleCourseBean).position == position
            }
        }
    }



    fun queryForPay(toString:String){
        coroutineScope.launch {
            try {
                val commitRes=videoPresent.queryForPay(toString)
                // There is no !! here, so a null response reaches observers as null rather than as
                // the error bean.
                R_QUERY.value=commitRes
            }catch (e:Exception){
                R_QUERY.value=ResponseBean(-1,"网络连接错误")
            }
        }
    }

    fun videoFree(id: Int){
        coroutineScope.launch {
            try {
                // The result is discarded, and no LiveData is updated on success or failure.
                videoPresent.videoFree(id)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    fun queryIsPayAll(){

        coroutineScope.launch {
            try {
                val commitRes=videoPresent.queryIsPayAll()
                R_QUERY_BUYALL_STATUS.value=commitRes
            }catch (e:Exception){
                R_QUERY_BUYALL_STATUS.value=ResponseBean(-1,"网络连接错误")
                e.printStackTrace()
            }
        }
    }

    fun getMedalInfo(userId:String?){
        coroutineScope.launch {
            try {
                // userId is forwarded as is, even when it is null.
                val commitRes=videoPresent.getMedalInfo(userId)
                R_QUERY_MEDALINFO.value=commitRes
            }catch (e:Exception){
                R_QUERY_MEDALINFO.value=ResponseBean(-1,"网络连接错误")
                e.printStackTrace()
            }
        }
    }
}
