/*
 * Builds a course through LiveCreateActivity's form in the order the screen enforces. A bare
 * create tap asks for the book first; then the book comes back from the chooser's result, the
 * cover from the album, the start time from the picker, and the title and introduction are typed.
 * A second create tap posts the course. The test finds it in the backend's courses table by the
 * signed-in user's id and follows the preview intent to LivePreOpenCourseActivity. It ends by
 * fetching the stored cover address over HTTP and comparing its bytes with the file the screen
 * uploaded. withText is shared with the other live tests.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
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
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import backend.BackendServer;

/** Creating an open course: book, cover, start time and title on the screen, the course on the server, its preview. */
@RunWith(RobolectricTestRunner.class)
public class LiveCreateActivityTest {

    /**
     * Searches depth first in child order, testing a view before its children, so the outermost
     * match wins and, among siblings, the earliest; null when nothing matches.
     */
    static View withText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches as
        // well as a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void createsAnOpenCourseAndShowsItsPreview() throws Exception {
        BackendServer.User me = ScreensTestSupport.signIn("13800007101", "李老师");
        BackendServer b = ScreensTestSupport.backend();
        Application app = ApplicationProvider.getApplicationContext();

        // myOpenCourseFlag is passed as true; the course stored later carries type 1.
        LiveCreateActivity screen = Robolectric.buildActivity(LiveCreateActivity.class,
                new Intent(app, LiveCreateActivity.class).putExtra("myOpenCourseFlag", true)).setup().get();

        // the form (title box first) above the create button, the unused 确定 hidden
        int[] book = new int[2], create = new int[2];
        // Index 1 of each window location is the y coordinate, so a greater y for the button means
        // it sits below the book row.
        screen.findViewById(R.id.ll_name).getLocationInWindow(book);
        screen.findViewById(R.id.btn_create).getLocationInWindow(create);
        assertTrue(create[1] > book[1] && screen.findViewById(R.id.btn_ocr_menu).getVisibility() == View.GONE);
        assertEquals("标题", ((EditText) screen.findViewById(R.id.et_title)).getHint().toString());
        // nothing chosen yet: the screen asks for the book first
        screen.findViewById(R.id.btn_create).performClick();
        assertEquals("请选择教材", ScreensTestSupport.lastToast());

        // the book, from the book chooser
        screen.findViewById(R.id.ll_name).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveChoiceBokActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser's answer is given with code 100 and its two extras; the name shows on
        // tv_name at once, with no waiting.
        shadowOf(screen).receiveResult(chooser, 100, new Intent().putExtra("bookName", "小王子").putExtra("bokId", "81"));
        assertEquals("小王子", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        // the cover, picked from the album and uploaded
        File photo = new File(app.getCacheDir(), "course.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Media serves this file for the album's content URI, set before registering as in the
        // other tests.
        ReleaseVideoActivityTest.Media.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(ReleaseVideoActivityTest.Media.class, "media");
        screen.findViewById(R.id.img_seal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_takealbum).performClick();
        Intent album = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // No crop step follows here: the upload toast comes straight after the album result.
        assertTrue(ScreensTestSupport.await(() -> "封面上传成功".equals(ScreensTestSupport.lastToast())));

        // the start time, from the picker (its default: now)
        screen.findViewById(R.id.ll_createtime).performClick();
        // the picker is the content's last child
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The 确定 is searched only in the picker, the content's last child, so no other view on the
        // form with that text can match.
        View ok = withText(content.getChildAt(content.getChildCount() - 1), "确定");
        assertNotNull(ok);
        ok.performClick();
        String shown = ((TextView) screen.findViewById(R.id.tv_createtime)).getText().toString();
        // The shown time must have a four-digit year, a one- or two-digit month and day, and
        // two-digit hour and minute; passing it as the message reports the actual text on failure.
        assertTrue(shown, shown.matches("\\d{4}年\\d{1,2}月\\d{1,2}日 \\d{2}:\\d{2}"));

        ((EditText) screen.findViewById(R.id.et_title)).setText("分数的认识");
        ((EditText) screen.findViewById(R.id.et_introduce)).setText("四年级数学");
        Thread.sleep(1100); // the button takes one tap a second
        screen.findViewById(R.id.btn_create).performClick();
        assertTrue(ScreensTestSupport.await(() -> "直播创建成功".equals(ScreensTestSupport.lastToast())));
        // the screen moves on to the preview half a second later
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(screen.isFinishing());

        JsonObject made = null;
        // userId is read with getAsString and compared to the id's decimal text, so a stored 7 and
        // "7" both match; the last matching row is kept.
        for (JsonElement e : b.table("courses")) {
            JsonObject course = e.getAsJsonObject();
            // other tests of this JVM may have put courses of their own in the table
            if (course.has("userId") && course.get("userId").getAsString().equals(String.valueOf(me.userId))) made = course;
        }
        assertNotNull(made);
        assertEquals("分数的认识", made.get("title").getAsString());
        assertEquals("81", made.get("bookId").getAsString());
        assertEquals("四年级数学", made.get("introduce").getAsString());
        assertEquals(1, made.get("type").getAsInt());

        // the course's preview opens with its id and shows it from the server
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(LivePreOpenCourseActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the id the server assigned to the new course as its courseId extra.
        assertEquals(made.get("id").getAsString(), preview.getStringExtra("courseId"));
        LivePreOpenCourseActivity previewScreen = Robolectric.buildActivity(LivePreOpenCourseActivity.class, preview).setup().get();
        TextView title = previewScreen.findViewById(R.id.tv_title);
        // The preview loads the course from the server, so its title is awaited rather than read
        // at once.
        assertTrue(ScreensTestSupport.await(() -> "分数的认识".contentEquals(title.getText())));
        assertEquals("预约中", ((TextView) previewScreen.findViewById(R.id.tv_status_action)).getText().toString());
        // the course's cover is its address on the server, the preview loads it from there, and it
        // serves the picture the screen uploaded
        String cover = made.get("coverUrl").getAsString();
        // The cover must be an address under the test server's /files/ path, not a local file.
        assertTrue(cover, cover.startsWith(b.url() + "/files/"));
        // Cutting the base address and its slash turns the cover address into a path such as
        // "files/x.jpg", matching a logged "GET files/x.jpg" call made by the preview.
        assertTrue(ScreensTestSupport.await(() -> b.calls().contains("GET " + cover.substring(b.url().length() + 1))));
        try (InputStream in = new URL(cover).openStream()) {
            // The served bytes must equal the file at the screen's current seal path, the one it
            // uploaded.
            assertArrayEquals(Files.readAllBytes(new File(screen.getCurrentAbsoluteSealPath()).toPath()), in.readAllBytes());
        }
    }
}
