/*
 * Downloads an APK in a background Service. Each start intent that carries a URL starts a worker
 * thread, which queues a FileDownloader task that writes to a fixed file on external storage. The
 * task's listener logs progress against a size that the caller supplies. When the download
 * completes or fails, the listener broadcasts an intent with a shared action string, so a receiver
 * elsewhere learns the outcome and the force flag. The directory and file path are computed once,
 * when the companion object is initialised.
 */
package com.priderex.intelligence_education.service

import android.app.Service
import android.content.Intent
import android.os.Environment
import android.os.IBinder
import android.util.Log
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

class DownloaderService : Service() {
    /**
     * abPath and apkLocalPath are derived once when the companion object initialises, so changing
     * fileName afterwards does not change apkLocalPath.
     */
    companion object {
        var apkLocalPath: String = ""
        var abPath: String = ""
        var fileName = "partical.apk"
        /**
         * Action that receivers must filter on to get both the complete and the error broadcasts.
         */
        var BROADCASTRECEIVERACTION: String = "downloadapkbroadcast"
        val TAG: String = "FileDownloader"

        init {
            //手機儲存空間根目錄
            abPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "apkDir/"
            apkLocalPath = abPath + fileName
        }

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    override fun onCreate() {
        Environment.getExternalStorageDirectory()
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Reads the extras apkUrl, isForce (default false) and apksize (default 0.0). A null
        // intent starts no download.
        if (intent != null) startApkDownloadTask(intent.getStringExtra("apkUrl"), intent.getBooleanExtra("isForce", false), intent.getDoubleExtra("apksize", 0.0))
        return super.onStartCommand(intent, flags, startId)

    }


    /**
     * Makes sure the target directory exists, then moves the status queries and the task setup
     * onto a new thread.
     */
    private fun startApkDownloadTask(apkUrl: String, isForce: Boolean, apksize: Double) {
        // Truncated to an Int and used in place of the server's totalBytes, so 512000 bytes of a
        // 1024000 size logs 50.0%. A size of 0 makes the float division give Infinity.
        val apkSizeInt = apksize.toInt()
        val files = File(abPath)
        if (!files.exists()) {
            files.mkdirs()
        }
        Log.d(DownloaderService.TAG,files.absolutePath);

        Thread(Runnable {
            // Status is read before and after start only so that it can be logged.
            val status = FileDownloader.getImpl().getStatus(apkUrl, apkLocalPath)!!;
            Log.d(DownloaderService.TAG,"apkUrl:"+apkUrl);
            Log.d(DownloaderService.TAG,"absolutePath:"+apkLocalPath);
            Log.d(DownloaderService.TAG,"status:"+status);
            Log.d(DownloaderService.TAG,"isServiceConnected:"+FileDownloader.getImpl().isServiceConnected);

            FileDownloader.getImpl().create(apkUrl)
                    .setPath(apkLocalPath, false)
                    .setListener(object : FileDownloadListener() {
                        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                            Log.e(TAG,"pending");
                        }

                        override fun connected(task: BaseDownloadTask?, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
                            Log.e(TAG,"connected:"+isContinue);
                            val percent = (soFarBytes.toFloat() / apkSizeInt.toFloat()) * 100
                            Log.d(TAG, "connected:    soFarBytes:$soFarBytes" + "totalBytes:" + apkSizeInt + " percent:" + percent + "%")

                        }

                        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                            val percent = (soFarBytes.toFloat() / apkSizeInt.toFloat()) * 100
                            Log.d(TAG, "progress:    soFarBytes:$soFarBytes" + "totalBytes:" + apkSizeInt + " percent:" + percent + "%")
                        }

                        override fun blockComplete(task: BaseDownloadTask?) {

                            Log.e(TAG,"blockComplete");
                        }

                        override fun retry(task: BaseDownloadTask?, ex: Throwable?, retryingTimes: Int, soFarBytes: Int) {
                            Log.e(TAG,"retry"+ex!!.message);
                        }

                        // Fires once the whole file is written. It broadcasts status complete
                        // together with the isForce value taken from the start intent.
                        override fun completed(task: BaseDownloadTask) {
                            Log.d(DownloaderService.TAG,"completed");
                            val intent = Intent()
                            intent.action = BROADCASTRECEIVERACTION
                            intent.putExtra("status", "complete")
                            intent.putExtra("isForce", isForce)
                            sendBroadcast(intent)
                        }

                        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                            Log.d(DownloaderService.TAG,"paused");
                        }

                        // The failure broadcast uses the same action with status error, and puts
                        // the exception message, which may be null, under msg.
                        override fun error(task: BaseDownloadTask, e: Throwable) {
                            Log.d(DownloaderService.TAG,"error:"+e.message);
                            val intent = Intent()
                            intent.action = BROADCASTRECEIVERACTION
                            intent.putExtra("status", "error")
                            intent.putExtra("isForce", isForce)
                            intent.putExtra("msg", e.message)
                            sendBroadcast(intent)
                        }

                        override fun warn(task: BaseDownloadTask) {}
                    }).start()
            // Logged right after start returns, while the download goes on asynchronously and
            // reports through the listener.
            val status1 = FileDownloader.getImpl().getStatus(apkUrl, apkLocalPath)!!;
            Log.d(DownloaderService.TAG,"status1:"+status1);
            Log.d(DownloaderService.TAG,"isServiceConnected:"+FileDownloader.getImpl().isServiceConnected);

        }).start()


    }

    override fun onDestroy() {

        super.onDestroy()
    }
}
