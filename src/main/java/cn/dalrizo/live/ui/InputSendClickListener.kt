/*
 * Handles the send button of the audience chat input. It reads the typed text and hands it to the
 * IM manager as a group text message, and InputSendMessageCallback finishes the send.
 */
package cn.dalrizo.live.ui

import android.view.View
import android.widget.EditText

import cn.dalrizo.live.R

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal class InputSendClickListener(val activity: AudienceActivity, val editText: EditText):
    View.OnClickListener {
    override fun onClick(v: View) {
        // Any other view given this listener only gets the tracking call.
        if (v.getId() == R.id.img_send) {
            val msg = editText.getText().toString()
            // Empty text is never sent. With no IM manager the click only does tracking.
            if (msg.isNotEmpty() && activity.mV2ImMessageMgr != null) {
                // userName must be set by now, because the !! throws if it is null.
                activity.mV2ImMessageMgr!!.sendGroupTextMessage(activity.userName!!,"", msg, InputSendMessageCallback(this,msg))
            }
        }
        // The analytics tracking call runs for every click, including clicks that send nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
