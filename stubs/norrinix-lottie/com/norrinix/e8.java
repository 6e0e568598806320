// Stand-in for the ad loader's repackaged Lottie value callback (obfuscated e8), on the served Lottie's
// LottieValueCallback: it gives the same value every frame.
package com.norrinix;

import com.airbnb.lottie.value.LottieValueCallback;

public class e8<T> extends LottieValueCallback<T> {
    public e8(T value) {
        super(value);
    }
}
