/*
 * Handles the confirm button. The activity's modifyNic flag decides whether it sends the nickname
 * or the signature through the presenter's updSecurityMsgV5. Either way it shows the shared
 * loading dialog first and passes a callback that hides it again.
 */
package com.priderex.intelligence_education.ui.activity

import android.text.TextUtils
import android.view.View
import com.priderex.common.Utils.UIUtils
import com.priderex.common.Utils.UserInfoManager
import com.priderex.intelligence_education.utils.ToastHelper
import kotlinx.android.synthetic.main.activity_modifynickname.*

internal class CompleteClickListener(var activity:ModifyNicActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            if(activity.modifyNic) {
                // Only the nickname path rejects empty input; it toasts a prompt and sends
                // nothing.
                if (TextUtils.isEmpty(activity.et_nickname.text.toString())){
                    ToastHelper.toastMultiShortCenter("请输入昵称")
                    return
                }
                UIUtils.showDialog(activity.mCommonLoadingDialogRoot)
                activity.basePresent!!.updSecurityMsgV5(null,null,null
                        , activity.et_nickname.text.toString(), null,-1, UserInfoManager.getIns().getToken(),NicUpdateCallback(this))
            } else {
                UIUtils.showDialog(activity.mCommonLoadingDialogRoot)
                // The signature path sends an empty nickname and the signature text, and that text
                // may itself be empty.
                activity.basePresent!!.updSecurityMsgV5(null,null,null
                        , "", activity.et_sign.text.toString(),-1, UserInfoManager.getIns().getToken(),SignUpdateCallback(this))
            }
        }
}
