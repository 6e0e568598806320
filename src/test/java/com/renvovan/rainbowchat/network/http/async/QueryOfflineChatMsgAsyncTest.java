/*
 * Checks that a message sent to a user who is not logged in is kept on the server and delivered at
 * the next login. The peer sends a friend chat message before any app state exists, and the test
 * waits until the server counts it as offline. Only then is the IM state built and the user logged
 * in. The message must then show up among the local messages for that friend as an incoming text,
 * and the server's offline count must be back to zero.
 */
package com.renvovan.rainbowchat.network.http.async;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;

import imserver.ChatServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueryOfflineChatMsgAsyncTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void messagesSentWhileOfflineArriveAtTheNextLogin() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), friend = ChatTestSupport.newUid();
		servers.addUser(me, "Abby", "11111111");
		servers.addUser(friend, "Ben", "pw");
		servers.makeFriends(me, friend);
		try (PeerClient ben = new PeerClient(servers, friend))
		{
			// This is sent before newImState and login, so the recipient has no connection and the
			// server must hold the message.
			ben.sendData(me, new Gson().toJson(MsgBody4Friend.constructFriendChatMsgBody(friend, me, "call me back", 0)), 3);
			// A count of exactly one shows the server stored the single message and nothing more.
			assertTrue(await(() -> servers.offlineCount(me) == 1, 30000));

			MyApplication my = ChatTestSupport.newImState();
			Activity activity = ChatTestSupport.newActivity();
			assertTrue(ChatTestSupport.login(activity, me));

			// after the login the friends list is read, then the waiting messages, as friend messages
			assertTrue(await(() -> my.getIMClientManager().getMessagesProvider().getMessages(activity, friend).size() == 1, 30000));
			ChatMsgEntity got = my.getIMClientManager().getMessagesProvider().getMessages(activity, friend).get(0);
			assertEquals("call me back", got.getText());
			assertEquals(ChatMsgEntity.TYPE_COME_TEXT, got.getMsgType());
			// Zero shows the server no longer holds the message once the client has fetched it.
			assertEquals(0, servers.offlineCount(me));
		}
	}
}
