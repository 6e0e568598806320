// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.ViewPagerHelper): makes the
// indicator follow its ViewPager, and tells an optional callback of the pager's events too.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
    public interface ViewPagerCallBack {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static void bind(MagicIndicator magicIndicator, ViewPager viewPager) {
        bind(magicIndicator, viewPager, null);
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager,
            final ViewPagerCallBack callBack) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (callBack != null) {
                    callBack.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                if (callBack != null) {
                    callBack.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
                if (callBack != null) {
                    callBack.onPageScrollStateChanged(state);
                }
            }
        });
    }
}
