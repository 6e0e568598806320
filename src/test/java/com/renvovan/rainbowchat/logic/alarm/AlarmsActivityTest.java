package com.renvovan.rainbowchat.logic.alarm;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.logic.launch.ImLoginHelper;

import imserver.ChatServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmsActivityTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void theMessageListShowsAConversationAgainAfterTheNextLogin() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), friend = ChatTestSupport.newUid();
		servers.addUser(me, "Rita", "11111111");
		servers.addUser(friend, "Sam", "pw");
		servers.makeFriends(me, friend);
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));
		my.getIMClientManager().getFriendsListProvider().refreshRosterSync(activity);
		try (PeerClient sam = new PeerClient(servers, friend))
		{
			sam.sendData(me, new Gson().toJson(MsgBody4Friend.constructFriendChatMsgBody(friend, me, "lunch?", 0)), 3);
			assertTrue(await(() -> my.getIMClientManager().getAlarmsProvider().getChatMessageFlagNum(friend) == 1, 30000));
		}
		final boolean[] out = {false};
		ImLoginHelper.doLogoutNoConfirm(activity, false, (o, arg) -> out[0] = true);
		assertTrue(await(() -> out[0], 30000));

		// next login: the message list reads the conversation back from the local database
		MyApplication again = ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(activity, me));
		AlarmsActivity screen = Robolectric.buildActivity(AlarmsActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.main_alarms_list_listView);
		assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 30000));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Sam", ((TextView) row.findViewById(R.id.main_alarms_list_item_titleView)).getText().toString());
		assertEquals("lunch?", ((TextView) row.findViewById(R.id.main_alarms_list_item_msgView)).getText().toString());
		assertEquals(1, again.getIMClientManager().getAlarmsProvider().getChatMessageFlagNum(friend));
	}
}
