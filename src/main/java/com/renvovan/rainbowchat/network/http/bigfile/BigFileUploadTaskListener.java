/*
 * Callback contract for a chunked file upload. Each event names the file by name, MD5 and path,
 * and carries the current chunk number and the total chunk count.
 */
package com.renvovan.rainbowchat.network.http.bigfile;

/**
 * 大文件（分块）上传任务的进度监听者：回调均在主线程中。
 */
public interface BigFileUploadTaskListener
{
	void onError(String fileName, String fileMd5, String filePath, int errorCode, int chunck, int chuncks);

	void onUploading(String fileName, String fileMd5, String filePath, int percent, int chunck, int chuncks);

	void onPause(String fileName, String fileMd5, String filePath, int chunck, int chuncks);

	void onUploadSuccess(String fileName, String fileMd5, String filePath, int chunck, int chuncks);
}
