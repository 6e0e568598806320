package com.solvoto.video.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.ModulesTestBackend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvoto.video.R;
import com.zalbenex.beans.MyOrdersItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My orders: the course orders tab lists the user's course orders from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {

    @Test
    public void courseOrdersTabListsTheOrders() throws Exception {
        ModulesTestBackend.signIn("13900005" + (int) (100 + Math.random() * 899));
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        orders.findViewById(R.id.txt_course_order).performClick();
        // the pager makes its pages when it is laid out
        View root = orders.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        RecyclerView list = orders.getOrderCourseListFrament().getView().findViewById(R.id.rcy_base);
        ModulesTestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        MyOrdersItemBean first = (MyOrdersItemBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0);
        assertEquals("高考数学冲刺课", first.getCourseName());
    }
}
