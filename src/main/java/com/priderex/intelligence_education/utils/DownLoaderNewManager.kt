/*
 * Decides what to do about an app update by comparing the installed version code with
 * downloadBean.number. If an APK already sits at DownloaderService.apkLocalPath and its MD5 equals
 * appMd5, a tips dialog offers to install it through installApp. Otherwise the stale file is
 * deleted and DownloaderService is started, either after a confirming dialog or at once when
 * updateType is 10. One dialog is kept in commonTipsDialog and is reused, or dismissed and
 * reshown, across calls. installApp chooses how to launch the installer by SDK level.
 */
package com.priderex.intelligence_education.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import android.util.Log

import com.priderex.common.bean.kotlin.DownloadBean
import com.priderex.common.Utils.DeviceUtil
import com.priderex.common.Utils.FileUtils
import com.priderex.common.http.IntelligenceEduHostConstant
import com.priderex.intelligence_education.service.DownloaderService
import com.priderex.intelligence_education.ui.dialog.DownLoadTipsDialog

import java.io.File

class DownLoaderNewManager {

    companion object {
        /**
         * Shared by all calls so that only one tips dialog exists at a time; either button sets it
         * back to null, so the next call builds a new one with that call's context.
         */
        var commonTipsDialog: DownLoadTipsDialog? = null

        fun checkUpdate(downloadBean: DownloadBean, context: Context) {

            val localVersion = DeviceUtil.getVersionCode(context)
            // Example: an installed version code of 5 with number 6 takes the update path; 6 with
            // 6 only shows the toast at the end.
            if (localVersion < downloadBean.number) {//升级
                val file = File(DownloaderService.apkLocalPath)
                // The MD5 is only checked when the file exists; a mismatched file falls to the
                // else branch and is deleted there.
                if (file.exists() && checkMd5(downloadBean.appMd5)) {
                    //文件存在是否有更新版本下载（文件）
                    //弹框是否要安装
                    if (commonTipsDialog == null) {
                        commonTipsDialog = DownLoadTipsDialog(context)
                    } else if (commonTipsDialog!!.isShowing) {
                        commonTipsDialog!!.dismiss()
                    }
                    commonTipsDialog!!.showTips().setTipsContent(downloadBean.description)
                            .setApkSizeText(downloadBean.appSize)
                            .setOnClickListener(object : DownLoadTipsDialog.TipsClickListener {
                                override fun onRightClick() {
                                    commonTipsDialog!!.dismiss()
                                    // The field is cleared before installing, so a later
                                    // checkUpdate creates a fresh dialog.
                                    commonTipsDialog = null
                                    //立即安装
                                    installApp(context, file)
                                }

                                override fun onLeftClick() {
                                    commonTipsDialog!!.dismiss()
                                    commonTipsDialog = null
                                }

                            })
                } else {
                    if (file.exists()) {
                        // Removes the file that failed the MD5 check so a later call cannot offer
                        // it for install.
                        file.delete()
                    }

                    // Any updateType other than 10 asks the user first; 10 skips the dialog and
                    // starts the download straight away.
                    if (downloadBean.updateType != 10) {
                        if (commonTipsDialog == null) {
                            commonTipsDialog = DownLoadTipsDialog(context)
                        } else if (commonTipsDialog!!.isShowing) {
                            commonTipsDialog!!.dismiss()
                        }
                        commonTipsDialog!!.showTips().setTipsContent(downloadBean.description)
                                .setApkSizeText(downloadBean.appSize)
                                .setOnClickListener(object : DownLoadTipsDialog.TipsClickListener {
                                    override fun onRightClick() {
                                        commonTipsDialog!!.dismiss()
                                        commonTipsDialog = null
                                        //后台下载
                                        val intent = Intent(context, DownloaderService::class.java)
                                        intent.putExtra("apkUrl", downloadBean.appUrl)
                                        // Inside this branch updateType is never 10, so isForce is
                                        // always false here.
                                        intent.putExtra("isForce", downloadBean.updateType == 10)
                                        intent.putExtra("apksize", downloadBean.appSize)
                                        intent.action = "com.priderex.intelligence_education.service.DownloaderService"
                                        context.startService(intent)
                                        ToastHelper.toastMultiShortCenter("已进入后台下载")
                                    }

                                    override fun onLeftClick() {
                                        commonTipsDialog!!.dismiss()
                                        commonTipsDialog = null
                                    }

                                })
                    } else {
                        //后台下载
                        val intent = Intent(context, DownloaderService::class.java)
                        // Here the URL comes from the host constant plus a fixed path instead of
                        // downloadBean.appUrl, and isForce is always true.
                        intent.putExtra("apkUrl", IntelligenceEduHostConstant.getHost("env_prd") + "/app-env_prd.apk")
                        intent.putExtra("isForce", downloadBean.updateType == 10)
                        intent.putExtra("apksize", downloadBean.appSize)
                        intent.action = "com.priderex.intelligence_education.service.DownloaderService"
                        context.startService(intent)
                        ToastHelper.toastMultiShortCenter("已进入后台下载")
                    }

                }
            } else {
                ToastHelper.toastMultiShortCenter("当前已是最新版本")
            }
        }

        fun installApp(context: Context, file: File) {
            // Below 24 a file Uri is passed; 24 and up use a FileProvider content Uri, and from O
            // the install permission is checked first.
            if (Build.VERSION.SDK_INT >= 24) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //8.0
                    val haveInstallPermission = context.packageManager.canRequestPackageInstalls();
                    // Without the permission the unknown-sources settings screen for this package
                    // opens with request code 10001, and nothing is installed on this call.
                    if (!haveInstallPermission) {
                        val packageURI = Uri.parse("package:" + context.getPackageName());
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        // The cast needs an Activity context; any other context throws, and the
                        // exception is only printed.
                        try {
                            (context as Activity).startActivityForResult(intent, 10001);
                        } catch (e: Exception) {
                            e.printStackTrace();
                        }
                    } else {
                        //跳到安装界面,并写升级包文件名,所在路径
                        val apkUri = FileProvider.getUriForFile(context, "com.priderex.intelligence_education.provider", file)
                        val install = Intent(Intent.ACTION_VIEW)
                        // NEW_TASK lets the installer start from a context that is not an
                        // Activity.
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        //添加这一句表示对目标应用临时授权该Uri所代表的文件
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive")
                        // If the installer cannot be started, the failure is swallowed and nothing
                        // is shown.
                        try {
                            context.startActivity(install)
                        } catch (e: Exception) {
                        }
                    }
                } else {

                    //跳到安装界面,并写升级包文件名,所在路径
                    val apkUri = FileProvider.getUriForFile(context, "com.priderex.intelligence_education.provider", file)
                    val install = Intent(Intent.ACTION_VIEW)
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive")
                    try {
                        context.startActivity(install)
                    } catch (e: Exception) {
                    }
                }

            } else {
                // Before API 24 a plain file Uri is allowed, so no read-grant flag is added.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                }

            }
        }

        /**
         * Always hashes the file at apkLocalPath and compares with exact string equality, so a
         * difference in letter case counts as a mismatch.
         */
        private fun checkMd5(md5: String): Boolean {
            val fileMD5 = FileUtils.getFileMD5(File(DownloaderService.apkLocalPath))
            Log.d("FileDownloader", "local:" + fileMD5 + " remote:" + md5)
            return fileMD5 == md5
        }

    }

}
