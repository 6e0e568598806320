/*
 * Describes a file message by its name, MD5, byte length and local path, and converts it to and
 * from the JSON text sent as the message content using Gson. toJSON and fromJSON use the same
 * field names, so one round trip gives back equal field values.
 */
package com.renvovan.rainbowchat.logic.chat_root.meta;

import com.google.gson.Gson;

/**
 * 文件（及短视频）消息的内容描述：文件名、MD5、大小及本地路径，以JSON形式作为消息内容发送。
 */
public class FileMeta
{
	/**
	 * These field names are the JSON keys in both directions, so renaming one breaks reading of
	 * messages written with the old key.
	 */
	private String fileName;
	private String fileMd5;
	private long fileLength;
	private String filePath;

	public FileMeta()
	{
	}

	public FileMeta(String fileName, String fileMd5, long fileLength, String filePath)
	{
		this.fileName = fileName;
		this.fileMd5 = fileMd5;
		this.fileLength = fileLength;
		this.filePath = filePath;
	}

	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; }
	public String getFileMd5() { return fileMd5; }
	public void setFileMd5(String fileMd5) { this.fileMd5 = fileMd5; }
	public long getFileLength() { return fileLength; }
	public void setFileLength(long fileLength) { this.fileLength = fileLength; }
	public String getFilePath() { return filePath; }
	public void setFilePath(String filePath) { this.filePath = filePath; }

	public String toJSON()
	{
		return new Gson().toJson(this);
	}

	public static FileMeta fromJSON(String json)
	{
		return new Gson().fromJson(json, FileMeta.class);
	}
}
