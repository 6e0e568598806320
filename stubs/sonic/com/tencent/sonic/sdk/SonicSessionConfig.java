// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicSessionConfig): a session's settings.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {
    /**
     * These are stored only: no session here reads them, while VasSonic's sessions fetch and cache
     * the page through the two interceptors.
     */
    final boolean supportLocalServer;
    final SonicCacheInterceptor cacheInterceptor;
    final SonicSessionConnectionInterceptor connectionInterceptor;

    private SonicSessionConfig(Builder builder) {
        this.supportLocalServer = builder.supportLocalServer;
        this.cacheInterceptor = builder.cacheInterceptor;
        this.connectionInterceptor = builder.connectionInterceptor;
    }

    public static class Builder {
        private boolean supportLocalServer;
        private SonicCacheInterceptor cacheInterceptor;
        private SonicSessionConnectionInterceptor connectionInterceptor;

        public Builder setSupportLocalServer(boolean supportLocalServer) {
            this.supportLocalServer = supportLocalServer;
            return this;
        }

        public Builder setCacheInterceptor(SonicCacheInterceptor cacheInterceptor) {
            this.cacheInterceptor = cacheInterceptor;
            return this;
        }

        public Builder setConnectionInterceptor(SonicSessionConnectionInterceptor connectionInterceptor) {
            this.connectionInterceptor = connectionInterceptor;
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig(this);
        }
    }
}
