/*
 * Shows a dialog that cannot be cancelled before the system notification permission is requested.
 * It explains why the permission is needed, then resumes or abandons the pending request depending
 * on which button the user taps.
 */
package com.renvovan.rainbowchat.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.selsatec.android.ToolKits;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.text.MessageFormat;

/**
 * 请求系统通知权限前，向用户说明原因的对话框。
 */
public class NotifyRationale implements Rationale<Void> {
    /**
     * The app name fills the rationale string's first format argument. Because the dialog ignores
     * back and outside taps, the pending request is continued or cancelled only through one of its
     * two buttons.
     */
    @Override
    public void showRationale(Context context, Void data, final RequestExecutor executor) {
        String hint = MessageFormat.format(context.getResources().getString(R.string.rb_message_notification_rationale),
                ToolKits.getAppName(context));

        // 这里使用一个Dialog询问用户是否要开启通知:
        new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.rb_permission_setting_title).setMessage(hint).setPositiveButton(R.string.rb_permission_setting_btn_go,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Lets the library go on with the pending notification request; the
                        // analytics hook runs after it.
                        executor.execute();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).show();
    }

}
