/*
 * When run, stops the live player of the task's activity if it has one; a null task makes the !!
 * throw instead of skipping.
 */
package com.priderex.intelligence_education.ui.activity

import com.priderex.intelligence_education.ui.activity.WorldCupActivity.MyLoadingTimeTask

class StopPlayRunnable(var task: MyLoadingTimeTask?) : Runnable {

    override fun run() {
        if (task?.activity!!.mLivePlayer != null) {
            task!!.activity.mLivePlayer!!.stopPlay()
        }
    }

}
