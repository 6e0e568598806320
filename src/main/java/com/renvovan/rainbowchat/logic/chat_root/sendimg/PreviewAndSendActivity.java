/*
 * Image preview screen whose send button writes the shown bitmap at quality 75 back over the
 * image's file and renames that file after its MD5. It then adds an outgoing image item, under the
 * new name, to a friend, guest or group chat. fireOpr drives the chain decreaseAndRenameSize,
 * renameUseMD5, observer callback, doSendLogic. The callback runs synchronously inside
 * renameUseMD5, so processedFileName is already set when decreaseAndRenameSize returns true. The
 * screen finishes after every attempt, whether it succeeded or failed.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.selsatec.android.BitmapHelper;
import com.selsatec.android.UriToFileHelper;
import com.selsatec.android.widget.ImageViewActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.WidgetUtils.ToastType;
import com.selsatec.epc.common.file.FileHelper;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TChatDataHelper;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import net.openmob.mobileimsdk.server.protocal.Protocal;

public class PreviewAndSendActivity extends ImageViewActivity
{
	private static final String TAG = PreviewAndSendActivity.class.getSimpleName();

	/** 压缩后图片质量，值范功0-100 */
	private final int COMPRESS_QUALITY = 75;

	/**
	 * Holds only the renamed file's name, not its path; it is set solely by the observer created
	 * in fireOpr.
	 */
	private String processedFileName = null;

	/**
	 * Reuses the base image viewer, shows its function bar with function button 1 as the send
	 * button, and hides the save-to-gallery button.
	 */
	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		super.initViews(savedInstanceState);

		this.setTitle($$(R.string.chat_sendpic_preview_and_send_title));

		// 显示底部功能条
		getFunctionBarLayout().setVisibility(View.VISIBLE);
		// 显示发送图片按钮
		getFunctionButton1().setVisibility(View.VISIBLE);
		getFunctionButton1().setText(getString(R.string.chat_sendpic_image_view_sendpic));
		// 默认隐藏保存功能按钮
		this.mBtnSavePicToGalery.setVisibility(View.GONE);
	}

	@Override
	protected void fireOpr()
	{
		Observer notifyObserverAfterSucess = new Observer()
		{
			@Override
			public void update(Observable observable, Object data) {
				// Called synchronously from renameUseMD5, with the file name after the rename
				// succeeds.
				processedFileName = (String) data;
			}
		};

		// Compression and MD5 hashing run here on the UI thread; mExData1 becomes the target id
		// and mExData2 the chat kind passed to doSendLogic.
		boolean decreaseSizeOK = decreaseAndRenameSize(this, mImageDataType, mImageDataSrc, mBmOriginalForView, COMPRESS_QUALITY
				, notifyObserverAfterSucess);
		if(decreaseSizeOK)
			PreviewAndSendActivity.doSendLogic(this, mExData1, mExData2, processedFileName);
		else
			WidgetUtils.showToast(this, $$(R.string.chat_sendpic_preview_and_send_compressfailed), ToastType.WARN);

		finish();
	}

	/**
	 * Only adds the local outgoing image item, keyed by the processed file name and a fresh
	 * fingerprint; a usedFor matching none of the three constants does nothing.
	 */
	public static void doSendLogic(Context context, String to, String usedFor, String processedFileName)
	{
		final String fingerPring = Protocal.genFingerPrint();

		if(Const.CHAT_TYPE_FREIDN$CHAT.equals(usedFor))
			ChatDataHelper.addMsgItemToChat_TO_IMAGE(context
					, to
					, processedFileName
					, fingerPring);
		else if(Const.CHAT_TYPE_GUEST$CHAT.equals(usedFor))
			TChatDataHelper.addMsgItemToChat_TO_IMAGE(context
					, to
					, processedFileName
					, fingerPring);
		else if(Const.CHAT_TYPE_GROUP$CHAT.equals(usedFor))
			GChatDataHelper.addMsgItemToChat_TO_IMAGE(context
					, to
					, processedFileName
					, fingerPring);
	}

	/**
	 * <p>实现了降低图片质量的处理逻辑，同时完成了发送前的MD5码文件重命名功能。</p>
	 * 重命名完成后的新文件名通过参数notifyObserverAfterSucess回调通知.
	 *
	 * @param context
	 * @param mImageDataType
	 * @param mImageDataSrc
	 * @param mBmOriginalForView
	 * @param COMPRESS_QUALITY
	 * @param notifyObserverAfterSucess
	 * @return
	 */
	public static boolean decreaseAndRenameSize(Context context
			, int mImageDataType, String mImageDataSrc
			, Bitmap mBmOriginalForView, final int COMPRESS_QUALITY
			, Observer notifyObserverAfterSucess)
	{
		// Returns true only when the bitmap is non-null, a target file resolves, the bitmap is
		// saved there, and the MD5 rename succeeds; every failure is logged and returns false.
		boolean sucess = false;

		if(mBmOriginalForView == null)
			return false;

		// 0表示压缩中使用原图作为图片源
		int bitmapSource = 0;
		Bitmap decreasedBm = null;
		File savedPath = null;
		try
		{
			//** 【第1步】：进行图片质量压缩处理.

			// * 定图片临时文件的保存路径（0：文件路径，1：Uri）
			if(mImageDataType == 0)
				savedPath = new File(mImageDataSrc);
			else if(mImageDataType == 1)
				savedPath = UriToFileHelper.uri2File(context, Uri.parse(mImageDataSrc));
			else
				Log.w(TAG, "无效的imageDataType="+mImageDataType);

			// * 用Bitmap对象做参数时，我们就这样做
			if(savedPath != null)
			{
				// The save targets savedPath, the file the image came from, so that file is
				// overwritten with the re-encoded bitmap before it is renamed.
				boolean compressOk = BitmapHelper.saveBitmapToFile((bitmapSource == 0?mBmOriginalForView:decreasedBm)
						, COMPRESS_QUALITY, savedPath);

				if(compressOk)
				{
					Log.d(TAG, "【SendPic】质量压缩完成，压缩质量为："+COMPRESS_QUALITY+", 临时文件保存路径是："+savedPath);

					// 要发送的图片重命名
					boolean renameOk = PreviewAndSendActivity.renameUseMD5(context
							, savedPath
							, notifyObserverAfterSucess);
					if(renameOk)
					{
						Log.d(TAG, "【SendPic】要发送的图片重命名完成.");
						sucess = true;
					}
					else
						Log.e(TAG, "【SendPic】要发送的图片重命名失败！");
				}
				else
					Log.w(TAG, "【SendPic】质量压缩失败！！！压缩质量为："+COMPRESS_QUALITY+", 将要保存路径是："+savedPath);
			}
			else
				Log.e(TAG, "【SendPic】质量压缩时，压缩完成后将要保存的路径居然是null ？！savedPath="+savedPath);
		}
		catch (Exception e)
		{
			Log.e(TAG, "【SendPic】降低图片质量的过程中出错了！", e);
		}

		return sucess;
	}


	/**
	 *
	 * 注意：图片发送前重命名逻辑就是取文件MD5码，组成新的文件名，当文件较大时无可避免地产生IO
	 * 操作，不建议在主线程中调用。
	 *
	 * @param context
	 * @param tempFileSavedPath
	 * @param notifyObserverAfterSucess
	 * @return
	 */
	private static boolean renameUseMD5(Context context, File tempFileSavedPath
			, Observer notifyObserverAfterSucess)
	{
		// Reads the whole file into memory, hashes the bytes, builds the new name from the hash,
		// and renames the file within its own directory; the observer is notified only after
		// renameTo returns true.
		boolean sucess = false;

		File fileAfterRename = null;
		try
		{
			// ** 【第1步】：先生成临时文件的MD5码.

			byte[] fileData = FileHelper.readFileWithBytes(tempFileSavedPath);

			// 找不到要发送的文件
			if(fileData == null)
				return false;

			// A null hash from getTempFileMD5 stops the method here with false, before any rename
			// is tried.
			String fileMd5 = getTempFileMD5(fileData);
			// 无法计算MD5码，不能继续
			if(fileMd5 == null)
				return sucess;

			// 用MD5码生成新的文件名
			String fileNameUsedMd5 = SendImageHelper.constructImageFileName(fileMd5);

			// ** 【第2步】：为临时文件重命名为上面生成的新MD5文件名
			fileAfterRename = null;
			try
			{
				// * 将临时表件重命名为新名字

				// * 生成新的MD5名字表的文件对象
				fileAfterRename = new File(tempFileSavedPath.getParent()+"/"+fileNameUsedMd5);
				// * 执行重命名操作
				if(!tempFileSavedPath.renameTo(fileAfterRename))
					return sucess;
				// 即在此重命名完成之后，实现回调通知

				// 回调通知到调用处
				if(notifyObserverAfterSucess != null)
					notifyObserverAfterSucess.update(null, fileAfterRename.getName());

				sucess = true;
			}
			catch(Exception e)
			{
				Log.e(TAG, "【SendPic】将临时文件"+tempFileSavedPath+"重命名失败了，上传将不能继续！", e);

				// 因重命名已经出错，删除有可能已经生成的新处理的文件
				try
				{
					// Runs only if an exception occurs after fileAfterRename was built; the delete
					// is best-effort, and its own errors are ignored.
					if(fileAfterRename != null)
						fileAfterRename.delete();
				}
				catch (Exception e2)
				{
				}
			}
		}
		// 将图片文件数据读取到内存时内存溢出了
		catch(OutOfMemoryError error)
		{
			// OutOfMemoryError is an Error, not an Exception, so it needs its own catch; a large
			// image read into a byte array can trigger it, and the user gets a toast.
			WidgetUtils.showToast(context, context.getString(R.string.chat_sendpic_preview_and_send_oom), ToastType.WARN);
			Log.e(TAG, "【SendPic】将图片文件数据读取到内存时内存溢出了，上传没有继续！", error);
		}
		catch (Exception e)
		{
			Log.e(TAG, "【SendPic】尝试将图片临时文件数据读取出来时出错了，"+e.getMessage()+"，上传将不能继续！", e);
		}

		return sucess;
	}

	/**
	 * Returns the MD5 of the given bytes, or null if hashing throws; callers treat null as a
	 * reason to stop.
	 */
	private static String getTempFileMD5(byte[] fileData)
	{
		// 计算MD5码
		String md5 = null;
		try
		{
			md5 = FileHelper.getFileMD5(fileData);
		}
		catch (Exception e)
		{
			// 没有成功生成MD5码时返回null，上传将无法继续
			Log.w(TAG, "【SendPic】计算MD5码时出错了，"+e.getMessage(), e);
		}

		return md5;
	}
}
