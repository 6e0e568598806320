/*
 * Shows toasts filtered by a bitmask of allowed kinds, shows alert and confirm dialogs through
 * RainBowAlertDialog, and changes a view's margins or height through its layout params. Every
 * public toast overload ends in the private four-argument showToast, which checks the context and
 * the mask before anything is shown. The confirm dialogs call the given Action callbacks with a
 * null argument.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renvovan.rainbowchat.R;
import com.selsatec.android.widget.alert.RainBowAlertDialog;

/**
 * 常用UI小工具：Toast提示、提示对话框、确认对话框及View尺寸设置。
 */
public class WidgetUtils
{
	/** Toast的种类（决定其提示级别） */
	public enum ToastType
	{
		OK, INFO, WARN, ERROR
	}

	/**
	 * 允许显示的Toast种类的位掩码：OK=1, INFO=2, WARN=4, ERROR=8, 其它=16；
	 * 不在掩码中的种类不显示。
	 */
	public static int toastTypeSurport = 31;

	private static boolean isSupported(ToastType type)
	{
		// A null type maps to bit 16, and any other type maps to 1 << ordinal, so WARN (ordinal 2)
		// gives 4; a mask of 12 lets only WARN and ERROR through, while the default 31 lets every
		// kind through.
		int bit = type == null ? 16 : (1 << type.ordinal());
		return (toastTypeSurport & bit) != 0;
	}

	public static void showToast(Context context, String text, ToastType type)
	{
		showToast(context, text, type, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String text)
	{
		// The default kind is INFO, so clearing bit 2 in toastTypeSurport also silences every call
		// made without a type.
		showToast(context, text, ToastType.INFO);
	}

	public static void showToastLong(Context context, String text, ToastType type)
	{
		showToast(context, text, type, Toast.LENGTH_LONG);
	}

	private static void showToast(Context context, String text, ToastType type, int duration)
	{
		// A null context or a kind masked out returns quietly without showing anything.
		if(context == null || !isSupported(type))
			return;
		Toast.makeText(context, text, duration).show();
	}

	/** 显示一个只有“确定”按钮的提示对话框 */
	public static void showWithDialog(Context context, String title, String message)
	{
		// The OK button gets a null listener, so a tap only dismisses the dialog; unlike
		// showToast, this method reads strings from the context, so the context must not be null
		// here.
		new RainBowAlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(context.getString(R.string.general_ok), null)
			.show();
	}

	/** 显示一个确认对话框：用户点“确定”时执行okAction */
	public static void areYouSure(Activity activity, String message, String title, final Action okAction)
	{
		areYouSure(activity, message, title, okAction, null);
	}

	/** 显示一个确认对话框：用户点“确定”时执行okAction，点“取消”时执行cancelAction */
	public static void areYouSure(Activity activity, String message, String title, final Action okAction, final Action cancelAction)
	{
		new RainBowAlertDialog.Builder(activity)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(activity.getString(R.string.general_ok), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Both buttons pass null to actionPerformed, and a null action makes its
					// button only dismiss the dialog.
					if(okAction != null)
						okAction.actionPerformed(null);
				}
			})
			.setNegativeButton(activity.getString(R.string.general_cancel), new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if(cancelAction != null)
						cancelAction.actionPerformed(null);
				}
			})
			.show();
	}

	public static void setMargins(View v, int left, int top, int right, int bottom)
	{
		// Only layout params that support margins are changed; with any other params, or a null
		// view, the call does nothing.
		if(v != null && v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
		{
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.setMargins(left, top, right, bottom);
			// requestLayout makes the changed params take effect on the next layout pass.
			v.requestLayout();
		}
	}

	public static void setHeight(View v, int height)
	{
		if(v != null && v.getLayoutParams() != null)
		{
			// The height is in pixels, or a LayoutParams constant such as MATCH_PARENT; the view
			// is left alone while it has no layout params yet.
			v.getLayoutParams().height = height;
			v.requestLayout();
		}
	}
}
