/*
 * Opens a local file in another app by guessing its MIME type from the extension and firing an
 * ACTION_VIEW Intent. It checks for a handler first and also catches a failed launch, returning
 * false in either case.
 */
package com.selsatec.android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 用系统中能打开该类型文件的程序打开一个本地文件。
 */
public class OpenFileUtil
{
	/** @return 没有能打开此文件的程序时返回false */
	public static boolean openFile(Context context, String filePath)
	{
		File f = new File(filePath);
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		String mime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(f), mime == null ? "*/*" : mime);
		// NEW_TASK lets a non-Activity context start the Intent, and the read grant lets the
		// receiving app open the Uri.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if(intent.resolveActivity(context.getPackageManager()) == null)
			return false;
		try
		{
			context.startActivity(intent);
			return true;
		}
		catch (ActivityNotFoundException e)
		{
			// Also caught here, because launching can still fail after resolveActivity found a
			// handler.
			return false;
		}
	}
}
