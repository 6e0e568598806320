/*
 * Exercises the IM session against the loopback servers: a login reaches the IM server and sets
 * the local user, a logout without confirmation drops the connection and clears the local user,
 * and a password the server does not accept stops the login screen before any IM login. Each test
 * adds its own user under a fresh uid, so users from other tests never clash with it.
 */
package com.renvovan.rainbowchat.logic.launch;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;

import imserver.ChatServers;

import net.openmob.mobileimsdk.android.ClientCoreSDK;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ImLoginHelperTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void loginReachesTheImServerAndLogoutLeavesIt() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String uid = ChatTestSupport.newUid();
		// ImLoginHelper logs in with the password the module keeps for the app's users
		servers.addUser(uid, "Alice", "11111111");
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();

		assertTrue("IM login", ChatTestSupport.login(activity, uid));
		assertEquals(uid, my.getIMClientManager().getLocalUserInfo().getUser_uid());
		assertTrue(await(() -> servers.isOnline(uid), 30000));

		// A one-element array lets the observer lambda set a flag the test can read; the wait
		// needs both the callback and the server seeing the user offline, since either one can
		// come first.
		final boolean[] loggedOut = {false};
		ImLoginHelper.doLogoutNoConfirm(activity, false, (o, arg) -> loggedOut[0] = true);
		assertTrue(await(() -> loggedOut[0] && !servers.isOnline(uid), 30000));
		assertFalse(ClientCoreSDK.getInstance().isConnectedToServer());
		assertNull(my.getIMClientManager().getLocalUserInfo());
	}

	@Test
	public void aWrongPasswordIsRefusedByTheLoginScreen() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String uid = ChatTestSupport.newUid();
		servers.addUser(uid, "Bob", "another-password");
		MyApplication my = ChatTestSupport.newImState();

		// The screen starts logging in on its own from this extra; the password it sends is not
		// the one stored for this user.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("userName", uid);
		Robolectric.buildActivity(LoginActivity.class, intent).setup();

		// the HTTP server answers without authed_info: the screen says so and no IM login follows
		// (the latest dialog may first be another one the screen shows, e.g. the progress while it asks)
		assertTrue("登录失败", await(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && "登录失败".equals(String.valueOf(shadowOf(dialog).getTitle()));
		}, 30000));
		// Both checks show no IM login followed: there is no local user and the server never saw
		// the uid online.
		assertNull(my.getIMClientManager().getLocalUserInfo());
		assertFalse(servers.isOnline(uid));
	}
}
