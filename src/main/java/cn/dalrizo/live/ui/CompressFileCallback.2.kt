/*
 * Handles the result of compressing a live-room cover image and then uploads it. When compression
 * succeeds, it dismisses the activity's loading dialog and sends the compressed file as one
 * multipart part. On a response code of 200 it shows the local file in the cover view, stores the
 * returned string as the room's image URL, runs dealBlur on the activity's executor, and loads a
 * blurred copy as the background of the live-over layout. Any other code and any upload error show
 * a failure toast. A compression error dismisses the dialog and toasts the exception message.
 */
package cn.dalrizo.live.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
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

import cn.dalrizo.live.R

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class CompressFileCallback(private val activity: AnchorV3Activity) : BitmapUtils.CompressCallBack {
    override fun onStart(file: File?) {
        // The `!!` throws if the compressor passes a null file; this callback only logs the file
        // size in bytes.
        file!!.run {
            Log.d("CompressFile onStart", this.length().toString())
        }
    }

    override fun onSuccess(file: File?) {
        file!!.run {
            Log.d("CompressFile success", this.length().toString())
            // The dialog is dismissed before the upload starts, so it is not shown while the
            // network request runs.
            UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            var imgType: MediaType? = "file/octet-stream".toMediaTypeOrNull()
            var imgBody: RequestBody = this.asRequestBody(imgType)
            builder.addFormDataPart("file", this.name, imgBody)
            // This part, a form field named "file" with the file's own name and octet-stream
            // bytes, is what uploadFileV3 receives.
            val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", this.name, imgBody)

            val inetWorkService = OkhttpFactory.create("env_prd", IntelligenceEduApiV3::class.java)
            // The request runs on a new thread and results arrive on the main thread, so the
            // observer below can touch views directly.
            inetWorkService.mLuxgenApiServiceV2
                .uploadFileV3(part).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBean<String>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: ResponseBean<String>) {
                        // Only a body code of 200 counts as success; every other code takes the
                        // same failure toast as a network error.
                        if (t.code == 200) {
                            activity.toast("封面修改成功")
                            // `this@run` is the compressed local file, so the cover view shows it
                            // right away rather than waiting for the uploaded URL.
                            Glide.with(activity).load(this@run.absoluteFile)
                                .fallback(R.mipmap.icon_video_default_vertical)
                                .error(R.mipmap.icon_video_default_vertical).into(activity.findViewById<RoundAngleImageView>(R.id.img_live_cover))
                            // The returned data string becomes the room's image URL and is the
                            // source for both blur steps below.
                            activity.mLiveRoomInfoV3Bean!!.liveImageUrl = t.data
                            // dealBlur runs on the activity's executor off the main thread; the
                            // `!!` throws if the executor is null.
                            activity.mThreadExecutor!!.execute {
                                activity.dealBlur(t.data)
                            }
                            // The bitmap target is sized to the screen's real width and height, so
                            // the blurred background is produced at full-screen size.
                            Glide.with(activity)
                                .asBitmap()
                                .load(t.data)
                                .dontAnimate()
                                .apply(RequestOptions.bitmapTransform(BlurTransformation(150, 1)))
                                .fallback(R.mipmap.live_over_default_bg)
                                .error(R.mipmap.live_over_default_bg)
                                .into(object :
                                    SimpleTarget<Bitmap>(
                                        ScreenHelper.getScreenRealWidth(activity),
                                        ScreenHelper.getScreenRealHeight(activity)
                                    ) {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        activity.findViewById<ConstraintLayout>(R.id.ctl_live_over_status)!!.setBackground(
                                            BitmapDrawable(resource)
                                        )
                                    }
                                })
                        } else {
                            activity.toast("封面修改失败")
                        }
                    }

                    // Network or parsing failures give the same toast as a non-200 code.
                    override fun onError(e: Throwable) {
                        activity.toast("封面修改失败")
                    }
                })
        }

    }

    /**
     * Compression failure also closes the loading dialog; the `!!` calls throw if the throwable or
     * its message is null.
     */
    override fun onError(e: Throwable?) {
        UIUtils.dissMissDialog(activity.mCommonLoadingDialogRoot)
        activity.runOnUiThread {
            // The toast is posted through runOnUiThread, so it shows on the main thread whichever
            // thread calls onError.
            ToastHelper.toastMultiShortCenter(e!!.message!!)
        }
    }
}
