// Stand-in for AndPermission (com.yanzhenjie.permission.option.Option): picks a runtime or a
// notification request.
package com.yanzhenjie.permission.option;

import android.app.Activity;

import com.yanzhenjie.permission.notify.NotifyOption;
import com.yanzhenjie.permission.runtime.RuntimeOption;

/**
 * Passes its activity to each new request it makes.
 */
public class Option {
    private final Activity activity;

    public Option(Activity activity) {
        this.activity = activity;
    }

    public RuntimeOption runtime() {
        return new RuntimeOption(activity);
    }

    public NotifyOption notification() {
        return new NotifyOption(activity);
    }
}
