/*
 * Puts three comments by another user on a work of the signed-in user, opens the comment screen
 * for that work and shields two of them. Tapping tv_complete enters choosing mode and reveals the
 * button bar. Shielding with nothing checked only shows a toast, while shielding checked rows goes
 * through a confirmation dialog. The test then checks both the list and the backend's opusComments
 * table, where only the unchecked comment should remain for this work.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Managing the comments on a work: its comments from the server, some chosen and shielded by the work's creator. */
@RunWith(RobolectricTestRunner.class)
public class ProductionCommentManageActivityTest {

    /**
     * Appends a comment to the shared opusComments table in the field shape the screen reads. The
     * id is stored as a string from the backend counter, but opusId is stored as a number, so the
     * opusId passed in must parse as an int.
     */
    private static void comment(BackendServer b, BackendServer.User writer, String opusId, String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", String.valueOf(b.ids.incrementAndGet()));
        comment.addProperty("content", text);
        comment.addProperty("createTime", "2026-12-14 08:00:00");
        comment.addProperty("userId", writer.userId);
        comment.addProperty("nickName", writer.nickName);
        comment.addProperty("headPortrait", "");
        comment.addProperty("opusId", Integer.parseInt(opusId));
        b.table("opusComments").add(comment);
    }

    @Test
    public void shieldsChosenComments() throws Exception {
        BackendServer.User me = ScreensTestSupport.signIn("13800007901", "孙老师");
        BackendServer.User viewer = ScreensTestSupport.other("13800007902", "小明");
        BackendServer b = ScreensTestSupport.backend();
        String opusId = ProductionCatalogManageActivityTest.work(me, "光的折射").get("opusId").getAsString();
        comment(b, viewer, opusId, "讲得真清楚");
        comment(b, viewer, opusId, "广告广告");
        comment(b, viewer, opusId, "还有下一集吗");

        ProductionCommentManageActivity screen = Robolectric.buildActivity(ProductionCommentManageActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ProductionCommentManageActivity.class)
                        .putExtra("courseId", opusId)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcy_wshare);
        // The comments load in the background, so the test waits until the first one is listed
        // before touching the screen.
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "讲得真清楚") != null));

        // nothing chosen: nothing shielded
        assertEquals(View.GONE, screen.findViewById(R.id.ll_button).getVisibility());
        // tv_complete switches the screen into choosing mode, which turns ll_button from GONE to
        // VISIBLE.
        screen.findViewById(R.id.tv_complete).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_button).getVisibility());
        assertEquals("屏蔽", ((Button) screen.findViewById(R.id.btn_shield)).getText().toString());
        screen.findViewById(R.id.btn_shield).performClick();
        // With no box checked, shielding shows only this toast and opens no dialog, so the dialog
        // lookup further on sees the later dialog.
        assertEquals("请先选择需要屏蔽的留言", ScreensTestSupport.lastToast());

        ((CheckBox) OpenCourses.row(list, "广告广告").findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) OpenCourses.row(list, "还有下一集吗").findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.btn_shield).performClick();
        // Shielding asks for confirmation first, and btn_delete is the dialog's confirm button.
        // Without this click nothing is sent to the backend.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "广告广告") == null));
        // Both rows go in the same request, so once one has gone the other is checked without
        // waiting again.
        assertEquals(null, OpenCourses.row(list, "还有下一集吗"));
        assertNotNull(OpenCourses.row(list, "讲得真清楚"));
        // After shielding, the screen leaves choosing mode and hides the button bar again.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_button).getVisibility());

        // The opusComments table holds comments for every work in the shared backend, so only rows
        // whose opusId matches this work are counted.
        JsonArray left = new JsonArray();
        for (JsonElement e : b.table("opusComments")) {
            if (e.getAsJsonObject().get("opusId").getAsString().equals(opusId)) left.add(e);
        }
        assertEquals(1, left.size());
        assertEquals("讲得真清楚", left.get(0).getAsJsonObject().get("content").getAsString());
    }
}
