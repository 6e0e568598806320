package com.solvoto.book.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;
import backend.ContentEndpoints;
import backend.ModulesTestBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priderex.intelligence_education.ui.activity.MainActivity;
import com.solvoto.book.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Recommending a book from Home's entry (issue 5, job 11): the authority check opens the books module's
 * recommendation with the user's daily count; the book's name and ISBN pass the check and the next steps show.
 */
@RunWith(RobolectricTestRunner.class)
public class GoBooksRecmmendActivityTest {
    @After
    public void pageBack() throws Exception {
        BackendServer backend = ModulesTestBackend.get();
        backend.content.remove("recommendCheck");
        ContentEndpoints.register(backend);
    }

    @Test
    public void homesEntryOpensTheRecommendationAndTheCheckShowsTheNextSteps() throws Exception {
        BackendServer backend = ModulesTestBackend.get();
        com.priderex.common.Utils.CacheManager.Companion.getIns().setDataBase(com.priderex.common.MyApplication.getAppDatbase());
        BackendServer.User ann = ModulesTestBackend.signIn("13900007" + (int) (100 + Math.random() * 899));
        backend.content.add("recommendCheck", JsonParser.parseString("{\"classifyDtoList\":[{\"id\":1,\"name\":\"小学\"}]}"));
        // the operator puts the recommendation entry (jump 12) among Home's function entries
        backend.on("GET", "v1/opus/appPage/queryAppPage", c -> {
            JsonObject page = c.backend.content("appPages").getAsJsonObject().getAsJsonObject(c.require("id")).deepCopy();
            JsonObject entry = new JsonObject();
            entry.addProperty("id", 24);
            entry.addProperty("type", 2);
            entry.addProperty("jumpLinkType", 12);
            entry.addProperty("title", "荐书");
            if (page.has("functionInfoDtos")) page.getAsJsonArray("functionInfoDtos").add(entry);
            return page;
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ModulesTestBackend.await(() -> find(main.findViewById(R.id.rcy_main), "荐书") != null);
        View entry = find(main.findViewById(R.id.rcy_main), "荐书");
        while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
        entry.performClick();

        Application app = ApplicationProvider.getApplicationContext();
        ModulesTestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GoBooksRecmmendActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GoBooksRecmmendActivity> controller = Robolectric.buildActivity(GoBooksRecmmendActivity.class, open).setup();
        GoBooksRecmmendActivity rec = controller.get();
        assertEquals("用户每日只允许推荐3本教材", ((TextView) rec.findViewById(R.id.tv_tips)).getText().toString());

        ((EditText) rec.findViewById(R.id.et_bookname)).setText("语文一年级上册");
        ((EditText) rec.findViewById(R.id.et_isbn)).setText("9787107000003");
        rec.findViewById(R.id.btn_checkbook).performClick();
        View commit = rec.findViewById(R.id.ctl_commit);
        ModulesTestBackend.await(() -> commit.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.cv_second).getVisibility());
        assertEquals(View.GONE, rec.findViewById(R.id.btn_checkbook).getVisibility());
        assertEquals("预计共奖励10AIC", ((TextView) rec.findViewById(R.id.tv_btn_text2)).getText().toString());
        assertEquals("9787107000003", backend.table("bookTest:" + ann.userId).get(0).getAsString());
        controller.destroy();
    }

    /** The view of that text in the list, laid out as it is drawn. */
    private static View find(View list, String text) {
        if (list == null) return null;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return search(list, text);
    }

    private static View search(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = search(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
