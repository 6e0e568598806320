/*
 * Walks the Me screen with a logged-in user against the loopback servers: changing the nickname
 * and what's-up text, uploading, viewing and deleting profile photos, and recording, uploading and
 * deleting a voice. Each action is checked both on screen and in the profile the server stores.
 * Screens opened for a result are built by hand from the intent UserActivity started, and their
 * result is fed back with receiveResult, since separately built activities do not pass results to
 * one another by themselves. The Microphone shadow replaces the recorder in the voice test so a
 * recording leaves known bytes to compare with the upload.
 */
package com.renvovan.rainbowchat.logic.more;

import static com.renvovan.rainbowchat.ChatTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.rainbowchat.ChatTestSupport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.profile.photo.PhotosViewActivity;
import com.renvovan.rainbowchat.logic.profile.photo.ViewPhotoActivity;
import com.renvovan.rainbowchat.logic.profile.voice.PVoiceViewActivity;
import com.selsatec.android.widget.SimpleGridView;

import imserver.ChatServers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest
{
	/** the loopback servers and their settings come before the first Application of this JVM */
	@BeforeClass
	public static void startServers() throws Exception
	{
		ChatTestSupport.servers();
	}

	@Test
	public void theProfileScreenChangesTheNicknameOnTheServer() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid();
		servers.addUser(me, "Tina", "11111111");
		MyApplication my = ChatTestSupport.newImState();
		Activity activity = ChatTestSupport.newActivity();
		assertTrue(ChatTestSupport.login(activity, me));

		UserActivity screen = Robolectric.buildActivity(UserActivity.class).setup().get();
		TextView name = screen.findViewById(R.id.user_info_name_text);
		// The name is filled asynchronously, so it is awaited; contentEquals compares the label's
		// CharSequence without needing a String.
		assertTrue(await(() -> "Tina".contentEquals(name.getText()), 30000));
		assertEquals(me, ((TextView) screen.findViewById(R.id.user_info_uid_text)).getText().toString());

		screen.findViewById(R.id.user_info_nick_nameBtn).performClick();
		// The latest alert dialog is the one the nickname button just opened, and the edit text is
		// looked up inside that dialog, not in the activity.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.user_info_update_user_nicknameView)).setText("Tina B.");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The server is checked first, then the label, then the local user info, so all three
		// places that hold the nickname must agree.
		assertTrue(await(() -> "Tina B.".equals(servers.profileField(me, "nickname")), 30000));
		assertTrue(await(() -> "Tina B.".contentEquals(name.getText()), 30000));
		assertEquals("Tina B.", my.getIMClientManager().getLocalUserInfo().getNickname());
	}

	@Test
	public void aFirstWhatsUpTextIsSavedOnTheServer() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid();
		UserActivity screen = meScreen(servers, me);

		// no what's-up text yet: the one typed and saved is kept and shown
		screen.findViewById(R.id.user_info_what_s_up_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.user_info_update_whatsupView)).setText("Reading");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertTrue(await(() -> "Reading".equals(servers.profileField(me, "whatsUp")), 30000));
		TextView shown = screen.findViewById(R.id.user_info_update_whatsup_text);
		assertTrue(await(() -> "Reading".contentEquals(shown.getText()), 30000));
	}

	/** A user signed in, on the Me screen. */
	private static UserActivity meScreen(ChatServers servers, String me) throws Exception
	{
		// The user must exist on the server before login, and the login runs on the IM state
		// newImState has just made.
		servers.addUser(me, "Ugo", "11111111");
		ChatTestSupport.newImState();
		assertTrue(ChatTestSupport.login(ChatTestSupport.newActivity(), me));
		return Robolectric.buildActivity(UserActivity.class).setup().get();
	}

	@Test
	public void myPhotoIsUploadedCountedViewedAndDeleted() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid();
		UserActivity screen = meScreen(servers, me);

		// Me -> photos: a picture chosen from the album is uploaded and listed
		screen.findViewById(R.id.user_info_photosBtn).performClick();
		// The Me screen opens photos for a result, and the request code ties the later
		// receiveResult back to the photos button.
		ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(UserActivity.RESULT_CODE_FOR_UPLOAD_PHOTOS, opened.requestCode);
		PhotosViewActivity photos = Robolectric.buildActivity(PhotosViewActivity.class, opened.intent).setup().get();
		upload(photos, Color.BLUE);
		GridView grid = photos.findViewById(R.id.main_more_profile_photos_gridview_id);
		// One grid item and one stored photo resource show the upload reached both the list and
		// the server.
		assertTrue(await(() -> grid.getAdapter().getCount() == 1, 30000));
		assertEquals(1, servers.profileResOf(me, "photo").size());

		// back on Me, the count comes from the photos screen
		photos.finish();
		// finish() fixes the photos screen's result; receiveResult then delivers that code and
		// intent to UserActivity as if the screen had closed normally.
		shadowOf(screen).receiveResult(opened.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
		assertEquals("1", ((TextView) screen.findViewById(R.id.user_info_photos_count)).getText().toString());

		// opened again, the photo shows and its owner deletes it; the list, shown again, is empty
		screen.findViewById(R.id.user_info_photosBtn).performClick();
		// Kept as a controller so the list can be paused while the viewer deletes and resumed
		// afterwards, after which the grid is expected to be empty.
		ActivityController<PhotosViewActivity> again = Robolectric.buildActivity(PhotosViewActivity.class
				, shadowOf(screen).getNextStartedActivityForResult().intent).setup();
		GridView grid2 = again.get().findViewById(R.id.main_more_profile_photos_gridview_id);
		assertTrue(await(() -> grid2.getAdapter().getCount() == 1, 30000));
		// Clicks position 0 with no view and id 0, which is enough to open the viewer for the only
		// photo.
		grid2.performItemClick(null, 0, 0);
		ViewPhotoActivity viewer = Robolectric.buildActivity(ViewPhotoActivity.class, shadowOf(again.get()).getNextStartedActivity()).setup().get();
		again.pause();
		ImageView image = viewer.findViewById(R.id.common_image_view_imageView);
		// The photo loads asynchronously; only once it shows is the delete button pressed.
		assertTrue(await(() -> image.getDrawable() != null, 30000));
		// The first function button asks for the delete; the confirm dialog's positive button
		// carries it out and the viewer then finishes.
		viewer.getFunctionButton1().performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(await(viewer::isFinishing, 30000));
		assertEquals(0, servers.profileResOf(me, "photo").size());
		again.resume();
		assertTrue(await(() -> grid2.getAdapter().getCount() == 0, 30000));
		assertEquals(View.VISIBLE, again.get().findViewById(R.id.main_more_profile_photos_gridview_list_noAlarmsLL).getVisibility());
	}

	@Test
	public void afterASecondUploadEachPhotoCellShowsItsOwnPhoto() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid();
		UserActivity screen = meScreen(servers, me);
		screen.findViewById(R.id.user_info_photosBtn).performClick();
		PhotosViewActivity photos = Robolectric.buildActivity(PhotosViewActivity.class
				, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
		GridView grid = photos.findViewById(R.id.main_more_profile_photos_gridview_id);
		upload(photos, Color.BLUE);
		assertTrue(await(() -> grid.getAdapter().getCount() == 1, 30000));
		upload(photos, Color.RED);
		// Both cells must show a coloured picture, not the placeholder, before the colours are
		// compared.
		assertTrue(await(() -> grid.getChildCount() == 2 && shows(grid, 0) != 0 && shows(grid, 1) != 0, 30000));
		// The condition never holds, so this call only lets 1.5 s pass, and its result is ignored.
		await(() -> false, 1500); // a thumbnail that comes late
		// This file name marks which grid item holds the red picture.
		String red = servers.profileResOf(me, "photo").get(0).get("file_name").getAsString(); // the newest
		for (int i = 0; i < 2; i++)
		{
			// Each adapter item carries an IdentDTO whose file name says which upload it is, so
			// the expected colour follows from the data rather than the cell's position; a cell
			// showing the other cell's picture fails the check.
			Object photo = ((SimpleGridView.DefaultElementDTO) grid.getAdapter().getItem(i)).get__ident__();
			boolean isRed = red.equals(((PhotosViewActivity.IdentDTO) photo).getRes_file_name());
			assertEquals(isRed ? Color.RED : Color.BLUE, shows(grid, i));
		}
	}

	/** On the photos screen: upload, from the album, a picture of that colour. */
	private static void upload(PhotosViewActivity photos, int color) throws IOException
	{
		// The title bar's right button offers a list of sources; item 0 leads to the album picker,
		// recognised by its GET_CONTENT action.
		photos.getCustomeTitleBar().getRightGeneralButton().performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult album = shadowOf(photos).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
		// The colour's int goes into the name so the blue and red pictures are separate files;
		// Color.BLUE, for example, gives picture-16776961.png.
		File picture = new File(photos.getCacheDir(), "picture" + color + ".png");
		// A 60 by 40 bitmap filled with one colour, so whichever pixel the grid samples, scaled or
		// not, has that colour.
		Bitmap bm = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bm.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(picture)) { bm.compress(Bitmap.CompressFormat.PNG, 100, out); }
		// Answers the picker as the album would, with RESULT_OK and the picture's file Uri as the
		// data.
		shadowOf(photos).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	/** The colour the photo in the grid's i-th cell shows: blue, red, or 0 (the placeholder). */
	private static int shows(GridView grid, int i)
	{
		// Samples the centre pixel of the cell's image; a missing drawable or one that is not a
		// BitmapDrawable counts as pixel 0.
		Drawable d = ((ImageView) grid.getChildAt(i).findViewById(R.id.main_more_profile_photos_gridview_item_imageView)).getDrawable();
		Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
		int px = b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		// Loose thresholds classify the pixel: pure blue 0xFF0000FF has blue 255 and red 0, so it
		// gives BLUE; red over 200 with blue under 60 gives RED; pixel 0 and any mixed colour give
		// 0.
		return Color.blue(px) > 200 && Color.red(px) < 60 ? Color.BLUE : Color.red(px) > 200 && Color.blue(px) < 60 ? Color.RED : 0;
	}

	@Test
	@Config(shadows = Microphone.class)
	public void myVoiceIsRecordedUploadedCountedAndDeleted() throws Exception
	{
		ChatServers servers = ChatTestSupport.servers();
		String me = ChatTestSupport.newUid();
		UserActivity screen = meScreen(servers, me);
		// The audio permission is granted before the voice screen is opened, where the recording
		// starts.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

		// Me -> voices: the button is on the screen (it lay below the window's end)
		assertTrue(await(() -> screen.findViewById(R.id.user_info_profilevoicesBtn).getHeight() > 0, 30000));
		// the add button records; "upload" stops the recording (over a second) and uploads it
		screen.findViewById(R.id.user_info_profilevoicesBtn).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(UserActivity.RESULT_CODE_FOR_UPLOAD_PVOICES, opened.requestCode);
		PVoiceViewActivity voices = Robolectric.buildActivity(PVoiceViewActivity.class, opened.intent).setup().get();
		voices.getCustomeTitleBar().getRightGeneralButton().performClick();
		// The latest dialog is the recording popup the add button opened, and it must be showing
		// while the recording runs.
		Dialog recording = ShadowDialog.getLatestDialog();
		assertTrue(recording.isShowing());
		// The wait uses the wall clock, not the looper: the condition turns true only after 1.3 s
		// have passed, and the row below is then expected to read 1''.
		long start = System.currentTimeMillis();
		assertTrue(await(() -> System.currentTimeMillis() - start > 1300, 5000));
		// Sending stops the recorder, which runs Microphone.stop and leaves SOUND in the output
		// file before the upload reads it.
		recording.findViewById(R.id.main_more_profile_pvoice_recording_popup_llSend).performClick();
		GridView grid = voices.findViewById(R.id.main_more_profile_pvoice_gridview_id);
		assertTrue(await(() -> grid.getAdapter().getCount() == 1, 30000));
		String name = servers.profileResOf(me, "pvoice").get(0).get("file_name").getAsString();
		// The stored bytes must equal SOUND exactly, so the file the server keeps is the one the
		// shadow wrote.
		assertArrayEquals(Microphone.SOUND, servers.getUploadedFile("pvoice", name));
		// A fresh row view for position 0, built with no recycled view.
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals("1''", ((TextView) row.findViewById(R.id.main_more_profile_pvoice_gridview_item_duationView)).getText().toString());

		// the owner deletes it from the list
		row.findViewById(R.id.main_more_profile_pvoice_gridview_item_deleteView_RL).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Both the list and the server must lose the voice.
		assertTrue(await(() -> grid.getAdapter().getCount() == 0, 30000));
		assertEquals(0, servers.profileResOf(me, "pvoice").size());
	}

	/** The microphone's part: Robolectric's recorder writes nothing; this one leaves what it "heard" in the file when stopped. */
	@Implements(MediaRecorder.class)
	public static class Microphone extends ShadowMediaRecorder
	{
		/**
		 * The bytes every fake recording contains; the voice test compares the server's copy with
		 * them.
		 */
		static final byte[] SOUND = "#!AMR\n-my voice-".getBytes(StandardCharsets.UTF_8);

		@Implementation
		@Override
		protected void stop()
		{
			// super.stop() runs first so the shadow's own stop handling still happens; then SOUND
			// is written to the output path the recorder was given, and an IOException becomes an
			// unchecked error so the test fails instead of going on with an empty file.
			super.stop();
			try { Files.write(new File(getOutputPath()).toPath(), SOUND); }
			catch (IOException e) { throw new IllegalStateException(e); }
		}
	}
}
