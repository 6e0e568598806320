/*
 * Routes every error message to Log.e, and debug messages to Log.i only when debugEnabled is set.
 * Both paths look up the Log method by reflection once, cache it in a static field, and prefix
 * each line with the version, process id and thread. The first debug call runs init, which reads
 * debug settings and then re-runs every 30 seconds on the main looper.
 */
package com.norrinix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.norrinix.common.Device;
import com.norrinix.reaper.BumpVersion;

import java.lang.reflect.Method;

/**
 * 日志类
 * 集中Reaper里的所有日志调用
 */
public class ReaperLog {

    public static String logPrefix = "Reaper_" + BumpVersion.value();
    /**
     * init combines this with OR, so once it is true it stays true for the process.
     */
    public static boolean debugEnabled = false;
    public static boolean debugOverride = false;
    public static boolean initialized = false;
    /**
     * Each message runs init, and init queues the next message, so the 30-second refresh repeats
     * for as long as the process lives.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            init();
        }
    };
    public static Method infoMethod;
    public static Method errorMethod;

    /**
     * Sets initialized first so the debug methods do not call it again. Each call also updates the
     * prefix and schedules another run 30 seconds later.
     */
    public static void init() {
        initialized = true;
        logPrefix = "Reaper_" + BumpVersion.value();
        debugEnabled |= Device.isDebugMode();
        debugOverride = Device.getSystemPropertyBoolean("debug.reaper.debug.log", debugOverride);
        handler.sendEmptyMessageDelayed(0, 30 * 1000);
    }

    /**
     * Send a Log.e log message.
     *
     * @param prefixTag The tag of this log.
     * @param log       The content of the log to print.
     */
    public static void printError(String prefixTag, String log) {
        // The lookup is cached. If it fails, the field stays null and the next call tries again;
        // failures are printed to stderr and never thrown to the caller.
        if (errorMethod == null) {
            try {
                errorMethod = Log.class.getMethod("e", String.class, String.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (errorMethod != null) {
            try {
                // Log.e is static, so the receiver argument is ignored.
                errorMethod.invoke(Log.class, prefixTag, log);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Send a Log.i log message.
     *
     * @param prefixTag The tag of this log.
     * @param log       The content of the log to print.
     */
    public static void printInfo(String prefixTag, String log) {
        if (infoMethod == null) {
            try {
                infoMethod = Log.class.getMethod("i", String.class, String.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (infoMethod != null) {
            try {
                infoMethod.invoke(Log.class, prefixTag, log);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For pid 1234 on thread "main" with id 1, this yields "D_" + logPrefix + "_[1234]_[main:1]".
     */
    public static String buildLogPrefix() {
        return "D_" + logPrefix + "_" + "[" + android.os.Process.myPid() + "]"
                + "_" + "[" + Thread.currentThread().getName() + ":" + Thread.currentThread().getId() + "]";
    }

    /**
     * Log error message
     */
    public static void logError(String log) {
        // Errors skip init and the debugEnabled check, so they are always printed.
        printError(buildLogPrefix(), log);
    }

    /**
     * Log debug message
     */
    public static void logDebug(String log) {
        // Lazy initialization on first use; a message logged before init runs is filtered by the
        // settings init has just read.
        if (!initialized) {
            init();
        }
        if (!debugEnabled) {
            return;
        }
        printInfo(buildLogPrefix(), log);
    }

    /**
     * Log error message with a tag
     */
    public static void logErrorWithTag(String tag, String log) {
        // Places the tag in the body as "[tag] ==> message", while the Log tag stays the built
        // prefix.
        printError(buildLogPrefix(), "[" + tag + "] ==> " + log);
    }

    /**
     * Log debug message with a tag
     */
    public static void logDebugWithTag(String tag, String log) {
        if (!initialized) {
            init();
        }
        if (!debugEnabled) {
            return;
        }
        printInfo(buildLogPrefix(), "[" + tag + "] ==> " + log);
    }

}
