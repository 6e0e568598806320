/*
 * Walks a live-room application through LiveApplyActivity. A name without a cover is refused, then
 * a cover comes in through an album pick and a crop result, the create button turns on, and
 * submitting leaves a row for the signed-in user in the backend's liveRooms table. After the
 * success dialog is confirmed the screen finishes. The test then makes that stored room live
 * through LiveRooms and checks that MainActivity's live page shows a visible card with its name.
 * The backend is started from a resource before anything else, so the rooms on that page come from
 * this test's data.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.fragment.new2fragment.LiveHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import cn.dalrizo.live.LiveRooms;

/** Applying for a live room: a cover (camera, crop, upload) and a name; the application on the server, under review. */
@RunWith(RobolectricTestRunner.class)
public class LiveApplyActivityTest {

    @Test
    public void appliesForALiveRoom() throws Exception {
        BackendServer.startFromResource("backend/content.json"); // a backend of its own: its live rooms alone on the 直播 page
        BackendServer.User me = ScreensTestSupport.signIn("13800007401", "陈老师");
        BackendServer b = ScreensTestSupport.backend();
        Application app = ApplicationProvider.getApplicationContext();
        LiveApplyActivity screen = Robolectric.buildActivity(LiveApplyActivity.class,
                new Intent(app, LiveApplyActivity.class)).setup().get();

        // a name alone doesn't do: the cover is asked for
        ((EditText) screen.findViewById(R.id.et_live_room_name)).setText("陈老师讲科学");
        // performClick calls the listener even on a disabled view, so the toast below shows the
        // click handler itself checks for a cover.
        assertFalse(screen.findViewById(R.id.btn_create).isEnabled());
        screen.findViewById(R.id.btn_create).performClick();
        assertEquals("请上传封面", ScreensTestSupport.lastToast());

        // the cover: picked from the album, cropped, uploaded
        File photo = new File(app.getCacheDir(), "cover.jpg");
        // A real 20×30 JPEG gives the album pick and the crop a file that decodes.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Media serves this file for any content URI it is asked for, so its path is set before it
        // is registered and before the album result arrives.
        ReleaseVideoActivityTest.Media.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(ReleaseVideoActivityTest.Media.class, "media");
        screen.findViewById(R.id.rl_live_cover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takealbum).performClick();
        Intent album = shadowOf(screen).getNextStartedActivity();
        // ACTION_PICK confirms the album entry of the dialog opened a picker and not the camera.
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // The album result starts a crop activity next; its result hands the same file back as the
        // cropped picture through a file URI.
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertNotNull(crop);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The label reading "修改封面" is awaited as the sign the cover is in place; only after it is
        // the button checked enabled.
        assertTrue(ScreensTestSupport.await(() -> "修改封面".contentEquals(((TextView) screen.findViewById(R.id.txt_select_img)).getText())));
        assertTrue(screen.findViewById(R.id.btn_create).isEnabled());

        screen.findViewById(R.id.btn_create).performClick();
        // Success is shown in a dialog, not a toast, so the dialog's view tree is searched for the
        // text with LiveCreateActivityTest.withText.
        assertTrue(ScreensTestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && LiveCreateActivityTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null));
        JsonObject room = null;
        // The table also holds the resource's rooms, so this user's room is picked by userId; the
        // last match wins.
        for (JsonElement e : b.table("liveRooms")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("userId") && r.get("userId").getAsInt() == me.userId) room = r;
        }
        assertNotNull(room);
        assertEquals("陈老师讲科学", room.get("liveRoomName").getAsString());
        assertTrue(room.get("liveImageUrl").getAsString().endsWith(".jpg"));
        assertEquals(1, room.get("activeFlag").getAsInt()); // under review

        // Confirming the dialog is what finishes the screen.
        LiveCreateActivityTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(screen.isFinishing());

        // the room live: its card on the 直播 page reads its name
        LiveRooms.grantCameraAndMicrophone();
        // goLive gets the stored row itself, so the card later shows the name the form saved.
        LiveRooms.goLive(room);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting tab 1 brings up the page that holds LiveHomeFragment, found below by type
        // among the attached fragments.
        main.getMTabLayout().getTabAt(1).select();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveHomeFragment) ((LiveHomeFragment) f).getMVpBoktype().setCurrentItem(1); // 视频, 直播, 预约
        }
        View shown = main.getWindow().getDecorView();
        // Each poll measures and lays out the decor view at 1080×1920 so newly bound cards get
        // sizes; the title's id and isShown then prove the name sits on a visible live card and
        // not in some other text.
        assertTrue(ScreensTestSupport.await(() -> {
            shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            shown.layout(0, 0, 1080, 1920);
            View title = LiveCreateActivityTest.withText(shown, "陈老师讲科学");
            return title != null && title.getId() == R.id.txt_live_title && title.isShown();
        }));
    }
}
