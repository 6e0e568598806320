/*
 * Shows a bottom sheet with two share targets that both send the same link, title, description and
 * icon through WRKShareUtil, differing only in the scene code passed, 0 or 1. Each target shares
 * first, then dismisses the sheet and records the click. The dialog spans the full width with
 * wrapped height, no padding and the shared dialog_anim animation.
 */
package com.priderex.common.Utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout

import com.priderex.common.R
import com.priderex.common.Utils.wechat.WRKShareUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ShareUINewHelper {
    /**
     * 展示分享底部弹窗(wechat 分享的地址 和描述分离)
     *  @param mContext 上下文
     *  @param webUrl wechat 分享的地址
     *  @param title  标题
     *  @param desc 描述
     *  @param iconUrl 图片地址
     */
    fun showPan(mContext: Context, webUrl: String, title: String, desc: String, iconUrl: String) {
        val dialog = Dialog(mContext!!)
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_sharetowechat_new, null)
        val llWechatChat = contentView.findViewById<LinearLayout>(R.id.ll_wechat_chat)
        val llWechatTimeLine = contentView.findViewById<LinearLayout>(R.id.ll_wechat_circle)
        dialog.setContentView(contentView)
        llWechatChat.setOnClickListener {
            // 0: 微信会话
            WRKShareUtil.getInstance().shareUrlToWx(webUrl, title, desc, iconUrl, 0, mContext)
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        llWechatTimeLine.setOnClickListener {
            // 1: 朋友圈
            WRKShareUtil.getInstance().shareUrlToWx(webUrl, title, desc, iconUrl, 1, mContext)
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // If the dialog has no window, this throws before the sheet is shown.
        val window = dialog.window ?: throw NullPointerException()
        // 透明背景
        window.decorView.setBackgroundColor(0x00FFFFFF)
        // Zero padding lets the sheet span the whole width, unlike the 8dp side and 19dp bottom
        // insets of PhotoHelper's chooser.
        window.decorView.setPadding(0, 0, 0, 0)
        window.setWindowAnimations(R.style.dialog_anim)

        window.setLayout(
            window.context.resources.displayMetrics.widthPixels,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        dialog.show()
        // Applied after show, as in PhotoHelper.showPan.
        window.setGravity(Gravity.BOTTOM)

    }

}
