// Stand-in for MagicIndicator's colour-blending title in its later variant
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerNewTitleView):
// a title whose colour blends between normal and selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerNewTitleView extends ColorTransitionPagerTitleView {
    public ColorTransitionPagerNewTitleView(Context context) {
        super(context);
    }
}
