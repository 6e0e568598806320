package com.solvoto.book.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ModulesTestBackend;

import com.solvoto.book.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My book tasks: all of them listed, the to-complete type alone, and a task opened with its details from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyMissionsActivityTest {

    @Test
    public void tasksListByTypeAndOneOpensItsDetails() throws Exception {
        ModulesTestBackend.signIn("13900003" + (int) (100 + Math.random() * 899));
        MyMissionsActivity missions = Robolectric.buildActivity(MyMissionsActivity.class).setup().get();
        RecyclerView list = missions.findViewById(R.id.rcy_base);
        ModulesTestBackend.await(() -> list.getAdapter().getItemCount() == 2);

        missions.onSelected(1);
        ModulesTestBackend.await(() -> list.getAdapter().getItemCount() == 1);

        missions.onItemClick(null, null, 0);
        Intent next = shadowOf(missions).getNextStartedActivity();
        MissionDetailActivity detail = Robolectric.buildActivity(MissionDetailActivity.class, next).setup().get();
        TextView status = detail.findViewById(R.id.tv_opt_status);
        ModulesTestBackend.await(() -> status.getText().length() > 0);
        assertEquals("线性代数", ((TextView) detail.findViewById(R.id.tv_bookname)).getText().toString());
        assertEquals("完善度(2/4)", status.getText().toString());
        assertEquals("数学", ((TextView) detail.findViewById(R.id.tv_booktype)).getText().toString());
    }
}
