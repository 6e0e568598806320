/*
 * Lets the user replace their avatar. chooseAvatar opens the content picker, and the owning
 * activity must forward its onActivityResult here. The picked image is then read on a background
 * thread, written into the avatar cache and posted to the server. A toast reports the outcome on
 * the UI thread.
 */
package com.renvovan.rainbowchat.logic.more.avatar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.selsatec.android.widget.WidgetUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 个人资料界面中更换头像：从相册选一张图片（{@link #chooseAvatar()}），结果回到
 * {@link #onParantActivityResult(int, int, Intent)}后存为本地头像缓存并上传到服务端。
 */
public class ProfileAvatarChangeWrapper
{
	private static final String TAG = ProfileAvatarChangeWrapper.class.getSimpleName();
	/** 选择头像图片的请求码 */
	public static final int REQUEST_CODE_CHOOSE_AVATAR = 2001;

	private final Activity parentActivity;
	private final View mainLayout;

	public ProfileAvatarChangeWrapper(Activity parentActivity, View mainLayout)
	{
		this.parentActivity = parentActivity;
		this.mainLayout = mainLayout;
	}

	/** 打开相册选择新头像 */
	public void chooseAvatar()
	{
		Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		parentActivity.startActivityForResult(i, REQUEST_CODE_CHOOSE_AVATAR);
	}

	public void onParantActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Ignores other request codes, cancelled picks and results without a content URI, so it
		// can be called for every activity result.
		if(requestCode != REQUEST_CODE_CHOOSE_AVATAR || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
			return;
		final RosterElementEntity local = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		// Without a logged-in local user there is no uid to store or upload under.
		if(local == null)
			return;
		final Uri uri = data.getData();
		new android.os.AsyncTask<Object, Integer, Boolean>()
		{
			@Override
			protected Boolean doInBackground(Object... params)
			{
				try (InputStream in = parentActivity.getContentResolver().openInputStream(uri))
				{
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					int n;
					// The whole image is buffered in memory because the same bytes are written
					// twice, to the cache file and to the request body.
					while((n = in.read(buf)) > 0)
						bos.write(buf, 0, n);
					byte[] bytes = bos.toByteArray();
					// 本地缓存（与头像的下载地址对应，见AsyncBitmapLoader）
					String url = AvatarHelper.getUserAvatarDownloadURL(parentActivity, local.getUser_uid());
					// The file name is the uid, the same name the avatar loaders pass, so the new
					// image is found in cache. The file stays written even if the upload below
					// fails.
					File cached = new File(AvatarHelper.getUserAvatarSavedDirHasSlash(parentActivity) + local.getUser_uid());
					try (FileOutputStream out = new FileOutputStream(cached)) { out.write(bytes); }
					// 上传
					HttpURLConnection conn = (HttpURLConnection) new URL(MyApplication.AVATAR_UPLOAD_CONTROLLER_URL_ROOT
							+ "?user_uid=" + local.getUser_uid()).openConnection();
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/octet-stream");
					try (OutputStream os = conn.getOutputStream()) { os.write(bytes); }
					// Only HTTP 200 counts as success. Any exception, including a failure to open
					// the URI, yields false and the error toast.
					boolean ok = conn.getResponseCode() == 200;
					conn.disconnect();
					return ok;
				}
				catch (Exception e)
				{
					Log.w(TAG, e);
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean ok)
			{
				WidgetUtils.showToast(parentActivity, parentActivity.getString(ok ? R.string.user_info_update_success : R.string.general_error)
						, ok ? WidgetUtils.ToastType.OK : WidgetUtils.ToastType.ERROR);
			}
		}.execute();
	}
}
