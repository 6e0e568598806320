/*
 * Carries a teacher application through both of its steps and then back to its record. Step one
 * picks a small JPEG through a content provider registered for the "media" authority, waits for
 * its upload and enters the certificate number. Step two waits for regions and school types to
 * load, confirms each picker as offered and submits. The backend's identity table is then checked,
 * both steps must close, and the home screen's records open a detail that shows the sent values.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Identity: a teacher applies in two steps (the certificate's picture and number, then the region,
 * school and subject); the application reaches the server and its record shows what was sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class IdentityTeacherAuthActivityTest {

    @Test
    public void teacherApplicationInTwoStepsIsSubmittedAndRecorded() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        BackendServer.User tom = ScreensTestSupport.signIn("13900000704", "Tom");

        IdentityAuthHomeActivity home = Robolectric.buildActivity(IdentityAuthHomeActivity.class).setup().get();
        TextView remainder = home.findViewById(R.id.tv_remainder);
        // The remainder text comes from a load on opening; waiting for it makes the home screen
        // ready before the click.
        assertTrue(await(() -> remainder.getText().length() > 0));
        home.findViewById(R.id.img_askfor_btn).performClick();
        assertTrue(await(() -> shadowOf(home).peekNextStartedActivity() != null));
        IdentityTeacherAuthActivity first = Robolectric.buildActivity(IdentityTeacherAuthActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // the certificate's picture, picked from the album and uploaded
        File picture = new File(first.getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 30 × 20 bitmap written as a JPEG gives a real image file for the album to return.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ReleaseVideoActivityTest.Media.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(ReleaseVideoActivityTest.Media.class, "media");
        first.findViewById(R.id.img_placeholder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takealbum).performClick();
        // The call count is marked here so the wait below looks only at calls made after the
        // picture comes back.
        int uploads = backend.calls().size();
        // Answers the album request as if a picture were picked, using a URI that the registered
        // provider serves.
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // the loading dialog stays until the upload has answered
        assertTrue(await(() -> backend.calls().subList(uploads, backend.calls().size())
                .contains("POST v2/identity/admin/files/upload/file") && !ShadowDialog.getLatestDialog().isShowing()));
        ((EditText) first.findViewById(R.id.et_no)).setText("20261234567");
        first.findViewById(R.id.img_commit).performClick();
        // A complete first step starts the second step directly.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(IdentityTeacherAuthSecondStepsActivity.class.getName(), next.getComponent().getClassName());

        IdentityTeacherAuthSecondStepsActivity second = Robolectric.buildActivity(
                IdentityTeacherAuthSecondStepsActivity.class, next).setup().get();
        // the regions, read from the assets on their own thread
        assertTrue(await(() -> !second.getOptions1Items().isEmpty()
                && second.getOptions3Items().size() == second.getOptions1Items().size()));
        // Runs pending main-thread work so the screen has taken the loaded regions before the
        // picker opens.
        ScreensTestSupport.idle();
        second.findViewById(R.id.ll_address).performClick();
        confirm(second);
        assertFalse(((TextView) second.findViewById(R.id.tv_address)).getText().toString().isEmpty());
        // the school types, once their answer is in (the call is logged when it arrives, before it is answered)
        java.lang.reflect.Field types = IdentityTeacherAuthSecondStepsActivity.class.getDeclaredField("options1ItemsType");
        types.setAccessible(true);
        assertTrue(await(() -> {
            try {
                return !((java.util.List<?>) types.get(second)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        second.findViewById(R.id.ll_schooltype).performClick();
        confirm(second);
        // The picker's selection when it opens gives 小学.
        assertEquals("小学", ((TextView) second.findViewById(R.id.tv_schooltype)).getText().toString());
        ((EditText) second.findViewById(R.id.et_school)).setText("实验小学");
        ((EditText) second.findViewById(R.id.et_subject)).setText("数学");
        ((EditText) second.findViewById(R.id.et_intro)).setText("小学数学教师");
        second.findViewById(R.id.img_commit).performClick();

        // Exactly one record in this user's identity table, made by the submit.
        assertTrue(await(() -> backend.table("identity:" + tom.userId).size() == 1));
        JsonObject application = backend.table("identity:" + tom.userId).get(0).getAsJsonObject();
        // Type 1 is the teacher application.
        assertEquals(1, application.get("type").getAsInt());
        assertEquals("20261234567", application.get("teacherCardNo").getAsString());
        assertEquals("实验小学", application.get("schoolName").getAsString());
        // both steps close half a second after the answer reaches the screen (the server may have kept it before)
        assertTrue(await(() -> {
            // Each poll advances the main looper by 100 ms, so the delayed close runs after enough
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return second.isFinishing() && first.isFinishing();
        }));

        // the record opens the teacher's detail
        home.findViewById(R.id.tv_complete).performClick();
        AskForListActivity records = Robolectric.buildActivity(AskForListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.rcy_wshare);
        // One row: the only application this user has made.
        assertTrue(await(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        IdentityTeacherRecordDetailActivity detail = Robolectric.buildActivity(IdentityTeacherRecordDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        EditText number = detail.findViewById(R.id.et_no);
        // The detail loads its record after opening, so the number is polled.
        assertTrue(await(() -> "20261234567".equals(number.getText().toString())));
        assertEquals("数学", ((EditText) detail.findViewById(R.id.et_subject)).getText().toString());
    }

    /** The shown picker's confirm button. */
    private static void confirm(Activity activity) {
        // All views under the content frame with the text 確定 are gathered, and the last match in
        // view order, the picker opened most recently, is clicked.
        ArrayList<View> ok = new ArrayList<>();
        activity.findViewById(android.R.id.content).findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(ok.size() - 1).performClick();
    }
}
