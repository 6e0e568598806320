package com.selsatec.android;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 把内容Uri（如相册选图的结果）转为本地文件。
 */
public class UriToFileHelper
{
	/**
	 * file:// Uri直接返回其文件；content:// Uri先查其DATA列（文件路径），查不到时把内容复制到
	 * 本程序缓存目录中的一个文件并返回之；都不行时返回null。
	 */
	public static File uri2File(Context context, Uri uri)
	{
		if(uri == null)
			return null;
		if("file".equals(uri.getScheme()))
			return new File(uri.getPath());
		// Query failures, such as a provider without a DATA column, are swallowed so the copy step
		// still runs.
		try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null))
		{
			if(c != null && c.moveToFirst() && c.getString(0) != null)
				return new File(c.getString(0));
		}
		catch (Exception e)
		{
		}
		try (InputStream in = context.getContentResolver().openInputStream(uri))
		{
			if(in == null)
				return null;
			// The cache file is named from the current time in milliseconds and has no extension.
			File f = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis());
			try (FileOutputStream out = new FileOutputStream(f))
			{
				byte[] buf = new byte[8192];
				int n;
				// The copy reads until read returns -1 at end of stream.
				while((n = in.read(buf)) > 0)
					out.write(buf, 0, n);
			}
			return f;
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
