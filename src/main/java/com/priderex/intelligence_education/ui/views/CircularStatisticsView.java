package com.priderex.intelligence_education.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring chart: the given percentage of the ring in the accent colour, the rest in a light one;
 * setGray shows the whole ring grey (nothing to count).
 */
public class CircularStatisticsView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int circleWidth = 20;
    private float percentage;
    private boolean gray;

    public CircularStatisticsView(Context context) {
        this(context, null);
    }

    public CircularStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setCircleWidth(int width) {
        circleWidth = width;
        invalidate();
    }

    public void setPercentage(float percentage) {
        this.percentage = Math.max(0f, Math.min(100f, percentage));
        gray = false;
        invalidate();
    }

    public void setGray() {
        gray = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = circleWidth / 2f;
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        paint.setStrokeWidth(circleWidth);
        paint.setColor(gray ? Color.parseColor("#BDBDBD") : Color.parseColor("#FFE0B2"));
        canvas.drawArc(oval, 0, 360, false, paint);
        if (!gray) {
            paint.setColor(Color.parseColor("#FB8C00"));
            canvas.drawArc(oval, -90, 360 * percentage / 100f, false, paint);
        }
    }
}
