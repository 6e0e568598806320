/*
 * Turns a stream of errors into a stream of retry signals: each SocketTimeoutException, while
 * under the limit, becomes a timer that fires after the fixed delay, and any other error is
 * re-emitted, which ends the stream.
 */
package com.priderex.intelligence_education.http

import android.util.Log
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

class RetryWithDelay//maxRetries是最大重試次數
//retryDelayMillis是每次重試的間隔时间
(private val maxRetries: Int, private val retryDelayMillis: Int) : Function<Observable<out Throwable>, Observable<*>> {
    private var retryCount: Int = 0

    override fun apply(attempts: Observable<out Throwable>): Observable<*> {
        Log.d("wasontest", "innerretrywhen")
        return attempts
                .flatMap { throwable ->

                    if (++retryCount <= maxRetries && throwable is SocketTimeoutException) {
                        Log.d("wasontest", "get error, it will try after " + retryDelayMillis
                                + " millisecond, retry count " + retryCount)
                        Observable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                    } else Observable.error(throwable)


                }
    }
}
