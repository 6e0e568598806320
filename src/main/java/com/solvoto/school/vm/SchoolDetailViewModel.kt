/*
 * Loads one school's details and sends an invitation for it. Each request runs in the inherited
 * main-thread scope and posts its result to R or RInvite. If anything throws, a fixed -1 error
 * bean is posted instead. collegeId starts empty and must be set before either call.
 */
package com.solvoto.school.vm

import androidx.lifecycle.MutableLiveData
import com.priderex.common.Utils.UserInfoManager
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.SchoolBean
import com.solvoto.school.present.SchoolPresent
import kotlinx.coroutines.launch

class SchoolDetailViewModel : BaseViewModel() {
    val schoolPresent = SchoolPresent()
    var R: MutableLiveData<ResponseBean<SchoolBean>> = MutableLiveData()
    var RInvite: MutableLiveData<ResponseBean<Any>> = MutableLiveData()
    var collegeId = ""


    /**
     * 获取学校详情
     */
    fun getSchoolDetails() {
        coroutineScope.launch {
            try {
                val commitRes = schoolPresent.getSchoolDetails(collegeId)
                // Setting value directly is allowed here because the scope runs on
                // Dispatchers.Main.
                R.value = commitRes
            } catch (e: Exception) {
                R.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    /**
     * 邀请学校
     */
    fun inviteSchool() {
        coroutineScope.launch {
            try {
                // Reading the user id sits inside the try, so a failure here is also reported as
                // the -1 error bean.
                val userId = UserInfoManager.getIns().userInfo.userId.toString()

                val commitRes = schoolPresent.inviteSchool(collegeId, userId)
                RInvite.value = commitRes
            } catch (e: Exception) {
                RInvite.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

}
