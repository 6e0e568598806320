/*
 * Handles the upload-signature response: with type 0 it builds the publish parameters from the
 * local video path and the signature, opens a progress dialog and starts the upload, and a failed
 * request only shows a toast.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.common.bean.UploadVideoResultBean
import com.priderex.common.contact.IBaseViewT
import com.priderex.common.ui.CommonLoadingProgressDialog
import com.priderex.common.videoupload.TXUGCPublish
import com.priderex.common.videoupload.TXUGCPublishTypeDef

class UploadSignatureCallback(private val activity: CompileReleaseVideoSuccussActivity) : IBaseViewT<UploadVideoResultBean> {

    /**
     * Only type 0 starts an upload. Any other type shows no dialog and tells the user it failed.
     */
    override fun onsucess(obj: UploadVideoResultBean) {
        if (obj.type == 0) {
            val mVideoPublish = TXUGCPublish(activity, "independence_android")
            val param = TXUGCPublishTypeDef.TXPublishParam()
            // This local file is the one that gets uploaded.
            param.videoPath = activity.videoLocalPath
            param.signature = obj.signature
            val progressDialog = CommonLoadingProgressDialog(activity)
            progressDialog.show()
            progressDialog.setTipsContent("正在上传视频")
            // The listener is set before publishVideo, so progress and completion reach this
            // dialog and the activity.
            mVideoPublish.setListener(PublishProgressListener(activity, progressDialog))

            mVideoPublish.publishVideo(param)
        } else {
            activity.toast("上传视频失败")
        }
    }

    override fun onfailed(msg: String) {
        activity.toast("上传视频失败")
    }
}
