/*
 * Shows a full-width dialog pinned to the screen bottom with three tappable options, and forwards
 * its dismissal to an optional caller listener. Each option acts first and then dismisses the
 * dialog, so every click path reaches the same dismiss callback; the one-argument overload passes
 * no listener.
 */
package com.solvoto.user.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.Utils.UIUtils
import com.solvoto.user.R
import com.solvoto.user.activity.MyScoreListActivity

class ChoiceHelper {


    fun showPanDialog(
        mContext: Context,
        dissMissDialogListener: DialogInterface.OnDismissListener?
    ) {
        val dialog = Dialog(mContext, R.style.dialogDim)
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_choice, null)
        val mTvTakeFromCamera = contentView.findViewById(R.id.tv_takefromcamera) as TextView
        val mTvTakeAlbum = contentView.findViewById(R.id.tv_takealbum) as TextView
        val mTvCancle = contentView.findViewById(R.id.tv_cancle) as TextView
        dialog.setContentView(contentView)
        // The isShowing guard skips dismiss when the dialog is already closed.
        mTvCancle.setOnClickListener(View.OnClickListener {
            if (dialog.isShowing) dialog.dismiss()
        })
        mTvTakeFromCamera.setOnClickListener(View.OnClickListener {
            mContext.startActivity(Intent(mContext,MyScoreListActivity::class.java))
            if (dialog.isShowing) dialog.dismiss()
        })
        // Opens the ARouter route with suggestionType set to "common", then closes the panel.
        mTvTakeAlbum.setOnClickListener(View.OnClickListener {
            ARouter.getInstance()
                .build("/suggestion/suggestioncreateactivity")
                .withString("suggestionType", "common").navigation()
            if (dialog.isShowing) dialog.dismiss()
        })
        val dialogWindow: Window = dialog.window!!
        // Alpha 0 makes the window background transparent, so the padding below shows as empty
        // margin around the content.
        dialogWindow.decorView.setBackgroundColor(0x00FFFFFF)
        // Insets 8dp left and right and 19dp at the bottom, with none on top.
        dialogWindow.decorView.setPadding(
            UIUtils.dip2px(mContext, 8.0),
            0,
            UIUtils.dip2px(mContext, 8.0),
            UIUtils.dip2px(mContext, 19.0)
        )
        dialogWindow.setWindowAnimations(R.style.dialog_anim) //设置窗口弹出动画
        // Spans the full display width in pixels; the height wraps the content.
        dialogWindow.setLayout(
            dialogWindow.context.resources.displayMetrics.widthPixels, //设置宽度
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialog.show()
        // Registered after show(); it forwards the dismissed dialog when a listener was given and
        // does nothing otherwise.
        dialog.setOnDismissListener { dialog ->
            dissMissDialogListener?.onDismiss(
                dialog
            )
        }
    }

    fun showPanDialog(
        mContext: Context
    ) {
        showPanDialog(mContext,null)
    }
}
