/*
 * Handles the classification-list response for LiveAppointmentActivity. Every result first
 * dismisses the loading dialog and resets lastClickTime to 0. On code 200 it opens a selection
 * dialog, passing in the current myClassify. Picking an entry writes that entry's id back to
 * myClassify and its name into txt_classify, so the next request preselects it. Other codes and
 * network errors only show a toast.
 */
package cn.dalrizo.live.ui

import android.widget.TextView
import cn.dalrizo.live.R
import cn.dalrizo.live.dialog.LiveRoomSelectClassifyDialog
import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.LiveRoomClassifyBean
import com.zalbenex.beans.ResponseBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 分类信息获取回调
 */

class ClassifyObserver(private val activity: LiveAppointmentActivity):Observer<ResponseBean<MutableList<LiveRoomClassifyBean>>>{
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ResponseBean<MutableList<LiveRoomClassifyBean>>) {
        activity.lastClickTime =0
        // The field is nullable, so a missing loading dialog reaches dissMissDialog as null rather
        // than throwing.
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
        if (t.code==200){
            var dialog = LiveRoomSelectClassifyDialog(activity, t.data, activity.myClassify)
            dialog.show(activity.supportFragmentManager,"1")
            dialog.setOnClickListener(object :LiveRoomSelectClassifyDialog.LiveRoomOkClickListener{
                override fun onRightClick(
                    sortPid: Int,
                    sortPName: String?,
                    mBean: LiveRoomClassifyBean.OpusSortInfo
                ) {
                    // Only the picked entry's id is stored, and sortPid and sortPName are ignored,
                    // so myClassify always holds a child id.
                    activity.myClassify = mBean.id
                    activity.findViewById<TextView>(R.id.txt_classify).setText(mBean.sortName)
                }
            })
        }else{
            activity.toast("请求分类信息出错")
        }
    }

    /**
     * The cleanup matches onNext, so a failed request leaves no loading dialog open and no stale
     * lastClickTime.
     */
    override fun onError(e: Throwable) {
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
        activity.lastClickTime =0
        activity.toast("请求网络出错")
    }


}
