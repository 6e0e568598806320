/*
 * Seeds one order for each of two users in the backend's per-user orders tables, with the second
 * user signed in last. It then opens MyOrdersActivity and its course-order tab, and checks that
 * the list holds only the second user's order. Both orders come from the order() helper and differ
 * only in id and lesson name, so the orderId tells them apart.
 */
package com.solvoto.video.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.ModulesTestBackend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.solvoto.video.R;
import com.zalbenex.beans.MyOrdersItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My orders: the course orders tab lists the signed-in user's own course orders, not another user's. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {

    /**
     * Builds a seeded order row: the same course, zero amount, status 2, type 0 and creation time
     * for every call, so only the id and the lesson name vary between users.
     */
    private static JsonObject order(String id, String hour) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("courseName", "高考数学冲刺课");
        o.addProperty("hourName", hour);
        o.addProperty("amount", 0.0);
        o.addProperty("status", 2);
        o.addProperty("type", 0);
        o.addProperty("createTime", "2026-11-02 10:00:00");
        return o;
    }

    @Test
    public void courseOrdersTabListsTheUsersOwnOrders() throws Exception {
        // The other user is signed in only to get a userId for its table; the later sign-in is the
        // one the screen is expected to use.
        BackendServer.User other = ModulesTestBackend.signIn("13900090801");
        ModulesTestBackend.get().table("orders:" + other.userId).add(order("F1", "第2课 数列"));
        // what the user's order calls kept
        BackendServer.User user = ModulesTestBackend.signIn("13900090802");
        ModulesTestBackend.get().table("orders:" + user.userId).add(order("F2", "第1课 函数与导数"));

        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        // The tab is tapped before layout; the pager makes the tab's page only once the decor view
        // is measured and laid out below.
        orders.findViewById(R.id.txt_course_order).performClick();
        // the pager makes its pages when it is laid out
        View root = orders.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        RecyclerView list = orders.getOrderCourseListFrament().getView().findViewById(R.id.rcy_base);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The wait ends at the first row, and then exactly one row is required: a leaked order
        // from the other user would make it two.
        ModulesTestBackend.await(() -> adapter.getData().size() > 0);
        assertEquals(1, adapter.getData().size());
        // F2 is the signed-in user's order, so any other id here would mean the wrong user's table
        // was read.
        assertEquals("F2", ((MyOrdersItemBean) adapter.getData().get(0)).getOrderId());
    }
}
