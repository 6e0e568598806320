/*
 * Handles the response to a box fetch sent by BoxFetchClickListener and updates the owner
 * activity's box view through modifyBoxStatus, with a status string and the fetched amount. Only
 * code 200 with type 1 to 4 changes the view. Subscription and completion are ignored, and a
 * transport error toasts a network error.
 */
package cn.dalrizo.live.ui

import com.priderex.common.Utils.ToastHelper
import com.priderex.common.baseview.views.BoxOutView
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.TemBoxFetchBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BoxAwardObserver internal constructor(private val owner: BoxFetchClickListener):Observer<ResponseBean<TemBoxFetchBean>>{
    override fun onComplete() {
                }

    override fun onSubscribe(d: Disposable) {
                }

    /**
     * The box status string holds four slot states, a 0, then four amounts. Each slot up to the
     * fetched type becomes 4, and the later slots stay 2. The fetched slot's amount is replaced by
     * data.money, and the other slots keep their BoxOutView constants. For example, type 2 gives
     * "4,4,2,2,0,BOX1,money,BOX3,BOX4".
     */
    override fun onNext(stringResponseBean: ResponseBean<TemBoxFetchBean>) {
        if (stringResponseBean.code == 200) {
            // A 200 response must carry data, since its type and money are read without a null
            // check.
            val data = stringResponseBean.data
            if (data.type == 1) {
                // For type 1 with money 50, the string is 4,2,2,2,0,50 followed by the constants
                // of boxes 2 to 4; the box view is asserted non-null.
                owner.activity.mBoxOutView!!.modifyBoxStatus("4,2,2,2,0," + data.money + "," + BoxOutView.BOX2_AIC + "," + BoxOutView.BOX3_AIC + "," + BoxOutView.BOX4_AIC, data.money)
            } else if (data.type == 2) {
                owner.activity.mBoxOutView!!.modifyBoxStatus("4,4,2,2,0," + BoxOutView.BOX1_AIC + "," + data.money + "," + BoxOutView.BOX3_AIC + "," + BoxOutView.BOX4_AIC, data.money)
            } else if (data.type == 3) {
                owner.activity.mBoxOutView!!.modifyBoxStatus("4,4,4,2,0," + BoxOutView.BOX1_AIC + "," + BoxOutView.BOX2_AIC + "," + data.money + "," + BoxOutView.BOX4_AIC, data.money)
            } else if (data.type == 4) {
                owner.activity.mBoxOutView!!.modifyBoxStatus("4,4,4,4,0," + BoxOutView.BOX1_AIC + "," + BoxOutView.BOX2_AIC + "," + BoxOutView.BOX3_AIC + "," + data.money, data.money)
            }
        }
        // The server message is shown for every response, including non-200 codes and unknown
        // types.
        ToastHelper.toastMultiShortCenter(owner.activity, stringResponseBean.msg)
    }

    override fun onError(e: Throwable) {
        ToastHelper.toastMultiShortCenter(owner.activity, "网络错误")
    }
}
