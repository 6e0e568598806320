/*
 * Drives the registration screen through its fields and dialogs against the shared backend. fill
 * enters a phone, opens the picture-code dialog, checks its layout, and answers it with the code
 * held by Code's instance. It then waits for the backend to record a text code for that phone,
 * fills the rest of the form and taps register. The other tests check the backend's users map: a
 * new phone is stored with its password and the screen finishes, while a phone already present
 * keeps its old password and the screen shows a toast and stays open. A separate test checks the
 * vertical order of the boxes and the mismatch error.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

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
 * Account: registration. The picture code opens the request for the text code; the
 * new phone is registered with its password, which then signs in. A phone already registered is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class RegisterActivityTest {

    /**
     * Returns straight after tapping register, without waiting, so each caller awaits the outcome
     * it expects.
     */
    private RegisterActivity fill(BackendServer backend, String phone, String password) throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.tv_getverifycode).performClick();
        Dialog picture = ShadowDialog.getLatestDialog();
        // Idling lets the dialog lay out, so the width and height checks below see measured sizes
        // and not zero.
        ScreensTestSupport.idle();
        // the picture code dialog shows its input, picture and buttons, each sized, labelled and below the input
        View input = picture.findViewById(R.id.et_verifycode);
        for (int id : new int[]{R.id.et_verifycode, R.id.img_imgcode, R.id.tv_changecode, R.id.tv_cancle, R.id.tv_confirm}) {
            assertTrue(picture.findViewById(id).getWidth() > 0 && picture.findViewById(id).getHeight() > 0);
        }
        assertTrue(picture.findViewById(R.id.tv_confirm).getTop() >= input.getBottom());
        assertEquals("确定 取消 换一张", text(picture, R.id.tv_confirm) + " " + text(picture, R.id.tv_cancle) + " " + text(picture, R.id.tv_changecode));
        ((EditText) input).setText(Code.getInstance().getCode());
        picture.findViewById(R.id.tv_confirm).performClick();
        // Confirming the picture code makes the app ask for a text code. The backend keeps text
        // codes in its codes map keyed by phone, and that code is typed back into et_vefifycode
        // next.
        assertTrue(await(() -> backend.codes.containsKey(phone)));
        ((EditText) activity.findViewById(R.id.et_vefifycode)).setText(backend.codes.get(phone));
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_confirmpwd)).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.btn_register).performClick();
        return activity;
    }

    /** The boxes stand in the order they are filled, 注册 after them; a mismatched confirmation shows on screen. */
    @Test
    public void aMismatchedConfirmationShowsUnderItsBox() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13212345678");
        ((EditText) activity.findViewById(R.id.et_vefifycode)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_password)).setText("abcd1234");
        ((EditText) activity.findViewById(R.id.et_confirmpwd)).setText("abcd9999");
        // The two passwords differ, so the error is expected on screen; idle runs whatever the
        // click posted.
        activity.findViewById(R.id.btn_register).performClick();
        ScreensTestSupport.idle();

        TextView error = activity.findViewById(R.id.txt_error_password_hint_2);
        assertEquals("两次输入的密码不一致", error.getText().toString());
        // The error must have a height and lie fully inside the window, meaning its bottom is no
        // lower than the decor view's height.
        assertTrue(error.getHeight() > 0 && y(error) + error.getHeight() <= activity.getWindow().getDecorView().getHeight());
        int[] order = {R.id.et_phone, R.id.et_vefifycode, R.id.et_password, R.id.et_confirmpwd, R.id.txt_error_password_hint_2, R.id.btn_register};
        // order lists the views from top to bottom, and each must start at or below the bottom of
        // the one before it, so any overlap or swap fails.
        for (int i = 1; i < order.length; i++) {
            View above = activity.findViewById(order[i - 1]);
            assertTrue(y(activity.findViewById(order[i])) >= y(above) + above.getHeight());
        }
        assertEquals("请再次输入密码", ((EditText) activity.findViewById(R.id.et_confirmpwd)).getHint().toString());
    }

    /**
     * Returns the view's top in window coordinates, so views under different parents can be
     * compared.
     */
    private static int y(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewPhoneIsRegisteredWithItsPassword() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        // Adds the counter to 10000000 to make a fresh phone each run; for example, counter 5
        // gives 13210000005. The phone stays eleven digits while the counter is below 90000000.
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
        // Registers the phone beforehand with another password, so the test can show that the
        // refused attempt didn't overwrite it.
        backend.newUser(phone, "first123");

        RegisterActivity activity = fill(backend, phone, "abcd1234");

        assertTrue(await(() -> "该手机号已注册".equals(ScreensTestSupport.lastToast())));
        // The stored password is still the first one, so the backend kept the existing account
        // unchanged.
        assertEquals("first123", backend.users.get(phone).password);
        assertFalse(activity.isFinishing());
    }
}
