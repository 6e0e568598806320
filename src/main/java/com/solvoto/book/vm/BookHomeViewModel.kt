/*
 * Fetches book categories and recommended book groups for the home screen, posting results to
 * LiveData from coroutines on the main thread, and exposes synchronous cache reads. Failures are
 * handled differently for the two fetches: recommendations post an error response with code -1,
 * while categories post nothing, so observers keep the previous value.
 */
package com.solvoto.book.vm

import androidx.lifecycle.MutableLiveData
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.book.RecordBokBeanV2
import com.zalbenex.beans.kotlin.BokCategoryBean
import com.zalbenex.beans.kotlin.HomeSubRecBokListBean
import com.solvoto.book.present.BooksRecPresent
import kotlinx.coroutines.launch

class BookHomeViewModel : BaseViewModel() {
    val bokPresent = BooksRecPresent()
    var bookCategoryR = MutableLiveData<ResponseBean<List<BokCategoryBean>>>()
    var bookSubRecTemp = HomeSubRecBokListBean(arrayListOf(), arrayListOf())
    var bookSubRecR = MutableLiveData<ResponseBean<HomeSubRecBokListBean>>()

    fun getBokCategories() {
        coroutineScope.launch {
            try{
                val res = bokPresent.getBokCategories()
                if (res == null) {
                    throw NullPointerException()
                }
                bookCategoryR.value = res
            }catch (e:Exception) {
                // failures are ignored; no error value is posted
            }
        }
    }

    fun getBokRecSub() {
        coroutineScope.launch {
            try{
                val res = bokPresent.getBokRecSub(8)
                // A null result becomes an exception, so observers of bookSubRecR get the code -1
                // error response rather than nothing.
                if (res == null) {
                    throw NullPointerException()
                }
                bookSubRecR.value = res
            }catch (e:Exception) {
                bookSubRecR.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    /**
     * Both cache readers run on the calling thread and swallow any exception, returning an empty
     * list.
     */
    fun getBokTypeCache():List<BokCategoryBean> {
        return try {
            bokPresent.getBokTypeCache()
        }catch (e:Exception) {
            arrayListOf()
        }
    }

    fun getRecordBokCache(type:Int):List<RecordBokBeanV2> {
        return try {
            bokPresent.getRecordBokCache(type)
        }catch (e:Exception) {
            arrayListOf()
        }
    }
}
