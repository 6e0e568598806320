/*
 * Collects a book's fields, set one by one by the caller, and then commitBookRec sends them all in
 * one call to BooksRecPresent.bookRecCommit. The reply, or a code -1 error response if the call
 * fails, is posted to commitResut. Callers must fill the fields before calling commitBookRec,
 * because each value is read when the coroutine runs.
 */
package com.solvoto.book.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalbenex.beans.ResponseBean
import com.solvoto.book.present.BooksRecPresent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BookRecSecondStepViewModel : ViewModel() {


    val bokPresent: BooksRecPresent = BooksRecPresent()

    var commitResut = MutableLiveData<ResponseBean<String>>()

    /**
     * The Main dispatcher lets the launched block assign LiveData.value directly, which must
     * happen on the main thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + Job())


    var bookName: String? = null
    var isbn: String? = null
    var author: String? = null
    var classify: String? = null
    var content: String? = null
    var cover: String? = null
    var directory: String? = null
    var predictAic: String? = null
    var publishTime: String? = null
    var publisher: String? = null
    var status: String? = null
    var titlePage: String? = null

    /**
     * 上传书籍
     */
    fun commitBookRec() {
        coroutineScope.launch {
            try {
                val commitRes = bokPresent.bookRecCommit(
                    bookName,
                    isbn,
                    author,
                    classify,
                    content,
                    cover,
                    directory,
                    predictAic,
                    publishTime,
                    publisher,
                    status,
                    titlePage
                )
                // If the reply is null, the !! throws, and the catch reports it as the same -1
                // network error as a failed call.
                commitResut.value = commitRes!! as ResponseBean<String>
            } catch (e: Exception) {
                commitResut.value = ResponseBean(-1, "网络连接错误", "")
            }

        }
    }

}
