/*
 * Drives the bind-phone screen from start to finish against the test backend. The test types a new
 * phone number and passes the picture-code dialog with the generator's current code. It then reads
 * the text code the backend recorded for that phone, sets matching passwords, ticks the checkbox
 * and submits. It checks that the screen finishes, that the backend holds the password, that the
 * local token matches the backend's token, and that a "wechat" row links the key to the phone. A
 * second test opens the screen without any extra. The y helper compares vertical window positions
 * to check the order of the layout.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.priderex.common.Utils.Code;
import com.priderex.common.Utils.UserInfoManager;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;
import com.renvovan.rainbowchat.ChatTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account: a WeChat sign-in without a phone binds one. The picture code, then the
 * text code sent to the phone; the phone becomes an account with the password and is signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class BindingPhonePwdActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        // The servers are started once for the class, before any test in it.
        ChatTestSupport.servers();
    }

    @Test
    public void aNewPhoneIsBoundAndSignedIn() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        // The backend's counter makes the number unique within the JVM. For example, counter 5
        // gives "139" + 20000005 = "13920000005", which is eleven digits. The codes and users of
        // earlier tests therefore never match this phone.
        String phone = "139" + (20000000 + backend.ids.incrementAndGet());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingPhonePwdActivity.class)
                .putExtra("thirdPrimarykey", "wx-key-" + phone);
        BindingPhonePwdActivity activity = Robolectric.buildActivity(BindingPhonePwdActivity.class, intent).setup().get();
        // the screen says what it does, the code button its word, the button after the boxes
        assertEquals("绑定手机号 获取验证码", ((TextView) activity.findViewById(R.id.tv_title)).getText() + " "
                + ((TextView) activity.findViewById(R.id.tv_getverifycode)).getText());
        // By window y: the login button sits below the confirm-password box, which sits below the
        // phone box.
        assertTrue(y(activity.findViewById(R.id.btn_login)) > y(activity.findViewById(R.id.et_confirmpwd)));
        assertTrue(y(activity.findViewById(R.id.et_confirmpwd)) > y(activity.findViewById(R.id.et_phone)));
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.tv_getverifycode).performClick();
        // The most recent dialog is the picture-code dialog that the click just opened.
        Dialog picture = ShadowDialog.getLatestDialog();
        // Lets pending main-thread work finish before the dialog's field is filled.
        ScreensTestSupport.idle();
        ((EditText) picture.findViewById(R.id.et_verifycode)).setText(Code.getInstance().getCode());
        picture.findViewById(R.id.tv_confirm).performClick();
        // The text code arrives at the backend asynchronously, so the test waits until the backend
        // has recorded one for this phone.
        assertTrue(await(() -> backend.codes.containsKey(phone)));
        ((EditText) activity.findViewById(R.id.et_vefifycode)).setText(backend.codes.get(phone));
        ((EditText) activity.findViewById(R.id.et_password)).setText("bind1234");
        ((EditText) activity.findViewById(R.id.et_confirmpwd)).setText("bind1234");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // Submits only after the code, both matching passwords and the ticked checkbox are in
        // place.
        activity.findViewById(R.id.btn_login).performClick();

        // Finishing the activity is the sign that the bind and sign-in succeeded.
        assertTrue(await(activity::isFinishing));
        assertEquals("bind1234", backend.users.get(phone).password);
        assertEquals(backend.users.get(phone).token, UserInfoManager.getIns().getToken());
        boolean bound = false;
        // OR-ing over every row: a single row whose key and phone both match is enough to pass.
        for (JsonElement e : backend.table("wechat")) {
            bound |= e.getAsJsonObject().get("thirdPrimarykey").getAsString().equals("wx-key-" + phone)
                    && e.getAsJsonObject().get("phone").getAsString().equals(phone);
        }
        assertTrue(bound);
    }

    /** Started without the WeChat key (the sign-in's answer gave none), the screen still opens. */
    @Test
    public void opensWithoutTheKey() {
        // The intent has no extra at all, so the screen has to cope with a missing key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingPhonePwdActivity.class);
        BindingPhonePwdActivity activity = Robolectric.buildActivity(BindingPhonePwdActivity.class, intent).setup().get();
        assertEquals("绑定手机号", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * getLocationInWindow fills [x, y]; only the y value is returned, so callers compare vertical
     * order.
     */
    private static int y(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
