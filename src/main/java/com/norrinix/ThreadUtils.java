/*
 * A single Handler bound to the main looper receives every task. post, postDelayed and runTask
 * always queue the task, while execute runs it inline when the caller is already on the main
 * thread.
 */
package com.norrinix;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the loader's callbacks: post/execute/postDelayed/runTask go to the main thread, where the
 * host's listeners are called.
 */
public class ThreadUtils {

    /** A callback task handed to the main thread. */
    public interface DelayedTask extends Runnable {
    }

    /**
     * Created when the class loads; Looper.getMainLooper is reachable from any thread, so this
     * handler can be used from anywhere.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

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

    /** Hands a callback task (DelayedTask) to the main thread. */
    public static void runTask(Runnable task) {
        MAIN.post(task);
    }
}
