package com.renvovan.rainbowchat.logic.more;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;

import imserver.ChatServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void theProfileScreenChangesTheNicknameOnTheServer() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid();
		servers.addUser(me, "Tina", "11111111");
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));

		UserActivity screen = Robolectric.buildActivity(UserActivity.class).setup().get();
		TextView name = screen.findViewById(R.id.user_info_name_text);
		assertTrue(await(() -> "Tina".contentEquals(name.getText()), 30000));
		assertEquals(me, ((TextView) screen.findViewById(R.id.user_info_uid_text)).getText().toString());

		screen.findViewById(R.id.user_info_nick_nameBtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.user_info_update_user_nicknameView)).setText("Tina B.");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertTrue(await(() -> "Tina B.".equals(servers.profileField(me, "nickname")), 30000));
		assertTrue(await(() -> "Tina B.".contentEquals(name.getText()), 30000));
		assertEquals("Tina B.", my.getIMClientManager().getLocalUserInfo().getNickname());
	}
}
