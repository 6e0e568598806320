// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener):
// hears the outcome on the authorisation page (1000 with a token).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
