/*
 * Forwards any item from an RxJava stream unchanged to the view's onsucess and turns any error
 * into the localized network-error string for onfailed; subscription and completion do nothing.
 */
package com.priderex.intelligence_education.present

import com.priderex.common.contact.IBaseViewT
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ProductListObserver(private val iBaseViewT: IBaseViewT<Any>) : Observer<Any> {

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: Any) {
          iBaseViewT.onsucess(t)
    }

    override fun onError(e: Throwable) {
        val s = IntellApplication.getApp().resources.getString(R.string.intelliedu_str_neterror)
        iBaseViewT.onfailed(s)
    }

}
