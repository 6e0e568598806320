/*
 * Explains pending runtime permissions in a dialog before the permission library requests them.
 * The permission list is turned into readable names, joined one per line and inserted into a
 * formatted message. The user's choice then either resumes or cancels the pending request through
 * the executor.
 */
package com.renvovan.rainbowchat.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.renvovan.rainbowchat.R;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.text.MessageFormat;
import java.util.List;

/**
 * 申请运行时权限前向用户说明需要哪些权限：用户同意则继续申请，否则取消。
 */
public class RuntimeRationale implements Rationale<List<String>>
{
	@Override
	public void showRationale(Context context, List<String> permissions, final RequestExecutor executor)
	{
		List<String> names = Permission.transformText(context, permissions);
		String message = MessageFormat.format(context.getString(R.string.rb_permission_rationale_message), TextUtils.join("\n", names));
		// With the dialog not cancelable, back and outside taps do not close it. The pending
		// request is resolved only through one of the two buttons.
		new AlertDialog.Builder(context).setCancelable(false)
				.setTitle(R.string.rb_permission_setting_title)
				.setMessage(message)
				.setPositiveButton(R.string.rb_permission_setting_btn_go, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						executor.execute();
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						executor.cancel();
					}
				}).show();
	}
}
