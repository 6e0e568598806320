/*
 * Drives the account management screens against the shared test backend, checking that each change
 * reaches both the client's cached user info and the backend's user record. The ledger test taps
 * one entry and waits for the flag. The phone test walks a chain of activities, building each next
 * screen from the intent the previous one started, and reads each verification code straight from
 * the backend's codes map.
 */
package com.solvoto.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import backend.BackendServer;
import backend.ModulesTestBackend;

import com.priderex.common.Utils.UserInfoManager;
import com.solvoto.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account management: binding the cloud ledger is kept for the user, so a new sign-in sees it bound. */
@RunWith(RobolectricTestRunner.class)
public class UserManageActivityTest {

    @Test
    public void ledgerBindingIsKept() throws Exception {
        // A fixed number, so the same backend user can already exist from an earlier run; the
        // assertions only need the flag to end at 1.
        BackendServer.User user = ModulesTestBackend.signIn("13900092801");
        UserManageActivity activity = Robolectric.buildActivity(UserManageActivity.class).setup().get();
        activity.findViewById(R.id.ll_binding_yun).performClick();
        // The binding request is asynchronous, so the test waits until the cached user info shows
        // 1.
        ModulesTestBackend.await(() -> UserInfoManager.getIns().getUserInfo().getIsBindYzb() == 1);
        assertEquals(1, UserInfoManager.getIns().getUserInfo().getIsBindYzb());
        // Reading the backend's own record checks that the binding is stored server-side, which is
        // what a new sign-in would load.
        assertEquals(1, user.toJson(ModulesTestBackend.get()).get("isBindYzb").getAsInt());
    }

    /** 手机号: the code sent to the old phone, then the one sent to the new, move the account to the new number. */
    @Test
    public void thePhoneIsChangedWithTheSentCodes() throws Exception {
        BackendServer backend = ModulesTestBackend.get();
        BackendServer.User user = ModulesTestBackend.signIn("13900092802");
        // Uses the fallback number when the first one is already a key in backend.users, so the
        // target number is not one the backend already holds.
        String next = backend.users.containsKey("13900092803") ? "13900092804" : "13900092803";
        UserManageActivity manage = Robolectric.buildActivity(UserManageActivity.class).setup().get();
        manage.findViewById(R.id.ll_user_phone).performClick();
        // getNextStartedActivity hands back the intent the tap started, so the screen is built
        // with whatever extras the management screen set.
        ChangePhoneActivity old = Robolectric.buildActivity(ChangePhoneActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        ((EditText) old.findViewById(R.id.et_phone)).setText(user.phone);
        old.findViewById(R.id.tv_getverifycode).performClick();
        // The code button disables once the request is sent, which is used as the sign that
        // backend.codes now holds a code for this phone.
        ModulesTestBackend.await(() -> !old.findViewById(R.id.tv_getverifycode).isEnabled());
        ((EditText) old.findViewById(R.id.et_code)).setText(backend.codes.get(user.phone));
        old.findViewById(R.id.btn_next).performClick();
        ChangeNewPhoneActivity change = Robolectric.buildActivity(ChangeNewPhoneActivity.class, shadowOf(old).getNextStartedActivity()).setup().get();
        ((EditText) change.findViewById(R.id.et_phone)).setText(next);
        change.findViewById(R.id.tv_getverifycode).performClick();
        ModulesTestBackend.await(() -> !change.findViewById(R.id.tv_getverifycode).isEnabled());
        ((EditText) change.findViewById(R.id.et_code)).setText(backend.codes.get(next));
        change.findViewById(R.id.btn_next).performClick();
        // The change screen finishing marks the end of the flow; the user object shared with the
        // backend is then expected to carry the new number.
        ModulesTestBackend.await(change::isFinishing);
        assertEquals(next, user.phone);
    }
}
