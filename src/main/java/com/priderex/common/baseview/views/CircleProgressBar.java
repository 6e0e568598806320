/*
 * Draws a grey full ring as the track and a blue arc with round ends on top of it, both with a 6dp
 * stroke set once in the constructor. The setters only store the value and invalidate, so the
 * filled share is worked out again in every onDraw.
 */
package com.priderex.common.baseview.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top in the share progress / maxProgress (the growth-value screen).
 */
public class CircleProgressBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMaxProgress = 100;
    private int mProgress = 0;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 6 * context.getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.rgb(0xEA, 0xEA, 0xEA));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.rgb(0x00, 0x6D, 0xED));
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke's outer edge meets the view's bounds
        // instead of being cut off.
        float half = mTrackPaint.getStrokeWidth() / 2f;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // The share is clamped to 0..1, and a max of zero or less draws no arc. For example,
        // progress 30 of max 120 gives 0.25, a 90° arc from the top (-90°) round to the right
        // side.
        float share = mMaxProgress <= 0 ? 0f : Math.min(1f, Math.max(0f, mProgress / (float) mMaxProgress));
        canvas.drawArc(mOval, -90, 360 * share, false, mProgressPaint);
    }
}
