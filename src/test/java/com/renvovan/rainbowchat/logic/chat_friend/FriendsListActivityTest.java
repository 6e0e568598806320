/*
 * Drives the friends screen and the find-friend form against the loopback chat servers that
 * ChatTestSupport starts. Each test first seeds users and friendships on ChatServers. It then
 * makes a fresh app state with newImState and logs in through a throwaway activity. Only after
 * that does it build the screen, which reads the logged-in user and the roster from that shared
 * state. Screens a click starts are taken from the shadow's queue of started intents and built by
 * hand.
 */
package com.renvovan.rainbowchat.logic.chat_friend;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.sns_friend.FindFriendActivity;
import com.renvovan.rainbowchat.logic.sns_friend.FriendInfoActivity;

import imserver.ChatServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FriendsListActivityTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		// Called once per class so the servers exist before the Application; each test calls it
		// again for the handle it seeds users on.
		ChatTestSupport.servers();
	}

	@Test
	public void theFriendsScreenListsMyFriends() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		// Fresh uids per test keep one test's users and friendships apart from another's on the
		// same servers.
		String me = ChatTestSupport.newUid(), friend = ChatTestSupport.newUid(), stranger = ChatTestSupport.newUid();
		servers.addUser(me, "Uma", "11111111");
		servers.addUser(friend, "Victor", "pw");
		// Wendy is registered but never befriended, so a single row shows that the list holds
		// friends only.
		servers.addUser(stranger, "Wendy", "pw");
		servers.makeFriends(me, friend);
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));
		// The roster is loaded synchronously before the screen is built, so the adapter that await
		// watches can reach its one row.
		assertTrue(my.getIMClientManager().getFriendsListProvider().refreshRosterSync(activity));

		FriendsListActivity screen = Robolectric.buildActivity(FriendsListActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.roster_list_listView);
		assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 30000));
		// getView with a null convertView inflates a fresh row, so the nickname is read without
		// waiting for layout.
		TextView nick = list.getAdapter().getView(0, null, list).findViewById(R.id.roster_list_nicknameView);
		assertEquals("Victor", nick.getText().toString());
		// the row's part a tap opens the chat from holds the friend, so it has height
		assertTrue(await(() -> list.getChildCount() == 1
				&& list.getChildAt(0).findViewById(R.id.roster_list_gotochatFL).getHeight() > 0, 30000));
		// The header shows the logged-in user's own nickname, which comes from the login and not
		// from the roster.
		assertEquals("Uma", ((TextView) screen.findViewById(R.id.chatting_list_myinfo_myNickNameView)).getText().toString());
	}

	@Test
	public void theAddButtonFindsAUserByMailAndOpensHisInfoButAnUnknownIdOnlyATip() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), other = ChatTestSupport.newUid();
		servers.addUser(me, "Abel", "11111111");
		// Bea gets a mail address, so the form can find her by mail instead of by uid.
		servers.addUser(other, "Bea", "pw", "bea.reads@example.com", "0");
		ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));

		FriendsListActivity screen = Robolectric.buildActivity(FriendsListActivity.class).setup().get();
		screen.getCustomeTitleBar().getRightGeneralButton().performClick();
		// The shadow records the started intent instead of running it, so the form is built from
		// that same intent.
		Intent find = shadowOf(screen).getNextStartedActivity();
		assertEquals(FindFriendActivity.class.getName(), find.getComponent().getClassName());
		FindFriendActivity form = Robolectric.buildActivity(FindFriendActivity.class, find).setup().get();
		EditText input = form.findViewById(R.id.sns_find_friend_form_uidOrMailEdit);

		input.setText("bea.reads@example.com");
		form.findViewById(R.id.sns_find_friend_form_findBtn).performClick();
		final Intent[] info = {null};
		// The one-element array keeps the intent the lambda took, because getNextStartedActivity
		// removes it from the queue.
		assertTrue(await(() -> (info[0] = shadowOf(form).getNextStartedActivity()) != null, 30000));
		assertEquals(FriendInfoActivity.class.getName(), info[0].getComponent().getClassName());
		assertEquals(other, ((RosterElementEntity) info[0].getSerializableExtra("__friendInfo__")).getUser_uid());

		// an id nobody has: a tip, no screen
		input.setText("1");
		form.findViewById(R.id.sns_find_friend_form_findBtn).performClick();
		String notFound = form.getString(R.string.sns_find_firend_form_uid_not_exist_tip);
		assertTrue(await(() -> {
			AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
			return tip != null && tip.isShowing() && notFound.contentEquals(shadowOf(tip).getMessage());
		}, 30000));
		// The info intent was already taken above, so null here means the failed lookup started
		// nothing new.
		assertNull(shadowOf(form).getNextStartedActivity());
	}
}
