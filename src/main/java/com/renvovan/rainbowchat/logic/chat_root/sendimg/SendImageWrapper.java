/*
 * Lets the chat screen pick an image from the gallery or the camera and hands it to the send
 * preview. The host activity must forward its activity results to onParantActivityResult. That
 * method copies the gallery file, or saves the camera thumbnail, into a timestamped temp .jpg in
 * the chat image directory. It then opens PreviewAndSendActivity with that path, the target id and
 * the chat type. Any failure along the way ends in a warning toast.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendimg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.selsatec.android.BitmapHelper;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.UriToFileHelper;
import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 聊天界面中发图片的入口：{@link #showChoice()}让用户选“相册”或“拍照”，
 * {@link #doChoosePhoto()}打开系统相册（请求码1001），{@link #doTakePhoto()}打开系统相机（请求码1002）；
 * 聊天界面把这两个请求的结果交给{@link #onParantActivityResult(int, int, Intent)}，取得的图片先放进
 * 图片目录，再打开发送前预览界面{@link PreviewAndSendActivity}（由它压缩、重命名并发出）。
 */
public class SendImageWrapper
{
	private final static String TAG = SendImageWrapper.class.getSimpleName();

	/**
	 * Any other request code reaching onParantActivityResult leaves ok false and shows the failure
	 * toast, so the host should forward only these two.
	 */
	public final static int REQUEST_CODE_CHOOSE_PHOTO = 1001;
	public final static int REQUEST_CODE_TAKE_PHOTO = 1002;

	private final Activity parentActivity;
	/** 聊天界面的根布局 */
	private final View parentLayout;
	/** 图片发给谁（好友uid、陌生人uid或群id） */
	private final String toId;
	/** 聊天类型（Const.CHAT_TYPE_*） */
	private final String usedFor;

	public SendImageWrapper(Activity parentActivity, View parentLayout, String toId, String usedFor)
	{
		this.parentActivity = parentActivity;
		this.parentLayout = parentLayout;
		this.toId = toId;
		this.usedFor = usedFor;
	}

	/** 让用户选择图片来源 */
	public void showChoice()
	{
		new AlertDialog.Builder(parentActivity)
				.setItems(new String[]{parentActivity.getString(R.string.chat_sendpic_choose_photo)
						, parentActivity.getString(R.string.chat_sendpic_take_photo)}, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Index 0 is the gallery entry and index 1 the camera entry, matching the
						// order of the string array above.
						if(which == 0)
							doChoosePhoto();
						else
							doTakePhoto();
					}
				})
				.setNegativeButton(R.string.general_cancel, null)
				.show();
	}

	public void doChoosePhoto()
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		parentActivity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_PHOTO);
	}

	public void doTakePhoto()
	{
		parentActivity.startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE_PHOTO);
	}

	public void onParantActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A cancelled picker, or a result without an Intent, ends silently with no toast.
		if(resultCode != Activity.RESULT_OK || data == null)
			return;

		if(SendImageHelper.getSendPicSavedDir(parentActivity) == null)
		{
			WidgetUtils.showToast(parentActivity, parentActivity.getString(R.string.chat_sendpic_get_image_faild), WidgetUtils.ToastType.WARN);
			return;
		}
		File dir = new File(SendImageHelper.getSendPicSavedDir(parentActivity));
		if(!dir.exists())
			dir.mkdirs();
		// The millisecond timestamp gives each pick its own name, such as temp_123.jpg, so a new
		// pick does not overwrite an earlier preview's file.
		File temp = new File(dir, "temp_" + System.currentTimeMillis() + ".jpg");
		boolean ok = false;
		if(requestCode == REQUEST_CODE_CHOOSE_PHOTO)
			ok = copy(UriToFileHelper.uri2File(parentActivity, data.getData()), temp);
		else if(requestCode == REQUEST_CODE_TAKE_PHOTO)
		{
			// 系统相机未指定输出文件时把照片放在"data"中
			Object bm = data.getExtras() == null ? null : data.getExtras().get("data");
			// Without an output file, the camera returns only a thumbnail Bitmap in the extras. It
			// is written at quality 100; anything that is not a Bitmap leaves ok false.
			ok = bm instanceof Bitmap && BitmapHelper.saveBitmapToFile((Bitmap) bm, 100, temp);
		}
		if(ok)
			parentActivity.startActivity(IntentFactory.createImageViewActivityIntent(parentActivity, PreviewAndSendActivity.class
					, IntentFactory.IMAGE_DATA_TYPE_FILE, temp.getAbsolutePath(), null, toId, usedFor));
		else
			WidgetUtils.showToast(parentActivity, parentActivity.getString(R.string.chat_sendpic_get_image_faild), WidgetUtils.ToastType.WARN);
	}

	/**
	 * Returns false when the source is null or missing, which covers a gallery URI that could not
	 * be resolved to a file.
	 */
	private static boolean copy(File from, File to)
	{
		if(from == null || !from.exists())
			return false;
		try (InputStream in = new FileInputStream(from); FileOutputStream out = new FileOutputStream(to))
		{
			byte[] buf = new byte[8192];
			int n;
			// The loop ends at end of stream, where read returns -1; try-with-resources closes
			// both streams on every path.
			while((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return true;
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
			return false;
		}
	}
}
