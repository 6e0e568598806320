/*
 * A callback set that receives a download task on change, removal and finish; the last two calls
 * return a boolean to the caller.
 */
package com.norrinix;

import com.norrinix.thirdparty.filedownloader.BaseDownloadTask;

/**
 * Task状态监听器
 */
public interface TaskStateListener{
    void onTaskChanged(BaseDownloadTask.b task);

    boolean onTaskRemoved(BaseDownloadTask.b task);

    boolean onTaskFinished(BaseDownloadTask.b task);
}
