/*
 * Robolectric tests of the live centre's pending-appointment list, run against an in-process test
 * backend. The helpers store an appointment for a newly signed-in user in the backend's
 * liveReservations table. They then open the centre and wait until the list fragment's recycler
 * holds one row, laid out so its rows exist as child views. The tests click row buttons by
 * position and check both the adapter's data and the backend table.
 */
package cn.dalrizo.live.Fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priderex.common.bean.LiveRoomInfoV3Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.ModulesTestBackend;
import cn.dalrizo.live.LiveRooms;
import cn.dalrizo.live.R;
import cn.dalrizo.live.ui.MyLiveManagerActivity;

/** The live centre's "to go live" list: the anchor's pending appointment shows, and withdrawing it (with a reason) removes it. */
@RunWith(RobolectricTestRunner.class)
public class LiveManageFragmentTest {

    /**
     * A fixed 480 by 1600 measure and layout makes the recycler bind its rows as child views, so
     * getChildAt can reach them.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /** The signed-in user's room with an appointment to come, stored on the server. */
    private static JsonObject appointment(int roomId, String title, String time) throws Exception {
        // The phone number is built from the room id, so room 6001 signs in as "13800006001" and
        // each test has its own user.
        BackendServer.User me = ModulesTestBackend.signIn("1380000" + roomId);
        LiveRooms.room(me, roomId, "");
        JsonObject appointment = new JsonObject();
        // The record id is roomId * 10 + 1, so room 6001 gives 60011, and liveReserveStatus 0 is
        // the state these tests treat as still to come.
        appointment.addProperty("recordId", roomId * 10 + 1);
        appointment.addProperty("id", roomId);
        appointment.addProperty("roomId", roomId);
        appointment.addProperty("uid", me.userId);
        appointment.addProperty("liveReserveStatus", 0);
        appointment.addProperty("liveTitle", title);
        appointment.addProperty("startPlayTime", time);
        // Gson's JsonArray keeps the object itself, so a later change to the returned appointment
        // is what the backend serves, and the contains check looks for this same object.
        ModulesTestBackend.get().table("liveReservations").add(appointment);
        return appointment;
    }

    /** The live centre's pending list, once it shows its one row, laid out. */
    private static RecyclerView pendingList() throws Exception {
        MyLiveManagerActivity centre = Robolectric.buildActivity(MyLiveManagerActivity.class).setup().get();
        LiveManageFragment pending = centre.getAppointmentliveManagaFragment();
        // Waits until the view exists and the adapter holds exactly one row, which holds only
        // while this user has a single appointment on the backend.
        ModulesTestBackend.await(() -> pending.getView() != null
                && ((RecyclerView) pending.getView().findViewById(R.id.rcy_base)).getAdapter().getItemCount() == 1);
        RecyclerView list = pending.getView().findViewById(R.id.rcy_base);
        layOut(list);
        return list;
    }

    @Test
    public void withdrawsAPendingAppointment() throws Exception {
        // The table is fetched before seeding, so the final contains check runs on the same array
        // the backend serves.
        JsonArray reservations = ModulesTestBackend.get().table("liveReservations");
        JsonObject appointment = appointment(6001, "Saturday astronomy", "2027-01-09 20:00");
        RecyclerView list = pendingList();
        View row = list.getChildAt(0);
        assertEquals("Saturday astronomy", ((TextView) row.findViewById(R.id.txt_live_title)).getText().toString());
        assertEquals(false, row.findViewById(R.id.txt_watch_num).isShown()); // a live to come has no viewing figures yet

        // its buttons: share, edit, withdraw, start
        RecyclerView buttons = row.findViewById(R.id.recyclerView);
        layOut(buttons);
        // Child 2 is the withdraw button in the order share, edit, withdraw, start.
        buttons.getChildAt(2).findViewById(R.id.txt_button).performClick();
        ModulesTestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog withdraw = ShadowDialog.getLatestDialog();
        ((EditText) withdraw.getWindow().findViewById(com.priderex.common.R.id.et_delete_live_reason)).setText("Clashes with an exam");
        // The reason is entered before the delete tap, because the withdraw dialog takes one.
        withdraw.getWindow().findViewById(com.priderex.common.R.id.btn_delete).performClick();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        ModulesTestBackend.await(() -> rows.getData().isEmpty());
        assertEquals(0, rows.getData().size());
        // JsonObject equality compares content, so this passes only when no equal record is left
        // in the table.
        assertEquals(false, reservations.contains(appointment));
    }

    /** An appointment held meanwhile (the server has it as over): a tap on it says so, and it leaves the pending list. */
    @Test
    public void anAppointmentHeldMeanwhileLeavesThePendingList() throws Exception {
        JsonObject appointment = appointment(6002, "Sunday geology", "2027-01-10 20:00");
        RecyclerView list = pendingList();
        RecyclerView buttons = list.getChildAt(0).findViewById(R.id.recyclerView);
        layOut(buttons);

        // The status changes on the stored object after the list has loaded, so the screen still
        // shows the row as pending while the server now reports the live as over.
        appointment.addProperty("liveReserveStatus", 3); // the live has been held and is over
        buttons.getChildAt(0).findViewById(R.id.txt_button).performClick(); // share
        ModulesTestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The tap gets the server's changed state and shows this tip instead of the share sheet.
        assertEquals("该记录状态已改变，请重试", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_content)).getText().toString());
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        ModulesTestBackend.await(() -> rows.getData().isEmpty());
        assertEquals(0, rows.getData().size());
    }

    /** A reload from the live centre (refreshData) after a full first page: the list shows the first page again. */
    @Test
    public void aReloadAfterAFullPageShowsTheFirstPageAgain() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13800006003");
        // Eleven appointments, one more than the ten-row first page the wait below expects.
        for (int i = 1; i <= 11; i++) {
            JsonObject appointment = new JsonObject();
            // The record ids run from 60031 to 60041, while every row shares room 6003.
            appointment.addProperty("recordId", 60030 + i);
            appointment.addProperty("id", 6003);
            appointment.addProperty("roomId", 6003);
            appointment.addProperty("uid", me.userId);
            appointment.addProperty("liveReserveStatus", 0);
            appointment.addProperty("liveTitle", "Lesson " + i);
            appointment.addProperty("startPlayTime", "2027-01-11 20:00");
            ModulesTestBackend.get().table("liveReservations").add(appointment);
        }
        MyLiveManagerActivity centre = Robolectric.buildActivity(MyLiveManagerActivity.class).setup().get();
        LiveManageFragment pending = centre.getAppointmentliveManagaFragment();
        // Ten rows means the first page has loaded and the eleventh appointment is left for a
        // second page.
        ModulesTestBackend.await(() -> pending.getView() != null && rows(pending).getData().size() == 10);
        Object first = rows(pending).getData().get(0);
        List<Integer> shown = recordIds(pending);
        pending.refreshData();
        // Waits until the adapter's first element is a different object, meaning the reload
        // replaced the data, or the list is empty.
        ModulesTestBackend.await(() -> rows(pending).getData().isEmpty() || rows(pending).getData().get(0) != first);
        // The same record ids in the same order means refreshData loaded the first page again, not
        // the page holding the eleventh appointment.
        assertEquals(shown, recordIds(pending));
    }

    /** The live centre recreated (a rotation): its restored "to go live" tab is the one it holds, and lists the appointment. */
    @Test
    public void aRecreatedCentreListsItsAppointmentAgain() throws Exception {
        appointment(6004, "Monday botany", "2027-01-12 20:00");
        ActivityController<MyLiveManagerActivity> centre = Robolectric.buildActivity(MyLiveManagerActivity.class).setup();
        // recreate destroys the activity and builds a new one, so get() below returns the new
        // instance and its restored fragment.
        centre.recreate();
        LiveManageFragment pending = centre.get().getAppointmentliveManagaFragment();
        ModulesTestBackend.await(() -> pending.getView() != null && rows(pending).getData().size() == 1);
        assertEquals(1, rows(pending).getData().size());
    }

    private static BaseQuickAdapter<?, ?> rows(LiveManageFragment list) {
        // Needs the fragment's view to exist; callers check getView() before calling this.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list.getView().findViewById(R.id.rcy_base)).getAdapter();
    }

    private static List<Integer> recordIds(LiveManageFragment list) {
        List<Integer> ids = new ArrayList<>();
        // Each row is cast to LiveRoomInfoV3Bean, which is how the adapter's rows are read here.
        for (Object row : rows(list).getData()) ids.add(((LiveRoomInfoV3Bean) row).recordId);
        return ids;
    }
}
