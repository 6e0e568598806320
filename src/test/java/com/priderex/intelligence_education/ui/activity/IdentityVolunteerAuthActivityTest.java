/*
 * Drives one volunteer identity application end to end under Robolectric. The identity home loads,
 * and its volunteer image starts the form with a campaign id. The form gets its radio choices, an
 * introduction and an album picture served by a test content provider, and its commit writes one
 * row into the backend's per-user identity table. The same home instance then opens the records
 * list and, from its single row, the detail screen, so the stored application is checked on the
 * server and on both screens.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Identity: a volunteer applies from the identity home with a proof picture; the application reaches
 * the server, and the home's records list it and open its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class IdentityVolunteerAuthActivityTest {
    /**
     * Runs after each test whether it passed or failed, so whatever ScreensTestSupport.done()
     * releases is released before the next test starts.
     */
    @After
    public void tearDown() {
        ScreensTestSupport.done();
    }

    @Test
    public void volunteerApplicationIsSubmittedAndRecorded() throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        // The returned user's userId names the table read at the end; a userId of 7, for example,
        // gives the table "identity:7".
        BackendServer.User ann = ScreensTestSupport.signIn("13900000703", "Ann");

        IdentityAuthHomeActivity home = Robolectric.buildActivity(IdentityAuthHomeActivity.class).setup().get();
        TextView remainder = home.findViewById(R.id.tv_remainder);
        // A non-empty remainder text is taken as the sign that the home has loaded before its
        // volunteer image is clicked.
        assertTrue(await(() -> remainder.getText().length() > 0));
        home.findViewById(R.id.img_askfor_volunteer).performClick();
        // The start may come later, so the test polls peekNextStartedActivity, which leaves the
        // intent queued, and only then takes it with getNextStartedActivity.
        assertTrue(await(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(IdentityVolunteerAuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c2026", next.getStringExtra("campaignId"));

        // Building the form from the captured intent hands it the same extras the home sent,
        // campaignId among them.
        IdentityVolunteerAuthActivity form = Robolectric.buildActivity(IdentityVolunteerAuthActivity.class, next).setup().get();
        ((RadioButton) form.findViewById(R.id.cb_timebank_captain_no)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.tv_timebank_lz_no)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_intro)).setText("社区志愿服务三年");
        // the proof picture, picked from the album
        File picture = new File(form.getCacheDir(), "proof.jpg");
        // A real 30×20 JPEG is written so the picked picture has bytes that decode;
        // try-with-resources closes the stream before the path is handed on.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Media is a content provider declared in ReleaseVideoActivityTest and serves the file its
        // static path names, so the path is set before the provider is registered under the
        // "media" authority and before the album result below is read.
        ReleaseVideoActivityTest.Media.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(ReleaseVideoActivityTest.Media.class, "media");
        form.findViewById(R.id.img_auth_add).performClick();
        // The add image opens a dialog whose album entry starts the picker; receiveResult then
        // answers it with a content URI under that same "media" authority.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takealbum).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // The first thumbnail turning visible shows the picture was read into the form before
        // commit is tapped.
        assertTrue(await(() -> form.findViewById(R.id.img_auth_first).getVisibility() == View.VISIBLE));

        form.findViewById(R.id.img_commit).performClick();
        // Exactly one row proves a single submission reached the server for this user.
        assertTrue(await(() -> backend.table("identity:" + ann.userId).size() == 1));
        JsonObject application = backend.table("identity:" + ann.userId).get(0).getAsJsonObject();
        // The stored fields must match what the form sent: type 0, the campaign id taken from the
        // home's extra, and the typed introduction.
        assertEquals(0, application.get("type").getAsInt());
        assertEquals("c2026", application.get("campaignId").getAsString());
        assertEquals("社区志愿服务三年", application.get("introduce").getAsString());
        // pictureIdList is stored as a string holding a JSON array, so only its opening bracket is
        // checked, not any particular id.
        assertTrue(application.get("pictureIdList").getAsString().startsWith("["));

        // the records: the application, under review; its detail shows what was sent
        home.findViewById(R.id.tv_complete).performClick();
        // The records screen is built from the intent the home started when tv_complete was
        // clicked.
        AskForListActivity records = Robolectric.buildActivity(AskForListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.rcy_wshare);
        // One child means the list holds only this user's single application.
        assertTrue(await(() -> list.getChildCount() == 1));
        assertEquals("提交申请", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        list.getChildAt(0).performClick();
        // The row's click starts the detail screen, which is built from the records activity's
        // started intent.
        IdentityVolunteerDetailsActivity detail = Robolectric.buildActivity(IdentityVolunteerDetailsActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        EditText intro = detail.findViewById(R.id.et_intro);
        // The detail fills its fields after it loads, so the introduction is awaited before the
        // radio button is read.
        assertTrue(await(() -> "社区志愿服务三年".equals(intro.getText().toString())));
        assertTrue(((RadioButton) detail.findViewById(R.id.cb_timebank_captain_no)).isChecked());
    }
}
