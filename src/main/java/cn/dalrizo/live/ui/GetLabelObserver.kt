/*
 * Consumes the label list response and, on code 200, opens a label picker preloaded with the
 * activity's current myLabels. Both the success and error paths dismiss the shared loading dialog
 * and set lastClickTime back to 0. Confirming in the picker replaces myLabels with the chosen
 * labels and rewrites the txt_label view. Any other response code, or a thrown error, only shows a
 * toast.
 */
package cn.dalrizo.live.ui

import android.app.Dialog
import android.widget.TextView

import cn.dalrizo.live.R
import cn.dalrizo.live.dialog.LiveRoomSelectLabelDialog

import com.priderex.common.Utils.LogUtils
import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.LiveLabelBean
import com.zalbenex.beans.ResponseBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList

class GetLabelObserver(private val activity: AnchorAppointmentActivity) : Observer<ResponseBean<LiveLabelBean>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: ResponseBean<LiveLabelBean>) {
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot as Dialog?)
        activity.lastClickTime = 0
        if (t.code == 200) {
            val liveRoomSelectLabelDialog = LiveRoomSelectLabelDialog(activity).also {
                // Creating the list here means the picker and the later !! calls in the confirm
                // handler receive a non-null list.
                if (activity.myLabels == null) {
                    activity.myLabels = ArrayList()
                }
                it.setFlowMySelect(activity.myLabels);
                it.show()
                // The ordinary and activity label groups from the response are both passed to the
                // picker; t.data is read without a null check.
                it.showDialog(t.data.ordinary, t.data.activity)
                it.setOnClickListener(object : LiveRoomSelectLabelDialog.LiveRoomOkClickListener {
                    override fun onRightClick(label: List<LiveLabelBean.SimpleLabel>) {
                        // Each label appends " #name", so labels a and b build " #a #b", and
                        // substring(1) drops the leading space to show "#a #b".
                        var labelS = ""
                        activity.myLabels!!.clear()
                        if (label.size > 0) {
                            activity.myLabels!!.addAll(label)
                            var i = 0
                            val length = label.size
                            while (i < length) {
                                LogUtils.e(label[i].labelName + "   " + labelS)
                                labelS += " #" + label[i].labelName
                                i++
                            }
                            val txt_label = activity.findViewById<TextView>(R.id.txt_label)
                            txt_label.setText(
                                labelS.toString().substring(
                                    1, labelS.length
                                )
                            )
                        } else {
                            // An empty selection leaves myLabels empty and blanks the label text.
                            val txt_label = activity.findViewById<TextView>(R.id.txt_label)
                            txt_label.setText("")
                        }
                    }
                })
            }
        } else {
            activity.toast("请求分类信息出错")
        }
    }

    override fun onError(e: Throwable) {
        activity.lastClickTime = 0
        activity.toast("请求网络出错")
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot as Dialog?)
    }

    override fun onComplete() {}
}
