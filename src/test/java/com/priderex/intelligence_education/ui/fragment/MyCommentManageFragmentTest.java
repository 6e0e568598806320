/*
 * Writes two comments through LivePresent, the presenter the playback screen uses, then adds
 * MyCommentManageFragment to a bare FragmentActivity. It checks the list, deletes the top entry
 * through DeleteDraftsDialog, and reads the backend's opusComments table to confirm that only the
 * other comment is left. Answer turns each presenter callback into a string in a shared list. The
 * loop waits for each answer and removes it before the next write starts.
 */
package com.priderex.intelligence_education.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.ModulesTestBackend;

import com.google.gson.JsonElement;
import com.priderex.common.ui.DeleteDraftsDialog;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.contract.IBaseView;
import com.priderex.intelligence_education.present.LivePresent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The comment management tab: the signed-in user's comments from the server, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentManageFragmentTest {

    @Test
    public void listsTheUsersCommentsAndDeletesOne() throws Exception {
        // 100000 + random × 899999 gives a six-digit suffix, so each run signs in as a new user.
        // The final count of exactly 1 then can't be raised by this user's comments from earlier
        // runs.
        BackendServer.User user = ModulesTestBackend.signIn("13900" + (int) (100000 + Math.random() * 899999));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // two comments on a work, written as the playback screen writes them
        LivePresent writer = new LivePresent(activity);
        // Gives the presenter the activity as its lifecycle owner before any request is made.
        writer.setLifeCycleOwner(activity);
        List<String> answers = new ArrayList<>();
        for (String text : new String[] {"实验做得清楚", "想看下一集"}) {
            // Waits for one answer and removes it, so the list is empty for the next write. On
            // failure, the assertion shows the server's message instead of "ok".
            writer.addCommentVideoV1("91", text, new Answer(answers));
            ModulesTestBackend.await(() -> answers.size() == 1);
            assertEquals("ok", answers.remove(0));
        }

        MyCommentManageFragment fragment = new MyCommentManageFragment();
        // commitNow creates the fragment's view at once, so getView() on the next line is not
        // null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.rcy_wshare);
        ModulesTestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        // Lays the list out 4000 high so both rows are created; findViewByPosition gives null for
        // rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // newest first
        View first = list.getLayoutManager().findViewByPosition(0);
        // Comments were written on work "91"; each row shows that work's title.
        assertEquals("水的三态实验", ((TextView) first.findViewById(R.id.txt_live_title)).getText().toString());
        assertEquals("想看下一集", ((TextView) first.findViewById(R.id.txt_comment)).getText().toString());

        // delete it, confirmed in the dialog
        first.findViewById(R.id.txt_button_delete_comment).performClick();
        DeleteDraftsDialog dialog = (DeleteDraftsDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.btn_delete).performClick();
        // Waits for the list to drop to one row after the delete is confirmed.
        ModulesTestBackend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        // the server keeps only the other comment
        BackendServer backend = ModulesTestBackend.get();
        int left = 0;
        // Counts this user's rows left in the server's table and checks that the surviving one is
        // the first comment.
        for (JsonElement e : backend.table("opusComments")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == user.userId) {
                left++;
                assertEquals("实验做得清楚", e.getAsJsonObject().get("content").getAsString());
            }
        }
        assertEquals(1, left);
    }

    /**
     * The IBaseView passed to the presenter. Success adds "ok", failure adds the message, and
     * clearRequest does nothing.
     */
    private static final class Answer implements IBaseView {
        private final List<String> answers;

        Answer(List<String> answers) {
            this.answers = answers;
        }

        @Override
        public void onsucess(@NonNull Object obj) {
            answers.add("ok");
        }

        @Override
        public void onfailed(@NonNull String msg) {
            answers.add(msg);
        }

        @Override
        public void clearRequest() {
        }
    }
}
