/*
 * Stateless helpers for the chat app: timestamps, JSON through Gson, dp-to-pixel conversion,
 * keyboard hiding, clipboard, toasts, a fatal-error alert that moves itself to the main thread, a
 * file's MD5 and bitmap corner clipping. Nothing is shared between calls. toRound builds on
 * getRoundedCornerBitmap by choosing a radius of half the shorter side.
 */
package com.renvovan.rainbowchat.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvovan.rainbowchat.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 本程序的通用工具方法。
 */
public class ToolKits
{
	/** 当前时间，格式为SQLite的datetime()函数可解析的"yyyy-MM-dd HH:mm:ss"（本地时间） */
	public static String getDate()
	{
		// A new SimpleDateFormat is built on every call and uses the default time zone, so the
		// text is local time with no zone marker.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** 当前时间戳（毫秒） */
	public static long getTimeStamp()
	{
		return System.currentTimeMillis();
	}

	public static String toJSON(Object obj)
	{
		// A fresh Gson with default settings, which leaves null fields out of the output.
		return new Gson().toJson(obj);
	}

	public static String getAppName(Context context)
	{
		ApplicationInfo ai = context.getApplicationInfo();
		CharSequence label = context.getPackageManager().getApplicationLabel(ai);
		// Falls back to an empty string so callers never get null.
		return label == null ? "" : label.toString();
	}

	public static int dip2px(Context context, float dpValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
		// density 2.75 gives 27.5 + 0.5 = 28 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static void hideInputMethod(Context context, View v)
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Does nothing when the service or the view is missing; flag 0 requests no special hide
		// conditions.
		if(imm != null && v != null)
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public static void showCommonTosat(Context context, boolean sucess, int msgResId, int duration)
	{
		Toast.makeText(context, context.getString(msgResId), duration).show();
	}

	public static boolean isEmail(String str)
	{
		return str != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", str);
	}

	public static void copyTextToClipborad(Context context, String text)
	{
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip carries no label, and nothing happens if the clipboard service is unavailable.
		if(cm != null)
			cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	public static void openWithSystemBrowsers(Activity activity, String url)
	{
		// startActivity throws ActivityNotFoundException when no app handles the url.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** 致命错误（程序运行所需的数据已丢失，如被系统回收）时的提示（可在任何线程中调用） */
	public static void fetalErrorAlert(final Context context)
	{
		// On any other thread, including a thread with no looper where myLooper() is null, the
		// method reposts itself to the main looper and returns. Dialogs and toasts are therefore
		// always created on the UI thread.
		if(android.os.Looper.myLooper() != android.os.Looper.getMainLooper())
		{
			new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable()
			{
				@Override
				public void run()
				{
					fetalErrorAlert(context);
				}
			});
			return;
		}
		// A dialog needs a live Activity window, so any other context, or an Activity that is
		// finishing, gets a long toast instead.
		if(context instanceof Activity && !((Activity) context).isFinishing())
		{
			new AlertDialog.Builder(context)
				.setTitle(R.string.general_error)
				.setMessage(R.string.general_fetal_error_tip)
				.setPositiveButton(R.string.general_ok, null)
				.show();
		}
		else
			Toast.makeText(context, context.getString(R.string.general_fetal_error_tip), Toast.LENGTH_LONG).show();
	}

	/** 以"mm:ss"形式显示时长（秒） */
	public static String durationFormatToString(long durationSeconds)
	{
		// Minutes are not wrapped into hours: 3725 seconds gives "62:05".
		return String.format("%02d:%02d", durationSeconds / 60, durationSeconds % 60);
	}

	public static String getFileMD5(String filePath)
	{
		// Returns the lowercase hex MD5 of the whole file as 32 characters, or null on any
		// failure, such as a missing file.
		try (InputStream in = new FileInputStream(new File(filePath)))
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at end of stream, which ends the loop.
			while((n = in.read(buf)) > 0)
				md.update(buf, 0, n);
			StringBuilder sb = new StringBuilder();
			for(byte b : md.digest())
				sb.append(String.format("%02x", b));
			return sb.toString();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx)
	{
		if(bitmap == null)
			return null;
		// The output is ARGB_8888 so it can hold the transparent corners.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		// The rounded rectangle drawn just before acts as a mask. SRC_IN keeps the source pixels
		// only where that mask is opaque.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** 把图片裁成圆形 */
	public static Bitmap toRound(Context context, Bitmap bitmap)
	{
		if(bitmap == null)
			return null;
		// The radius is half the shorter side, so a 120x120 bitmap gets radius 60 and becomes a
		// full circle.
		return getRoundedCornerBitmap(bitmap, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f);
	}
}
