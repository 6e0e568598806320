/*
 * Extends the local-avatar holder with the chat peer's avatar. refreshAvatar loads the local
 * user's bitmap first, then the friend's through the same load call. releaseAvatarBitmap clears
 * both fields, and until a load finishes the getters return null.
 */
package com.renvovan.rainbowchat.logic.chat_root.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.selsatec.android.widget.AsyncBitmapLoader;

/**
 * 一对一聊天界面读取双方头像位图的封装：本地用户的头像（见{@link AvatarGetWrapperJustLocal}）
 * 及聊天对方（friendUid）的头像。
 */
public class AvatarGetWrapper extends AvatarGetWrapperJustLocal
{
	private final String friendUid;
	private Bitmap friendAvatarBitmap = null;

	public AvatarGetWrapper(Activity parentActivity, String friendUid)
	{
		super(parentActivity);
		this.friendUid = friendUid;
	}

	@Override
	public void refreshAvatar(boolean forceDownload)
	{
		super.refreshAvatar(forceDownload);
		// With a null friendUid only the local avatar is loaded, and getFriendAvatarBitmap keeps
		// returning whatever it held before (null unless set earlier).
		if(friendUid != null)
		{
			Bitmap b = load(friendUid, forceDownload, new AsyncBitmapLoader.ImageCallBack()
			{
				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap)
				{
					friendAvatarBitmap = bitmap;
				}
			});
			if(b != null)
				friendAvatarBitmap = b;
		}
	}

	public Bitmap getFriendAvatarBitmap()
	{
		return friendAvatarBitmap;
	}

	@Override
	public void releaseAvatarBitmap()
	{
		super.releaseAvatarBitmap();
		friendAvatarBitmap = null;
	}
}
