// Stand-in for MagicIndicator's scaling title (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView):
// full size while selected, smaller otherwise, scaling as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Fixed at 0.75 in this stub, unlike MagicIndicator, where 0.75 is only the default minimum
     * scale and setMinScale can change it.
     */
    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    private void scale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        scale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        scale(MIN_SCALE);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        scale(1f + (MIN_SCALE - 1f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        scale(MIN_SCALE + (1f - MIN_SCALE) * enterPercent);
    }
}
