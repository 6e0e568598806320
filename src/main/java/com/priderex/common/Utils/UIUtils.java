/*
 * Static helpers with no state of their own. The dialog, keyboard and top-activity checks share
 * findActivity, which unwraps a Context until it reaches an Activity, so they also work with
 * wrapped contexts such as a dialog's.
 */
package com.priderex.common.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * Small view helpers shared by the screens: dp to px, showing and dismissing dialogs safely,
 * the soft keyboard, and whether a given activity is on top of the task.
 */
public class UIUtils {

    public static int dip2px(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 15 dp at density 2.75 is 41.25,
        // plus 0.5 is 41.75, giving 41.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Shows the dialog unless it is null, already showing or its activity is finishing. */
    public static void showDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        Activity activity = findActivity(dialog.getContext());
        // Showing a dialog on a finishing or destroyed activity fails with a window token error.
        // When no activity is found behind the context, the dialog is shown without this check.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        dialog.show();
    }

    /** Dismisses the dialog when it shows; null is allowed. */
    public static void dissMissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void hideKeyboardWithEt(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showShowKeyboardWithEt(Context context, EditText editText) {
        // Focus is requested first because the input method shows the keyboard for the focused
        // view, and SHOW_IMPLICIT lets the system decline. Unlike hideKeyboardWithEt, this needs a
        // non-null field and context.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the keyboard of the activity's focused view, whichever it is. */
    public static void hideShowKeyboardForce(Context context) {
        Activity activity = findActivity(context);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity == null || imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With no focused view, the decor view's token is used, which still belongs to the
            // activity's window.
            focus = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** True when the top activity of the app's task is an instance of the given class. */
    public static boolean isActivityTop(Class<?> cls, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        // When no task or top activity can be read, the given context's own activity is tested
        // instead. This fallback accepts subclasses through isInstance, while the task check below
        // compares exact class names.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).getTaskInfo().topActivity == null) {
            Activity activity = findActivity(context);
            return activity != null && cls.isInstance(activity);
        }
        return cls.getName().equals(tasks.get(0).getTaskInfo().topActivity.getClassName());
    }

    private static Activity findActivity(Context context) {
        // Walks getBaseContext() down the wrapper chain; reaching a base that is neither an
        // Activity nor a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
