/*
 * Puts one user's avatar into an ImageView. showCahedAvatar builds a loader over the avatar cache,
 * shows whatever bitmap it returns at once, and routes later results through the same
 * avatarUpdate.
 */
package com.renvovan.rainbowchat.logic.more.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.selsatec.android.widget.AsyncBitmapLoader;

/**
 * 在一个ImageView中显示用户头像：有缓存时直接显示，否则在后台下载后显示；
 * 子类可覆盖{@link #avatarUpdate(Bitmap)}以改变显示方式（如圆角）。
 */
public class ShowUserAvatar
{
	protected final Activity activity;
	protected final String uid;
	protected final ImageView viewAvatar;
	/** 是否在下载后覆盖当前显示（false时仅在无缓存时下载） */
	protected final boolean forceDownload;
	protected final int width;
	protected final int height;

	public ShowUserAvatar(Activity activity, String uid, ImageView viewAvatar, boolean forceDownload, int width, int height)
	{
		this.activity = activity;
		this.uid = uid;
		this.viewAvatar = viewAvatar;
		this.forceDownload = forceDownload;
		this.width = width;
		this.height = height;
	}

	/** 显示已缓存的头像，并在后台取最新的头像 */
	public void showCahedAvatar()
	{
		AsyncBitmapLoader loader = new AsyncBitmapLoader(AvatarHelper.getUserAvatarSavedDirHasSlash(activity));
		// The uid is the loader's name for this avatar, width and height are the target size, and
		// forceDownload is passed through unchanged.
		Bitmap cached = loader.loadBitmap(viewAvatar, AvatarHelper.getUserAvatarDownloadURL(activity, uid), uid
				, new AsyncBitmapLoader.ImageCallBack()
				{
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap)
					{
						avatarUpdate(bitmap);
					}
				}, null, width, height, forceDownload);
		if(cached != null)
			avatarUpdate(cached);
	}

	/** 头像取得后的显示 */
	protected void avatarUpdate(Bitmap bitmap)
	{
		// Null bitmaps and a null view are ignored, so a failed load keeps the current image.
		if(bitmap != null && viewAvatar != null)
			viewAvatar.setImageBitmap(bitmap);
	}

	static void showAvatarInBrowser(Activity activity, String url)
	{
		// Opens the URL in whatever app handles ACTION_VIEW; AvatarHelper.showAvatarImage calls it
		// with the avatar download URL.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
