/*
 * Follows one incoming friend text from the IM connection into three places: the messages for that
 * friend held by the messages provider, the on-device ChatHistoryTable, and the unread count in
 * AlarmsProvider. The users are made friends on the server, and the roster is refreshed after
 * login and before the peer sends. The message shown must carry the friend's nickname and the
 * incoming text type, and the stored history must match it.
 */
package com.renvovan.rainbowchat.network.im;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.logic.alarm.AlarmsProvider;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.sqlite.ChatHistoryTable;

import com.google.gson.Gson;

import imserver.ChatServers;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTransDataEventListenerTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void aFriendsTextMessageArrivesAndIsKeptInTheChatHistory() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), friend = ChatTestSupport.newUid();
		servers.addUser(me, "Carol", "11111111");
		servers.addUser(friend, "Dave", "pw");
		servers.makeFriends(me, friend);
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));
		// The roster is in place before any message arrives; the shown message is later expected
		// to carry the sender's nickname.
		my.getIMClientManager().getFriendsListProvider().refreshRosterSync(activity);

		try (PeerClient dave = new PeerClient(servers, friend))
		{
			String body = new Gson().toJson(MsgBody4Friend.constructFriendChatMsgBody(friend, me, "hello Carol", 0));
			dave.sendData(me, body, 3);

			// The wait covers asynchronous delivery; exactly one message is expected.
			assertTrue(await(() -> my.getIMClientManager().getMessagesProvider().getMessages(activity, friend).size() == 1, 30000));
		}
		// This is read after the peer has closed; the received message stays with the provider.
		ChatMsgEntity shown = my.getIMClientManager().getMessagesProvider().getMessages(activity, friend).get(0);
		assertEquals("hello Carol", shown.getText());
		assertEquals("Dave", shown.getName());
		assertEquals(ChatMsgEntity.TYPE_COME_TEXT, shown.getMsgType());

		ChatHistoryTable table = ChatHistoryTable.getInstance(activity);
		// The table is opened before findHistory and closed after it; the query is for the pair of
		// the logged-in user and the friend.
		table.open();
		ArrayList<ChatMsgEntity> kept = table.findHistory(me, friend);
		table.close();
		assertEquals(1, kept.size());
		assertEquals("hello Carol", kept.get(0).getText());
		assertEquals(ChatMsgEntity.TYPE_COME_TEXT, kept.get(0).getMsgType());

		// the portal's message list shows one unread row for this friend
		AlarmsProvider alarms = my.getIMClientManager().getAlarmsProvider();
		// The single unread message gives a flag count of one for this friend.
		assertEquals(1, alarms.getChatMessageFlagNum(friend));
	}
}
