// Stand-in for AndPermission (com.yanzhenjie.permission.notify.NotifyOption): a request for
// the permission to post notifications.
package com.yanzhenjie.permission.notify;

import android.app.Activity;

public class NotifyOption {
    private final Activity activity;

    public NotifyOption(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission() {
        return new PermissionRequest(activity);
    }
}
