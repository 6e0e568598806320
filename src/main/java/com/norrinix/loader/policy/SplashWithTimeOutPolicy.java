/*
 * A SupperPolicy with its own type name; the type code, sub-policy list, listener and time-out all
 * come from SupperPolicy.
 */
package com.norrinix.loader.policy;

import com.norrinix.loader.listener.AdListener;

/**
 * The splash view's request: its native, own and network splash policies together, ended by
 * the listener's onFailed when nothing arrives within the time-out.
 */
public class SplashWithTimeOutPolicy extends SupperPolicy {
    public SplashWithTimeOutPolicy(AdListener listener) {
        super(listener);
    }

    @Override
    public String getTypeName() {
        return "POLICY_SPLASH_WITH_TIMEOUT";
    }
}
