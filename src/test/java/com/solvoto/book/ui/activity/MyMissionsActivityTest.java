/*
 * Runs the missions screen against ModulesTestBackend, one step after another. After sign-in the
 * list loads two tasks. Selecting type 1 cuts it to one, and tapping that row starts
 * MissionDetailActivity, which is built from the captured intent. The detail waits for the
 * server's classification and its button then leads to MissionOptActivity. Every load arrives
 * asynchronously, so each step waits with ModulesTestBackend.await on a condition before its
 * assertions read views or counts.
 */
package com.solvoto.book.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/**
 * My book tasks: all of them listed, the to-complete type alone, a task opened with its details from the
 * server, and its perfecting entered.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMissionsActivityTest {

    @Test
    public void tasksListByTypeAndOneOpensItsDetails() throws Exception {
        // The suffix runs from 100 to 998. Math.random() is below 1, so 100 + 899·r stays under
        // 999, and the int cast truncates it.
        ModulesTestBackend.signIn("13900003" + (int) (100 + Math.random() * 899));
        MyMissionsActivity missions = Robolectric.buildActivity(MyMissionsActivity.class).setup().get();
        RecyclerView list = missions.findViewById(R.id.rcy_base);
        ModulesTestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        // Before the title is tapped, btn_rec is hidden. The click on tv_title below must make it
        // visible.
        assertTrue(list.getChildAt(0).isShown() && !missions.findViewById(R.id.btn_rec).isShown());
        // a task is a row: the book's name, its state and award at the end beside it
        android.view.View name = list.getChildAt(0).findViewById(R.id.tv_bookname), state = list.getChildAt(0).findViewById(R.id.img_opt_status);
        assertTrue(state.getTop() == name.getTop() && state.getLeft() >= name.getRight()
                && list.getChildAt(0).findViewById(R.id.tv_expectaic).getLeft() >= name.getRight());
        assertEquals("全部任务", ((TextView) missions.findViewById(R.id.tv_title)).getText().toString());
        missions.findViewById(R.id.tv_title).performClick();
        assertTrue(missions.findViewById(R.id.btn_rec).isShown());

        // onSelected(1) is called directly, without the picker view. The list refetches, and the
        // await waits for the count to drop from 2 to 1.
        missions.onSelected(1);
        ModulesTestBackend.await(() -> list.getAdapter().getItemCount() == 1);

        // The view and parent are passed as null, so the click handler can use only the position.
        // The intent it starts is taken from the shadow and used to build the detail screen.
        missions.onItemClick(null, null, 0);
        Intent next = shadowOf(missions).getNextStartedActivity();
        MissionDetailActivity detail = Robolectric.buildActivity(MissionDetailActivity.class, next).setup().get();
        TextView status = detail.findViewById(R.id.tv_opt_status);
        // the classification comes with the server's details (the list's copy fills the rest at once)
        TextView type = detail.findViewById(R.id.tv_booktype);
        ModulesTestBackend.await(() -> type.getText().length() > 0);
        assertEquals("线性代数", ((TextView) detail.findViewById(R.id.tv_bookname)).getText().toString());
        assertEquals("完善度(2/4)", status.getText().toString());
        assertEquals("数学", type.getText().toString());

        // 去完善: the server hands the task over and the perfecting screen opens
        detail.findViewById(R.id.btn_opt).performClick();
        // peek leaves the intent queued, so getNextStartedActivity on the next line still finds
        // it.
        ModulesTestBackend.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(MissionOptActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
