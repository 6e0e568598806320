// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicCacheInterceptor): gives a session its cached page.
package com.tencent.sonic.sdk;

public abstract class SonicCacheInterceptor {
    private final SonicCacheInterceptor next;

    public SonicCacheInterceptor(SonicCacheInterceptor next) {
        this.next = next;
    }

    public SonicCacheInterceptor next() {
        return next;
    }

    public abstract String getCacheData(SonicSession session);
}
