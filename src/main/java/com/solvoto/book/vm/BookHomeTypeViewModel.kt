/*
 * Loads pages of books for one classification into LiveData that the screen observes, using
 * coroutines launched on the main thread. Both fetch methods post either the presenter's response
 * or an error response with code -1, so observers handle every outcome through bookRes. Cached
 * reading records are read synchronously.
 */
package com.solvoto.book.vm

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.book.BokListBeanV2
import com.zalbenex.beans.book.RecordBokBeanV2
import com.solvoto.book.present.BooksRecPresent
import kotlinx.coroutines.launch

class BookHomeTypeViewModel:BaseViewModel() {
    val bokPresent = BooksRecPresent()
    var bookRes = MutableLiveData<ResponseBean<BokListBeanV2>>()
    var pageIndex = 1
    var pageSize = 10
    var perfectStatus = 1
    var classifyId: String = ""

    var data: ArrayList<MultiItemEntity> = arrayListOf()

    /**
     * Always requests page 1 but leaves pageIndex untouched. Nothing in this class changes
     * pageIndex, so the caller must advance it before loadMore.
     */
    fun refreshData() {
        coroutineScope.launch {
            try{
                val commitRes = bokPresent.searchBook(classifyId,1, pageSize,perfectStatus)
                // A null result is turned into an exception so it takes the same error path as a
                // network failure.
                if(commitRes == null) {
                    throw NullPointerException()
                }
                bookRes.value = commitRes
            }catch (e:Exception) {
                bookRes.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    fun loadMore() {
        coroutineScope.launch {
            try{
                val commitRes = bokPresent.searchBook(classifyId,pageIndex, pageSize,perfectStatus)
                if(commitRes == null) {
                    throw NullPointerException()
                }
                bookRes.value = commitRes
            }catch (e:Exception) {
                bookRes.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    /**
     * Runs on the calling thread, and any exception yields an empty list.
     */
    fun getRecordBokCache(type:Int):List<RecordBokBeanV2> {
        return try {
            bokPresent.getRecordBokCache(type)
        }catch (e:Exception) {
            arrayListOf()
        }
    }
}
