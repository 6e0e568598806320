/*
 * Passes each WatchVideoBean from an RxJava stream straight to the view's onsucess, and maps any
 * error to the localized network-error string through onfailed; subscription and completion do
 * nothing.
 */
package com.priderex.intelligence_education.present

import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.zalbenex.beans.point.WatchVideoBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class WatchVideoObserver(private val iBaseViewT: IBaseViewT<WatchVideoBean>) : Observer<WatchVideoBean> {

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: WatchVideoBean) {
        iBaseViewT.onsucess(t)
    }

    override fun onError(e: Throwable) {
        val s = IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
        iBaseViewT.onfailed(s)
    }

}
