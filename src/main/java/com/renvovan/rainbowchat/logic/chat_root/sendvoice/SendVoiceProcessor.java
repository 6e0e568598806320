/*
 * Turns a finished recording into an outgoing voice message. doSend first runs beforeSend, which
 * checks that the temp file exists and meets the minimum duration. beforeSend then renames the
 * file in place to "<durationMs>_<md5>.amr" and reports the new name through an Observer. Only on
 * success does doSendLogic play the send prompt and add a message with a fresh fingerprint to the
 * friend, guest or group chat chosen by usedFor. Failures show a toast and stop there.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendvoice;

import android.content.Context;
import android.util.Log;

import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.file.FileHelper;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_root.utils.PromtHelper;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import net.openmob.mobileimsdk.server.protocal.Protocal;

/**
 * 语音留言发送.
 * 语音留言最长60秒，最短1秒；仅可整体发送；由客户端保存语音文件，以（语音时长_文件MD5.amr）形式存放。
 */
public class SendVoiceProcessor
{
	private final static String TAG = SendVoiceProcessor.class.getSimpleName();
	
	private Context context = null;
	
	/**
	 * 当前要发送的本地临时语音文件路径+文件名。
	 */
	private String tempVoicePath = null;
	/**
	 * 当前要发送到的目标（可能是好友uid，也可能是群组gid）.
	 */
	private String friendUid = null;
	/**
	 * 当前请求是用于何种用途（见CHAT_TYPE_**$CHAT等常量）.
	 */
	private String usedFor = "";
	
	/**
	 * 当前要发送的语音文件实际时长（单位：毫秒）.
	 */
	private long duration = 0;
	
	/**
	 * 最终处理完成后（文件重命名）的文件的新名字（文件名，不含路径部分）.
	 */
	private String processedFileName = null;
	
	public SendVoiceProcessor(Context context, String usedFor, String friendUid, String tempVoicePath, long duration)
	{
		this.context = context;
		this.usedFor = usedFor;
		this.friendUid = friendUid;
		this.tempVoicePath = tempVoicePath;
		this.duration = duration;
	}

	public void doSend()
	{
		// 文件重命名成功后的回调实现
		Observer callbackAfterBeforeSendSucess = new Observer()
		{
			@Override
			public void update(Observable o, Object arg)
			{
				// 在beforeSend里面，成功返回前会调此处作正确性通知
				processedFileName = ((String)arg);
			}
		};
		
		boolean sendFilePrepareOK = beforeSend(context, tempVoicePath, duration, SendVoiceHelper.MIN_DURATION_FOR_SEND, callbackAfterBeforeSendSucess);
		// 文件重命名成功，开始发送处理
		if(sendFilePrepareOK)
		{
			doSendLogic(context, friendUid, usedFor, processedFileName);
		}
	}


	/**
	 * 语音留言发送逻辑.
	 * 
	 * @param context
	 * @param to
	 * @param usedFor
	 * @param processedFileName
	 */
	public static void doSendLogic(Context context, String to, String usedFor, String processedFileName)
	{
        PromtHelper.voiceSendPromt(context);

        // A new fingerprint is generated for each send and passed to the chat-specific helper
        // along with the renamed file name.
        String fingerPrint = Protocal.genFingerPrint();
        
        // 聊天界面UI变化
        if(Const.CHAT_TYPE_FREIDN$CHAT.equals(usedFor))
        	ChatDataHelper.addMsgItemToChat_TO_VOICE(context, to, processedFileName, fingerPrint);
        else if(Const.CHAT_TYPE_GUEST$CHAT.equals(usedFor))
        	TChatDataHelper.addMsgItemToChat_TO_VOICE(context, to, processedFileName, fingerPrint);
        else if(Const.CHAT_TYPE_GROUP$CHAT.equals(usedFor))
        	GChatDataHelper.addMsgItemToChat_TO_VOICE(context, to, processedFileName, fingerPrint);
	}


	/**
	 * 语音留言发送前的处理.
	 * <br><b>关于本方法</b>：
	 * <ol>
	 * 	<li>先检查语音文件是否存在、时长是否足够</li>
	 * 	<li>再将本地原始文件名修正为（时长_文件MD5.amr）</li>
	 * </ol>
	 * 
	 * @param context
	 * @param tempVoicePath 要发送的语音的临时路径和文件名
	 * @param duration 要发送的语音的时长（毫秒）
	 * @param MIN_DURATION_FOR_SEND 发送语音允许的最小长度（单位：秒）
	 * @param notifyObserverAfterSucess Callback方法，在内部处理成功时用，用于通知正确的结果出来了
	 * @return true表示成功，否则失败
	 */
	public static boolean beforeSend(Context context, String tempVoicePath, long duration, long MIN_DURATION_FOR_SEND, Observer notifyObserverAfterSucess)
	{
		boolean sucess = false;

		try
		{
			if(tempVoicePath == null || !new File(tempVoicePath).exists())
			{
				Log.w(TAG,"【SendVoice】要发送的声音文件"+tempVoicePath+"不存在，本地发送没有继续！");
				WidgetUtils.showToast(context, context.getString(R.string.chat_sendvoice_voice_file_not_exists), WidgetUtils.ToastType.INFO);	
			}
			else if((duration/1000) < MIN_DURATION_FOR_SEND)
			{
				Log.w(TAG,"【SendVoice】要发送的声音文件"+tempVoicePath+"时长太短duration="+duration+"毫秒(MIN=1秒)，本地发送没有继续！");
				WidgetUtils.showToast(context, context.getString(R.string.chat_sendvoice_voice_is_small), WidgetUtils.ToastType.INFO);
			}
			else
			{
				// 将临时文件重命名为（时长_文件MD5.amr）
				boolean renameOk = renameUseMD5(new File(tempVoicePath), duration, notifyObserverAfterSucess);
				if(renameOk)
				{
					Log.d(TAG,"【SendVoice】要发送的声音文件重命名完成.");
					sucess = true;
				}
				else
				{
					Log.e(TAG,"【SendVoice】要发送的声音文件重命名失败！");
					WidgetUtils.showToast(context, context.getString(R.string.chat_sendvoice_voice_rename_faild), WidgetUtils.ToastType.INFO);
				}
			}
		}
		catch (Exception e)
		{
			// Any unexpected exception is reported as a generic send failure, and false is
			// returned.
			Log.e(TAG,"【SendVoice】声音文件发送前处理的过程中出错了！", e);
			WidgetUtils.showToast(context, context.getString(R.string.chat_sendvoice_voice_send_faild), WidgetUtils.ToastType.INFO);
		}

		return sucess;
	}

	/**
	 * 重命名待发送的语音文件为“时长_MD5.amr”名称.
	 * 
	 * @param tempFileSavedPath 待重命名的临时语音文件
	 * @param durationOfVoice 语音时长（毫秒）
	 * @param notifyObserverAfterSucess 成功时用于通知新文件名的回调
	 * @return true表示重命名成功，否则失败
	 */
	public static boolean renameUseMD5(File tempFileSavedPath, long durationOfVoice, Observer notifyObserverAfterSucess)
	{
		File fileAfterRename = null;
		
		boolean sucess = false;
		
		// 将文件数据读入
		try
		{
			// The whole file is read into memory to hash it, which is why OutOfMemoryError is
			// caught below.
			byte[] tempFileData = FileHelper.readFileWithBytes(tempFileSavedPath);
			if(tempFileData == null)
				return sucess;
			
			// 计算文件MD5
			String md5 = getTempFileMD5(tempFileData);
			// A null from the read or from the hash returns false before anything on disk changes.
			if(md5 == null)
				return sucess;
			
			String voiceFileNameUseMD5 = SendVoiceHelper.constructVoiceFileName(durationOfVoice, md5);
			// 重命名文件
			try
			{
				// The new file stays in the temp file's directory; only its name changes.
				fileAfterRename = new File(tempFileSavedPath.getParent()+"/"+voiceFileNameUseMD5);
				if(!tempFileSavedPath.renameTo(fileAfterRename))
					return sucess;
				
				if(notifyObserverAfterSucess != null)
					notifyObserverAfterSucess.update(null, fileAfterRename.getName());
				
				sucess = true;
			}
			catch(Exception e)
			{
				Log.e(TAG, "【SendVoice】将临时文件"+tempFileSavedPath+"重命名失败了，上传将不能继续！", e);

				// 重命名失败时删除可能残留的目标文件
				try
				{
					// The rename target is deleted on a best-effort basis, and any exception from
					// that deletion is ignored.
					fileAfterRename.delete();
				}
				catch(Exception e2){}
			}
		}
		// 正常的话该异常不会出现
		catch(Exception e)
		{
			Log.e(TAG, "【SendVoice】尝试将声音临时文件数据读取出来时出错了，"+e.getMessage()+"，上传将不能继续！", e);
		}
		// 文件数据读入内存时可能出现OOM
		catch (OutOfMemoryError e)
		{
			Log.e(TAG, "【SendVoice】将声音文件数据读取到内存时内存溢出了，上传没有继续！", e);
		}

		return sucess;
	}

	private static String getTempFileMD5(byte[] fileData)
	{
		try
		{
			// Any exception from hashing is logged and turned into null, which renameUseMD5 treats
			// as failure.
			return FileHelper.getFileMD5(fileData);
		}
		catch (Exception e)
		{
			Log.w(TAG, "【SendVoice】计算MD5码时出错了，"+e.getMessage(), e);
			return null;
		}
	}
}
