package com.norrinix;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the loader's background work (reports, cleanups, checks) off the main thread, now or after
 * a delay.
 */
public class DelayedRunner {
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2);

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void post(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        EXECUTOR.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
