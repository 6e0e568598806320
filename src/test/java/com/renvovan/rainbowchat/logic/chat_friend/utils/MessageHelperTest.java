/*
 * Checks the friend-chat message helpers end to end on the loopback servers. A text sent from the
 * app must reach the friend's PeerClient connection, and an add-friend request must reach the
 * other user and, once he agrees, put him in the roster. Each peer frame's "dc" field holds a
 * second JSON document, which is parsed again to read the message. Checks on the app's own state
 * go through await because they settle after the sending call returns.
 */
package com.renvovan.rainbowchat.logic.chat_friend.utils;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;

import imserver.ChatServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageHelperTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void aTextToAFriendReachesHimAndIsMarkedDelivered() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), friend = ChatTestSupport.newUid();
		servers.addUser(me, "Erin", "11111111");
		servers.addUser(friend, "Frank", "pw");
		servers.makeFriends(me, friend);
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));
		// The roster is loaded before sending; its result is not asserted in this test.
		my.getIMClientManager().getFriendsListProvider().refreshRosterSync(activity);

		// try-with-resources closes Frank's connection before the delivery status is checked
		// below.
		try (PeerClient frank = new PeerClient(servers, friend))
		{
			MessageHelper.sendPlainTextMessageAsync(activity, friend, "hi Frank", null);
			JsonObject got = frank.next("data", 3);
			assertNotNull(got);
			assertEquals(me, got.get("from").getAsString());
			// The "dc" value is a JSON string inside the frame, so it is parsed a second time to
			// reach the text.
			JsonObject body = JsonParser.parseString(got.get("dc").getAsString()).getAsJsonObject();
			assertEquals("hi Frank", body.get("m").getAsString());
		}
		// the sent text is in the chat list, and the server's receipt marks it delivered
		assertTrue(await(() -> my.getIMClientManager().getMessagesProvider().getMessages(activity, friend).size() == 1
				&& my.getIMClientManager().getMessagesProvider().getMessages(activity, friend).get(0).getSendStatus() == ChatMsgEntity.SEND_STATUS_BE_RECEIVED, 30000));
		// The stored entry must be of the app's outgoing text type, not only carry the right
		// status.
		assertEquals(ChatMsgEntity.TYPE_TO_TEXT, my.getIMClientManager().getMessagesProvider().getMessages(activity, friend).get(0).getMsgType());
	}

	@Test
	public void anAddFriendRequestAcceptedPutsTheFriendInTheList() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), other = ChatTestSupport.newUid();
		servers.addUser(me, "Gina", "11111111");
		servers.addUser(other, "Hank", "pw");
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));

		try (PeerClient hank = new PeerClient(servers, other))
		{
			// The helper is expected to return 0 when the request was handed to the server.
			assertEquals(0, MessageHelper.sendAddFriendRequestToServerMessage(activity, other, "hi, it's Gina"));
			JsonObject req = hank.next("data", 7);
			assertNotNull(req);
			JsonObject from = JsonParser.parseString(req.get("dc").getAsString()).getAsJsonObject();
			assertEquals(me, from.get("user_uid").getAsString());
			// ex1 carries the greeting typed with the request, next to the requester's uid.
			assertEquals("hi, it's Gina", from.get("ex1").getAsString());

			// Hank's answer is built by hand: localUserUid is the one who agrees and srcUserUid
			// the requester, the reverse of the request.
			JsonObject agree = new JsonObject();
			agree.addProperty("localUserUid", other);
			agree.addProperty("srcUserUid", me);
			agree.addProperty("localUserNickName", "Hank");
			hank.sendData("0", agree.toString(), 8);

			// await waits until the agreement has reached the app and the friends provider lists
			// Hank.
			assertTrue(await(() -> my.getIMClientManager().getFriendsListProvider().isUserInRoster(other), 30000));
		}
		// The server records the friendship too, not only the app's list.
		assertTrue(servers.areFriends(me, other));
		// a fresh roster from the HTTP server holds the new friend too
		my.getIMClientManager().getFriendsListProvider().getRosterData(activity, true);
		// The nickname is read from the reloaded roster, so it reflects what the server holds for
		// Hank.
		assertEquals("Hank", my.getIMClientManager().getFriendsListProvider().getFriendInfoByUid(other).getNickname());
	}
}
