/*
 * Exercises the group chat screen and the group info screen it opens, with groups created directly
 * on ChatServers. Tests log in and, where sending depends on it, wait until the groups provider
 * lists the group. They then build GroupChattingActivity from IntentFactory's group intent and
 * drive it by clicking its views. Other members are PeerClient connections whose frames are
 * decoded with Gson, and a member with no connection is checked through the server's offline
 * count. Screens started for a result are built by hand and their result is fed back with
 * receiveResult; dialogs are confirmed through their positive button and an idle main looper.
 */
package com.renvovan.rainbowchat.logic.chat_group;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.im.dto.CMDBody4GroupNameChangedNotification;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.logic.sns_group.GroupInfoActivity;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.utils.IntentFactory;

import imserver.ChatServers;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupChattingActivityTest
{
	@BeforeClass
	public static void startServers() throws Exception
	{
		// Starts the servers before any Application exists; each test calls it again for the
		// server handle.
		ChatTestSupport.servers();
	}

	@Test
	public void clearingTheTypedTextBringsBackThePlusButton() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), olga = ChatTestSupport.newUid();
		servers.addUser(me, "Nina", "11111111");
		servers.addUser(olga, "Olga", "pw");
		// createGroup takes the group name, the owner and the other members, and returns the new
		// group id.
		String gid = servers.createGroup("Chess club", me, Arrays.asList(olga));
		ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));

		// No peer and no group-list wait are needed here: only the text box's listener runs and
		// nothing is sent.
		GroupChattingActivity chat = Robolectric.buildActivity(GroupChattingActivity.class
				, IntentFactory.createGroupChatIntent(ChatTestSupport.newActivity(), gid, "Chess club")).setup().get();
		EditText input = chat.findViewById(R.id.multi_chatting_list_view_msgEdit);
		input.setText("bring the");
		assertEquals(View.GONE, chat.findViewById(R.id.multi_chatting_list_view_plusBtn).getVisibility());
		input.setText("");
		assertEquals(View.GONE, chat.findViewById(R.id.multi_chatting_list_view_sendBtn).getVisibility());
		assertEquals(View.VISIBLE, chat.findViewById(R.id.multi_chatting_list_view_plusBtn).getVisibility());
	}

	@Test
	public void theGroupScreenSendsToTheMembersShowsTheirRepliesAndTheGroupCanBeLeft() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), olga = ChatTestSupport.newUid(), paul = ChatTestSupport.newUid();
		servers.addUser(me, "Nina", "11111111");
		servers.addUser(olga, "Olga", "pw");
		servers.addUser(paul, "Paul", "pw");
		String gid = servers.createGroup("Chess night", me, Arrays.asList(olga, paul));
		MyApplication my = ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));
		// the app loads my groups after the login (a send to a group not in the list is refused)
		assertTrue(await(() -> my.getIMClientManager().getGroupsProvider().isInGroupList(gid), 30000));

		// Olga is online through her PeerClient while Paul has no connection, so one send checks
		// both live delivery and the offline store.
		try (PeerClient olgaPhone = new PeerClient(servers, olga))
		{
			GroupChattingActivity chat = Robolectric.buildActivity(GroupChattingActivity.class
					, IntentFactory.createGroupChatIntent(ChatTestSupport.newActivity(), gid, "Chess night")).setup().get();
			assertEquals("Chess night", ((TextView) chat.findViewById(R.id.multi_chatting_list_view_titileView)).getText().toString());
			ListView list = chat.findViewById(R.id.multi_chatting_list_view_listView);

			EditText input = chat.findViewById(R.id.multi_chatting_list_view_msgEdit);
			input.setText("bring the clock");
			chat.findViewById(R.id.multi_chatting_list_view_sendBtn).performClick();
			JsonObject got = olgaPhone.next("data", 45);
			assertNotNull(got);
			// The "dc" string is decoded into MsgBody4Group, which must name this group and carry
			// the typed text.
			MsgBody4Group body = new Gson().fromJson(got.get("dc").getAsString(), MsgBody4Group.class);
			assertEquals(gid, body.getT());
			assertEquals("bring the clock", body.getM());
			// Paul never connects, so his copy is expected in the server's offline store; await
			// allows for it landing after Olga's.
			assertTrue(await(() -> servers.offlineCount(paul) == 1, 30000));

			// a member's reply shows in the open group chat
			olgaPhone.sendData("0", new Gson().toJson(MsgBody4Group.constructGroupChatMsgBody(0, olga, "Olga", gid, "will do")), 44);
			// Two rows are the sent text plus Olga's reply, and the empty box shows the send
			// cleared the input.
			assertTrue(await(() -> list.getAdapter().getCount() == 2 && input.getText().length() == 0, 30000));
			// Row 1 is the newer message, Olga's reply, inflated with a null convertView.
			View reply = list.getAdapter().getView(1, null, list);
			assertEquals("will do", ((TextView) reply.findViewById(R.id.mv_chatcontent)).getText().toString());

			// leaving: the member list on the server loses me, the others are told, my list loses the group
			ArrayList<ArrayList<String>> self = new ArrayList<>();
			// The removal list holds one triple of group id, uid and nickname, and here that is
			// the current user alone.
			self.add(new ArrayList<>(Arrays.asList(gid, me, "Nina")));
			assertEquals("1", HttpRestHelper.submitDeleteOrQuitGroupToServer(me, "Nina", gid, self).getReturnValue());
			assertFalse(servers.groupMembersOf(gid).contains(me));
			// Olga's next frame is the group notice, whose text must name Nina.
			MsgBody4Group notice = new Gson().fromJson(olgaPhone.next("data", 50).get("dc").getAsString(), MsgBody4Group.class);
			assertTrue(notice.getM(), notice.getM().contains("Nina"));
			// The group list is reloaded synchronously from the server, after which the group must
			// be gone.
			assertTrue(my.getIMClientManager().getGroupsProvider().refreshGroupsListSync(chat));
			assertFalse(my.getIMClientManager().getGroupsProvider().isInGroupList(gid));
		}
	}

	@Test
	public void aFourthMessageWithinSixSecondsIsHeldBackByTheFloodCheck() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), rita = ChatTestSupport.newUid();
		servers.addUser(me, "Quinn", "11111111");
		servers.addUser(rita, "Rita", "pw");
		String gid = servers.createGroup("Quiz team", me, Arrays.asList(rita));
		MyApplication my = ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));
		assertTrue(await(() -> my.getIMClientManager().getGroupsProvider().isInGroupList(gid), 30000));

		try (PeerClient ritaPhone = new PeerClient(servers, rita))
		{
			GroupChattingActivity chat = Robolectric.buildActivity(GroupChattingActivity.class
					, IntentFactory.createGroupChatIntent(ChatTestSupport.newActivity(), gid, "Quiz team")).setup().get();
			EditText input = chat.findViewById(R.id.multi_chatting_list_view_msgEdit);
			// Each of the three sends waits for the box to clear and for Rita's copy before the
			// next, so they go out in order.
			for (int i = 1; i <= 3; i++)
			{
				input.setText("answer " + i);
				chat.findViewById(R.id.multi_chatting_list_view_sendBtn).performClick();
				assertTrue(await(() -> input.getText().length() == 0, 30000));
				assertEquals("answer " + i, new Gson().fromJson(ritaPhone.next("data", 45).get("dc").getAsString(), MsgBody4Group.class).getM());
			}
			// The fourth send comes straight after the third, with no waiting in between.
			input.setText("answer 4");
			chat.findViewById(R.id.multi_chatting_list_view_sendBtn).performClick();
			assertEquals(chat.getString(R.string.bbs_send_message_prohibit_hint), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			// The refused text stays in the box, and only the three earlier messages are stored
			// for the group.
			assertEquals("answer 4", input.getText().toString());
			assertEquals(3, com.renvovan.rainbowchat.MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().getMessages(chat, gid).size());
		}
	}

	/** Taps the chat's info button: the group info screen is started for request 1006 once the server answers. */
	private static ShadowActivity.IntentForResult openGroupInfo(GroupChattingActivity chat) throws InterruptedException
	{
		chat.findViewById(R.id.widget_title_right_viewGroupInfoBtn).performClick();
		// The array keeps the intent taken in the lambda, because getNextStartedActivityForResult
		// removes it from the queue.
		final ShadowActivity.IntentForResult[] next = {null};
		assertTrue(await(() -> (next[0] = shadowOf(chat).getNextStartedActivityForResult()) != null, 30000));
		assertEquals(GroupInfoActivity.class.getName(), next[0].intent.getComponent().getClassName());
		// The caller later hands this same intent to receiveResult, so the chat treats the reply
		// as its request 1006.
		assertEquals(1006, next[0].requestCode);
		return next[0];
	}

	/** Taps the latest dialog's positive button (its listener runs from the main looper). */
	private static void confirmLatestDialog()
	{
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click only posts the listener's work, so idling the main looper runs it before
		// returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theOwnerRenamesTheGroupFromItsInfoAndDismissesIt() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), sid = ChatTestSupport.newUid();
		servers.addUser(me, "Hana", "11111111");
		servers.addUser(sid, "Sid", "pw");
		String gid = servers.createGroup("Book swap", me, Arrays.asList(sid));
		MyApplication my = ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));
		// The group list is loaded synchronously before the chat screen opens.
		assertTrue(my.getIMClientManager().getGroupsProvider().refreshGroupsListSync(ChatTestSupport.newActivity()));

		try (PeerClient sidPhone = new PeerClient(servers, sid))
		{
			ActivityController<GroupChattingActivity> chatScreen = Robolectric.buildActivity(GroupChattingActivity.class
					, IntentFactory.createGroupChatIntent(ChatTestSupport.newActivity(), gid, "Book swap")).setup();
			GroupChattingActivity chat = chatScreen.get();
			ShadowActivity.IntentForResult opened = openGroupInfo(chat);
			GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, opened.intent).setup().get();
			TextView name = info.findViewById(R.id.groupchat_group_info_nameView);
			assertEquals("Book swap", name.getText().toString());
			assertEquals("Hana", ((TextView) info.findViewById(R.id.groupchat_group_info_ownerView)).getText().toString());
			// The count covers the owner and Sid, followed by the unit the app appends.
			assertEquals("2人", ((TextView) info.findViewById(R.id.groupchat_group_info_memberCountView)).getText().toString());

			// rename: the other member is told, the chat's title follows
			info.findViewById(R.id.groupchat_group_info_nameLL).performClick();
			AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(rename).getView()).setText("Book swap club");
			confirmLatestDialog();
			CMDBody4GroupNameChangedNotification changed = new Gson().fromJson(sidPhone.next("data", 51).get("dc").getAsString()
					, CMDBody4GroupNameChangedNotification.class);
			assertEquals("Book swap club", changed.getNnewGroupName());
			// The name view changes only after the rename has gone through, so await is used.
			assertTrue(await(() -> "Book swap club".contentEquals(name.getText()), 30000));
			// The title is checked after a pause and resume of the chat screen.
			chatScreen.pause().resume();
			assertEquals("Book swap club", ((TextView) chat.findViewById(R.id.multi_chatting_list_view_titileView)).getText().toString());

			// dismiss: the group is gone on the server and here, the member is told, the chat closes
			TextView dismiss = info.findViewById(R.id.groupchat_group_info_quitOrDismissBtn);
			assertEquals(info.getString(R.string.groupchat_group_info_dismiss), dismiss.getText().toString());
			dismiss.performClick();
			// the confirmation's buttons read the app's words
			assertEquals("确定", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
			assertEquals("取消", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
			confirmLatestDialog();
			// Sid's connection must receive a frame about the dismissal; only its arrival is
			// checked.
			assertNotNull(sidPhone.next("data", 48));
			assertTrue(await(info::isFinishing, 30000));
			assertTrue(servers.groupMembersOf(gid).isEmpty());
			assertFalse(my.getIMClientManager().getGroupsProvider().isInGroupList(gid));
			// The info screen's result code is fed back with the intent it was opened with, and
			// the chat must then finish.
			shadowOf(chat).receiveResult(opened.intent, shadowOf(info).getResultCode(), null);
			assertTrue(chat.isFinishing());
		}
	}

	@Test
	public void aMemberLeavesTheGroupFromItsInfo() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), ivo = ChatTestSupport.newUid();
		servers.addUser(me, "Jana", "11111111");
		servers.addUser(ivo, "Ivo", "pw");
		// Ivo owns the group and the current user is a plain member, so the info screen offers
		// quit and hides transfer.
		String gid = servers.createGroup("Hiking", ivo, Arrays.asList(me));
		ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));

		GroupChattingActivity chat = Robolectric.buildActivity(GroupChattingActivity.class
				, IntentFactory.createGroupChatIntent(ChatTestSupport.newActivity(), gid, "Hiking")).setup().get();
		ShadowActivity.IntentForResult opened = openGroupInfo(chat);
		GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, opened.intent).setup().get();
		assertEquals(View.GONE, info.findViewById(R.id.groupchat_group_info_transferBtn).getVisibility());
		TextView leave = info.findViewById(R.id.groupchat_group_info_quitOrDismissBtn);
		assertEquals(info.getString(R.string.groupchat_group_info_quit), leave.getText().toString());
		leave.performClick();
		confirmLatestDialog();
		assertTrue(await(info::isFinishing, 30000));
		// After the quit, the owner is the only member left on the server.
		assertEquals(Arrays.asList(ivo), servers.groupMembersOf(gid));
		shadowOf(chat).receiveResult(opened.intent, shadowOf(info).getResultCode(), null);
		assertTrue(chat.isFinishing());
	}
}
