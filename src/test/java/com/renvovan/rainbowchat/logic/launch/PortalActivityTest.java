/*
 * Opens the main portal after a real IM login and checks its tabs: which tab is current, which
 * screen each tag opens, and the word each tab indicator shows. The portal binds to GeniusService,
 * so the test builds that service and registers its binder with the shadow application before the
 * portal is built, so the binder is there whenever the portal asks for it.
 */
package com.renvovan.rainbowchat.logic.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.widget.TabHost;
import android.widget.TextView;

import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.alarm.AlarmsActivity;
import com.renvovan.rainbowchat.logic.chat_friend.FriendsListActivity;
import com.renvovan.rainbowchat.logic.more.UserActivity;
import com.renvovan.rainbowchat.logic.sns_group.GroupsActivity;
import com.renvovan.rainbowchat.service.GeniusService;

import imserver.ChatServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PortalActivityTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	/**
	 * Reads a tab's content straight from the shadow TabSpec, the intent it was given and that
	 * intent's component class name, so no child activity ever has to run.
	 */
	private static String screenOf(TabHost tabs, String tag)
	{
		return shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent().getComponent().getClassName();
	}

	@Test
	public void thePortalOpensOnTheMessageListWithTheFriendsGroupsAndProfileTabs() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid();
		servers.addUser(me, "Eve", "11111111");
		ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));

		// the host runs no bound services by itself: hand it the service's binder
		GeniusService service = Robolectric.buildService(GeniusService.class).create().get();
		// onBind(null) yields the binder the service returns; any bindService for this component
		// then connects to it.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), GeniusService.class), service.onBind(null));

		PortalActivity portal = Robolectric.buildActivity(PortalActivity.class).setup().get();
		// the host's TabHost keeps the tab specs (it runs no child activities): each tab opens its screen
		TabHost tabs = portal.getTabHost();
		// The tags are also the words shown to the user, which the loop below relies on by looking
		// each spec up with the very word it expects to read.
		assertEquals("消息", tabs.getCurrentTabTag());
		assertEquals(AlarmsActivity.class.getName(), screenOf(tabs, "消息"));
		assertEquals(FriendsListActivity.class.getName(), screenOf(tabs, "好友"));
		assertEquals(GroupsActivity.class.getName(), screenOf(tabs, "群聊"));
		assertEquals(UserActivity.class.getName(), screenOf(tabs, "我"));
		// what the user reads on each tab
		for (String word : new String[] {"消息", "好友", "群聊", "我"})
			assertEquals(word, ((TextView) shadowOf(shadowOf(tabs).getSpecByTag(word)).getIndicatorAsView()
					.findViewById(R.id.main_portal_tab_item_textView)).getText().toString());
	}
}
