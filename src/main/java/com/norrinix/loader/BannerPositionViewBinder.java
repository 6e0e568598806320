/*
 * Holds a banner position's layout settings as public fields with getters, on top of the
 * close-view and view ids it inherits; nothing here checks the values.
 */
package com.norrinix.loader;

/**
 * A banner's native ad layout: its size in dp, whether the ad flag and the close view show, and the
 * banner's configuration (its Lottie animation switch, "ON" to show it).
 */
public class BannerPositionViewBinder extends NativeWithDislikeViewBinder {
    public int width;
    public int height;
    public boolean disableAdFlag;
    /**
     * Defaults to true, so the close view shows unless the host clears it.
     */
    public boolean showCloseView = true;
    /**
     * Starts as an empty BannerConf, so getBannerConf returns non-null until the field is
     * reassigned; its lottieSwitch starts null.
     */
    public BannerConf bannerConf = new BannerConf();

    public boolean isDisableAdFlag() {
        return disableAdFlag;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isShowCloseView() {
        return showCloseView;
    }

    public BannerConf getBannerConf() {
        return bannerConf;
    }

    public static class BannerConf {
        public String lottieSwitch;

        public String getLottieSwitch() {
            return lottieSwitch;
        }
    }
}
