/*
 * Manages one large-file download at a time and reports its lifecycle to one registered observer,
 * keyed by the file's MD5. startTask cancels any earlier task, stores the file details, builds the
 * download URL from the MD5 and the bytes already held, then runs or force-completes an anonymous
 * HttpBigFileDownloadHelper.DownloadAsyncRoot. That task's callbacks update the shared fileStatus
 * and forward each event, with fileMd5, to the observer. cancelTask wipes the file details, while
 * pauseTask keeps them.
 */
package com.renvovan.rainbowchat.network.http.bigfile;

import android.content.Context;
import android.util.Log;

import com.selsatec.android.HttpBigFileDownloadHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendfile.ReceivedFileHelper;

/**
 * 大文件下载管理器。
 *
 */
public class BigFileDownloadManager {

	private static final String TAG = BigFileDownloadManager.class.getSimpleName();

	private Context context = null;

	private String fileName; 	//文件名
	private String fileDir;	//文件保存的目录路径
	private String fileMd5;
	private long fileLength;

	/**
	 * Optional; every callback checks it for null, and clear() leaves it in place.
	 */
	private BigFileDownloadObserver downloadObserver = null;

	private HttpBigFileDownloadHelper.DownloadAsyncRoot downloadTask = null;

	public enum FileStatus{
		FILE_COMPLETE,			//文件下载完成
		FILE_DOWNLOADING,		//文件正在下载
		FILE_DOWNLOAD_PAUSE,	//文件下载暂停
		FILE_NOT_COMPLETE;		//文件下载未完成
	}

	/**
	 * Stays null until a task is started or cancelled; clear() sets it back to null.
	 */
	private FileStatus fileStatus = null;

	public static abstract class BigFileDownloadObserver{
		protected abstract void onPreExecute(String fileMd5);
		protected abstract void onProgressUpdate(String fileMd5, Integer... values);
		protected abstract void onPostExecute_onException(String fileMd5, Exception e);
		protected abstract void onPostExecute_onSucess(String fileMd5, String file);
		protected abstract void onCancel(String fileMd5);
		protected abstract void onPause(String fileMd5);
	}


	public BigFileDownloadManager(Context ctx){
		this.context = ctx;
	}

	//重置本工具类
	public void clear(){
		// Only drops the task reference and does not stop the task; cancelTask calls cancel(true)
		// before this.
		downloadTask = null;
		fileName = null;
		fileDir = null;
		fileMd5 = null;
		fileLength = 0;

		fileStatus = null;

	}


	/**
	 * 开始从指定的URL处下载文件数据（注意：如果重复调用且前一次任务没有自行停止的话
	 * 则会强制停止前一次任务，并另启动一个新任务）。
	 */
	public void startTask(String _fileMd5, long _currentLength, String _fileDir, String _fileName, long _fileLength){

		// 先取消前一次任务（会回调onCancel），再设置本次任务的文件信息
		cancelTask(true);

		// Set after cancelTask(true), because that call's clear() would otherwise wipe them.
		this.fileMd5 = _fileMd5;
		this.fileDir = _fileDir;
		this.fileName = _fileName;
		this.fileLength = _fileLength;

		// The current length goes into the URL along with the MD5; for example, a 4096-byte file
		// with 1024 bytes held gives a URL built from 1024.
		String downURL = ReceivedFileHelper.getBigFileDownloadURL(context, _fileMd5, _currentLength);
		
		Log.d(TAG, "[大文件下载管理器]马上开始从"+downURL+"下载文件数据了。。。。。。。。");
		printDebug();

		downloadTask = new HttpBigFileDownloadHelper.DownloadAsyncRoot(this.context, downURL, fileDir, fileName, fileLength){
			// Belongs to this one task instance, so progress from a replaced task cannot block
			// updates from the new one.
			private int oldProgress = -1;
			@Override
			protected void onPreExecute(){
				Log.d(TAG, "[大文件下载管理器] onPreExecute -------------");
				printDebug();

				oldProgress = -1;

				fileStatus = FileStatus.FILE_DOWNLOADING;

				if(downloadObserver != null)
					downloadObserver.onPreExecute(fileMd5);
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				// Forwards progress only when the first value changes, so repeated reports of the
				// same percentage reach the observer once.
				if(oldProgress != values[0]) {
					Log.d(TAG, "[大文件下载管理器] onProgressUpdate(" + values[0] + ") -------------");

					if (downloadObserver != null)
						downloadObserver.onProgressUpdate(fileMd5, values);

					oldProgress = values[0];
				}
			}

			@Override
			protected void onPostExecute_onException(Exception e) {
				// pauseTask() runs first, so the observer gets onPause and then this exception
				// callback, and the status ends as FILE_DOWNLOAD_PAUSE.
				Log.e(TAG, "[大文件下载管理器] onPostExecute_onException -------------", e);
				printDebug();

				// 出现异常时暂停当前任务，以便之后可以重新开始下载
				pauseTask();

				if(downloadObserver != null)
					downloadObserver.onPostExecute_onException(fileMd5, e);
			}

			@Override
			protected void onPostExecute_onSucess(String file) {
				Log.i(TAG, "[大文件下载管理器] onPostExecute_onSucess("+file+") -------------");
				printDebug();

				fileStatus = FileStatus.FILE_COMPLETE;

				if(downloadObserver != null)
					downloadObserver.onPostExecute_onSucess(fileMd5, file);
			}
		};

		// 本地已下载的长度等于文件总长度时无需真的从网络下载
		if(_currentLength == _fileLength){
			Log.i(TAG, "[大文件下载管理器] 文件"+_fileName+"已经下载完成了，" +
					"本次任务不需要真的从网络下载！(_currentLength="+_currentLength+", _fileLength="+_fileLength+")");
			// Nothing is fetched from the network; forceComplete stands in for execute when the
			// local length equals the total length.
			downloadTask.forceComplete();
		}
		else
			downloadTask.execute();
	}

	public void cancelTask(boolean notificationObserver){

		Log.d(TAG, "[大文件下载管理器] cancelTask()已被调用。。");
		printDebug();

		// With no running task, this skips straight to setting the status, so cancelling an idle
		// manager still gives FILE_NOT_COMPLETE.
		if(downloadTask != null){
			try{
				downloadTask.cancel(true);
				clear();
				Log.i(TAG, "[大文件下载管理器] cancelTask()成功【OK】");
			}
			catch (Exception e){
				Log.w(TAG, "[大文件下载管理器] cancelTask()时发生了异常【NO】", e);
			}
		}

		// Set after clear(), so a cancelled manager reports FILE_NOT_COMPLETE rather than null.
		fileStatus = FileStatus.FILE_NOT_COMPLETE;

		// Runs after clear() when a task existed, so fileMd5 is read after that reset.
		if(notificationObserver && this.downloadObserver != null){
			this.downloadObserver.onCancel(fileMd5);
		}
	}

	public void pauseTask(){
		Log.d(TAG, "[大文件下载管理器] pauseTask()已被调用。。");
		printDebug();

		// Unlike cancelTask, this keeps the file name, directory, MD5 and length, so getFileName
		// and isCurrentFile still match the paused file.
		if(downloadTask != null){
			try{
				downloadTask.cancel(true);
				downloadTask = null;

				Log.i(TAG, "[大文件下载管理器] pauseTask()成功【OK】");
			}
			catch (Exception e){
				Log.w(TAG, "[大文件下载管理器] pauseTask()时发生了异常【NO】", e);
			}
		}

		fileStatus = FileStatus.FILE_DOWNLOAD_PAUSE;

		if(this.downloadObserver != null){
			this.downloadObserver.onPause(fileMd5);
		}
	}

	public boolean isDownloading(){
		return fileStatus == FileStatus.FILE_DOWNLOADING;
	}

	public boolean isPause(){
		return fileStatus == FileStatus.FILE_DOWNLOAD_PAUSE;
	}

	public FileStatus getFileStatus(){
		return fileStatus;
	}

	public boolean isCurrentFile(String fileMd5){
		// Matching ignores case, and a null on either side gives false.
		return this.fileMd5 != null && fileMd5 != null && this.fileMd5.toLowerCase().equals(fileMd5.toLowerCase());
	}

	public void setDownloadObserver(BigFileDownloadObserver downloadObserver)
	{
		this.downloadObserver = downloadObserver;
	}

	public String getFileName() {
		return fileName;
	}

	public void printDebug() {
		Log.w(TAG, "[大文件下载管理器] [fileStatus="+fileStatus+", isDownloading?"+isDownloading()+"]"+
				"fileName="+fileName+", fileDir="+fileDir+", fileMd5="+fileMd5+", fileLen="+fileLength);
	}
}
