/*
 * Static page with no data to load. initView fills the QR image and tip text and wires the button,
 * while initData does nothing.
 */
package com.solvoto.setting

import android.view.View
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.baseview.activity.Base2Activity
import com.solvoto.setting.databinding.ActivityQacontactBinding

/**
 * Contact of the customer service, opened from the Q&A page's contact button: shows the service
 * QR code with a tip; the button closes the page.
 */
class QAContactActivity : Base2Activity<ActivityQacontactBinding>() {

    override fun hasTitle(): Boolean = true

    override fun getTitleStr(): String = "联系客服"

    override fun initView() {
        viewBinding.imgQrCode.setImageResource(R.mipmap.icon_video_default)
        viewBinding.tvTip.text = "扫描二维码，添加客服咨询"
        // The tip is made visible here, whatever the layout's default.
        viewBinding.tvTip.visibility = View.VISIBLE
        viewBinding.btnConfirm.setOnClickListener {
            // The toast is shown before finish and stays on screen after the page closes.
            ToastHelper.toastMultiShortCenter("请截图保存二维码")
            finish()
        }
    }

    override fun initData() {
    }
}
