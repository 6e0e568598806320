/*
 * Clips the image drawing to a rounded rectangle. setAnglePosition fills an eight-value radius
 * array that onDraw turns into a path matching the current size. The canvas is clipped to that
 * path only while the superclass draws the image.
 */
package com.priderex.common.baseview.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is clipped to a rectangle with rounded corners (8 dp radius);
 * setAnglePosition picks which corners are rounded (all by default).
 */
public class RoundAngleImageView extends AppCompatImageView {
    private final Path mClip = new Path();
    private final RectF mBounds = new RectF();
    private final float mRadius;
    /**
     * Eight radii, an x and a y for each corner, in Path's order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private final float[] mCorners = new float[8];

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp converted to pixels, e.g. 24 px at density 3.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
        setAnglePosition(true, true, true, true);
    }

    /** Rounds only the corners passed true; the others stay square. */
    public void setAnglePosition(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // The argument order differs from Path's: leftBottom comes before rightBottom in the
        // parameters, but Path wants bottom-right third, so rightBottom is placed before
        // leftBottom here.
        float[] radii = {leftTop ? mRadius : 0, rightTop ? mRadius : 0, rightBottom ? mRadius : 0, leftBottom ? mRadius : 0};
        for (int i = 0; i < 4; i++) {
            mCorners[2 * i] = radii[i];
            mCorners[2 * i + 1] = radii[i];
        }
        // Redraws so a change made after the first draw shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it always matches the current size. save and
        // restore keep the clip from reaching anything drawn after the image.
        mBounds.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mBounds, mCorners, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
