/*
 * Checks a local file, computes the MD5 of its full content on a background task, then adds a
 * pending outgoing file item to a friend, guest or group chat and hands the file to the upload
 * helper. The real file message is sent only when the upload observer's update runs, as the
 * comments there say, after the upload has succeeded. The usual order is doSend, then beforeSend,
 * then the async MD5, then the static doSendLogic; doSendLogic can also be called directly, but
 * only after beforeSend. The usedFor value picks the same chat family both when the item is added
 * and when the message is sent.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendfile;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.WidgetUtils.ToastType;
import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TMessageHelper;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.FileMeta;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileUploadManager;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import net.openmob.mobileimsdk.server.protocal.Protocal;

/**
 * 发送文件的功能实现类。
 *
 * @see SendFileHelper
 */
public class SendFileProcessor
{
	private static final String TAG = SendFileProcessor.class.getSimpleName();

	private Context context = null;
	private String filePath = null;
	private String toId = null;
	private String toName = null;
	/**
	 * Chat kind, compared against the three Const chat-type constants; a value matching none of
	 * them adds no chat item, and the observer then sends no message.
	 */
	private String usedFor = "";

	/**
	 * Only stores the arguments; no checks happen until beforeSend or doSend runs.
	 */
	public SendFileProcessor(Context context, String usedFor, String toId, String toName, String filePath)
	{
		super();

		this.context = context;

		this.usedFor = usedFor;
		this.toId = toId;
		this.toName = toName;
		this.filePath = filePath;
	}

	/**
	 * beforeSend runs synchronously on the caller's thread, so a rejected file returns here at
	 * once; only a file that passes goes on to the background MD5 step and then to doSendLogic.
	 */
	public void doSend()
	{
		// 发送确认（注意：大文件还有MD5运算）
		boolean beforeSendOK = beforeSend();
		// 满足大小要求才继续
		if(beforeSendOK)
		{
			// 要上传都文件
			final File f = new File(filePath);

			// 文件大小OK后，接下来对全文进行MD5计算
			new DataLoadingAsyncTask<String, Integer, String>(context, "文件准备中，请稍候..")
			{

				// Hashing a file of up to 25 MB is slow, so it runs off the UI thread; any
				// exception is logged and null is returned, which onPostExecuteImpl turns into the
				// warning toast.
				@Override
				protected String doInBackground(String... params)
				{
					try
					{
						return ToolKits.getFileMD5(filePath);
					}
					catch (Exception e)
					{
						Log.w(TAG, e);
					}

					return null;
				}

				@Override
				protected void onPostExecuteImpl(Object result)
				{
					// A null result from a failed hash ends up in the else branch, so doSendLogic
					// never receives a null MD5 from this path.
					if(result != null && result instanceof String)
					{
						final String fileMD5 = (String)result;
						SendFileProcessor.doSendLogic(context, toId, toName, usedFor, filePath, fileMD5);
					}
					else
						WidgetUtils.showToast(context, "文件的MD5码计算失败，发送已被取消！", ToastType.WARN);
				}

			}.execute();
		}
		// doSend()
	}

	/**
	 * Returns true only when the file exists, is not a directory, and its length is between 1 and
	 * 26214400 bytes; each rejection logs a message and shows a toast or dialog first.
	 */
	public boolean beforeSend()
	{
		boolean sucess = false;

		try
		{
			File f = new File(filePath);

			// 找不到要都文件
			if(filePath == null || !f.exists())
			{
				Log.w(TAG, "【SendFile】要发送的文件" + this.filePath + "不存在，本地发送没有继续！");
				WidgetUtils.showToast(context, "文件不存在，发送已被取消！", ToastType.WARN);
				return false;
			}
			// 要发送的文件还是一个目录
			else if(f.isDirectory())
			{
				Log.w(TAG, "【SendFile】要发送的"+ this.filePath + "不是文件，本地发送没有继续！");
				WidgetUtils.showToast(context, "不是文件，发送已被取消！", ToastType.WARN);
				return false;
			}
			// 要上传的文本超出最大大小（最大允许26214400字节）
			else if(f.length() > 26214400L || f.length() <= 0)
			{
				Log.w(TAG, "【SendFile】要发送的文件" + this.filePath + "大小非法，(MAX=26214400字节)，本地发送没有继续！");
				WidgetUtils.showWithDialog(context, "文件超限提示", "文件过大，当前允许最大发送"+ CommonUtils.getConvenientFileSize(26214400d, 0) +"的文件，本次发送已取消！");
				return false;
			}

			// 上面走到这里说明发送前的检查工作都是正常的，那么发送功能即可继续
			sucess = true;
		}
		catch (Exception e)
		{
			// Any exception during the checks, including the one the File constructor throws for a
			// null path, ends here and leaves sucess false.
			Log.e(TAG, "【SendFile】文件发送前的检查过程中出错了！", e);
			WidgetUtils.showToast(context, "文件发送失败，请重试！", ToastType.INFO);
		}

		return sucess;
	}

	/**
	 * 对外公开的公共方法。如调用此方法的话，请务必先调用{@link SendFileProcessor#beforeSend()}进行预检。
	 *
	 * @param context
	 * @param toId
	 * @param toName
	 * @param usedFor
	 * @param filePath
	 * @param fileMD5
	 */
	public static void doSendLogic(Context context, final String toId, final String toName, String usedFor, String filePath, final String fileMD5)
	{
		// 文件基本信息
		final File f = new File(filePath);
		// The name and length are taken once and reused for the chat item and for the FileMeta
		// built later in the observer.
		final String fileName = f.getName();
		final long fileLength = f.length();

		// * 先检查当前是否已经有一个相同MD5码的文件在上传中
		final BigFileUploadManager um = MyApplication.getInstance2().getBigFileUploadManager();
		// The MD5 is the upload key, so the same content under another name still counts as a
		// duplicate; if the manager is null, the check is skipped.
		if(um != null && um.isUploading(fileMD5))
		{
			Log.d(TAG, "【大文件上传】要上传的大文件："+ filePath +"， 已存在相同的上传任务，本次任务没有继续！");
			WidgetUtils.showToast(context, "文件"+ fileName +"已经在发送中，无需重复发送！", ToastType.INFO);
			return;
		}

		// 发本地聊天区先添加一项聊天信息
		ChatMsgEntity cme = null;
		// One fingerprint is shared by the local pending item and the message sent after upload,
		// so the two can be matched.
		final String fingerPring = Protocal.genFingerPrint();
		// 生成一项预显示到聊天区都聊天信息（仅仅是自己的本地显示，真正的发送是在上传成功后才进行）
		if(Const.CHAT_TYPE_FREIDN$CHAT.equals(usedFor))
			cme = ChatDataHelper.addMsgItemToChat_TO_FILE(context, toId, fileName, fileMD5, fileLength, filePath, fingerPring);
		else if(Const.CHAT_TYPE_GUEST$CHAT.equals(usedFor))
			cme = TChatDataHelper.addMsgItemToChat_TO_FILE(context, toId, fileName, fileMD5, fileLength, filePath, fingerPring);
		else if(Const.CHAT_TYPE_GROUP$CHAT.equals(usedFor))
			cme = GChatDataHelper.addMsgItemToChat_TO_FILE(context, toId, fileName, fileMD5, fileLength, filePath, fingerPring);

		// 要上传并发送的具体实现类
		Observer observerForFileUploadProcessOK = new Observer()
		{
			// Each branch casts context to Activity, so callers must pass an Activity context or a
			// ClassCastException follows.
			@Override
			public void update(Observable observable, Object data)
			{
				// 服务器上的文件信息
				FileMeta fm = new FileMeta(fileName, fileMD5, fileLength, null);

				// 发送消息给好友（注意：调用此方法的前提是这里都文件必须已经上传成功才可以，这样接
				// 收方在收到后才能正常下载到这里文件）
				if(Const.CHAT_TYPE_FREIDN$CHAT.equals(usedFor))
					MessageHelper.sendFileMessageAsync((Activity)context, toId, fm, fingerPring, null);
				else if(Const.CHAT_TYPE_GUEST$CHAT.equals(usedFor))
					TMessageHelper.sendFileMessageAsync((Activity)context, toId, toName, fm, fingerPring, null);
				else if(Const.CHAT_TYPE_GROUP$CHAT.equals(usedFor))
					GMessageHelper.sendFileMessageAsync((Activity)context, toId, fm, fingerPring, null);
			}
		};

		// 上传到服务器后，给对方发送文件消息用
		SendFileHelper.processBigFileUpload(context, fileName, filePath, fileMD5, cme, observerForFileUploadProcessOK);

		// doSendLogic()
	}
}
