/*
 * Measures how long each app process stays alive and reports it as ad events. reportAppStart runs
 * a check at once and then keeps rescheduling through mDelayedTask with a growing delay, while
 * statisticsAppActive adds throttled extra checks. Each check runs on ThreadPool and, in the main
 * process only, updates shared preferences. Those hold the last active time, an
 * underscore-separated list of per-process uptimes in seconds with the newest first, and the time
 * of the last daily report. After each daily report the list is cleared.
 */
package com.norrinix;

import android.content.Context;
import android.text.TextUtils;

public class AppActiveReporter {
    public static final long BACKOFF_STEP_MS = 120000;
    public static final String KEY_LAST_ACTIVE_STAT_TIME = "last_active_stat_time";
    public static final String KEY_LAST_ACTIVE_TIME = "last_active_time";
    public static final String KEY_RESTART_TIMES = "total_process_restart_times";
    public static final long MAX_BACKOFF_MS = 1800000;
    public static final String SEPARATOR = "_";
    public static final String TAG = "ReportAppActive";
    public static AppActiveReporter sInstance;
    /**
     * Set when the class loads, so it marks this process's start; a stored last active time older
     * than it means the process has restarted.
     */
    public static long sProcessStartTime = System.currentTimeMillis();
    public int mBackoffCount = 0;
    public Runnable mDelayedTask = new Runnable() {
        public void run() {
            AppActiveReporter.this.postAppActiveCheck(AppActiveReporter.this.mContext, 0);
            AppActiveReporter.scheduleNextCheck(AppActiveReporter.this);
        }
    };
    public long mDelay = 0;
    public Context mContext;
    public long mLastStatisticsTime = 0;

    /**
     * Keeps the application context; with a null context mContext stays null and checks posted
     * with it are skipped.
     */
    public AppActiveReporter(Context context) {
        if (context != null) {
            this.mContext = context.getApplicationContext();
        }
    }

    /**
     * Only the first call's context is used; later calls return that instance whatever they pass.
     */
    public static AppActiveReporter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppActiveReporter.class) {
                if (sInstance == null) {
                    sInstance = new AppActiveReporter(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The delay is the count times BACKOFF_STEP_MS, capped at MAX_BACKOFF_MS. The first call waits
     * 120000 ms, the fifth 600000 ms, and the fifteenth and later calls 1800000 ms. Nothing in
     * this class resets the count.
     */
    private void scheduleNextCheck() {
        this.mBackoffCount++;
        this.mDelay = ((long) this.mBackoffCount) * BACKOFF_STEP_MS;
        if (this.mDelay > MAX_BACKOFF_MS) {
            this.mDelay = MAX_BACKOFF_MS;
        }
        DelayedRunner.postDelayed(this.mDelayedTask, this.mDelay);
    }

    public void reportAppStart() {
        ReaperLog.logDebugWithTag(TAG, "appStartReport: ");
        postAppActiveCheck(this.mContext, 0);
        scheduleNextCheck();
    }

    /**
     * Throttled by mLastStatisticsTime to one check per 60 seconds; calls inside that window are
     * dropped, not queued.
     */
    public void statisticsAppActive(Context context) {
        ReaperLog.logDebugWithTag(TAG, "statisticsAppActive: ");
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.mLastStatisticsTime > 60000) {
            this.mLastStatisticsTime = currentTimeMillis;
            postAppActiveCheck(context, 20);
        }
    }

    private void checkAppActiveTime(Context context) {
        String str;
        if (!ProcessUtils.isMainProcess(context)) {
            ReaperLog.logDebugWithTag(TAG, "checkAppActiveTime: not main process, return");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long j = SpUtils.getLong(context, KEY_LAST_ACTIVE_TIME, -1);
        // The old value is read first and the current time saved at once, so the next check
        // measures from this one; -1 means nothing was saved yet.
        SpUtils.putLong(context, KEY_LAST_ACTIVE_TIME, currentTimeMillis);
        // On the very first check the elapsed time counts as zero, and a start event with the
        // value -1 is reported.
        if (j == -1) {
            j = currentTimeMillis;
            onEventAppStart(context, "-1");
        }
        String string = SpUtils.getString(context, KEY_RESTART_TIMES);
        ReaperLog.logDebugWithTag(TAG, "checkAppActiveTime:  lastTime=" + j + ",saveTimeStr=" + string + " ,mStartTime=" + sProcessStartTime);
        // A last time before this process started means the previous check ran in an earlier
        // process. That process's uptime, the list head, is reported, and this process's uptime so
        // far is pushed as the new head: stored "300_1200" checked 60 s after start gives
        // "60_300_1200". Otherwise the time since the last check is added to the head.
        if (j < sProcessStartTime) {
            onEventAppStart(context, string);
            str = splitTime(string, (currentTimeMillis - sProcessStartTime) / 1000);
        } else {
            str = addTime(currentTimeMillis, j, string);
        }
        SpUtils.putString(context, KEY_RESTART_TIMES, str);
        // Runs after saving, because a daily report clears the list just stored.
        reportDailyRestarts(context, currentTimeMillis, str);
    }

    /**
     * A throwing check is logged and swallowed inside the task.
     */
    private void postAppActiveCheck(Context context, long j) {
        if (context == null) {
            return;
        }
        ThreadPool.getInstance().schedule(new Runnable() {
            public void run() {
                try {
                    AppActiveReporter.this.checkAppActiveTime(context);
                } catch (Throwable th) {
                    ReaperLog.logErrorWithTag(AppActiveReporter.TAG, "checkAppActiveAsync: error:" + th);
                }
            }
        }, j);
    }

    private String splitTime(String timeStr, long param) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(timeStr)) {
                result = param + "_" + timeStr;
            } else {
                result = String.valueOf(param);
            }
        } catch (Throwable th) {
            ReaperLog.logErrorWithTag(TAG, "splitTime: error:" + th);
        }
        ReaperLog.logDebugWithTag(TAG, "splitTime: time=" + result);
        return result;
    }

    /**
     * Adds the seconds between the two times to the head and keeps the rest, so 120000 ms after
     * the last check "60_300_1200" becomes "180_300_1200". An unparsable head is logged and yields
     * an empty string, which the caller then stores in place of the list.
     */
    private String addTime(long startTime, long lastTime, String timeStr) {
        String result = "";
        try {
            long t = (startTime - lastTime) / 1000;
            if (!TextUtils.isEmpty(timeStr)) {
                String[] times = timeStr.split("_");
                int t2 = 0;
                if (times.length > 0) {
                    t2 = Integer.parseInt(times[0]) + 0;
                }
                int t3 = (int) (((long) t2) + t);
                if (timeStr.contains("_")) {
                    result = t3 + timeStr.substring(timeStr.indexOf("_"));
                } else {
                    result = String.valueOf(t3);
                }
            } else {
                result = String.valueOf(t);
            }
        } catch (Throwable th) {
            ReaperLog.logErrorWithTag(TAG, "addTime: error:" + th);
        }
        ReaperLog.logDebugWithTag(TAG, "addTime: return  time=" + result);
        return result;
    }

    /**
     * The first call only records startTime. Once the absolute gap reaches 86400000 ms (a day),
     * the reference moves to now and the list is cleared. The list is then reported with the whole
     * hours elapsed, so a gap of 90000000 ms gives "180_300_1200-25".
     */
    private void reportDailyRestarts(Context context, long startTime, String timeStr) {
        long lasttime = SpUtils.getLong(context, KEY_LAST_ACTIVE_STAT_TIME, 0);
        if (lasttime == 0) {
            SpUtils.putLong(context, KEY_LAST_ACTIVE_STAT_TIME, startTime);
        }
        long timecur = Math.abs(startTime - lasttime);
        if (lasttime > 0 && timecur >= 86400000) {
            SpUtils.putLong(context, KEY_LAST_ACTIVE_STAT_TIME, startTime);
            SpUtils.putString(context, KEY_RESTART_TIMES, "");
            onEventAppActive(context, timeStr, (int) (timecur / 3600000));
        }
    }

    private void onEventAppActive(Context context, String str, int i) {
        String script = str + "-" + i;
        ReaperLog.logDebugWithTag(TAG, "onEventAppActive: times=" + script);
        AppActiveEvent appActiveEvent = new AppActiveEvent();
        appActiveEvent.setValue(script);
        AdEventManager.getInstance().report(context, appActiveEvent);
    }

    /**
     * Reports only the list head; a null or empty string reports nothing, and a failed split
     * reports an empty value.
     */
    private void onEventAppStart(Context context, String timeStr) {
        if (!TextUtils.isEmpty(timeStr)) {
            try {
                if (timeStr.contains("_")) {
                    timeStr = timeStr.substring(0, timeStr.indexOf("_"));
                }
            } catch (Throwable thr) {
                ReaperLog.logErrorWithTag(TAG, "onEventAppStart: error:" + thr);
                timeStr = "";
            }
            ReaperLog.logDebugWithTag(TAG, "onEventAppStart: time=" + timeStr);
            AppStartEvent event = new AppStartEvent();
            event.setValue(timeStr);
            AdEventManager.getInstance().report(context, event);
        }
    }


    public static void scheduleNextCheck(AppActiveReporter appActiveReporter) {
        appActiveReporter.scheduleNextCheck();
    }

    public static Context getContext(AppActiveReporter appActiveReporter) {
        return appActiveReporter.mContext;
    }

    public static void checkAppActiveTime(AppActiveReporter appActiveReporter, Context context) {
        appActiveReporter.checkAppActiveTime(context);
    }

    public static void postAppActiveCheck(AppActiveReporter appActiveReporter, Context context, long j) {
        appActiveReporter.postAppActiveCheck(context, j);
    }
}
