package com.priderex.intelligence_education.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-colour bar: the part up to currentCount of maxCount in one colour, the rest in the other
 * (the two sides of a guess).
 */
public class ProgressViewTest extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxCount = 100f;
    private float currentCount;

    public ProgressViewTest(Context context) {
        this(context, null);
    }

    public ProgressViewTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(float currentCount) {
        this.currentCount = Math.min(currentCount, maxCount);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float split = maxCount <= 0 ? 0 : getWidth() * currentCount / maxCount;
        paint.setColor(Color.parseColor("#E53935"));
        canvas.drawRect(0, 0, split, getHeight(), paint);
        paint.setColor(Color.parseColor("#1E88E5"));
        canvas.drawRect(split, 0, getWidth(), getHeight(), paint);
    }
}
