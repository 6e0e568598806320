/*
 * Signs in a new account on the test backend and opens the detail page of book id "81", then
 * checks the class text once the page's book record has loaded. It subscribes and waits for the
 * subscribed label. It then taps the 完善 button and builds MissionOptActivity from the intent
 * Robolectric recorded. That task screen must show the book's name, class and expected reward.
 */
package com.solvoto.book.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.ModulesTestBackend;

import com.solvoto.book.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Books tab's book to be completed: its page reads its class by name, and 完善 on it opens its perfect task, the parts it lacks left to the user. */
@RunWith(RobolectricTestRunner.class)
public class BokDetailActivityTest {

    @Test
    public void perfectingABookToCompleteOpensItsTask() throws Exception {
        // The account is "13900004" plus a three-digit number from 100 to 998, so each run uses a
        // new account; for example, a random value of 0.5 gives 100 + 449.5, cast to 549.
        ModulesTestBackend.signIn("13900004" + (int) (100 + Math.random() * 899));
        BokDetailActivity book = Robolectric.buildActivity(BokDetailActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                BokDetailActivity.class).putExtra("bokId", "81")).setup().get();
        // The page loads its book record asynchronously, and the class text is checked only after
        // the record is set.
        ModulesTestBackend.await(() -> book.getMRecordBokBean() != null);
        assertEquals("童话", ((TextView) book.findViewById(R.id.tv_booktype)).getText().toString());
        // 订阅 subscribes, and the page then says so
        book.findViewById(R.id.ll_sub).performClick();
        TextView subscribed = book.findViewById(R.id.tv_subtext);
        ModulesTestBackend.await(() -> "已订阅".contentEquals(subscribed.getText()));
        assertEquals("已订阅", subscribed.getText().toString());
        Button perfect = book.findViewById(R.id.btn_opt);
        assertEquals("完善", perfect.getText().toString());
        perfect.performClick();
        // peek leaves the intent queued, so getNextStartedActivity takes that same intent on the
        // next line.
        ModulesTestBackend.await(() -> shadowOf(book).peekNextStartedActivity() != null);
        MissionOptActivity task = Robolectric.buildActivity(MissionOptActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
        assertEquals("小王子", ((TextView) task.findViewById(R.id.tv_bookname)).getText().toString());
        assertEquals("童话", ((TextView) task.findViewById(R.id.tv_booktype)).getText().toString());
        assertEquals("预计奖励10AIC", ((TextView) task.findViewById(R.id.tv_content_text_flag)).getText().toString());
    }
}
