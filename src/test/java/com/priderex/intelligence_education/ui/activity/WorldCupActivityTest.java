package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.ui.QuizDialog;
import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The world-cup quiz (issue 5, job 12): the event's teams and options come from the server with the user's
 * AIC; a bet of 5 AIC on the left option is taken by the server and shown (AIC down, one more guess, the
 * option's share).
 */
@RunWith(RobolectricTestRunner.class)
public class WorldCupActivityTest {

    @Test
    public void betsOnAnOption() throws Exception {
        ScreensTestSupport.signIn("13700000021", "球迷");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WorldCupActivity.class)
                .putExtra("guessEventInfoId", "1").putExtra("title", "世界杯竞猜");
        WorldCupActivity cup = Robolectric.buildActivity(WorldCupActivity.class, intent).setup().get();
        ScreensTestSupport.await(() -> "100".equals(text(cup, R.id.txt_my_aic)) && cup.isGuessStart()
                && "0次".equals(text(cup, R.id.txt_quiz_num)) && "巴西胜".equals(text(cup, R.id.return_txt_left_country_name)));
        assertEquals("平局", text(cup, R.id.return_txt_center_country_name));
        assertEquals("德国胜", text(cup, R.id.return_txt_right_country_name));

        cup.findViewById(cn.com.zalbenex.priderex.R.id.ll_left_country_return).performClick();
        QuizDialog quiz = cup.getQuizDialog();
        assertTrue(quiz.isShowing());
        ScreensTestSupport.await(() -> quiz.guessNumber == 5);
        quiz.findViewById(R.id.txt_aic_quiz).performClick();
        ScreensTestSupport.await(() -> "95".equals(text(cup, R.id.txt_my_aic)) && "100%".equals(text(cup, R.id.txt_left_support)));
        assertEquals("1次", text(cup, R.id.txt_quiz_num));
        assertTrue(!quiz.isShowing());
    }

    private static String text(WorldCupActivity cup, int id) {
        TextView view = cup.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
