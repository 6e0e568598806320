/*
 * Walks the proofreading screens against the test backend. The first test seeds two tasks in
 * different categories, plus those categories. It picks category c1 on BCBillBoardActivity and
 * follows each started intent through the task list and the task details. It then passes the
 * picture-code dialog and checks that the accepted task lands in the user's proofread table and
 * opens BCDoTaskActivity. The other tests put a task straight into that table with state 0 or 1,
 * to check the to-do list and the committed draft's popup. tearDown removes both seeded content
 * keys.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.priderex.common.Utils.Code;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Tasks (proofreading): the home opens the pool of a category, which lists its tasks; one is accepted after the image code, opens to be done and is then among the user's tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class BCTaskListActivityTest {
    /**
     * Held so that tearDown can remove the proofreadTasks and proofreadCategories content from
     * this backend.
     */
    private BackendServer backend;

    @After
    public void tearDown() {
        backend.content.remove("proofreadTasks");
        backend.content.remove("proofreadCategories");
        ScreensTestSupport.done();
    }

    /**
     * Builds a task in the shape the screens read. Only id, category and name vary. The rest are
     * fixed values that the detail screens display, such as the ISBN later checked as "ISBN
     * 9787107000001".
     */
    private static JsonObject task(String id, String category, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("category", category);
        o.addProperty("categoryName", "语文");
        o.addProperty("name", name);
        o.addProperty("isbn", "9787107000001");
        o.addProperty("predictAic", 20);
        o.addProperty("taskCount", 3);
        o.addProperty("acceptedTask", 0);
        o.addProperty("catalogStatus", 1);
        o.addProperty("introStatus", 1);
        o.addProperty("waitTime", 60);
        o.addProperty("validTime", 3600);
        o.addProperty("residueTime", 3600);
        o.addProperty("coverUrl", "");
        o.addProperty("bookCover", "");
        o.addProperty("publishing", "人民教育出版社");
        o.addProperty("publishingTime", "2016-06");
        o.addProperty("catalogContent", "第一单元");
        o.addProperty("introContent", "一年级上册");
        o.add("pressCorrectorInfoDTOList", new JsonArray());
        return o;
    }

    @Test
    public void aTaskOfThePoolIsAcceptedAndOpensToBeDone() throws Exception {
        backend = ScreensTestSupport.backend();
        JsonArray pool = new JsonArray();
        pool.add(task("t1", "c1", "语文一年级上册"));
        pool.add(task("t2", "c2", "数学一年级上册"));
        backend.content.add("proofreadTasks", pool);
        JsonArray categories = new JsonArray();
        // Each categoryNumber matches the category field of one task (c1 or c2), which is what
        // lets a pool hold only its own category's tasks.
        categories.add(JsonParser.parseString("{\"categoryNumber\":\"c1\",\"categoryName\":\"语文\",\"iconColor\":\"255,0,0\"}"));
        categories.add(JsonParser.parseString("{\"categoryNumber\":\"c2\",\"categoryName\":\"数学\",\"iconColor\":\"0,128,0\"}"));
        backend.content.add("proofreadCategories", categories);
        BackendServer.User ann = ScreensTestSupport.signIn("13900000704", "Ann");

        // the proofreading home: "all" and the two categories; 语文 opens its pool
        BCBillBoardActivity board = Robolectric.buildActivity(BCBillBoardActivity.class).setup().get();
        RecyclerView types = board.findViewById(R.id.rcv_bc_type);
        // Three type entries: "all" at position 0, then the two categories, so position 1 is c1
        // (语文). The view holder must exist before it can be clicked.
        assertTrue(await(() -> types.getAdapter().getItemCount() == 3 && types.findViewHolderForAdapterPosition(1) != null));
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click only records a started intent. The next screen is built from that same intent,
        // so its bcType extra carries over.
        Intent open = shadowOf(board).getNextStartedActivity();
        assertEquals("c1", open.getStringExtra("bcType"));
        BCTaskListActivity list = Robolectric.buildActivity(BCTaskListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcy_bctask);
        // Only t1 is in category c1, so the pool shows one of the two seeded tasks.
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1));
        rows.getChildAt(0).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(BCTaskDetailsActivity.class.getName(), details.getComponent().getClassName());

        BCTaskDetailsActivity task = Robolectric.buildActivity(BCTaskDetailsActivity.class, details).setup().get();
        TextView name = task.findViewById(R.id.tv_bookname);
        // The book name is read only after the details screen has fetched the task by id from the
        // backend.
        assertTrue(await(() -> backend.calls().contains("GET api/app/books/proofread/find/task/id")));
        assertEquals("语文一年级上册", name.getText().toString());
        task.findViewById(R.id.btn_accepttask).performClick();
        // Accepting first shows the picture-code dialog. idle runs before the dialog's field is
        // filled. The code typed is the one Code.getInstance() holds.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ScreensTestSupport.idle();
        ((EditText) dialog.findViewById(R.id.et_verifycode)).setText(Code.getInstance().getCode());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Both the stored acceptance and the started intent are awaited. peekNextStartedActivity
        // leaves the intent in place for getNextStartedActivity on the next line.
        assertTrue(await(() -> backend.table("proofread:" + ann.userId).size() == 1 && shadowOf(task).peekNextStartedActivity() != null));
        Intent doIt = shadowOf(task).getNextStartedActivity();
        assertEquals(BCDoTaskActivity.class.getName(), doIt.getComponent().getClassName());

        // The stored entry is t1, the task that was opened and accepted.
        assertEquals("t1", backend.table("proofread:" + ann.userId).get(0).getAsJsonObject().get("id").getAsString());
        BCDoTaskActivity doing = Robolectric.buildActivity(BCDoTaskActivity.class, doIt).setup().get();
        assertEquals("语文一年级上册", ((EditText) doing.findViewById(R.id.et_bc_bookname)).getText().toString());

        // the user's tasks to do: the accepted one and the list's closing row
        BCMyBCSActivity mine = Robolectric.buildActivity(BCMyBCSActivity.class).setup().get();
        RecyclerView todo = mine.findViewById(R.id.rcy_wshare);
        // Two items: the accepted task plus the closing row that the list appends after the tasks.
        assertTrue(await(() -> todo.getAdapter() != null && todo.getAdapter().getItemCount() == 2));
    }

    @Test
    public void theClosingRowOfTheTasksToDoOpensNothing() throws Exception {
        backend = ScreensTestSupport.backend();
        BackendServer.User ann = ScreensTestSupport.signIn("13900000708", "Ann");
        // State 0 makes this a task still to do. The other test uses state 1 for a committed task.
        JsonObject mine = task("t4", "c1", "语文三年级上册");
        mine.addProperty("state", 0);
        backend.table("proofread:" + ann.userId).add(mine);

        BCMyBCSActivity todo = Robolectric.buildActivity(BCMyBCSActivity.class).setup().get();
        RecyclerView rows = todo.findViewById(R.id.rcy_wshare);
        assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2));
        // Lays the list out so that both rows exist as children before they are clicked.
        OpenCourses.layOut(rows);
        // the row closing the list is tapped: nothing opens; the task's row still opens it
        rows.getChildAt(1).performClick();
        // getNextStartedActivity gives null when nothing was started, so the closing row must not
        // open any screen.
        assertNull(shadowOf(todo).getNextStartedActivity());
        rows.getChildAt(0).performClick();
        assertEquals(BCDoTaskActivity.class.getName(), shadowOf(todo).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the latest popup window the application has shown. It is fetched again on each call
     * because the popup is only created by the click.
     */
    private static PopupWindow popup() {
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    }

    @Test
    public void aCommittedTaskShowsItsDraftFromTheChecks() throws Exception {
        backend = ScreensTestSupport.backend();
        BackendServer.User ann = ScreensTestSupport.signIn("13900000707", "Ann");
        // a task the user took and committed with the book's name corrected
        JsonObject mine = task("t3", "c1", "语文二年级上册");
        mine.addProperty("state", 1);
        // committed_name is the corrected book name that the draft popup must show in place of the
        // task's own name.
        mine.addProperty("committed_name", "语文二年级上册（修订版）");
        backend.table("proofread:" + ann.userId).add(mine);

        BCMyCheckListctivity checks = Robolectric.buildActivity(BCMyCheckListctivity.class).setup().get();
        RecyclerView rows = checks.findViewById(R.id.rcy_wshare);
        // Waits until the check list has at least one laid-out row before clicking the first one.
        assertTrue(await(() -> rows.getChildCount() > 0));
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(checks).getNextStartedActivity();
        assertEquals(BCMyCheckDetailsActivity.class.getName(), open.getComponent().getClassName());

        BCMyCheckDetailsActivity details = Robolectric.buildActivity(BCMyCheckDetailsActivity.class, open).setup().get();
        assertEquals("ISBN 9787107000001", ((TextView) details.findViewById(R.id.tv_isbn)).getText().toString());
        details.findViewById(R.id.btn_mycheck).performClick();
        // The popup appears after the click is handled, so both its existence and isShowing are
        // awaited.
        assertTrue(await(() -> popup() != null
                && popup().isShowing()));
        TextView name = popup().getContentView().findViewById(R.id.et_bc_bookname);
        // The popup's name field shows the committed name, not the original 语文二年级上册.
        assertEquals("语文二年级上册（修订版）", name.getText().toString());
    }
}
