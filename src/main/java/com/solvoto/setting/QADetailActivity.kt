/*
 * Shows one question-and-answer entry passed in as JSON, with an optional QR code image the user
 * can save and a tappable link to the feedback screen. initView parses the intent extra into
 * qabean, fills the title and content, decides whether the QR code views appear, and wires both
 * the save button and the feedback link. Tapping save starts a background thread running
 * saveToLocal, which downloads qa_qrcode into app-specific documents storage. If that throws an
 * IOException, it writes a bundled image through saveBitmap instead. Toasts raised on the worker
 * thread are posted back with runOnUiThread.
 */
package com.solvoto.setting

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.priderex.common.MyApplication
import com.priderex.common.baseview.activity.Base2Activity
import com.zalbenex.beans.kotlin.QaBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.solvoto.setting.databinding.ActivityQadetailBinding
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

public class QADetailActivity : Base2Activity<ActivityQadetailBinding>() {

    /**
     * Assigned only in initView; saveToLocal reads it, so the save path depends on initView having
     * run first.
     */
    lateinit var qabean: QaBean
    var bitmap: Bitmap? = null
    override fun initView() {
        var qabeanStr = intent.getStringExtra("qabean")
        qabean = Gson().fromJson<QaBean>(qabeanStr, QaBean::class.java)
        viewBinding.tvTitle.setText(qabean.qa_title)
        viewBinding.tvContent.setText(qabean.qa_content)
        // An empty or null qa_qrcode hides the image, the save button and the tip; the tip stays
        // hidden in the other branch too.
        if (TextUtils.isEmpty(qabean.qa_qrcode)) {
            viewBinding.imgQrCode.visibility = View.GONE
            viewBinding.btnConfirm.visibility = View.GONE
            viewBinding.tvTip.visibility = View.GONE
        } else {
            viewBinding.imgQrCode.visibility = View.VISIBLE
            viewBinding.btnConfirm.visibility = View.VISIBLE
            viewBinding.tvTip.visibility = View.GONE
            // The click spawns a plain Thread so the network and file work in saveToLocal stays
            // off the main thread.
            viewBinding.btnConfirm.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Thread(object : Runnable {
                        override fun run() {
                            saveToLocal()
                        }
                    })?.start()
                    // Reports the button click to the Sensors analytics SDK.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            })
            try {
                // the QR code may be a drawable resource id; otherwise it is loaded as a URL
                var mFevircon = qabean.qa_qrcode!!.toInt()
                Glide.with(this)
                    .load(mFevircon)
                    .placeholder(R.mipmap.icon_video_default)
                    .error(R.mipmap.icon_video_default)
                    .into( viewBinding .imgQrCode)
            } catch (e: Exception) {

                Glide.with(this)
                    .load(qabean!!.qa_qrcode)
                    .placeholder(R.mipmap.icon_video_default)
                    .error(R.mipmap.icon_video_default)
                    .into( viewBinding .imgQrCode)
            }
        }
        val ssb =
            SpannableString("仍未解决? " + "前往意见反馈")
        val myClick =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ARouter.getInstance()
                        .build("/suggestion/suggestioncreateactivity")
                        .withString(
                            "suggestionType",
                            "common"
                        )
                        .navigation()
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                // Draws the link text in an opaque color with no underline or shadow, overriding
                // the default link style.
                override fun updateDrawState(ds: TextPaint) {
                    ds.setColor(Color.argb(255, 38, 150, 255))
                    ds.setUnderlineText(false)
                    ds.clearShadowLayer()
                }
            }
        // Offset 6 is where "前往意见反馈" begins ("仍未解决? " is six characters with the space), so
        // only the trailing link text is clickable and recolored.
        ssb.setSpan(myClick, 6, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        viewBinding.tvSuggestion.setText(ssb)
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        viewBinding.tvSuggestion.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Runs on the worker thread started from the save button.
     */
    internal fun saveToLocal() {
        if (TextUtils.isEmpty(qabean.qa_qrcode)) {
            return
        }
        try {
            // A value that is not a URL, such as a numeric resource id, makes URL throw
            // MalformedURLException, an IOException, so control goes straight to the fallback
            // catch below.
            val url = URL(qabean.qa_qrcode)
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            // 设置是否从connection读入，默认情况下是true;
            conn.doInput = true
            conn.doOutput = false
            conn.useCaches = false
            // Both timeouts are in milliseconds, so each allows 1000000 ms, about 16.7 minutes.
            conn.connectTimeout = 1000000
            conn.readTimeout = 1000000

            conn.connect()

            // Only HTTP 200 saves anything; any other status returns without writing a file or
            // showing a toast.
            if (conn.responseCode == 200) {
                val `is` = conn.inputStream
                val arr = ByteArray(1)
                val baos = ByteArrayOutputStream()
                val bos = BufferedOutputStream(baos)
                // read returns -1 at end of stream, which ends the loop; with a one-byte buffer
                // each successful read fills arr exactly, so writing all of arr adds no stray
                // bytes.
                var len = `is`.read(arr)
                while (len > 0) {
                    bos.write(arr)
                    len = `is`.read(arr)
                }
                // Closing the buffered stream flushes its pending bytes into baos before
                // toByteArray reads them.
                bos.close()

                //以下几步是保存文件到手机中
                val path =
                    MyApplication.getGlApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!
                        .absolutePath + "/zhidian/";
                //自定义照片的名字
                val imgName = System.currentTimeMillis().toString() + "qrcode.JPEG";
                val folder = File(path)
                val file = File(path + imgName)
                //防止文件夹不存在报错
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The name carries the current millisecond, and delete-then-create leaves an empty
                // file before writing.
                if (file.exists()) {
                    file.delete()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                // 图片保存到本地

                val fos = FileOutputStream(file)
                fos.write(baos.toByteArray())
                fos.close()
                conn.disconnect()
                // The broadcast and the toast are posted to the main thread because Toast needs a
                // Looper thread.
                runOnUiThread(object : Runnable {
                    override fun run() {
                        // 仅仅是扫描文件
                        sendBroadcast(
                            Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://$path")
                            )
                        )
                        toast("图片已保存至$path" + imgName)
                    }
                });

            }
        } catch (e: IOException) {
            e.printStackTrace()
            // The fallback writes the bundled yunzhangben image in place of the download; if that
            // also fails, the user sees a failure toast.
            try {
                var mBitMap =
                    BitmapFactory.decodeResource(resources, R.mipmap.yunzhangben)
                this@QADetailActivity.saveBitmap(mBitMap, "qrcode.JPEG")
            } catch (e: Exception) {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        toast("图片保存失败,请检查网络");
                    }
                });
                e.printStackTrace()
            }

        }

    }


    override fun initData() {
    }

    @Throws(IOException::class)
    private fun saveBitmap(bitmap: Bitmap, bitName: String) {
        // Unlike saveToLocal, this writes under the shared external storage root instead of the
        // app's own files directory.
        val mSdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath()
        val path = mSdCardPath + "/zhidian/"
        // The file name is built from the time in milliseconds plus a fixed suffix.
        var imgName = System.currentTimeMillis().toString() + "qrcode.JPEG";
        val folder = File(path)
        val file = File(path + imgName)
        //防止文件夹不存在报错
        if (!folder.exists()) {
            folder.mkdirs();
        }
        if (file.exists()) {
            file.delete()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // JPEG at quality 100; the stream is flushed and closed only when compress reports
            // success.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close()

            }
        } catch (e: Exception) {
            runOnUiThread(object : Runnable {
                override fun run() {
                    toast("图片保存失败,请检查网络");
                }
            });
            e.printStackTrace()
        }

        // The scan request and the success toast come after the try block.
        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$path")))
        runOnUiThread(object : Runnable {
            override fun run() {
                toast("图片已保存至" + file.absolutePath);
            }
        });

    }

    override fun initListener() {
    }

    override fun hasTitle(): Boolean {
        return true;
    }

    override fun getTitleStr(): String {
        // Title bar text, meaning "Question details".
        return "问题详情"
    }
}
