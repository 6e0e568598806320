/*
 * Finishes a chat send started by InputSendClickListener, and on failure it only logs the code and
 * message.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.service.V2IMMessageMgr

import com.priderex.common.Utils.LogUtils

class InputSendMessageCallback internal constructor(private val owner: InputSendClickListener, private val msg: String): V2IMMessageMgr.Callback{
    override fun onSuccess(vararg args: Any) {
        LogUtils.e("send message success")
        // msg is the text captured at click time, so edits made while the send is pending are not
        // what gets added.
        owner.activity.notifyChatDataChangeDMyself(owner.activity.userName,msg)
        // The input is cleared and the popup is closed only on success, so a failed send keeps the
        // typed text. The field is set to null so the popup is not dismissed twice.
        owner.editText.setText("")
        if(owner.activity.mPopWindow != null) {
            owner.activity.mPopWindow!!.dismiss()
            owner.activity.mPopWindow = null
        }
    }
    override fun onError(code: Int, errInfo: String) {
        LogUtils.e("send message failure[" + code + ":" + errInfo + "]")
    }
}
