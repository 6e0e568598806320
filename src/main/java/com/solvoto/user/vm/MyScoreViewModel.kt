/*
 * Runs account and score operations for the UI. Each public method starts a coroutine on the
 * inherited coroutineScope, awaits one call on the shared MyInfoPresent, and publishes the outcome
 * into its own MutableLiveData field, so screens observe fields rather than return values. Any
 * Exception, including a null result failing the non-null assertion, becomes a ResponseBean with
 * code -1 and a fixed message.
 */
package com.solvoto.user.vm

import androidx.lifecycle.MutableLiveData
import com.zalbenex.beans.MyScoreStatus
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.kotlin.MyAicListOutBean
import com.solvoto.user.bean.SignInBean
import com.solvoto.user.bean.SignInScoreBean
import com.solvoto.user.present.MyInfoPresent
import kotlinx.coroutines.launch

class MyScoreViewModel : BaseViewModel() {
    /**
     * Single presenter instance used by every method in this class; all remote calls go through
     * it.
     */
    val myInfoPresent = MyInfoPresent()
    /**
     * These fields are var, so assigning a new MutableLiveData would leave existing observers on
     * the old instance, and they would stop receiving results.
     */
    var R: MutableLiveData<ResponseBean<MyScoreStatus>> = MutableLiveData()
    var R_Score: MutableLiveData<ResponseBean<MyAicListOutBean>> = MutableLiveData()
    var R_SignInYN: MutableLiveData<ResponseBean<SignInBean>> = MutableLiveData()
    var R_SignIn: MutableLiveData<ResponseBean<Any>> = MutableLiveData()
    var R_SevenDay: MutableLiveData<ResponseBean<ArrayList<SignInScoreBean>>> = MutableLiveData()
    var R_Cancel_Binding: MutableLiveData<ResponseBean<Any>> = MutableLiveData()
    /**
     * Unlike the Any-typed result fields, this one carries a String payload; only checkUserByPhone
     * writes it.
     */
    var R_code: MutableLiveData<ResponseBean<String>> = MutableLiveData()
    var R_update_phone: MutableLiveData<ResponseBean<Any>> = MutableLiveData()
    var R_cancelAccount: MutableLiveData<ResponseBean<Any>> = MutableLiveData()
    var R_RealNameAuth: MutableLiveData<ResponseBean<Any>> = MutableLiveData()
    var R_BindingWeChar: MutableLiveData<ResponseBean<Any>> = MutableLiveData()
    var R_BindingYZB: MutableLiveData<ResponseBean<Any>> = MutableLiveData()

    fun getScoreStatus() {
        coroutineScope.launch {
            try {
                val commitRes = myInfoPresent.getScoreStatus()
                // The !! turns a null presenter result into a NullPointerException, which the
                // catch below reports exactly like a network failure.
                R.value = commitRes!!
            } catch (e: Exception) {
                // Assigning value rather than calling postValue requires this code to run on the
                // main thread, which depends on the dispatcher behind coroutineScope.
                R.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }


    fun searchMyAic() {
        coroutineScope.launch {
            try {
                // The arguments are fixed at 1 and 10; this method has no parameter to request
                // anything else.
                val commitRes = myInfoPresent.getMyAIC(1, 10)
                R_Score.value = commitRes!!
            } catch (e: Exception) {
                R_Score.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }


    fun searchSignInRecord() {
        coroutineScope.launch {
            try {
                val commitRes = myInfoPresent.searchSignInRecord()
                R_SignInYN.value = commitRes!!
            } catch (e: Exception) {
                R_SignInYN.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    fun getSevenScore() {
        coroutineScope.launch {
            try {
                val commitRes = myInfoPresent.getSevenScore()
                R_SevenDay.value = commitRes!!
            } catch (e: Exception) {
                R_SevenDay.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    /**
     * Each call launches its own coroutine, so overlapping calls can each deliver a result, and
     * the one that finishes last is the value left in R_SignIn.
     */
    fun UserSignIn() {
        coroutineScope.launch {
            try {
                val commitRes = myInfoPresent.UserSignIn()
                R_SignIn.value = commitRes!!
            } catch (e: Exception) {
                R_SignIn.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }


    fun CancelBindIng(type: Int) {
        coroutineScope.launch {
            try {
                // type is forwarded unchanged; no range check happens here.
                val commitRes = myInfoPresent.CancelBinding(type)
                R_Cancel_Binding.value = commitRes!!
            } catch (e: Exception) {
                R_Cancel_Binding.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }


    fun BindingWeChar(code: String) {
        coroutineScope.launch {
            try {
                val commitRes = myInfoPresent.BindingWeChar(code)
                R_BindingWeChar.value = commitRes!!
            } catch (e: Exception) {
                R_BindingWeChar.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }


    fun BindingYZB() {
        coroutineScope.launch {
            try {
                val commitRes = myInfoPresent.BindingYZB()
                R_BindingYZB.value = commitRes!!
            } catch (e: Exception) {
                R_BindingYZB.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }


    fun checkUserByPhone(type: Int, phone: String) {
        coroutineScope.launch {
            try {
                val commitRes = myInfoPresent.checkUserByPhone(type, phone)
                R_code.value = commitRes!!
            } catch (e: Exception) {
                R_code.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    fun updatePhone(code: String, oldPhone: String, newPhone: String) {
        coroutineScope.launch {
            try {
                // The argument order here matches this method's own parameters, and empty strings
                // are passed through without validation.
                val commitRes = myInfoPresent.updPhone(code, oldPhone, newPhone)
                R_update_phone.value = commitRes!!
            } catch (e: Exception) {
                R_update_phone.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    fun cancelAccount() {
        coroutineScope.launch {
            try {
                val commitRes = myInfoPresent.cancelAccount()
                R_cancelAccount.value = commitRes!!
            } catch (e: Exception) {
                R_cancelAccount.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

    fun RealNameAuth(idCard: String, phone: String, name: String) {
        coroutineScope.launch{
            try {
                val commitRes = myInfoPresent.RealNameAuth(idCard, phone, name)
                R_RealNameAuth.value = commitRes!!
            } catch (e: Exception) {
                // Observers cannot tell which step failed: every catch block in this class writes
                // the same code -1 and message.
                R_RealNameAuth.value = ResponseBean(-1, "网络连接错误")
            }
        }
    }

}
