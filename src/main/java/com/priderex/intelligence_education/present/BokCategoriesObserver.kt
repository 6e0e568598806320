/*
 * Receives a list of BokCategoryBean from an RxJava stream and ignores every event: subscription,
 * items, errors and completion all have empty bodies.
 */
package com.priderex.intelligence_education.present

import com.zalbenex.beans.kotlin.BokCategoryBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BokCategoriesObserver : Observer<List<BokCategoryBean>> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(listResponseBean: List<BokCategoryBean>) {

    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {
    }

}
