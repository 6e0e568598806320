/*
 * Works as an RxJava retryWhen handler: each upstream error becomes either a timer emission after
 * retryDelayMillis, which makes retryWhen resubscribe, or an error that ends the stream. Only
 * SocketTimeoutException is retried, and only while the count stays within maxRetries.
 */
package com.priderex.common.http

import android.util.Log

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

class RetryWithDelay(
    private val maxRetries: Int,
    private val retryDelayMillis: Int
) : Function<Observable<out Throwable>, Observable<*>> {
    /**
     * The count lives in the instance and is never reset, so one instance reused for several
     * requests pools their failures; with maxRetries 3, the fourth timeout across all of them ends
     * in error.
     */
    private var retryCount = 0

    override fun apply(attempts: Observable<out Throwable>): Observable<*> {
        Log.d("wasontest", "innerretrywhen")
        return attempts.flatMap(object : Function<Throwable, Observable<*>> {
            override fun apply(throwable: Throwable): Observable<*> {
                retryCount++
                if (retryCount <= maxRetries && throwable is SocketTimeoutException) {

                    // When this Observable calls onNext, the original
                    // Observable will be retried (i.e. re-subscribed).
                    Log.d(
                        "wasontest", "get error, it will try after "
                                + retryDelayMillis
                                + " millisecond, retry count "
                                + retryCount
                    )
                    return Observable.timer(
                        retryDelayMillis.toLong(),
                        TimeUnit.MILLISECONDS
                    )
                }
                // Any other exception type, or a timeout past the limit, reaches the subscriber as
                // the original throwable.
                return Observable.error<Any>(throwable)
            }
        })
    }
}
