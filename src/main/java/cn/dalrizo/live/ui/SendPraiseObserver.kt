/*
 * Subscribes to the praise request with empty callbacks. Because onError is implemented, a failed
 * request is consumed here instead of surfacing as an unhandled error.
 */
package cn.dalrizo.live.ui

import com.zalbenex.beans.ResponseBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observer for the praise request that ignores every outcome, so a failure never reaches the user.
 */
class SendPraiseObserver: Observer<ResponseBean<Any>>{
    override fun onSubscribe(d: Disposable) {
                    }

    override fun onError(e: Throwable) {
                    }

    override fun onComplete() {
                    }

    override fun onNext(t: ResponseBean<Any>) {
                    }
}
