/*
 * Runs RetryWithDelay inside retryWhen on a deferred source that fails on every subscription, and
 * counts how many times it was subscribed. defer runs its lambda again on each resubscription, so
 * the counter equals the number of attempts. materialize turns the final error into a
 * notification, so blockingLast returns it instead of throwing, and getError recovers the
 * exception that ended the chain.
 */
package com.priderex.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/** A request that times out is tried again up to the limit; any other failure is not retried. */
@RunWith(RobolectricTestRunner.class)
public class RetryWithDelayTest {

    @Test
    public void timeoutsAreRetriedUpToTheLimitThenFail() {
        // Counts subscriptions; each retry resubscribes to the deferred source and increments it
        // once.
        AtomicInteger calls = new AtomicInteger();
        Throwable last = Observable.defer(() -> {
            calls.incrementAndGet();
            return Observable.<String>error(new SocketTimeoutException("slow"));
        }).retryWhen(new RetryWithDelay(3, 3)).materialize().blockingLast().getError();
        assertTrue(last instanceof SocketTimeoutException);
        // the first call and three retries
        assertEquals(4, calls.get());
    }

    @Test
    public void otherFailuresAreNotRetried() {
        AtomicInteger calls = new AtomicInteger();
        // SocketTimeoutException is itself an IOException, so a plain IOException here shows that
        // the retry checks for the timeout type, not for any I/O failure.
        Throwable last = Observable.defer(() -> {
            calls.incrementAndGet();
            return Observable.<String>error(new IOException("refused"));
        }).retryWhen(new RetryWithDelay(3, 3)).materialize().blockingLast().getError();
        assertTrue(last instanceof IOException);
        // One call means retryWhen passed the error straight through, with no resubscription.
        assertEquals(1, calls.get());
    }
}
