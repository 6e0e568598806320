/*
 * Stateless framework helpers: the app label, rounded-corner bitmaps, clipboard, browser launch,
 * status bar translucency, a video's first frame, keyboard hiding and a minutes:seconds formatter.
 * Each method stands alone and keeps nothing between calls.
 */
package com.selsatec.android;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 框架的通用工具方法。
 */
public class ToolKits
{
	public static String getAppName(Context context)
	{
		CharSequence label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
		// Falls back to an empty string so callers never get null.
		return label == null ? "" : label.toString();
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx)
	{
		if(bitmap == null)
			return null;
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		// This rounded rectangle is the mask. SRC_IN then keeps the bitmap's pixels only where the
		// mask is opaque, leaving the corners transparent in the ARGB_8888 output. A roundPx of 0
		// gives a plain copy.
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static void copyTextToClipborad(Context context, String text)
	{
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if(cm != null)
			cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	public static void openWithSystemBrowsers(Activity activity, String url)
	{
		// Throws ActivityNotFoundException when no app handles the url.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** 设置（或取消）透明状态栏 */
	public static void setStatusBarTranslucent(Activity activity, boolean translucent)
	{
		// With this flag set, window content extends beneath the status bar.
		if(translucent)
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		else
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	/** 视频文件的第一帧（取不到时为null） */
	public static Bitmap getFirstFrameForVideo(String filePath)
	{
		MediaMetadataRetriever r = new MediaMetadataRetriever();
		try
		{
			r.setDataSource(filePath);
			// The time is in microseconds, so 0 asks for the frame at the very start.
			return r.getFrameAtTime(0);
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			// The retriever is released on every path, and errors from release itself are ignored.
			try { r.release(); } catch (Exception ignored) { }
		}
	}

	/** 隐藏软键盘（v为当前接收输入的控件） */
	public static void hideInputMethod(Activity activity, View v)
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Does nothing when the service or the view is missing.
		if(imm != null && v != null)
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/** 时长（秒）的"分:秒"显示，如 75 -> "01:15" */
	public static String durationFormatToString(int durationSeconds)
	{
		// Minutes are not wrapped into hours: 3725 gives "62:05".
		return String.format("%02d:%02d", durationSeconds / 60, durationSeconds % 60);
	}
}
