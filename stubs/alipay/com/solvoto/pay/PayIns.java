// Stands in for the pay module's Alipay authorization (PayIns.getCode: the Alipay SDK's auth task,
// which hands the user to the Alipay app and returns an auth code). Alipay can't be had on this
// machine: the authorization always ends as it does on a device without the Alipay app, through the
// caller's handler with what != 1 and the reason in obj (what == 1 would carry the auth code).
package com.solvoto.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public final class PayIns {
    /** The handler's what for an auth code; any other what carries the failure's reason. */
    public static final int AUTH_CODE = 1;
    public static final int AUTH_FAILED = 0;

    private PayIns() {
    }

    public static void getCode(Activity activity, String appId, Handler handler) {
        Message msg = Message.obtain(handler, AUTH_FAILED, "支付宝授权失败：未安装支付宝客户端");
        handler.sendMessage(msg);
    }
}
