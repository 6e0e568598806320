/*
 * Reports this frame's attach and detach to one listener, calling it after the framework's own
 * handling, so the view is already attached or detached when the listener runs. Only one listener
 * is kept: setting another replaces it, and null silences both events.
 */
package com.norrinix.loader.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame a network's native ad view is placed in; tells its listener when it is attached to a
 * window and detached from it, so the ad can be registered once the view is on screen.
 */
public class GdtFrameLayout extends FrameLayout {

    public interface AttachedToWindowListener {
        void onAttachedToWindow();

        void onDetachedFromWindow();
    }

    /**
     * May be null until set; both overrides check for that before calling.
     */
    public AttachedToWindowListener onAttachedToWindowListener;

    public GdtFrameLayout(Context context) {
        super(context);
    }

    public void setOnAttachedToWindowListener(AttachedToWindowListener listener) {
        onAttachedToWindowListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onAttachedToWindowListener != null) {
            onAttachedToWindowListener.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onAttachedToWindowListener != null) {
            onAttachedToWindowListener.onDetachedFromWindow();
        }
    }
}
