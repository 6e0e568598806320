/*
 * One daemon thread runs all scheduled checks in order of their due time, so a slow check delays
 * the ones after it.
 */
package com.norrinix;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Schedules the callbacks' polling checks (render done, video cached) after a delay.
 */
public class DelayedTaskExecutor {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(
            new java.util.concurrent.ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "reaper-check");
                    t.setDaemon(true);
                    return t;
                }
            });

    public static void schedule(Runnable task, long delayMillis) {
        // Each task runs once, so a repeated check must schedule itself again. A task's exception
        // is held in the discarded future, not printed.
        EXECUTOR.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
