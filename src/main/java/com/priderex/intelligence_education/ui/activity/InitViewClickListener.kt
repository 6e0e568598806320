/*
 * Handles the click that publishes a video. Once activity.checkData() passes, it asks basePresent
 * for an upload signature and uploads videoLocalPath with TXUGCPublish while a progress dialog is
 * shown. It then copies the returned video id and URL into uploadProductionBean and submits it
 * through uploadProduction. On success the activity returns RESULT_OK, finishes, and routes on
 * with the returned Int as courseId. A failure at any stage ends with a toast or a tip dialog, and
 * the click is tracked in every case.
 */
package com.priderex.intelligence_education.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.priderex.common.bean.UploadVideoResultBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.CommonLoadingProgressDialog
import com.priderex.common.videoupload.TXUGCPublish
import com.priderex.common.videoupload.TXUGCPublishTypeDef
import com.priderex.common.Utils.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal class InitViewClickListener(private val activity: CompileVideoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // When checkData returns false, no request is made, but the click still reaches the
        // tracking call at the end.
        if (activity.checkData()) {
            activity.basePresent!!.getSignature(object : IBaseViewT<UploadVideoResultBean> {

                override fun onsucess(obj: UploadVideoResultBean) {
                    // Only type 0 starts an upload; any other type ends with no dialog and a
                    // failure message.
                    if (obj.type == 0) {

                        // A new publisher is built on each click that gets this far, so each
                        // upload has its own listener.
                        val mVideoPublish = TXUGCPublish(activity, "independence_android")
                        val param = TXUGCPublishTypeDef.TXPublishParam()
                        //发布视频
                        param.videoPath = activity.videoLocalPath
                        param.signature = obj.signature
                        // The dialog is shown before the upload starts, so the progress callbacks
                        // find it showing.
                        var commonLoadingProgressDialog: CommonLoadingProgressDialog? = CommonLoadingProgressDialog(activity)
                        commonLoadingProgressDialog!!.show()
                        commonLoadingProgressDialog!!.setTipsContent("正在上传视频")
                        //注册上传回调
                        mVideoPublish.setListener(object : TXUGCPublishTypeDef.ITXVideoPublishListener {
                            override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
                                LogUtils.e("uploadBytes->$uploadBytes  totalBytes->$totalBytes")
                                // Progress that arrives after the dialog is dismissed is dropped.
                                if (commonLoadingProgressDialog == null || !commonLoadingProgressDialog!!.isShowing) {
                                    return
                                }
                                // Comparing the string forms with "0" keeps a zero total from
                                // reaching the division. Integer division truncates the percent,
                                // e.g. 1000 of 3000 bytes gives "33".
                                if (uploadBytes.toString() != "0" && totalBytes.toString() != "0") {
                                    commonLoadingProgressDialog!!.setProgress((uploadBytes * 100 / totalBytes).toString())
                                } else {
                                    commonLoadingProgressDialog!!.setProgress("0")
                                }
                            }

                            // The dialog is dismissed before branching, so neither outcome leaves
                            // it on screen.
                            override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult?) {
                                if (commonLoadingProgressDialog != null && commonLoadingProgressDialog!!.isShowing) {
                                    commonLoadingProgressDialog!!.dismiss()
                                }

                                // The result is asserted non-null. A non-zero retCode shows the
                                // SDK's descMsg as a toast, followed by a generic tip dialog.
                                if (result!!.retCode != 0) {   //失败
                                    val descMsg = result.descMsg
                                    activity.toast(descMsg)
                                    activity.showCommonTipDialog("上传视频失败")
                                } else {     //成功
                                    LogUtils.e("视频上传腾讯云成功 " + result.videoId + "  " + result.videoURL)
                                    // The same videoId is stored as videoCloudId and fileID, and
                                    // the same URL as videoCloudPath and playUrl.
                                    activity.uploadProductionBean!!.videoCloudId = result.videoId
                                    activity.uploadProductionBean!!.videoCloudPath = result.videoURL
                                    activity.uploadProductionBean!!.fileID = result.videoId
                                    activity.uploadProductionBean!!.playUrl = result.videoURL
                                    activity.basePresent!!.uploadProduction(activity.uploadProductionBean!!, object : IBaseViewT<Int> {
                                        // obj is the Int delivered by uploadProduction, and it is
                                        // passed on as the courseId string in the route below.
                                        override fun onsucess(obj: Int) {
                                            activity.toast("发布成功")
                                            val intent = Intent()
                                            intent.putExtra("type", 1)
                                            intent.putExtra("position", activity.position)
                                            // The result is set before finish() so that the caller
                                            // receives type 1 and the item position.
                                            activity.setResult(Activity.RESULT_OK, intent)
                                            activity.finish()
                                            ARouter.getInstance().build("/video/opencourserollbackactivity").withString("courseId", obj.toString()).withBoolean("openCoursechoosed", true).navigation()
                                        }

                                        // Here the cloud upload has already succeeded and only the
                                        // submission failed, so the activity stays open with a tip
                                        // dialog.
                                        override fun onfailed(msg: String) {
                                            activity.showCommonTipDialog(msg)
                                        }
                                    })
                                }
                            }
                        })
                        // The listener is registered first, so every progress and completion
                        // callback from this call is handled.
                        mVideoPublish.publishVideo(param)

                    } else {
                        activity.toast("上传视频失败")
                    }
                }

                // A failed signature request shows the same toast as a non-zero type.
                override fun onfailed(msg: String) {
                    activity.toast("上传视频失败")
                }
            })
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
