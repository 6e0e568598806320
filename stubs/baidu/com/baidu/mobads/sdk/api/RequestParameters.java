// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), an ad service not rebuilt here: only the types
// and members that the loader's BaiduSDKWrapper and its Baidu listeners and callbacks call.
package com.baidu.mobads.sdk.api;

/** The parameters of a feed request (none are set by the loader). */
public class RequestParameters {
    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
