/*
 * Shows the user's phone number and WeChat and Yzb binding status, and lets the user change the
 * phone number or password and bind or unbind each account. Clicks start requests on the lazily
 * created MyScoreViewModel. The view model's LiveData results are handled in initListener, which
 * changes the matching flag on userInfo, saves it back to UserInfoManager as Gson JSON and calls
 * loadUserInfo to redraw the status icons. WeChat binding takes two steps: a SendAuth request
 * leaves the app, and the code returns through a broadcast that LoginWXReceiver catches.
 */
package com.solvoto.user.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.Utils.wechat.WRKShareUtil
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.ui.CommonTipsDialog
import com.zalbenex.beans.UserBean
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.solvoto.user.R
import com.solvoto.user.factory.MyInfoViewModelFactory
import com.solvoto.user.vm.MyScoreViewModel
import kotlinx.android.synthetic.main.activity_user_manage.*

class UserManageActivity : BaseActivity() {
    // One dialog instance is shared by the WeChat and Yzb unbind confirmations.
    var commonTipsDialog: CommonTipsDialog? = null
    // Kept in a field so that onDestroy can unregister the same instance that initView registered.
    private var WXloginReceiver: LoginWXReceiver? = null //微信登陆广播接收者
    private var intentFilter: IntentFilter? = null
    private var mWXapi: IWXAPI? = null
    // Records which account the pending unbind targets (1 is WeChat, 2 is Yzb). The shared
    // R_Cancel_Binding observer reads it, so it must be set before CancelBindIng is called.
    var cancelBinding = 1
    // Holds the user read by loadUserInfo. The result observers change and save this object and
    // dereference it with !!, which relies on initView having loaded it first.
    var userInfo: UserBean? = null
    private val viewModel by lazy {
        ViewModelProvider(this, MyInfoViewModelFactory()).get(MyScoreViewModel::class.java)
    }

    override fun getLayoutId() = R.layout.activity_user_manage

    override fun initView() {
        // Runs before any listener is attached, so userInfo is non-null by the time a click or an
        // observer uses it.
        loadUserInfo()
        commonTipsDialog = CommonTipsDialog(this)
        mWXapi = WRKShareUtil.getInstance().getWxApi(this)
        WXloginReceiver = LoginWXReceiver()
        intentFilter = IntentFilter()
        intentFilter!!.addAction(WRKShareUtil.getInstance().appReceiver)
        // Because the receiver is not exported, broadcasts from other apps cannot reach it.
        ContextCompat.registerReceiver(
            this,
            WXloginReceiver,
            intentFilter!!,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ll_user_phone.setOnClickListener {
            // A logged-out user is sent to the login route and no further checks are made.
            if (!UserInfoManager.getIns().isLogin) {
                ARouter.getInstance().build("/login/loginactivity").navigation()
                return@setOnClickListener
            }
            val bean = UserInfoManager.getIns().userInfo;
            // For a Yzb-authorized account, phone changes are refused with a one-button dialog
            // whose callbacks only dismiss it.
            if (bean.isBindYzb == 1) {
                var dialog = CommonTipsDialog(this)
                dialog.showTips().setTitle("无法修改手机号")
                    .setTipsContent("您当前账户为“云账本”授权登陆，因“云账本”授权机制原因，该手机号不能修改，请谅解")
                    .setLeftButtonVisiable(View.GONE).setRightButtonText("我明白了")
                    .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                        override fun onLeftClick() {
                            dialog.dismiss()
                        }

                        override fun onRightClick() {
                            dialog.dismiss()
                        }
                    })
            } else {
                startActivity(Intent(this, ChangePhoneActivity::class.java))
            }
        }
        ll_change_password.setOnClickListener {
            if (!UserInfoManager.getIns().isLogin) {
                ARouter.getInstance().build("/login/loginactivity").navigation()
                return@setOnClickListener
            }
            ARouter.getInstance().build("/main/ModifyPwdActivity").navigation()
        }
        ll_binding_wx.setOnClickListener {
            val bean = UserInfoManager.getIns().userInfo;
            // A flag of 0 starts WeChat authorization, and any other value offers unbinding
            // instead.
            if (bean.isBindWx == 0) {
                // If the check fails, no request is sent.
                if (!WRKShareUtil.getInstance().isWeiXinAppInstall(this)) {
                    return@setOnClickListener
                }
                val req = SendAuth.Req()
                req.scope =
                    "snsapi_userinfo"//snsapi_friend：获取用户好友状态; snsapi_message：分享接口; snsapi_userinfo：获取用户信息
                req.state = "wechat_sdk_demo_test" // 用于保持请求标识，由调用者自行填写
                // The result does not come back here; the code arrives later through
                // LoginWXReceiver.
                mWXapi!!.sendReq(req)
            } else {
                commonTipsDialog!!.showTips().setTitle("提示").setTipsContent("是否与微信解除绑定？")
                    .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                        override fun onLeftClick() {
                            commonTipsDialog!!.dismiss()
                        }

                        override fun onRightClick() {
                            commonTipsDialog!!.dismiss()
                            // The loading state is ended by finishLoading in the R_Cancel_Binding
                            // observer.
                            showLoading(false, false)
                            cancelBinding = 1
                            viewModel.CancelBindIng(cancelBinding)
                        }
                    })
            }
        }
        ll_binding_yun.setOnClickListener {
            val bean = UserInfoManager.getIns().userInfo;
            // Binding Yzb needs no confirmation and no external app, and its result arrives at
            // R_BindingYZB.
            if (bean.isBindYzb == 0) {
                viewModel.BindingYZB()
            } else {
                commonTipsDialog!!.showTips()
                    .setTitle("提示")
                    .setTipsContent("是否与云账本解除绑定？")
                    .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                        override fun onLeftClick() {
                            commonTipsDialog!!.dismiss()
                        }

                        override fun onRightClick() {
                            commonTipsDialog!!.dismiss()
                            showLoading(false, false)
                            cancelBinding = 2
                            viewModel.CancelBindIng(cancelBinding)
                        }
                    })
            }
        }

    }

    override fun initData() {
    }

    override fun hasTitle() = true

    override fun getTitleStr() = "账号管理"

    override fun initListener() {
        // For example, after the WeChat unbind is confirmed, cancelBinding is 1, so a 200 response
        // sets isBindWx to 0, saves the user and redraws the WeChat icon as binding_fail.
        viewModel.R_Cancel_Binding.observe(this, Observer {
            finishLoading()
            // A code of -1 shows a connection-error toast, 200 counts as success, and any other
            // code shows the server's msg.
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }
            if (it.code == 200) {
                if (cancelBinding == 1) {
                    userInfo!!.isBindWx = 0
                } else if (cancelBinding == 2) {
                    userInfo!!.isBindYzb = 0
                }
                // The user must be saved before loadUserInfo runs, because loadUserInfo rereads
                // from UserInfoManager and would otherwise replace the edited object.
                UserInfoManager.getIns().putUserInfo(Gson().toJson(userInfo))
                loadUserInfo()
            } else {
                toast(it.msg)
            }

        })
        // Receives the result of the request sent from LoginWXReceiver once the WeChat code
        // arrives.
        viewModel.R_BindingWeChar.observe(this, Observer {
            finishLoading()
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }
            if (it.code == 200) {
                ToastHelper.toastMultiShortCenter("绑定微信成功")
                userInfo!!.isBindWx = 1
                UserInfoManager.getIns().putUserInfo(Gson().toJson(userInfo))
                loadUserInfo()
            } else {
                toast(it.msg)
            }
        })
        viewModel.R_BindingYZB.observe(this, Observer {
            finishLoading()
            if (it.code == -1) {
                ToastHelper.toastMultiShortCenter("网络连接错误")
                return@Observer
            }
            if (it.code == 200) {
                ToastHelper.toastMultiShortCenter("绑定云账本成功")
                userInfo!!.isBindYzb = 1
                UserInfoManager.getIns().putUserInfo(Gson().toJson(userInfo))
                loadUserInfo()
            } else {
                toast(it.msg)
            }
        })

    }

    // Replaces userInfo with the stored user, so any unsaved change made to the old object is
    // dropped.
    private fun loadUserInfo() {
        userInfo = UserInfoManager.getIns().userInfo
        tv_phone.text = userInfo!!.phone

        // The success icon is shown only when the flag is exactly 1, and every other value shows
        // binding_fail.
        Glide.with(this).load(
            if (userInfo!!.isBindWx == 1) {
                R.mipmap.binding_success
            } else {
                R.mipmap.binding_fail
            }
        ).into(img_binding_wx_status)
        Glide.with(this).load(
                if (userInfo!!.isBindYzb == 1) {
                    R.mipmap.binding_success
                } else {
                    R.mipmap.binding_fail
                }
            ).into(img_binding_yun_status)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check covers the case where initView never created the receiver.
        WXloginReceiver?.let {
            unregisterReceiver(it)
        }
    }

    inner class LoginWXReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only the action registered in initView is handled, and its "code" extra is passed to
            // BindingWeChar.
            if (intent!!.action!! == WRKShareUtil.getInstance().appReceiver) {
                val code = intent.getStringExtra("code")
                viewModel.BindingWeChar(code)
            }
        }
    }
}
