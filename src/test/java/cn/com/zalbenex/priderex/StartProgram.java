/*
 * Plays the app's launch and logs what appears. start runs the launch intent twice. Each activity
 * is built, waited on until it starts another, and its visible texts are printed. After the first
 * run the main screen's tabs are walked, and the last activity is finally drawn to a PNG. The view
 * walkers recurse depth-first through visible views, and tapUserAnswer clicks a known answer where
 * the program waits.
 */
package cn.com.zalbenex.priderex;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;

import backend.BackendServer;
import imserver.ChatServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): runs the program in its host. Robolectric creates the manifest's Application;
 * this starts the launcher activity, runs the main looper so that handlers and timers go, follows each
 * activity that is started, prints which activity shows and the texts on its screen, and writes a screenshot.
 * The backend's stand-in runs on loopback with the content of src/test/resources/backend/content.json, the IM
 * module's servers with the users of src/test/resources/imserver/users.json.
 * It starts the program twice: the first start shows the privacy terms (the user agrees) and the guide (the
 * user skips it) and ends on the main screen, whose four tabs it shows in turn; the second goes from the splash
 * to the main screen.
 * Run with {@code mvn -q -B test -Pstart}; the screenshot goes to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /**
     * Caps the activities followed per run, so activities that keep starting each other still end.
     */
    private static final int MAX_ACTIVITIES = 8;
    private static final Duration STEP = Duration.ofMillis(100);
    /**
     * runUntilNextActivity keeps going until both 80 steps (8 s of looper time at 100 ms each) and
     * 30 s of real time have passed, unless an activity starts first.
     */
    private static final int STEPS_PER_ACTIVITY = 80;

    @BeforeClass
    public static void startBackend() throws Exception {
        // BackendPortPlugin then keeps the ports these servers set instead of choosing free ones.
        BackendServer.start(new File("src/test/resources/backend/content.json"));
        ChatServers.start(new File("src/test/resources/imserver/users.json"));
    }

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("Application: " + app.getClass().getName());
        // The last activity shown; the tabs and the screenshot use it.
        Activity shown = null;
        // The first start shows the privacy terms and the guide; the second goes from the splash straight
        // to the main screen.
        for (int start = 1; start <= 2; start++) {
            System.out.println("Start " + start + ":");
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("the manifest names no launcher activity", intent);
            // The chain ends when no activity starts within the wait (null intent) or after
            // MAX_ACTIVITIES.
            for (int i = 0; i < MAX_ACTIVITIES && intent != null; i++) {
                Class<? extends Activity> type = activityClass(intent.getComponent().getClassName());
                // setup() runs create, start, postCreate, resume and visible, so the screen is
                // laid out before the wait.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                shown = controller.get();
                // The texts are printed after the wait, so they show the screen as it was when the
                // next activity started or time ran out.
                intent = runUntilNextActivity(app, shown);
                System.out.println("Activity: " + shown.getClass().getName());
                for (String text : texts(shown.getWindow().getDecorView())) {
                    System.out.println("  text: " + text);
                }
            }
            if (start == 1) showTabs(shown);
        }
        screenshot(shown, new File("target/screenshot.png"));
    }

    private static Class<? extends Activity> activityClass(String name) {
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is not in the build (see build/excluded/*.txt)", e);
        }
    }

    /**
     * Runs the main looper (and lets background threads post to it) until an activity is started. Where
     * the program waits for its user (the privacy terms on the first start, the guide), the user's answer
     * is tapped: a shown view reading one of {@link #USER_TAPS}.
     */
    private static Intent runUntilNextActivity(Application app, Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        for (int step = 0; step < STEPS_PER_ACTIVITY || System.currentTimeMillis() < end; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            // Intents started by the activity are checked first, then those started through the
            // application context.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            // An intent without a component has been taken from the queue and is ignored; the wait
            // goes on.
            if (next != null && next.getComponent() != null) return next;
            // Every tenth step (steps 9, 19, 29, and so on, about one second of looper time) looks
            // for an answer to tap.
            if (step % 10 == 9) tapUserAnswer(activity);
            Thread.sleep(20);
        }
        return null;
    }

    private static final String[] USER_TAPS = {"同意", "跳过"};

    private static void tapUserAnswer(Activity activity) {
        List<View> roots = new ArrayList<>();
        // A showing dialog is searched before the activity, so an answer in a dialog over the
        // screen is tapped first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            for (String answer : USER_TAPS) {
                View view = find(root, answer);
                if (view != null) {
                    System.out.println("  tap: " + answer);
                    view.performClick();
                    // One tap per call; the next chance comes ten steps later.
                    return;
                }
            }
        }
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped whole, so an answer on an invisible view is never tapped.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the whole text, so a label with more characters around the answer
        // does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Selects each titled tab of the shown screen's tab bar in turn (Main's four) and prints what it shows. */
    private static void showTabs(Activity activity) throws InterruptedException {
        TabLayout tabs = findTabs(activity.getWindow().getDecorView());
        if (tabs == null) return;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            // Tabs without text, such as icon-only ones, are skipped.
            if (tab.getText() == null || tab.getText().length() == 0) continue;
            tab.select();
            // 30 steps give 3 s of looper time and about 0.6 s of real sleep for the tab's content
            // to load.
            for (int step = 0; step < 30; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(STEP);
                Thread.sleep(20);
            }
            System.out.println("Tab: " + tab.getText());
            for (String text : texts(activity.getWindow().getDecorView())) {
                System.out.println("  text: " + text);
            }
        }
    }

    private static TabLayout findTabs(View view) {
        // Depth-first: the first TabLayout found in child order is returned.
        if (view instanceof TabLayout) return (TabLayout) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TabLayout found = findTabs(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible view's children are left out even when they are marked visible themselves.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has size 0, and createBitmap rejects that, so 1080×1920 is used
        // instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
