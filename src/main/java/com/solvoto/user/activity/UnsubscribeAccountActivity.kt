/*
 * Shows an account-cancellation screen where a button opens a confirmation dialog, and confirming
 * shows a loading indicator and asks the view model to cancel the account. The result arrives
 * through the view model's R_cancelAccount live data, observed in initListener. That observer
 * clears the loading state, then either opens a success screen and closes this one, or shows an
 * error toast.
 */
package com.solvoto.user.activity

import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.ui.CommonTipsDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.user.R
import com.solvoto.user.factory.MyInfoViewModelFactory
import com.solvoto.user.vm.MyScoreViewModel

/**
 * @desc 注销账户界面
 *
 */
class UnsubscribeAccountActivity : BaseActivity() {

    /**
     * Created lazily on first use through the factory and scoped to this activity by
     * ViewModelProvider, so it survives configuration changes.
     */
    private val viewModel: MyScoreViewModel by lazy {
        ViewModelProvider(
            this,
            MyInfoViewModelFactory()
        ).get(MyScoreViewModel::class.java)
    }

    private var btn_unsubscribe_account: Button? = null

    override fun getLayoutId(): Int = R.layout.activity_unsubscribe_account

    override fun initView() {
        btn_unsubscribe_account = findViewById(R.id.btn_unsubscribe_account)
        btn_unsubscribe_account!!.setOnClickListener {
            var commonTipsDialog = CommonTipsDialog(this)
            commonTipsDialog.showTips()
                .setTitle("确认注销")
                .setTipsContent("您正在进行注销账户操作，是否注销？")
                .setLeftButtonText("取消")
                .setRightButtonText("确认注销").setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                    override fun onRightClick() {
                        commonTipsDialog.dismiss()
                        // Loading is cleared only by the R_cancelAccount observer, so every
                        // outcome of cancelAccount must post a value there or the indicator stays
                        // up.
                        showLoading(false, false)
                        viewModel.cancelAccount()
                    }

                    override fun onLeftClick() {
                        commonTipsDialog.dismiss()
                    }

                })
            // Reports the tap to the Sensors Data analytics SDK.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData() {

    }

    override fun hasTitle() = true

    override fun getTitleStr() = "注销账户"

    override fun initListener() {
        viewModel.R_cancelAccount.observe(this, Observer {
            finishLoading()
            // Code -1 is treated as a network failure, 200 as success, and any other code shows
            // the returned message.
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }
            if (it.code == 200) {
                // Type 2 and these strings configure the routed success screen, and finish keeps
                // Back from returning here.
                ARouter.getInstance().build("/main/OperationSuccessActivity")
                    .withString("title", "注销账户")
                    .withInt("type", 2)
                    .withString("successDetail", "注销成功")
                    .withString("Btn_title", "确定")
                    .navigation()
                finish()
            } else {
                toast(it.msg)
            }
        })
    }
}
