package com.renvovan.rainbowchat.logic.sns_friend;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.network.http.async.QueryFriendInfo;

import imserver.ChatServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FriendInfoActivityTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void aUserFoundByIdIsSentAFriendRequest() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), other = ChatTestSupport.newUid();
		servers.addUser(me, "Cleo", "11111111");
		servers.addUser(other, "Dino", "pw");
		ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));

		// find the user by id: his info screen opens
		new QueryFriendInfo(activity).execute(false, null, other);
		final Intent[] next = {null};
		assertTrue(await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 30000));
		FriendInfoActivity info = Robolectric.buildActivity(FriendInfoActivity.class, next[0]).setup().get();
		assertEquals("Dino", ((TextView) info.findViewById(R.id.sns_friend_info_form_nickNameView)).getText().toString());

		try (PeerClient dino = new PeerClient(servers, other))
		{
			info.findViewById(R.id.sns_friend_info_form_addFriendBtn).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((TextView) dialog.findViewById(R.id.sns_friend_request_send_form_editSaySomthing)).setText("from the reading club");
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();

			JsonObject req = dino.next("data", 7);
			assertNotNull(req);
			JsonObject from = JsonParser.parseString(req.get("dc").getAsString()).getAsJsonObject();
			assertEquals(me, from.get("user_uid").getAsString());
			assertEquals("from the reading club", from.get("ex1").getAsString());
		}
		assertTrue(servers.hasFriendRequest(other, me));
	}
}
