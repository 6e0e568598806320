package com.selsatec.android.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 通用的进度等待对话框（转圈进度条+提示文字）。
 */
public class AProgressDialog extends ProgressDialog
{
	public AProgressDialog(Context context, String message)
	{
		super(context);
		setMessage(message);
		setIndeterminate(true);
		setCancelable(true);
	}
}
