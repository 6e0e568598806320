/*
 * Starts MyMedalActivity with a medal JSON in the intent and isMyMedal set to false, then reads
 * the outcome through the activity's view binding. One case has grade counts 3, 1 and 0 and checks
 * each grade's number, the summary line and the merge tip. The other has all zeros and checks the
 * no-medal message.
 */
package com.solvoto.user.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.priderex.common.MyApplication;
import com.solvoto.user.databinding.ActivityMymedalBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Someone's medals: the count of each grade and the line that sums them up; none at all says so. */
@RunWith(RobolectricTestRunner.class)
public class MyMedalActivityTest {

    /**
     * Initializes the application before every build, and each call returns the binding of a
     * separate new activity, so the two cases below do not share views.
     */
    private static ActivityMymedalBinding open(String medals) {
        MyApplication.init(ApplicationProvider.getApplicationContext());
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), MyMedalActivity.class)
                .putExtra("isMyMedal", false).putExtra("medalinfo", medals);
        return Robolectric.buildActivity(MyMedalActivity.class, start).setup().get().getViewBinding();
    }

    @Test
    public void medalsOfEachGradeAreCountedAndSummedUp() {
        ActivityMymedalBinding medals = open("{\"primary\":{\"name\":\"铜牌\",\"count\":3},"
                + "\"middle\":{\"name\":\"银牌\",\"count\":1},\"senior\":{\"name\":\"金牌\",\"count\":0}}");
        // The summary lists only grades whose count is above zero, the middle grade first; the
        // senior grade, with count 0, is left out.
        assertEquals("Ta当前拥有:银牌x1,铜牌勋章x3", medals.tvMedalAmount.getText().toString());
        assertEquals("3", medals.tvPrimaryMedal.getText().toString());
        assertEquals("1", medals.tvMiddleMedal.getText().toString());
        // A zero senior count is expected to hide its number view rather than show "0".
        assertEquals(View.GONE, medals.tvSeniorMedal.getVisibility());
        assertEquals("十枚铜牌勋章合成一枚银牌勋章", medals.tvMiddleMedalTip.getText().toString());

        ActivityMymedalBinding none = open("{\"primary\":{\"name\":\"铜牌\",\"count\":0},"
                + "\"middle\":{\"name\":\"银牌\",\"count\":0},\"senior\":{\"name\":\"金牌\",\"count\":0}}");
        // With every count at zero the no-medal view is expected to be visible and to carry the
        // message.
        assertEquals(View.VISIBLE, none.tvNomedal.getVisibility());
        assertEquals("Ta当前尚未拥有勋章", none.tvNomedal.getText().toString());
    }
}
