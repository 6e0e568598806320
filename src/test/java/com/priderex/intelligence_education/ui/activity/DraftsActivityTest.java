/*
 * Tests the video drafts box; drafts are stored as a JSON list under the SpUtil key
 * UploadProductionBeanList. The first test saves a draft from ReleaseVideoActivity and finds its
 * row in DraftsActivity. It edits the draft in CompileVideoActivity to add a label and feeds that
 * screen's result back to the list by hand. It then deletes the row, leaving "[]". The second test
 * empties the stored list while the drafts screen is stopped and expects the row to be gone once
 * the screen returns.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.Utils.SpUtil;
import com.priderex.common.ui.SelectLabelDialog;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The drafts box: a video's form saved as a draft on the release screen, listed, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class DraftsActivityTest {

    @Test
    public void savesListsAndDeletesADraft() throws Exception {
        ScreensTestSupport.signIn("13800007701", "吴老师");
        ReleaseVideoActivity release = Robolectric.buildActivity(ReleaseVideoActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ReleaseVideoActivity.class)).setup().get();
        // an empty form is no draft
        release.findViewById(R.id.save_drafts).performClick();
        // lastToast is read straight after the click, with nothing awaited in between.
        assertEquals("没有可存稿的内容", ScreensTestSupport.lastToast());

        ((EditText) release.findViewById(R.id.et_production_title)).setText("杠杆原理");
        ((EditText) release.findViewById(R.id.et_production_video_introduce)).setText("还没拍完");
        // A title and an introduction are enough to make a draft, and saving finishes the release
        // screen.
        release.findViewById(R.id.save_drafts).performClick();
        assertEquals("存稿成功", ScreensTestSupport.lastToast());
        assertTrue(release.isFinishing());

        DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), DraftsActivity.class)).setup().get();
        RecyclerView list = drafts.findViewById(R.id.rcy_base);
        // row finds the list row that shows this title; null means no such row.
        View row = OpenCourses.row(list, "杠杆原理");
        assertNotNull(row);

        // a draft's buttons and the confirmation's say what they do
        assertEquals("编辑 删除", ((TextView) row.findViewById(R.id.btn_compile)).getText() + " " + ((TextView) row.findViewById(R.id.btn_delete)).getText());
        // 编辑 opens the draft; 标签 shows the server's labels; the chosen one is kept in the saved draft
        row.findViewById(R.id.btn_compile).performClick();
        // The edit intent is kept because it is passed back below as the request the result
        // answers.
        Intent edit = org.robolectric.Shadows.shadowOf(drafts).getNextStartedActivity();
        CompileVideoActivity compile = Robolectric.buildActivity(CompileVideoActivity.class, edit).setup().get();
        compile.findViewById(R.id.ll_select_tips).performClick();
        // The label dialog is awaited rather than read at once.
        assertTrue(ScreensTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof SelectLabelDialog && ShadowDialog.getLatestDialog().isShowing()));
        SelectLabelDialog labels = (SelectLabelDialog) ShadowDialog.getLatestDialog();
        ScreensTestSupport.idle();
        RecyclerView hot = labels.findViewById(R.id.recycler);
        ((android.view.ViewGroup) hot.getChildAt(0).findViewById(R.id.label)).getChildAt(0).findViewById(R.id.ll_item).performClick();
        labels.findViewById(R.id.btn_ok).performClick();
        compile.findViewById(R.id.save_drafts).performClick();
        org.robolectric.shadows.ShadowActivity result = org.robolectric.Shadows.shadowOf(compile);
        // The compile screen's result code and intent are handed to the drafts screen as the
        // result of the edit request, just as they would arrive.
        org.robolectric.Shadows.shadowOf(drafts).receiveResult(edit, result.getResultCode(), result.getResultIntent());
        // The stored JSON doubles as the assertion message, so a failure prints what was saved.
        assertTrue(SpUtil.getIns().getContent("UploadProductionBeanList"), SpUtil.getIns().getContent("UploadProductionBeanList").contains("\"tagName\":\"物理\""));
        // The row is looked up again after the result is handed back, rather than reusing the
        // earlier reference.
        row = OpenCourses.row(list, "杠杆原理");

        row.findViewById(R.id.btn_delete).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation's cancel and delete texts are joined with a space and compared as one
        // string.
        assertEquals("取消 删除", ((TextView) confirm.findViewById(R.id.btn_cancel)).getText() + " " + ((TextView) confirm.findViewById(R.id.btn_delete)).getText());
        confirm.findViewById(R.id.btn_delete).performClick();
        assertNull(OpenCourses.row(list, "杠杆原理"));
        // Deleting the only draft leaves an empty JSON array stored under the key.
        assertEquals("[]", SpUtil.getIns().getContent("UploadProductionBeanList"));
    }

    @Test
    public void draftsEmptiedElsewhereAreGoneWhenTheListReturns() throws Exception {
        ScreensTestSupport.signIn("13800007702", "吴老师");
        ReleaseVideoActivity release = Robolectric.buildActivity(ReleaseVideoActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ReleaseVideoActivity.class)).setup().get();
        ((EditText) release.findViewById(R.id.et_production_title)).setText("浮力");
        release.findViewById(R.id.save_drafts).performClick();
        org.robolectric.android.controller.ActivityController<DraftsActivity> controller = Robolectric.buildActivity(DraftsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), DraftsActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rcy_base);
        assertNotNull(OpenCourses.row(list, "浮力"));

        // another screen empties the stored drafts while this list is in the background
        controller.pause().stop();
        SpUtil.getIns().putContent("UploadProductionBeanList", "[]");
        // restart, start and resume bring the list back. The row must then be gone, so on return
        // the list must reflect what is in storage rather than keep its old rows.
        controller.restart().start().resume();
        assertNull(OpenCourses.row(list, "浮力"));
    }
}
