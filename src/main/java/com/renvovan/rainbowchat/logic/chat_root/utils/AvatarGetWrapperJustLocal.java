/*
 * Holds the local user's avatar bitmap for chat screens. refreshAvatar asks the shared loader for
 * it and keeps either the bitmap returned at once or the one handed to the callback later.
 * releaseAvatarBitmap drops the reference.
 */
package com.renvovan.rainbowchat.logic.chat_root.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.selsatec.android.widget.AsyncBitmapLoader;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;

/**
 * 聊天界面读取本地用户头像位图的封装（群聊界面只需本地用户的头像，对方的头像逐条读取）：
 * {@link #refreshAvatar(boolean)}从缓存取得或在后台下载头像，取得后聊天列表即可用
 * {@link #getLocalAvatarBitmap()}显示。
 */
public class AvatarGetWrapperJustLocal
{
	protected final Activity parentActivity;
	protected final AsyncBitmapLoader loader;
	private Bitmap localAvatarBitmap = null;

	public AvatarGetWrapperJustLocal(Activity parentActivity)
	{
		this.parentActivity = parentActivity;
		// One loader per wrapper, rooted at the avatar cache directory; subclasses reuse it
		// through load.
		this.loader = new AsyncBitmapLoader(AvatarHelper.getUserAvatarSavedDirHasSlash(parentActivity));
	}

	/** 读取头像（forceDownload为true时即便已有缓存也到服务端取最新的） */
	public void refreshAvatar(boolean forceDownload)
	{
		RosterElementEntity local = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		// Without local user info nothing is loaded and the field keeps its previous value.
		if(local != null)
		{
			Bitmap b = load(local.getUser_uid(), forceDownload, new AsyncBitmapLoader.ImageCallBack()
			{
				@Override
				public void imageLoad(ImageView imageView, Bitmap bitmap)
				{
					localAvatarBitmap = bitmap;
				}
			});
			if(b != null)
				localAvatarBitmap = b;
		}
	}

	protected Bitmap load(String uid, boolean forceDownload, AsyncBitmapLoader.ImageCallBack callBack)
	{
		// No ImageView is bound, so later results arrive only through the callback. The uid goes
		// in as the name for this avatar, the same name ProfileAvatarChangeWrapper writes the
		// cached file under, and the size is 90 by 90.
		return loader.loadBitmap(null, AvatarHelper.getUserAvatarDownloadURL(parentActivity, uid), uid
				, callBack, null, 90, 90, forceDownload);
	}

	public Bitmap getLocalAvatarBitmap()
	{
		return localAvatarBitmap;
	}

	/** 界面销毁时释放位图 */
	public void releaseAvatarBitmap()
	{
		localAvatarBitmap = null;
	}
}
