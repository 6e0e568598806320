/*
 * Checks the friend-info screen from the viewer's side: a user found by uid is sent a friend
 * request that reaches his own client, and another user's photos and voices open from his info for
 * viewing only. The first test connects the other user through a PeerClient to catch the request;
 * the second never logs the other user in but uploads his files straight to the upload URLs. Each
 * user has a fresh uid, so his stored photos, voices and requests start empty.
 */
package com.renvovan.rainbowchat.logic.sns_friend;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.PeerClient;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.profile.photo.PhotosViewActivity;
import com.renvovan.rainbowchat.logic.profile.photo.ViewPhotoActivity;
import com.renvovan.rainbowchat.logic.profile.voice.PVoiceViewActivity;
import com.renvovan.rainbowchat.logic.profile.voice.UploadPVoiceHelper;
import com.renvovan.rainbowchat.network.http.HttpFileUploadHelper;
import com.renvovan.rainbowchat.network.http.async.QueryFriendInfo;
import com.renvovan.rainbowchat.utils.IntentFactory;

import imserver.ChatServers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FriendInfoActivityTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void aUserFoundByIdIsSentAFriendRequest() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), other = ChatTestSupport.newUid();
		servers.addUser(me, "Cleo", "11111111");
		servers.addUser(other, "Dino", "pw");
		ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));

		// find the user by id: his info screen opens
		new QueryFriendInfo(activity).execute(false, null, other);
		// The query runs asynchronously, so the started activity is awaited; a one-element array
		// lets the lambda keep the intent it found for building the info screen.
		final Intent[] next = {null};
		assertTrue(await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 30000));
		FriendInfoActivity info = Robolectric.buildActivity(FriendInfoActivity.class, next[0]).setup().get();
		assertEquals("Dino", ((TextView) info.findViewById(R.id.sns_friend_info_form_nickNameView)).getText().toString());
		// the temporary chat button shows its word inside the window
		TextView tempChat = info.findViewById(R.id.sns_friend_info_form_temporay_chat_ex_btn);
		// A height of 0 would mean the button lies outside the laid-out window, so waiting for a
		// positive height checks it shows within it.
		assertTrue(await(() -> tempChat.getHeight() > 0, 30000));
		assertEquals("临时聊天", tempChat.getText().toString());

		try (PeerClient dino = new PeerClient(servers, other))
		{
			info.findViewById(R.id.sns_friend_info_form_addFriendBtn).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((TextView) dialog.findViewById(R.id.sns_friend_request_send_form_editSaySomthing)).setText("from the reading club");
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Runs the main-thread work the positive button posted, so the request goes out before
			// the test waits on the peer.
			shadowOf(Looper.getMainLooper()).idle();

			// Waits for a "data" packet of type 7 at the other user's client; its "dc" field is
			// JSON with the sender's uid and the typed greeting in ex1.
			JsonObject req = dino.next("data", 7);
			assertNotNull(req);
			JsonObject from = JsonParser.parseString(req.get("dc").getAsString()).getAsJsonObject();
			assertEquals(me, from.get("user_uid").getAsString());
			assertEquals("from the reading club", from.get("ex1").getAsString());
		}
		// Checked after the client is closed: the server itself must hold a pending request from
		// me to other.
		assertTrue(servers.hasFriendRequest(other, me));
	}
	/** What the other user's device does from his own photos and voices screens: a file sent to an uploader. */
	private static boolean upload(File file, String uid, String url)
	{
		// Posts the file with the owner's uid and file name as form parameters; true means the
		// upload helper reported success.
		Map<String, String> params = new HashMap<>();
		params.put("user_uid", uid);
		params.put("file_name", file.getName());
		return HttpFileUploadHelper.uploadFile(file.getAbsolutePath(), file.getName(), url, params);
	}

	@Test
	public void aUsersPhotosAndVoicesOpenFromHisInfoForViewingOnly() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid(), other = ChatTestSupport.newUid();
		servers.addUser(me, "Cleo", "11111111");
		servers.addUser(other, "Dino", "pw");
		ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		// The voice's name begins with 2400 and its row later reads 2''; the photo's name begins
		// with the owner's uid.
		File photo = new File(dir, other + "_dunes.jpg"), voice = new File(dir, "2400_" + other + ".amr");
		// A blank 30 by 20 JPEG is enough, as the test only checks that the viewer shows some
		// image.
		try (FileOutputStream out = new FileOutputStream(photo)) { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out); }
		Files.write(voice.toPath(), "#!AMR\n-hi-".getBytes("UTF-8"));
		// Both uploads must succeed, or the lists below stay empty and the waits time out.
		assertTrue(upload(photo, other, MyApplication.MY$PHOTO_UPLOAD_CONTROLLER_URL_ROOT));
		assertTrue(upload(voice, other, MyApplication.MY$VOICE_UPLOAD_CONTROLLER_URL_ROOT));

		// A roster entry with just uid and nickname, turned into the same intent the app uses to
		// open someone's info.
		RosterElementEntity dino = new RosterElementEntity();
		dino.setUser_uid(other);
		dino.setNickname("Dino");
		FriendInfoActivity info = Robolectric.buildActivity(FriendInfoActivity.class
				, IntentFactory.createFriendInfoIntent(RuntimeEnvironment.getApplication(), dino)).setup().get();
		View photos = info.findViewById(R.id.sns_friend_list_form_item_photos_LL);
		// The photos entry is awaited because it becomes visible and laid out only after setup.
		assertTrue(await(() -> photos.getVisibility() == View.VISIBLE && photos.getHeight() > 0, 30000));

		// his photos: listed and shown, with no upload or delete
		photos.performClick();
		PhotosViewActivity album = Robolectric.buildActivity(PhotosViewActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		// A hidden right title-bar button means no upload into someone else's album; the viewer's
		// hidden function bar below likewise means no delete.
		assertEquals(View.GONE, album.getCustomeTitleBar().getRightGeneralButton().getVisibility());
		GridView grid = album.findViewById(R.id.main_more_profile_photos_gridview_id);
		assertTrue(await(() -> grid.getAdapter().getCount() == 1, 30000));
		grid.performItemClick(null, 0, 0);
		ViewPhotoActivity viewer = Robolectric.buildActivity(ViewPhotoActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
		ImageView image = viewer.findViewById(R.id.common_image_view_imageView);
		assertTrue(await(() -> image.getDrawable() != null, 30000));
		assertEquals(View.GONE, viewer.getFunctionBarLayout().getVisibility());

		// his voices: listed with no delete; a tap downloads the voice and plays it
		info.findViewById(R.id.sns_friend_list_form_item_profilevoices_LL).performClick();
		PVoiceViewActivity voices = Robolectric.buildActivity(PVoiceViewActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
		GridView list = voices.findViewById(R.id.main_more_profile_pvoice_gridview_id);
		assertTrue(await(() -> list.getAdapter().getCount() == 1, 30000));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.main_more_profile_pvoice_gridview_item_deleteView_RL).getVisibility());
		assertEquals("2''", ((TextView) row.findViewById(R.id.main_more_profile_pvoice_gridview_item_duationView)).getText().toString());
		// The tapped voice is expected to be saved under the app's voice directory with its own
		// name, and the existence check at the end proves the download.
		File downloaded = new File(UploadPVoiceHelper.getSendVoiceSavedDirHasSlash(voices) + voice.getName());
		// Registers that path with the shadow media player, with a 2400 ms duration and no
		// preparation delay, before the tap opens it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(downloaded.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2400, 0));
		row.findViewById(R.id.main_more_profile_pvoice_gridview_item_voiceClickableMainFL).performClick();
		// A fresh row view is built on each poll so the status icon reflects the adapter's current
		// state; an AnimationDrawable there means playback started.
		assertTrue(await(() -> ((ImageView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.main_more_profile_pvoice_gridview_item_playStatus_for_voice)).getDrawable() instanceof AnimationDrawable, 30000));
		assertTrue(downloaded.exists());
		// The server counts the play as one view of that voice.
		assertEquals("1", servers.profileResOf(other, "pvoice").get(0).get("view_count").getAsString());
	}
}
