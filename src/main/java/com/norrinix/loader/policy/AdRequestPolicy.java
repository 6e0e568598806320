/*
 * One ad request's description. The type codes used here are 1, 2, 3, 5, 6, 7, 8 and 11, and
 * SupperPolicy.getRequestPolicy matches on them.
 */
package com.norrinix.loader.policy;

import com.norrinix.loader.listener.AdListener;

/**
 * What an ad request asks for: the kind of ad (type code and name), the listener that hears the
 * result and how long the request may take (0: no limit).
 */
public interface AdRequestPolicy {
    long getTimeOut();

    AdListener getListener();

    int getType();

    String getTypeName();
}
