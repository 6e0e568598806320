/*
 * Registers a new user through the registration form against the loopback servers, checks the
 * server stored the nickname, logs that user in to the IM server, and then submits the same mail
 * again to see it refused. The mail contains a fresh uid, so each run registers an address the
 * server does not hold yet.
 */
package com.renvovan.rainbowchat.logic.register;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.UserRegisterDTO;
import com.renvovan.rainbowchat.utils.IntentFactory;

import imserver.ChatServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	/**
	 * Fills every field with valid values, with matching password and confirmation and the licence
	 * box ticked, so the mail is the field that decides the outcome, and then submits the form.
	 */
	private static void fill(RegisterActivity screen, String mail)
	{
		((TextView) screen.findViewById(R.id.resigter_form_nicknameEdit)).setText("Fay");
		((TextView) screen.findViewById(R.id.register_form_emailEdit)).setText(mail);
		((TextView) screen.findViewById(R.id.register_form_passwordEdit)).setText("11111111");
		((TextView) screen.findViewById(R.id.register_form_conformPswEdit)).setText("11111111");
		((CheckBox) screen.findViewById(R.id.register_form_agreeLisenseCb)).setChecked(true);
		screen.findViewById(R.id.register_form_submitBtn).performClick();
	}

	@Test
	public void aNewUserIsRegisteredAndCanLogIn_aTakenMailIsRefused() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		ChatTestSupport.newImState();
		String mail = "fay" + ChatTestSupport.newUid() + "@example.com";

		RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		fill(screen, mail);
		// A one-element array lets the waiting lambda keep the intent it found, from which the
		// success data is parsed.
		final Intent[] next = {null};
		assertTrue(await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, 30000));
		// The started intent carries the registration result, including the uid the server gave
		// the new user.
		UserRegisterDTO registered = IntentFactory.parseRegisterSuccessIntent(next[0]);
		assertNotNull(registered.getUser_uid());
		assertEquals("Fay", servers.profileField(registered.getUser_uid(), "nickname"));

		// the new user logs in to the IM server
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, registered.getUser_uid()));

		// the same mail again: the screen says it failed and no success screen follows
		RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		fill(again, mail);
		// The latest dialog is fetched again on each poll because it can change while the request
		// runs, and only its message is compared with the mail-taken text.
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "该邮箱已被注册。"
				.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 30000));
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
