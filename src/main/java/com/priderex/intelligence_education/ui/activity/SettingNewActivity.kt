/*
 * Settings screen that lets the user clear the app caches, change the password (or log in first),
 * open the privacy and service pages in a web activity, log out, and see the version name and
 * cache size. initView wires every row's click handler, starts the cache-size calculation and
 * registers the download-status receiver, which onDestroy unregisters. initData creates the
 * presenter with this activity as its view, so its onsucess and onfailed callbacks come back here.
 * The receiver turns DownloaderService broadcasts into a progress dialog or an install prompt.
 * mCommonTips is assigned in initView before the receiver is registered, so the receiver's
 * non-null assertions on it hold.
 */
package com.priderex.intelligence_education.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.priderex.common.Utils.UIUtils
import com.priderex.common.bean.kotlin.DownloadBean
import com.priderex.common.http.IntelligenceEduUrlConstant
import com.priderex.common.ui.CommonTipsDialog
import com.priderex.common.ui.CommonTipsDialog.TipsClickListener
import com.priderex.intelligence_education.IntellApplication
import com.priderex.intelligence_education.R
import com.priderex.intelligence_education.contract.IBaseView
import com.priderex.intelligence_education.contract.UtilContract
import com.priderex.intelligence_education.present.UtilPresent
import com.priderex.intelligence_education.service.DownloaderService
import com.priderex.intelligence_education.ui.activity.base.BaseNewActivity
import com.priderex.intelligence_education.utils.DataCleanManager
import com.priderex.common.Utils.DeviceUtil
import com.priderex.intelligence_education.utils.DownLoaderNewManager
import com.priderex.common.Utils.FileUtils
import com.priderex.intelligence_education.utils.ToastHelper
import com.priderex.intelligence_education.utils.UserInfoManager
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 功能：设置界面
 */
class SettingNewActivity : BaseNewActivity(), IBaseView {
    /**
     * Last bean passed to onsucess; it stays null until the presenter succeeds, and the upgrade
     * row's click returns early while it is null.
     */
    private var mCurrentDownLoadBean: DownloadBean? = null

    /**
     * Created in initData; the no-argument Handler constructor binds it to the looper of the
     * calling thread.
     */
    var mHandler: Handler? = null

    /**
     * Shared confirm dialog for the non-forced "complete" broadcast; it is created once in
     * initView and reused on each such broadcast.
     */
    var mCommonTips: CommonTipsDialog? = null

    /**
     * Created lazily by the first broadcast and then reused for every later one, so progress
     * updates go to the same dialog.
     */
    var mDownloadDialog: CommonTipsDialog? = null
    /**
     * Built in initData with this activity passed as its view.
     */
    private var mUtilPresent: UtilContract.IUtilPresent? = null
    override fun getLayoutId() = R.layout.activity_setting

    override fun clearRequest() {}

    /**
     * The unchecked cast throws ClassCastException if the presenter delivers anything other than a
     * DownloadBean. For example, installed code 5 with number 6 shows fl_upd, while 6 and 6 hide
     * it.
     */
    override fun onsucess(obj: Any) {
        mCurrentDownLoadBean = obj as DownloadBean
        // The update row is shown only when the installed version code is strictly lower than
        // number, the version code from the server (as DownLoaderNewManager.checkUpdate reads it).
        // Equal or higher codes hide it.
        if (DeviceUtil.getVersionCode(this@SettingNewActivity)
            < mCurrentDownLoadBean!!.number
        ) {
            val mUpdateLayout = findViewById<View>(R.id.fl_upd) as FrameLayout
            mUpdateLayout.visibility = View.VISIBLE
        } else {
            val mUpdateLayout = findViewById<View>(R.id.fl_upd) as FrameLayout
            mUpdateLayout.visibility = View.GONE
        }
    }

    /**
     * Failures from the presenter are only shown as a centred toast; no view state changes.
     */
    override fun onfailed(msg: String) {
        ToastHelper.toastMultiShortCenter(msg)
    }

    override fun hasTitle(): Boolean {
        return true
    }

    override fun getBackType(): Int {
        return BACKTYPE_BACK
    }

    override fun getTitleStr(): String {
        return getString(R.string.intelliedu_str_setting)
    }

    override fun initView() {
        mCommonTips = CommonTipsDialog(this@SettingNewActivity)
        val mClearCacher = findViewById<View>(R.id.ll_clearcache)
        // Each click builds a new confirm dialog; only the right button deletes anything, and the
        // left button just closes it.
        mClearCacher.setOnClickListener {
            val mTips = CommonTipsDialog(this@SettingNewActivity)
            mTips.showTips()
            mTips.setTitle("清除缓存?")
            mTips.setTitleVisiable(false)
            mTips.setContentVisiable(true)
            mTips.setTipsContent("清除缓存?")
            mTips.setOnClickListener(object : TipsClickListener {
                override fun onLeftClick() {
                    if (mTips != null && mTips.isShowing) {
                        mTips.dismiss()
                    }
                }

                override fun onRightClick() {
                    if (mTips != null && mTips.isShowing) {
                        mTips.dismiss()
                    }
                    // externalCacheDir is the app-specific external cache and can be null when
                    // external storage is unavailable.
                    val cacheDirectory = IntellApplication.getApp().cacheDir
                    val externalCacheDirectory = IntellApplication.getApp().externalCacheDir
                    FileUtils.deleteFile(cacheDirectory)
                    FileUtils.deleteFile(externalCacheDirectory)
                    val mCacheText = findViewById<View>(R.id.tv_cache) as TextView
                    // The label is set to a fixed "0M" rather than recomputed through
                    // DataCleanManager, so it may differ from what a fresh calculation would
                    // report.
                    mCacheText.text = "0M"
                    ToastHelper.toastMultiShortCenter("缓存清除成功")
                }
            })
        }

        //修改密码
        val mForget = findViewById<View>(R.id.ll_modifypwd)
        // Logged-out users are sent to the login screen instead of the password screen.
        mForget.setOnClickListener {
            if (!UserInfoManager.getIns().isLogin) {
                val mIntentLogin = Intent(this@SettingNewActivity, LoginNewActivity::class.java)
                startActivity(mIntentLogin)
                return@setOnClickListener
            }
            startActivity(
                Intent(
                    this@SettingNewActivity,
                    ModifyPwdNewActivity::class.java
                )
            )
        }

        //隐私条款
        val mPrivacyLayout = findViewById<View>(R.id.ll_privacy)
        // The page URL is BASE_URL_H5 with "privacy.html" appended, passed with the "weburl",
        // "title" and "hasTitle" extras that WebInfoNewActivity receives.
        mPrivacyLayout.setOnClickListener {
            val mIntent = Intent(this@SettingNewActivity, WebInfoNewActivity::class.java)
            mIntent.putExtra(
                "weburl", IntelligenceEduUrlConstant.BASE_URL_H5
                        + "privacy.html"
            )
            mIntent.putExtra("title", "公告")
            mIntent.putExtra("hasTitle", false)
            startActivity(mIntent)
        }

        //服务条款
        val mServerLayout = findViewById<View>(R.id.ll_servicepro)
        // Same extras as the privacy row, but with "contract.html" appended to BASE_URL_H5.
        mServerLayout.setOnClickListener(View.OnClickListener {
            val mIntent = Intent(this@SettingNewActivity, WebInfoNewActivity::class.java)
            mIntent.putExtra(
                "weburl", IntelligenceEduUrlConstant.BASE_URL_H5
                        + "contract.html"
            )
            mIntent.putExtra("title", "公告")
            mIntent.putExtra("hasTitle", false)
            startActivity(mIntent)
        })

        //退出登录
        val mExitBtn = findViewById<View>(cn.com.zalbenex.priderex.R.id.btn_exitlogin)
        // Logging out is offered only when logged in; otherwise a "not logged in" toast is shown
        // and no dialog opens.
        mExitBtn.setOnClickListener {
            if (!UserInfoManager.getIns().isLogin) {
                ToastHelper.toastMultiShortCenter(getString(R.string.intelliedu_str_notlogin))
                return@setOnClickListener
            }
            val mTips = CommonTipsDialog(this@SettingNewActivity)
            mTips.showTips()
            mTips.setTitle("确认退出登录？")
            mTips.setTitleVisiable(false)
            mTips.setTipsContent("确认退出登录？")
            mTips.setContentVisiable(true)
            mTips.setOnClickListener(object : TipsClickListener {
                override fun onLeftClick() {
                    if (mTips != null && mTips.isShowing) {
                        mTips.dismiss()
                    }
                }

                override fun onRightClick() {
                    if (mTips != null && mTips.isShowing) {
                        mTips.dismiss()
                    }
                    // Confirming stores an empty token, clears the saved user info, and then
                    // closes this screen.
                    UserInfoManager.getIns().putToken("")
                    UserInfoManager.getIns().cleanUserInfo()
                    finish()
                }
            })
        }

        //升级
        val mUpLayout = findViewById<View>(R.id.ll_upd) as LinearLayout
        mUpLayout.setOnClickListener(View.OnClickListener { view ->
            if (mCurrentDownLoadBean == null) {
                return@OnClickListener
            }
        })
        //版本号
        val mVersionName = findViewById<View>(R.id.tv_appversion) as TextView
        // The version name comes from DeviceUtil on each initView.
        mVersionName.text = DeviceUtil.getVersionName(this@SettingNewActivity)

        //缓存大小
        val threadPoolExecutor = ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.SECONDS,
            ArrayBlockingQueue(1)
        )
        // The cache size is computed on the executor's single worker thread, off the main thread;
        // the result is handed back through runOnUiThread because views may only be changed on the
        // UI thread.
        threadPoolExecutor.execute {
            var cacheSizes: String? = null
            cacheSizes = DataCleanManager.getTotalCacheSize(this@SettingNewActivity)
            runOnUiThread {
                val mCacheText = findViewById<View>(R.id.tv_cache) as TextView
                mCacheText.text = cacheSizes
            }
        }
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED so other apps cannot
        // deliver to it; older releases lack that flag and use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                receiver,
                IntentFilter(DownloaderService.BROADCASTRECEIVERACTION),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(receiver, IntentFilter(DownloaderService.BROADCASTRECEIVERACTION))
        }
    }

    override fun initData() {
        mUtilPresent = UtilPresent(this)
        mHandler = Handler()
    }


    /**
     * Unregistering here pairs with the registration at the end of initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != receiver) unregisterReceiver(receiver)
        // Drops the dialog reference held in DownLoaderNewManager's static field so it no longer
        // points into this screen.
        DownLoaderNewManager.commonTipsDialog = null
        System.gc()
    }


    /**
     * Runs each time the screen returns, for example after the login screen opened from the
     * password row, so the exit button appears only while a user is logged in.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfoManager.getIns().isLogin) {
            (findViewById<View>(R.id.btn_exitlogin) as Button).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.btn_exitlogin) as Button).visibility = View.GONE
        }
    }

    /**
     * Reads the "status", "isForce" and "msg" extras. "error" closes the download dialog and
     * toasts a non-empty msg. Forced "progress" and "complete" drive the download dialog, and a
     * non-forced "complete" asks the user before installing. A non-forced "progress", an unknown
     * status, or a missing status (null) matches no branch that acts.
     */
    private var receiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (mDownloadDialog == null) {
                mDownloadDialog = CommonTipsDialog(this@SettingNewActivity)
            }
            // getStringExtra returns null when the extra is missing, and null matches none of the
            // when branches.
            val status = intent.getStringExtra("status")
            val isForceDownload = intent.getBooleanExtra("isForce", false)
            val msg = intent.getStringExtra("msg")
            when (status) {
                "error" -> {
                    if (mDownloadDialog != null) {
                        if (mDownloadDialog!!.isShowing) {
                            mDownloadDialog!!.dismiss()
                        }
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        ToastHelper.toastMultiShortCenter(msg)
                    }
                }
                "progress" -> if (isForceDownload) {
                    // A missing "progress" extra reads as 0. setMode(1) is applied only when the
                    // dialog is first shown, so later updates just move the progress value.
                    val progress = intent.getIntExtra("progress", 0)
                    if (mDownloadDialog != null) {
                        if (!mDownloadDialog!!.isShowing) {
                            mDownloadDialog!!.showTips()
                            mDownloadDialog!!.setMode(1)
                        }
                    }
                    mDownloadDialog!!.setProgress(progress)
                }
                "complete" -> if (isForceDownload) {
                    if (mDownloadDialog != null) {
                        if (!mDownloadDialog!!.isShowing) {
                            mDownloadDialog!!.showTips()
                            mDownloadDialog!!.setMode(1)
                        }
                    }
                    // Forces the bar to 100, hands the APK at DownloaderService.apkLocalPath to
                    // the installer, and then dismisses the dialog through UIUtils.
                    mDownloadDialog!!.setProgress(100)
                    DownLoaderNewManager.installApp(
                        this@SettingNewActivity,
                        File(DownloaderService.apkLocalPath)
                    )
                    UIUtils.dissMissDialog(mDownloadDialog)
                } else {
                    // In a non-forced update the user decides. The left button only closes the
                    // dialog, and the right button closes it and starts the install of the same
                    // APK path.
                    mCommonTips!!.showTips()
                    mCommonTips!!.setTitle("版本更新")
                    mCommonTips!!.setOnClickListener(object : TipsClickListener {
                        override fun onLeftClick() {
                            mCommonTips!!.dismiss()
                        }

                        override fun onRightClick() {
                            mCommonTips!!.dismiss()
                            DownLoaderNewManager.installApp(
                                this@SettingNewActivity,
                                File(DownloaderService.apkLocalPath)
                            )
                        }
                    })
                }
            }
        }
    }

    companion object {
        private const val TAG = "SettingActivity"
    }
}
