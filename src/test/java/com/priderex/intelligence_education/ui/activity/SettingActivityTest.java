/*
 * Drives SettingActivity against the test backend and the chat servers. The logout test signs one
 * user in to both the app and IM, taps the exit button and the dialog's confirm, then checks three
 * things: the activity finishes, UserInfoManager reports no login, and the IM server shows the
 * user offline. The real-name test opens the form from its settings row and submits it. It then
 * checks the stored record and the status text after the settings screen is paused and resumed.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.priderex.common.Utils.UserInfoManager;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;
import com.renvovan.rainbowchat.ChatTestSupport;

import imserver.ChatServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Account: logging out from the settings screen ends the app's session and the IM one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class SettingActivityTest {

    /**
     * Starts the chat servers once for the class; the logout test calls ChatTestSupport.servers()
     * again for a handle to add its user.
     */
    @BeforeClass
    public static void servers() throws Exception {
        ChatTestSupport.servers();
    }

    @Test
    public void logoutAfterConfirmingEndsBothSessions() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        // The suffix comes from the backend's id counter, so each run signs in under a phone
        // number it has not used before.
        String phone = "133" + (10000000 + backend.ids.incrementAndGet());
        ScreensTestSupport.signIn(phone, "Mei");
        ChatServers im = ChatTestSupport.servers();
        // The IM user has to exist on the chat server before the login below, which is asserted to
        // succeed.
        im.addUser(phone, "Mei", "11111111");
        ChatTestSupport.newImState();
        assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), phone));

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // the settings' rows are there to tap (not empty, 0 px high)
        assertTrue(activity.findViewById(R.id.ll_modifypwd).isShown() && activity.findViewById(R.id.ll_modifypwd).getHeight() > 0);
        View exit = activity.findViewById(R.id.btn_exitlogin);
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The confirm button's id comes from the common module's R class, not this app's.
        confirm.findViewById(com.priderex.common.R.id.tv_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(UserInfoManager.getIns().isLogin());
        // The IM logout completes asynchronously, so the offline state is polled for up to 30 s
        // instead of asserted at once.
        assertTrue(ChatTestSupport.await(() -> !im.isOnline(phone), 30000));
    }

    /** 实名认证: a new user reads 未认证; the form sends name and ID number, and the row reads 已认证. */
    @Test
    public void realNameFromSettings() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BackendServer.User user = ScreensTestSupport.signIn("133" + (10000000 + backend.ids.incrementAndGet()), "Lan");
        // The controller is kept so the settings screen can be paused and resumed once the form
        // has closed.
        org.robolectric.android.controller.ActivityController<SettingActivity> controller =
                Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        TextView status = activity.findViewById(R.id.tv_realname_auth_status);
        assertEquals("未认证", status.getText().toString());
        activity.findViewById(R.id.ll_realname_auth).performClick();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        com.solvoto.user.activity.RealNameActivity form =
                Robolectric.buildActivity(com.solvoto.user.activity.RealNameActivity.class, next).setup().get();
        ((EditText) form.findViewById(com.solvoto.user.R.id.et_name)).setText("张兰");
        ((EditText) form.findViewById(com.solvoto.user.R.id.et_IDcard)).setText("11010519491231002X");
        form.findViewById(com.solvoto.user.R.id.btn_commit).performClick();
        // The form finishes only after the backend has answered the submit, so awaiting it orders
        // the table check after the request.
        assertTrue(await(form::isFinishing));
        // Real-name records sit in a per-user table named with the user's id; one row means
        // exactly one submit reached the backend.
        assertEquals(1, backend.table("realName:" + user.userId).size());
        // Pausing and resuming makes the screen refresh its status. status is the same TextView
        // found before the tap, so its new text reflects that refresh.
        controller.pause().resume();
        assertEquals("已认证", status.getText().toString());
    }
}
