/*
 * Sends the chat input as a group text message when the send button is clicked. The text is
 * trimmed and skipped if it is empty or if the activity has no message manager. Only after success
 * is the message added to the activity's chat list under the user's name, the input cleared and
 * the popup dismissed and released. Every click, on any view, is reported to the analytics
 * tracker.
 */
package cn.dalrizo.live.ui

import android.view.View
import android.widget.EditText
import cn.dalrizo.live.R
import cn.dalrizo.live.service.V2IMMessageMgr
import com.priderex.common.Utils.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal class SendMessageClickListener : View.OnClickListener {
    private val activity: AudienceV3Activity
    private val editText: EditText

    public constructor(activity: AudienceV3Activity, editText: EditText) {
        this.activity = activity
        this.editText = editText
    }

    override fun onClick(view: View) {

        val id = view.id
        if (id == R.id.img_send) {
            // Trimming comes first, so input made only of spaces becomes empty and is not sent.
            val msg = editText.text.trim().toString()
            if (msg.length > 0 && null != activity.mV2ImMessageMgr) {
                activity.mV2ImMessageMgr!!.sendGroupTextMessage(msg, object : V2IMMessageMgr.Callback {
                    override fun onError(code: Int, errInfo: String?) {
                        LogUtils.d("send message failure[$code:$errInfo]")
                        // On failure the input keeps the typed text and the popup stays open, so
                        // the message can be sent again.
                    }

                    override fun onSuccess(vararg args: Any ) {
                        LogUtils.d("send message success")
                        activity.notifyChatDataChangeDMyself(activity.userName, msg)
                        editText.setText("")
                        if (null != activity.mPopWindow) {
                            activity.mPopWindow!!.dismiss()
                            activity.mPopWindow = null
                        }
                    }
                })
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
