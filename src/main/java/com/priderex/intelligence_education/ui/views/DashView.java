package com.priderex.intelligence_education.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed line across the view's longer side.
 */
public class DashView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#CCCCCC"));
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dash = 4 * getResources().getDisplayMetrics().density;
        boolean horizontal = getWidth() >= getHeight();
        float length = horizontal ? getWidth() : getHeight();
        for (float p = 0; p < length; p += 2 * dash) {
            float end = Math.min(p + dash, length);
            if (horizontal) {
                canvas.drawLine(p, getHeight() / 2f, end, getHeight() / 2f, paint);
            } else {
                canvas.drawLine(getWidth() / 2f, p, getWidth() / 2f, end, paint);
            }
        }
    }
}
