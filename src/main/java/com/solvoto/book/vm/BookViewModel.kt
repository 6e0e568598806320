/*
 * Drives a book recommendation flow: a one-second countdown, image uploads, a book test and report
 * submission. Each action launches a BooksRecPresent call in coroutineScope and publishes the
 * outcome to a MutableLiveData, except the countdown, which posts messages over EventBus.
 * checkBean's isbn and name must be set before checkFlag is changed, because bookTestLD reads both
 * with !!. All three image uploads share the photoId LiveData, and the position field tells
 * observers which slot a result belongs to.
 */
package com.solvoto.book.vm

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import com.zalbenex.beans.ClassifyDto
import com.zalbenex.beans.MyRecBokTestBean
import com.zalbenex.beans.ResponseBean
import com.solvoto.book.present.BooksRecPresent
import com.solvoto.book.ui.activity.GoBooksRecmmendSecondStepActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class BookViewModel : BaseViewModel() {
    val pathMap = HashMap<String, String>()
    val bokPresent = BooksRecPresent()
    /**
     * Assigned only inside countDown; isCountDownTimerInit records that this has happened, since
     * reading the lateinit field earlier throws UninitializedPropertyAccessException.
     */
    lateinit var countDownTimer: CountDownTimer

    var isCountDownTimerInit = false

    companion object {
        private const val TAG = "BookViewModel"
    }

    /**
     * countdownTime is in seconds and is converted to milliseconds as an Int before toLong, so 60
     * gives a 60000 ms timer that ticks every 1000 ms. Each call assigns a new timer to the field.
     */
    fun countDown(countdownTime: Int) {
        isCountDownTimerInit = true
        countDownTimer = object : CountDownTimer((countdownTime * 1000).toLong(), 1000) {
            override fun onFinish() {
                // The final message carries 0 and true, while ticks carry false, so receivers can
                // tell completion apart from an ordinary tick.
                EventBus.getDefault().post(GoBooksRecmmendSecondStepActivity.WrapperMessage(0, true))
            }

            // Posts the remaining whole seconds: with 59500 ms left, the message carries 59.
            override fun onTick(millisUntilFinished: Long) {
                Log.d(TAG, "onTick: ${millisUntilFinished / 1000}")
                EventBus.getDefault()
                    .post(GoBooksRecmmendSecondStepActivity.WrapperMessage(millisUntilFinished / 1000, false))
            }
        }
        countDownTimer.start()
    }

    /**
     * 提交报告
     * */
    var reportR = MutableLiveData<ResponseBean<Any>>()

    /**
     * Renames the JVM getter, because the property's default getter name would collide with the
     * getClassifyList() method below.
     */
    @get:JvmName("getClassifyList_2")
    val classifyList = MutableLiveData<ArrayList<ClassifyDto>>()

    /**
     * 书籍名称和isbn,作为测试参数
     * */
    open class CheckBean {
        var isbn: String? = null
        var name: String? = null
    }

    val checkBean = CheckBean()

    /**
     * 进行评测
     * */
    val checkFlag = MutableLiveData<Boolean>()
    /**
     * Every value set on checkFlag starts a fresh liveData block, whatever the Boolean is.
     * Exceptions, including the NullPointerException from an unset isbn or name, are wrapped as
     * Result.failure and emitted rather than thrown.
     */
    val bookTestLD =
        checkFlag.switchMap {
            liveData {
                val resutlt = try {
                    val videoDetail =
                        bokPresent.bookTest(checkBean.isbn!!, checkBean.name!!)
                    Result.success(videoDetail)
                } catch (e: Exception) {
                    Result.failure<ResponseBean<MyRecBokTestBean>>(e)
                }
                emit(resutlt)
            }
        }

    /**
     * Carries one upload outcome: the response, the slot position, the local file path to display
     * and a photo id.
     */
    open class UploadResTempBean {
        var res: ResponseBean<Int>? = null
        var position: Int? = null
        var showPath: String? = null
        var photoId: Int? = null
    }

    val photoId = MutableLiveData<UploadResTempBean>()


    fun getClassifyList() {
        coroutineScope.launch {
            try {
                // A null presenter response makes !! throw inside the try, so classifyList keeps
                // its previous value and no error reaches observers.
                classifyList.value = bokPresent.getClassifyList()!!.data

            } catch (e: Exception) {

            }
        }
    }

    fun uploadFile(file: File) {
        coroutineScope.launch {
            val bean = bokPresent.uploadFileV2(file)
        }
    }

    //章印
    fun uploadSeal1(file: File) {
        // Position 1 marks this as the first seal slot. uploadSeal2 uses 2 and uploadTitle uses 0.
        coroutineScope.launch {
            try {
                val uploadResTempBean = UploadResTempBean()
                uploadResTempBean.position = 1
                uploadResTempBean.showPath = file.absolutePath
                val photoIdRes = bokPresent.uploadFileV2(file)
                uploadResTempBean.res = photoIdRes
                photoId.value = uploadResTempBean
            } catch (e: Exception) {
                // On failure, a substitute response with code -1 keeps the same position but has
                // no showPath, so observers can match the error to its slot.
                val uploadResTempBean = UploadResTempBean()
                uploadResTempBean.res = ResponseBean(-1, "网络连接错误", 0)
                uploadResTempBean.position = 1
                photoId.value = uploadResTempBean
            }
        }
    }

    fun uploadSeal2(file: File) {
        coroutineScope.launch {
            try {
                val uploadResTempBean = UploadResTempBean()
                uploadResTempBean.position = 2
                uploadResTempBean.showPath = file.absolutePath
                val photoIdRes = bokPresent.uploadFileV2(file)
                uploadResTempBean.res = photoIdRes
                photoId.value = uploadResTempBean
            } catch (e: Exception) {
                val uploadResTempBean = UploadResTempBean()
                uploadResTempBean.res = ResponseBean(-1, "网络连接错误", 0)
                uploadResTempBean.position = 2
                photoId.value = uploadResTempBean
            }
        }
    }

    fun uploadTitle(file: File) {
        coroutineScope.launch {
            try {
                val uploadResTempBean = UploadResTempBean()
                uploadResTempBean.position = 0
                uploadResTempBean.showPath = file.absolutePath
                val photoIdRes = bokPresent.uploadFileV2(file)
                uploadResTempBean.res = photoIdRes
                photoId.value = uploadResTempBean
            } catch (e: Exception) {
                val uploadResTempBean = UploadResTempBean()
                uploadResTempBean.res = ResponseBean(-1, "网络连接错误", 0)
                uploadResTempBean.position = 0
                photoId.value = uploadResTempBean
            }
        }
    }

    /**
     * Any failure is swallowed, so callers receive no signal about whether the cancellation
     * succeeded.
     */
    fun cancleRec(isbn: String) {
        coroutineScope.launch {
            try {
                bokPresent.cancleRec(isbn)
            } catch (e: Exception) {
            }
        }
    }

    fun submitReport(bokId: String, content: String, model: String, userId: String) {
        coroutineScope.launch {
            try {
                val res = bokPresent.submitReport(bokId, content, model, userId)
                // A null response throws here and is reported through the catch branch as a code
                // -1 network-error response.
                reportR.value = res!!
            } catch (e: Exception) {
                reportR.value = ResponseBean<Any>(-1, "网络连接错误")
            }
        }
    }
}
