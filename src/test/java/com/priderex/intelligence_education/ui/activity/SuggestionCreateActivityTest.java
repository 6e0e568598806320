/*
 * Sends feedback through the suggestion screen and reads it back from the user's list, with the
 * test backend holding each user's suggestions. A helper opens the create screen the way settings
 * does and waits for the two feedback types to load. One test sends a typed suggestion and checks
 * the stored type, the listed text and the shown time. Another seeds a suggestion with two
 * pictures and checks that both picture slots show and a third stays hidden. A third test checks
 * that a missing type and then missing text are refused with no row stored. The last checks that
 * the announcements list shows the backend's two notices.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Suggestions: a suggestion of a chosen type is sent and shows in the user's list;
 * one without a type or without text is refused before any request. The announcements list shows
 * the operator's notices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class SuggestionCreateActivityTest {

    private SuggestionCreateActivity open() throws Exception {
        // as the settings screen opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestionCreateActivity.class)
                .putExtra("suggestionType", "common");
        SuggestionCreateActivity activity = Robolectric.buildActivity(SuggestionCreateActivity.class, intent).setup().get();
        ViewGroup types = activity.findViewById(R.id.rgp_suggestion);
        // The type buttons are added only after the server answers, so the helper waits for both
        // before any test uses them.
        assertTrue(await(() -> types.getChildCount() == 2));
        return activity;
    }

    @Test
    public void aSuggestionIsSentAndListed() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        // The backend's id counter makes each account new, as in ModifyPwdActivityTest: an id of
        // 12 gives "13600001012".
        BackendServer.User user = ScreensTestSupport.signIn("1360000" + (1000 + backend.ids.incrementAndGet()), "Su");

        SuggestionCreateActivity create = open();
        ViewGroup types = create.findViewById(R.id.rgp_suggestion);
        assertEquals("内容问题", ((RadioButton) types.getChildAt(1)).getText().toString());
        // Before any picture is added, the first picture slot is hidden and only the add button
        // shows.
        assertFalse(create.findViewById(R.id.img_auth_first).isShown());
        assertTrue(create.findViewById(R.id.img_auth_add).isShown());
        ((RadioButton) types.getChildAt(1)).setChecked(true);
        ((EditText) create.findViewById(R.id.et_intro)).setText("播放页字太小");
        // The shown time has whole seconds only, so the send time is rounded down to its second:
        // 1700000000123 ms becomes 1700000000000.
        long sent = System.currentTimeMillis() / 1000 * 1000;
        create.findViewById(R.id.btn_commit).performClick();

        // the screen closes 500 ms after the answer, whose word it shows
        assertTrue(com.renvovan.rainbowchat.ChatTestSupport.await(create::isFinishing, 5000));
        assertEquals("提交成功", ScreensTestSupport.lastToast());
        assertEquals(1, backend.table("suggestions:" + user.userId).size());
        // Choosing the button at index 1 stores type 2, so a type's stored value is its position
        // plus one.
        assertEquals(2, backend.table("suggestions:" + user.userId).get(0).getAsJsonObject().get("type").getAsInt());

        SuggestionsActivity list = Robolectric.buildActivity(SuggestionsActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcy_base);
        assertTrue(await(() -> rows.getChildCount() == 1));
        assertEquals("播放页字太小", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // the time it was sent
        long shown = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .parse(((TextView) rows.getChildAt(0).findViewById(R.id.tv_time)).getText().toString()).getTime();
        // The shown time must fall between the rounded send time and now.
        assertTrue(shown >= sent && shown <= System.currentTimeMillis());
    }

    @Test
    public void aSuggestionShowsEachOfItsPictures() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BackendServer.User user = ScreensTestSupport.signIn("1360000" + (1000 + backend.ids.incrementAndGet()), "Pi");
        // as the create screen sends them: the pictures' addresses joined by commas
        com.google.gson.JsonObject s = new com.google.gson.JsonObject();
        s.addProperty("id", backend.ids.incrementAndGet());
        s.addProperty("content", "两张截图");
        // Two addresses on the test server's own url, joined by one comma, should fill exactly two
        // picture slots.
        s.addProperty("picture", backend.url() + "/files/1.jpg," + backend.url() + "/files/2.jpg");
        s.addProperty("status", 0);
        s.addProperty("createTime", "2026-01-05 10:00:00");
        // The row is put straight into the user's table, so the list screen reads it with no
        // create screen involved.
        backend.table("suggestions:" + user.userId).add(s);

        SuggestionsActivity list = Robolectric.buildActivity(SuggestionsActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcy_base);
        assertTrue(await(() -> rows.getChildCount() == 1));
        assertTrue(rows.getChildAt(0).findViewById(R.id.img_first).isShown());
        assertTrue(rows.getChildAt(0).findViewById(R.id.img_second).isShown());
        // With two pictures, the third slot stays hidden.
        assertFalse(rows.getChildAt(0).findViewById(R.id.img_auth_third).isShown());
    }

    @Test
    public void noTypeOrNoTextIsRefused() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BackendServer.User user = ScreensTestSupport.signIn("1360000" + (1000 + backend.ids.incrementAndGet()), "Em");

        SuggestionCreateActivity create = open();
        ((EditText) create.findViewById(R.id.et_intro)).setText("没有选类型");
        create.findViewById(R.id.btn_commit).performClick();
        // Asserted at once, with no await: the missing type is refused on the tap itself.
        assertEquals("请先选择反馈类型", ScreensTestSupport.lastToast());

        ((RadioButton) ((ViewGroup) create.findViewById(R.id.rgp_suggestion)).getChildAt(0)).setChecked(true);
        ((EditText) create.findViewById(R.id.et_intro)).setText("");
        Thread.sleep(1100); // the commit button takes one tap a second
        create.findViewById(R.id.btn_commit).performClick();
        // Text is checked after the type: with a type now chosen, empty text gives this second
        // refusal.
        assertEquals("请填写文字描述", ScreensTestSupport.lastToast());

        assertFalse(create.isFinishing());
        // Neither refusal reached the server, so the user's table is still empty.
        assertEquals(0, backend.table("suggestions:" + user.userId).size());
    }

    @Test
    public void announcementsListTheNotices() throws Exception {
        ScreensTestSupport.backend();
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rcy_base);
        // The backend's content holds two notices; the first row shows its title in the type
        // field.
        assertTrue(await(() -> rows.getChildCount() == 2));
        assertEquals("寒假直播课安排", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
    }
}
