// Stand-in for AndPermission (com.yanzhenjie.permission.runtime.RuntimeOption): a request for
// runtime permissions, or for the app's settings page.
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * setting() opens this app's system details page through startActivityForResult with the given
 * request code.
 */
public class RuntimeOption {
    private final Activity activity;

    public RuntimeOption(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(activity, permissions);
    }

    public SettingRequest setting() {
        return new SettingRequest(activity);
    }

    public static class SettingRequest {
        private final Activity activity;

        SettingRequest(Activity activity) {
            this.activity = activity;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
