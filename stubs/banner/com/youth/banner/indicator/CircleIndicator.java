// Stand-in for Banner 2.x (com.youth.banner.indicator.CircleIndicator): a row of dots, the current
// page's dot in the selected colour.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleIndicator extends View implements Indicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpace;
    private int mNormalColor = 0x88FFFFFF;
    private int mSelectedColor = 0x88000000;
    private int mCount;
    private int mCurrent;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Each dot here is drawn at one fixed 3dp radius, selected or not; the library's
        // CircleIndicator gives the selected dot its own configurable width.
        mRadius = 3 * density;
        mSpace = 5 * density;
    }

    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        mCount = count;
        mCurrent = currentPosition;
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    @Override
    public void setNormalColor(int color) {
        mNormalColor = color;
        invalidate();
    }

    @Override
    public void setSelectedColor(int color) {
        mSelectedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpace);
        setMeasuredDimension(width, (int) (2 * mRadius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? mSelectedColor : mNormalColor);
            canvas.drawCircle(mRadius + i * (2 * mRadius + mSpace), mRadius, mRadius, mPaint);
        }
    }
}
