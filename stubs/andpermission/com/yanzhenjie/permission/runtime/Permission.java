// Stand-in for AndPermission (com.yanzhenjie.permission.runtime.Permission): readable names of
// permissions, for messages.
package com.yanzhenjie.permission.runtime;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gives fixed Chinese names for a few permissions and the text after the last dot for the rest; a
 * repeated name is dropped, so the first-seen order is kept.
 */
public final class Permission {
    private Permission() {
    }

    public static List<String> transformText(Context context, String... permissions) {
        return transformText(context, Arrays.asList(permissions));
    }

    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name;
            switch (permission) {
                case Manifest.permission.CAMERA:
                    name = "相机";
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    name = "麦克风";
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    name = "位置信息";
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    name = "存储空间";
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    name = "电话";
                    break;
                default:
                    // For example, android.permission.BODY_SENSORS gives BODY_SENSORS.
                    name = permission.substring(permission.lastIndexOf('.') + 1);
                    break;
            }
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
