/*
 * After the user picks a screen orientation, asks LivePresent to create a share room from the
 * activity's introduction and title plus a fixed string, with the loading dialog shown meanwhile.
 * On success it opens AnchorWShareActivity with the room credentials, the title, the cover path,
 * the current user's details, the course flag and the chosen orientation, then finishes the
 * creation screen. On failure it dismisses the dialog and toasts the message.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.Intent
import android.text.TextUtils
import cn.dalrizo.live.ui.wshare.AnchorWShareActivity
import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.kotlin.WShareCreateBean
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.ui.uihelper.LiveScreenOrientationHelper
import com.priderex.intelligence_education.utils.ToastHelper
import com.priderex.intelligence_education.utils.UserInfoManager
import kotlinx.android.synthetic.main.activity_livecreate.*

class OrientationCallback constructor(clickListener: CreateClickListener) : LiveScreenOrientationHelper.Callback {
    // Kept to reach the activity's views, presenter and fields.
    val clickListener = clickListener
    override fun screenOrientation(orientation: String) {
        UIUtils.showDialog(clickListener.activity!!.mCommonLoadingDialogRoot)
        clickListener!!.activity!!.mLivePresent!!.createShareRoomNew(clickListener.activity.et_introduce.text.toString(),
                clickListener.activity.et_title.text.toString(), "sdlfjsdl", object : IBaseView {
            override fun clearRequest() {}

            public override fun onsucess(obj: Any) {
                UIUtils.dissMissDialog(clickListener!!.activity!!.mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter("直播创建成功")

                var intent: Intent = Intent(clickListener.activity, AnchorWShareActivity::class.java)
                // obj must be a WShareCreateBean, and after this cast the following lines read its
                // fields directly.
                intent.putExtra("roomId", (obj as WShareCreateBean).roomId.toString())
                intent.putExtra("avUrl", obj.avUrl)
                intent.putExtra("appId", obj.appId)
                intent.putExtra("sign", obj.sign)
                intent.putExtra("shareId", obj.shareId.toString())//app端微分享id
                intent.putExtra("roomTitle", clickListener.activity.et_title.text.toString())
                // Empty when no cover has been uploaded.
                intent.putExtra("roomCover", if (TextUtils.isEmpty(clickListener.activity.currentSealPath)) "" else clickListener.activity.currentSealPath)
                val ins = UserInfoManager.getIns()
                val ub = ins.userInfo
                intent.putExtra("userId", ub.userId)
                intent.putExtra("userName", ub.nickName)
                intent.putExtra("userAvatar", ub.file)

                intent.putExtra("myOpenCourseFlag", clickListener.activity.myOpenCourseFlag)
                intent.putExtra("screenOrientation", orientation)
                intent.putExtra("teacherStatus", UserInfoManager.getIns().userInfo.teacherStatus)
                intent.putExtra("volunteerStatus", UserInfoManager.getIns().userInfo.volunteerStatus)
                clickListener.activity.startActivity(intent)
                // Finishing removes the creation form, so leaving the anchor screen does not
                // return to it.
                clickListener.activity.finish()
            }

            public override fun onfailed(msg: String) {
                UIUtils.dissMissDialog(clickListener!!.activity!!.mCommonLoadingDialogRoot)
                ToastHelper.toastMultiShortCenter(msg)
            }
        })
    }
}
