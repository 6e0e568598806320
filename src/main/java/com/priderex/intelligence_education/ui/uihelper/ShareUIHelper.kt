/*
 * Shows a bottom-anchored dialog with three share targets and a cancel button. Each target calls
 * WRKShareUtil.getInstance().shareUrlToWx with a fixed link, title, description, thumbnail and
 * scene index, then dismisses the dialog; cancel only dismisses. Nothing is kept between calls, so
 * each showPan call builds a fresh dialog.
 */
package com.priderex.intelligence_education.ui.uihelper

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.priderex.intelligence_education.R
import com.priderex.common.Utils.wechat.WRKShareUtil

class ShareUIHelper {
    fun showPan(mContext: Context) {
        val builder = AlertDialog.Builder(mContext)
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_sharetowechat, null)
        val imgWechatChat = contentView.findViewById<ImageView>(R.id.img_wechat_chat)
        val imgWechatTimeLine = contentView.findViewById<ImageView>(R.id.img_wechat_timeline)
        val imgWechatCollect = contentView.findViewById<ImageView>(R.id.img_wechat_collect)
        val mTvCancle = contentView.findViewById<TextView>(R.id.tv_cancle)

        builder.setView(contentView)
        val titleDialog = builder.create()
        mTvCancle.setOnClickListener {
            if (titleDialog != null && titleDialog!!.isShowing) {
                titleDialog!!.dismiss()
            }
        }

        // last argument: 0 = chat, 1 = timeline, 2 = favorites
        imgWechatChat.setOnClickListener{
            // The chat target passes a different link from the timeline and favorites targets;
            // title, description and thumbnail are the same for all three.
            WRKShareUtil.getInstance().shareUrlToWx("https://app.example/download","晨光学堂","这是一个神奇的国度","http://photocdn.sohu.com/20150610/mp18227909_1433890776412_2.jpeg",0)
            if (titleDialog != null && titleDialog!!.isShowing) {
                titleDialog!!.dismiss()
            }
        }


        imgWechatTimeLine.setOnClickListener {
            WRKShareUtil.getInstance().shareUrlToWx("https://www.baidu.com/","晨光学堂","这是一个神奇的国度","http://photocdn.sohu.com/20150610/mp18227909_1433890776412_2.jpeg",1)
            if (titleDialog != null && titleDialog!!.isShowing) {
                titleDialog!!.dismiss()
            }
        }
        imgWechatCollect.setOnClickListener{
            WRKShareUtil.getInstance().shareUrlToWx("https://www.baidu.com/","晨光学堂","这是一个神奇的国度","http://photocdn.sohu.com/20150610/mp18227909_1433890776412_2.jpeg",2)
            if (titleDialog != null && titleDialog!!.isShowing) {
                titleDialog!!.dismiss()
            }
        }

        // Zero padding, unlike PhotoHelper's chooser, lets the panel run edge to edge; the
        // transparent decor and full screen width leave only the layout's own background visible
        // at the bottom of the screen.
        val window = titleDialog.window
        window!!.decorView.setBackgroundColor(0x00ffffff)
        window.decorView.setPadding(
            0,
            0,
            0,
            0
        )
        window.setWindowAnimations(R.style.dialog_anim)
        val lp = window.context.resources.displayMetrics
        window.setLayout(lp.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleDialog.show()
        window.setGravity(Gravity.BOTTOM)
    }
}
