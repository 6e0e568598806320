/*
 * Exercises GroupMemberActivity in its create, manage and transfer modes on one group. The
 * signed-in user is made friends with two others and the roster is refreshed; both are then
 * selected on the create screen by tapping their rows and confirmed through the title bar's right
 * button. The new group's id is read from the invite that a PeerClient for one member receives.
 * That gid then opens the manage screen, where one member is removed, and the transfer screen,
 * where the user confirms with nobody chosen. Membership is checked on the server through
 * ChatServers.
 */
package com.renvovan.rainbowchat.logic.sns_group;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.utils.IntentFactory;

import imserver.ChatServers;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupMemberActivityTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	/**
	 * A fresh row is built with getView for every adapter position, so rows not yet laid out as
	 * children are found too. Every row whose name matches gets its content area clicked, not only
	 * the first.
	 */
	private static void clickRowOf(ListView list, String nickname)
	{
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			View row = list.getAdapter().getView(i, null, list);
			if (nickname.contentEquals(((TextView) row.findViewById(R.id.groupchat_groupmember_list_item_nameView)).getText()))
				row.findViewById(R.id.groupchat_groupmember_list_item_contentLL).performClick();
		}
	}

	@Test
	public void aGroupIsCreatedWithChosenFriendsAndAMemberIsRemoved() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), xena = ChatTestSupport.newUid(), yann = ChatTestSupport.newUid();
		servers.addUser(me, "Zoe", "11111111");
		servers.addUser(xena, "Xena", "pw");
		servers.addUser(yann, "Yann", "pw");
		servers.makeFriends(me, xena);
		servers.makeFriends(me, yann);
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));
		// The roster is refreshed synchronously before the create screen is built, which then
		// waits for exactly these two friends.
		my.getIMClientManager().getFriendsListProvider().refreshRosterSync(activity);

		try (PeerClient xenaPhone = new PeerClient(servers, xena))
		{
			// create: choose both friends and confirm
			GroupMemberActivity create = Robolectric.buildActivity(GroupMemberActivity.class, IntentFactory.createGroupMemberActivityIntent(
					activity, GroupMemberActivity.USED_FOR_CREATE_GROUP, null, true)).setup().get();
			ListView list = create.findViewById(R.id.groupchat_groupmember_list_listView);
			assertTrue(await(() -> list.getAdapter().getCount() == 2, 30000));
			// the row's part a tap selects the friend by holds him, so it has height
			assertTrue(await(() -> list.getChildCount() == 2
					&& list.getChildAt(0).findViewById(R.id.groupchat_groupmember_list_item_contentLL).getHeight() > 0, 30000));
			clickRowOf(list, "Xena");
			clickRowOf(list, "Yann");
			// The right title-bar button confirms; the screen finishing is taken as the sign that
			// creation went through.
			create.getCustomeTitleBar().getRightGeneralButton().performClick();
			assertTrue(await(create::isFinishing, 30000));

			JsonObject invited = xenaPhone.next("data", 46);
			assertNotNull(invited);
			// The invite's "dc" field is itself a JSON string, so it is parsed a second time to
			// reach g_id.
			String gid = JsonParser.parseString(invited.get("dc").getAsString()).getAsJsonObject().get("g_id").getAsString();
			List<String> members = servers.groupMembersOf(gid);
			// Three members: the owner plus both chosen friends.
			assertEquals(3, members.size());

			// manage: the owner removes Yann
			assertTrue(my.getIMClientManager().getGroupsProvider().refreshGroupsListSync(activity));
			GroupMemberActivity manage = Robolectric.buildActivity(GroupMemberActivity.class, IntentFactory.createGroupMemberActivityIntent(
					activity, GroupMemberActivity.USED_FOR_VIEW_OR_MANAGER_MEMBERS, gid, true)).setup().get();
			ListView members2 = manage.findViewById(R.id.groupchat_groupmember_list_listView);
			// A count of three includes the owner's own row.
			assertTrue(await(() -> members2.getAdapter().getCount() == 3, 30000));
			clickRowOf(members2, "Yann");
			manage.getCustomeTitleBar().getRightGeneralButton().performClick();
			// Removal is asynchronous; the test waits until the server's membership drops to two
			// and then checks that it is the removed uid that left.
			assertTrue(await(() -> servers.groupMembersOf(gid).size() == 2, 30000));
			assertFalse(servers.groupMembersOf(gid).contains(yann));
			// The remaining member must receive a further "data" message after the removal.
			assertNotNull(xenaPhone.next("data", 50));

			// transfer: 确定 with no new owner chosen fails, told in the app's words
			GroupMemberActivity transfer = Robolectric.buildActivity(GroupMemberActivity.class, IntentFactory.createGroupMemberActivityIntent(
					activity, GroupMemberActivity.USED_FOR_TRANSFER, gid, true)).setup().get();
			// The screen is confirmed at once, without tapping any member row first.
			transfer.getCustomeTitleBar().getRightGeneralButton().performClick();
			assertTrue(await(() -> "失败".equals(ShadowToast.getTextOfLatestToast()), 30000));
		}
	}
}
