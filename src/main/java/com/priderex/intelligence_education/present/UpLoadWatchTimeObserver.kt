/*
 * Handles the reply to a watch-time upload: when the server answers code 200, it marks the cached
 * record as uploaded through CacheManager, using the timeFlag of the WatchTimeBean held in the
 * ObjectRef.
 */
package com.priderex.intelligence_education.present

import com.priderex.common.Utils.CacheManager
import com.zalbenex.beans.ResponseBean
import com.zalbenex.beans.beanfcache.WatchTimeBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class UpLoadWatchTimeObserver(private val watchTimeBean: Ref.ObjectRef<*>) : Observer<ResponseBean<String>> {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ResponseBean<String>) {
        if(t.code==200){
            // The ref's element must hold a non-null WatchTimeBean when the reply arrives, or the
            // cast throws.
            CacheManager.getIns().updateWatchTimeuploadFlag((watchTimeBean.element as WatchTimeBean).timeFlag)
        }
    }

    /**
     * On failure only the stack trace is printed, so the cached record keeps its upload flag
     * unchanged.
     */
    override fun onError(e: Throwable) {
        (e as java.lang.Throwable).printStackTrace()
    }

}
