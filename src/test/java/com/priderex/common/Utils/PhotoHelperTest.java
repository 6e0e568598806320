/*
 * Drives PhotoHelper's screens end to end under Robolectric. A plain host activity asks for a crop
 * or a photo, and the intent it started is read back from the host's shadow. That intent is fed
 * into the real screen, whose result code and file are then checked. init and closeDatabase
 * bracket every test around MyApplication.
 */
package com.priderex.common.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.priderex.common.R;
import com.priderex.common.baseview.activity.ClipImageActivity;
import com.priderex.common.baseview.activity.TakePhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Taking and clipping a photo through PhotoHelper: the camera screen and the clip screen answer with a file. */
@RunWith(RobolectricTestRunner.class)
public class PhotoHelperTest {
    private Application app;

    @Before
    public void init() {
        app = ApplicationProvider.getApplicationContext();
        // Runs against this test's own application; closeDatabase closes its database after the
        // test.
        MyApplication.init(app);
    }

    @After
    public void closeDatabase() {
        MyApplication.getAppDatbase().close();
    }

    @Test
    public void aPictureIsClippedToTheAskedSizeAndReturnedAsAFile() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File source = new File(host.getCacheDir(), "source.png");
        // 400×300 is 4:3, not the asked 3:2, so the clip has to cut and scale the picture rather
        // than pass it through.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The asserted 300×200 result shows that 300 and 200 are the output width and height; 3
        // and 2 match their ratio.
        new PhotoHelper().cropSelfActivity(host, Uri.fromFile(source), 3, 2, 300, 200, 1);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PhotoHelper.Companion.getREQ_CROP(), started.requestCode);

        // The crop intent captured from the host is fed straight into ClipImageActivity, as the
        // system would start it.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, started.intent).setup().get();
        // Runs what the screen posted to the main looper while starting, so the clip layout is in
        // place before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, clip.findViewById(R.id.clipViewLayout2).getVisibility());
        clip.findViewById(R.id.bt_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        File clipped = new File(shadowOf(clip).getResultIntent().getData().getPath());
        // The clipped file lands directly in PHOTO_DIR, compared by path through File.equals.
        assertTrue(clipped.getParentFile().equals(PhotoHelper.Companion.getPHOTO_DIR()));
        Bitmap result = BitmapFactory.decodeFile(clipped.getPath());
        assertEquals(300, result.getWidth());
        assertEquals(200, result.getHeight());
    }

    @Test
    public void theCameraScreenWritesThePictureToTheAskedFile() {
        // as PhotoHelper.adapterXiaoMi starts it: a file address to write the picture to
        File photo = new File(app.getCacheDir(), "photo/IMG_1.jpeg");
        Intent intent = new Intent(app, TakePhotoActivity.class).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        TakePhotoActivity camera = Robolectric.buildActivity(TakePhotoActivity.class, intent).setup().get();
        // The first tap swaps the capture button for the confirm one; after the confirm tap the
        // screen has answered RESULT_OK and the file exists.
        camera.findViewById(R.id.img_capture).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.img_confirm).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.img_capture).getVisibility());
        camera.findViewById(R.id.img_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(photo.exists());
    }

    @Test
    public void withoutTheCameraPermissionItOnlyAsksForIt() {
        // Denied before the host starts, so takePhoto finds no camera permission.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PhotoHelper().takePhoto(host);
        // Robolectric records the permission request with code 1, and also as an activity started
        // for result with that code, which the next line reads.
        assertEquals(1, shadowOf(host).getLastRequestedPermission().requestCode);
        // only the permission request was started, not the camera
        assertEquals(1, shadowOf(host).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }
}
