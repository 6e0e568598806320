/*
 * Wraps one shared pool of two daemon threads. execute and post do the same thing, and postDelayed
 * runs a task once after the delay in milliseconds.
 */
package com.norrinix;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the loader's background work (reports, cleanups, checks) off the main thread, now or after
 * a delay.
 */
public class DelayedRunner {
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2,
            new java.util.concurrent.ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "reaper-delayed");
                    // Daemon threads do not keep the process alive, so pending tasks can be
                    // dropped when it exits.
                    t.setDaemon(true);
                    return t;
                }
            });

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
