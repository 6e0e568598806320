/*
 * Receives WeChat's result for a payment the app started and relays it as a broadcast whose action
 * WRKShareUtil supplies. onCreate passes the launching intent to the shared IWXAPI, which calls
 * onResp; for payment responses the error code goes under the "code" extra.
 */
package cn.com.zalbenex.priderex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priderex.common.Utils.LogUtils;
import com.priderex.common.Utils.wechat.WRKShareUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WRKShareUtil.getInstance().getWxApi(this);
        // This call is not wrapped in a try, so an exception from handleIntent propagates out of
        // onCreate.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.Companion.e("微信支付onReq"+baseReq.getType());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtils.Companion.e("微信支付baseResp.errCode===="+baseResp.errCode+" "+baseResp.errStr+" "+baseResp.transaction);
            Intent intent = new Intent(WRKShareUtil.getInstance().getAppReceiverByWxPay());
            // Only success, user cancel and general error are broadcast; any other code sends
            // nothing, though the activity still finishes.
            switch (baseResp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    intent.putExtra("code" , BaseResp.ErrCode.ERR_OK);
                    sendBroadcast(intent);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    intent.putExtra("code" , BaseResp.ErrCode.ERR_USER_CANCEL);
                    sendBroadcast(intent);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    intent.putExtra("code" , BaseResp.ErrCode.ERR_COMM);
                    sendBroadcast(intent);
                    break;
            }
            // finish sits inside the payment check, so a response of another type leaves the
            // activity open.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent is only reported to the tracking helper; it is not handed to handleIntent,
        // so onResp is not called for it.
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
