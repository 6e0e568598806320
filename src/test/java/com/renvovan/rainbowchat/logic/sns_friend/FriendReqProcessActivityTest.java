/*
 * Drives the friend-request flow end to end against the loopback chat servers under Robolectric.
 * Each test registers fresh users on the shared ChatServers, builds a new IM state for the app and
 * logs one user in. A PeerClient then plays the other user and sends a friend request shaped like
 * the one the add-friend screen sends. The first test follows one request from the Messages data
 * into FriendReqProcessActivity and accepts it there. The second checks that VerificationsActivity
 * lists the requests the server already holds, reached from the Messages screen's first row.
 */
package com.renvovan.rainbowchat.logic.sns_friend;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.alarm.AlarmsActivity;
import com.renvovan.rainbowchat.logic.alarm.AlarmsProvider;
import com.renvovan.rainbowchat.utils.IntentFactory;

import imserver.ChatServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FriendReqProcessActivityTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		// The return value is not needed here; the call is made so the servers exist before any
		// test builds its Application.
		ChatTestSupport.servers();
	}

	@Test
	public void aReceivedFriendRequestIsAcceptedOnTheRequestScreen() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		// Fresh uids per test keep users left on the shared servers by other tests out of these
		// checks.
		String me = ChatTestSupport.newUid(), other = ChatTestSupport.newUid();
		servers.addUser(me, "Mona", "11111111");
		servers.addUser(other, "Nick", "pw");
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));
		AlarmsProvider alarms = my.getIMClientManager().getAlarmsProvider();

		// The peer's connection closes at the end of the block, so the final friendship check
		// reads only the server's own record.
		try (PeerClient nick = new PeerClient(servers, other))
		{
			request(nick, other, me);

			// the request shows as the "friend requests" row of the message list
			assertTrue(await(() -> alarms.getAlarmsData().size() == 1, 30000));
			AlarmsProvider.AlarmMessageDto row = alarms.getAlarmsData().get(0);
			assertEquals(AlarmsProvider.MESSAGE_TYPE_ADD_FRIEND_REQUEST, row.getMessageType());
			// The alarm row carries the requester as its extra object; it is cast to
			// RosterElementEntity and handed to the intent that opens the process screen.
			RosterElementEntity requester = (RosterElementEntity) row.getExtraObj();

			FriendReqProcessActivity screen = Robolectric.buildActivity(FriendReqProcessActivity.class
					, IntentFactory.createFriendReqProcessIntent(activity, requester)).setup().get();
			assertEquals("Nick", ((TextView) screen.findViewById(R.id.sns_friend_request_process_form_nicknameView)).getText().toString());
			// the requester's row (a tap opens his info) holds his face and name
			assertTrue(await(() -> screen.findViewById(R.id.sns_friend_request_person_info_LL).getHeight() > 0, 30000));
			screen.findViewById(R.id.sns_friend_request_process_form_agreeBtn).performClick();

			// On the client, acceptance shows up as the requester entering the local roster; after
			// that the peer must still receive one more "data" message, or assertNotNull fails.
			assertTrue(await(() -> my.getIMClientManager().getFriendsListProvider().isUserInRoster(other), 30000));
			assertNotNull(nick.next("data", 10));
		}
		assertTrue(servers.areFriends(me, other));
	}

	@Test
	public void theRequestsScreenShowsTheRequestsTheServerSendsAfterItIsUp() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), pia = ChatTestSupport.newUid(), quin = ChatTestSupport.newUid();
		servers.addUser(me, "Olga", "11111111");
		servers.addUser(pia, "Pia", "pw");
		servers.addUser(quin, "Quin", "pw");
		ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));
		// Each peer waits until the server has recorded its request before it closes, so both
		// requests are pending before any screen is built.
		for (String from : new String[] {pia, quin})
			try (PeerClient peer = new PeerClient(servers, from))
			{
				request(peer, from, me);
				assertTrue(await(() -> servers.hasFriendRequest(me, from), 30000));
			}

		// Messages: the requests row opens the requests screen
		AlarmsActivity messages = Robolectric.buildActivity(AlarmsActivity.class).setup().get();
		ListView rows = messages.findViewById(R.id.main_alarms_list_listView);
		// The adapter can be null or empty until data arrives; the wait ends only when row 0
		// exists and has message type 1, and that row is then clicked.
		assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0
				&& ((AlarmsProvider.AlarmMessageDto) rows.getAdapter().getItem(0)).getMessageType() == 1, 30000));
		rows.performItemClick(null, 0, 0);
		// Robolectric records the started intent instead of launching it, so the test builds the
		// next screen from that intent itself.
		Intent open = shadowOf(messages).getNextStartedActivity();
		VerificationsActivity screen;
		// The lock on servers is held for the whole of setup() and released only after the screen
		// is built.
		synchronized (servers) // the IM server answers once the screen is up
		{
			screen = Robolectric.buildActivity(VerificationsActivity.class, open).setup().get();
		}
		ListView list = screen.findViewById(R.id.main_verification_reminders_list_listView);
		// Two children appear only once the server's list has arrived and been laid out. Each row
		// reads nickname then uid in parentheses, in the order the requests were sent.
		assertTrue(await(() -> list.getChildCount() == 2, 30000));
		assertEquals("Pia(" + pia + ")", ((TextView) list.getChildAt(0).findViewById(R.id.main_verification_reminders_list_item_msgView)).getText().toString());
		assertEquals("Quin(" + quin + ")", ((TextView) list.getChildAt(1).findViewById(R.id.main_verification_reminders_list_item_msgView)).getText().toString());
	}

	/** from asks to be to's friend, as the app's add-friend screen sends it. */
	private static void request(PeerClient from, String fromUid, String to) throws Exception
	{
		// The body names the sender and target uids and adds free text; it is sent to the address
		// "0" rather than to the target user, with type 5.
		JsonObject req = new JsonObject();
		req.addProperty("localUserUid", fromUid);
		req.addProperty("friendUserUid", to);
		req.addProperty("desc", "we met at the library");
		from.sendData("0", req.toString(), 5);
	}
}
