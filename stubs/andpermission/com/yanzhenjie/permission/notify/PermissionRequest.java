// Stand-in for AndPermission (com.yanzhenjie.permission.notify.PermissionRequest): on start() tells
// onGranted when the device lets the app post notifications, else onDenied.
package com.yanzhenjie.permission.notify;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;

public class PermissionRequest {
    private final Activity activity;
    private Action<Void> granted;
    private Action<Void> denied;

    PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    /**
     * The rationale is dropped and never shown, unlike AndPermission, which can show it before
     * asking.
     */
    public PermissionRequest rationale(Rationale<Void> rationale) {
        return this;
    }

    public PermissionRequest onGranted(Action<Void> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<Void> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            if (granted != null) {
                granted.onAction(null);
            }
        } else if (denied != null) {
            denied.onAction(null);
        }
    }
}
