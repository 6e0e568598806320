// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicSession): one page's session, bound to its client.
package com.tencent.sonic.sdk;

public class SonicSession {
    private final String url;
    private final SonicSessionConfig config;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(String url, SonicSessionConfig config) {
        this.url = url;
        this.config = config;
    }

    public String getCurrentUrl() {
        return url;
    }

    public SonicSessionConfig getConfig() {
        return config;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (destroyed || sessionClient != null) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        sessionClient = null;
    }
}
