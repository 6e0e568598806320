/*
 * Observes the reply to a tracking request and ignores its body, so the view hears about it only
 * when the stream fails.
 */
package com.priderex.intelligence_education.present

import com.priderex.common.Utils.LogUtils
import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.zalbenex.beans.ResponseBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SendVideoPointObserver(private val iBaseViewT: IBaseViewT<Any>) : Observer<ResponseBean<Any>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ResponseBean<Any>) {
    }

    override fun onError(e: Throwable) {
        LogUtils.e("埋点onError$e")
        // Only an error whose text contains UnknownHostException, meaning the host could not be
        // resolved, is reported as a network failure; any other error reaches onsucess with an
        // empty string.
        if(e.toString().contains("UnknownHostException")) {
            val s = IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
            iBaseViewT.onfailed(s)
        }else{
            iBaseViewT.onsucess("")
        }
    }

    override fun onComplete() {
        LogUtils.e("埋点onComplete")
    }
}
