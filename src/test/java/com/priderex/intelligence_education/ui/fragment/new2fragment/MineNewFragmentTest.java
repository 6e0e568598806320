/*
 * Tests the Mine tab (index 4), building a new MainActivity for each state. The signed-in user is
 * written into UserInfoManager as the backend's JSON for that user before the activity is built.
 * service() and find() locate a service entry in the rcy_view list by its text, and count it only
 * once it is shown with a height. Clicks climb from the found text to the nearest parent that has
 * a click listener. next() asserts that an activity was started and takes its intent. The ad tests
 * restore ReaperAdServer's sources in finally.
 */
package com.priderex.intelligence_education.ui.fragment.new2fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.norrinix.ad.SdkName;
import com.norrinix.adserver.ReaperAdServer;
import com.norrinix.wrapper.BaiduSDKWrapper;

import com.priderex.common.Utils.UserInfoManager;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.activity.LoginActivity;
import com.priderex.intelligence_education.ui.activity.MainActivity;
import com.priderex.intelligence_education.ui.activity.MyFansActivity;
import com.priderex.intelligence_education.ui.activity.MyInfoActivity;
import com.priderex.intelligence_education.ui.activity.ProductionCenterActivity;
import com.priderex.intelligence_education.ui.activity.StockShareActivity;

import backend.BackendServer;
import backend.ModulesTestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab: signed out it shows "未登录" and every entry opens the login; signed in it
 * shows the user's name and counts, and its entries open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineNewFragmentTest {

    @Test
    public void signedOutOffersLoginSignedInShowsTheUser() throws Exception {
        ModulesTestBackend.get();
        com.priderex.common.MyApplication.init(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        // Logs out so the first MainActivity starts signed out.
        UserInfoManager.getIns().logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getMTabLayout().getTabAt(4).select();
        ModulesTestBackend.await(() -> main.findViewById(R.id.tv_nickname) != null);
        assertEquals("未登录", text(main, R.id.tv_nickname));
        main.findViewById(R.id.ll_fans).performClick();
        // A tap on the fans entry while signed out leads to the login screen.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        BackendServer.User user = ModulesTestBackend.signIn("13700000004");
        user.nickName = "小明";
        BackendServer backend = ModulesTestBackend.get();
        // The backend is shared between tests, so the fan is reused when that number already
        // exists, and created otherwise.
        BackendServer.User fan = backend.users.containsKey("13700000005") ? backend.users.get("13700000005")
                : backend.newUser("13700000005", "abc12345");
        // The fan now follows the user, which is what makes the fans count read "1".
        fan.follows.add(user.userId);
        // Serialised after the nickname is changed, so the stored user info and the screen show
        // 小明.
        UserInfoManager.getIns().putUserInfo(BackendServer.GSON.toJson(user.toJson(backend)));
        MainActivity signedIn = Robolectric.buildActivity(MainActivity.class).setup().get();
        signedIn.getMTabLayout().getTabAt(4).select();
        ModulesTestBackend.await(() -> "1".equals(text(signedIn, R.id.tv_myfanscount)));
        assertEquals("小明", text(signedIn, R.id.tv_nickname));
        assertEquals("1", text(signedIn, R.id.tv_myfanscount));
        // The entry must be visible and laid out before it is clicked.
        assertTrue(signedIn.findViewById(R.id.ll_fans).isShown() && signedIn.findViewById(R.id.ll_fans).getHeight() > 0);
        signedIn.findViewById(R.id.ll_fans).performClick();
        assertEquals(MyFansActivity.class.getName(), next(signedIn).getComponent().getClassName());
        signedIn.findViewById(R.id.ll_personinfo).performClick();
        assertEquals(MyInfoActivity.class.getName(), next(signedIn).getComponent().getClassName());
        // a tap on the avatar opens My info too
        View avatar = signedIn.findViewById(R.id.img_headicon);
        int[] at = new int[2];
        avatar.getLocationInWindow(at);
        // Sends a down and then an up event at the avatar's centre through the decor view, so the
        // real touch path is used rather than performClick. For example, an avatar at (40, 200)
        // with size 160 is touched at (120, 280).
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            signedIn.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + avatar.getWidth() / 2f, at[1] + avatar.getHeight() / 2f, 0));
        }
        // A view posts its click on the up event, so the main looper must run before the started
        // activity can be seen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(MyInfoActivity.class.getName(), next(signedIn).getComponent().getClassName());
        // the creator's services the operator lists, e.g. 作品管理, open their screens
        ModulesTestBackend.await(() -> service(signedIn, "作品管理") != null);
        View works = service(signedIn, "作品管理");
        while (!works.hasOnClickListeners()) works = (View) works.getParent();
        works.performClick();
        assertEquals(ProductionCenterActivity.class.getName(), next(signedIn).getComponent().getClassName());
    }

    /**
     * The watch-ad service: it asks the ad loader for a rewarded video (space 4385) with the
     * loading shown; with no ad to be had the listener's error path closes the loading and says so.
     */
    @Test
    public void watchAdWithNoAdClosesTheLoadingAndSaysSo() throws Exception {
        BackendServer backend = ModulesTestBackend.get();
        ((IntellApplication) ApplicationProvider.getApplicationContext()).initSDK(); // as once the terms are agreed
        BackendServer.User user = ModulesTestBackend.signIn("13700000006");
        UserInfoManager.getIns().putUserInfo(BackendServer.GSON.toJson(user.toJson(backend)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getMTabLayout().getTabAt(4).select();
        ModulesTestBackend.await(() -> service(main, "看广告") != null);
        // Window coordinates: the group title's y must be above the first entry's y.
        int[] title = new int[2], entry0 = new int[2];
        find(main.findViewById(R.id.rcy_view), "我的服务").getLocationInWindow(title);
        service(main, "看广告").getLocationInWindow(entry0);
        assertTrue("the group's title heads its services", title[1] < entry0[1]);
        // Read before the click, because this counter is process-wide.
        int asked = ReaperAdServer.getInstance().getPageViews("4385");

        View entry = service(main, "看广告");
        while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
        entry.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ModulesTestBackend.await(() -> !loading.isShowing());
        // Exactly one request was made for space 4385 by this tap.
        assertEquals(asked + 1, ReaperAdServer.getInstance().getPageViews("4385"));
        // The toast uses a custom view; its tv_content holds the message.
        assertEquals("广告悄悄溜走了，请稍后重试！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * The same watch-ad with the ad server naming Baidu: the request reaches Baidu's wrapper, its SDK has no
     * ad, Baidu's rewarded-video listener ends the request on its no-ad path and the page says so.
     */
    @Test
    public void watchAdWithBaiduNamedEndsOnBaidusNoAd() throws Exception {
        BackendServer backend = ModulesTestBackend.get();
        ((IntellApplication) ApplicationProvider.getApplicationContext()).initSDK();
        BackendServer.User user = ModulesTestBackend.signIn("13700000016");
        UserInfoManager.getIns().putUserInfo(BackendServer.GSON.toJson(user.toJson(backend)));
        // Routes ad requests to SdkName.BAIDU_SDK until the finally block restores
        // SdkName.KUAISHOU, even if an assertion fails.
        ReaperAdServer.getInstance().setSources(SdkName.BAIDU_SDK);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.getMTabLayout().getTabAt(4).select();
            ModulesTestBackend.await(() -> service(main, "看广告") != null);

            View entry = service(main, "看广告");
            while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
            entry.performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            ModulesTestBackend.await(() -> !loading.isShowing());
            assertEquals("广告悄悄溜走了，请稍后重试！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());
            boolean failed = false;
            for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
                // Any one log line starting with the wrapper's tag and the onAdFailed text is
                // enough.
                failed |= log.msg.startsWith("[" + BaiduSDKWrapper.getLogTag() + "] ==> requestRewardVideoAd onAdFailed");
            }
            assertTrue("Baidu's listener logged its no-ad answer", failed);
        } finally {
            ReaperAdServer.getInstance().setSources(SdkName.KUAISHOU);
        }
    }

    /** Mine's 证书 panel: the stock issue's figures from the server, what remains being the maximum less what is issued. */
    @Test
    public void stockPanelShowsTheIssue() throws Exception {
        BackendServer backend = ModulesTestBackend.get();
        BackendServer.User user = ModulesTestBackend.signIn("13700000026");
        UserInfoManager.getIns().putUserInfo(BackendServer.GSON.toJson(user.toJson(backend)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getMTabLayout().getTabAt(4).select();
        ModulesTestBackend.await(() -> main.findViewById(R.id.ctl_my_stock) != null);
        main.findViewById(R.id.ctl_my_stock).performClick();
        Intent next = next(main);
        assertEquals(StockShareActivity.class.getName(), next.getComponent().getClassName());

        StockShareActivity stock = Robolectric.buildActivity(StockShareActivity.class, next).setup().get();
        TextView max = stock.findViewById(R.id.tv_publish_amount);
        // contentEquals compares against the view's CharSequence directly, so polling needs no
        // toString until the figures have loaded.
        ModulesTestBackend.await(() -> "最大发行量：1,000,000".contentEquals(max.getText()));
        assertEquals("最大发行量：1,000,000", max.getText().toString());
        assertEquals("发行比例：100", ((TextView) stock.findViewById(R.id.tv_exchange_rate2)).getText().toString());
        assertEquals("200,000", ((TextView) stock.findViewById(R.id.tv_advance_getgood1_amount)).getText().toString());
        // Removes commas and slashes before parsing, so a text like "800,000/" becomes 800000. The
        // remaining amount plus the issued amount must equal the maximum of 1,000,000.
        int remain = Integer.parseInt(((TextView) stock.findViewById(R.id.tv_remainder_amount)).getText().toString().replaceAll("[,/]", ""));
        int issued = Integer.parseInt(((TextView) stock.findViewById(R.id.tv_faxingdongtai_amount)).getText().toString().replace(",", ""));
        assertEquals(1000000, remain + issued);
    }

    /** The Mine service list's entry of that title, once the screen's own layout shows it with a height. */
    private static View service(MainActivity main, String title) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MineNewFragment) || f.getView() == null) continue;
            View entry = find(f.getView().findViewById(R.id.rcy_view), title);
            return entry != null && entry.isShown() && entry.getHeight() > 0 ? entry : null;
        }
        return null;
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given text; otherwise null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Null while the view is missing, so await conditions give false rather than throwing.
     */
    private static String text(MainActivity main, int id) {
        TextView view = main.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each check sees the intent started
     * by the click just made.
     */
    private static Intent next(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }
}
