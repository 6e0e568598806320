/*
 * Fills in and releases a video work with Robolectric standing in for the phone's media store, the
 * video metadata reader and the server. A small provider gives one video path and size for a
 * picked content uri. The metadata shadow gives that file a duration and a first frame, which the
 * screen uploads as the cover. The main test walks the album pick, the class screen's result, the
 * label dialog, the kind and the pledge, then checks the stored work and its row in works
 * management. Other tests check the layout of the title bar and rows, and the failure toast when
 * the server's upload signature names another channel.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priderex.common.bean.ProductionClassBean;
import com.priderex.common.ui.SelectLabelDialog;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/** Releasing a video: a local video (its first frame the cover), title, class, label, kind and the pledge; the work on the server. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseVideoActivityTest {

    /** The phone's media store, holding one video. */
    public static class Media extends ContentProvider {
        /**
         * The path is static because Robolectric creates the provider itself; the test sets it
         * before registering the provider. If it is still null when a query arrives, new
         * File(null) throws NullPointerException.
         */
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE});
            c.addRow(new Object[]{path, new File(path).length()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as an mp4 video.
            return "video/mp4";
        }

        /**
         * Nothing is ever written: insert returns no uri, and delete and update report zero rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * What the screen shows: the title bar's back, title and draft box apart, its unused OK
     * button hidden; the video pickers, class and label rows and save-draft labelled, the two kinds one choice.
     */
    @Test
    public void showsItsControlsLabelledAndApart() throws Exception {
        ScreensTestSupport.signIn("13800007602", "吴老师");
        ReleaseVideoActivity screen = Robolectric.buildActivity(ReleaseVideoActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ReleaseVideoActivity.class)).setup().get();
        // Each rectangle is in window coordinates, so rectangles from different parts of the title
        // bar can be compared for overlap.
        Rect title = shown(screen.findViewById(R.id.tv_title));
        assertFalse(Rect.intersects(shown(screen.findViewById(R.id.ll_back_listener)), title));
        assertFalse(Rect.intersects(shown(screen.findViewById(R.id.img_delete)), title));
        assertFalse(screen.findViewById(R.id.btn_OK).isShown());

        String[] labels = {"拍摄视频", "本地视频", "分类", "标签", "存草稿"};
        int[] rows = {R.id.ll_shoot_video, R.id.ll_select_local_video, R.id.ll_select_class, R.id.ll_select_tips, R.id.save_drafts};
        for (int i = 0; i < rows.length; i++) {
            // withText finds the view in each row that carries the matching label, and shown
            // asserts that it is visible with a non-zero size.
            shown(LiveCreateActivityTest.withText(screen.findViewById(rows[i]), labels[i]));
        }
        RadioButton self = screen.findViewById(R.id.rb_production_type_by_self);
        // Checking the second kind after the first clears the first, which shows that the two
        // buttons form one choice.
        self.setChecked(true);
        ((RadioButton) screen.findViewById(R.id.rb_production_type_by_other)).setChecked(true);
        assertFalse(self.isChecked());
    }

    /** A signature for another upload channel (type 1) starts no upload, and the user is told it failed. */
    @Test
    public void aSignatureOfAnotherChannelSaysTheUploadFailed() throws Exception {
        ScreensTestSupport.signIn("13800007603", "冯老师");
        // This handler replaces the server's answer for the signature request with one of type 1.
        // It stays in place until the backend is restarted in the finally block, which runs even
        // if an assertion fails.
        ScreensTestSupport.backend().on("GET", "v1/opus/sortInfo/signature", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("type", 1);
            return o;
        });
        try {
            ReleaseVideoActivity screen = Robolectric.buildActivity(ReleaseVideoActivity.class,
                    new Intent(ApplicationProvider.getApplicationContext(), ReleaseVideoActivity.class)).setup().get();
            // Path, class and label are set through the screen's own setters instead of the
            // pickers used in releasesAVideo; the title, kind and pledge are filled as there.
            screen.setVideoLocalPath("/sdcard/clip.mp4");
            ProductionClassBean.SimpleProductionSubClassLabel sub = new ProductionClassBean.SimpleProductionSubClassLabel();
            sub.sortName = "物理";
            screen.setProductionClassBean(sub);
            screen.getMSelectLabel().add(new com.priderex.common.bean.ProductionLabelBean.SimpleProductionLabel());
            ((EditText) screen.findViewById(R.id.et_production_title)).setText("浮力实验");
            ((RadioButton) screen.findViewById(R.id.rb_production_type_by_self)).setChecked(true);
            ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
            screen.findViewById(R.id.btn_release_production).performClick();
            assertTrue(ScreensTestSupport.await(() -> "上传视频失败".equals(ScreensTestSupport.lastToast())));
        } finally {
            BackendServer.startFromResource("backend/content.json"); // the signature's own answer back
        }
    }

    /**
     * Asserts the view is visible with a non-zero size and returns its bounds in the window. For
     * example, a 200 by 60 view at (40, 100) gives Rect(40, 100, 240, 160).
     */
    private static Rect shown(View view) {
        assertTrue(view + " shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void releasesAVideo() throws Exception {
        BackendServer.User me = ScreensTestSupport.signIn("13800007601", "周老师");
        BackendServer b = ScreensTestSupport.backend();

        Application app = ApplicationProvider.getApplicationContext();
        File video = new File(app.getCacheDir(), "clip.mp4");
        // 2048 zero bytes are enough, because the screen learns the duration and frame from the
        // metadata shadow, not from the file's content.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        Media.path = video.getAbsolutePath();
        Robolectric.setupContentProvider(Media.class, "media");
        // The duration is given in milliseconds: "65000" is read back below as 65, so the screen
        // works in whole seconds.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        // A 32 by 18 frame at time 0 is the first frame, which becomes the cover.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));

        ReleaseVideoActivity screen = Robolectric.buildActivity(ReleaseVideoActivity.class,
                new Intent(app, ReleaseVideoActivity.class)).setup().get();

        // the video from the album: its first frame becomes the cover, uploaded
        screen.findViewById(R.id.ll_select_local_video).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning RESULT_OK with the content uri stands in for the user choosing the video in
        // the album.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/1")));
        assertEquals(video.getAbsolutePath(), screen.getVideoLocalPath());
        assertEquals(65, screen.getVideoDuration());
        // The cover upload happens in the background, so the test waits until the screen holds a
        // positive cloud id for it.
        assertTrue(ScreensTestSupport.await(() -> screen.getVideoCoverCloudId() > 0));

        ((EditText) screen.findViewById(R.id.et_production_title)).setText("浮力实验");
        ((EditText) screen.findViewById(R.id.et_production_video_introduce)).setText("用鸡蛋和盐水");

        // the class, from the class screen
        screen.findViewById(R.id.ll_select_class).performClick();
        Intent classes = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductionClassActivity.class.getName(), classes.getComponent().getClassName());
        ProductionClassBean.SimpleProductionSubClassLabel sub = new ProductionClassBean.SimpleProductionSubClassLabel();
        sub.id = 12;
        sub.parentId = 3;
        sub.parentName = "科学";
        sub.sortName = "物理";
        // The class screen hands its choice back as JSON under "SimpleProductionSubClassLabel".
        // The screen shows the parent and child names joined by a dash: "科学" and "物理" give
        // "科学-物理".
        shadowOf(screen).receiveResult(classes, Activity.RESULT_OK,
                new Intent().putExtra("SimpleProductionSubClassLabel", new Gson().toJson(sub)));
        assertEquals("科学-物理", ((TextView) screen.findViewById(R.id.txt_production_class)).getText().toString());

        // a label, from the server's labels
        screen.findViewById(R.id.ll_select_tips).performClick();
        // The dialog's class and its showing state are both checked, because the latest dialog may
        // still be an earlier one when the wait starts.
        assertTrue(ScreensTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof SelectLabelDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        SelectLabelDialog labelDialog = (SelectLabelDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog's label list be filled from the server before its rows are read.
        ScreensTestSupport.idle();
        androidx.recyclerview.widget.RecyclerView hot = labelDialog.findViewById(R.id.recycler);
        // "label" is the group of chips inside the first row of the dialog's list; its first chip
        // is "物理".
        android.view.ViewGroup row = hot.getChildAt(0).findViewById(R.id.label);
        assertEquals("物理", ((TextView) LiveCreateActivityTest.withText(row, "物理")).getText().toString());
        row.getChildAt(0).findViewById(R.id.ll_item).performClick();
        ScreensTestSupport.idle();
        // the offered chips stand apart; the chosen one shows its delete icon
        assertTrue(shown(row.getChildAt(0).findViewById(R.id.ll_item)).right < shown(row.getChildAt(1).findViewById(R.id.ll_item)).left);
        shown(((android.view.ViewGroup) labelDialog.findViewById(R.id.flow_my_select)).getChildAt(0).findViewById(R.id.img_delete_label));
        labelDialog.findViewById(R.id.btn_ok).performClick();

        ((RadioButton) screen.findViewById(R.id.rb_production_type_by_self)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.btn_release_production).performClick();
        assertTrue(ScreensTestSupport.await(screen::isFinishing));
        assertEquals("发布成功", ScreensTestSupport.lastToast());

        // The backend keeps each user's works in a table keyed by "opus:" and the user id; one
        // release adds exactly one row.
        JsonArray works = b.table("opus:" + me.userId);
        assertEquals(1, works.size());
        JsonObject work = works.get(0).getAsJsonObject();
        assertEquals("浮力实验", work.get("name").getAsString());
        assertEquals("用鸡蛋和盐水", work.get("introduce").getAsString());
        // The stored class is the picked child's id, 12, not its parent's id, 3.
        assertEquals("12", work.get("sortId").getAsString());
        // "2" is the value stored for the "by self" kind chosen above.
        assertEquals("2", work.get("creationType").getAsString());
        assertEquals("65", work.get("duration").getAsString());
        assertEquals(String.valueOf(screen.getVideoCoverCloudId()), work.get("resCoverId").getAsString());
        assertTrue(work.get("tagName").getAsString().contains("物理"));
        assertNotNull(work.get("playUrl").getAsString());

        // works management: the row names the class as its parent and child, and tells when it was released
        ProductionCenterActivity center = Robolectric.buildActivity(ProductionCenterActivity.class).setup().get();
        View root = center.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView rows = null;
        // The fragment list is searched for the works page, as in ProductionCenterActivityTest's
        // helper.
        for (androidx.fragment.app.Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.priderex.intelligence_education.ui.fragment.ProductionManageFragment) rows = f.getView().findViewById(R.id.rcy_wshare);
        }
        // The result is copied into a variable that is never reassigned, because the lambdas below
        // may only capture such variables and rows is assigned in the loop.
        androidx.recyclerview.widget.RecyclerView list = rows;
        assertTrue(ScreensTestSupport.await(() -> OpenCourses.row(list, "浮力实验") != null));
        assertEquals("科学-物理", ((TextView) OpenCourses.row(list, "浮力实验").findViewById(R.id.txt_live_class)).getText().toString());
        assertEquals(work.get("createTime").getAsString(), ((TextView) OpenCourses.row(list, "浮力实验").findViewById(R.id.txt_live_time)).getText().toString());
        // The release time shown in the row is the server's createTime as stored, in "yyyy-MM-dd
        // HH:mm:ss" form.
        assertTrue(work.get("createTime").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
