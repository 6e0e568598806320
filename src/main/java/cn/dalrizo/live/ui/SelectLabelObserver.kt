/*
 * Receives the label list reply for LiveAppointmentActivity and turns it into the label picker. On
 * a 200 reply it builds a new LiveRoomSelectLabelDialog, preselects the activity's current labels,
 * fills it with the reply's ordinary and activity labels and wires its confirm action. The loading
 * dialog and lastClickTime are reset on both the reply path and the error path. The observer keeps
 * no state of its own and works only through the activity's fields.
 */
package cn.dalrizo.live.ui

import cn.dalrizo.live.dialog.LiveRoomSelectLabelDialog

import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.LiveLabelBean
import com.zalbenex.beans.ResponseBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 获取显示分类标签
 * @param activity
 * @constructor 创建 SelectLabelObserver observer
 */
class SelectLabelObserver(val activity: LiveAppointmentActivity) : Observer<ResponseBean<LiveLabelBean>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ResponseBean<LiveLabelBean>) {
        // Both success and error paths dismiss the loading dialog and reset lastClickTime to 0, so
        // the next tap is not blocked as a repeat click.
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
        activity.lastClickTime = 0
        if (t.code == 200) {
            // Each successful reply builds a new dialog and stores it in the activity in place of
            // the previous one.
            activity.setLiveRoomSelectLabelDialog(LiveRoomSelectLabelDialog(activity))
            // The dialog receives myLabels directly, so a null list is replaced with an empty one
            // first.
            if (activity.myLabels == null) {
                activity.myLabels = ArrayList()
            }
            activity.getLiveRoomSelectLabelDialog()!!.setFlowMySelect(activity.myLabels)
            activity.getLiveRoomSelectLabelDialog()!!.show()
            // t.data is read without a null check, so a 200 reply must carry data.
            activity.getLiveRoomSelectLabelDialog()!!.showDialog(t.data.ordinary, t.data.activity)
            // On confirm, the selection is stored and redrawn; a running live only closes the
            // dialog, otherwise the live is started.
            activity.getLiveRoomSelectLabelDialog()!!.setOnClickListener { myLabels ->
                activity.myLabels = myLabels
                activity.getLiveRoomSelectLabelDialog()!!.setFlowMySelect(myLabels)
                // isLive is read when the user confirms, not when the reply arrived.
                if (activity.isLive)
                    activity.getLiveRoomSelectLabelDialog()!!.cancel()
                else
                    activity.startLive()
            }
        } else {
            // Any code other than 200 leaves the previous dialog and labels untouched.
            activity.toast("请求分类信息出错")
        }
    }

    override fun onError(e: Throwable) {
        activity.lastClickTime = 0
        activity.toast("请求网络出错")
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
    }

    override fun onComplete() {
    }

}
