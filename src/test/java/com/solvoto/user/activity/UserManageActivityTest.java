package com.solvoto.user.activity;

import static org.junit.Assert.assertEquals;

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
        BackendServer.User user = ModulesTestBackend.signIn("13900092801");
        UserManageActivity activity = Robolectric.buildActivity(UserManageActivity.class).setup().get();
        activity.findViewById(R.id.ll_binding_yun).performClick();
        ModulesTestBackend.await(() -> UserInfoManager.getIns().getUserInfo().getIsBindYzb() == 1);
        assertEquals(1, UserInfoManager.getIns().getUserInfo().getIsBindYzb());
        assertEquals(1, user.toJson(ModulesTestBackend.get()).get("isBindYzb").getAsInt());
    }
}
