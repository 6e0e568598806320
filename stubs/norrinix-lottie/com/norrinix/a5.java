// Stand-in for the ad loader's repackaged Lottie key path (obfuscated a5), on the served Lottie's KeyPath.
package com.norrinix;

import com.airbnb.lottie.model.KeyPath;

public class a5 extends KeyPath {
    public a5(String... keys) {
        super(keys);
    }
}
