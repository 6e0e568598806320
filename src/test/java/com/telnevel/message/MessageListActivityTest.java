/*
 * Robolectric tests that seed the Room message tables through CacheManager and then open
 * MessageListActivity on one message kind, chosen by the msgPgType extra, to check what its
 * RecyclerView shows. Before each test the application is initialised, CacheManager is given the
 * app database and user 7 is stored as signed in; after it the database is closed. One test
 * follows a clicked operation notice into PlatformMsgActivity through the Intent Robolectric
 * records. The other two measure a praise row's views in the window, or check the empty-state row.
 */
package com.telnevel.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.priderex.common.Utils.CacheManager;
import com.priderex.common.Utils.UserInfoManager;
import com.zalbenex.beans.message.MessageOperationInformDTO;
import com.zalbenex.beans.message.MessagePraiseDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** A message list of the message center (operation notices from the Room table), and a notice opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    /**
     * Initialises the application before its database is fetched and given to CacheManager, then
     * stores user 7 as the signed-in account.
     */
    @Before
    public void openDatabase() {
        MyApplication.init(ApplicationProvider.getApplicationContext());
        CacheManager.Companion.getIns().setDataBase(MyApplication.getAppDatbase());
        UserInfoManager.getIns().putUserInfo("{\"userId\":7,\"nickName\":\"me\"}");
    }

    @After
    public void closeDatabase() {
        MyApplication.getAppDatbase().close();
    }

    @Test
    public void operationNoticesListAndOneOpensThePlatformMessage() {
        // Only the fifth of the seven lists that addAllNewMessage takes is filled, with one
        // operation notice whose title 签到活动 and content 十二月起签到送双倍学分 are read back from the notice
        // screen below.
        CacheManager.Companion.getIns().addAllNewMessage(Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(),
                Arrays.asList(new MessageOperationInformDTO("十二月起签到送双倍学分", 0, "2026-12-01 10:00:00", 21, "", "签到活动", 6, 0, 0)),
                Collections.emptyList(), Collections.emptyList());
        // msgPgType 1 opens the list on operation notices, as the 运营通知 title checked below
        // confirms.
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), MessageListActivity.class).putExtra("msgPgType", 1);
        // setup() takes the activity through create, start, resume and visible, so the adapter and
        // its rows exist before the checks.
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, start).setup().get();

        assertEquals("运营通知", list.getTvTitle().getText().toString());
        RecyclerView rcy = list.getViewBinding().rcy;
        assertEquals(1, rcy.getAdapter().getItemCount());

        // Calls the item-click handler directly for position 0, with null for the adapter and view
        // arguments.
        list.onItemClick(null, null, 0);
        // Robolectric records the Intent instead of launching it, and that Intent then builds
        // PlatformMsgActivity, so the notice must reach that screen through the Intent alone.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PlatformMsgActivity.class.getName(), next.getComponent().getClassName());
        PlatformMsgActivity notice = Robolectric.buildActivity(PlatformMsgActivity.class, next).setup().get();
        assertEquals("签到活动", notice.getViewBinding().tvTitle.getText().toString());
        assertEquals("十二月起签到送双倍学分", notice.getViewBinding().tvContent.getText().toString());
    }

    /** A praise's row: the sender's name, the time and the text each shown, apart. */
    @Test
    public void aPraiseShowsNameTimeAndTextApart() {
        // One praise goes in the first of the seven lists, stamped with the current time in
        // milliseconds as a string.
        CacheManager.Companion.getIns().addAllNewMessage(
                Arrays.asList(new MessagePraiseDTO("", String.valueOf(System.currentTimeMillis()), "", 31, "小红", 8, 7, 5, 0)),
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList());
        // msgPgType 4 opens the praise list.
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), MessageListActivity.class).putExtra("msgPgType", 4);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, start).setup().get();
        // The visible() step of setup() has laid out the RecyclerView, so its first child is the
        // praise row.
        View row = list.getViewBinding().rcy.getChildAt(0);

        // The praise's own text fields are empty, so 赞了你的作品 comes from the row, not from the
        // message.
        assertEquals("赞了你的作品", ((TextView) row.findViewById(R.id.tv_tip)).getText().toString());
        // Each view's window rectangle is compared with the others; Rect.intersects counts only
        // real overlap, so a name spanning x 0 to 100 and a time starting at x 100 pass, while a
        // time starting at x 80 fails.
        Rect name = at(row.findViewById(R.id.tv_nickname)), time = at(row.findViewById(R.id.tv_time)), tip = at(row.findViewById(R.id.tv_tip));
        assertFalse(Rect.intersects(name, time) || Rect.intersects(time, tip) || Rect.intersects(name, tip));
    }

    /** A kind with no messages: the empty view's picture shows with the screen's 暂无消息. */
    @Test
    public void anEmptyKindSaysSo() {
        // All seven lists are empty, so the praise kind has nothing to show.
        CacheManager.Companion.getIns().addAllNewMessage(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), MessageListActivity.class).putExtra("msgPgType", 4);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, start).setup().get();
        // With no messages, the RecyclerView's first child is the empty view, not a message row.
        View empty = list.getViewBinding().rcy.getChildAt(0);

        assertEquals("暂无消息", ((TextView) empty.findViewById(R.id.tv_empty_hint)).getText().toString());
        // Called only for its assertion that the empty logo is shown with a nonzero size; the
        // rectangle is dropped.
        at(empty.findViewById(R.id.iv_empty_logo));
    }

    /**
     * Asserts the view and its ancestors are shown and laid out with a positive size, then returns
     * its bounds in window coordinates: a 40 by 20 view at (10, 30) gives Rect(10, 30, 50, 50).
     */
    private static Rect at(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }
}
