/*
 * Checks MyFansActivity under IntellApplication. A second user is made to follow the signed-in
 * user directly in the server's records. The fans list must then show that fan with a follow
 * button on the same line as the name. Tapping the button must add the fan to the user's own
 * follows on the server, and the button must change to the mutual-follow label.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Person centre: the fans list shows who follows the user, who follows a fan back from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class MyFansActivityTest {

    @Test
    public void aFanIsListedAndFollowedBack() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BackendServer.User me = ScreensTestSupport.signIn("1330000" + (1000 + backend.ids.incrementAndGet()), "Me");
        BackendServer.User fan = ScreensTestSupport.other("1330000" + (1000 + backend.ids.incrementAndGet()), "Fan");
        // Only the fan's follows change, so the user is followed but does not follow back; that is
        // why the button offers to follow.
        fan.follows.add(me.userId);

        MyFansActivity activity = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rcy_base);
        // Exactly one child row, because this fresh user has only the one fan.
        assertTrue(await(() -> rows.getChildCount() == 1));
        assertEquals("Fan", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        TextView focus = rows.getChildAt(0).findViewById(R.id.btn_focus);
        assertEquals("+关注", focus.getText().toString());
        int[] name = new int[2], button = new int[2];
        rows.getChildAt(0).findViewById(R.id.tv_nickname).getLocationInWindow(name);
        focus.getLocationInWindow(button);
        // button[0] > name[0] puts the button to the right of the name. button[1] < name[1] +
        // focus.getHeight() keeps its top less than one button height below the name's top. For
        // example, with the name at y 100 and a 60-high button, the button's top must be under
        // 160.
        assertTrue("the button beside the name", button[0] > name[0] && button[1] < name[1] + focus.getHeight());

        focus.performClick();
        // The server must record the follow back before the label is checked.
        assertTrue(await(() -> me.follows.contains(fan.userId)));
        // The label is read again from the current first row on each poll, not from the focus
        // variable taken earlier.
        assertTrue(await(() -> "相互关注".equals(((TextView) rows.getChildAt(0).findViewById(R.id.btn_focus)).getText().toString())));
    }
}
