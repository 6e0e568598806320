/*
 * Returns a new SplashPolicy.Builder on every call, so callers never share a builder.
 */
package com.norrinix.loader.factory;

import com.norrinix.loader.policy.SplashPolicy;

/**
 * Hands out the builders of the policies the loader's views request with.
 */
public class AdRequestPolicyFactory {
    public static SplashPolicy.Builder createSplashPolicyBuilder() {
        return new SplashPolicy.Builder();
    }
}
