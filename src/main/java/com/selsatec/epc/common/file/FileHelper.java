/*
 * Static file helpers that hold no state between calls. readFileWithBytes loads a whole file into
 * memory, and getFileMD5 hashes bytes such as that result. The two name helpers split a file name
 * at its last dot.
 */
package com.selsatec.epc.common.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件的通用工具方法：整个读入、MD5码、扩展名及删除。
 */
public class FileHelper
{
	/** 把文件整个读成字节数组（文件不存在时返回null） */
	public static byte[] readFileWithBytes(File f) throws IOException
	{
		// A null or missing file gives null rather than an exception, but read errors still throw
		// IOException.
		if(f == null || !f.exists())
			return null;
		try (InputStream in = new FileInputStream(f))
		{
			byte[] data = new byte[(int) f.length()];
			int off = 0, n;
			// read may return fewer bytes than asked, so the loop advances off until the buffer is
			// full or the stream ends.
			while(off < data.length && (n = in.read(data, off, data.length - off)) > 0)
				off += n;
			return data;
		}
	}

	/** 数据的MD5码（32位小写十六进制） */
	public static String getFileMD5(byte[] data) throws Exception
	{
		MessageDigest md = MessageDigest.getInstance("MD5");
		byte[] d = md.digest(data);
		StringBuilder sb = new StringBuilder();
		for(byte b : d)
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}

	/** 文件名的扩展名（不含"."，没有扩展名时返回""） */
	public static String getFileExName(String fileName)
	{
		if(fileName == null)
			return "";
		int i = fileName.lastIndexOf('.');
		// Only the last dot counts: archive.tar.gz gives gz, and README gives an empty string.
		return i < 0 ? "" : fileName.substring(i + 1);
	}

	/** 去掉扩展名后的文件名 */
	public static String getFileNameWithoutExt(String fileName)
	{
		if(fileName == null)
			return null;
		int i = fileName.lastIndexOf('.');
		// With the same split, archive.tar.gz gives archive.tar, and a name without a dot comes
		// back unchanged.
		return i < 0 ? fileName : fileName.substring(0, i);
	}

	public static boolean deleteFile(String filePath)
	{
		if(filePath == null)
			return false;
		File f = new File(filePath);
		return f.exists() && f.delete();
	}
}
