/*
 * Robolectric tests that drive the message-list screen against the servers from ChatTestSupport,
 * plus one test of the avatar loader's disk cache. The first test logs a user in, has a friend's
 * PeerClient send a message, logs out, logs in again with fresh IM state, then checks the rebuilt
 * list and follows its help row to the served page. The second clicks a layout on the screen to
 * open a group chat and checks that another peer receives the sent text. The servers are shared
 * across tests, and each test adds its own users with uids from newUid.
 */
package com.renvovan.rainbowchat.logic.alarm;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingActivity;
import com.renvovan.rainbowchat.logic.launch.ImLoginHelper;
import com.renvovan.rainbowchat.logic.more.HelpActivity;
import com.selsatec.android.widget.AsyncBitmapLoader;

import imserver.ChatServers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
			// The payload is the Gson JSON of a friend chat body from friend to me with the text
			// "lunch?".
			sam.sendData(me, new Gson().toJson(MsgBody4Friend.constructFriendChatMsgBody(friend, me, "lunch?", 0)), 3);
			// Polls for up to 30000 ms until the unread flag count for friend is exactly 1, so the
			// message has been stored before logout.
			assertTrue(await(() -> my.getIMClientManager().getAlarmsProvider().getChatMessageFlagNum(friend) == 1, 30000));
		}
		// A one-element array, because the lambda can only capture effectively final locals; the
		// logout callback sets it and await polls it.
		final boolean[] out = {false};
		ImLoginHelper.doLogoutNoConfirm(activity, false, (o, arg) -> out[0] = true);
		assertTrue(await(() -> out[0], 30000));

		// next login: the message list reads the conversation back from the local database
		MyApplication again = ChatTestSupport.newImState();
		// Logs in under a new MyApplication, so the list and the flag count below are read through
		// again, not my.
		assertTrue(ChatTestSupport.login(activity, me));
		AlarmsActivity screen = Robolectric.buildActivity(AlarmsActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.main_alarms_list_listView);
		// the conversation, then the system's help and Q&A rows
		assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 30000));
		// Row 0 is the conversation, inflated without a recycled view.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Sam", ((TextView) row.findViewById(R.id.main_alarms_list_item_titleView)).getText().toString());
		assertEquals("lunch?", ((TextView) row.findViewById(R.id.main_alarms_list_item_msgView)).getText().toString());
		// The unread count of 1 survives the logout and the fresh IM state.
		assertEquals(1, again.getIMClientManager().getAlarmsProvider().getChatMessageFlagNum(friend));

		// the help row opens the help page
		View help = list.getAdapter().getView(1, null, list);
		assertEquals(screen.getString(R.string.help_activity_title),
				((TextView) help.findViewById(R.id.main_alarms_list_item_titleView)).getText().toString());
		// Clicks position 1 with the adapter's id; the shadow then reports the intent the screen
		// started.
		list.performItemClick(help, 1, list.getAdapter().getItemId(1));
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
		// which loads the Q&A page the IM server serves, in Chinese
		HelpActivity helpPage = Robolectric.buildActivity(HelpActivity.class, next).setup().get();
		// The WebView shadow only records the loaded URL, so the test fetches that URL itself.
		String url = shadowOf((WebView) helpPage.findViewById(R.id.help_activity_webview)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream())
		{
			// The body is decoded as UTF-8 and must contain this exact fragment, including the
			// newline between the two tags.
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>常见问题</h3>\n<p>问：怎样添加好友？</p>"));
		}
	}

	@Test
	public void theWorldChannelRowOpensAChatThatReachesEveryoneOnline() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), other = ChatTestSupport.newUid();
		servers.addUser(me, "Tess", "11111111");
		servers.addUser(other, "Ugo", "pw");
		ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));
		AlarmsActivity screen = Robolectric.buildActivity(AlarmsActivity.class).setup().get();
		View row = screen.findViewById(R.id.main_alarms_bbs_layout);
		// Waits until the layout has a nonzero height before clicking it.
		assertTrue(await(() -> row.getHeight() > 0, 30000));

		// The peer is opened before the click, so it is already connected when the chat sends.
		try (PeerClient ugo = new PeerClient(servers, other))
		{
			row.performClick();
			GroupChattingActivity chat = Robolectric.buildActivity(GroupChattingActivity.class
					, shadowOf(screen).getNextStartedActivity()).setup().get();
			((EditText) chat.findViewById(R.id.multi_chatting_list_view_msgEdit)).setText("hello world");
			chat.findViewById(R.id.multi_chatting_list_view_sendBtn).performClick();
			// Takes Ugo's next "data" packet; its "dc" field holds the group body as a JSON
			// string, which is parsed here.
			MsgBody4Group got = new Gson().fromJson(ugo.next("data", 45).get("dc").getAsString(), MsgBody4Group.class);
			assertEquals("-1", got.getT());
			assertEquals("hello world", got.getM());
		}
	}

	/** an avatar loaded under the cache file name its row gives is the file that clearing its cache deletes */
	@Test
	public void clearingTheCacheOfAnAvatarLoadedUnderItsOwnFileNameDeletesThatFile() throws Exception
	{
		// A fresh temp directory, so the file's existence reflects only this test.
		File dir = Files.createTempDirectory("avatars").toFile();
		File cached = new File(dir, "me.jpg");
		try (FileOutputStream out = new FileOutputStream(cached))
		{
			// A 4x4 PNG written under a .jpg name.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The directory path ends in a slash because the loader is given a path prefix.
		AsyncBitmapLoader loader = new AsyncBitmapLoader(dir.getPath() + "/");
		String url = "http://127.0.0.1:1/avatar?uid=me";
		// The URL points to port 1 on loopback; the bitmap must come from the cached file named by
		// the third argument.
		assertNotNull(loader.loadBitmap(null, url, cached.getName(), null, 0, 0));
		// Clearing by URL must remove the file that the load used.
		loader.clearCache(url);
		assertFalse(cached.exists());
	}
}
