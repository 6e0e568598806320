/*
 * Fetches the user's orders and sponsor orders through VideoPresent in coroutines, with orders
 * published to R and sponsor orders to R_sponsor. Both calls page the same way: a refresh asks for
 * page 1, otherwise pageIndex, with pageSize 10. Any exception, including a null response hitting
 * !!, is replaced by a ResponseBean with code -1 and a fixed message, so observers always receive
 * a value.
 */
package com.solvoto.video.vm

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.MyOrdersListBean
import com.zalbenex.beans.ResponseBean
import com.solvoto.video.bean.SponsorOrderBean
import com.solvoto.video.present.VideoPresent

import java.util.ArrayList

import kotlinx.coroutines.launch

class MyOrdersViewModel : BaseViewModel() {

    val myCoursesPresent = VideoPresent()

    var R = MutableLiveData<ResponseBean<MyOrdersListBean>>()

    var R_sponsor = MutableLiveData<ResponseBean<SponsorOrderBean>>()

    var pageSize = 10
    var pageIndex = 1
    var data = ArrayList<MultiItemEntity>()
    var canLoadMore = true

    fun getMyorders(isRefresh: Boolean) {
        coroutineScope.launch {
            try {
                val i = if (isRefresh) 1 else pageIndex
                val commitRes = myCoursesPresent.getMyorders(i,pageSize)
                R.value = commitRes!!
            } catch (e: Exception) {
                R.value = ResponseBean<MyOrdersListBean>(
                        -1,
                        "网络连接错误"
                );

            }
        }

    }


    /**
     * initIndex and index are passed unchanged to VideoPresent after the page number and page
     * size.
     */
    fun getMySponsorOrders(isRefresh: Boolean,initIndex :Int,index :Int) {
        coroutineScope.launch {
            try {
                val i = if (isRefresh) 1 else pageIndex
                val commitRes = myCoursesPresent.getMySponsorOrders(i,pageSize,initIndex,index)
                R_sponsor.value = commitRes!!
            } catch (e: Exception) {
                // The failure goes to R_sponsor.
                R_sponsor.value = ResponseBean<SponsorOrderBean>(
                        -1,
                        "网络连接错误"
                );

            }
        }

    }





}
