// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator):
// a line under the selected title (the title's width, or a fixed width in MODE_EXACTLY) that slides
// as the pager scrolls. The line sizes take any number, as the callers hand ints, floats and doubles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private Number mLineWidth = 0;
    private Number mLineHeight;
    private Integer[] mColors = new Integer[0];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<PositionData> mPositionDataList;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public Number getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(Number lineWidth) {
        mLineWidth = lineWidth;
    }

    public Number getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(Number lineHeight) {
        mLineHeight = lineHeight;
    }

    public Integer[] getColors() {
        return mColors;
    }

    public void setColors(Integer... colors) {
        mColors = colors;
    }

    private float lineLeft(PositionData data) {
        if (mMode == MODE_EXACTLY) {
            return data.horizontalCenter() - mLineWidth.floatValue() / 2;
        }
        // MODE_WRAP_CONTENT also ends up here, so its line spans the whole title just as
        // MODE_MATCH_EDGE does. MagicIndicator's version spans only the title's content bounds in
        // that mode.
        return data.mLeft;
    }

    private float lineRight(PositionData data) {
        if (mMode == MODE_EXACTLY) {
            return data.horizontalCenter() + mLineWidth.floatValue() / 2;
        }
        return data.mRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int current = Math.min(Math.max(mPosition, 0), mPositionDataList.size() - 1);
        int next = Math.min(current + 1, mPositionDataList.size() - 1);
        PositionData a = mPositionDataList.get(current);
        PositionData b = mPositionDataList.get(next);
        float left = lineLeft(a) + (lineLeft(b) - lineLeft(a)) * mOffset;
        float right = lineRight(a) + (lineRight(b) - lineRight(a)) * mOffset;
        float height = mLineHeight.floatValue();
        mLineRect.set(left, getHeight() - height, right, getHeight());
        // Only the first colour is ever used. MagicIndicator's version blends between the colours
        // of the two positions as the pager scrolls.
        mPaint.setColor(mColors.length > 0 ? mColors[0] : 0xFF000000);
        // The corners are always rounded by half the line height. MagicIndicator's version rounds
        // by its round radius instead, which is 0 unless set.
        canvas.drawRoundRect(mLineRect, height / 2, height / 2, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        invalidate();
    }
}
