/*
 * Builds and updates one status-bar notification for an ad download, keyed by the task's uuid.
 * Callers redraw it with refresh or refreshWithProgress while downloading, and with showDone,
 * showFailed or showPaused at the end. Each of these sets the three state flags through
 * updateState and then redraws through showNotification. showNotification fills a RemoteViews
 * layout from those flags and attaches a PendingIntent to ReaperDownloadNotifyService, whose start
 * or pause action createActionIntent picks from the same flags. The task, progress and
 * notification id persist in fields between calls, so the show methods reuse the last task that
 * was drawn.
 */
package com.norrinix;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RemoteViews;

import com.norrinix.cache.downloader.ReaperDownloadNotifyService;
import com.norrinix.common.Device;
import com.norrinix.loader.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadNotification {
    public static final String LOG_TAG = "ReaperDownloadNotification";
    public static final String ACTION_DOWNLOAD_START =
            "com.reaper.fight.NOTIFY_DOWNLOAD_START";
    public static final String ACTION_DOWNLOAD_PAUSE =
            "com.reaper.fight.NOTIFY_DOWNLOAD_PAUSE";
    public static final String EXTRA_NOTIFY_ID = "notifyID";
    public static final String EXTRA_UUID = "uuid";
    public Context context;
    public int notificationId;
    public String uuid;
    public boolean isDone;
    public boolean isPaused;
    public boolean isFailed;
    public AdData task;
    public int progress;
    public NotifyManager notifyManager;
    /**
     * Read once from PushEnabledChecker in the constructor, and set to false by showNotification
     * when the task's ad name is not in vendors; after that, no later call draws anything.
     */
    public boolean enabled;
    /**
     * Time in ms of the last redraw that refreshWithProgress let through; it starts at 0, so the
     * first call always passes.
     */
    public long lastUpdateTime;
    // Ad sources for which the download notification is shown
    public List<String> vendors = new ArrayList<>(Arrays.asList("huayi", "jx", "baxin"));

    public DownloadNotification(Context context, String uuid) {
        this.context = context;
        this.uuid = uuid;
        enabled = PushEnabledChecker.isEnabled(context);
        notifyManager = NotifyManager.getInstance(context);
    }

    /**
     * The app's package name serves as both channel id and channel name. On API 26 and above the
     * channel is registered with the given importance on every redraw; below that, no channel is
     * created and only the id is returned.
     */
    private String createChannel(int importance) {
        String channelId = context.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    channelId,
                    importance);
            notificationManager.createNotificationChannel(channel);
        }
        return channelId;
    }

    /**
     * Paused, failed and done all map to ACTION_DOWNLOAD_START; only an active download gets
     * ACTION_DOWNLOAD_PAUSE. The extras carry the notification id and uuid to the service.
     */
    private Intent createActionIntent() {
        Intent intent = new Intent(context, ReaperDownloadNotifyService.class);

        if (isPaused || isFailed) {
            ReaperLog.logDebugWithTag(LOG_TAG, "ACTION_DOWNLOAD_START");
            intent.setAction(ACTION_DOWNLOAD_START);
        } else if (isDone) {
            ReaperLog.logDebugWithTag(LOG_TAG, "ACTION_DOWNLOAD_START");
            intent.setAction(ACTION_DOWNLOAD_START);
        } else {
            ReaperLog.logDebugWithTag(LOG_TAG, "ACTION_DOWNLOAD_PAUSE");
            intent.setAction(ACTION_DOWNLOAD_PAUSE);
        }
        intent.putExtra(EXTRA_NOTIFY_ID, notificationId);
        intent.putExtra(EXTRA_UUID, uuid);
        return intent;
    }

    /**
     * True only below API 26 when the system property ro.qiku.version.release is non-empty; on API
     * 26 and above it is always false. When true, showNotification uses white and grey text and
     * hides the background view.
     */
    private boolean hasQikuVersion() {
        boolean hasQiku = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String qikuRelease = Device.getSystemProperty("ro.qiku.version.release", "");
            hasQiku = !TextUtils.isEmpty(qikuRelease);
        }
        return hasQiku;
    }

    /**
     * Forces progress to 100 before redrawing. The done layout hides the bar and the size text,
     * but the field keeps 100 for any later redraw.
     */
    public void showDone() {
        progress = 100;
        updateState(false, false, true);
        showNotification(task);
    }

    public void showFailed() {
        updateState(false, true, false);
        showNotification(task);
    }

    public void showPaused() {
        updateState(true, false, false);
        showNotification(task);
    }

    /**
     * Does the same as removeNotification: it cancels by the current id and then calls release,
     * which has an empty body.
     */
    public void cancelNotification() {
        notifyManager.cancel(notificationId);
        release();
    }

    public void removeNotification() {
        notifyManager.cancel(notificationId);
        release();
    }

    /**
     * A null task draws nothing. The id is assigned on the first non-null call even when drawing
     * is disabled, so cancel calls later target that same id. The enabled flag and the vendor
     * filter are checked only after that.
     */
    private void showNotification(AdData task) {
        if (task == null) {
            return;
        }
        if (notificationId == 0) {
            // identityHashCode depends on the uuid String instance, not on its characters. Two
            // equal uuid strings held as different objects therefore produce different ids.
            notificationId = System.identityHashCode(task.getUuid());
        }
        if (!enabled) {
            return;
        }
        String source = task.getAdName();
        if (!vendors.contains(source)) {
            // other sources get no notification
            enabled = false;
            return;
        }

        // Stored only once the checks pass, so showDone, showFailed and showPaused, which pass
        // this field, redraw the last task that was actually shown.
        this.task = task;
        Context context = this.context;
        int notificationId = this.notificationId;
        Intent intent = createActionIntent();
        // The PushAutoTrackHelper calls before and after getService receive the same request code,
        // intent and flags. The request code is the notification id, so each notification has its
        // own PendingIntent, and FLAG_UPDATE_CURRENT replaces the action and extras of an earlier
        // one with the same id.
        PushAutoTrackHelper.hookIntentGetService(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getService(context,
                notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetService(pendingIntent, context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews contentView = new RemoteViews(this.context.getPackageName(),
                R.layout.reaper_appdownloader_notification_layout);
        contentView.setImageViewResource(R.id.app_icon,
                R.drawable.reaper_notification_downloading);
        // Falls back to the package name when the app name is empty.
        String appName = TextUtils.isEmpty(task.getAppName()) ?
                task.getAppPackageName() : task.getAppName();
        contentView.setTextViewText(R.id.app_name, appName);
        // The maximum is fixed at 100, so progress is a percentage from 0 to 100.
        contentView.setProgressBar(R.id.download_progress, 100, progress, false);

        String sizeInfo = buildSizeText(task);

        if (hasQikuVersion()) {
            contentView.setTextColor(R.id.app_name, this.context.getResources().getColor(android.R.color.white));
            contentView.setTextColor(R.id.done_text, Color.parseColor("#FF666666"));
            contentView.setTextColor(R.id.app_size, Color.parseColor("#FF666666"));
            contentView.setViewVisibility(R.id.background, View.GONE);
        } else {
            contentView.setViewVisibility(R.id.background, View.VISIBLE);
        }
        // Done makes both the row and the button clickable, hides the bar, status and size, and
        // shows the done text. The other two branches make only the button clickable and keep the
        // bar visible.
        if (isDone) {
            contentView.setOnClickPendingIntent(R.id.download_notify_root, pendingIntent);
            contentView.setOnClickPendingIntent(R.id.download_btn, pendingIntent);
            contentView.setViewVisibility(R.id.download_progress, View.GONE);
            contentView.setViewVisibility(R.id.download_status, View.GONE);
            contentView.setTextViewText(R.id.download_action,
                    this.context.getResources().getString(R.string.reaper_notification_download_done));
            contentView.setViewVisibility(R.id.app_size, View.GONE);
            contentView.setViewVisibility(R.id.done_text, View.VISIBLE);
        } else if (isPaused || isFailed) {
            contentView.setOnClickPendingIntent(R.id.download_btn, pendingIntent);
            contentView.setImageViewResource(R.id.app_icon,
                    R.drawable.reaper_notification_download_end);
            contentView.setViewVisibility(R.id.download_progress, View.VISIBLE);
            contentView.setViewVisibility(R.id.download_status, View.VISIBLE);
            // Paused and failed show the same status string; only the action text differs, reading
            // pause or retry.
            contentView.setTextViewText(R.id.download_status,
                    this.context.getResources().getString(R.string.reaper_notification_status_pause));
            if (isPaused) {
                contentView.setTextViewText(R.id.download_action,
                        this.context.getResources().getString(R.string.reaper_notification_download_pause));
            } else {
                contentView.setTextViewText(R.id.download_action,
                        this.context.getResources().getString(R.string.reaper_notification_download_retry));
            }

            contentView.setViewVisibility(R.id.done_text, View.GONE);
            // buildSizeText returns null when the app size is unknown, which hides the size view.
            if (!TextUtils.isEmpty(sizeInfo)) {
                contentView.setTextViewText(R.id.app_size, sizeInfo);
            } else {
                contentView.setViewVisibility(R.id.app_size, View.GONE);
            }
        } else {
            contentView.setOnClickPendingIntent(R.id.download_btn, pendingIntent);
            contentView.setViewVisibility(R.id.download_progress, View.VISIBLE);
            contentView.setViewVisibility(R.id.download_status, View.VISIBLE);
            contentView.setTextViewText(R.id.download_status,
                    this.context.getResources().getString(R.string.reaper_notification_status_downloading));
            contentView.setTextViewText(R.id.download_action,
                    this.context.getResources().getString(R.string.reaper_notification_downloading));
            contentView.setViewVisibility(R.id.done_text, View.GONE);
            if (!TextUtils.isEmpty(sizeInfo)) {
                contentView.setTextViewText(R.id.app_size, sizeInfo);
            } else {
                contentView.setViewVisibility(R.id.app_size, View.GONE);
            }
        }
        // setAutoCancel(true) removes the notification when its body is tapped.
        Notification notification = new NotificationHelper.Builder(this.context,
                createChannel(NotificationManager.IMPORTANCE_DEFAULT))
                .setContent(contentView)
                .setSmallIcon(R.drawable.reaper_notification_icon)
                .setAutoCancel(true)
                .build();
        // Posting again with the same id replaces the earlier notification in place, unless
        // updateState has just cancelled it.
        notifyManager.notify(this.notificationId, notification);
    }

    /**
     * Scales the total size by the percentage. For example, appSize 10,000,000 and progress 37
     * give currSize 3,700,000, and both values are formatted as short sizes joined by "/". Integer
     * division truncates, so progress 0 shows 0 of the total.
     */
    private String buildSizeText(AdData task) {
        String sizeInfo = null;
        long appSize = task.getAppSize();
        if (appSize > 0) {
            long currSize = appSize * progress / 100;
            sizeInfo = Formatter.formatShortFileSize(context, currSize)
                    + "/" + Formatter.formatShortFileSize(context, appSize);
        }
        return sizeInfo;
    }

    /**
     * Cancels the current notification whenever the paused or failed flag changes in either
     * direction, or when entering done, so the next notify posts it fresh. For example, going from
     * downloading (all false) to showPaused cancels it, while repeated downloading redraws change
     * no flag and update in place.
     */
    private void updateState(boolean isPaused, boolean isFailed, boolean isDone) {
        if (!this.isPaused && isPaused) {
            notifyManager.cancel(notificationId);
        }
        if (this.isPaused && !isPaused) {
            notifyManager.cancel(notificationId);
        }
        if (!this.isFailed && isFailed) {
            notifyManager.cancel(notificationId);
        }
        if (this.isFailed && !isFailed) {
            notifyManager.cancel(notificationId);
        }
        if (isDone) {
            notifyManager.cancel(notificationId);
        }
        this.isPaused = isPaused;
        this.isFailed = isFailed;
        this.isDone = isDone;
    }

    public void release() {
    }

    /**
     * Has no throttle and does not touch lastUpdateTime; it resets the flags to the downloading
     * state and redraws with the stored progress.
     */
    public void refresh(AdData task) {
        updateState(false, false, false);
        showNotification(task);
    }

    /**
     * Calls within 500 ms of the last accepted one are dropped along with their progress value.
     * For example, calls at 0, 200 and 600 ms draw only the first and the last, and the value from
     * 200 ms is lost.
     */
    public void refreshWithProgress(AdData task, int progress) {
        long now = System.currentTimeMillis();
        if (now - lastUpdateTime < 500) {
            return;
        }
        lastUpdateTime = now;

        updateState(false, false, false);
        this.progress = progress;
        showNotification(task);
    }
}
