package com.solvoto.video.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import backend.ModulesTestBackend;

import com.solvoto.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course page: its detail tab fetches the course and the page shows its title, author and watchers. */
@RunWith(RobolectricTestRunner.class)
public class GaoCourseDetailsActivityTest {

    @Test
    public void courseDetailFillsThePage() throws Exception {
        ModulesTestBackend.signIn("13900006" + (int) (100 + Math.random() * 899));
        GaoCourseDetailsActivity course = Robolectric.buildActivity(GaoCourseDetailsActivity.class).setup().get();
        // the pager makes its tabs when it is laid out
        View root = course.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        TextView name = course.findViewById(R.id.tv_course_name);
        ModulesTestBackend.await(() -> name.getText().length() > 0);
        assertEquals("高考数学冲刺课", name.getText().toString());
        assertEquals("王老师", ((TextView) course.findViewById(R.id.tv_author)).getText().toString());
    }
}
