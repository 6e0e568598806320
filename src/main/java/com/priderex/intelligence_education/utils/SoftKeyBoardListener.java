/*
 * setListener creates an instance that hooks a global layout listener onto the activity's decor
 * view. Every layout pass compares the visible window height with the last recorded one. A large
 * drop is reported as the keyboard showing and a large rise as it hiding, each with the height
 * difference.
 */
package com.priderex.intelligence_education.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard shows or hides, from the change of the window's visible height.
 */
public class SoftKeyBoardListener {

    private final View rootView;
    /**
     * The last height taken as the keyboard-closed or keyboard-open state; 0 until the first
     * layout pass.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout pass only records a baseline, so a keyboard that is already
                // open at that moment is taken as the normal state.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // A drop of more than 200 px is the keyboard opening, a rise of as much its closing.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    // Example: baseline 1920, the keyboard opens and the height becomes 1100, so
                    // keyBoardShow(820) is called and the baseline becomes 1100; closing back to
                    // 1920 reports keyBoardHide(820). Changes of 200 or less leave the baseline as
                    // it was.
                    if (listener != null) {
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * Each call registers one more layout listener, so calling it twice for one activity reports
     * every change twice.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
