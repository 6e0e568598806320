/*
 * Walks a forgotten-password reset from start to end: the test makes a backend user with a known
 * password, checks the boxes' order, asks for a code, copies the code the backend recorded for
 * that phone, sets a new password twice and commits. The result is checked on the backend's user
 * record and in the toast, not only on the screen.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import backend.BackendServer;

import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Account: a forgotten password is replaced with the code sent to the phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class FoundPwdActivityTest {

    @Test
    public void theCodeSetsANewPassword() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        // The shared counter keeps phones apart across the tests of the JVM: an id of 42 gives
        // 13010000042, eleven digits.
        String phone = "130" + (10000000 + backend.ids.incrementAndGet());
        backend.newUser(phone, "forgot123");

        FoundPwdActivity activity = Robolectric.buildActivity(FoundPwdActivity.class).setup().get();
        // the boxes in the order they are filled, each with its hint, 确定 after them
        assertEquals("请输入手机号", ((EditText) activity.findViewById(R.id.et_phone)).getHint().toString());
        // Compared by window coordinates: the commit button lies below the confirm box, which lies
        // below the phone box.
        assertTrue(y(activity.findViewById(R.id.btn_commit)) > y(activity.findViewById(R.id.et_confirmpwd)));
        assertTrue(y(activity.findViewById(R.id.et_confirmpwd)) > y(activity.findViewById(R.id.et_phone)));
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.tv_getverifycode).performClick();
        // The backend stores each code it sends under its phone, so the key appearing shows the
        // request reached it.
        assertTrue(await(() -> backend.codes.containsKey(phone)));
        ((EditText) activity.findViewById(R.id.et_vefifycode)).setText(backend.codes.get(phone));
        ((EditText) activity.findViewById(R.id.et_password)).setText("again456");
        ((EditText) activity.findViewById(R.id.et_confirmpwd)).setText("again456");
        activity.findViewById(R.id.btn_commit).performClick();

        // On success the screen closes itself; isFinishing is polled because the answer comes
        // asynchronously.
        assertTrue(await(activity::isFinishing));
        // The new password is checked on the backend's user record, not only on the screen.
        assertEquals("again456", backend.users.get(phone).password);
        assertEquals("密码找回成功", ScreensTestSupport.lastToast());
    }

    /**
     * The view's top edge in its window; index 1 of the array getLocationInWindow fills is y.
     */
    private static int y(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
