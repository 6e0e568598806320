/*
 * Receives WeChat's callbacks for login and share requests the app started earlier, then reports
 * the outcome and closes itself. Both onCreate and onNewIntent take the shared IWXAPI from
 * WRKShareUtil and pass the intent to handleIntent, which calls back onReq or onResp on this
 * activity. onResp maps the error code to a toast text, broadcasts a successful login's code
 * inside the app, and always finishes the activity.
 */
package cn.com.zalbenex.priderex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.priderex.common.Utils.ToastHelper;
import com.priderex.common.Utils.wechat.WRKShareUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api field is set here, before any onNewIntent call uses it.
        api = WRKShareUtil.getInstance().getWxApi(this);
        // A failure while parsing the intent is only printed, so no callback runs and the activity
        // stays open.
        try {
            api.handleIntent(getIntent(), this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the newest intent; handleIntent then dispatches
        // it, and finish closes the activity whatever the callback did.
        setIntent(intent);

        api.handleIntent(intent, this);
        finish();
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("maric","登陆--》onReq");
    }

    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        String result = "";
        Log.e("maric","登陆--》onResp"+baseResp.getType()+" "+baseResp.errCode);
        if ((baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH)) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                    // Only a response whose state equals the value sent with the request is
                    // broadcast; on a mismatch no broadcast goes out.
                    if (null != authResp.state && authResp.state.equals("wechat_sdk_demo_test")) {
                        result = "授权成功";
                        Intent intent = new Intent("cn.com.zalbenex.priderex.loginWX");
                        // setPackage limits the broadcast to receivers in this app, which read the
                        // auth code under the "code" extra.
                        intent.setPackage(getPackageName());
                        intent.putExtra("code",authResp.code);
                        sendBroadcast(intent);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "取消授权";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "授权失败";
                    break;
                // Any other error code shows the same failure text as a denied authorization.
                default:
                    result = "授权失败";
                    break;
            }
            ToastHelper.Companion.toastMultiShortCenter( result);
        } else if ((baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX)) {
            switch (baseResp.errCode) {

                case BaseResp.ErrCode.ERR_OK:
                    result = "分享成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "取消分享";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "分享失败";
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = "不支持分享";
                    break;
                default:
                    result = "分享失败";
                    break;
            }
            ToastHelper.Companion.toastMultiShortCenter( result);
        }
        finish();
    }
}
