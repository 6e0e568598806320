/*
 * A text view whose glyphs are painted with a vertical two-colour gradient. onSizeChanged builds
 * the gradient from the top centre to the bottom centre once the view first has a non-zero
 * measured height, and installs it as the text paint's shader. setShader replaces both colours and
 * rebuilds the gradient using the size saved earlier. The public constants are colour values that
 * callers can pass to setShader.
 */
package com.priderex.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView1 extends AppCompatTextView {

    private Paint mPaint;//画笔
    private LinearGradient mLinearGradient;//线性渐变
    private Matrix mGradientMatrix;//Matrix
    private int mViewWidth = 0;//高和宽
    private int mViewHeight = 0;
    private int mTranslate = 0;
    private boolean mAnimating = true;
    //设置渐变颜色列表
    private int mTopColor = 0x8fffffff;
    /**
     * This colour pair is used until setShader replaces it, and the new pair is kept afterwards.
     */
    private int mBottomColor = 0x8fe0c3a3;

    public static final int TOPCOLORWHITE =  0xffffffff;
    public static final int MBOTTOMCOLORBLACK =  0x8f818181;
    public static final int MBOTTOMCOLORYELLOW =  0x8fe0c3a3;


    public MyTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    //此方法在视图大小发生改变的时候调用，当然在第一次测量大小的时候也会调用
    //其中我们可以在 onSizeChanged( ) 方法把获取到的View宽度，高度保存下来
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //只在第一次获取到高度时初始化渐变
        if (mViewHeight == 0) {
            mViewHeight = getMeasuredHeight();
            mViewWidth = getMeasuredWidth();//获取控件本身的宽和高
            //如果高度大于0
            if (mViewHeight > 0) {
                //获取画笔
                mPaint = getPaint();
                //初始化LinearGradient
                mLinearGradient = new LinearGradient(
                        //x0,y0,x1,y1：渐变的开始点和结束点坐标
                        mViewWidth / 2, 0,  //顶部中点
                        mViewWidth / 2, mViewHeight, //底部中点
                        new int[]{mTopColor, mBottomColor}, //色彩数组
                        new float[]{0.5f, 1f},  //色彩起始点情况
                        Shader.TileMode.CLAMP);//超出范围时使用边缘颜色

                mPaint.setShader(mLinearGradient);
            }
        }
    }


    /**
     * Rebuilds the gradient from the stored width and height, then calls postInvalidate, which can
     * be called from any thread, to redraw with the new colours.
     */
    public void setShader(int top , int bottom){
        mPaint = getPaint();
        mTopColor = top;
        mBottomColor = bottom;

        LinearGradient  temLinearGradient = new LinearGradient(
                //x0,y0,x1,y1：渐变的开始点和结束点坐标
                mViewWidth / 2,0,  //顶部中点
                mViewWidth / 2, mViewHeight, //底部中点
                new int[] { mTopColor ,mBottomColor }, //色彩数组
                new float[] {0.5f, 1f},  //色彩起始点情况
                Shader.TileMode.CLAMP);//超出范围时使用边缘颜色
        mPaint.setShader(temLinearGradient);
        postInvalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }
}
