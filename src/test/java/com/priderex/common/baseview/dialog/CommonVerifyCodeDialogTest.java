/*
 * Shows CommonVerifyCodeDialog on a plain activity and checks its confirm button against the code
 * held by the Code singleton. A wrong entry keeps the dialog open and shows a toast. After the
 * click delay, an upper-cased correct entry calls onSuccess once, closes the dialog and clears the
 * field.
 */
package com.priderex.common.baseview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.priderex.common.R;
import com.priderex.common.Utils.Code;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The verify-code dialog draws a 4-character code; a wrong entry is refused with a toast, the right one passes. */
@RunWith(RobolectricTestRunner.class)
public class CommonVerifyCodeDialogTest {

    @After
    public void closeDatabase() {
        MyApplication.getAppDatbase().close();
    }

    @Test
    public void onlyTheDrawnCodePasses() throws Exception {
        MyApplication.init(ApplicationProvider.getApplicationContext());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener count calls, since a captured local
        // cannot be reassigned.
        final int[] passed = {0};
        CommonVerifyCodeDialog dialog = new CommonVerifyCodeDialog(host).setOnClickListener(new CommonVerifyCodeDialog.TipsClickListener() {
            @Override
            public void onSuccess() {
                passed[0]++;
            }

            @Override
            public void onFail() {
            }
        }).showTips();
        shadowOf(Looper.getMainLooper()).idle();
        // Read after idling, this is the code the dialog drew when it was shown.
        String code = Code.getInstance().getCode();
        assertEquals(4, code.length());

        EditText input = dialog.findViewById(R.id.et_verifycode);
        // Picks a four-letter entry that differs from the drawn code whatever it is: "bbbb" if the
        // code happens to be "aaaa".
        input.setText(code.equals("aaaa") ? "bbbb" : "aaaa");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(0, passed[0]);
        assertTrue(dialog.isShowing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertEquals("验证码错误", toast.getText().toString());

        // a second tap within a second (wall-clock) is dropped (OnDelayClickListener)
        Thread.sleep(1100);
        // An upper-cased copy of the drawn code is accepted, so the confirm check does not require
        // the exact case.
        input.setText(code.toUpperCase());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, passed[0]);
        assertFalse(dialog.isShowing());
        assertEquals("", input.getText().toString());
        // Code still holds a code after a pass.
        assertNotEquals(null, Code.getInstance().getCode());
    }
}
