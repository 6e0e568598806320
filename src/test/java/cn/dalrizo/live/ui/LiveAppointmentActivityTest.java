/*
 * Robolectric tests of LiveAppointmentActivity against the test backend. The tests seed the
 * liveSorts, liveLabels and liveReservations tables, then open the screen with a
 * LiveRoomInfoV3Bean JSON extra and, in most cases, a resultCode. They drive the class dialog,
 * label dialog, time picker and submit button. Results are read back from the backend tables and
 * from the activity's result code and intent. layOut gives windows and lists a fixed size so their
 * rows exist, and withText locates a visible text view by its label. Idles and sleeps keep taps
 * spaced apart for the screen's tap throttles.
 */
package cn.dalrizo.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priderex.common.bean.LiveRoomInfoV3Bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;

import backend.BackendServer;
import backend.ModulesTestBackend;
import cn.dalrizo.live.LiveRooms;
import cn.dalrizo.live.Fragment.LiveClassifyFragment;
import cn.dalrizo.live.R;
import cn.dalrizo.live.dialog.LiveRoomSelectClassifyDialog;

/** Making a live appointment: title, class, label and time chosen on the screen, sent to the server; a pending one edited. */
@RunWith(RobolectricTestRunner.class)
public class LiveAppointmentActivityTest {

    /**
     * Measures exactly 480 by 800 and lays out there; without it children keep zero size and
     * RecyclerViews may have no child rows to tap.
     */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /**
     * Depth-first, parent before children, returning the first visible view whose text equals the
     * label, or null. Hidden subtrees are skipped entirely.
     */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null; // a hidden view isn't the one a user taps
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void makesAnAppointment() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13800005901");
        BackendServer b = ModulesTestBackend.get();
        JsonObject room = LiveRooms.room(me, 5901, "");
        room.addProperty("liveImageUrl", "http://127.0.0.1/cover/5901.png");
        JsonObject science = new JsonObject();
        science.addProperty("id", 1);
        science.addProperty("name", "科学");
        JsonArray subs = new JsonArray();
        JsonObject physics = new JsonObject();
        physics.addProperty("id", 11);
        physics.addProperty("psortId", 1);
        physics.addProperty("sortName", "物理");
        subs.add(physics);
        science.add("opusSortInfoList", subs);
        // One class with one subclass (id 11, parent 1) and one label (id "31") give the dialogs
        // exactly one choice each.
        b.table("liveSorts").add(science);
        JsonObject label = new JsonObject();
        label.addProperty("labelId", "31");
        label.addProperty("labelName", "实验");
        label.addProperty("labelType", 1);
        b.table("liveLabels").add(label);

        // The room passes through LiveRoomInfoV3Bean so the extra holds only the bean's fields.
        // The resultCode extra, 105, is expected back as the activity's result code.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiveAppointmentActivity.class)
                .putExtra("LiveRoomInfoV3Bean", new Gson().toJson(new Gson().fromJson(room, LiveRoomInfoV3Bean.class)))
                .putExtra("resultCode", 105);
        LiveAppointmentActivity screen = Robolectric.buildActivity(LiveAppointmentActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.ed_live_title)).setText("Friday night physics");

        // the class: the dialog's first class, its first subclass, OK
        screen.findViewById(R.id.txt_classify).performClick();
        // The class dialog is added under tag "1" asynchronously, hence the wait.
        ModulesTestBackend.await(() -> screen.getSupportFragmentManager().findFragmentByTag("1") != null);
        LiveRoomSelectClassifyDialog classes = (LiveRoomSelectClassifyDialog) screen.getSupportFragmentManager().findFragmentByTag("1");
        View classPanel = classes.getDialog().getWindow().getDecorView();
        // Layout, idle, then layout again: the idle lets the dialog fill its list, and the second
        // pass gives those new rows size.
        layOut(classPanel);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(classPanel);
        RecyclerView subclasses = classPanel.findViewById(R.id.recyclerView);
        // Row 0 is the only subclass; OK then writes its name into the class field.
        subclasses.getChildAt(0).performClick();
        classPanel.findViewById(R.id.btn_ok).performClick();
        assertEquals("物理", ((TextView) screen.findViewById(R.id.txt_classify)).getText().toString());

        // the label (a second or more after the last tap: the screen drops taps that come faster)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        screen.findViewById(R.id.txt_label).performClick();
        ModulesTestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_ordinary_label) != null);
        android.app.Dialog labels = ShadowDialog.getLatestDialog();
        ((LinearLayout) labels.findViewById(R.id.ll_ordinary_label)).getChildAt(0).findViewById(R.id.ll_item).performClick();
        layOut(labels.getWindow().getDecorView());
        // the chosen chip, with its delete icon, stands apart from the offered one
        View chosen = ((LinearLayout) labels.findViewById(R.id.ll_my_select_label)).getChildAt(0).findViewById(R.id.ll_bg);
        int[] chosenAt = new int[2], offeredAt = new int[2];
        chosen.getLocationInWindow(chosenAt);
        ((LinearLayout) labels.findViewById(R.id.ll_ordinary_label)).getChildAt(0).findViewById(R.id.ll_item).getLocationInWindow(offeredAt);
        // The chosen chip's bottom edge lies above the offered chip's top in window coordinates.
        assertTrue(chosenAt[1] + chosen.getHeight() < offeredAt[1]);
        assertTrue(chosen.findViewById(R.id.img_delete_my_label).getWidth() > 0);
        labels.findViewById(R.id.btn_ok).performClick();
        // The chosen label shows prefixed with #.
        assertEquals("#实验", ((TextView) screen.findViewById(R.id.txt_label)).getText().toString());

        // the time, from the picker
        screen.findViewById(R.id.txt_appointment_time).performClick();
        // The picker's confirm button is found by its text inside the activity's own window.
        withText(screen.getWindow().getDecorView(), "确定").performClick();
        String shown = ((TextView) screen.findViewById(R.id.txt_appointment_time)).getText().toString();
        // Accepts a four-digit year, one- or two-digit month and day, and two-digit hours and
        // minutes.
        assertTrue(shown, shown.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{2}:\\d{2}"));
        // The screen's currentDate, formatted as the server stores it, is the expected
        // startPlayTime.
        String startPlayTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(screen.currentDate);

        Thread.sleep(2100); // the screen takes one tap per two seconds on its time and submit buttons
        assertEquals("预约直播", ((TextView) screen.findViewById(R.id.btn_start_appointment)).getText().toString());
        screen.findViewById(R.id.btn_start_appointment).performClick();
        ModulesTestBackend.await(screen::isFinishing);
        JsonObject made = null;
        // Keeps the last reservation whose uid is this user; with none, made stays null and the
        // next line throws.
        for (com.google.gson.JsonElement e : b.table("liveReservations")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == me.userId) made = e.getAsJsonObject();
        }
        assertEquals("Friday night physics", made.get("liveTitle").getAsString());
        assertEquals(11, made.get("sortId").getAsInt());
        // A new appointment is stored with status 0.
        assertEquals(0, made.get("liveReserveStatus").getAsInt());
        assertEquals(startPlayTime, made.get("startPlayTime").getAsString());
        assertEquals(105, shadowOf(screen).getResultCode());
        // The result intent returns the same startPlayTime that was sent.
        assertEquals(startPlayTime, shadowOf(screen).getResultIntent().getStringExtra("startPlayTime"));

        // the live centre's pending list shows it under its class
        MyLiveManagerActivity centre = Robolectric.buildActivity(MyLiveManagerActivity.class).setup().get();
        // The pending list must reach exactly one row, the appointment just made.
        ModulesTestBackend.await(() -> centre.getAppointmentliveManagaFragment().getView() != null && ((RecyclerView) centre
                .getAppointmentliveManagaFragment().getView().findViewById(R.id.rcy_base)).getAdapter().getItemCount() == 1);
        RecyclerView rows = centre.getAppointmentliveManagaFragment().getView().findViewById(R.id.rcy_base);
        layOut(rows);
        // The row shows the class and subclass names joined by a dash.
        assertEquals("科学-物理", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_live_class)).getText().toString());
    }

    @Test
    public void editsAPendingAppointment() throws Exception {
        BackendServer.User me = ModulesTestBackend.signIn("13800005902");
        BackendServer b = ModulesTestBackend.get();
        JsonObject room = LiveRooms.room(me, 5902, "");
        // the appointment the anchor made, as the server keeps it
        JsonObject made = new JsonObject();
        // The reservation object itself goes into the table. The later assertions read made
        // directly, so they pass only if the server updates the stored object in place.
        made.addProperty("recordId", b.ids.incrementAndGet());
        made.add("roomId", room.get("roomId"));
        made.addProperty("uid", me.userId);
        made.addProperty("liveReserveStatus", 0);
        made.addProperty("liveTitle", "Friday night physics");
        made.addProperty("startPlayTime", "2030-01-04 19:30");
        made.addProperty("liveImageUrl", "http://127.0.0.1/cover/5902.png");
        made.addProperty("sortId", 11);
        made.addProperty("labelInfo", "[{\"labelId\":\"31\",\"labelName\":\"实验\"}]");
        made.addProperty("labelName", "#实验");
        b.table("liveReservations").add(made);

        // The extra is built from the reservation, and compile is set to true. The start time is
        // left untouched and must come back unchanged.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiveAppointmentActivity.class)
                .putExtra("LiveRoomInfoV3Bean", new Gson().toJson(new Gson().fromJson(made, LiveRoomInfoV3Bean.class)))
                .putExtra("compile", true)
                .putExtra("resultCode", 106);
        LiveAppointmentActivity screen = Robolectric.buildActivity(LiveAppointmentActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.ed_live_title)).setText("Saturday physics");
        // Submitted without passing through the time picker.
        screen.findViewById(R.id.btn_start_appointment).performClick();
        ModulesTestBackend.await(screen::isFinishing);
        assertEquals("Saturday physics", made.get("liveTitle").getAsString());
        assertEquals("2030-01-04 19:30", made.get("startPlayTime").getAsString());
        // The result code echoes the 106 extra.
        assertEquals(106, shadowOf(screen).getResultCode());
    }

    /** A subclass picked on one class page, then another page's pick reported to it (notifyData): it shows unpicked. */
    @Test
    public void aPageToldOfAnotherPagesPickShowsNoneSelected() throws Exception {
        // Only a class and subclass are seeded, with no labels or room cover.
        BackendServer.User me = ModulesTestBackend.signIn("13800005903");
        JsonObject science = new JsonObject();
        science.addProperty("id", 1);
        science.addProperty("name", "科学");
        JsonArray subs = new JsonArray();
        JsonObject physics = new JsonObject();
        physics.addProperty("id", 11);
        physics.addProperty("sortName", "物理");
        subs.add(physics);
        science.add("opusSortInfoList", subs);
        ModulesTestBackend.get().table("liveSorts").add(science);
        JsonObject room = LiveRooms.room(me, 5903, "");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiveAppointmentActivity.class)
                .putExtra("LiveRoomInfoV3Bean", new Gson().toJson(new Gson().fromJson(room, LiveRoomInfoV3Bean.class)));
        LiveAppointmentActivity screen = Robolectric.buildActivity(LiveAppointmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000)); // past the other cases' taps on the shared fast-tap guard
        screen.findViewById(R.id.txt_classify).performClick();
        ModulesTestBackend.await(() -> screen.getSupportFragmentManager().findFragmentByTag("1") != null);
        LiveRoomSelectClassifyDialog classes = (LiveRoomSelectClassifyDialog) screen.getSupportFragmentManager().findFragmentByTag("1");
        View classPanel = classes.getDialog().getWindow().getDecorView();
        layOut(classPanel);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(classPanel);
        RecyclerView subclasses = classPanel.findViewById(R.id.recyclerView);
        // Picks the subclass, then reports a pick from elsewhere to the first class page via
        // notifyData.
        subclasses.getChildAt(0).performClick();
        ((LiveClassifyFragment) classes.getChildFragmentManager().getFragments().get(0)).notifyData();
        // Re-laying out applies the rebinding, so the row's selected state is read after the
        // refresh.
        layOut(classPanel);
        assertEquals(false, subclasses.getChildAt(0).findViewById(R.id.txt_classify_name).isSelected());
    }
}
