/*
 * Reads the order from the intent and fills the labels. It then registers two observers on
 * CasherModel before starting a 900-second countdown. R_COUNTDOWN drives the timer text and closes
 * the page at zero, and R carries the answer to getAliPayParams. The pay button only calls the
 * view model, and every outcome arrives through R. onDestroy cancels the timer.
 */
package com.solvoto.video.activity

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.baseview.activity.BaseActivity
import com.solvoto.video.R
import com.solvoto.video.bean.OrderTempBean
import com.solvoto.video.factory.VideoVMFactory
import com.solvoto.video.ui.PayFailDialog
import com.solvoto.video.vm.CasherModel

/**
 * The cashier of a course order: shows the order that BaseGaoCourseActivity created
 * ("orderparam_server", an OrderTempBean as JSON), counts down the time left to pay, and asks the
 * server for the Alipay parameters of the order. No payment client is on this device, so a
 * payment never completes: the pay-failed dialog shows, as for a payment the user did not finish;
 * its 确定 closes it and the cashier, as its back key does.
 */
class CashierActivity : BaseActivity() {

    /**
     * Created on first access through VideoVMFactory.
     */
    private val viewModel: CasherModel by lazy {
        ViewModelProvider(this, VideoVMFactory()).get(CasherModel::class.java)
    }

    private var order: OrderTempBean? = null

    override fun getLayoutId(): Int = R.layout.activity_cashier

    override fun hasTitle(): Boolean = true

    override fun getTitleStr(): String = "收银台"

    override fun initView() {
        // A missing extra gives null here, so the labels keep their layout text and the pay button
        // does nothing.
        order = Gson().fromJson(intent.getStringExtra("orderparam_server"), OrderTempBean::class.java)
        order?.let {
            findViewById<TextView>(R.id.tv_course_title).text = it.courseTitle
            findViewById<TextView>(R.id.tv_hour_title).text = it.hourTitle
            findViewById<TextView>(R.id.tv_amount).text = "¥${it.amount}"
        }
        findViewById<Button>(R.id.btn_pay).setOnClickListener {
            order?.let { viewModel.getAliPayParams(it.orderId) }
        }
        viewModel.R_COUNTDOWN.observe(this, Observer {
            // Seconds become minutes and seconds: 900 shows 15:00, and 61 shows 01:01.
            findViewById<TextView>(R.id.tv_countdown).text = String.format("支付剩余时间 %02d:%02d", it / 60, it % 60)
            // At zero the page closes after a timeout toast, so the cashier never stays open past
            // the countdown.
            if (it == 0) {
                ToastHelper.toastMultiShortCenter("订单已超时")
                finish()
            }
        })
        viewModel.R.observe(this, Observer {
            // Only code 200 opens the dialog. Any other code shows the service's msg as a toast
            // and leaves the page open for another try.
            if (it.code == 200) {
                val dialog = PayFailDialog(this)
                dialog.setOnClickListener(object : PayFailDialog.TipsClickListener {
                    override fun onLeftClick() {
                        dialog.dismiss()
                        finish()
                    }

                    // The right button has no action, so only the left one closes the dialog and
                    // the page.
                    override fun onRightClick() {
                    }
                }).showTips()
            } else {
                ToastHelper.toastMultiShortCenter(it.msg)
            }
        })
        // Started only after both observers are registered, with 15 * 60 = 900 seconds.
        viewModel.countDown(15 * 60)
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // countDownTimer exists only after countDown ran, so the init check avoids touching it
        // unset. Cancelling before super stops ticks once the page is gone.
        if (viewModel.isCountDownTimerInit) viewModel.countDownTimer.cancel()
        super.onDestroy()
    }
}
