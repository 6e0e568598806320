package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.priderex.common.MyApplication;
import com.priderex.common.Utils.CacheManager;
import com.telnevel.message.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The message center opened from Mine: it asks for the unread messages; a praise waiting on the server is counted and reaches the praise list. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void anUnreadPraiseIsCountedAndListed() throws Exception {
        BackendServer b = ScreensTestSupport.backend();
        BackendServer.User me = ScreensTestSupport.signIn("1360000" + (1000 + b.ids.incrementAndGet()), "收消息");
        CacheManager.Companion.getIns().setDataBase(MyApplication.getAppDatbase());
        JsonObject praise = new JsonObject();
        praise.addProperty("cover", "");
        praise.addProperty("createTime", "1797206400000");
        praise.addProperty("headPortrait", "");
        praise.addProperty("nickName", "点赞的人");
        praise.addProperty("userId", 51);
        praise.addProperty("videoId", 91);
        JsonObject message = new JsonObject();
        message.addProperty("id", b.ids.incrementAndGet());
        message.addProperty("kind", "praise");
        message.addProperty("read", false);
        message.addProperty("createTime", "1797206400000");
        message.add("content", praise);
        b.table("messages:" + me.userId).add(message);

        MessageActivity center = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View praises = center.findViewById(com.telnevel.message.R.id.mti_praise);
        assertEquals(praises.getTop(), center.findViewById(com.telnevel.message.R.id.mti_plat).getTop());
        assertTrue(center.findViewById(com.telnevel.message.R.id.rcy).getHeight() > praises.getHeight());
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.containing(praises, "1") != null
                && OpenCourses.containing(praises, "1").getVisibility() == View.VISIBLE));

        praises.performClick();
        assertTrue(ScreensTestSupport.await(() -> shadowOf(center).peekNextStartedActivity() != null));
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("msgPgType", 0));
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
        assertEquals(1, list.getViewBinding().rcy.getAdapter().getItemCount());
        assertNotNull(OpenCourses.row(list.getViewBinding().rcy, "点赞的人"));
    }
}
