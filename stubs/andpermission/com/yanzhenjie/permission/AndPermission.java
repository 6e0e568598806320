// Stand-in for AndPermission (com.yanzhenjie.permission.AndPermission): runtime and notification
// permission requests answered from what the device holds.
package com.yanzhenjie.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.yanzhenjie.permission.option.Option;

import java.util.List;

public final class AndPermission {
    private AndPermission() {
    }

    public static Option with(Activity activity) {
        return new Option(activity);
    }

    /** True when one of the permissions was denied with "don't ask again" (no rationale to show). */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
