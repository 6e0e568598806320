package com.norrinix;

import com.norrinix.thirdparty.arch.lifecycle.Lifecycle;

/**
 * Implemented by classes that return a {@link Lifecycle} to use for tracking the object's
 * lifecycle.
 */
public interface LifecycleProvider {
    /**
    * Returns the Lifecycle of the provider.
    *
    * @return The lifecycle of the provider.
    */
    Lifecycle getLifecycle();
}
