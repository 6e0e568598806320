/*
 * Downloads an APK in a started service with FileDownloader and reports each stage through
 * broadcasts. onStartCommand reads the apkUrl, isForce and apksize extras and passes them to
 * startApkDownloadTask. That method makes sure the target folder exists, then on a new thread
 * starts a task that writes to the fixed apkLocalPath. The listener turns progress, completion and
 * error into broadcasts and updates notification id 12, and the service stops itself on completion
 * or error. Percentages come from the apksize extra, not from the server's totalBytes.
 */
package com.priderex.common.service

import android.app.Service
import android.content.Intent
import android.os.Environment
import android.os.IBinder
import android.util.Log

import com.priderex.common.MyApplication
import com.priderex.common.Utils.MyNotificationUtils
import com.priderex.common.Utils.SpUtil
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import java.io.File

class DownloaderService : Service() {
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        // With no intent there is nothing to download, so only this start id is stopped and the
        // system is asked not to recreate the service.
        if (intent == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val apkUrl = intent.getStringExtra("apkUrl")
        val isForce  = intent.getBooleanExtra("isForce",false)
        // apksize is the expected byte count used as the denominator for every percentage; it
        // defaults to 0.0 when the extra is absent.
        val apksize = intent.getDoubleExtra("apksize",0.0)
        startApkDownloadTask(apkUrl, isForce,apksize)
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startApkDownloadTask(apkUrl:String,isForce:Boolean ,apksize:Double) {
        var apkSizeInt = apksize.toInt()
        // abPath already ends with a separator, so mkdirs creates the apkDir folder under the
        // app's external documents directory before any bytes are written to apkLocalPath inside
        // it.
        val file = File(abPath)
        if (!file.exists()){
            file.mkdirs()
        }
        Log.d(TAG,file.absolutePath)
        // The status lookup and task setup run on a new thread rather than on the main thread that
        // delivers onStartCommand.
        Thread {
                val status = FileDownloader.getImpl().getStatus(apkUrl, apkLocalPath)
                Log.d(TAG,"apkUrl:"+apkUrl)
                Log.d(TAG,"absolutePath:"+apkLocalPath)
                Log.d(TAG,"status:"+status)
                Log.d(TAG,"isServiceConnected:"+FileDownloader.getImpl().isServiceConnected)
                // One Intent, limited to this app's package, is reused for every broadcast. Each
                // handler overwrites action and status, and extras set earlier, such as progress,
                // remain on later complete or error broadcasts.
                val intent = Intent().setPackage(packageName)
                FileDownloader.getImpl().create(apkUrl)
                    .setPath(apkLocalPath,false)
                    .setListener(object :FileDownloadListener(){
                        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                            Log.e(TAG,"pending")
                        }

                        override fun connected(task: BaseDownloadTask?,etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
                            Log.e(TAG,"connected:"+isContinue)
                            Log.d(TAG,"connected:    soFarBytes:"+soFarBytes+"totalBytes:"+apkSizeInt+" percent:"+soFarBytes.toFloat()/apkSizeInt*100+"%")
                        }

                        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                            dealDownloadProgress(soFarBytes)
                            Log.d(TAG,"progress:    soFarBytes:"+soFarBytes+"totalBytes:"+apkSizeInt+" percent:"+(soFarBytes.toFloat()/apkSizeInt*100).toInt()+"%")
                        }

                        override fun blockComplete(task: BaseDownloadTask?) {
                            Log.e(TAG,"blockComplete")
                        }

                        override fun retry(task: BaseDownloadTask?, ex: Throwable?, retryingTimes: Int, soFarBytes: Int) {
                            Log.e(TAG,"retry"+ex!!.message)
                        }

                        override fun completed(task: BaseDownloadTask) {
                            Log.d(TAG,"completed")
                            dealDownloadComplete()
                        }

                        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                            Log.d(TAG,"paused")
                        }

                        override fun error(task: BaseDownloadTask, e: Throwable) {
                            Log.d(TAG,"error:"+e.message)
                            dealDownloadError(e)
                        }

                        override fun warn(task: BaseDownloadTask) {

                        }

                        // The broadcast is always sent, but the notification is shown only when
                        // the boolean stored under sp_downloadinfo_wifi_key is false.
                        private fun dealDownloadProgress(soFarBytes: Int) {
                            intent.action = BROADCASTRECEIVERACTION
                            intent.putExtra("status", "progress")
                            intent.putExtra("isForce", isForce)
                            // Float division keeps the fraction before truncation: 5,000,000 of
                            // 10,000,000 bytes gives 50.0, which is sent as 50. Any result of 100
                            // or more, for example when the file is larger than apksize, is capped
                            // at 100.
                            intent.putExtra("progress",
                                if ((soFarBytes.toFloat()/apkSizeInt*100).toInt()>=100) 100 else (soFarBytes.toFloat()/apkSizeInt*100).toInt())
                            sendBroadcast(intent)
                            if (!SpUtil.ins.getBoolContent("sp_downloadinfo_wifi_key")){
                                MyNotificationUtils.showNotificationProgress(applicationContext, "版本更新","下载进度${if ((soFarBytes.toFloat()/apkSizeInt*100).toInt()>=100) 100 else (soFarBytes.toFloat()/apkSizeInt*100).toInt()}%", 12, "download",
                                    if ((soFarBytes.toFloat()/apkSizeInt*100).toInt()>=100) 100 else (soFarBytes.toFloat()/apkSizeInt*100).toInt(),
                                    100)
                            }
                        }

                        private fun dealDownloadComplete(){
                            intent.action = BROADCASTRECEIVERACTION
                            intent.putExtra("status", "complete")
                            intent.putExtra("isForce",isForce)
                            sendBroadcast(intent)
                            // The same notification id 12 as the progress updates is passed here,
                            // so both calls target one notification slot.
                            MyNotificationUtils.showNotificationProgressApkDown(applicationContext, 12
                            )
                            // stopSelf() without a start id ends the service even if a later start
                            // command has arrived.
                            this@DownloaderService.stopSelf()
                        }

                        private fun dealDownloadError(e:Throwable){
                            intent.action = BROADCASTRECEIVERACTION
                            intent.putExtra("status", "error")
                            intent.putExtra("isForce",isForce)
                            intent.putExtra("msg", e.message)
                            sendBroadcast(intent)
                            MyNotificationUtils.showNotificationDownLoadError(applicationContext, 12)
                            this@DownloaderService.stopSelf()
                        }

                    }).start()
        }.start()
    }
    /**
     * These values are computed once, when the class is first loaded, from the application's
     * external documents directory; the !! throws if that directory is null.
     */
    companion object {
        /**
         * Receivers filter on this action string and tell events apart by the status extra:
         * progress, complete or error.
         */
        var BROADCASTRECEIVERACTION = "downloadapkbroadcast"
        val TAG = "FileDownloader"
        var fileName = "partical.apk"
        var testFileName = "app-env_test.apk"
        var prdFileName = "app-env_prd.apk"
        var abPath = MyApplication.getGlApplication().getExternalFilesDir(
            Environment.DIRECTORY_DOCUMENTS
        )!!.absolutePath + File.separator + "apkDir/"
        var apkLocalPath = abPath + fileName
        var testapkLocalPath = abPath + testFileName
        var prdapkLocalPath = abPath + prdFileName
    }
}
