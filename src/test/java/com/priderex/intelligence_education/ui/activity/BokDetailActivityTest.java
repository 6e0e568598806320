/*
 * Tests the book detail screen. It is opened with a RecordBokBean holding only id 501, the ISBN,
 * the title and a final 1. It must fill in the publisher, the subscription count and the contents
 * from the backend. The comment bar must lie within the window. Tapping it opens an input dialog
 * whose send stores the text, with the signed-in user's id, under bookComments:501.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.priderex.common.bean.kotlin.RecordBokBean;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Books: the detail shows the book from the server with its brief info and contents; a comment reaches the book. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class BokDetailActivityTest {
    @After
    public void tearDown() {
        ScreensTestSupport.done();
    }

    @Test
    public void detailIsShownAndACommentIsSent() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BackendServer.User ann = ScreensTestSupport.signIn("13900000705", "Ann");
        // what a list hands over: the book's id and the few fields the list row had
        RecordBokBean listed = new RecordBokBean("501", "", "9787040396638", "高等数学（第七版）上册",
                "", "", "", 0, "", "", "", "", "", 1);
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), BokDetailActivity.class)
                .putExtra("RecordBokBean", listed);
        // shown before it resumes, so that its pages are there when the detail arrives (as on a device)
        ActivityController<BokDetailActivity> controller = Robolectric.buildActivity(BokDetailActivity.class, open)
                .create().start().postCreate(null).visible();
        BokDetailActivity activity = controller.resume().get();

        TextView publisher = activity.findViewById(R.id.tv_publisher);
        // The publisher is awaited; the subscription count and the contents are read only after it
        // has appeared.
        assertTrue(await(() -> "出版社:高等教育出版社".contentEquals(publisher.getText())));
        assertEquals("订阅数+12", ((TextView) activity.findViewById(R.id.tv_subscribe_mount)).getText().toString());
        // The contents are in a fragment's view, reached through the activity's getter rather than
        // through findViewById on the activity.
        TextView contents = activity.getMBokDetailDContentFragment().getView().findViewById(R.id.tv_menuinfo);
        assertTrue(contents.getText().toString().startsWith("第一章 函数与极限"));

        // the comment bar lies in the window, under the pages
        android.view.View bar = activity.findViewById(R.id.ctl_comment);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // A positive height and a bottom edge within the decor view's height show the bar is laid
        // out and not pushed off the window.
        assertTrue(bar.getHeight() > 0 && at[1] + bar.getHeight() <= activity.getWindow().getDecorView().getHeight());
        activity.findViewById(R.id.ctl_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("例题讲得清楚");
        input.findViewById(R.id.tv_send).performClick();
        // Comments are stored under the book's id, the 501 carried in the bean.
        assertTrue(await(() -> backend.table("bookComments:501").size() == 1));
        assertEquals("例题讲得清楚", backend.table("bookComments:501").get(0).getAsJsonObject().get("content").getAsString());
        // The stored comment carries the signed-in user's id.
        assertEquals(ann.userId, backend.table("bookComments:501").get(0).getAsJsonObject().get("userId").getAsInt());
    }
}
