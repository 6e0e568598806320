/*
 * Fetches a mission's detail and submits a verification, both keyed by ISBN, through
 * BooksRecPresent. Each call runs on the coroutineScope inherited from BaseViewModel and posts its
 * result to R or optVerifyR. Any exception, including a null reply, becomes a code -1 response for
 * observers.
 */
package com.solvoto.book.vm

import androidx.lifecycle.MutableLiveData

import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.book.MissionBean
import com.solvoto.book.present.BooksRecPresent

import kotlinx.coroutines.launch

class MissionDetailViewModel : BaseViewModel() {
    val bokPresent: BooksRecPresent = BooksRecPresent()

    var optVerifyR = MutableLiveData<ResponseBean<Any>>()


    var R = MutableLiveData<ResponseBean<MissionBean>>()


    fun getBokDetails(isbn: String) {
        coroutineScope.launch {
            try {
                val commitRes = bokPresent.getMissionDetail(isbn)
                // If the reply is null, the !! throws here, so observers of R get the -1 error
                // response.
                R.value = commitRes!!
            } catch (e: Exception) {
                R.value = ResponseBean(-1, "网络连接错误")
            }

        }
    }


    fun optVerify(isbn: String) {
        coroutineScope.launch {
            try {
                var res = bokPresent.optVerify(isbn)
                optVerifyR.value = res!!
            } catch (e: Exception) {
                optVerifyR.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }


}
