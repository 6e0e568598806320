package com.norrinix;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the loader's callbacks: post/execute/postDelayed go to the main thread, where the host's
 * listeners are called; runTask runs work off the main thread.
 */
public class ThreadUtils {

    /** A callback task handed to the main thread. */
    public interface DelayedTask extends Runnable {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(
            new java.util.concurrent.ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "reaper-worker");
                    t.setDaemon(true);
                    return t;
                }
            });

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public static void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runTask(Runnable task) {
        WORKER.execute(task);
    }
}
