/*
 * Handles the publish button: once checkData passes, a video that already has a videoUrl is only
 * re-saved through updateProduction with EditSaveCallback, otherwise an upload signature is
 * requested and UploadSignatureCallback continues.
 */
package com.priderex.intelligence_education.ui.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PublishClickListener internal constructor(private val activity: CompileReleaseVideoSuccussActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (activity.checkData()) {
            if (!activity.mVideoRollbackBean!!.videoUrl.isNullOrEmpty()) {
                activity.basePresent!!.updateProduction(activity.mVideoRollbackBean!!, EditSaveCallback(activity))
            } else {
                //发布视频
                activity.basePresent!!.getSignature(UploadSignatureCallback(activity))
            }
        }
        // The click is tracked even when checkData fails.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
