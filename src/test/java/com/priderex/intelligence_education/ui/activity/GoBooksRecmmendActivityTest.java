/*
 * Tests the book recommendation screen against the test backend. The first test seeds the
 * backend's "recommendCheck" entry with reward amounts and one category. It then enters a book
 * name and ISBN and passes the picture-code check. It checks that the commit section appears, that
 * the backend recorded the ISBN for the user, and that each reward text shows its amount. The
 * second test grants the camera permission and checks that taking the seal photo starts an image
 * capture that writes to a content Uri. tearDown removes the seeded entry and runs the shared
 * clean-up.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.google.gson.JsonParser;
import com.priderex.common.Utils.Code;
import com.priderex.common.Utils.PhotoDirs;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.uihelper.PhotoHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Recommending a book: its name and ISBN pass the check, which opens the next steps with the rewards of each part. */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class GoBooksRecmmendActivityTest {
    /**
     * Each test sets this field; tearDown uses it afterwards.
     */
    private BackendServer backend;

    @After
    public void tearDown() {
        // Removes the seeded entry so it cannot leak into later tests. In the camera test nothing
        // was added, so nothing is removed.
        backend.content.remove("recommendCheck");
        ScreensTestSupport.done();
    }

    @Test
    public void theCheckOpensTheStepsWithTheirRewards() throws Exception {
        backend = ScreensTestSupport.backend();
        // Amounts seeded for the check: basic 10, summary 5, content 8. The assertions below
        // expect each of them on its own label.
        backend.content.add("recommendCheck", JsonParser.parseString("{\"basicAicMoney\":10,\"summaryAicMoney\":5,"
                + "\"contentAicMoney\":8,\"classifyDtoList\":[{\"id\":1,\"name\":\"小学\"}]}"));
        BackendServer.User ann = ScreensTestSupport.signIn("13900000706", "Ann");

        // as the recommendation home opens it (no draft)
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), GoBooksRecmmendActivity.class)
                .putExtra("biggestRecoCount", 3);
        // Opened with the same extra the recommendation home passes, and with no draft.
        GoBooksRecmmendActivity activity = Robolectric.buildActivity(GoBooksRecmmendActivity.class, open).setup().get();
        ((EditText) activity.findViewById(R.id.et_bookname)).setText("语文一年级上册");
        ((EditText) activity.findViewById(R.id.et_isbn)).setText("9787107000001");
        activity.findViewById(R.id.btn_checkbook).performClick();
        // The latest dialog is the picture-code dialog that the check button opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ScreensTestSupport.idle();
        ((EditText) dialog.findViewById(R.id.et_verifycode)).setText(Code.getInstance().getCode());
        // Confirming the code sends the check for the book name and ISBN.
        dialog.findViewById(R.id.tv_confirm).performClick();

        View commit = activity.findViewById(R.id.ctl_commit);
        // The commit section becomes visible only after the check has passed.
        assertTrue(await(() -> commit.getVisibility() == View.VISIBLE));
        // The backend keeps the checked ISBNs in a table keyed by "bookTest:" plus the user id.
        assertEquals("9787107000001", backend.table("bookTest:" + ann.userId).get(0).getAsString());
        assertEquals("预计可获得5 AIC", ((TextView) activity.findViewById(R.id.tv_expectaic)).getText().toString());
        assertEquals("预计可获得8 AIC", ((TextView) activity.findViewById(R.id.tv_expectaic_menu)).getText().toString());
        // The seeded basicAicMoney of 10 appears on the button text, and the summary (5) and
        // content (8) amounts appear on their own labels above.
        assertEquals("基础奖励10 AIC", ((TextView) activity.findViewById(R.id.tv_btn_text2)).getText().toString());
    }

    @Test
    public void theSealIsTakenWithTheCameraThroughAContentUri() throws Exception {
        backend = ScreensTestSupport.backend();
        ScreensTestSupport.signIn("13900000707", "Bo");
        // Granted in advance so that choosing the camera can go straight to the capture intent.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);

        GoBooksRecmmendActivity activity = Robolectric.buildActivity(GoBooksRecmmendActivity.class).setup().get();
        // the helper's folder was fixed by the first test that loaded it: storage and FileProvider follow it, as in one run
        ShadowEnvironment.setExternalStorageDirectory(PhotoHelper.Companion.getPHOTO_DIR().getParentFile().toPath());
        PhotoDirs.followThisTest();
        activity.findViewById(R.id.img_seal).performClick();
        // Clicking the seal opens a source-choice dialog; its camera item is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takefromcamera).performClick();

        // The camera is started for a result, so its intent is read from the activity's
        // started-for-result queue.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output location must be a content Uri, not a file path.
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
    }
}
