/*
 * Helpers shared by the chat tests: they start the loopback servers, build a fresh IM state for
 * each login, log a user in and drive the Robolectric main looper until a condition holds. The
 * usual order in a test is servers(), then newUid() for each user, then newImState(), then login()
 * with an activity from newActivity(). The IM state lives in ClientCoreSDK's singleton and in
 * MyApplication, so each newImState() replaces what the previous test or login left behind.
 * await() is the one place where queued main-thread work runs while the test waits.
 */
package com.renvovan.rainbowchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;

import com.renvovan.rainbowchat.logic.launch.ImLoginHelper;
import com.selsatec.android.widget.SimpleGridView;

import imserver.ChatServers;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import net.openmob.mobileimsdk.android.ClientCoreSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Shared steps of the chat tests: the loopback servers, the IM state as the app sets it up, the main looper. */
public final class ChatTestSupport
{
	/**
	 * Seeded from the clock so uids differ between runs as well as within one JVM; e.g. if the
	 * millis end in 42317, the first uid is "542318".
	 */
	private static final AtomicInteger SEQ = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

	private ChatTestSupport() { }

	/** Starts the loopback IM and HTTP servers (once per JVM); must run before MyApplication is first used. */
	public static ChatServers servers() throws Exception
	{
		return ChatServers.start();
	}

	/** A user id not used before in this JVM. */
	public static String newUid()
	{
		// The 500000 offset keeps every uid six digits or more; incrementAndGet makes two threads
		// never get the same value.
		return String.valueOf(500000 + SEQ.incrementAndGet());
	}

	/** What the app does before an IM login: a fresh MyApplication initialised against the real application. */
	public static MyApplication newImState()
	{
		// a fresh device: the IM link of an earlier test (another user) is not carried over
		ClientCoreSDK.getInstance().release();
		// A new instance each time; the one built before it, if any, is not touched here.
		MyApplication my = new MyApplication();
		// The instance is passed as its own second argument, so init works on this MyApplication
		// rather than on an earlier one.
		my.init(RuntimeEnvironment.getApplication(), my);
		return my;
	}

	public static Activity newActivity()
	{
		// setup() runs the full create/start/resume cycle, so the activity can start the login
		// flow at once.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Runs the main looper until cond holds (background tasks and the IM link run meanwhile). */
	public static boolean await(BooleanSupplier cond, long timeoutMs) throws InterruptedException
	{
		// The deadline uses wall-clock time because the IM link and the servers run on real
		// threads, not on the looper's clock.
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end)
		{
			// the main looper's clock moves on with the real time, so delayed posts come due too
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			if (cond.getAsBoolean())
				return true;
			// The sleep gives the socket and background threads real time to deliver before the
			// next idle.
			Thread.sleep(20);
		}
		// One last drain after the deadline, so work posted during the final sleep still counts
		// toward the answer.
		shadowOf(Looper.getMainLooper()).idle();
		return cond.getAsBoolean();
	}

	/** Logs uid in through the app's path (ImLoginHelper) and waits for the IM server's answer. */
	public static boolean login(Activity activity, String uid) throws Exception
	{
		// Ensures the servers are up and gives the handle needed for the isOnline check below.
		ChatServers servers = servers();
		ImLoginHelper.doLogin(activity, uid);
		// done when the IM server holds this user's link, not only the link of whoever used it before
		return await(() -> ClientCoreSDK.getInstance().isConnectedToServer()
				&& MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() != null
				&& servers.isOnline(uid), 30000);
	}

	/** Taps a chat's "+" and then the functions panel's entry named name; answers what that started for a result. */
	public static ShadowActivity.IntentForResult moreFunction(Activity chat, int plusButton, String name)
	{
		// The panel holding the function entries shows only after "+" is clicked, so the grid is
		// looked up afterwards.
		chat.findViewById(plusButton).performClick();
		GridView functions = chat.findViewById(R.id.chatting_more_functions_gridview_id);
		for (int i = 0; i < functions.getAdapter().getCount(); i++)
			if (name.equals(((SimpleGridView.DefaultElementDTO) functions.getAdapter().getItem(i)).getText()))
				functions.performItemClick(null, i, i);
		// Robolectric records a start-for-result instead of running it, so the caller must build
		// the started activity and return its result itself.
		return shadowOf(chat).getNextStartedActivityForResult();
	}
}
