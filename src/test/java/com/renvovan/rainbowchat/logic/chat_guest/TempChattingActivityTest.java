/*
 * Tests the stranger chat screen and the short video recorder it can open, against the loopback
 * servers. A PeerClient plays the stranger: it receives what the screen sends and answers with
 * bodies built by TMessageHelper. Its frames' "dc" JSON is parsed to check the text or the card.
 * One test makes the two users friends while the stranger chat is open and checks that a send is
 * then held back in favour of the friend chat. The recorder test fakes a back camera and a
 * camcorder profile with Robolectric shadows and calls the preview surface's callbacks by hand.
 */
package com.renvovan.rainbowchat.logic.chat_guest;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.UserChooseActivity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.selsatec.android.shortvideo.ShortVideoRecordActivity;

import imserver.ChatServers;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TempChattingActivityTest
{
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void aTextReachesTheStrangerAndHisReplyShows() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), stranger = ChatTestSupport.newUid();
		servers.addUser(me, "Mia", "11111111");
		servers.addUser(stranger, "Noah", "pw");
		ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));

		try (PeerClient noah = new PeerClient(servers, stranger))
		{
			TempChattingActivity chat = Robolectric.buildActivity(TempChattingActivity.class
					, IntentFactory.createTempChatIntent(RuntimeEnvironment.getApplication(), stranger, "Noah")).setup().get();
			assertEquals("Noah", ((TextView) chat.findViewById(R.id.temp_chatting_list_view_nickNameView)).getText().toString());
			ListView list = chat.findViewById(R.id.temp_chatting_list_view_listView);

			// text: typed and sent from the screen
			EditText input = chat.findViewById(R.id.temp_chatting_list_view_msgEdit);
			input.setText("hi from the bus stop");
			// Typed text makes the send button visible, so the click below reaches the send code.
			assertEquals(View.VISIBLE, chat.findViewById(R.id.temp_chatting_list_view_sendBtn).getVisibility());
			chat.findViewById(R.id.temp_chatting_list_view_sendBtn).performClick();
			JsonObject text = JsonParser.parseString(noah.next("data", 43).get("dc").getAsString()).getAsJsonObject();
			assertEquals("hi from the bus stop", text.get("m").getAsString());
			// An empty box and one child row show the screen finished its side of the send.
			assertTrue(await(() -> input.getText().length() == 0 && list.getChildCount() == 1, 30000));

			// the stranger's reply shows in the open chat
			noah.sendData("0", new com.google.gson.Gson().toJson(
					com.renvovan.rainbowchat.logic.chat_guest.utils.TMessageHelper.constructTempChatMsgDTO(0, stranger, "Noah", me, "the 42 is late")), 42);
			// Two rows are the sent text plus the stranger's reply.
			assertTrue(await(() -> list.getAdapter().getCount() == 2, 30000));
			assertEquals("the 42 is late", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.mv_chatcontent)).getText().toString());
		}
	}

	@Test
	public void onceFriendsTheStrangerChatStopsSendingAndOffersTheFriendChat() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), other = ChatTestSupport.newUid();
		servers.addUser(me, "Sara", "11111111");
		servers.addUser(other, "Tom", "pw");
		MyApplication my = ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));
		TempChattingActivity chat = Robolectric.buildActivity(TempChattingActivity.class
				, IntentFactory.createTempChatIntent(RuntimeEnvironment.getApplication(), other, "Tom")).setup().get();

		// the friendship is accepted while the stranger chat is open
		servers.makeFriends(me, other);
		// The roster is reloaded so the app knows of the new friendship before the next send.
		assertTrue(my.getIMClientManager().getFriendsListProvider().refreshRosterSync(chat));
		EditText input = chat.findViewById(R.id.temp_chatting_list_view_msgEdit);
		input.setText("still there?");
		chat.findViewById(R.id.temp_chatting_list_view_sendBtn).performClick();
		// The send opens a dialog instead of sending: the text stays and nothing is stored for
		// Tom.
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals("still there?", input.getText().toString());
		assertEquals(0, my.getIMClientManager().getMessagesProvider().getMessages(chat, other).size());

		// Confirming posts work to the main looper; once idled, the friend chat is started for Tom
		// and this screen finishes.
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		android.content.Intent next = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity();
		assertEquals("com.renvovan.rainbowchat.logic.chat_friend.ChattingActivity", next.getComponent().getClassName());
		assertEquals(other, next.getStringExtra("__friendUid__"));
		assertTrue(chat.isFinishing());
	}

	@Test
	public void aFriendChosenForTheCardIsSentToTheStranger() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), stranger = ChatTestSupport.newUid(), friend = ChatTestSupport.newUid();
		servers.addUser(me, "Lena", "11111111");
		servers.addUser(stranger, "Mo", "pw");
		servers.addUser(friend, "Kai", "pw");
		servers.makeFriends(me, friend);
		MyApplication my = ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));
		assertTrue(my.getIMClientManager().getFriendsListProvider().refreshRosterSync(ChatTestSupport.newActivity()));

		try (PeerClient mo = new PeerClient(servers, stranger))
		{
			TempChattingActivity chat = Robolectric.buildActivity(TempChattingActivity.class
					, IntentFactory.createTempChatIntent(RuntimeEnvironment.getApplication(), stranger, "Mo")).setup().get();
			// "+" then the card entry of the functions panel
			ShadowActivity.IntentForResult choose = ChatTestSupport.moreFunction(chat, R.id.temp_chatting_list_view_plusBtn, "名片");
			assertEquals(UserChooseActivity.class.getName(), choose.intent.getComponent().getClassName());
			// The chooser is built from this same intent, and its result is later routed back
			// under this request code.
			assertEquals(1010, choose.requestCode);

			// the chooser lists my friend; tapping him returns his card
			UserChooseActivity chooser = Robolectric.buildActivity(UserChooseActivity.class, choose.intent).setup().get();
			ListView friends = chooser.findViewById(R.id.chatting_user_choose_list_listView);
			// Only Kai is in the roster, so the chooser shows one row.
			assertEquals(1, friends.getAdapter().getCount());
			assertEquals("Kai", ((TextView) friends.getAdapter().getView(0, null, friends).findViewById(R.id.chatting_user_choose_list_item_nicknameView)).getText().toString());
			// Tapping row 0 picks Kai, sets RESULT_OK with his ContactMeta under "selected_user",
			// and finishes the chooser.
			friends.performItemClick(null, 0, 0);
			assertTrue(chooser.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
			assertEquals(friend, ((ContactMeta) shadowOf(chooser).getResultIntent().getSerializableExtra("selected_user")).getUid());

			// back in the chat: confirmed, the card goes out
			shadowOf(chat).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
			JsonObject card = JsonParser.parseString(mo.next("data", 43).get("dc").getAsString()).getAsJsonObject();
			assertEquals(7, card.get("ty").getAsInt());
			// The card's "m" field holds the chosen contact as JSON, read back with
			// ContactMeta.fromJSON.
			assertEquals(friend, ContactMeta.fromJSON(card.get("m").getAsString()).getUid());
		}
	}

	@Test
	public void aRecordingCutOffByLeavingTheRecorderIsNotSentOnReturn() throws Exception
	{
		// a device with a back camera and its 480P profile
		android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
		back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
		// Camera 0 is registered as facing back and given a 480P profile, so the recorder has a
		// camera and profile to open.
		org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
		org.robolectric.shadows.ShadowCamcorderProfile.addProfile(0, android.media.CamcorderProfile.QUALITY_480P
				, org.robolectric.shadows.ShadowCamcorderProfile.createProfile(10, android.media.CamcorderProfile.QUALITY_480P, 2, 2, 1000000, 30, 720, 480, 3, 96000, 44100, 1));
		org.robolectric.android.controller.ActivityController<ShortVideoRecordActivity> recorder = Robolectric.buildActivity(ShortVideoRecordActivity.class
				, IntentFactory.createShortVideoRecordActivityIntent(RuntimeEnvironment.getApplication())).setup();
		ShortVideoRecordActivity rec = recorder.get();
		SurfaceView preview = rec.findViewById(R.id.common_short_video_record_ac_record_surfaceView);
		// The preview's fake holder callbacks are kept so that surface creation and loss can be
		// signalled by hand.
		java.util.Collection<SurfaceHolder.Callback> surface = shadowOf(preview).getFakeSurfaceHolder().getCallbacks();
		for (SurfaceHolder.Callback cb : surface)
			cb.surfaceCreated(preview.getHolder());
		View control = rec.findViewById(R.id.common_short_video_record_ac_record_control);
		// A tap on the control starts recording, and two seconds of main-looper time let it get
		// under way.
		control.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

		// the user leaves while recording (the preview's surface goes) and comes back
		recorder.pause().stop();
		for (SurfaceHolder.Callback cb : surface)
			cb.surfaceDestroyed(preview.getHolder());
		// On return the activity restarts and the surface is created again before the control is
		// tapped.
		recorder.start().resume();
		for (SurfaceHolder.Callback cb : surface)
			cb.surfaceCreated(preview.getHolder());

		// the cut recording is not handed back to the chat: a tap starts a new one
		control.performClick();
		// No finish and no result intent mean the cut recording was not handed back to the chat.
		assertFalse(rec.isFinishing());
		assertNull(shadowOf(rec).getResultIntent());
	}
}
