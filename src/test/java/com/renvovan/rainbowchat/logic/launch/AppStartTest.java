/*
 * Checks where the launch screen leads: a returning user goes straight to the IM login, and a
 * first start goes through the help page, whose start button both opens the login and records that
 * the first start is over. Each test grants the storage permissions first, sets the first-start
 * flag in AppStart's shared preferences only when the user is returning, builds AppStart, and then
 * moves the paused main looper's clock on by three seconds so the work AppStart has posted for
 * later can run.
 */
package com.renvovan.rainbowchat.logic.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.more.HelpActivity;
import com.renvovan.rainbowchat.utils.LaguageHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	/** A returning user (not the first start) with storage granted goes from the launch page to the IM login. */
	@Test
	public void returningUserGoesToLoginAfterTheWelcomeAnimation()
	{
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// commit() writes synchronously, so the flag is stored before AppStart reads it during
		// setup().
		app.getSharedPreferences(AppStart.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();

		ActivityController<AppStart> c = Robolectric.buildActivity(AppStart.class).setup();
		// Without advancing the main looper's clock, the posted hand-off never runs and
		// getNextStartedActivity() would return null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		Intent next = shadowOf(c.get()).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(c.get().isFinishing());
	}

	/** The first start shows the help page without a title; "start" goes on to the login and the next start skips the help. */
	@Test
	public void theFirstStartShowsTheHelpPageThenTheLogin()
	{
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// Nothing is written to the preferences here, so the flag is absent and AppStart treats
		// this as the first start.
		ActivityController<AppStart> c = Robolectric.buildActivity(AppStart.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());

		// The help page is built from the very intent AppStart started, so whatever AppStart put
		// in it reaches the help page as in the app.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next).setup().get();
		assertEquals(View.GONE, help.findViewById(R.id.help_activity_titleBar).getVisibility());
		String qna = LaguageHelper.isChinese_SimplifiedChinese() ? MyApplication.RBCHAT_QNA_CN_URL : MyApplication.RBCHAT_QNA_EN_URL;
		assertEquals(qna, shadowOf((WebView) help.findViewById(R.id.help_activity_webview)).getLastLoadedUrl());
		help.findViewById(R.id.help_activity_startBtn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
		// The flag is read with true as the default, so false proves the help page wrote it rather
		// than it simply being absent.
		assertFalse(app.getSharedPreferences(AppStart.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("isFirstIn", true));
	}
}
