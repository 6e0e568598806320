/*
 * Stacks an ImageView, drawn through mMatrix, under a ClipView overlay, both filling the layout.
 * The frame comes only from getClipRect, which the overlay, the first fit and clip() all call, so
 * what stays clear, where the picture starts and what is cut out always agree. Touches move or
 * scale mMatrix starting from mSavedMatrix, taken when the gesture began. clip() redraws the
 * decoded bitmap through that same matrix, shifted so the frame's corner becomes the origin.
 */
package com.priderex.common.baseview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.InputStream;

/**
 * The cropping area of ClipImageActivity: the picture (moved with one finger, zoomed with two) under a dim
 * mask with a clear frame, a circle (CLIP_CIRCLE) or a rectangle of the given width:height (CLIP_RECTANGLE).
 * clip() gives the part of the picture inside the frame.
 */
public class ClipViewLayout extends RelativeLayout {
    public static final int CLIP_CIRCLE = 1;
    public static final int CLIP_RECTANGLE = 2;

    private final ImageView mImageView;
    private final ClipView mClipView;
    /**
     * mMatrix is the transform shown now. mSavedMatrix holds it from the start of a gesture, so
     * each move is applied to that start state instead of adding up.
     */
    private final Matrix mMatrix = new Matrix();
    private final Matrix mSavedMatrix = new Matrix();
    private final PointF mStart = new PointF();
    private final PointF mMid = new PointF();
    private float mOldDist = 1f;
    /**
     * 0 means no gesture, 1 dragging and 2 pinching.
     */
    private int mMode = 0;
    private Bitmap mBitmap;
    private int mClipType = CLIP_RECTANGLE;
    private int mRatioWidth = 1;
    private int mRatioHeight = 1;
    /**
     * 20dp kept free on each side of the frame.
     */
    private final float mHorizontalPadding;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHorizontalPadding = 20 * context.getResources().getDisplayMetrics().density;
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mClipView = new ClipView(context);
        addView(mClipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** CLIP_CIRCLE or CLIP_RECTANGLE. */
    public void setClipType(int clipType) {
        mClipType = clipType;
        mClipView.invalidate();
    }

    /** The frame's width:height (for the rectangle). */
    public void setClipRatio(int width, int height) {
        // A zero or negative side keeps the previous ratio, which starts at 1:1.
        if (width > 0 && height > 0) {
            mRatioWidth = width;
            mRatioHeight = height;
        }
        mClipView.invalidate();
    }

    /** The frame inside this view, centred, with a side margin. */
    public RectF getClipRect() {
        // The width is worked out first: the view width less both margins, with the height
        // following from the ratio. If that height is taller than the view, the view height is
        // used and the width follows from it instead. For example, a 1080x1920 view at density 3
        // with a 16:9 ratio gives width 1080 - 120 = 960 and height 540, centred with its top at
        // 690.
        float width = getWidth() - 2 * mHorizontalPadding;
        float height = mClipType == CLIP_CIRCLE ? width : width * mRatioHeight / mRatioWidth;
        if (height > getHeight()) {
            height = getHeight();
            width = mClipType == CLIP_CIRCLE ? height : height * mRatioWidth / mRatioHeight;
        }
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        return new RectF(left, top, left + width, top + height);
    }

    /** Shows the picture at uri (a file or content address), scaled to cover the frame. */
    public void setImageSrc(final Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the picture's size, without its pixels, so the sample size
            // can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
            // The sample doubles while half the picture at that sample would still reach the
            // larger screen side. For example, a 4000x3000 picture on a 1920 screen: 4000 / 2 =
            // 2000 ≥ 1920 gives sample 2, then 4000 / 4 = 1000 stops the loop, so the decode is
            // 2000x1500.
            int maxSide = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            // A fresh Options and a second stream are needed because the first stream was used up
            // reading the size.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContext().getContentResolver().openInputStream(uri);
            mBitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            // Any failure to open or decode leaves no picture, so clip() later returns null.
            mBitmap = null;
        }
        if (mBitmap == null) {
            return;
        }
        mImageView.setImageBitmap(mBitmap);
        // Before the first layout the view has no size and the frame cannot be worked out, so the
        // fit is posted to run after layout.
        if (getWidth() > 0 && getHeight() > 0) {
            fitToFrame();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    fitToFrame();
                }
            });
        }
    }

    private void fitToFrame() {
        if (mBitmap == null) {
            return;
        }
        RectF frame = getClipRect();
        // The larger of the two scales makes the picture cover the whole frame, letting the
        // overflow spill out. For example, a 2000x1500 bitmap in a 960x540 frame: max(0.48, 0.36)
        // = 0.48 gives 960x720, which is then centred on the frame.
        float scale = Math.max(frame.width() / mBitmap.getWidth(), frame.height() / mBitmap.getHeight());
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate(frame.centerX() - mBitmap.getWidth() * scale / 2f, frame.centerY() - mBitmap.getHeight() * scale / 2f);
        mImageView.setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts from a snapshot of the matrix and the touch point, and
                // moves are measured from these.
                mSavedMatrix.set(mMatrix);
                mStart.set(event.getX(), event.getY());
                mMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mOldDist = spacing(event);
                // Two fingers closer than 10px start no pinch, which keeps the scale's divisor
                // away from tiny values.
                if (mOldDist > 10f) {
                    mSavedMatrix.set(mMatrix);
                    // Scaling is about the midpoint between the fingers as it was when the second
                    // finger went down.
                    mMid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mMode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == 1) {
                    mMatrix.set(mSavedMatrix);
                    mMatrix.postTranslate(event.getX() - mStart.x, event.getY() - mStart.y);
                } else if (mMode == 2) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        mMatrix.set(mSavedMatrix);
                        // For example, fingers 200px apart at the start and 300px apart now give a
                        // scale of 1.5 about that midpoint.
                        float scale = newDist / mOldDist;
                        mMatrix.postScale(scale, scale, mMid.x, mMid.y);
                    }
                }
                mImageView.setImageMatrix(mMatrix);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so a finger still down does not drag until
                // the next first touch.
                mMode = 0;
                break;
            default:
                break;
        }
        // Returning true claims every touch, so this layout receives the whole gesture.
        return true;
    }

    private float spacing(MotionEvent event) {
        // Fewer than two pointers gives 0, which the 10px checks treat as no pinch.
        if (event.getPointerCount() < 2) {
            return 0f;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** The part of the picture inside the frame, as it is shown; null when no picture is shown. */
    public Bitmap clip() {
        if (mBitmap == null) {
            return null;
        }
        RectF frame = getClipRect();
        // The output has the frame's size in view pixels, at least 1x1; for the example frame that
        // is 960x540. For the circle type it is the frame's bounding square, because the circle is
        // drawn only on the overlay.
        int width = Math.max(1, Math.round(frame.width()));
        int height = Math.max(1, Math.round(frame.height()));
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // White fills any part of the frame the picture no longer covers after a drag or a
        // zoom-out.
        canvas.drawColor(Color.WHITE);
        Matrix matrix = new Matrix(mMatrix);
        // A copy of the shown matrix is shifted by the frame's top-left so the frame's corner
        // lands at (0,0) of the output, and mMatrix stays unchanged.
        matrix.postTranslate(-frame.left, -frame.top);
        canvas.drawBitmap(mBitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** The dim mask with the clear frame. */
    private class ClipView extends View {
        private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClipView(Context context) {
            super(context);
            mMaskPaint.setColor(0xAA000000);
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            RectF frame = getClipRect();
            Path path = new Path();
            // EVEN_ODD makes the frame shape a hole in the full-view rectangle, so only the area
            // outside it is dimmed.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (mClipType == CLIP_CIRCLE) {
                path.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, Path.Direction.CW);
            } else {
                path.addRect(frame, Path.Direction.CW);
            }
            canvas.drawPath(path, mMaskPaint);
            // The circle's radius is half the frame width, and for this type the frame is square,
            // so the circle fills it exactly.
            if (mClipType == CLIP_CIRCLE) {
                canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, mBorderPaint);
            } else {
                canvas.drawRect(frame, mBorderPaint);
            }
        }
    }
}
