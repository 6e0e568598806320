/*
 * Reaches the identity screens from Home and Mine the way a user does, and checks what they show
 * for applications prepared on the backend. apply submits an application over HTTP with the user's
 * token, then edits the stored record into the state the operator would leave it in. The view
 * helpers force a fixed layout on a list so that RecyclerView binds its rows, then search or
 * collect TextViews depth-first. click climbs to the nearest parent that has a listener, and next
 * waits for, then consumes, the activity a screen started. pageBack registers the content
 * endpoints again after each test.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priderex.common.Utils.UserInfoManager;
import com.priderex.common.http.IntelligenceEduUrlConstant;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.fragment.new2fragment.IdentifyHistoryLimitTimeListFragment;
import com.priderex.intelligence_education.ui.fragment.new2fragment.IdentifyHistoryLongTimeListFragment;

import backend.BackendServer;
import backend.ContentEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Identity from the program's own entries: Home's identity entry lists the identities with
 * the user's state in each, tells why an application was refused, and a row opens its application page;
 * Mine's "认证记录" lists the user's records, limited and long-term on their tabs, each with the time it was made.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifyActivitiesTest {
    @After
    public void pageBack() throws Exception {
        // Registers ContentEndpoints on the shared backend after every test, so each test starts
        // with them in place.
        ContentEndpoints.register(ScreensTestSupport.backend());
    }

    @Test
    public void homesEntryListsTheIdentitiesAndOpensAnApplication() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        // The cache manager is given the application's database before MainActivity is built.
        com.priderex.common.Utils.CacheManager.Companion.getIns().setDataBase(com.priderex.common.MyApplication.getAppDatbase());
        BackendServer.User amy = ScreensTestSupport.signIn("13900000751", "Amy");
        // A teacher application (type 1) left refused (status 3); its logId must come back in the
        // retry link.
        int logId = apply(backend, amy, 1, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The entry is built from loaded data, so the list is polled until a row with that text is
        // bound.
        ScreensTestSupport.await(() -> find(main.findViewById(R.id.rcy_main), "身份认证") != null);
        click(find(main.findViewById(R.id.rcy_main), "身份认证"));
        IdentifyHomeActivity home = Robolectric.buildActivity(IdentifyHomeActivity.class, next(main)).setup().get();

        // Two identities, one row each.
        ScreensTestSupport.await(() -> texts(home.findViewById(R.id.recyclerview), R.id.tv_identify_name).size() == 2);
        assertEquals("[志愿者, 教师]", texts(home.findViewById(R.id.recyclerview), R.id.tv_identify_name).toString());
        // The refused application is announced by a dialog when the screen opens, with the reason
        // that apply set.
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("证件照片不清晰", ((TextView) refusal.findViewById(R.id.tv_tips_content)).getText().toString());
        assertEquals("申请教师", ((TextView) refusal.findViewById(R.id.tv_confirm)).getText().toString());
        refusal.findViewById(R.id.tv_confirm).performClick();
        Intent again = next(home);
        assertEquals(WebInfoActivity.class.getName(), again.getComponent().getClassName());
        // The teacher page's route #/2, with the user's token and the refused application's logId.
        assertEquals(IntelligenceEduUrlConstant.BASE_URL_H5 + "#/2?token=" + UserInfoManager.getIns().getToken() + "&logId=" + logId,
                again.getStringExtra("weburl"));

        click(find(home.findViewById(R.id.recyclerview), "志愿者"));
        Intent apply = next(home);
        assertEquals(WebInfoActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("志愿者申请", apply.getStringExtra("title"));
        // This user has no volunteer application, so the route #/1 carries an empty logId.
        assertEquals(IntelligenceEduUrlConstant.BASE_URL_H5 + "#/1?token=" + UserInfoManager.getIns().getToken() + "&logId=",
                apply.getStringExtra("weburl"));
    }

    /** An identity of a limited term, approved: its row tells the day it lapses, the term counted from the application. */
    @Test
    public void anApprovedIdentityTellsTheDayItLapses() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        com.priderex.common.Utils.CacheManager.Companion.getIns().setDataBase(com.priderex.common.MyApplication.getAppDatbase());
        BackendServer.User cat = ScreensTestSupport.signIn("13900000753", "Cat");
        // A volunteer application (type 0), marked approved (status 2).
        apply(backend, cat, 0, 2);
        // The backend's createTime, in yyyy-MM-dd HH:mm:ss; the term is counted from it.
        String made = backend.table("identity:" + cat.userId).get(0).getAsJsonObject().get("createTime").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreensTestSupport.await(() -> find(main.findViewById(R.id.rcy_main), "身份认证") != null);
        click(find(main.findViewById(R.id.rcy_main), "身份认证"));
        IdentifyHomeActivity home = Robolectric.buildActivity(IdentifyHomeActivity.class, next(main)).setup().get();
        ScreensTestSupport.await(() -> texts(home.findViewById(R.id.recyclerview), R.id.tv_identify_name).size() == 2);
        // 365 days is 31,536,000,000 ms, beyond the range of int, so the 365L keeps the product in
        // long arithmetic.
        long lapse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(made).getTime() + 365L * 24 * 60 * 60 * 1000;
        // In row order, the volunteer row tells its lapse day and the teacher row shows that it
        // has no term.
        assertEquals("[" + new SimpleDateFormat("yyyy/MM/dd").format(lapse) + "失效, 长期有效]",
                texts(home.findViewById(R.id.recyclerview), R.id.tv_identify_vilidestatus).toString());
    }

    @Test
    public void minesRecordsListTheApplicationsOnTheirTabs() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BackendServer.User ben = ScreensTestSupport.signIn("13900000752", "Ben");
        // One application of each type: the approved volunteer belongs on the limited tab and the
        // refused teacher on the long-term tab.
        apply(backend, ben, 0, 2);
        apply(backend, ben, 1, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 4, the fifth, is Mine.
        main.getMTabLayout().getTabAt(4).select();
        ScreensTestSupport.await(() -> find(main.findViewById(R.id.rcy_view), "认证记录") != null);
        click(find(main.findViewById(R.id.rcy_view), "认证记录"));
        IdentifyHistoryActivity records = Robolectric.buildActivity(IdentifyHistoryActivity.class, next(main)).setup().get();
        // the tabs keep to their row: the records' pages under them have the height
        ScreensTestSupport.await(() -> records.findViewById(R.id.vp_bokdetail).getHeight() > 0);
        // The pager must be taller than the indicator, showing that the tabs keep to their row and
        // the pages get the rest.
        assertTrue(records.findViewById(R.id.vp_bokdetail).getHeight() > records.findViewById(R.id.magic_indicator).getHeight());

        // Both tabs' fragments must exist and have views; until then page returns null, which
        // texts turns into an empty list, so the poll keeps going.
        ScreensTestSupport.await(() -> texts(page(records, 0), R.id.tv_identify_name).size() == 1
                && texts(page(records, 1), R.id.tv_identify_name).size() == 1);
        assertEquals("[志愿者]", texts(page(records, 0), R.id.tv_identify_name).toString());
        assertEquals("[教师]", texts(page(records, 1), R.id.tv_identify_name).toString());
        assertEquals("[驳回原因:证件照片不清晰]", texts(page(records, 1), R.id.tv_identifyhis_refuseorcancle_reason).toString());
        // each row tells when the application was made
        String made = backend.table("identity:" + ben.userId).get(0).getAsJsonObject().get("createTime").getAsString();
        // The check pins the stored format before the same string is expected in the row.
        assertTrue(made.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("[申请时间:" + made + "]", texts(page(records, 0), R.id.tv_identifyhis_asktime).toString());
        // the passed one's term, from then to when it lapses (365 days)
        long lapse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(made).getTime() + 365L * 24 * 60 * 60 * 1000;
        // The term runs from createTime to 365 days later, both in yyyy-MM-dd HH:mm:ss.
        assertEquals("[" + made + " 至 " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(lapse) + "]",
                texts(page(records, 0), R.id.tv_identifyhis_vilide_time).toString());
    }

    /** The records' tab of that index (0 limited, 1 long-term). */
    private static View page(IdentifyHistoryActivity records, int index) {
        // The first fragment of the right class that already has a view is used; its list is
        // rcy_wshare.
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if ((index == 0 ? f instanceof IdentifyHistoryLimitTimeListFragment : f instanceof IdentifyHistoryLongTimeListFragment)
                    && f.getView() != null) return f.getView().findViewById(R.id.rcy_wshare);
        }
        return null;
    }

    /** An application the user made (type 0 volunteer, 1 teacher), as the operator then left it; its logId. */
    private static int apply(BackendServer backend, BackendServer.User user, int type, int status) throws Exception {
        // The user's token goes in the header; volunteer and teacher use different submit paths
        // and bodies.
        Request submit = new Request.Builder().header("token", user.token)
                .url(backend.url() + "/api/app/cus/identity/" + (type == 0 ? "particuler" : "teacher") + "/submit")
                .post(RequestBody.create(MediaType.parse("application/json"), type == 0 ? "{\"campaignId\":\"1\"}" : "{\"category\":\"1\"}"))
                .build();
        // Executed synchronously and closed, so the record exists before the table is read.
        new OkHttpClient().newCall(submit).execute().close();
        JsonArray table = backend.table("identity:" + user.userId);
        // The last row is the one just submitted.
        JsonObject a = table.get(table.size() - 1).getAsJsonObject();
        // The stored object is changed in place, so the backend answers later queries with this
        // status.
        a.addProperty("status", status);
        if (status == 3) a.addProperty("refuseReason", "证件照片不清晰");
        return a.get("logId").getAsInt();
    }

    private static Intent next(Activity from) throws Exception {
        // peek waits without consuming; get then takes the intent, so the next call sees only a
        // later start.
        ScreensTestSupport.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The view of that text in the list, laid out as it is drawn. */
    private static View find(View list, String text) {
        if (list == null) return null;
        // RecyclerView binds its rows only when laid out, so the list is measured and laid out at
        // a fixed 480 × 3000 px before the search.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return search(list, text);
    }

    private static View search(View view, String text) {
        // A depth-first search that returns the first TextView with exactly that text, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = search(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown texts of the views of that id in the list, in order. */
    private static List<String> texts(View list, int id) {
        List<String> texts = new ArrayList<>();
        if (list == null) return texts;
        // find is called only for its layout; the view it returns is not used.
        find(list, "");
        collect(list, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        // Only visible views count, so a hidden reason or term view adds nothing; a view with the
        // id is taken to be a TextView.
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, texts);
        }
    }
}
