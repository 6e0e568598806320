/*
 * Looks up a view's hosting activity by unwrapping contexts, for code that holds only the view.
 */
package com.norrinix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Finds the activity a view is shown in.
 */
public class ActivityUtils {

    /**
     * The activity whose context the view was made with (unwrapping context wrappers), or null for
     * a null view or a view not made in an activity.
     */
    public static Activity getActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        // Views are often made with a wrapper such as a themed context, so the loop steps down
        // base contexts until one is an Activity. An application context ends the loop without a
        // match, because its base is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
