/*
 * Holds ViewModel state for payment. A countdown publishes remaining seconds to R_COUNTDOWN, and
 * getAliPayParams posts the payment parameters response, or a -1 error bean, to R.
 */
package com.solvoto.video.vm

import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.zalbenex.beans.ResponseBean
import com.solvoto.video.present.VideoPresent

import kotlinx.coroutines.launch

class CasherModel :BaseViewModel (){

    val videoPresent = VideoPresent()
    var R = MutableLiveData<ResponseBean<Any>>()
    lateinit var countDownTimer:CountDownTimer
    /**
     * Set before countDownTimer is assigned, so callers can check it before touching the lateinit
     * timer.
     */
    var isCountDownTimerInit = false
    var R_COUNTDOWN = MutableLiveData<Int>()

    fun countDown(countdownTime:Int){
        isCountDownTimerInit = true
        // Seconds are converted to milliseconds, e.g. 60 becomes 60000, with a tick every 1000 ms.
        countDownTimer = object : CountDownTimer((countdownTime*1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                 Log.d("wason-->", "onTick: ${millisUntilFinished/1000}")
                 // Integer division truncates, so 59500 ms left publishes 59.
                 R_COUNTDOWN.value = (millisUntilFinished/1000).toInt()

            }

            override fun onFinish() {
                 R_COUNTDOWN.value = 0
            }
        }
        countDownTimer.start()
    }

    fun getAliPayParams(orderId: String) {
        coroutineScope.launch {
            var commitRes: ResponseBean<Any>
            try {
                commitRes = videoPresent.getAliPayParams(orderId)
                R.value = commitRes
            } catch (e: Exception) {
                // Any exception becomes code -1 with a fixed network-error message, so observers
                // always receive a value.
                R.value = ResponseBean<Any>(-1, "网络连接错误")
            }
        }
    }





}
