// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): V2TIMValueCallback, the members the app uses.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
