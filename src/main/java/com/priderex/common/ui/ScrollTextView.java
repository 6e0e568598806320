/*
 * Cycles through a list of strings with one Runnable that sets the text and reposts itself. The
 * scrolling flag and removeCallbacks together make sure at most one chain runs and that stopping
 * takes effect even for a tick already queued.
 */
package com.priderex.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice that shows the lines of its list in turn (who entered the room, who praised):
 * startScroll() shows the first line and moves to the next every INTERVAL ms, round and round;
 * stopScroll() stops it where it is.
 */
public class ScrollTextView extends AppCompatTextView {
    private static final long INTERVAL = 3000;
    private final List<String> list = new ArrayList<>();
    private int index;
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The chain ends when scrolling was turned off or the list is empty; with an empty
            // list the current text stays.
            if (!scrolling || list.isEmpty()) {
                return;
            }
            setText(list.get(index % list.size()));
            index = (index + 1) % list.size();
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setList(List<String> lines) {
        list.clear();
        if (lines != null) {
            list.addAll(lines);
        }
        // Restarts from the first line; a running scroll picks up the new list on its next tick.
        index = 0;
    }

    public void startScroll() {
        scrolling = true;
        // Removing a pending tick first keeps a second start from running two chains side by side.
        removeCallbacks(next);
        next.run();
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending tick so the queue no longer holds the view after it leaves the window.
        stopScroll();
        super.onDetachedFromWindow();
    }
}
