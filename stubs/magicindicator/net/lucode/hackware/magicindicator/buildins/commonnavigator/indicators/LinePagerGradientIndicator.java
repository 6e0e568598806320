// Stand-in for MagicIndicator's line indicator in its gradient variant
// (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerGradientIndicator):
// the same sliding line, in the first colour given.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;

public class LinePagerGradientIndicator extends LinePagerIndicator {
    public LinePagerGradientIndicator(Context context) {
        super(context);
    }
}
