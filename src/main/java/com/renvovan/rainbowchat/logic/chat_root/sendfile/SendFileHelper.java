/*
 * Starts resumable big-file uploads for chat messages and maps file names to type icons.
 * processBigFileUpload wraps the message entity shown in the chat list in a listener. It then
 * checks the global upload manager, looks for a running task for the same MD5, checks its
 * parameters and the local user, and asks the server in the background how much of the file it
 * already holds. Back on the main thread, it either reports success at once or queues a task with
 * the manager, starting from the right chunk. The listener writes status and progress into that
 * shared entity and signals the manager's file-status observer so the list redraws. On success it
 * also signals the caller's observer.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendfile;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.file.FileHelper;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileUploadManager;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileUploadTask;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileUploadTaskListener;

import java.util.Observer;

public class SendFileHelper
{
	public final static String TAG = SendFileHelper.class.getSimpleName();

	/**
	 * 选择发送的文件。
	 * @param ac
	 */
	public static void openFileChooser(Activity ac)
	{
	}

	/**
	 * 发送大文件的处理。
	 * <p>
	 * 先向服务端查询该文件的断点续传信息：文件已存在于服务器时直接视为上传成功，否则从服务端记录的块
	 * （或从第1块）开始将上传任务交给大文件上传管理器。
	 *
	 * @param context 当前活动的Activity
	 * @param fileName 要上传大文件的文件名
	 * @param travelFilePath 要上传的大文件的完整路径
	 * @param fileMd5 要上传大文件的md5
	 * @param cme 本次文件传输在<b>已显示</b>中的消息内容，此对象内容会根据此方法处理过程中逐步更新，这样UI会自动显示进度等信息
	 * @param observerForFileUploadProcessOK 本要上传大文件完成后返回给观察者
	 */
	public static void processBigFileUpload(final Context context, final String fileName, final String travelFilePath, final String fileMd5, final ChatMsgEntity cme, final Observer observerForFileUploadProcessOK)
	{
		// 创建一个上传监听者来处理本次上传更新通知
		BigFileUploadTaskListenerForChat utl = new BigFileUploadTaskListenerForChat(context, cme)
		{
			// This supplies the listener's only abstract hook. update(null, null) carries no data;
			// it only signals completion.
			@Override
			protected void notificateFileUploadedSucessObserver()
			{
				// 大文件上传成功后将此观察者通知回去（以方便调用者在大文件上传成功后向对方发送文件消息内容哟）
				if(observerForFileUploadProcessOK != null)
					observerForFileUploadProcessOK.update(null, null);
			}
		};
		
		// 拿到全局的大文件上传管理器
		final BigFileUploadManager um = MyApplication.getInstance2().getBigFileUploadManager();
		// With no manager, no task can be queued. The else branch marks the message as failed and
		// shows a dialog asking the user to restart the app.
		if(um != null)
		{
			// 如果已存在该文件的上传任务，本次不再继续
			if(um.isUploading(fileMd5))
			{
				Log.w(TAG, "【大文件上传】要上传大文件："+travelFilePath+"， 已存在相同的上传任务，本次任务没有继续！");
				// Each early exit goes through onError, so the message entity is marked failed; -1
				// stands for the code and chunk values, which are not known here.
				utl.onError(fileName, fileMd5, travelFilePath, -1, -1, -1);
				return;
			}
			
			if(travelFilePath == null || fileName == null || fileMd5 == null)
			{
				Log.w(TAG, "【大文件上传】相关参数不能为空，本次上传取消（filePath="+travelFilePath+", fileName="+fileName+", fileMd5="+fileMd5+"）!");
				utl.onError(fileName, fileMd5, travelFilePath, -1, -1, -1);
				return;
			}
			
			
			// The uid is captured in a final local so the background query can use it.
			final RosterElementEntity localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			if(localUser == null)
			{
				Log.w(TAG, "【大文件上传】上传大文件时，localUser不应为null，本次上传取消!");
				utl.onError(fileName, fileMd5, travelFilePath, -1, -1, -1);
				return;
			}
			
			
			//** 以下是实现断点续传的逻辑处理 **//
			{
				(new AsyncTask<String, Integer, DataFromServer>(){
					@Override
					protected DataFromServer doInBackground(String... strings)
					{	
						// This runs off the UI thread. Its result is delivered to onPostExecute on
						// the UI thread, which is where the listener and manager are used.
						return HttpRestHelper.queryBigFileInfoFromServer(fileMd5, localUser.getUser_uid(), 0);
					}
					
					@Override
					protected void onPostExecute(DataFromServer dfs)
					{
						// Chunk 1 is the start whenever the server answers with a retCode other
						// than "1" or "2".
						int chunckStart = 1;
						if(dfs != null && dfs.isSuccess())
						{
							if(dfs.getReturnValue() != null)
							{
								// Both fields are read as strings. That is why the codes are
								// compared as "1" and "2" and not as numbers.
								JSONObject ret = HttpRestHelper.parseBigFileInfoFromServer((String)dfs.getReturnValue());
								String retCode = ret.getString("retCode");
								String chunkCountInServer = ret.getString("chunkCount");
								
								Log.w(TAG, "【大文件上传】从服务端查询该文件的断点续传信息成功返回，数据结果：retCode="+retCode+", chunkCountInServer="+chunkCountInServer+"（filePath="+travelFilePath+", fileName="+fileName+", fileMd5="+fileMd5+"）");

								// A retCode of "1" skips the upload completely. The success path
								// still sets progress to 100 and calls the caller's observer, so
								// sending the message continues as normal.
								if("1".equals(retCode))
								{
									Log.i(TAG, "【大文件上传】大文件："+travelFilePath+"已经存在于服务器，本次不需要重复上传文件了！【END】");
									utl.onUploadSuccess(fileName, fileMd5, travelFilePath, -1, -1);
									return;
								}
								else if("2".equals(retCode))
								{
									// A chunkCount of "5" gives chunckStart 5.
									// CommonUtils.getIntValue is passed 1 as the fallback for the
									// value.
									chunckStart = CommonUtils.getIntValue(chunkCountInServer, 1);
									Log.i(TAG, "【大文件上传】大文件："+travelFilePath+"的第"+chunkCountInServer+"块已经上传，本次将从第"+chunckStart+"块续传。。。");
								}
								else
								{
									Log.d(TAG, "【大文件上传】大文件："+travelFilePath+"从未上传过，本次将从第"+chunckStart+"块开始从头上传。。。。。。");
								}
							}
							else
							{
								// A successful reply with no body cannot tell where to resume, so
								// the message is marked failed rather than uploaded from scratch.
								Log.w(TAG, "【大文件上传】从服务端查询该文件的断点续传信息成功返回了，但返回结果为空，，本次任务没有继续！（filePath="+travelFilePath+", fileName="+fileName+", fileMd5="+fileMd5+"）");
								utl.onError(fileName, fileMd5, travelFilePath, -1, -1
										, -1);
								return;
							}
						}
						else
						{
							Log.w(TAG, "【大文件上传】从服务端查询该文件的信息失败了，原因是："+(dfs == null ? null : dfs.getReturnValue())+"，本次任务没有继续！（filePath="+travelFilePath+", fileName="+fileName+", fileMd5="+fileMd5+"）");
							utl.onError(fileName, fileMd5, travelFilePath, -1, -1
									, -1);
							return;
						}
						
						
						if(um != null)
						{
							Log.i(TAG, "【大文件上传】要上传的大文件路径是："+travelFilePath+"， 上传马上开始.......");
							
							//** 将上传任务通知给大文件上传管理器 **//
							BigFileUploadTask.Builder ub = new BigFileUploadTask.Builder();
							ub.setFileName(fileName);
							// The MD5 serves as the task id, which matches the key that
							// isUploading checks above.
							ub.setId(fileMd5);
							ub.setUrl(MyApplication.BIG_FILE_UPLOADER_CONTROLLER_URL_ROOT);
							ub.setFilePath(travelFilePath);
							ub.setChunck(chunckStart);
							ub.setFileMd5(fileMd5);
							ub.setListener(utl);
							// From here on, the manager runs the upload and reports back through
							// utl's callbacks.
							um.addUploadTask(ub.build());
						}
						else
						{
							Log.w(TAG, "【大文件上传】UploadManager不能是null，本次上传取消!");
							utl.onError(fileName, fileMd5, travelFilePath, -1, -1, -1);
						}
					}
				}).execute();
			}
		}
		else
		{
			utl.onError(fileName, fileMd5, travelFilePath, -1, -1, -1);
			WidgetUtils.showWithDialog(context, "提示", "文件上传失败，请重启APP后再试！");
		}
	}
	
	/**
	 * 获取文件的结果的小图标。
	 */
	public static int getFileIconDrawableId(String fileName)
	{
		// A null extension or an unlisted one keeps this generic icon.
		int result = R.drawable.file_type_unknow;
		String fileExtName = FileHelper.getFileExName(fileName);
		if(fileExtName != null)
		{
			// Lowercasing first lets "Report.PDF" match "pdf" and get the PDF icon.
			fileExtName = fileExtName.toLowerCase();
			if("xls".equals(fileExtName) || "xlsx".equals(fileExtName))
				result = R.drawable.file_type_excel;
			else if("gif".equals(fileExtName))
				result = R.drawable.file_type_gif;
			else if("html".equals(fileExtName) || "htm".equals(fileExtName))
				result = R.drawable.file_type_html;
			else if("jpg".equals(fileExtName) || "jpeg".equals(fileExtName))
				result = R.drawable.file_type_jpg;
			else if("mp4".equals(fileExtName))
				result = R.drawable.file_type_mp4;
			else if("pdf".equals(fileExtName))
				result = R.drawable.file_type_pdf;
			else if("png".equals(fileExtName))
				result = R.drawable.file_type_png;
			else if("ppt".equals(fileExtName) || "pptx".equals(fileExtName))
				result = R.drawable.file_type_ppt;
			else if("rar".equals(fileExtName))
				result = R.drawable.file_type_rar;
			else if("txt".equals(fileExtName))
				result = R.drawable.file_type_txt;
			else if("apk".equals(fileExtName))
				result = R.drawable.file_type_apk;
			else if("doc".equals(fileExtName) || "docx".equals(fileExtName))
				result = R.drawable.file_type_word;
			else if("zip".equals(fileExtName) || "7z".equals(fileExtName)
					|| "gz".equals(fileExtName) || "tar".equals(fileExtName))
				result = R.drawable.file_type_zip;
		}
		return result;
	}	
	
	/**
	 * 大文件上传处理线程用的回调事件监听者。
	 */
	private static abstract class BigFileUploadTaskListenerForChat implements BigFileUploadTaskListener
	{
		/**
		 * This is the same object the chat list displays, so changes made here appear after the
		 * status observer triggers a refresh.
		 */
		private Context context = null;
		private ChatMsgEntity entityInChatListView = null;

		public BigFileUploadTaskListenerForChat(Context context, ChatMsgEntity entityInChatListView)
		{
			this.context = context;
			this.entityInChatListView = entityInChatListView;
		}

		@Override
		public void onUploading(String fileName, String fileMd5, String fileFullPath, int percent, int chunck, int chuncks)
		{
			// The log shows chunck-1 as the number of finished chunks.
			Log.w(TAG, "【大文件上传-onUploading-["+(chunck-1)+"/"+chuncks+"]-%"+percent+"】"+fileName + ",上传进度：" + percent);

			// 更新发送状态（上传中）
			this.entityInChatListView.setSendStatusSecondary(2);
			// 更新进度
			this.entityInChatListView.setSendStatusSecondaryProgress(percent);

			// 通知显示引擎刷新此条消息的显示（更新进度条）
			notificateStatusChangedObserver(fileName, fileMd5, fileFullPath);
		}

		@Override
		public void onUploadSuccess(String fileName, String fileMd5, String fileFullPath, int chunck, int chuncks)
		{
			Log.w(TAG, "【大文件上传-onUploadSuccess】"+fileName+", chunk/chunks="+(chunck-1)+"/"+chuncks);

			// 更新发送状态（上传成功）
			this.entityInChatListView.setSendStatusSecondary(3);
			// 更新进度
			this.entityInChatListView.setSendStatusSecondaryProgress(100);

			// 通知显示引擎刷新此条消息的显示（更新进度条）
			notificateStatusChangedObserver(fileName, fileMd5, fileFullPath);

			// This runs after the view refresh, so the message already shows 100% before the
			// caller reacts.
			notificateFileUploadedSucessObserver();

			// TODO 文件上传成功后就要向对方发送我的文件消息了
			Log.e(TAG, "TODO 【大文件上传成功了，该向对方发送文件消息了！！！！！】");
		}

		@Override
		public void onError(String fileName, String fileMd5, String fileFullPath, int errorCode, int chunck, int chuncks)
		{
			Log.w(TAG, "【大文件上传-onError】errorCode="+errorCode+",file="+fileName+", chunk/chunks="+(chunck-1)+"/"+chuncks);

			// 出错后更新状态
			this.entityInChatListView.setSendStatusSecondary(4);
			// Only onError also changes the primary send status, so the message itself shows as
			// failed and not just its upload.
			this.entityInChatListView.setSendStatus(2);

			// 通知显示引擎刷新此条消息的显示
			notificateStatusChangedObserver(fileName, fileMd5, fileFullPath);
		}

		@Override
		public void onPause(String fileName, String fileMd5, String fileFullPath, int chunck, int chuncks)
		{
			// Pausing only logs; the entity keeps its last status and progress.
			Log.w(TAG, "【大文件上传-onPause】"+fileName+", chunk/chunks="+(chunck-1)+"/"+chuncks);
		}

		/**
		 * 文件上传处理线程用的回调事件通知观察者。
		 */
		private void notificateStatusChangedObserver(String fileName, String fileMd5, String fileFullPath)
		{
			// The manager and observer are looked up on every call. If either is null, the refresh
			// is skipped silently. Observers receive an array of file name, MD5 and full path.
			BigFileUploadManager um = MyApplication.getInstance2().getBigFileUploadManager();
			Observer fileStatusChangedObserver = (um == null ? null : um.getFileStatusChangedObserver());
			if(fileStatusChangedObserver != null)
				fileStatusChangedObserver.update(null, new Object[]{fileName, fileMd5, fileFullPath});
		}

		/**
		 * 大文件上传成功后调用，用于通知调用者。
		 */
		protected abstract void notificateFileUploadedSucessObserver();
	}
}
