/*
 * End-to-end tests of the one-to-one chat screen with a real peer on the loopback IM server. The
 * first test sends text, an image, a voice clip and a contact card from the screen or its helpers.
 * For each it checks the packet the peer gets, the bytes the HTTP server stored for uploads and
 * the row drawn in the list, and at the end it reads the local chat history table. The second test
 * has the peer send a location and follows its row to the map screen. The image and voice checks
 * poll the live message list from the IM state until upload and send have finished.
 */
package com.renvovan.rainbowchat.logic.chat_friend;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.UserChooseActivity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.PreviewAndSendActivity;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceProcessor;
import com.renvovan.rainbowchat.sqlite.ChatHistoryTable;
import com.renvovan.rainbowchat.utils.IntentFactory;

import imserver.ChatServers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChattingActivityTest
{
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	/** the row views of the chat list that show message i */
	private static View row(ListView list, int i)
	{
		// A ListView holds child views only for visible rows, so the position is offset by the
		// first visible one; with 0 visible first, message 1 is child 1.
		return list.getChildAt(i - list.getFirstVisiblePosition());
	}

	@Test
	public void textImageVoiceAndACardReachTheFriendShowInTheChatAndAreKept() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), stranger = ChatTestSupport.newUid();
		servers.addUser(me, "Mia", "11111111");
		servers.addUser(stranger, "Noah", "pw");
		servers.makeFriends(me, stranger);
		MyApplication my = ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));
		// True is required here; the chat screen reads the friend's nickname from this roster.
		assertTrue(my.getIMClientManager().getFriendsListProvider().refreshRosterSync(RuntimeEnvironment.getApplication()));

		String imageName, voiceName, cardJson;
		try (PeerClient noah = new PeerClient(servers, stranger))
		{
			ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class
					, IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), stranger)).setup().get();
			assertEquals("Noah", ((TextView) chat.findViewById(R.id.chatting_list_view_nickNameView)).getText().toString());
			ListView list = chat.findViewById(R.id.chatting_list_view_listView);

			// text: typed and sent from the screen
			EditText input = chat.findViewById(R.id.chatting_list_view_msgEdit);
			input.setText("hi from the bus stop");
			// The send button is checked to be visible once text is typed, before it is clicked.
			assertEquals(View.VISIBLE, chat.findViewById(R.id.chatting_list_view_sendBtn).getVisibility());
			chat.findViewById(R.id.chatting_list_view_sendBtn).performClick();
			// The first data packet with tu 3 is the text; its dc is the message body, whose m
			// field holds the text.
			JsonObject text = JsonParser.parseString(noah.next("data", 3).get("dc").getAsString()).getAsJsonObject();
			assertEquals("hi from the bus stop", text.get("m").getAsString());
			// An empty input field and one drawn row show the screen handled its own send, not
			// just the network.
			assertTrue(await(() -> input.getText().length() == 0 && list.getChildCount() == 1, 30000));

			// image: previewed, compressed, uploaded, then sent by its file name
			File dir = new File(SendImageHelper.getSendPicSavedDir(chat));
			dir.mkdirs();
			File picked = new File(dir, "temp_pick.jpg");
			// A 40x30 solid red bitmap, written as PNG although the file ends in .jpg; the app
			// reads it as an image either way.
			Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			bm.eraseColor(Color.RED);
			try (FileOutputStream out = new FileOutputStream(picked)) { bm.compress(Bitmap.CompressFormat.PNG, 100, out); }
			PreviewAndSendActivity preview = Robolectric.buildActivity(PreviewAndSendActivity.class
					, com.selsatec.android.IntentFactory.createImageViewActivityIntent(chat, PreviewAndSendActivity.class
							, com.selsatec.android.IntentFactory.IMAGE_DATA_TYPE_FILE, picked.getAbsolutePath(), null, stranger, Const.CHAT_TYPE_FREIDN$CHAT)).setup().get();
			// The preview's first function button sends the image and closes the preview.
			preview.getFunctionButton1().performClick();
			assertTrue(preview.isFinishing());
			// the row, once drawn, uploads the image; the message goes out after the upload
			java.util.List<ChatMsgEntity> rows = my.getIMClientManager().getMessagesProvider().getMessages(chat, stranger).getDataList();
			// The second row must exist and reach secondary send status 3 before its packet is
			// looked for.
			assertTrue(await(() -> rows.size() == 2 && rows.get(1).getSendStatusSecondary() == 3, 30000));
			JsonObject image = JsonParser.parseString(noah.next("data", 3).get("dc").getAsString()).getAsJsonObject();
			assertEquals(1, image.get("ty").getAsInt());
			imageName = image.get("m").getAsString();
			// The m field names a file in the local send directory, and the server must hold the
			// same bytes under that name as an image upload.
			assertArrayEquals(Files.readAllBytes(new File(dir, imageName).toPath()), servers.getUploadedFile("image", imageName));
			assertEquals(ChatMsgEntity.TYPE_TO_IMAGE, rows.get(1).getMsgType());
			// The row's image view holds a BitmapDrawable only once the image has been loaded into
			// it.
			assertTrue(await(() -> list.getChildCount() == 2 && ((ImageView) row(list, 1).findViewById(R.id.mv_chatcontent)).getDrawable() instanceof BitmapDrawable, 30000));
			assertEquals(View.GONE, row(list, 1).findViewById(R.id.ev_sendstatus_sencondary_ll).getVisibility());

			// voice: the recording is renamed to duration_md5.amr, uploaded, then sent
			File voiceDir = new File(SendVoiceHelper.getSendVoiceSavedDir(chat));
			voiceDir.mkdirs();
			// The recording gets the temporary voice name, as a recorder would leave it, before
			// the processor renames it.
			File recorded = new File(voiceDir, SendVoiceHelper.constructVoiceFileName(SendVoiceHelper.TEMP_VOICE_FILE_NAME_PREFIX + "1"));
			// The content is arbitrary bytes, not real audio; only the upload's byte equality is
			// checked.
			Files.write(recorded.toPath(), "#!AMR\n-voice-".getBytes("UTF-8"));
			// 3200 is the duration handed in; it turns up as the file name's "3200_" prefix and as
			// the row's 3" label.
			new SendVoiceProcessor(chat, Const.CHAT_TYPE_FREIDN$CHAT, stranger, recorded.getAbsolutePath(), 3200).doSend();
			assertTrue(await(() -> rows.size() == 3 && rows.get(2).getSendStatusSecondary() == 3, 30000));
			JsonObject voice = JsonParser.parseString(noah.next("data", 3).get("dc").getAsString()).getAsJsonObject();
			assertEquals(2, voice.get("ty").getAsInt());
			voiceName = voice.get("m").getAsString();
			assertTrue(voiceName, voiceName.startsWith("3200_"));
			assertArrayEquals("#!AMR\n-voice-".getBytes("UTF-8"), servers.getUploadedFile("voice", voiceName));
			assertEquals(3, list.getAdapter().getCount());
			// A fresh view for position 2 is built from the adapter rather than taken from the
			// visible children.
			View voiceRow = list.getAdapter().getView(2, null, list);
			assertEquals("3\"", ((TextView) voiceRow.findViewById(R.id.mv_chatcontent)).getText().toString());

			// card: "+" then 名片; the friend chosen and confirmed goes out as a card
			ShadowActivity.IntentForResult choose = ChatTestSupport.moreFunction(chat, R.id.chatting_list_view_plusBtn, "名片");
			assertEquals(UserChooseActivity.class.getName(), choose.intent.getComponent().getClassName());
			// The chooser is built from the very intent the chat recorded, so it lists the chat's
			// candidates.
			UserChooseActivity chooser = Robolectric.buildActivity(UserChooseActivity.class, choose.intent).setup().get();
			((ListView) chooser.findViewById(R.id.chatting_user_choose_list_listView)).performItemClick(null, 0, 0);
			// Robolectric does not route results between activities; the chooser's result code and
			// intent are fed back to the chat by hand.
			shadowOf(chat).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
			// The card goes out only after the confirmation dialog's positive button is clicked.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Runs the main-thread work the confirmation posted, which performs the send.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			JsonObject card = JsonParser.parseString(noah.next("data", 3).get("dc").getAsString()).getAsJsonObject();
			assertEquals(7, card.get("ty").getAsInt());
			cardJson = card.get("m").getAsString();
			// The card's m field is contact JSON; parsing it back must give Noah's uid.
			assertEquals(stranger, ContactMeta.fromJSON(cardJson).getUid());
			assertTrue(await(() -> rows.size() == 4, 30000));
		}
		// all three are kept in the chat history table
		ChatHistoryTable table = ChatHistoryTable.getInstance(RuntimeEnvironment.getApplication());
		table.open();
		java.util.ArrayList<ChatMsgEntity> kept = table.findHistory(me, stranger);
		table.close();
		// A set makes the check independent of the order in which history returns the rows.
		java.util.Set<String> texts = new java.util.HashSet<>();
		for (ChatMsgEntity cme : kept)
			texts.add(cme.getText());
		assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("hi from the bus stop", imageName, voiceName, cardJson)), texts);
	}

	@Test
	public void aPlaceTheFriendSendsShowsAndOpensOnTheMap() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), friend = ChatTestSupport.newUid();
		servers.addUser(me, "Uma", "11111111");
		servers.addUser(friend, "Vic", "pw");
		servers.makeFriends(me, friend);
		MyApplication my = ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));
		assertTrue(my.getIMClientManager().getFriendsListProvider().refreshRosterSync(RuntimeEnvironment.getApplication()));
		ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class
				, IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), friend)).setup().get();
		ListView list = chat.findViewById(R.id.chatting_list_view_listView);

		// Title, address and coordinates are set so the map screen later has text to show.
		com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta place = new com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta();
		place.setLocationTitle("Old Town Library");
		place.setLocationContent("12 Market Square");
		place.setLatitude(30.25);
		place.setLongitude(120.16);
		try (PeerClient vic = new PeerClient(servers, friend))
		{
			// The place is JSON inside the body's message text; TYPE_LOCATION tells the app how to
			// draw it, and the packet goes out with tu 3 like the text.
			vic.sendData(me, new com.google.gson.Gson().toJson(com.renvovan.rainbowchat.im.dto.MsgBody4Friend.constructFriendChatMsgBody(
					friend, me, new com.google.gson.Gson().toJson(place), com.renvovan.rainbowchat.im.dto.MsgBodyRoot.TYPE_LOCATION)), 3);
			// The wait ends once the chat screen already open shows one row for the incoming
			// place.
			assertTrue(await(() -> list.getAdapter().getCount() == 1, 30000));
		}
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Old Town Library", ((TextView) row.findViewById(R.id.mv_chatcontent)).getText().toString());
		// The click goes to the row's main layout, which is where the row opens the map.
		row.findViewById(R.id.mv_chatcontent_main_layout).performClick();
		// The recorded intent is what carries the place to the map screen built next.
		android.content.Intent open = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity();
		com.renvovan.rainbowchat.logic.chat_root.sendlocation.ViewLocationActivity map = Robolectric.buildActivity(
				com.renvovan.rainbowchat.logic.chat_root.sendlocation.ViewLocationActivity.class, open).setup().get();
		assertEquals("Old Town Library", ((TextView) map.findViewById(R.id.chatting_view_location_activity_tv_title)).getText().toString());
		assertEquals("12 Market Square", ((TextView) map.findViewById(R.id.chatting_view_location_activity_tv_message)).getText().toString());
	}
}
