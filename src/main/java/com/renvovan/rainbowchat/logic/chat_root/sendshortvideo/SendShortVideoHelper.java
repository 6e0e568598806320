/*
 * Uploads a short video in resumable chunks and then its first-frame thumbnail, mirroring progress
 * on the chat message entity. processShortVideoUpload first rejects an MD5 that the upload manager
 * already has in flight. It then asks the server in a background task whether the file is fully
 * present, partly present or absent, and queues a BigFileUploadTask starting at the right chunk.
 * An anonymous listener subclass maps upload callbacks onto the entity's secondary send status and
 * pushes each change to the manager's file-status observer. When the video succeeds, the listener
 * uploads the thumbnail from the preview directory, sets status 3 whether or not that succeeds,
 * and calls the caller's observer right after starting the thumbnail task rather than after it
 * finishes.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendshortvideo;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.network.http.HttpFileUploadHelper;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileUploadManager;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileUploadTask;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileUploadTaskListener;

import java.io.File;
import java.util.HashMap;
import java.util.Observer;

/**
 * 发送短视频助手类。
 * 
 * 处理发送短视频的大文件上传到服务端逻辑（短视频文件上传成功后，再上传首帧图）。
 */
public class SendShortVideoHelper
{
	public final static String TAG = SendShortVideoHelper.class.getSimpleName();

	/**
	 * 上传短视频到服务器端。
	 * 
	 * @param context 上下文环境
	 * @param videoFileName 本地的短视频文件名
	 * @param videoFilePath 本地的短视频文件路径
	 * @param videoFileMd5 本地的短视频文件MD5值
	 * @param cme 对应聊天界面中的数据实体对象
	 * @param observerForFileUploadProcessOK 上传成功时的回调OBSERVER对象
	 */
	public static void processShortVideoUpload(final Context context, final String videoFileName, final String videoFilePath
						, final String videoFileMd5, ChatMsgEntity cme, final Observer observerForFileUploadProcessOK)
	{
		// The listener is built first because every failure path below, including those before any
		// task is queued, reports through utl.onError.
		final ShortVideoUploadTaskListenerForChat utl = new ShortVideoUploadTaskListenerForChat(context, cme)
		{
			@Override
			protected void notificateFileUploaedSucessObserver()
			{
				// 首帧图上传请求未能发出时，在此直接更新UI
				boolean errorOcurred = true;
				// errorOcurred starts true and is cleared only once the thumbnail task is
				// launched. The finally block then sets status 3 and refreshes the UI for every
				// other path, including exceptions, so each path updates the status once.
				try
				{
					// 上传首贞图时要上传到服务器的文件名
					String imgtToServerName = ReceivedShortVideoHelper.constructShortVideoThumbName_toServer(videoFileMd5);
					// 上传后（服务器端）或上传前（客户端）的文件名
					String imgtLocalSavedName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(videoFileName);
					// 首贞预览图（首贞图，如果存在的话）
					final File imgFile = new File(ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash()+imgtLocalSavedName);
					// 首贞图存在时，发出首贞图的上传请求
					if(imgFile.exists())
					{
						Log.i(TAG, "【短视频上传-上传首帧预览图】首帧预览图已存在，马上进入上传逻辑....（文件位置："+imgFile.getAbsolutePath()+"）");
						
						// 发出文件上传请求
						final RosterElementEntity localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
						// A local uid is needed both for the request properties and for the server
						// to accept the upload.
						if(localUser != null)
						{
							// From here the background task's post-execute step owns the status-3
							// update, so finally must not repeat it.
							errorOcurred = false;

							new DataLoadingAsyncTask<Object, Integer, Boolean>(MyApplication.getInstance2(), false)
							{
								@Override
								protected Boolean doInBackground(Object... params)
								{
									Boolean b = false;
									
									// The server receives the MD5-based thumbnail name, while the
									// file read from disk uses the local name derived from the
									// video name.
									HashMap<String, String> requestProperties = new HashMap<String, String>();
									requestProperties.put("user_uid", localUser.getUser_uid());
									requestProperties.put("file_name", imgtToServerName);
									
									b = HttpFileUploadHelper.uploadFile(imgFile.getAbsolutePath(), imgtToServerName
																, MyApplication.SHORTVIDEO_THUMB_UPLOADER_CONTROLLER_URL_ROOT
																, requestProperties);
									return b;
								}
								@Override
								protected void onPostExecuteImpl(Object resultObj)
								{
									if(resultObj != null)
									{
										Boolean result = (Boolean)resultObj;

										if(result)
											Log.i(TAG, "【短视频上传-上传首帧预览图】首帧文件上传成功【OK】（"+imgFile.getAbsolutePath()+"）");
										else
											Log.w(TAG, "【短视频上传-上传首帧预览图】首帧文件上传失败【NO】（"+imgFile.getAbsolutePath()+"）");
										
										// 无论首贞图上传成功与否，都更新UI展示
										entityInChatListView.setSendStatusSecondary(3);
										// The UI is refreshed after both a successful and a failed
										// thumbnail upload, because the video itself has already
										// been uploaded.
										notificateStatusChangedObserver(videoFileName, videoFileMd5, videoFilePath);
									}
								}
							}.execute();
						}
						else
						{
							errorOcurred = true;
							Log.w(TAG, "【短视频上传-上传首帧预览图】localUser==null，本次上传没有继续【NO】!");
						}
					}
					else
					{
						errorOcurred = true;
						Log.w(TAG, "【短视频上传-上传首帧预览图】首帧预览图文件不存，本次上传没有继续【NO】!");
					}
				}
				catch(Exception e)
				{
					Log.w(TAG, "【短视频上传-处理首帧预览图】上传首帧逻辑时出错了【NO】，原因："+e.getMessage(), e);
				}
				finally
				{
					if(errorOcurred)
					{
						entityInChatListView.setSendStatusSecondary(3);
						notificateStatusChangedObserver(videoFileName, videoFileMd5, videoFilePath);
					}
				}
				
				//### 处理短视频文件上传业务逻辑
				if(observerForFileUploadProcessOK != null)
					observerForFileUploadProcessOK.update(null, null);
			}
		};
		
		
		//## 短视频文件的上传逻辑处理，文件上传成功后会触发上面的回调，接着上传短视频首贞图。
		BigFileUploadManager um = MyApplication.getInstance2().getBigFileUploadManager();
		// Without an upload manager nothing can be queued, so the else branch marks the message
		// failed and asks the user to restart.
		if(um != null)
		{
			// 检查该文件是否正在上传中
			if(um.isUploading(videoFileMd5))
			{
				// An upload with the same MD5 is already running, so this message is shown as
				// failed and no second task is created.
				Log.w(TAG, "【短视频上传】要上传大文件："+videoFilePath+"， "
								+ "已存在相同的上传任务，本次任务没有继续！");
				// 显示出上传失败状态
				utl.onError(videoFileName, videoFileMd5, videoFilePath
						, -1, -1, -1);
				return;
			}
			
			//** 校验该文件是否已经存在于服务端了

			if(videoFilePath != null && videoFileName != null && videoFileMd5 != null)
			{
				// 发出文件上传请求
				final RosterElementEntity localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
				// The resume query and the upload both need the local uid, so a missing user
				// cancels the upload through onError.
				if(localUser != null)
				{
					// ** 先从服务端查询出该文件的断点续传情况
					new AsyncTask<String, Integer, DataFromServer>()
					{
						// Runs the server query for this MD5 and uid off the main thread.
						// onPostExecute then handles the result on the UI thread.
						@Override
						protected DataFromServer doInBackground(String... params)
						{
							// **  调用http API去查询该断点续传情况
							DataFromServer dfs = HttpRestHelper.queryBigFileInfoFromServer(videoFileMd5, localUser.getUser_uid(), 1);
							
							return dfs;
						}
						@Override
						protected void onPostExecute(DataFromServer dfs)
						{
							// ** 服务端http请求成功了
							if(dfs != null && dfs.isSuccess()) 
							{
								// A successful response with an empty return value cannot be
								// parsed, so it is treated as a failure in the else branch.
								if(dfs.getReturnValue() != null) 
								{
									// ** 解析http返回的fileInfo，并构造出json格式的对象
									JSONObject ret = HttpRestHelper.parseBigFileInfoFromServer((String)dfs.getReturnValue());
									String retCode = ret.getString("retCode");// 0：不存在，1：已存在，2：文件不完整，需要续传
									String chunkCountInServer = ret.getString("chunkCount");

									Log.w(TAG, "【短视频上传】从服务端查询该文件的断点续传信息成功返回，数据结果：retCode="+retCode+", chunkCountInServer="+chunkCountInServer+"（videoFilePath="+videoFilePath+", videoFileName="+videoFileName+", videoFileMd5="+videoFileMd5+"）");

									// The whole file is already on the server, so no chunk is
									// sent. onUploadSuccess is called directly with -1 chunk
									// values, which still triggers the thumbnail step and the
									// caller's observer.
									if("1".equals(retCode)) 
									{
										// ****  文件已存在服务端的情况，发送文件已上传事件
										Log.i(TAG, "【短视频上传】大文件："+videoFilePath+"已经存在于服务器，本次不需要重复上传文件了！【END】");

										utl.onUploadSuccess(videoFileName, videoFileMd5, videoFilePath
													, -1, -1);
									}
									else 
									{
										// ** 文件分两种情况：从未上传过（整片上传就是了）和部分已上传（从对应chunck开始续传就是了）
										int chunck = 1;
										if("2".equals(retCode)) // 文件已上传但不完整（需要续传）
										{
											// The server's chunkCount is used directly as the
											// starting chunk, with 1 as the default passed to
											// CommonUtils.getIntValue. For example, "7" restarts
											// at chunk 7.
											chunck = CommonUtils.getIntValue(chunkCountInServer, 1);
											Log.i(TAG, "【短视频上传】大文件："+videoFilePath+"的第"+chunkCountInServer+"块已经上传，本次将从第"+chunck+"块续传。。。");
										}
										else // 文件从没有上传过
										{
											chunck = 1;
											Log.d(TAG, "【短视频上传】大文件："+videoFilePath+"从未上传过，本次将从第"+chunck+"块开始从头上传。。。。。。");
										}
											
										
										// **start  提交短视频文件的上传请求
										if(um != null)
										{
											Log.i(TAG, "【短视频上传】要上传的大文件路径是："+videoFilePath+"， 上传马上开始.......");
											
											// The task id is the video MD5, the same key passed to
											// isUploading above. utl receives every progress,
											// success and error callback.
											BigFileUploadTask.Builder ub = new BigFileUploadTask.Builder();
											ub.setFileName(videoFileName);
											ub.setId(videoFileMd5);
											ub.setUrl(MyApplication.SHORTVIDEO_UPLOADER_CONTROLLER_URL_ROOT);
											ub.setFilePath(videoFilePath);
											ub.setChunck(chunck);
											ub.setFileMd5(videoFileMd5);
											ub.setListener(utl);
											um.addUploadTask(ub.build());
										}
										else
										{
											Log.w(TAG, "【短视频上传】UploadManager不能是null，本次上传取消!");
											utl.onError(videoFileName, videoFileMd5, videoFilePath
													, -1, -1, -1);
										} 
										// **end  提交短视频文件的上传请求
									}
								}
								else
								{
									// The failure is reported through onError, so the message
									// shows a failed state instead of staying pending.
									Log.w(TAG, "【短视频上传】从服务端查询该文件的断点续传信息成功返回了，但返回结果为空，，本次任务没有继续！（videoFilePath="+videoFilePath+", videoFileName="+videoFileName+", videoFileMd5="+videoFileMd5+"）");
									// 显示出上传失败状态
									utl.onError(videoFileName, videoFileMd5, videoFilePath
											, -1, -1, -1);
								}
							}
							// ** 服务端http请求失败了
							else
							{
								// Covers both a null response and one whose isSuccess is false.
								// The return value is logged as the reason.
								Log.w(TAG, "【短视频上传】从服务端查询该文件的信息失败了，原因是："+(dfs == null ? null : dfs.getReturnValue())+"，本次任务没有继续！（videoFilePath="+videoFilePath+", videoFileName="+videoFileName+", videoFileMd5="+videoFileMd5+"）");
								// 显示出上传失败状态
								utl.onError(videoFileName, videoFileMd5, videoFilePath
										, -1, -1, -1);
							}
						}
					}.execute();
				}
				else
				{
					Log.w(TAG, "【短视频上传】上传短视频时，localUser不应为null，本次上传取消!");
					// 显示出上传失败状态
					utl.onError(videoFileName, videoFileMd5, videoFilePath
							, -1, -1, -1);
				}
			}
			else
			{
				Log.w(TAG, "【短视频上传】相关参数不能为空，本次上传取消（videoFilePath="+videoFilePath+", videoFileName="+videoFileName+", videoFileMd5="+videoFileMd5+"）!");
				// 显示出上传失败状态
				utl.onError(videoFileName, videoFileMd5, videoFilePath
						, -1, -1, -1);
			}
		}
		else
		{
			// 显示出上传失败状态
			utl.onError(videoFileName, videoFileMd5, videoFilePath
					, -1, -1, -1);
			// Shown after onError so the message is already marked failed when the dialog appears.
			WidgetUtils.showWithDialog(context, "提示", "短视频上传失败，请重启APP后再试！");
		}
	}
	
	/**
	 * Turns upload-manager callbacks into status changes on a single chat message. Subclasses
	 * supply only the step that runs after the video upload succeeds.
	 */
	private static abstract class ShortVideoUploadTaskListenerForChat implements BigFileUploadTaskListener
	{
		protected Context context = null;
		/**
		 * This is the message row whose send status and progress every callback mutates before the
		 * UI is refreshed.
		 */
		protected ChatMsgEntity entityInChatListView = null;
		
		public ShortVideoUploadTaskListenerForChat(Context context, ChatMsgEntity entityInChatListView)
		{
			super();
			this.context = context;
			this.entityInChatListView = entityInChatListView;
		}
		
		/**
		 * Each progress callback sets secondary status 2 (uploading) and the current percent, then
		 * refreshes the chat list.
		 */
		@Override
		public void onUploading(String fileName, String fileMd5, String fileFullPath, int percent, int chunck, int chuncks)
		{
			Log.d(TAG, "【短视频上传-onUploading-["+(chunck-1)+"/"+chuncks+"]-%"+percent+"】"+fileName+",上传进度："+percent);
			
			// 发送制状态改为“上传中”
			entityInChatListView.setSendStatusSecondary(2);
			// **** 设置发送状态的进度（以方便在UI中正确展示上传进度）
			entityInChatListView.setSendStatusSecondaryProgress(percent);
			// 刷新聊天界面
			notificateStatusChangedObserver(fileName, fileMd5, fileFullPath);
		}
		
		/**
		 * Forces progress to 100 and refreshes before the subclass hook runs. The final status 3
		 * is set only by that hook.
		 */
		@Override
		public void onUploadSuccess(String fileName, String fileMd5, String fileFullPath, int chunck, int chuncks)
		{
			Log.i(TAG, "【短视频上传-onUploadSuccess】"+fileName
					+", chunk/chunks="+(chunck-1)+"/"+chuncks);
			
			// **** 设置发送状态的进度为100%（以方便在UI中正确展示上传进度）
			entityInChatListView.setSendStatusSecondaryProgress(100);
			notificateStatusChangedObserver(fileName, fileMd5, fileFullPath);
			// 处理短视频文件上传业务逻辑
			notificateFileUploaedSucessObserver();
		}
		
		/**
		 * Sets secondary status 4 and main send status 2 to mark failure. processShortVideoUpload
		 * also calls this with -1 placeholders for errors raised before any chunk is sent.
		 */
		@Override
		public void onError(String fileName, String fileMd5, String fileFullPath, int errorCode, int chunck, int chuncks)
		{
			Log.w(TAG, "【短视频上传-onError】"+"errorCode="+errorCode+",file="+fileName
					+", chunk/chunks="+(chunck-1)+"/"+chuncks);

			// 发送制状态改为“失败状态”
			entityInChatListView.setSendStatusSecondary(4);
			entityInChatListView.setSendStatus(2);
			// 刷新聊天界面
			notificateStatusChangedObserver(fileName, fileMd5, fileFullPath);
		}
		
		/**
		 * Pausing is only logged. The entity's status and progress are left unchanged.
		 */
		@Override
		public void onPause(String fileName, String fileMd5, String fileFullPath, int chunck, int chuncks)
		{
			Log.i(TAG, "【短视频上传-onPause】"+fileName
					+", chunk/chunks="+(chunck-1)+"/"+chuncks);
		}
		
		/**
		 * 刷新聊天界面。
		 * 
		 * @param fileName 文件名
		 * @param fileMd5 文件MD5值
		 * @param fileFullPath 文件完整路径
		 */
		protected void notificateStatusChangedObserver(String fileName, String fileMd5, String fileFullPath)
		{
			// Looks up the manager on every call, and skips the refresh if either the manager or
			// its observer is null. Observers receive an array of file name, MD5 and full path, in
			// that order.
			BigFileUploadManager um = MyApplication.getInstance2().getBigFileUploadManager();
			Observer fileStatusChangedObserver = (um == null ? null : um.getFileStatusChangedObserver());
			if(fileStatusChangedObserver != null)
				fileStatusChangedObserver.update(null, new Object[]{fileName, fileMd5, fileFullPath});
		}
		
		/**
		 * 处理短视频上传成功后的业务逻辑。
		 */
		protected abstract void notificateFileUploaedSucessObserver();
	}
}
