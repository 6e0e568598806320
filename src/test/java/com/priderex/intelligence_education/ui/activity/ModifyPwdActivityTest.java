/*
 * Changes the signed-in user's password through the form screen and checks the server's copy of
 * the user. A helper fills the old, new and confirm fields and taps commit. Each test then reads
 * the toast and the user's stored password. The tests rely on sign-in giving each new user the
 * password "abc12345".
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import backend.BackendServer;

import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Account: the signed-in user changes the password; a wrong old password or a mistyped confirmation is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class ModifyPwdActivityTest {

    /**
     * Builds a fresh screen for each call, so no text is carried over between attempts, and
     * returns it so that a caller can check whether it is finishing.
     */
    private ModifyPwdActivity change(String old, String fresh, String confirm) {
        ModifyPwdActivity activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // The hint check confirms that the old-password field is the view the first argument goes
        // into.
        assertEquals("请输入原密码", ((EditText) activity.findViewById(R.id.et_originpassword)).getHint().toString());
        ((EditText) activity.findViewById(R.id.et_originpassword)).setText(old);
        ((EditText) activity.findViewById(R.id.et_newpassword)).setText(fresh);
        ((EditText) activity.findViewById(R.id.et_confirmpwd)).setText(confirm);
        activity.findViewById(R.id.btn_commit).performClick();
        return activity;
    }

    @Test
    public void theOldPasswordIsReplaced() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        // The backend's id counter makes each account new: if it yields 7, the number is "1380000"
        // + 1007, which is "13800001007". Tests therefore never share a user or a changed
        // password.
        BackendServer.User user = ScreensTestSupport.signIn("1380000" + (1000 + backend.ids.incrementAndGet()), "Wu");

        change("abc12345", "newer789", "newer789");

        assertTrue(await(() -> "密码修改成功".equals(ScreensTestSupport.lastToast())));
        // The server's user record itself now holds the new password, not just the screen's toast.
        assertEquals("newer789", user.password);
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BackendServer.User user = ScreensTestSupport.signIn("1380000" + (1000 + backend.ids.incrementAndGet()), "Xu");

        ModifyPwdActivity activity = change("not-mine1", "newer789", "newer789");

        assertTrue(await(() -> "原密码错误".equals(ScreensTestSupport.lastToast())));
        assertEquals("abc12345", user.password);
        // A refused change keeps the screen open so the user can try again.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMistypedConfirmationIsRefused() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BackendServer.User user = ScreensTestSupport.signIn("1380000" + (1000 + backend.ids.incrementAndGet()), "Yu");

        change("abc12345", "newer789", "newer788");

        // Asserted at once, with no await: a mismatch between the two new passwords is expected to
        // be refused on the tap itself, and the stored password stays untouched.
        assertEquals("两次密码输入不一致", ScreensTestSupport.lastToast());
        assertEquals("abc12345", user.password);
    }
}
