// Stand-in for the ad loader's repackaged Lottie color filter (obfuscated u3), on the served Lottie's
// SimpleColorFilter (the color over the layers, SRC_ATOP).
package com.norrinix;

import com.airbnb.lottie.SimpleColorFilter;

public class u3 extends SimpleColorFilter {
    public u3(int color) {
        super(color);
    }
}
