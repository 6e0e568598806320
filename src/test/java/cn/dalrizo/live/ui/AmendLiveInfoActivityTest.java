/*
 * Opens AmendLiveInfoActivity with infoType 3 and an existing introduction, then checks that the
 * counter shows the remaining characters. It saves a new text and follows it to the backend room
 * row and to the activity's result. The room must exist on the backend before the save, and the
 * result is read only after the tips dialog has been confirmed.
 */
package cn.dalrizo.live.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.ModulesTestBackend;
import cn.dalrizo.live.LiveRooms;
import cn.dalrizo.live.R;

/** Amending a live room's information: the new introduction is saved on the server and handed back. */
@RunWith(RobolectricTestRunner.class)
public class AmendLiveInfoActivityTest {

    @Test
    public void savesTheIntroduction() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13800005801");
        // The room row is kept so the test can wait for liveIntroduction to appear on it.
        JsonObject room = LiveRooms.room(me, 5801, "Morning maths");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AmendLiveInfoActivity.class)
                .putExtra("infoType", 3)
                .putExtra("infoDetail", "Maths every morning");
        AmendLiveInfoActivity amend = Robolectric.buildActivity(AmendLiveInfoActivity.class, intent).setup().get();
        EditText detail = amend.findViewById(R.id.ed_detail);
        assertEquals("Maths every morning", detail.getText().toString());
        // The counter shows 100 minus the text length: the 19 characters of the starting text
        // leave 81.
        assertEquals(String.valueOf(100 - "Maths every morning".length()),
                ((TextView) amend.findViewById(R.id.txt_surplus_num)).getText().toString());

        detail.setText("Algebra and geometry, every morning at seven");
        amend.findViewById(com.priderex.common.R.id.btn_OK).performClick();
        // The row has no liveIntroduction field until the save reaches the backend, so has() is
        // the signal to wait on.
        ModulesTestBackend.await(() -> room.has("liveIntroduction"));
        assertEquals("Algebra and geometry, every morning at seven", room.get("liveIntroduction").getAsString());
        ModulesTestBackend.await(() -> amend.getCommonTipsDialog().isShowing());
        // The result checked below is read only after this confirm press on the tips dialog.
        amend.getCommonTipsDialog().getWindow().findViewById(com.priderex.common.R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(amend).getResultCode());
        assertEquals("Algebra and geometry, every morning at seven", shadowOf(amend).getResultIntent().getStringExtra("info"));
    }
}
