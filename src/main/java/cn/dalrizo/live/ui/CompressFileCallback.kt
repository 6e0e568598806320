/*
 * Uploads a compressed cover image and reflects the result in AnchorAppointmentActivity. The
 * compressor calls onStart, then onSuccess or onError. onSuccess sends the file as a multipart
 * upload. On a 200 code it shows the local file as the cover, stores the returned URL in
 * mLiveRoomInfoV3Bean and uses that URL for two blur jobs. Both outcomes first dismiss the
 * activity's loading dialog. The code shares the activity's mCommonLoadingDialogRoot,
 * mLiveRoomInfoV3Bean and mThreadExecutor, so the activity must have set these first.
 */
package cn.dalrizo.live.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dalrizo.live.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.priderex.common.Utils.BitmapUtils
import com.priderex.common.Utils.ScreenHelper
import com.priderex.common.Utils.ToastHelper
import com.priderex.common.Utils.UIUtils
import com.priderex.common.baseview.views.RoundAngleImageView
import com.priderex.common.http.IntelligenceEduApiV3
import com.priderex.common.http.OkhttpFactory
import com.priderex.common.ui.BlurTransformation
import com.zalbenex.beans.ResponseBean

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CompressFileCallback(private val activity:AnchorAppointmentActivity) : BitmapUtils.CompressCallBack {
    override fun onStart(file: File?) {
        // This only logs the input size in bytes; a null file throws here because of !!.
        Log.d("CompressFile onStart",file!!.length().toString())
    }

    override fun onSuccess(file: File?) {
        Log.d("CompressFile success",file!!.length().toString())
        // The dialog is dismissed before the request is sent, so no loading indicator is shown
        // while the upload runs.
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The same body, with media type "file/octet-stream", is wrapped in the part that is
        // actually sent.
        val imageBody = RequestBody.create(MediaType.parse("file/octet-stream"), file)
        builder.addFormDataPart("file", file.name, imageBody)
        // The upload endpoint receives a form field named "file" that carries the compressed
        // file's own name.
        val imageBodyPart = MultipartBody.Part.createFormData(
            "file",
            file.name,
            imageBody
        )
        // The request runs on a new thread and results come back on the main thread, so the
        // callbacks below can show toasts and change views directly.
        OkhttpFactory.create(
            "env_prd",
            IntelligenceEduApiV3::class.java
        ).mLuxgenApiServiceV2.editLiveCoverV3(imageBodyPart)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBean<String>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ResponseBean<String>) {
                    // Any code other than 200 counts as failure, and t.data is then not read.
                    if (t.code != 200) {
                        activity.toast("封面修改失败")
                    } else {
                        activity.toast("封面修改成功")
                        // The cover shows the local compressed file right away, not the uploaded
                        // URL; if the load fails, the default vertical icon is shown.
                        Glide.with(activity)
                            .load(file.absoluteFile)
                            .fallback(R.mipmap.icon_video_default_vertical)
                            .error(R.mipmap.icon_video_default_vertical)
                            .into(activity.findViewById<RoundAngleImageView>(R.id.img_live_cover))
                        // The returned data is stored as the room's liveImageUrl;
                        // mLiveRoomInfoV3Bean must be non-null here.
                        activity.mLiveRoomInfoV3Bean!!.liveImageUrl = t.data
                        // dealBlur gets the same URL and runs on the activity's executor, off the
                        // main thread.
                        activity.mThreadExecutor!!.execute { activity.dealBlur(t.data) }
                        // The uploaded URL is loaded as a Bitmap, blurred with
                        // BlurTransformation(150, 1) and sized to the real screen width and
                        // height. Failure or a null URL falls back to live_over_default_bg.
                        Glide.with(activity)
                            .asBitmap() //强制Glide返回一个Bitmap对象
                            .load(t.data)
                            .dontAnimate()
                            .apply(RequestOptions.bitmapTransform(BlurTransformation(150, 1)))
                            .fallback(R.mipmap.live_over_default_bg)
                            .error(R.mipmap.live_over_default_bg)
                            .into(object : SimpleTarget<Bitmap?>(
                                ScreenHelper.getScreenRealWidth(
                                    activity
                                ), ScreenHelper.getScreenRealHeight(activity)
                            ) {
                                // The blurred bitmap becomes the background of the live-over
                                // status layout.
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    //bitmap 就是  model: Bimap  对应的bitmap对象
                                    val background =
                                        activity.findViewById<ConstraintLayout>(R.id.ctl_live_over_status)
                                    val bitmapDrawable = BitmapDrawable(resource)
                                    background!!.setBackground(bitmapDrawable)
                                }
                            })
                    }
                }

                // Network or parsing errors show the same failure text as a non-200 code.
                override fun onError(e: Throwable) {
                    activity.toast("封面修改失败")
                }

                override fun onComplete() {}
            })
    }

    /**
     * This may be called off the main thread, so the toast is posted with runOnUiThread; a generic
     * failure text is shown if the error or its message is null.
     */
    override fun onError(e: Throwable?) {
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
        activity.runOnUiThread {
            ToastHelper.toastMultiShortCenter(
                e?.message ?: "封面修改失败"
            )
        }
    }

}
