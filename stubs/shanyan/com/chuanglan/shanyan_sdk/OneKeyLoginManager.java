// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk.OneKeyLoginManager): one-key
// login needs the carrier's sign-in service, which is not here, so the authorisation page never opens:
// openLoginAuth answers its OpenLoginAuthListener, on the main thread, with the SDK's failure code and
// a JSON result whose innerDesc says why, as the SDK does on a device that cannot use it.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager {
    public static final int CODE_UNAVAILABLE = 1023;
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setAuthThemeConfig(ShanYanUIConfig portraitConfig, ShanYanUIConfig landscapeConfig) {
    }

    public void setLoadingVisibility(boolean visible) {
    }

    /**
     * isFinish is not read and oneKeyLoginListener is never called, as no page opens; the SDK
     * reports the page's outcome through that listener.
     */
    public void openLoginAuth(boolean isFinish, final OpenLoginAuthListener openLoginAuthListener,
            OneKeyLoginListener oneKeyLoginListener) {
        final String result;
        try {
            result = new JSONObject()
                    .put("innerCode", CODE_UNAVAILABLE)
                    .put("innerDesc", "当前设备不支持一键登录，请使用其他方式登录")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                openLoginAuthListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, result);
            }
        });
    }
}
