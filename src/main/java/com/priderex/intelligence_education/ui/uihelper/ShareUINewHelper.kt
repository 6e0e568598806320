/*
 * Builds and shows a share sheet anchored to the bottom of the screen with two WeChat targets.
 * Each target sends the same download-page link, title, description and thumbnail through
 * WRKShareUtil, then closes the sheet. The dialog is created before the click handlers are
 * attached so both handlers can dismiss it, and its window is styled before show() is called.
 */
package com.priderex.intelligence_education.ui.uihelper

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.intelligence_education.R
import com.priderex.common.Utils.wechat.WRKShareUtil

class ShareUINewHelper {


    /**
     * Keeps nothing between calls, so each call inflates and shows a new dialog tied to the given
     * context.
     */
    fun showPan(mContext: Context) {
        val builder = AlertDialog.Builder(mContext)
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_sharetowechat_new, null)
        val llWechatChat = contentView.findViewById<View>(R.id.ll_wechat_chat) as LinearLayout
        val llWechatTimeLine = contentView.findViewById<View>(R.id.ll_wechat_circle) as LinearLayout
        builder.setView(contentView)
        // Created here, ahead of the listeners, because both click closures capture this instance
        // in order to dismiss it after sharing.
        val titleDialog = builder.create()
        // 0 = 分享给微信好友
        llWechatChat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The link is BASE_URL_H5 with "download.html" appended, and the final argument
                // picks the share target.
                WRKShareUtil.getInstance().shareUrlToWx(IntelligenceEduUrlConstant.BASE_URL_H5 + "download.html",
                        "智能教育APP",
                        "公共网络十大创新方向之一",
                        "http://photocdn.sohu.com/20150610/mp18227909_1433890776412_2.jpeg",
                        0)

                if (titleDialog != null && titleDialog.isShowing()) {
                    titleDialog.dismiss()
                }
            }
        })
        // 1 = 分享到朋友圈
        llWechatTimeLine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Same payload as the chat handler; only the final target argument differs.
                WRKShareUtil.getInstance().shareUrlToWx(IntelligenceEduUrlConstant.BASE_URL_H5 + "download.html",
                        "智能教育APP",
                        "公共网络十大创新方向之一",
                        "http://photocdn.sohu.com/20150610/mp18227909_1433890776412_2.jpeg",
                        1)

                if (titleDialog != null && titleDialog.isShowing()) {
                    titleDialog.dismiss()
                }
            }
        })

        val window = titleDialog.getWindow()
        // An alpha of zero makes the decor view transparent, so only the inflated layout's own
        // background is drawn. Zero padding lets that layout reach the window edges.
        window!!.decorView.setBackgroundColor(0x00ffffff)
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.setWindowAnimations(R.style.dialog_anim)
        // Width is set to the display's full pixel width so the sheet spans the screen, and height
        // wraps the content.
        window!!.setLayout(window.context.resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleDialog.show()
        window.setGravity(Gravity.BOTTOM)
    }

}
