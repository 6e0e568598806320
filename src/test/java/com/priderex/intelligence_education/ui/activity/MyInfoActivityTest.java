/*
 * Checks the profile screens under IntellApplication. ModifyNicActivity is opened with a
 * modifytype extra to edit the nickname or the signature. MyInfoActivity's sex row opens a wheel
 * picker, and its head row opens a photo panel whose camera path the test drives by hand through
 * ClipImageActivity. Each test signs in a fresh user and checks what the BackendServer user record
 * holds afterwards. The avatar test also fetches the uploaded file from the server's address and
 * compares it byte for byte with the file the screen kept.
 */
package com.priderex.intelligence_education.ui.activity;

import static com.priderex.intelligence_education.ui.activity.ScreensTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.contrarywind.view.WheelView;
import com.priderex.common.Utils.PhotoDirs;
import com.priderex.common.Utils.UserInfoManager;
import com.priderex.common.baseview.activity.ClipImageActivity;
import com.priderex.intelligence_education.IntellApplication;
import com.priderex.intelligence_education.R;
import com.renvovan.rainbowchat.ChatTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * My info: the nickname and the signature are set on their screen, the sex in the
 * picker; each is stored by the server. An empty nickname is refused before any request. A photo
 * taken for the avatar is clipped and uploaded, and becomes the user's head picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IntellApplication.class)
public class MyInfoActivityTest {

    /**
     * Each call takes a fresh counter value for the phone number, so no two tests share a user.
     * For example, a counter value of 7 gives 1370000 followed by 1007.
     */
    private BackendServer.User signIn(String name) throws Exception {
        BackendServer backend = ScreensTestSupport.backend();
        return ScreensTestSupport.signIn("1370000" + (1000 + backend.ids.incrementAndGet()), name);
    }

    /**
     * The modifytype extra picks what the screen edits. The caller passes the matching EditText
     * id, because the text is typed into that field before complete is tapped.
     */
    private ModifyNicActivity modify(String type, int field, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyNicActivity.class).putExtra("modifytype", type);
        ModifyNicActivity activity = Robolectric.buildActivity(ModifyNicActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(field)).setText(text);
        activity.findViewById(R.id.tv_complete).performClick();
        return activity;
    }

    @Test
    public void nicknameAndSignatureAreStored() throws Exception {
        BackendServer.User user = signIn("Old");

        ModifyNicActivity nick = modify("nickname", R.id.et_nickname, "小明");
        // The server stores the nickname after complete is tapped, so the test waits for the
        // stored value.
        assertTrue(await(() -> "小明".equals(user.nickName)));
        // After a stored change the screen must close itself; ChatTestSupport.await is given a
        // limit of 5000 for that.
        assertTrue(ChatTestSupport.await(nick::isFinishing, 5000));

        ModifyNicActivity sign = modify("sign", R.id.et_sign, "天天向上");
        assertTrue(await(() -> "天天向上".equals(user.selfSignature)));
        assertTrue(ChatTestSupport.await(sign::isFinishing, 5000));
        // Saving the signature must not touch the nickname stored by the first change.
        assertEquals("小明", user.nickName);
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        BackendServer.User user = signIn("Keep");
        // The call count is taken before the attempt, so an equal count afterwards shows that the
        // empty name was refused without any request.
        int calls = ScreensTestSupport.backend().calls().size();

        ModifyNicActivity nick = modify("nickname", R.id.et_nickname, "");

        assertEquals("请输入昵称", ScreensTestSupport.lastToast());
        assertEquals(calls, ScreensTestSupport.backend().calls().size());
        assertEquals("Keep", user.nickName);
        // The screen stays open after the refusal.
        assertFalse(nick.isFinishing());
    }

    @Test
    public void sexFromThePicker() throws Exception {
        BackendServer.User user = signIn("Pic");
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();

        activity.findViewById(R.id.ll_sex).performClick();
        View content = activity.findViewById(android.R.id.content);
        // The picker is the first WheelView found under the content view. Selecting item 1 leads
        // to userSex 2 on the server and to 女 on the screen.
        find(content, WheelView.class).setCurrentItem(1);
        ArrayList<View> ok = new ArrayList<>();
        content.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Several views may carry the confirm text; the test takes the last match in traversal
        // order as the picker's own button.
        ok.get(ok.size() - 1).performClick();
        assertTrue(await(() -> user.userSex == 2));
        assertTrue(await(() -> "女".equals(((TextView) activity.findViewById(R.id.tv_sex)).getText().toString())));

    }

    @Test
    public void aPhotoIsClippedAndUploadedAsTheAvatar() throws Exception {
        BackendServer.User user = signIn("Ava");
        PhotoDirs.followThisTest();
        // The camera and storage permissions are granted before the screen is built, so no
        // permission request comes between the tap and the panel.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();

        activity.findViewById(R.id.ll_headicon).performClick();
        // The panel is read only after idle, when its views have sizes to check.
        ScreensTestSupport.idle();
        // the choose-photo panel names its choices, each tall enough to tap
        android.app.Dialog panel = ShadowDialog.getLatestDialog();
        StringBuilder words = new StringBuilder();
        for (int id : new int[]{R.id.tv_takealbum, R.id.tv_takefromcamera, R.id.tv_cancle}) {
            assertTrue(panel.findViewById(id).getHeight() > 0);
            words.append(((TextView) panel.findViewById(id)).getText()).append(' ');
        }
        assertEquals("从相册选择 拍照 取消 ", words.toString());
        panel.findViewById(R.id.tv_takefromcamera).performClick();
        // No camera runs. The test takes the intent the screen started and plays the camera's part
        // itself.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // the camera writes the photo where it is asked to
        try (OutputStream out = activity.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Delivering RESULT_OK for the camera intent makes the screen start the clipping step,
        // whose intent is taken next.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // ClipImageActivity is built from that intent and its ok button is tapped.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        ScreensTestSupport.idle();
        clip.findViewById(R.id.bt_ok).performClick();
        // Robolectric does not pass results between activities built separately, so the clip's
        // result code and data are handed back to the info screen by hand.
        shadowOf(activity).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());

        // The server record's headPortrait is awaited until it is non-empty, which shows the
        // upload reached it.
        assertTrue(await(() -> !user.headPortrait.isEmpty()));
        // after the refresh the app's head is the picture's address on the server, the avatar view
        // loads it from there, and it serves the file the app uploaded
        BackendServer backend = ScreensTestSupport.backend();
        // The app's own user info must come to match the server record, which shows that it
        // refreshed the user after the upload.
        assertTrue(await(() -> user.headPortrait.equals(UserInfoManager.getIns().getUserInfo().getHeadPortrait())));
        assertTrue(user.headPortrait, user.headPortrait.startsWith(backend.url() + "/files/"));
        // If url() is u and headPortrait is u/files/a.jpg, the substring from url().length() + 1
        // is files/a.jpg. A GET files/a.jpg entry in the call log then shows that the avatar view
        // fetched the file.
        assertTrue(await(() -> backend.calls().contains("GET " + user.headPortrait.substring(backend.url().length() + 1))));
        try (InputStream in = new URL(user.headPortrait).openStream()) {
            // The bytes served must equal the file at getCurrentAbsoluteSealPath, so the check
            // runs from the screen's file through the upload to what the server returns.
            assertArrayEquals(Files.readAllBytes(new File(activity.getCurrentAbsoluteSealPath()).toPath()), in.readAllBytes());
        }
    }

    /**
     * Depth-first search that starts with root itself and returns the first view, in child order,
     * that is an instance of type; it returns null when none is found. The unchecked cast is
     * guarded by isInstance.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
