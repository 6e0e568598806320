/*
 * Handles the live-room label response for LiveAppointmentActivity. Each result dismisses the
 * loading dialog and resets lastClickTime to 0. On code 200 it opens a label dialog preloaded with
 * activity.myLabels and the ordinary and activity label lists from the response. Confirming
 * replaces myLabels with the chosen labels and shows them in txt_label as hash-prefixed tags, or
 * clears the text when none are chosen.
 */
package cn.dalrizo.live.ui

import android.widget.TextView
import cn.dalrizo.live.R
import cn.dalrizo.live.dialog.LiveRoomSelectLabelDialog
import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.LiveLabelBean
import com.zalbenex.beans.ResponseBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 直播间标签请求回调
 */

class LabelObserver(private val activity: LiveAppointmentActivity):Observer<ResponseBean<LiveLabelBean>>{
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ResponseBean<LiveLabelBean>) {
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
        activity.lastClickTime =0
        if (t.code == 200){
            var dialog = LiveRoomSelectLabelDialog(activity)

            // myLabels is created empty here, so the dialog and the confirm handler below get a
            // non-null list on the first request.
            if (activity.myLabels==null) {
                activity.myLabels = mutableListOf()
            }
            dialog.setFlowMySelect(activity.myLabels)
            dialog.show()
            dialog.showDialog(t.data.ordinary, t.data.activity)
            dialog.setOnClickListener(object :
            LiveRoomSelectLabelDialog.LiveRoomOkClickListener {
                override fun onRightClick(labels: MutableList<LiveLabelBean.SimpleLabel>?) {
                    // Clearing before addAll makes myLabels match the new selection exactly,
                    // instead of adding to the previous one.
                    activity.myLabels!!.clear()
                    if (labels!!.size>0) {
                        activity.myLabels!!.addAll(labels)
                        //显示到标签
                        var str: String = ""
                        for (i in 0..labels.size - 1) {
                            LogUtils.e(labels[i].labelName + "   " + str)
                            // Each name adds a space and a hash. Labels A and B build " #A #B",
                            // and substring(1) then drops the leading space, giving "#A #B".
                            str += " #" + labels[i].labelName
                        }
                        activity.findViewById<TextView>(R.id.txt_label)
                                .setText("${str.substring(1, str.length)}")
                    }else{
                        activity.findViewById<TextView>(R.id.txt_label).setText("")
                    }
                }
            })
        }else{
            activity.toast("请求分类信息出错")
        }
    }

    /**
     * Same cleanup as onNext, but the toast is shown before the dialog is dismissed.
     */
    override fun onError(e: Throwable) {
        activity.lastClickTime = 0
        activity.toast("请求网络出错")
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
    }
}
