// Stand-in for Banner 2.x (com.youth.banner.indicator.Indicator): the page marks of a Banner.
package com.youth.banner.indicator;

import android.view.View;

public interface Indicator {
    View getIndicatorView();

    void onPageChanged(int count, int currentPosition);

    void setNormalColor(int color);

    void setSelectedColor(int color);
}
