// Stand-in for ARouter (com.alibaba.android.arouter.facade.Postcard):
// a path with its extras; navigation() starts the activity the route table gives for the path.
package com.alibaba.android.arouter.facade;

import com.alibaba.android.arouter.launcher.ARouter;

import android.os.Bundle;

/**
 * Offers only string, int and boolean extras, where ARouter's Postcard has many more with-methods.
 */
public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(android.content.Context context) {
        return ARouter.getInstance().navigation(context, this);
    }
}
