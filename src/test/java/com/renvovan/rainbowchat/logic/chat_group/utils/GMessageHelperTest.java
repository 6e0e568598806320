/*
 * Checks the group message helper in both directions on the loopback servers. A text sent with
 * GMessageHelper must reach an online member's PeerClient and be queued for a member who is
 * offline. A message a member sends from a PeerClient must reach the app. The group list is loaded
 * first so the app knows the group. The test ends by reading GroupChatHistoryTable to confirm both
 * messages were also stored locally.
 */
package com.renvovan.rainbowchat.logic.chat_group.utils;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.sqlite.GroupChatHistoryTable;

import imserver.ChatServers;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GMessageHelperTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void groupMessagesReachTheOtherMembers() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), ivy = ChatTestSupport.newUid(), jack = ChatTestSupport.newUid();
		servers.addUser(me, "Hugo", "11111111");
		servers.addUser(ivy, "Ivy", "pw");
		servers.addUser(jack, "Jack", "pw");
		String gid = servers.createGroup("Reading club", me, Arrays.asList(ivy, jack));
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));
		// The group list is loaded synchronously so the app knows the group before it sends.
		assertTrue(my.getIMClientManager().getGroupsProvider().refreshGroupsListSync(activity));
		assertEquals("Reading club", my.getIMClientManager().getGroupsProvider().getGroupInfoByGid(gid).getG_name());

		try (PeerClient ivyPhone = new PeerClient(servers, ivy))
		{
			// sent from this app: the online member gets it, the offline one finds it waiting
			GMessageHelper.sendPlainTextMessageAsync(activity, gid, "meeting at 8", null);
			JsonObject got = ivyPhone.next("data", 45);
			assertNotNull(got);
			MsgBody4Group body = new Gson().fromJson(got.get("dc").getAsString(), MsgBody4Group.class);
			assertEquals(gid, body.getT());
			assertEquals(me, body.getF());
			assertEquals("meeting at 8", body.getM());
			// Jack never connects, so his copy is counted in the server's offline store.
			assertTrue(await(() -> servers.offlineCount(jack) == 1, 30000));

			// sent by a member: it reaches this app and is kept in the group chat history
			MsgBody4Group fromIvy = MsgBody4Group.constructGroupChatMsgBody(0, ivy, "Ivy", gid, "see you there");
			// Ivy's message goes out through her own connection, as a body built by the same
			// helper the app uses.
			ivyPhone.sendData("0", new Gson().toJson(fromIvy), 44);
			// Two entries are the message this app sent plus Ivy's.
			assertTrue(await(() -> my.getIMClientManager().getGroupsMessagesProvider().getMessages(activity, gid).size() == 2, 30000));
		}
		// Index 1 is the later entry, Ivy's message, whose sender uid is read back below.
		ChatMsgEntity last = my.getIMClientManager().getGroupsMessagesProvider().getMessages(activity, gid).get(1);
		assertEquals("see you there", last.getText());
		assertEquals(ivy, last.getUidForBBSCome());

		// The table is opened before reading and closed afterwards, and findHistory is keyed by
		// the local user and the group.
		GroupChatHistoryTable table = GroupChatHistoryTable.getInstance(activity);
		table.open();
		assertEquals(2, table.findHistory(me, gid).size());
		table.close();
	}
}
