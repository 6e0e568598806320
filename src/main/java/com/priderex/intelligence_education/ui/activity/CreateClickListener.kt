/*
 * Handles the create button tap. A title that is empty after trimming, such as "   ", only shows a
 * toast. Otherwise it opens the orientation dialog, and OrientationCallback, which holds this
 * listener to reach the activity, carries the creation on.
 */
package com.priderex.intelligence_education.ui.activity

import android.text.TextUtils
import android.view.View
import com.priderex.intelligence_education.ui.uihelper.LiveScreenOrientationHelper
import com.priderex.intelligence_education.utils.ToastHelper
import kotlinx.android.synthetic.main.activity_livecreate.*

class CreateClickListener(var activity: LiveCreateWShareActivity):View.OnClickListener {
    override fun onClick(v: View?) {

        val title = activity.et_title.text.toString()
        if (TextUtils.isEmpty(title.trim())) {
            ToastHelper.toastMultiShortCenter("标题不能为空")
            return
        }

        val liveScreenOrientationHelper = LiveScreenOrientationHelper()
        liveScreenOrientationHelper.showPanDialog(activity, OrientationCallback(this))
    }


}
