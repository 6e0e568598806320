/*
 * Drives a temporary chat between the logged-in app user and a stranger who is not a friend: the
 * app sends through TMessageHelper to a PeerClient logged in as the stranger, and the stranger's
 * reply must land in the app's message store and its message list. The order of setup matters: the
 * servers exist first, then both users are added, the IM state is made fresh, and only then does
 * the app user log in.
 */
package com.renvovan.rainbowchat.logic.chat_guest.utils;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.logic.alarm.AlarmsProvider;

import imserver.ChatServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TMessageHelperTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void strangersChatThroughTheServer() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), stranger = ChatTestSupport.newUid();
		servers.addUser(me, "Kate", "11111111");
		servers.addUser(stranger, "Liam", "pw");
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));

		try (PeerClient liam = new PeerClient(servers, stranger))
		{
			TMessageHelper.sendPlainTextMessageAsync(activity, stranger, "Liam", "is this seat free?", null);
			// Waits for the stranger's client to receive a "data" packet of type 43; its "dc"
			// field holds the guest message body as JSON, whose F must be the app user and M the
			// typed text.
			JsonObject got = liam.next("data", 43);
			assertNotNull(got);
			MsgBody4Guest body = new Gson().fromJson(got.get("dc").getAsString(), MsgBody4Guest.class);
			assertEquals(me, body.getF());
			assertEquals("is this seat free?", body.getM());

			// The reply is built with the same helper the app uses for its own guest messages, so
			// the JSON the app parses back is in the app's own format.
			MsgBody4Guest reply = TMessageHelper.constructTempChatMsgDTO(0, stranger, "Liam", me, "yes it is");
			liam.sendData("0", new Gson().toJson(reply), 42);
			// Two stored messages for the stranger means the one sent plus the reply, which is why
			// index 1 is read as the reply below.
			assertTrue(await(() -> my.getIMClientManager().getMessagesProvider().getMessages(activity, stranger).size() == 2, 30000));
		}
		assertEquals("yes it is", my.getIMClientManager().getMessagesProvider().getMessages(activity, stranger).get(1).getText());
		// the message list holds one temp-chat row for the stranger, most recent first
		AlarmsProvider.AlarmMessageDto row = my.getIMClientManager().getAlarmsProvider().getAlarmsData().get(0);
		assertEquals(AlarmsProvider.MESSAGE_TYPE_TEMP_CHAT, row.getMessageType());
		assertEquals("Liam", row.getTitle());
		assertEquals("yes it is", row.getMsgContent());
	}
}
