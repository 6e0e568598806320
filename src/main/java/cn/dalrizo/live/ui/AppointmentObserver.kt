/*
 * Handles the answer to a request from LiveAppointmentActivity and closes its loading dialog on
 * every outcome. Code 200 toasts success, returns currentDate formatted with dateformat under
 * startPlayTime with the activity's resultCode, and finishes the screen. Any other code toasts the
 * server message, and a transport error toasts a network failure.
 */
package cn.dalrizo.live.ui

import android.content.Intent
import com.priderex.common.Utils.UIUtils
import com.zalbenex.beans.ResponseBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat

/**
 * The answer to a new live appointment: on 200 the screen closes with the caller's result code and the
 * appointment's start time ("startPlayTime", in dateformat); otherwise the server's message is shown.
 */
class AppointmentObserver(private val activity: LiveAppointmentActivity, private val dateformat: SimpleDateFormat) :
        Observer<ResponseBean<Any>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: ResponseBean<Any>) {
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
        if (t.code == 200) {
            activity.toast("预约成功")
            val data = Intent()
            // currentDate is asserted non-null, so it must be set before a request can succeed.
            data.putExtra("startPlayTime", dateformat.format(activity.currentDate!!))
            activity.setResult(activity.resultCode, data)
            activity.finish()
        } else {
            activity.toast(t.msg)
        }
    }

    override fun onError(e: Throwable) {
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
        activity.toast("网络连接失败")
    }

    override fun onComplete() {}
}
