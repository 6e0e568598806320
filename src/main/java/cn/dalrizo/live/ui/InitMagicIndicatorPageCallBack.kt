/*
 * Each of the three pager callbacks is empty, so the scroll offsets, selected positions and scroll
 * states passed in are all ignored.
 */
package cn.dalrizo.live.ui

import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * MyLiveManagerActivity's pager events beside its tab strip: the strip already follows the pager, so
 * nothing more is done.
 */
class InitMagicIndicatorPageCallBack : ViewPagerHelper.ViewPagerCallBack {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
