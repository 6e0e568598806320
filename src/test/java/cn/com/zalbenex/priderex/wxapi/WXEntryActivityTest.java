/*
 * Drives the two WeChat callback screens under Robolectric. Each test builds an SDK response and
 * has the open SDK's MMessageActV2 pack it into a launch intent aimed at an entry activity. It
 * then starts that activity with the captured intent and checks what the activity reported. Login
 * results are checked through the toast text and the loginWX broadcast that carries the code, and
 * pay results only through the int code in the payWX broadcast. setUp runs MyApplication.init
 * before any entry screen is built.
 */
package cn.com.zalbenex.priderex.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** WeChat's answers (login, pay) come back through the SDK into the app's two entry screens. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // Runs in setUp, so the app is initialised ahead of every entry activity a test builds
        // later.
        MyApplication.init(app);
    }

    /** What WeChat sends back to the app's entry screen: the answer, packed by the open SDK's own channel. */
    private Intent fromWeChat(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        // send returns false when it cannot deliver, and the assertion stops the test there rather
        // than later on a null intent.
        assertTrue(MMessageActV2.send(app, args));
        // Under Robolectric the activity is not started; the intent is only recorded, and the test
        // hands it to buildActivity so the entry screen gets exactly what the SDK packed.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String toast() {
        // Reads the text from the toast's own view through its tv_content field, because the toast
        // shows a custom layout; this throws if no toast has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.priderex.common.R.id.tv_content)).getText().toString();
    }

    private Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent found = null;
        // found is overwritten on each match, so the newest matching broadcast wins; null means
        // none with that action was sent, which the cancel case relies on.
        for (Intent i : sent) if (action.equals(i.getAction())) found = i;
        return found;
    }

    @Test
    public void loginCodeReachesTheApp() {
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        ok.code = "wx-code-71";
        ok.state = "wechat_sdk_demo_test";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(ok, WXEntryActivity.class)).setup().get();
        assertEquals("授权成功", toast());
        assertEquals("wx-code-71", lastBroadcast("cn.com.zalbenex.priderex.loginWX").getStringExtra("code"));
        assertTrue(entry.isFinishing());

        // Without this, lastBroadcast would still find the first login's broadcast, and the null
        // check for the cancelled login would fail.
        shadowOf(app).clearBroadcastIntents();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(cancelled, WXEntryActivity.class)).setup();
        assertEquals("取消授权", toast());
        assertEquals(null, lastBroadcast("cn.com.zalbenex.priderex.loginWX"));
    }

    @Test
    public void payResultReachesTheApp() {
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        paid.prepayId = "prepay-9";
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(paid, WXPayEntryActivity.class)).setup().get();
        // 99 is returned only when the extra is absent, so a missing code cannot pass as ERR_OK.
        assertEquals(BaseResp.ErrCode.ERR_OK, lastBroadcast("cn.com.zalbenex.priderex.payWX").getIntExtra("code", 99));
        assertTrue(entry.isFinishing());

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Nothing is cleared here, because lastBroadcast picks the newest payWX and the cancelled
        // code therefore wins over the earlier ERR_OK one.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(cancelled, WXPayEntryActivity.class)).setup();
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, lastBroadcast("cn.com.zalbenex.priderex.payWX").getIntExtra("code", 99));
    }
}
