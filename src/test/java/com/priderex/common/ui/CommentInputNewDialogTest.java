/*
 * Builds CommentInputNewDialog on a started Activity and reaches its content through the most
 * recent AlertDialog. It then drives its EditText to check when the send button is enabled, that
 * the emoji filter works, and that the text reaches the listener. Finally it hides the dialog and
 * checks that the state was reset.
 */
package com.priderex.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.priderex.common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The comment input sends only text with something in it, drops emoji, and clears itself on hide. */
@RunWith(RobolectricTestRunner.class)
public class CommentInputNewDialogTest {

    @After
    public void closeDatabase() {
        // init in the test opens the app database; it is closed here so the next test class gets
        // its own.
        MyApplication.getAppDatbase().close();
    }

    @Test
    public void blankTextCannotBeSentAndEmojiAreDropped() {
        MyApplication.init(ApplicationProvider.getApplicationContext());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> sent = new ArrayList<>();
        CommentInputNewDialog input = new CommentInputNewDialog(host);
        input.setOnClickListener(sent::add);
        input.showInput();
        // Runs the main-thread work that showInput posted, so the dialog exists before
        // getLatestAlertDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText comment = dialog.findViewById(R.id.et_comment);

        // Text of only spaces counts as empty, so send stays disabled.
        comment.setText("   ");
        assertFalse(dialog.findViewById(R.id.tv_send).isEnabled());
        // The surrogate pair is one emoji outside the Basic Multilingual Plane. The input drops
        // it, leaving exactly "Nice lesson", and the text counts as non-blank.
        comment.setText("Nice lesson\uD83D\uDE00");
        assertEquals("Nice lesson", comment.getText().toString());
        assertTrue(dialog.findViewById(R.id.tv_send).isEnabled());
        dialog.findViewById(R.id.tv_send).performClick();
        assertEquals("Nice lesson", sent.get(0));

        // hideInput both closes the dialog and clears the field, which also disables send again.
        input.hideInput();
        assertFalse(input.isShowing());
        assertEquals("", comment.getText().toString());
        assertFalse(dialog.findViewById(R.id.tv_send).isEnabled());
    }
}
