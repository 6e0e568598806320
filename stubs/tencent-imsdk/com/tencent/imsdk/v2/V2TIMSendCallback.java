// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): V2TIMSendCallback, the members the app uses.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
