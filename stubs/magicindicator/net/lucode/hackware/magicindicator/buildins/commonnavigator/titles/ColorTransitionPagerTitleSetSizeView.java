// Stand-in for MagicIndicator's colour-blending title with a selected text size
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleSetSizeView):
// while selected it shows its text at selectTextSize (sp), else at the size it was given.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.util.TypedValue;

public class ColorTransitionPagerTitleSetSizeView extends ColorTransitionPagerTitleView {
    private int mSelectTextSize;
    private float mNormalTextSize = -1;

    public ColorTransitionPagerTitleSetSizeView(Context context) {
        super(context);
    }

    public int getSelectTextSize() {
        return mSelectTextSize;
    }

    public void setSelectTextSize(int selectTextSize) {
        mSelectTextSize = selectTextSize;
    }

    @Override
    public void setTextSize(float size) {
        mNormalTextSize = size;
        super.setTextSize(size);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (mSelectTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectTextSize);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (mNormalTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
        }
    }
}
