/*
 * Handles a compressed cover image for LiveAppointmentActivity. On success it uploads the file as
 * a multipart part named file through the V3 service on a new thread and handles the answer on the
 * main thread. Code 200 stores the returned path and the local path on the activity, loads the
 * local file into the cover view, hides the add icon and relabels the edit text; any other code or
 * an error toasts an upload failure. A compression error closes the loading dialog and toasts its
 * message.
 */
package cn.dalrizo.live.ui

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.dalrizo.live.R
import com.bumptech.glide.Glide
import com.priderex.common.Utils.BitmapUtils
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.OkhttpFactory
import com.zalbenex.beans.ResponseBean
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * The appointment's new cover, once compressed: uploaded as a file; on 200 the returned URL becomes the
 * cover sent with the appointment (currentSealPath) and the local file shows as the cover.
 */
class CoverCompressCallBack(private val activity: LiveAppointmentActivity) : BitmapUtils.CompressCallBack {
    override fun onStart(file: File?) {
        // The file is asserted non-null, and its size in bytes is logged.
        Log.d("CompressFile onStart", file!!.length().toString())
    }

    override fun onSuccess(file: File?) {
        // The loading dialog closes once compression ends, before the upload starts, so no dialog
        // shows during the upload.
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
        val imageBody = RequestBody.create(MediaType.parse("file/octet-stream"), file!!)
        val part = MultipartBody.Part.createFormData("file", file.name, imageBody)
        OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java).mLuxgenApiServiceV2.uploadFileV3(part)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBean<String>> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(t: ResponseBean<String>) {
                        if (t.code == 200) {
                            activity.currentSealPath = t.data
                            activity.currentAbsoluteSealPath = file.absolutePath
                            // The local file is shown rather than the returned path, so the cover
                            // appears without downloading it; a null or failed load shows the
                            // default vertical icon.
                            Glide.with(activity).load(file.absoluteFile)
                                    .fallback(R.mipmap.icon_video_default_vertical)
                                    .error(R.mipmap.icon_video_default_vertical)
                                    .into(activity.findViewById<RoundAngleImageView>(R.id.img_live_cover))
                            activity.findViewById<ImageView>(R.id.img_add_live_cover).visibility = View.GONE
                            activity.findViewById<TextView>(R.id.txt_compile_cover).text = "修改封面"
                        } else {
                            activity.toast("封面上传失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        activity.toast("封面上传失败")
                    }

                    override fun onComplete() {}
                })
    }

    override fun onError(e: Throwable?) {
        // The dialog and the toast are handled on the UI thread, whichever thread reports the
        // error.
        activity.runOnUiThread {
            UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
            // A null error or message falls back to the generic upload-failed text.
            ToastHelper.toastMultiShortCenter(e?.message ?: "封面上传失败")
        }
    }
}
