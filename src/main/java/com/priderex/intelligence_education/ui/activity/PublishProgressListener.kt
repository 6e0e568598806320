/*
 * Receives events from the video upload started by UploadSignatureCallback, shows the percentage
 * in the dialog, and on success stores the returned file ID and play URL, plus duration and size,
 * in mVideoRollbackBean before saving it through updateProduction with PublishCompleteCallback.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.common.ui.CommonLoadingProgressDialog
import com.priderex.common.videoupload.TXUGCPublishTypeDef
import com.priderex.common.Utils.LogUtils

class PublishProgressListener(
    private val activity: CompileReleaseVideoSuccussActivity,
    private val progressDialog: CommonLoadingProgressDialog?
) : TXUGCPublishTypeDef.ITXVideoPublishListener {

    override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
        LogUtils.e("uploadBytes->$uploadBytes" + "  totalBytes->$totalBytes")
        // Progress is ignored once the dialog is closed or when none was passed.
        if (progressDialog == null || !progressDialog.isShowing) {
            return
        }
        if (uploadBytes.toString() != "0" && totalBytes.toString() != "0") {
            // Integer percent, e.g. 3 of 8 bytes gives 300 / 8 = 37, and a zero in either count
            // shows 0, so there is no division by zero.
            val proNum = 100 * uploadBytes / totalBytes
            progressDialog.setProgress(proNum.toString())
        } else {
            progressDialog.setProgress("0")
        }
    }

    override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult?) {
        progressDialog!!.dismiss()
        // Any nonzero retCode counts as a failure, and the bean is then not saved.
        if (result!!.retCode != 0) {
            val errorInfo = result.descMsg
            activity.toast(errorInfo)
            activity.showCommonTipDialog("上传视频失败")
        } else {
            LogUtils.e("视频上传腾讯云成功 " + result.videoId + "  " + result.videoURL)
            activity.mVideoRollbackBean!!.fileID = result.videoId
            activity.mVideoRollbackBean!!.playUrl = result.videoURL
            activity.mVideoRollbackBean!!.duration = activity.videoDuration
            activity.mVideoRollbackBean!!.size = activity.videoSize
            activity.basePresent!!.updateProduction(activity.mVideoRollbackBean!!, PublishCompleteCallback(activity))
        }
    }
}
