/*
 * Holds the state of a book recommendation form, runs a countdown in whole seconds, and sends form
 * data and images to the server through BooksRecPresent. The countdown reports its progress on the
 * EventBus instead of through LiveData. Uploads and the final commit report back through the
 * photoId and commitResut LiveData. Callers fill the public fields, such as author, isbn and
 * predictAic, before calling commitOpt, which reads them inside its launched coroutine. Each
 * network call runs in coroutineScope; uploads and the commit turn any exception into a
 * ResponseBean with code -1, while the two cancel calls post nothing.
 */
package com.solvoto.book.vm

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zalbenex.beans.ResponseBean
import com.solvoto.book.present.BooksRecPresent
import com.solvoto.book.ui.activity.GoBooksRecmmendSecondStepActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File

class MissionOptViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "BookViewModel"
    }
    /**
     * Set before the timer is built, so callers can test it before touching the lateinit
     * countDownTimer, which throws if it is read while unassigned.
     */
    var isCountDownTimerInit = false
    lateinit var countDownTimer: CountDownTimer
    /**
     * Counts down countdownTime seconds with one tick per second. For 60, the timer runs 60000 ms,
     * and each tick posts the remaining time in whole seconds; integer division truncates, so
     * 59400 ms becomes 59.
     */
    fun countDown(countdownTime: Int) {
        isCountDownTimerInit = true
        countDownTimer = object : CountDownTimer((countdownTime * 1000).toLong(), 1000) {
            // The end is signalled by a message carrying 0 and true, while every tick carries
            // false, so receivers can tell the finish from a tick that reads 0.
            override fun onFinish() {
                EventBus.getDefault()
                    .post(GoBooksRecmmendSecondStepActivity.WrapperMessage(0, true))
            }
            override fun onTick(millisUntilFinished: Long) {
                Log.d(TAG, "onTick: ${millisUntilFinished / 1000}")
                EventBus.getDefault()
                    .post(
                        GoBooksRecmmendSecondStepActivity.WrapperMessage(
                            millisUntilFinished / 1000,
                            false
                        )
                    )
            }
        }
        countDownTimer.start()
    }

    var predictAic = 0
    val pathMap = HashMap<String, String>()
    var publishTime = ""
    var directory = ""
    var author = ""
    var content = ""
    var cover = ""
    var publisher = ""
    var status = "0"
    var titlePage = ""
    var isbn = ""
    val countDown = MutableLiveData<Long>()

    /**
     * Result of one image upload: position tells the observer of photoId which slot the image
     * belongs to, showPath holds the local file path, and res holds the server reply.
     */
    open class UploadResTempBean {
        var photoId: Int? = null
        var position: Int? = null
        var showPath: String? = null
        var res: ResponseBean<Int>? = null
    }

    /**
     * One stream is shared by all three uploads, so observers must read position to route each
     * result, and a later result replaces the earlier value.
     */
    val photoId = MutableLiveData<BookViewModel.UploadResTempBean>()
    val bokPresent = BooksRecPresent()

    /**
     * Uploads the image for slot 1. On failure, the posted bean has no showPath and a res with
     * code -1 and data 0.
     */
    fun uploadSeal1(file: File) {
        coroutineScope.launch {
            try {
                var uploadResTempBean = BookViewModel.UploadResTempBean()
                uploadResTempBean.position = 1
                uploadResTempBean.showPath = file.absolutePath
                var photoBeanid = bokPresent.uploadFileV2(file)
                uploadResTempBean.res = photoBeanid
                photoId.value = uploadResTempBean
            } catch (e: Exception) {
                var uploadResTempBean = BookViewModel.UploadResTempBean()
                uploadResTempBean.res = ResponseBean(-1, "网络连接错误", 0)
                uploadResTempBean.position = 1
                photoId.value = uploadResTempBean
            }
        }
    }

    /**
     * Same flow as uploadSeal1, but it tags the result with slot 2.
     */
    fun uploadSeal2(file: File) {
        coroutineScope.launch {
            try {
                var uploadResTempBean = BookViewModel.UploadResTempBean()
                uploadResTempBean.position = 2
                uploadResTempBean.showPath = file.absolutePath
                var photoBeanid = bokPresent.uploadFileV2(file)
                uploadResTempBean.res = photoBeanid
                photoId.value = uploadResTempBean
            } catch (e: Exception) {
                var uploadResTempBean = BookViewModel.UploadResTempBean()
                uploadResTempBean.res = ResponseBean(-1, "网络连接错误", 0)
                uploadResTempBean.position = 2
                photoId.value = uploadResTempBean
            }
        }
    }

    /**
     * Same flow as uploadSeal1, but it tags the result with slot 0.
     */
    fun uploadTitle(file: File) {
        coroutineScope.launch {
            try {
                var uploadResTempBean = BookViewModel.UploadResTempBean()
                uploadResTempBean.position = 0
                uploadResTempBean.showPath = file.absolutePath
                var photoBeanid = bokPresent.uploadFileV2(file)
                uploadResTempBean.res = photoBeanid
                photoId.value = uploadResTempBean
            } catch (e: Exception) {
                var uploadResTempBean = BookViewModel.UploadResTempBean()
                uploadResTempBean.res = ResponseBean(-1, "网络连接错误", 0)
                uploadResTempBean.position = 0
                photoId.value = uploadResTempBean
            }
        }
    }

    /**
     * Exceptions are swallowed and nothing is posted, so callers get no sign of success or
     * failure.
     */
    fun cancleRec(isbn: String) {
        coroutineScope.launch {
            try {
                bokPresent.cancleRec(isbn)
            } catch (e: Exception) {
            }
        }
    }

    var commitResut = MutableLiveData<ResponseBean<Any>>()

    /**
     * Sends the current form fields in the order the presenter takes them, with predictAic
     * converted to text. A null reply makes the !! throw, and the catch turns that into the same
     * -1 error response as a network failure.
     */
    fun commitOpt() {
        coroutineScope.launch {
            try {
                var res = bokPresent.commitOpt(
                    author,
                    content,
                    cover,
                    directory,
                    predictAic.toString(),
                    publishTime,
                    publisher,
                    status,
                    titlePage,
                    isbn,
                )
                commitResut.value = res!!
            } catch (e: Exception) {
                commitResut.value = ResponseBean(-1, "网络连接错误", "")
            }
        }
    }

    /**
     * Like cancleRec, this posts no result; a failure is only printed as a stack trace.
     */
    fun cancleOpt(isbn: String) {
        coroutineScope.launch {
            try {
                bokPresent.cancleOpt(isbn)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
