/*
 * Checks collecting an open course under IntellApplication. A course row is put in the server's
 * courses table, and collect calls LivePresent.collectVideo with a FragmentActivity built only to
 * host it. MyNewCollectionActivity must then list the course in the tab whose homeSearchResType is
 * 1 and not in the tab whose type is 0. A second collect on the same id removes the favourite on
 * the server, and the answer array that the callback fills signals when each call has finished.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.contract.IBaseView;
import com.priderex.intelligence_education.present.LivePresent;
import com.priderex.intelligence_education.ui.adapter.new2adapter.MycollectionAdapter;
import com.priderex.intelligence_education.ui.fragment.new2fragment.MyCollectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Collections: an open course collected (as its screen does, through LivePresent)
 * shows in the collection's open-course tab, not in the works tab; collecting it again lets it go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class MyNewCollectionActivityTest {

    /**
     * Returns the list of the MyCollectionFragment whose homeSearchResType argument equals type,
     * or null when no such fragment is attached yet; callers poll it until it appears.
     */
    private static RecyclerView tab(MyNewCollectionActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCollectionFragment && f.getArguments().getInt("homeSearchResType") == type) {
                return f.getView().findViewById(R.id.rcy_wshare);
            }
        }
        return null;
    }

    private static void collect(String id, String[] answer) {
        // A bare FragmentActivity only gives LivePresent a host and a lifecycle owner; no
        // collection screen is involved in the request.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LivePresent present = new LivePresent(host);
        present.setLifeCycleOwner(host);
        // answer[0] gets the success value or the failure message, so any non-null value means the
        // call has ended. The test then checks the server table rather than which branch ran.
        present.collectVideo(id, new IBaseView() {
            @Override
            public void clearRequest() {
            }

            @Override
            public void onsucess(Object obj) {
                answer[0] = String.valueOf(obj);
            }

            @Override
            public void onfailed(String msg) {
                answer[0] = msg;
            }
        });
    }

    @Test
    public void aCollectedOpenCourseIsListedUntilLetGo() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BackendServer.User me = ScreensTestSupport.signIn("1320000" + (1000 + backend.ids.incrementAndGet()), "Col");
        // The course id comes from the same counter as the phone numbers, so it cannot match an id
        // taken for a user in this server.
        int id = backend.ids.incrementAndGet();
        JsonObject course = new JsonObject();
        course.addProperty("id", String.valueOf(id));
        course.addProperty("name", "光的折射");
        course.addProperty("nickName", "王老师");
        course.addProperty("type", 1);
        course.addProperty("rowType", 2);
        course.addProperty("status", 3);
        backend.table("courses").add(course);

        String[] answer = new String[1];
        collect(String.valueOf(id), answer);
        // The answer is awaited before the table is read, because the request finishes after
        // collect returns.
        assertTrue(await(() -> answer[0] != null));
        // The favourite table holds one entry after the first collect and none after the second,
        // so the same call toggles.
        assertEquals(1, backend.table("favorite:" + me.userId).size());

        MyNewCollectionActivity activity = Robolectric.buildActivity(MyNewCollectionActivity.class).setup().get();
        // Both the fragment lookup and the child count are redone on each poll, since the tab may
        // not exist when the wait begins.
        assertTrue(await(() -> tab(activity, 1) != null && tab(activity, 1).getChildCount() == 1));
        TextView title = tab(activity, 1).getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("光的折射", title.getText().toString());
        // The works tab is checked through its adapter's data rather than its child count, so the
        // list is shown to be empty even if nothing is laid out.
        assertEquals(0, ((MycollectionAdapter) tab(activity, 0).getAdapter()).getData().size());

        // Reset so that the wait below can only be met by the second call's answer.
        answer[0] = null;
        collect(String.valueOf(id), answer);
        assertTrue(await(() -> answer[0] != null));
        assertEquals(0, backend.table("favorite:" + me.userId).size());
    }
}
