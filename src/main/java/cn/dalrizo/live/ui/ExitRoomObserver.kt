/*
 * An RxJava observer whose four callbacks all do nothing, so an error handled here is consumed and
 * goes no further.
 */
package cn.dalrizo.live.ui

import com.zalbenex.beans.ResponseBean

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observer for the exit-room request that ignores every outcome, so a failed exit never reaches
 * the user.
 */
class ExitRoomObserver: Observer<ResponseBean<Any>>{
    override fun onComplete() {
                    }

    /**
     * The disposable is not kept, so the request cannot be cancelled through this observer.
     */
    override fun onSubscribe(d: Disposable) {
                    }

    override fun onNext(t: ResponseBean<Any>) {
                    }

    override fun onError(e: Throwable) {
                    }
}
