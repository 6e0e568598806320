/*
 * Runs SealDisplayActivity over two picture paths and deletes both through its tips dialog. The
 * counter reads the current page over the remaining count. Once the list is empty, the screen
 * finishes with result code 1028, the emptied path list and the tag it was given. confirmDelete is
 * the one route for a delete: tap, idle, check the dialog, confirm, idle.
 */
package com.priderex.common.baseview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.priderex.common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The seal display pages through the pictures; a delete confirmed in the tips dialog drops one, the last one closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class SealDisplayActivityTest {

    @After
    public void closeDatabase() {
        MyApplication.getAppDatbase().close();
    }

    @Test
    public void deletingEveryPictureAnswersWithTheEmptyLists() {
        MyApplication.init(ApplicationProvider.getApplicationContext());
        // The paths are never created as files; remainPathArrPos gives each path's position, 0 and
        // 1 here, and tag comes back unchanged in the result.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SealDisplayActivity.class)
                .putStringArrayListExtra("imgPathArr", new ArrayList<>(Arrays.asList("/a.png", "/b.png")))
                .putIntegerArrayListExtra("remainPathArrPos", new ArrayList<>(Arrays.asList(0, 1)))
                .putExtra("tag", "seal");
        SealDisplayActivity activity = Robolectric.buildActivity(SealDisplayActivity.class, intent).setup().get();
        TextView counter = activity.findViewById(R.id.tv_choosestatus);
        assertEquals("1/2", counter.getText().toString());

        confirmDelete(activity);
        // Two pictures less one leaves "1/1": still on the first page, one remaining.
        assertEquals("1/1", counter.getText().toString());
        confirmDelete(activity);

        assertTrue(activity.isFinishing());
        assertEquals(1028, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(0, result.getStringArrayListExtra("remainPathArr").size());
        assertEquals("seal", result.getStringExtra("tag"));
    }

    private void confirmDelete(SealDisplayActivity activity) {
        activity.findViewById(R.id.fl_delseal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tips dialog is the newest dialog once the looper has run the delete tap's work.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这张图片吗？", ((TextView) tips.findViewById(R.id.tv_tips_content)).getText().toString());
        tips.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
