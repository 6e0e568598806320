/*
 * Checks that GroupsActivity lists only the groups the signed-in user belongs to. Three groups are
 * created on the server: one the user owns, one owned by the other user with the user as a member,
 * and one without the user. After login the groups list is refreshed synchronously, then the
 * screen is built. It must show exactly the first two, Chess before Hiking, and its rows must be
 * laid out with a height so they can be tapped.
 */
package com.renvovan.rainbowchat.logic.sns_group;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;

import imserver.ChatServers;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupsActivityTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void theGroupsScreenListsMyGroups() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), other = ChatTestSupport.newUid();
		servers.addUser(me, "Olga", "11111111");
		servers.addUser(other, "Paul", "pw");
		servers.createGroup("Chess", me, Collections.singletonList(other));
		servers.createGroup("Hiking", other, Arrays.asList(me));
		servers.createGroup("Not mine", other, Collections.emptyList());
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));
		// The refresh happens before the screen is built, so the adapter can fill from the local
		// groups list.
		assertTrue(my.getIMClientManager().getGroupsProvider().refreshGroupsListSync(activity));

		GroupsActivity screen = Robolectric.buildActivity(GroupsActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.groupchat_groups_list_listView);
		// A count of two shows that "Not mine", which has no link to the user, is left out.
		assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 30000));
		// getView with a null convertView builds stand-alone rows, so their text can be read
		// without waiting for the list's layout.
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("Chess", ((TextView) first.findViewById(R.id.groupchat_groups_list_item_nameView)).getText().toString());
		assertEquals("Hiking", ((TextView) second.findViewById(R.id.groupchat_groups_list_item_nameView)).getText().toString());
		// the row's part a tap opens the group chat from holds the group, so it has height
		assertTrue(await(() -> list.getChildCount() == 2
				&& list.getChildAt(0).findViewById(R.id.groupchat_groups_list_item_contentLL).getHeight() > 0, 30000));
	}
}
