/*
 * Decides whether a newer APK has to be downloaded or installed, and guides the user through it
 * with dialogs. checkUpdate compares the installed version code with the bean's number. If a file
 * at DownloaderService.apkLocalPath already matches the server MD5, it offers to install that
 * file. Otherwise it deletes the file and either starts DownloaderService at once or asks the user
 * first. The companion holds the current dialog and the last bean as shared state, so
 * toggleFreeInstallDialog does nothing until checkUpdate has run. installApp hands the file to the
 * system installer in a way chosen by SDK level.
 */
package com.priderex.common.Utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.content.FileProvider

import com.priderex.common.baseview.views.DownLoadTipsDialog
import com.priderex.common.constant.Constant
import com.priderex.common.service.DownloaderService
import com.priderex.common.ui.CommonTipsDialog
import com.zalbenex.beans.kotlin.DownloadBean

import java.io.File
import java.text.DecimalFormat

class DownLoaderNewManager {
    companion object {
        /**
         * Only one update dialog is tracked here. Each path that shows a dialog first dismisses
         * the one held here, so repeated calls do not stack dialogs.
         */
        var commonTipsDialog: DownLoadTipsDialog? = null
        /**
         * Holds the last bean passed to checkUpdate. toggleFreeInstallDialog reads it and returns
         * early while it is null.
         */
        var downloadBean: DownloadBean? = null

        /**
         * Nothing happens unless the installed version code is below downloadBean.number; for
         * example, installed 42 with number 42 does nothing. When isSetting is true, the silent
         * Wi‑Fi download is skipped and the prompt dialog is shown instead.
         */
        fun checkUpdate(downloadBean: DownloadBean, context: Context, isSetting: Boolean = false) {
            // An updateType of exactly 10 marks a forced update. doDownload applies the same test
            // for its isForce extra.
            val forceUpd = if (downloadBean.updateType == 10) true else false
            this.downloadBean = downloadBean
            val versionCode: Int = DeviceUtil.getVersionCode(context)
            if (versionCode < downloadBean.number) {
                //apk下载完毕，调用安装程序
                val file: File = File(DownloaderService.apkLocalPath)
                // The existing file is offered for install only when it exists and its MD5 equals
                // the server's value. Any other file at that path is deleted in the else branch.
                if (file.exists() && checkMd5(
                        downloadBean.appMd5
                    )) {
                    if (commonTipsDialog != null) if (commonTipsDialog!!.isShowing) {
                        try {
                            commonTipsDialog!!.dismiss()
                        } catch (e: Exception) {

                        }
                    }
                    commonTipsDialog = DownLoadTipsDialog(context)
                    // Progress is set to 100 because the package is already complete, so
                    // confirming installs it without downloading again.
                    commonTipsDialog!!.showTips().setCanceledOnTouchOutside_(false).setProgress(100).
                        setTipsContent(downloadBean.description).setVersionAndApkSizeText(
                            downloadBean.appSize,
                            downloadBean.name
                        ).setForceUpdateOrNot(forceUpd)
                        .apply {
                            if (SpUtil.ins.getBoolContent("sp_downloadinfo_wifi_key")) {

                            }
                        }.setRightButtonText(
                        "免流量更新"
                    ).setOnClickListener(object : DownLoadTipsDialog.TipsClickListener {
                            override fun onConfirm() {
                                installApp(context, file)
                            }

                            override fun onCloseDialog() {
                                commonTipsDialog!!.dismiss()
                            }

                        })

                } else {
                    // Deleting the old file first means any file left at the path is not reused.
                    if (file.exists()) {
                        file.delete()
                    }
                    // On Wi‑Fi, a non-forced update that was not opened from settings starts
                    // downloading at once, with no dialog.
                    if (NetUtils.isNetWifi(context) && !forceUpd && !isSetting) {
                        // Each else pairs with the nearest if. The flag becomes false only when a
                        // dialog is held and showing. It becomes true when a dialog is held but
                        // hidden, or when none is held.
                        if (commonTipsDialog != null) if (commonTipsDialog!!.isShowing) SpUtil.ins.putBoolContent(
                            "sp_downloadinfo_wifi_key",
                            false
                        )
                        else SpUtil.ins.putBoolContent(
                            "sp_downloadinfo_wifi_key",
                            true
                        )
                        else SpUtil.ins.putBoolContent(
                            "sp_downloadinfo_wifi_key",
                            true
                        )
                        doDownload(context, downloadBean)

                    } else {
                        if (commonTipsDialog != null) if (commonTipsDialog!!.isShowing) {
                            try {
                                commonTipsDialog!!.dismiss()
                            } catch (e: Exception) {

                            }

                        }
                        commonTipsDialog = DownLoadTipsDialog(context)
                        commonTipsDialog!!.showTips().setCanceledOnTouchOutside_(false)
                            .setTipsContent(downloadBean.description).setVersionAndApkSizeText(
                                downloadBean.appSize,
                                downloadBean.name
                            ).setForceUpdateOrNot(forceUpd)
                            .setOnClickListener(object : DownLoadTipsDialog.TipsClickListener {
                                override fun onConfirm() {
                                    // The network is checked again at click time because it can
                                    // change while the dialog is open. On mobile data, a second
                                    // dialog asks for consent before downloading.
                                    if (!NetUtils.isNetWifi(context)) {

                                        val notWifiTipsDialog = CommonTipsDialog(context)
                                        // The size is shown in megabytes with two decimals; for
                                        // example, appSize 15728640 divided by 1048576 gives
                                        // 15.00.
                                        notWifiTipsDialog.showTips().setCanceledOnTouchOutside_(false)
                                            .setTitle("提示")
                                            .setTipsContent(
                                                "当前正在使用数据流量，继续下载会消耗" + DecimalFormat(
                                                    "#.00"
                                                ).format(downloadBean.appSize / (1024 * 1024.toDouble())) + "MB,可能会产生流量费用。是否继续下载？"
                                            )
                                            .setLeftButtonText("稍后下载")
                                            .setRightButtonText("继续下载").setOnClickListener(object :
                                                CommonTipsDialog.TipsClickListener {
                                                override fun onRightClick() {
                                                    if (notWifiTipsDialog != null && notWifiTipsDialog!!.isShowing) {
                                                        notWifiTipsDialog!!.dismiss()
                                                    }
                                                    doDownload(context, downloadBean)
                                                }

                                                override fun onLeftClick() {
                                                    if (notWifiTipsDialog != null && notWifiTipsDialog!!.isShowing) {
                                                        notWifiTipsDialog!!.dismiss()
                                                    }
                                                }
                                            })

                                    } else {
                                        doDownload(context, downloadBean)
                                    }
                                }

                                override fun onCloseDialog() {
                                    commonTipsDialog!!.dismiss()
                                    // Clearing the reference makes the later null checks see no
                                    // dialog, so a following Wi‑Fi check writes true to the flag.
                                    // The other close handlers keep the reference.
                                    commonTipsDialog = null
                                }

                            })
                    }
                }
            }

        }

        /**
         * Passes the URL, the forced flag and the size to DownloaderService as intent extras. The
         * service is started with an explicit class and with the action string set as well.
         */
        internal fun doDownload(context: Context, downloadBean: DownloadBean) {
            var downloaderService = Intent(context, DownloaderService::class.java);
            downloaderService.putExtra("apkUrl", downloadBean.appUrl)
            downloaderService.putExtra("isForce", downloadBean.updateType == 10)
            downloaderService.putExtra("apksize", downloadBean.appSize)
            downloaderService.action = "com.priderex.common.service.DownloaderService"
            context.startService(downloaderService)
        }

        /**
         * Shows the ready-to-install dialog again from the stored bean, always as non-forced. On
         * confirm it installs whatever file is at apkLocalPath.
         */
        fun toggleFreeInstallDialog(context: Context) {
            if (downloadBean == null) return

            if (commonTipsDialog != null) if (commonTipsDialog!!.isShowing) {
                try {
                    commonTipsDialog!!.dismiss()
                } catch (e: Exception) {

                }

            }
            commonTipsDialog = DownLoadTipsDialog(context)
            commonTipsDialog!!.showTips()
                .setTipsContent(downloadBean!!.description).setVersionAndApkSizeText(
                    downloadBean!!.appSize,
                    downloadBean!!.name
                ).setForceUpdateOrNot(false).setProgress(100)
                .setRightButtonText("免流量更新").setCanceledOnTouchOutside_(false)
                .setOnClickListener(object : DownLoadTipsDialog.TipsClickListener {
                    override fun onConfirm() {
                        installApp(context, File(DownloaderService.apkLocalPath))
                    }

                    override fun onCloseDialog() {
                        commonTipsDialog!!.dismiss()
                    }

                })
        }

        /**
         * From N onward, a FileProvider content Uri with a temporary read grant is used, because
         * passing file Uris to other apps fails there. Below N, a plain file Uri is used.
         */
        fun installApp(context: Context, file: File) {
            //下载完自动安装
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val haveInstallPermission: Boolean =
                        context.packageManager.canRequestPackageInstalls()
                    // From O onward, the app needs permission to install unknown apps. Without it,
                    // the user is sent to that settings page and no install happens, so installApp
                    // must be called again afterwards. The cast needs context to be an Activity;
                    // if it is not, the exception is caught and printed.
                    if (!haveInstallPermission) {
                        val packageURI = Uri.parse("package:${context.packageName}")
                        val intent = Intent(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI
                        )
                        try {
                            (context as Activity).startActivityForResult(intent, 10001)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        LogUtils.e("installApp-->: " + Constant.FILEPROVIDERPATH)
                        val apkUri =
                            FileProvider.getUriForFile(context, Constant.FILEPROVIDERPATH, file)
                        val install = Intent(Intent.ACTION_VIEW)
                        // NEW_TASK lets the installer start even when context is not an Activity.
                        install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                        install.setDataAndType(
                            apkUri,
                            "application/vnd.android.package-archive"
                        )
                        // If starting the installer fails, the exception is swallowed without
                        // notice.
                        try {
                            context.startActivity(install)
                        } catch (e: Exception) {

                        }

                    }
                } else {
                    val apkUri = FileProvider.getUriForFile(context, Constant.FILEPROVIDERPATH, file)
                    val install = Intent(Intent.ACTION_VIEW)
                    install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                    install.setDataAndType(
                        apkUri,
                        "application/vnd.android.package-archive"
                    )
                    try {
                        context.startActivity(install)
                    } catch (e: Exception) {

                    }
                }
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setDataAndType(
                    Uri.fromFile(file),
                    "application/vnd.android.package-archive"
                )
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {

                }
            }

        }

        /**
         * Hashes the file at apkLocalPath, not a file passed in, and compares by exact string
         * equality, so the letter case must match the server value.
         */
        private fun checkMd5(md5: String): Boolean {
            val fixedMd5 = FileUtils.getFileMD5(File(DownloaderService.apkLocalPath))
            Log.d("FileDownloader", "local:$fixedMd5 remote:$md5")
            return fixedMd5 == md5
        }

    }
}
