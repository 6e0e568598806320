/*
 * Loads one page of score list entries through MyInfoPresent on the inherited main-dispatcher
 * scope. It posts the response, or a -1 error response on any exception, into R for observers.
 */
package com.solvoto.user.vm

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.MyScoreListBean
import com.zalbenex.beans.ResponseBean
import com.solvoto.user.present.MyInfoPresent

import kotlinx.coroutines.launch

class MyScoreListViewModel : BaseViewModel() {
    val myInfoPresent = MyInfoPresent()

    var R: MutableLiveData<ResponseBean<MyScoreListBean>> = MutableLiveData()
    var pageSize=10
    var  pageIndex=1
    var data=ArrayList<MultiItemEntity>()//数据
    var canLoadMore=true

    /**
     * 获取积分列表
     */
    fun getMyScoreList(isRefresh: Boolean) {
        coroutineScope.launch {
            try {
                val pageNum: Int
                // A refresh always requests page 1; otherwise pageIndex is sent as is, and nothing
                // in this class changes pageIndex.
                if (isRefresh) {
                    pageNum = 1
                } else {
                    pageNum = pageIndex
                }
                val commitRes = myInfoPresent.getMyScoreList(pageNum,pageSize)
                // The !! turns a null result into an exception, which the catch reports as the -1
                // response.
                R.value = commitRes!!
            } catch (e: Exception) {
                R.value = ResponseBean<MyScoreListBean>(
                   -1,
                    "网络连接错误"
                )
            }
        }


    }
}
