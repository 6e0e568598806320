// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicSessionClient): the web view side of a session.
// No page is prefetched here, so requestResource gives nothing and the web view loads the URL itself.
package com.tencent.sonic.sdk;

public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    public SonicSession getSession() {
        return session;
    }

    public void pageFinish(String url) {
    }

    public Object requestResource(String url) {
        return null;
    }
}
