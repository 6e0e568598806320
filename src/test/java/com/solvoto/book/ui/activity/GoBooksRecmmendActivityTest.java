/*
 * Walks the book recommendation flow from Home through both steps to the user's missions, all
 * against the local BackendServer. The test adds a recommendCheck content entry and overrides the
 * app-page endpoint so that Home lists a "荐书" entry. It finds that text in the laid-out home list
 * and clicks its nearest clickable ancestor. From there each screen is built by hand from the
 * intent Robolectric recorded, and per-user backend tables confirm the ISBN check and the saved
 * recommendation. The @After hook undoes the changes to the shared backend so later tests see the
 * usual content.
 */
package com.solvoto.book.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;
import backend.ContentEndpoints;
import backend.ModulesTestBackend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priderex.intelligence_education.ui.activity.MainActivity;
import com.priderex.intelligence_education.ui.activity.ReleaseVideoActivityTest;
import com.solvoto.book.R;
import com.solvoto.book.vm.BookViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Recommending a book from Home's entry: the authority check opens the books module's
 * recommendation with the user's daily count; the book's name and ISBN pass the check and the next steps show;
 * with its class, a seal and the cover page uploaded it goes on to the second step, is submitted, the answer is
 * shown and the book is then among the user's recommending tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class GoBooksRecmmendActivityTest {
    @After
    public void pageBack() throws Exception {
        // Removes the injected recommendCheck entry and registers ContentEndpoints again on the
        // shared backend, after the changes this test made to it.
        BackendServer backend = ModulesTestBackend.get();
        backend.content.remove("recommendCheck");
        ContentEndpoints.register(backend);
    }

    @Test
    public void homesEntryOpensTheRecommendationWhichGoesThroughItsStepsToTheUsersTasks() throws Exception {
        BackendServer backend = ModulesTestBackend.get();
        // The cache manager is given the app's database before any screen is built.
        com.priderex.common.Utils.CacheManager.Companion.getIns().setDataBase(com.priderex.common.MyApplication.getAppDatbase());
        BackendServer.User ann = ModulesTestBackend.signIn("13900007" + (int) (100 + Math.random() * 899));
        // The one classification, "小学", is what the type picker later confirms and what the saved
        // recommendation must hold.
        backend.content.add("recommendCheck", JsonParser.parseString("{\"classifyDtoList\":[{\"id\":1,\"name\":\"小学\"}]}"));
        // the operator puts the recommendation entry (jump 12) among Home's function entries
        backend.on("GET", "v1/opus/appPage/queryAppPage", c -> {
            // The stored page is deep-copied, so adding the entry never changes the backend's
            // stored content; a page without functionInfoDtos is returned as it is.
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
        // The matched view is the text itself, so the loop below climbs parents until it reaches
        // the view that holds the click listener.
        View entry = find(main.findViewById(R.id.rcy_main), "荐书");
        while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
        entry.performClick();

        Application app = ApplicationProvider.getApplicationContext();
        // The intent is looked for on the application's shadow, not on the main activity's.
        ModulesTestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GoBooksRecmmendActivity.class.getName(), open.getComponent().getClassName());
        // The controller is kept so the activity can be destroyed at the end of the test.
        ActivityController<GoBooksRecmmendActivity> controller = Robolectric.buildActivity(GoBooksRecmmendActivity.class, open).setup();
        GoBooksRecmmendActivity rec = controller.get();
        assertEquals("用户每日只允许推荐3本教材", ((TextView) rec.findViewById(R.id.tv_tips)).getText().toString());

        ((EditText) rec.findViewById(R.id.et_bookname)).setText("语文一年级上册");
        ((EditText) rec.findViewById(R.id.et_isbn)).setText("9787107000003");
        // 校验 can be tapped once both are typed
        assertTrue(rec.findViewById(R.id.btn_checkbook).isEnabled());
        // After the check, the commit area and the second card become visible and the check button
        // is gone; the backend stores the ISBN in the per-user table "bookTest:" plus userId.
        rec.findViewById(R.id.btn_checkbook).performClick();
        View commit = rec.findViewById(R.id.ctl_commit);
        ModulesTestBackend.await(() -> commit.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.cv_second).getVisibility());
        assertEquals(View.GONE, rec.findViewById(R.id.btn_checkbook).getVisibility());
        assertEquals("预计共奖励10AIC", ((TextView) rec.findViewById(R.id.tv_btn_text2)).getText().toString());
        assertEquals("9787107000003", backend.table("bookTest:" + ann.userId).get(0).getAsString());

        // the class, then a seal and the cover page, each picked from the album and uploaded
        BookViewModel model = new ViewModelProvider(rec).get(BookViewModel.class);
        // The picker is opened only after the classification list has loaded, so it has an entry
        // to confirm.
        ModulesTestBackend.await(() -> model.getClassifyList_2().getValue() != null);
        rec.findViewById(R.id.ll_choosetype).performClick();
        ArrayList<View> ok = new ArrayList<>();
        rec.findViewById(android.R.id.content).findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Of all the views showing "确定", the last one in tree order is clicked, and it confirms
        // the picker's choice.
        ok.get(ok.size() - 1).performClick();
        assertEquals("小学", ((TextView) rec.findViewById(R.id.tv_type)).getText().toString());
        File picture = new File(rec.getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ReleaseVideoActivityTest.Media.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(ReleaseVideoActivityTest.Media.class, "media");
        pick(rec, R.id.img_auth_add);
        ModulesTestBackend.await(() -> rec.findViewById(R.id.img_seal).getVisibility() == View.VISIBLE);
        // the cover page can be seen and tapped before one is chosen; with it chosen, 下一步 stays on the screen
        View decor = rec.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at 1080×1920; without this, heights stay
        // zero and the visibility checks would mean nothing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertTrue(rec.findViewById(R.id.img_title_page).getHeight() > 0);
        pick(rec, R.id.img_title_page);
        ModulesTestBackend.await(() -> rec.findViewById(R.id.btn_commit).isEnabled());
        // The layout is done again after picking, because the chosen picture can move the button.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        rec.findViewById(R.id.btn_commit).getLocationInWindow(at);
        // The button's top in the window plus its height must not pass 1920, which shows it stays
        // on the screen.
        assertTrue(rec.findViewById(R.id.btn_commit).getHeight() > 0 && at[1] + rec.findViewById(R.id.btn_commit).getHeight() <= 1920);
        assertEquals("下一步", ((TextView) rec.findViewById(R.id.btn_commit)).getText().toString());
        // The commit area ctl_commit is clicked, not btn_commit itself.
        commit.performClick();

        // the second step: the rules agreed, the recommendation is submitted and its answer shown
        Intent second = shadowOf(rec).getNextStartedActivity();
        GoBooksRecmmendSecondStepActivity step = Robolectric.buildActivity(GoBooksRecmmendSecondStepActivity.class, second).setup().get();
        // its introduction's editor shows one 返回 (the title's), which closes it
        step.findViewById(R.id.ll_content).performClick();
        BookEditeMenu2DirectoryActivity editor = Robolectric.buildActivity(BookEditeMenu2DirectoryActivity.class,
                shadowOf(step).getNextStartedActivity()).setup().get();
        ArrayList<View> backs = new ArrayList<>();
        editor.getWindow().getDecorView().findViewsWithText(backs, "返回", View.FIND_VIEWS_WITH_TEXT);
        // Views that are not shown are dropped, so only the 返回 a user could see is counted.
        backs.removeIf(v -> !v.isShown());
        assertEquals(1, backs.size());
        ((View) backs.get(0).getParent()).performClick();
        assertTrue(editor.isFinishing());
        // The rule image is tapped before ctl_commit, so the submit runs with the rules agreed.
        step.findViewById(R.id.img_rule).performClick();
        step.findViewById(R.id.ctl_commit).performClick();
        // (the screen it starts on the answer, taken as it comes: a later start must not stand in for it)
        Intent[] result = new Intent[1];
        // The intent is captured inside the lambda the moment it first appears; a one-element
        // array is used because a lambda cannot assign a local variable.
        ModulesTestBackend.await(() -> (result[0] = shadowOf(step).peekNextStartedActivity()) != null);
        GoBooksRecmmendSucActivity done = Robolectric.buildActivity(GoBooksRecmmendSucActivity.class, result[0]).setup().get();
        // The intent's string is the failure message, so a wrong screen shows which intent was
        // taken.
        assertEquals(String.valueOf(result[0]), "推荐已提交,审核通过后发放奖励", ((TextView) done.findViewById(R.id.tv_tips)).getText().toString());
        assertTrue(rec.isFinishing() && step.isFinishing());

        // it is among the user's recommending tasks
        MyMissionsActivity missions = Robolectric.buildActivity(MyMissionsActivity.class).setup().get();
        // Tab 0 is selected, and the test then looks for the recommended book in that tab's list.
        missions.onSelected(0);
        RecyclerView list = missions.findViewById(R.id.rcy_base);
        ModulesTestBackend.await(() -> find(list, "语文一年级上册") != null);
        View row = find(list, "语文一年级上册");
        while (row.getParent() != list) row = (View) row.getParent();
        assertEquals("推荐任务", ((TextView) row.findViewById(R.id.tv_mission_type)).getText().toString());
        // The first entry in "recommendations:" plus userId is the submitted book; predictAic 10
        // matches the reward shown during the first step.
        JsonObject task = backend.table("recommendations:" + ann.userId).get(0).getAsJsonObject();
        assertEquals("小学", task.get("classify").getAsString());
        assertEquals(10, task.get("predictAic").getAsInt());
        controller.destroy();
    }

    /** Taps the picture, picks "from the album" and gives back the album's picture. */
    private static void pick(GoBooksRecmmendActivity rec, int picture) {
        // There is no real album, so this clicks the picture and then the dialog's album option,
        // and answers the recorded request with RESULT_OK and a content URI.
        rec.findViewById(picture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takealbum).performClick();
        shadowOf(rec).receiveResult(shadowOf(rec).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    /** The view of that text in the list, laid out as it is drawn. */
    private static View find(View list, String text) {
        // A null list yields null instead of failing, so await can keep polling until the view
        // exists.
        if (list == null) return null;
        // The list is laid out at 480×3000, so rows up to that height are created; text beyond it
        // is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return search(list, text);
    }

    private static View search(View view, String text) {
        // The search is depth-first and returns the first match in child order; contentEquals
        // compares any CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = search(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
