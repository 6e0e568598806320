/*
 * Exercises MyLiveRoomActivity on a room that LiveRooms builds for a signed-in user. The room is
 * passed as the "LiveRoomInfoV3Bean" extra, as JSON of a LiveRoomInfoV3Bean. Each test builds the
 * screen with that Intent and then drives it in one of two ways: by clicks, whose started
 * activities are read back from the shadow, or by calling onActivityResult directly, the way a
 * crop or gallery screen's answer would arrive. The first test depends on order: the name changed
 * through the amend result must be what the start button later sends to AnchorActivity.
 */
package cn.dalrizo.live.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.priderex.common.Utils.PhotoHelper;
import com.priderex.common.bean.LiveRoomInfoV3Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import backend.ModulesTestBackend;
import cn.dalrizo.live.LiveRooms;
import cn.dalrizo.live.R;

/** My live room: its information, amended through the amend screen, its cover replaced, and the start button that opens the anchor screen on it. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveRoomActivityTest {

    @Test
    public void amendsTheNameAndStartsTheLive() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13800006101");
        // The room JSON is turned into the bean and then back to JSON, so the extra carries only
        // the fields LiveRoomInfoV3Bean keeps.
        JsonObject room = LiveRooms.room(me, 6101, "Weekend chemistry");
        LiveRooms.grantCameraAndMicrophone();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MyLiveRoomActivity.class)
                .putExtra("LiveRoomInfoV3Bean", new Gson().toJson(new Gson().fromJson(room, LiveRoomInfoV3Bean.class)));
        MyLiveRoomActivity myRoom = Robolectric.buildActivity(MyLiveRoomActivity.class, intent).setup().get();
        TextView name = myRoom.findViewById(R.id.txt_live_name);
        // The title given to LiveRooms.room is not what is expected here; the name shown is the
        // owner's nickName followed by the fixed suffix.
        assertEquals(me.nickName + "的直播间", name.getText().toString());

        myRoom.findViewById(R.id.ll_live_name).performClick();
        // The name row opens the amend screen for a result, with infoType 1 and the current name
        // as infoDetail.
        ShadowActivity.IntentForResult amend = shadowOf(myRoom).getNextStartedActivityForResult();
        assertEquals(AmendLiveInfoActivity.class.getName(), amend.intent.getComponent().getClassName());
        assertEquals(1, amend.intent.getIntExtra("infoType", 0));
        assertEquals(me.nickName + "的直播间", amend.intent.getStringExtra("infoDetail"));
        // receiveResult sends the amend screen's answer back through the pending request, and the
        // "info" extra replaces the shown name straight away.
        shadowOf(myRoom).receiveResult(amend.intent, Activity.RESULT_OK, new Intent().putExtra("info", "Chemistry corner"));
        assertEquals("Chemistry corner", name.getText().toString());

        myRoom.findViewById(R.id.btn_start_live).performClick();
        ShadowActivity.IntentForResult live = shadowOf(myRoom).getNextStartedActivityForResult();
        assertEquals(AnchorActivity.class.getName(), live.intent.getComponent().getClassName());
        // The anchor screen is started for a result with request code 4. The bean it is sent
        // carries the amended name, so the amendment lives in the bean and not only in the
        // TextView.
        assertEquals(4, live.requestCode);
        LiveRoomInfoV3Bean sent = new Gson().fromJson(live.intent.getStringExtra("LiveRoomInfoV3Bean"), LiveRoomInfoV3Bean.class);
        assertEquals(6101, sent.roomId);
        assertEquals("Chemistry corner", sent.liveRoomName);
        // The address extra is held to the exact string the screen sends in this setup.
        assertEquals("0,0", live.intent.getStringExtra("address"));
    }

    @Test
    public void aCroppedCoverIsCompressedAndUploaded() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13800006102");
        JsonObject room = LiveRooms.room(me, 6102, "Weekend physics");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MyLiveRoomActivity.class)
                .putExtra("LiveRoomInfoV3Bean", new Gson().toJson(new Gson().fromJson(room, LiveRoomInfoV3Bean.class)));
        MyLiveRoomActivity myRoom = Robolectric.buildActivity(MyLiveRoomActivity.class, intent).setup().get();

        // what the crop screen hands back: the cropped picture's file
        File cropped = new File(myRoom.getCacheDir(), "crop.png");
        // A real 200 x 300 PNG is written so the screen has an image to decode and compress;
        // try-with-resources closes the stream before the file's Uri is handed over.
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop code from PhotoHelper routes this result to the screen's crop branch, with the
        // file's Uri as the data.
        myRoom.onActivityResult(PhotoHelper.Companion.getREQ_CROP(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
        String files = ModulesTestBackend.get().url() + "/files/";
        // The upload is asynchronous, so the wait lasts until liveImageUrl points into the
        // backend's /files/ area, that is, until the uploaded URL has replaced the old one.
        ModulesTestBackend.await(() -> myRoom.getLiveRoomInfoV3Bean().liveImageUrl.startsWith(files));
        // The screen's bean must name the same URL as the room JsonObject's liveImageUrl.
        assertEquals(room.get("liveImageUrl").getAsString(), myRoom.getLiveRoomInfoV3Bean().liveImageUrl);
    }

    /** A picked picture the gallery's provider has no row for (so no file path) is left alone: no crop, the screen stays. */
    @Test
    public void aGalleryPickWithoutAFilePathIsLeftAlone() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13800006103");
        JsonObject room = LiveRooms.room(me, 6103, "Weekend biology");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MyLiveRoomActivity.class)
                .putExtra("LiveRoomInfoV3Bean", new Gson().toJson(new Gson().fromJson(room, LiveRoomInfoV3Bean.class)));
        MyLiveRoomActivity myRoom = Robolectric.buildActivity(MyLiveRoomActivity.class, intent).setup().get();

        // PHOTO_PICKED_WITH_DATA is the gallery branch's request code; the content Uri given here
        // has no row to resolve to a path.
        myRoom.onActivityResult(PhotoHelper.Companion.getPHOTO_PICKED_WITH_DATA(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // A null result means the crop screen was never started for a result.
        assertEquals(null, shadowOf(myRoom).getNextStartedActivityForResult());
        assertEquals(false, myRoom.isFinishing());
    }
}
