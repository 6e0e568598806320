/*
 * Draws a horizontal level track: a line through num dots spaced 5/12 of the view width apart,
 * starting at the horizontal center, each labelled Lv1, Lv2 and so on. Dots below userLevel are
 * filled with a red center, the dot at userLevel gets an extra translucent ring, and later dots
 * are black. Because the track runs past the right edge, setPage scrolls the content so a chosen
 * dot lands at the center. setProgress recolors the line and filled dots and runs a three-second
 * animator that invalidates the view on each frame.
 */
package com.priderex.common.baseview.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.priderex.common.R;
import com.priderex.common.Utils.LogUtils;

public class LevelView extends View {
    private float mProgress;
    private Paint mCircleOutTransPaint;

    /**
     * Radii are in pixels, not dp. The translucent ring (25) is drawn under the 16 px dot, which
     * is drawn under the 8 px red center.
     */
    private int circleOutTransRadius = 25;
    private int circleRedRadius = 8;
    private int circleDefaultRadius = 16;

    private Paint mCircleWhitePaint;
    private Paint mCircleBlackPaint;
    private Paint mCircleRedPaint;
    private Paint mLinePaint;
    private Paint mTvPaint;

    /**
     * num dots are drawn. userLevel is the zero-based index of the current dot, so 4 highlights
     * Lv5 and fills Lv1 to Lv4.
     */
    private int num = 7;

    private int userLevel = 4;

    private ValueAnimator animation;
    int margin;
    int realWidth;

    public LevelView(Context context) {
        super(context);
        initView();
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {


        //画外部透明的圆环
        mCircleOutTransPaint = new Paint();
        mCircleOutTransPaint.setStyle(Paint.Style.FILL);
        mCircleOutTransPaint.setColor(Color.parseColor("#7fffffff"));
        mCircleOutTransPaint.setAntiAlias(true);

        //画中间的黑色圆点
        mCircleBlackPaint = new Paint();
        mCircleBlackPaint.setStyle(Paint.Style.FILL);
        mCircleBlackPaint.setColor(Color.parseColor("#000000"));
        mCircleBlackPaint.setAntiAlias(true);

        //画中间的白色圆点
        mCircleWhitePaint = new Paint();
        mCircleWhitePaint.setStyle(Paint.Style.FILL);
        mCircleWhitePaint.setColor(Color.parseColor("#ffffff"));
        mCircleWhitePaint.setAntiAlias(true);

        //画红点
        mCircleRedPaint = new Paint();
        mCircleRedPaint.setStyle(Paint.Style.FILL);
        mCircleRedPaint.setColor(Color.RED);
        mCircleRedPaint.setAntiAlias(true);

        //画线
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#000000"));
        mLinePaint.setStrokeWidth(8);

        //画数字
        mTvPaint = new Paint();
        mTvPaint.setColor(Color.parseColor("#858585"));
        // Label size is 12 sp converted to pixels so it follows the user's font scale.
        mTvPaint.setTextSize(LevelView.sp2px(getContext(), 12));


    }

    /**
     * 设置当前进度
     */
    public void setProgress(float progress) {
        // The animator is built only on the first call, so its range stays 0 to the first progress
        // passed; later calls restart that same range.
        if (this.animation == null) {
            animation = ValueAnimator.ofFloat(0f, progress);
        }
        // Every positive range picks the same download button color for the line and the filled
        // dots; zero or negative progress keeps the colors already set.
        if (progress > 0 && progress <= 400) {
            mLinePaint.setColor(getResources().getColor(R.color.color_download_btn_textcolor));
            mCircleWhitePaint.setColor(getResources().getColor(R.color.color_download_btn_textcolor));
        } else if (progress > 400 && progress <= 700) {
            mLinePaint.setColor(getResources().getColor(R.color.color_download_btn_textcolor));
            mCircleWhitePaint.setColor(getResources().getColor(R.color.color_download_btn_textcolor));
        } else if (progress > 700 && progress <= 900) {
            mLinePaint.setColor(getResources().getColor(R.color.color_download_btn_textcolor));
            mCircleWhitePaint.setColor(getResources().getColor(R.color.color_download_btn_textcolor));
        } else if (progress > 900) {
            mLinePaint.setColor(getResources().getColor(R.color.color_download_btn_textcolor));
            mCircleWhitePaint.setColor(getResources().getColor(R.color.color_download_btn_textcolor));
        }


        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animation.setDuration(3000);
        animation.start();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.getSuggestedMinimumWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);//调用父View的onMeasure函数
    }

    int height;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        height = getHeight();

        // Integer math: a 1080 px wide view gives 1080 / 12 * 5 = 450 px between dots and a margin
        // of 540. Dot i sits at 540 + 450 i, so the last dot is at 3240, and the line ends one
        // spacing further at 3690, far past the right edge.
        realWidth = this.getWidth() / 12 * 5;
        margin = this.getWidth() / 2;

        canvas.drawLine(margin, height / 2, margin + realWidth * num, height / 2, mLinePaint);

        // Each dot picks its paints by comparing its index to userLevel; ring, dot and red center
        // are drawn in that order so the smaller circles stay on top.
        for (int i = 0; i < num; i++) {//内容绘制
            if (i < userLevel) {
                //画圆点
                canvas.drawCircle(margin + realWidth * i, height / 2, circleDefaultRadius, mCircleWhitePaint);
                //画红点
                canvas.drawCircle(margin + realWidth * i, height / 2, circleRedRadius, mCircleRedPaint);
            } else if (i == userLevel) {
                //画外部透明的圆环
                canvas.drawCircle(margin + realWidth * i, height / 2, circleOutTransRadius, mCircleOutTransPaint);
                //画圆点
                canvas.drawCircle(margin + realWidth * i, height / 2, circleDefaultRadius, mCircleWhitePaint);
                //画红点
                canvas.drawCircle(margin + realWidth * i, height / 2, circleRedRadius, mCircleRedPaint);

            } else {
                //画圆点
                canvas.drawCircle(margin + realWidth * i, height / 2, circleDefaultRadius, mCircleBlackPaint);
            }
            //画数字
            canvas.drawText("Lv" + (i + 1), margin + realWidth * i - getTextWidth("Lv" + (i + 1)), (height / 2) + 50, mTvPaint);
        }

    }


    /**
     * Returns half the measured width, which onDraw subtracts to center each Lv label on its dot;
     * labels sit 50 px below the line.
     */
    public float getTextWidth(String text) {
        float width = mTvPaint.measureText(text);
        return width / 2;
    }


    /**
     * sp 转 px
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before truncating to round to the nearest pixel: 12 sp at scale 3.0 gives 36.5,
        // stored as 36.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 翻页
     */
    public void setPage(int page) {
        LogUtils.Companion.e("$margin + page * realWidth--->" + (margin + page * realWidth));
        // Scrolls by whole dot spacings: with 450 px spacing, page 1 scrolls 450 px so the Lv2 dot
        // moves to the 540 px center. realWidth is set in onDraw, so a call before the first draw
        // scrolls by 0.
        if (page == 0) {
            scrollTo(0, 0);
        } else {
            scrollTo(page * realWidth, 0);
        }

    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

}
