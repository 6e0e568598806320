/*
 * Exercises LoginActivity against the test backend and the IM servers: password login, code login
 * with the code the backend recorded, WeChat sign-in through a broadcast, and a refused wrong
 * password. Each test makes a fresh phone from backend.ids so users never clash on the shared
 * backend, and open() logs out before each screen so every test starts signed out. Success is
 * judged by the screen finishing and UserInfoManager holding the backend's token; the IM tests
 * also wait for the phone to come online. For WeChat, a wechatCodes row maps a code to a key and a
 * wechat row maps the key to a phone, deciding between binding and signing in.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.priderex.common.Utils.UserInfoManager;
import com.priderex.common.Utils.wechat.WRKShareUtil;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;
import com.renvovan.rainbowchat.ChatTestSupport;

import imserver.ChatServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Account: the login screen signs a user in by phone and password or by phone and a
 * code the server sent, stores the user and token, and the IM login follows with the same phone; a WeChat
 * sign-in signs in the user bound to the WeChat account, or leads to binding a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class LoginActivityTest {

    /** The IM servers start before the first Application of this JVM. */
    @BeforeClass
    public static void servers() throws Exception {
        ChatTestSupport.servers();
    }

    private LoginActivity open() {
        // Location is granted before setup, so the screen is created with the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Logging out clears any user a previous test signed in, so isLogin starts false.
        UserInfoManager.getIns().logout();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginSignsInAndTheImLoginFollows() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        // If ids reaches 5, the phone is "136" + 10000005, that is "13610000005", eleven digits.
        String phone = "136" + (10000000 + backend.ids.incrementAndGet());
        backend.newUser(phone, "pass1234").nickName = "Lin";
        ChatServers im = ChatTestSupport.servers();
        // The IM account uses the same phone, because the IM login follows with the phone the user
        // signed in with.
        im.addUser(phone, "Lin", "11111111");
        ChatTestSupport.newImState();

        LoginActivity activity = open();
        assertEquals("登录", ((android.widget.TextView) activity.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("请输入密码", ((EditText) activity.findViewById(R.id.et_password)).getHint().toString());
        // In password mode the code field is hidden, so only phone and password are filled below.
        assertFalse(activity.findViewById(R.id.et_vefifycode).isShown());
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText("pass1234");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();

        // Finishing is taken as the sign the login went through; the stored user is checked next.
        assertTrue(await(activity::isFinishing));
        assertTrue(UserInfoManager.getIns().isLogin());
        // The token must be the one the backend holds for this phone, not just any value.
        assertEquals(backend.users.get(phone).token, UserInfoManager.getIns().getToken());
        assertEquals("Lin", UserInfoManager.getIns().getUserInfo().getNickName());
        // The IM login runs against the IM servers after the screen has finished, so it gets up to
        // 30000 ms.
        assertTrue(ChatTestSupport.await(() -> im.isOnline(phone), 30000));
    }

    @Test
    public void codeLoginWithTheSentCode() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        String phone = "135" + (10000000 + backend.ids.incrementAndGet());
        backend.newUser(phone, "other123");

        LoginActivity activity = open();
        // tv_login_code switches the screen to code mode before the phone is typed.
        activity.findViewById(R.id.tv_login_code).performClick();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.tv_getverifycode).performClick();
        // The backend records the code it sends per phone; waiting for it ensures the request
        // arrived before the code is typed back.
        assertTrue(await(() -> backend.codes.containsKey(phone)));
        ((EditText) activity.findViewById(R.id.et_vefifycode)).setText(backend.codes.get(phone));
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();

        assertTrue(await(activity::isFinishing));
        assertEquals(backend.users.get(phone).token, UserInfoManager.getIns().getToken());
    }

    @Test
    public void weChatCodeLeadsToBindingOrSignsInTheBoundUser() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        String key = "wx-openid-" + backend.ids.incrementAndGet();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UserInfoManager.getIns().logout();
        // The controller is kept so this screen can be destroyed before the second opens, leaving
        // one login screen alive when the next broadcast goes out.
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        fromWeChat(backend, first.get(), key);
        // With no wechat row for the key, the screen finishes and starts binding with that key,
        // and nobody is signed in.
        assertTrue(await(first.get()::isFinishing));
        Intent bind = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(BindingPhonePwdActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(key, bind.getStringExtra("thirdPrimarykey"));
        assertFalse(UserInfoManager.getIns().isLogin());
        first.destroy();

        // the WeChat account bound to a phone (as the binding screen binds it): its next code signs that user in
        String phone = "133" + (10000000 + backend.ids.incrementAndGet());
        // The wechat row ties the key to this phone as binding would, so the next code for the
        // same key signs that user in.
        backend.newUser(phone, "wx123456");
        JsonObject bound = new JsonObject();
        bound.addProperty("thirdPrimarykey", key);
        bound.addProperty("phone", phone);
        backend.table("wechat").add(bound);
        LoginActivity activity = open();
        // A new code is issued for the same key, since each code gets its own wechatCodes row.
        fromWeChat(backend, activity, key);
        assertTrue(await(activity::isFinishing));
        assertEquals(backend.users.get(phone).token, UserInfoManager.getIns().getToken());
    }

    /** A WeChat sign-in types no phone; the IM login follows with the phone of the user it signed in. */
    @Test
    public void weChatSignInIsFollowedByTheImLoginOfThatUser() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        String key = "wx-openid-" + backend.ids.incrementAndGet();
        // Both values come from the same counter, so the key and the phone never reuse a number.
        String phone = "137" + (10000000 + backend.ids.incrementAndGet());
        backend.newUser(phone, "wx654321").nickName = "Wen";
        JsonObject bound = new JsonObject();
        bound.addProperty("thirdPrimarykey", key);
        bound.addProperty("phone", phone);
        backend.table("wechat").add(bound);
        ChatServers im = ChatTestSupport.servers();
        im.addUser(phone, "Wen", "11111111");
        ChatTestSupport.newImState();

        LoginActivity activity = open();
        fromWeChat(backend, activity, key);
        assertTrue(await(activity::isFinishing));
        assertEquals(backend.users.get(phone).token, UserInfoManager.getIns().getToken());
        assertTrue(ChatTestSupport.await(() -> im.isOnline(phone), 30000));
    }

    /** WeChat gives a code for the account (its server will tell the key by it) and the app's entry screen hands it on. */
    private static void fromWeChat(BackendServer backend, LoginActivity login, String key) {
        // A unique code plus a wechatCodes row lets the backend resolve the code to the key.
        String code = "wx-code-" + backend.ids.incrementAndGet();
        JsonObject issued = new JsonObject();
        issued.addProperty("code", code);
        issued.addProperty("thirdPrimarykey", key);
        backend.table("wechatCodes").add(issued);
        // The broadcast uses WRKShareUtil's receiver action, limited to this app by setPackage,
        // and carries only the code, so the key must come from the server.
        login.sendBroadcast(new Intent(WRKShareUtil.getInstance().getAppReceiver()).setPackage(login.getPackageName()).putExtra("code", code));
    }

    @Test
    public void wrongPasswordIsRefusedAndNobodyIsSignedIn() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        String phone = "134" + (10000000 + backend.ids.incrementAndGet());
        backend.newUser(phone, "right123");

        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText("wrong123");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();

        assertTrue(await(() -> "密码错误".equals(ScreensTestSupport.lastToast())));
        // errorPwdCount of 1 shows exactly one password attempt reached the backend.
        assertEquals(1, backend.users.get(phone).errorPwdCount);
        assertFalse(activity.isFinishing());
        assertFalse(UserInfoManager.getIns().isLogin());
    }
}
