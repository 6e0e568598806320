/*
 * Signs a user in through the test backend, reaches the live centre through its ARouter path
 * instead of by class, clicks the completion control and follows the tips dialog to the
 * application screen. The activity is built from the Intent that the route navigation started, so
 * what the screen receives is what the route mapping produced. The dialog is awaited rather than
 * read at once, because it need not exist yet when performClick returns.
 */
package cn.dalrizo.live.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priderex.common.ui.CommonTipsDialog;
import com.priderex.intelligence_education.ui.activity.LiveApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.ModulesTestBackend;
import cn.dalrizo.live.R;

/** Mine -> my live (the live centre): a user with no room yet is told so and offered the application. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveManagerActivityTest {

    @Test
    public void withoutARoomTheApplicationIsOffered() throws Exception {
        ModulesTestBackend.signIn("13800006202");
        Application app = ApplicationProvider.getApplicationContext();
        // Under Robolectric, navigation records the started Intent in the application's queue
        // instead of showing a screen; the next line pops it back out.
        ARouter.getInstance().build("/livemodule/MyLiveManager").navigation();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // setup() runs the create, start and resume steps, so the views exist and can be clicked.
        MyLiveManagerActivity centre = Robolectric.buildActivity(MyLiveManagerActivity.class, opened).setup().get();

        centre.findViewById(R.id.tv_complete).performClick();
        // Polls until the newest dialog is a CommonTipsDialog; any other dialog shown first would
        // not end the wait.
        ModulesTestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CommonTipsDialog);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("直播间尚未开放\n您是否要申请开通直播间", ((TextView) tips.findViewById(R.id.tv_tips_content)).getText().toString());
        // The route's Intent was already popped from the application's queue, so the next pop can
        // only be the start that confirming caused.
        tips.findViewById(R.id.tv_confirm).performClick();
        assertEquals(LiveApplyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
