/*
 * A no-op scroll-change callback for MyScrollView; every scroll event it gets is ignored.
 */
package com.priderex.intelligence_education.ui.views;

class MyOnScrollChangeListener implements MyScrollView.OnScrollChangeListener {

    @Override
    public void onScrollChanged(MyScrollView v, int x, int y, int oldx, int oldy) {
    }
}
