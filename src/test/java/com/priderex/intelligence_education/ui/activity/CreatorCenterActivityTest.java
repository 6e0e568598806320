/*
 * Opens the creator centre for a signed-in user and waits until the open-course time ends in 分钟.
 * It then checks the label's text and that the label sits above the figure.
 */
package com.priderex.intelligence_education.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.priderex.intelligence_education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mine -> 数据中心 (the creator centre): each month's figure is shown under its label. */
@RunWith(RobolectricTestRunner.class)
public class CreatorCenterActivityTest {

    @Test
    public void figuresShowUnderTheirLabels() throws Exception {
        ScreensTestSupport.signIn("13800008401", "周老师");
        CreatorCenterActivity center = Robolectric.buildActivity(CreatorCenterActivity.class).setup().get();
        TextView time = center.findViewById(R.id.tv_open_course_time);
        assertTrue(ScreensTestSupport.await(() -> time.getText().toString().endsWith("分钟")));
        TextView label = center.findViewById(R.id.tv_open_course_label);
        assertEquals("公开课时长", label.getText().toString());
        // A smaller getTop means the label is placed higher than the figure.
        assertTrue(label.getTop() < time.getTop());
    }
}
