/*
 * Settings screen that sends the user to account, policy, feedback and update pages, clears the
 * cache and logs out. initData installs a UtilPresent as presenter, and initView attaches a click
 * listener to each row; most rows first send a user who is not logged in to LoginActivity.
 * onResume then shows or hides the account rows from the current login state, so the page is
 * correct again after the user returns from login or logout screens. The cache size is measured on
 * a worker thread and posted back to the UI. checkVersion asks AppSpConfig for version data and
 * may open UpdateDialogFragment.
 */
package com.priderex.intelligence_education.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.anji.appsp.sdk.AppSpConfig
import com.anji.appsp.sdk.model.AppSpModel
import com.anji.appsp.sdk.model.AppSpVersion
import com.anji.appsp.sdk.version.service.IAppSpVersionCallback
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.priderex.common.Utils.DeviceUtil
import com.priderex.common.Utils.UserInfoManager
import com.priderex.common.baseview.activity.Base2BasePresentActivity
import com.priderex.common.baseview.activity.BaseActivity
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.UtilContract
import com.priderex.intelligence_education.present.UtilPresent
import com.priderex.intelligence_education.ui.fragment.UpdateDialogFragment
import com.priderex.intelligence_education.ui.views.CircleImageView
import com.priderex.intelligence_education.utils.DataCleanManager
import com.priderex.common.Utils.FileUtils
import com.priderex.common.Utils.LogUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.zalbenex.beans.kotlin.DownloadBean
import com.solvoto.user.activity.RealNameActivity
import com.solvoto.user.activity.UnsubscribeAccountActivity
import com.solvoto.user.activity.UserManageActivity
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.logic.launch.ImLoginHelper
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SettingActivity : Base2BasePresentActivity<UtilContract.IUtilPresent>() {

    /**
     * Created in initData, so it is bound to the thread that runs initData.
     */
    var mHandler: Handler? = null
    private var mCurrentDownLoadBean: DownloadBean? = null

    private var mCommonTips: CommonTipsDialog? = null

    override fun getBackType(): Int {
        return BaseActivity.BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return getString(R.string.intelliedu_str_setting)
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * Besides setting the presenter, handles the activity being opened from a link through an
     * ACTION_VIEW intent.
     */
    override fun initData() {
        setBasePresent(UtilPresent(this))
        //初始化消息队列
        mHandler = Handler()

        val intent = intent
        val action = intent.action
        // The "type" and "id" query parameters are only read when the intent action is ACTION_VIEW
        // and the intent carries a data Uri. They are shown in a toast and nothing else is done
        // with them.
        if (Intent.ACTION_VIEW == action) {
            val uri = intent.data
            if (uri != null) {
                val type = uri.getQueryParameter("type")
                val id = uri.getQueryParameter("id")
                toast("type-->$type  id-->$id")
            }
        }
    }

    override fun initView() {

        mCommonTips = CommonTipsDialog(this)

        // A new confirmation dialog is built on every click, and the click listener closes over
        // that local instance.
        findViewById<View>(R.id.ll_clearcache).setOnClickListener{
            val tips = CommonTipsDialog(this)
            tips.showTips()
                    .setTitle("清除缓存?").setTitleVisiable(false)
                    .setContentVisiable(true)
                    .setTipsContent("清除缓存?")
                    .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                        override fun onRightClick() {
                            if (tips != null && tips.isShowing) {
                                tips.dismiss()
                            }
                            // Both the internal cache dir and the external cache dir of the
                            // application object are deleted. The external dir can be null when
                            // external storage is not available, and it is passed to FileUtils as
                            // it is.
                            val cacheDir = IntellApplication.getApp().cacheDir
                            val exCacheDir = IntellApplication.getApp().externalCacheDir

                            FileUtils.deleteFile(cacheDir)
                            FileUtils.deleteFile(exCacheDir)

                            // The label is set to a fixed "0M" rather than measured again with
                            // DataCleanManager.
                            findViewById<TextView>(R.id.tv_cache).text = "0M"

                            ToastHelper.toastMultiShortCenter("缓存清除成功")

                        }

                        override fun onLeftClick() {
                            if (tips != null && tips.isShowing) {
                                tips.dismiss()
                            }

                        }
                    })
        }
        // This row and the rows below follow one pattern: if UserInfoManager reports that the user
        // is not logged in, LoginActivity is started and the lambda returns early, so the target
        // screen is never opened.
        findViewById<View>(R.id.ll_user_info).setOnClickListener {
            if (!UserInfoManager.getIns().isLogin) {
                val intent = Intent(this@SettingActivity, LoginActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            startActivity(Intent(this@SettingActivity, MyInfoActivity::class.java))
        }
        findViewById<View>(R.id.ll_user_manage).setOnClickListener {
            if (!UserInfoManager.getIns().isLogin) {
                val intent = Intent(this@SettingActivity, LoginActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            startActivity(Intent(this@SettingActivity, UserManageActivity::class.java))
        }

        findViewById<View>(R.id.ll_realname_auth).setOnClickListener {
            if (!UserInfoManager.getIns().isLogin){
                val intent = Intent(this@SettingActivity,LoginActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            // A status of 1 counts as already verified, so only a toast is shown. Any other value
            // opens RealNameActivity. The same check on status drives the verification label in
            // onResume.
            val realNameInfo=UserInfoManager.getIns().getUserInfo()
            if(realNameInfo.status==1){
                toast("已认证")
                return@setOnClickListener
            }
            startActivity(Intent(this@SettingActivity,RealNameActivity::class.java))
        }

        findViewById<View>(R.id.ll_about_partical).setOnClickListener {
            if (!UserInfoManager.getIns().isLogin) {
                val intent = Intent(this@SettingActivity, LoginActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            // WebInfoActivity takes the page address under "weburl", plus "title" and "hasTitle".
            // The privacy and service rows below also pass a "pageId".
            val mIntent = Intent(this@SettingActivity, WebInfoActivity::class.java)
            mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_ABOUT_MINE_URL_H5)
            mIntent.putExtra("title", "关于我们")
            mIntent.putExtra("hasTitle", true)
            startActivity(mIntent)
        }

        findViewById<View>(R.id.ll_modifypwd).setOnClickListener{
            if (!UserInfoManager.getIns().isLogin) {
                val intent = Intent(this@SettingActivity, LoginActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            startActivity(Intent(this@SettingActivity, ModifyPwdActivity::class.java))
        }

        // The privacy, service agreement and account unsubscribe rows have no login check, so they
        // open even when the user is logged out.
        findViewById<View>(R.id.ll_privacy).setOnClickListener {
            // 隐私政策
            val mIntent = Intent(this@SettingActivity, WebInfoActivity::class.java)
            mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_PRIVACY_URL_H5)
            mIntent.putExtra("title", "隐私政策")
            mIntent.putExtra("hasTitle", true)
            mIntent.putExtra("pageId", "4.0.1")
            startActivity(mIntent)
        }

        findViewById<View>(R.id.ll_servicepro).setOnClickListener {
            val mIntent = Intent(this@SettingActivity, WebInfoActivity::class.java)
            mIntent.putExtra("weburl", IntelligenceEduUrlConstant.BASE_SERVER_URL_H5)
            mIntent.putExtra("title", "服务协议")
            mIntent.putExtra("hasTitle", true)
            mIntent.putExtra("pageId", "4.0.2")
            startActivity(mIntent)
        }

        findViewById<View>(R.id.ll_unsubscribe_account).setOnClickListener {
            startActivity(Intent(this@SettingActivity, UnsubscribeAccountActivity::class.java))
        }

        // When the user is not logged in, only a toast is shown. onResume also hides this button
        // in that state.
        findViewById<View>(R.id.btn_exitlogin).setOnClickListener {
            if (!UserInfoManager.getIns().isLogin) {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_notlogin))
                return@setOnClickListener
            }
            val tips = CommonTipsDialog(this@SettingActivity)
            tips.showTips()
                    .setTitle("确认退出登录？").setTitleVisiable(false)
                    .setTipsContent("确认退出登录？")
                    .setContentVisiable(true)
                    .setOnClickListener(object : CommonTipsDialog.TipsClickListener {
                        override fun onRightClick() {
                            if (tips != null && tips.isShowing) {
                                tips.dismiss()
                            }
                            // Local user state is cleared first. The chat logout that follows runs
                            // only if the chat application instance exists, and any exception it
                            // throws is caught and ignored, so finish() is still reached.
                            UserInfoManager.getIns().logout()
                            //执行退出操作 退出网络聊天
                            try{
                                if (MyApplication.getInstance2() != null) {
                                    ImLoginHelper.doLogoutNoConfirm(IntellApplication.getApp(),true,null)
                                }
                            }catch (e:Exception){

                            }
                            // Closes the settings screen once logout is done. On any later visit,
                            // onResume shows the logged-out layout.
                            finish()
                        }

                        override fun onLeftClick() {
                            if (tips != null && tips.isShowing) {
                                tips.dismiss()
                            }

                        }
                    })
        }

        findViewById<LinearLayout>(R.id.ll_gosuggestion).setOnClickListener {
            if(!UserInfoManager.getIns().isLogin){
                val intent = Intent(this@SettingActivity,LoginActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            val intent = Intent(this@SettingActivity,SuggestionCreateActivity::class.java)
            intent.putExtra("suggestionType","common")
            startActivity(intent)
        }

        // Opens the version check. Any reply comes through the AppSp callback in checkVersion.
        findViewById<LinearLayout>(R.id.ll_upd).setOnClickListener{
            checkVersion()
        }

        val appversion = findViewById<TextView>(R.id.tv_appversion)
        // The label shows the version name reported by DeviceUtil for this app.
        appversion.text = DeviceUtil.getVersionName(this@SettingActivity)
        // One thread and a bounded queue of one task. Measuring the cache folders runs off the
        // main thread, and the result string is passed back through runOnUiThread, because views
        // can only be changed on the UI thread.
        var threadPool = ThreadPoolExecutor(1, 1,
                0L, TimeUnit.SECONDS,
                ArrayBlockingQueue<Runnable>(1))
        threadPool.execute(Runnable {
            val size = DataCleanManager.getTotalCacheSize(this@SettingActivity)
            runOnUiThread {
                findViewById<TextView>(R.id.tv_cache).text = size
            }

        })

    }

    /**
     * Runs on every return to this screen, so changes to the login state made in other activities
     * show up here without recreating the activity.
     */
    override fun onResume() {
        super.onResume()
        getBasePresent()
        // 根据登录情况 显隐退出登录 顺便把数据呈现数据呈现出来
        if (UserInfoManager.getIns().isLogin) {
            findViewById<LinearLayout>(R.id.ll_user_head).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_user_info).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_user_manage).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_unsubscribe_account).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_realname_auth).visibility = View.VISIBLE
            // The head image is loaded with Glide, and a default icon chosen from the user's sex
            // is used as the placeholder until the image arrives.
            Glide.with(this@SettingActivity)
                    .load(UserInfoManager.getIns().getUserInfo()!!.headPortrait)
                    .placeholder(getHeadIcon(UserInfoManager.getIns().getUserInfo()!!.userSex))
                    .into(findViewById<CircleImageView>(R.id.img_headicon))
            findViewById<TextView>(R.id.tv_realname_auth_status).text=if(UserInfoManager.getIns().getUserInfo().status == 1) "已认证" else "未认证"
            findViewById<Button>(R.id.btn_exitlogin).visibility = View.VISIBLE
        } else {
            // Logged-out state: the logout button and all account rows are removed from layout
            // with GONE, not just hidden.
            findViewById<Button>(R.id.btn_exitlogin).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_user_head).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_user_info).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_user_manage).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_unsubscribe_account).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_realname_auth).visibility = View.GONE
        }
    }

    /**
     * desc : 获取头像
     */
    @DrawableRes
    private fun getHeadIcon(userSex: Int): Int {
        // Maps the user's sex code to a default head icon. 1 gives the male icon and 2 the female
        // icon; any other value, for example 0, gives the neutral default.
        return when (userSex) {
            1 -> {
                R.mipmap.icon_default_man_headicon
            }
            2 -> {
                R.mipmap.icon_default_woman_headicon

            }
            else -> {
                R.mipmap.icon_default_headicon
            }
        }
    }

    companion object {

        /**
         * Log tag holding the class name.
         */
        private val TAG = "SettingActivity"
    }

    /**
     * 检查App是否需要更新
     */
    @SuppressLint("StaticFieldLeak")
    private fun checkVersion() {
        // The AppSp SDK reports the result through this callback: update when it receives a
        // response, error when the request fails.
        AppSpConfig.getInstance().getVersion(object : IAppSpVersionCallback {
            override fun update(model: AppSpModel<AppSpVersion>?) {
                // The whole response model is written to the log as JSON before it is used.
                val json = Gson().toJson(model)
                LogUtils.e(json)
                // The result handling is posted with runOnUiThread, because it shows toasts and a
                // dialog fragment, whichever thread calls update.
                runOnUiThread {
                    val info = model!!.repData
                    // A response with no repData is treated as the app already being up to date.
                    if (info == null) {
                        toast("已经是最新版本了")
                        return@runOnUiThread
                    }
                    if (info != null) {
                        // The update dialog is considered only when repCode equals "0000" and the
                        // SDK marks the version with isShowUpdate. If isShowUpdate is false,
                        // nothing is shown at all. Any other repCode gives the up-to-date toast.
                        if ("0000" == model.repCode) {
                            if (info.isShowUpdate) {
                                val bundle = Bundle()
                                // The version data is passed to UpdateDialogFragment as a
                                // Serializable argument under the key "update". The same string is
                                // used as the fragment tag.
                                bundle.putSerializable("update", info)
                                val newFragment = UpdateDialogFragment()
                                newFragment.arguments = bundle
                                newFragment.show(supportFragmentManager, "update")
                            }
                        } else {
                            toast("已经是最新版本了")
                        }
                    } else
                        toast("已经是最新版本了")
                }
            }

            // On a failed request, the code and message are logged and the user sees a network
            // error toast. No update dialog is shown.
            override fun error(code: String?, msg: String?) {
                LogUtils.e("$code   $msg")
                toast("网络连接出错")

            }
        })
    }
}
