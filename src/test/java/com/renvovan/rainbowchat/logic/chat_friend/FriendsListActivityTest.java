package com.renvovan.rainbowchat.logic.chat_friend;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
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

@RunWith(RobolectricTestRunner.class)
public class FriendsListActivityTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void theFriendsScreenListsMyFriends() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), friend = ChatTestSupport.newUid(), stranger = ChatTestSupport.newUid();
		servers.addUser(me, "Uma", "11111111");
		servers.addUser(friend, "Victor", "pw");
		servers.addUser(stranger, "Wendy", "pw");
		servers.makeFriends(me, friend);
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));
		assertTrue(my.getIMClientManager().getFriendsListProvider().refreshRosterSync(activity));

		FriendsListActivity screen = Robolectric.buildActivity(FriendsListActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.roster_list_listView);
		assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 30000));
		TextView nick = list.getAdapter().getView(0, null, list).findViewById(R.id.roster_list_nicknameView);
		assertEquals("Victor", nick.getText().toString());
		assertEquals("Uma", ((TextView) screen.findViewById(R.id.chatting_list_myinfo_myNickNameView)).getText().toString());
	}
}
