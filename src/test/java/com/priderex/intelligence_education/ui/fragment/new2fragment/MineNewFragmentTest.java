package com.priderex.intelligence_education.ui.fragment.new2fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.priderex.common.Utils.UserInfoManager;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.activity.LoginActivity;
import com.priderex.intelligence_education.ui.activity.MainActivity;
import com.priderex.intelligence_education.ui.activity.MyFansActivity;
import com.priderex.intelligence_education.ui.activity.MyInfoActivity;

import backend.BackendServer;
import backend.ModulesTestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Mine tab (issue 4, job 4): signed out it shows "未登录" and every entry opens the login; signed in it
 * shows the user's name and counts, and its entries open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MineNewFragmentTest {

    @Test
    public void signedOutOffersLoginSignedInShowsTheUser() throws Exception {
        ModulesTestBackend.get();
        com.priderex.common.MyApplication.init(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        UserInfoManager.getIns().logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getMTabLayout().getTabAt(4).select();
        ModulesTestBackend.await(() -> main.findViewById(R.id.tv_nickname) != null);
        assertEquals("未登录", text(main, R.id.tv_nickname));
        main.findViewById(R.id.ll_fans).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        BackendServer.User user = ModulesTestBackend.signIn("13700000004");
        user.nickName = "小明";
        BackendServer backend = ModulesTestBackend.get();
        BackendServer.User fan = backend.users.containsKey("13700000005") ? backend.users.get("13700000005")
                : backend.newUser("13700000005", "abc12345");
        fan.follows.add(user.userId);
        UserInfoManager.getIns().putUserInfo(BackendServer.GSON.toJson(user.toJson(backend)));
        MainActivity signedIn = Robolectric.buildActivity(MainActivity.class).setup().get();
        signedIn.getMTabLayout().getTabAt(4).select();
        ModulesTestBackend.await(() -> "1".equals(text(signedIn, R.id.tv_myfanscount)));
        assertEquals("小明", text(signedIn, R.id.tv_nickname));
        assertEquals("1", text(signedIn, R.id.tv_myfanscount));
        signedIn.findViewById(R.id.ll_fans).performClick();
        assertEquals(MyFansActivity.class.getName(), next(signedIn).getComponent().getClassName());
        signedIn.findViewById(R.id.ll_personinfo).performClick();
        assertEquals(MyInfoActivity.class.getName(), next(signedIn).getComponent().getClassName());
    }

    private static String text(MainActivity main, int id) {
        TextView view = main.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static Intent next(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }
}
