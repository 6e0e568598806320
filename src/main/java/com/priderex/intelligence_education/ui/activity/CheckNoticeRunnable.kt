/*
 * Runs on the UI thread for one notice result. It shows a CommonNotiveDialog with the title and
 * details of the first notice, and only when the list is non-empty and repCode is "0000";
 * otherwise it does nothing. It reaches the activity through the CheckNoticeCallback that created
 * it.
 */
package com.priderex.intelligence_education.ui.activity

import com.anji.appsp.sdk.model.AppSpModel
import com.anji.appsp.sdk.model.AppSpNoticeModelItem
import com.priderex.common.ui.CommonNotiveDialog

class CheckNoticeRunnable(
    private val outer: CheckNoticeCallback,
    private val model: AppSpModel<List<AppSpNoticeModelItem>>?
) : Runnable {
    override fun run() {
        if (model!!.repData == null) return
        val noticeModel = model.repData as MutableList<AppSpNoticeModelItem>
        if (noticeModel != null && noticeModel.size>0) if ("0000" == model.repCode) {
            val commonNotiveDialog = CommonNotiveDialog(outer.activity)
            commonNotiveDialog.showTips()
            commonNotiveDialog.setTitle(noticeModel[0].title,noticeModel[0].details)
        }
    }
}
