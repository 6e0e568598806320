/*
 * Click handler that publishes a video production in two stages: a cloud upload, then a
 * submission. If the activity's checkData passes, it asks the presenter for an upload signature.
 * It then uploads the local video through TXUGCPublish while showing a progress dialog. It copies
 * the returned video id and URL into the activity's uploadProductionBean and submits that bean
 * through uploadProduction. On success it closes the activity and opens a follow-up screen that
 * depends on productionClassBean.examine. Each callback reads and mutates the activity's beans
 * through non-null assertions, so those beans must be set before the callbacks fire.
 */
package com.priderex.intelligence_education.ui.activity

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

internal class ReleaseProductionClickListener(activity: ReleaseVideoActivity) : View.OnClickListener {
    /**
     * Owning activity; every UI call, presenter request and bean update in this listener goes
     * through it.
     */
    private val activity: ReleaseVideoActivity

    init {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        // When validation fails, no request is made and only the analytics tracking at the end
        // runs.
        if (activity.checkData()) {
            // Both signature callbacks clear this loading indicator first, so it is never left
            // showing after the signature call returns.
            activity.showLoading(false, false)
            activity.basePresent!!.getSignature(object :
                IBaseViewT<UploadVideoResultBean> {
                override fun onsucess(obj: UploadVideoResultBean) {
                    activity.finishLoading()
                    // When type is anything other than 0, the upload never starts and the user is
                    // told it failed.
                    if (obj.type == 0) {
                        //0：腾讯云上传，需要腾讯云的参数
                        //创建上传实例
                        val commonLoadingProgressDialog =
                            CommonLoadingProgressDialog(activity)
                        // A separate progress dialog tracks the upload itself; it is dismissed as
                        // soon as onPublishComplete fires, whatever the outcome.
                        commonLoadingProgressDialog.show()
                        commonLoadingProgressDialog.setTipsContent("正在上传视频")
                        val mVideoPublish = TXUGCPublish(
                            activity,
                            "independence_android"
                        )
                        val param: TXUGCPublishTypeDef.TXPublishParam =
                            TXUGCPublishTypeDef.TXPublishParam()
                        //签名参数
                        param.videoPath = activity.videoLocalPath
                        // The server-issued signature authorizes the cloud upload of the file at
                        // the activity's videoLocalPath.
                        param.signature = obj.signature
                        mVideoPublish.setListener(object :
                            TXUGCPublishTypeDef.ITXVideoPublishListener {
                            override fun onPublishProgress(
                                uploadBytes: Long,
                                totalBytes: Long
                            ) {
                                LogUtils.e("uploadBytes->" + uploadBytes + "  totalBytes->" + totalBytes)
                                // Comparing the string forms with "0" amounts to requiring both
                                // counts to be nonzero, which avoids dividing by a zero total.
                                // Multiplying before dividing keeps integer precision: 512 of 2048
                                // bytes gives 100*512/2048 = 25, while 512/2048*100 would give 0.
                                if (uploadBytes.toString() != "0" && totalBytes.toString() != "0") {
                                    val progress = (100 * uploadBytes / totalBytes).toString()
                                    commonLoadingProgressDialog.setProgress(progress)
                                } else {
                                    commonLoadingProgressDialog.setProgress("0")
                                }
                            }

                            override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult?) {
                                commonLoadingProgressDialog.dismiss()
                                // A null result throws here. A nonzero retCode shows the SDK's
                                // description as a toast plus a tip dialog and leaves
                                // uploadProductionBean untouched.
                                if (result!!.retCode != 0) {
                                    val errorMessage = result.descMsg
                                    activity.toast(errorMessage)
                                    activity.showCommonTipDialog("上传视频失败")
                                } else {
                                    LogUtils.e("视频上传腾讯云成功 " + result.videoId + "  " + result.videoURL)
                                    // The same videoId fills both videoCloudId and fileID, and the
                                    // same URL fills both videoCloudPath and playUrl. expandState
                                    // is set to 0 before the bean is submitted.
                                    activity.uploadProductionBean!!.videoCloudId = result.videoId
                                    activity.uploadProductionBean!!
                                        .videoCloudPath = result.videoURL
                                    activity.uploadProductionBean!!.fileID = result.videoId
                                    activity.uploadProductionBean!!.playUrl = result.videoURL
                                    activity.uploadProductionBean!!.expandState = 0
                                    activity.basePresent!!
                                        .uploadProduction(
                                            activity.uploadProductionBean!!,
                                            object : IBaseViewT<Int> {
                                                override fun onsucess(obj: Int) {
                                                    // The toast text and the destination below both
                                                    // branch on the same examine value, so a change to
                                                    // one branch should be mirrored in the other.
                                                    if (activity.productionClassBean!!.examine == 1) {
                                                        activity.toast("上传成功")
                                                    } else {
                                                        activity.toast("发布成功")
                                                    }
                                                    // finish() only schedules the activity's teardown,
                                                    // so the same instance can still start the next
                                                    // screen right after it.
                                                    activity.finish()
                                                    if (activity.productionClassBean!!.examine == 1) {
                                                        //需要审核,跳转到资料中心
                                                        val intent = Intent(
                                                            activity, ProductionCenterActivity::class.java
                                                        )
                                                        intent.putExtra("currentType", 5)
                                                        activity.startActivity(intent)
                                                    } else {
                                                        //1, 拉起开通课程弹窗
                                                        ARouter.getInstance()
                                                            .build("/video/opencourserollbackactivity")
                                                            .withString("courseId", obj.toString())
                                                            .withBoolean(
                                                                "openCoursechoosed",
                                                                true
                                                            )
                                                            .navigation()
                                                        //2, 通知上一个页面
                                                        activity.notifyParentActivity()
                                                    }
                                                }

                                                override fun onfailed(msg: String) {
                                                    // If submission fails, the video is already uploaded
                                                    // and the activity stays open, showing the message
                                                    // in a tip dialog.
                                                    activity.showCommonTipDialog(msg)
                                                }
                                            })
                                }
                            }
                        })
                        mVideoPublish.publishVideo(param)
                    } else {
                        // Any signature type other than 0 skips the upload and ends with the same
                        // failure toast as a failed signature request.
                        activity.toast("上传视频失败")
                    }
                }

                override fun onfailed(msg: String) {
                    activity.finishLoading()
                    activity.toast("上传视频失败")
                }
            })
        }
        // Tracking runs on every click, whether or not checkData passed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
