// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicConfig): the engine's settings (the defaults).
package com.tencent.sonic.sdk;

public class SonicConfig {
    private SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
