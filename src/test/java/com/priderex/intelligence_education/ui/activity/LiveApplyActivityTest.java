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
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/** Applying for a live room: a cover (camera, crop, upload) and a name; the application on the server, under review. */
@RunWith(RobolectricTestRunner.class)
public class LiveApplyActivityTest {

    @Test
    public void appliesForALiveRoom() throws Exception {
        BackendServer.User me = ScreensTestSupport.signIn("13800007401", "陈老师");
        BackendServer b = ScreensTestSupport.backend();
        Application app = ApplicationProvider.getApplicationContext();
        LiveApplyActivity screen = Robolectric.buildActivity(LiveApplyActivity.class,
                new Intent(app, LiveApplyActivity.class)).setup().get();

        // a name alone doesn't do: the cover is asked for
        ((EditText) screen.findViewById(R.id.et_live_room_name)).setText("陈老师讲科学");
        assertFalse(screen.findViewById(R.id.btn_create).isEnabled());
        screen.findViewById(R.id.btn_create).performClick();
        assertEquals("请上传封面", ScreensTestSupport.lastToast());

        // the cover: picked from the album, cropped, uploaded
        File photo = new File(app.getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ReleaseVideoActivityTest.Media.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(ReleaseVideoActivityTest.Media.class, "media");
        screen.findViewById(R.id.rl_live_cover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takealbum).performClick();
        Intent album = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertNotNull(crop);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(ScreensTestSupport.await(() -> "修改封面".contentEquals(((TextView) screen.findViewById(R.id.txt_select_img)).getText())));
        assertTrue(screen.findViewById(R.id.btn_create).isEnabled());

        screen.findViewById(R.id.btn_create).performClick();
        assertTrue(ScreensTestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && LiveCreateActivityTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null));
        JsonObject room = null;
        for (JsonElement e : b.table("liveRooms")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("userId") && r.get("userId").getAsInt() == me.userId) room = r;
        }
        assertNotNull(room);
        assertEquals("陈老师讲科学", room.get("liveRoomName").getAsString());
        assertTrue(room.get("liveImageUrl").getAsString().endsWith(".jpg"));
        assertEquals(1, room.get("activeFlag").getAsInt()); // under review

        LiveCreateActivityTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(screen.isFinishing());
    }
}
