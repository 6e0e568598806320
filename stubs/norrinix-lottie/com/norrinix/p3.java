// Stand-in for the ad loader's repackaged Lottie properties (obfuscated p3): x is the color filter
// property, the served Lottie's LottieProperty.COLOR_FILTER.
package com.norrinix;

import android.graphics.ColorFilter;

import com.airbnb.lottie.LottieProperty;

public class p3 {
    public static final ColorFilter x = LottieProperty.COLOR_FILTER;
}
