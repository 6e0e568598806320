/*
 * When run, calls showReloadDialog on the task's activity, on whichever thread runs it.
 */
package cn.dalrizo.live.ui

/**
 * Runnable wrapper so a MyTimeReloadTask can post the reload dialog as a separate task.
 */
internal class ShowReloadDialogRunnable(private val task: AudienceActivity.MyTimeReloadTask):Runnable{
    override fun run() {
        task.activity.showReloadDialog()
    }
}
