package cn.dalrizo.live.ui

import com.zalbenex.beans.ResponseBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Every event is ignored; the request result, including errors, makes no difference to the UI.
 */
class CloseLiveRoomObserver : Observer<ResponseBean<Any>> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ResponseBean<Any>) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
