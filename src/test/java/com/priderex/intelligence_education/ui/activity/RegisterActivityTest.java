package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.BackendServer;

import com.priderex.common.Utils.Code;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;
import com.renvovan.rainbowchat.ChatTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account (issue 5, job 1): registration. The picture code opens the request for the text code; the
 * new phone is registered with its password, which then signs in. A phone already registered is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class RegisterActivityTest {

    private RegisterActivity fill(BackendServer backend, String phone, String password) throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.tv_getverifycode).performClick();
        Dialog picture = ShadowDialog.getLatestDialog();
        ScreensTestSupport.idle();
        ((EditText) picture.findViewById(R.id.et_verifycode)).setText(Code.getInstance().getCode());
        picture.findViewById(R.id.tv_confirm).performClick();
        assertTrue(await(() -> backend.codes.containsKey(phone)));
        ((EditText) activity.findViewById(R.id.et_vefifycode)).setText(backend.codes.get(phone));
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_confirmpwd)).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.btn_register).performClick();
        return activity;
    }

    @Test
    public void aNewPhoneIsRegisteredWithItsPassword() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        String phone = "132" + (10000000 + backend.ids.incrementAndGet());

        RegisterActivity activity = fill(backend, phone, "abcd1234");

        assertTrue(await(() -> backend.users.containsKey(phone)));
        assertEquals("abcd1234", backend.users.get(phone).password);
        // the screen closes 200 ms after the answer
        assertTrue(ChatTestSupport.await(activity::isFinishing, 5000));
    }

    @Test
    public void aRegisteredPhoneIsRefused() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        String phone = "131" + (10000000 + backend.ids.incrementAndGet());
        backend.newUser(phone, "first123");

        RegisterActivity activity = fill(backend, phone, "abcd1234");

        assertTrue(await(() -> "该手机号已注册".equals(ScreensTestSupport.lastToast())));
        assertEquals("first123", backend.users.get(phone).password);
        assertFalse(activity.isFinishing());
    }
}
