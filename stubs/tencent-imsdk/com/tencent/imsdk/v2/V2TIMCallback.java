// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): V2TIMCallback, the members the app uses.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
