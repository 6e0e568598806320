/*
 * Sends a comment, reports a watched time span and creates orders through one VideoPresent, each
 * call launched on coroutineScope. Comment and order results go to R and R_CREATEORDER, and a
 * thrown exception becomes a ResponseBean with code -1, while the time report publishes nothing.
 */
package com.solvoto.video.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.priderex.common.Utils.SpUtil
import com.zalbenex.beans.ResponseBean
import com.solvoto.video.present.VideoPresent
import kotlinx.coroutines.launch

class GaoCoursePlayerVM : BaseViewModel() {

    val videoPresent = VideoPresent()

    var R = MutableLiveData<ResponseBean<Any>>()

    var R_CREATEORDER = MutableLiveData<ResponseBean<Any>>()

    var R_TIME = MutableLiveData<ResponseBean<Any>>()

    var videoId = ""

    /**
     * videoId and msgContent must be set before addComment, which reads them when its coroutine
     * runs.
     */
    var msgContent = ""

    var buyVideoId = 0

    fun addComment() {
        coroutineScope.launch {
            try {

                val commitRes = videoPresent.addComment(id = videoId, content = msgContent)
                // The !! throws on a null response, so a null result also ends in the -1 response.
                R.value = commitRes!!
            } catch (e: Exception) {
                R.value = ResponseBean(-1, "网络连接错误")
            }
        }

    }


    fun courseBrowse(
        courseId: String,
        duration: Int,
        endTime: String,
        hourId: String,
        startTime: String,
        videoPath: String,
    ) {
        Log.e("player--->>>", "courseBrowse: URL统计时长开始$videoPath")

        coroutineScope.launch {
            try {
                val responseBean = videoPresent.courseBrowse(
                    courseId = courseId,
                    duration = duration,
                    endTime = endTime,
                    hourId = hourId,
                    startTime = startTime
                )
                // Reached only if the request did not throw; the int stored under videoPath is
                // removed whatever the response says.
                SpUtil.ins!!.removeIntConent(videoPath)
                Log.e("player--->>>", "courseBrowse: URL统计时长结束$videoPath")
            } catch (e: Exception) {
            }
        }
    }

    fun createOrder(id:Int,type:Int) {
        coroutineScope.launch {
            try {

                val commitRes = videoPresent.createOrder(id,type)
                if(type==0){
                    // Set only for type 0, and before the !! check, so a null response still
                    // records the id.
                    buyVideoId=id
                }
                R_CREATEORDER.value = commitRes!!
            } catch (e: Exception) {
                R_CREATEORDER.value = ResponseBean(-1, "网络连接错误")
            }
        }

    }
}
