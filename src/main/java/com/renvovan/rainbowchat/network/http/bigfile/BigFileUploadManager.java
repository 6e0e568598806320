/*
 * Keeps upload tasks by id, gives each one a shared OkHttpClient, and runs them on a fixed thread
 * pool, storing each task's Future under the same id. The task's integer status drives the flow:
 * submitting sets 0, status 1 counts as uploading and blocks a second submission, and pause sets
 * 2. getUploadTask fills in missing ids with a default-built task.
 */
package com.renvovan.rainbowchat.network.http.bigfile;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BigFileUploadManager {
    /**
     * Static, so each new instance replaces the context for all instances.
     */
    private static Context mContext;
    private ExecutorService mExecutor;
    private int mPoolSize = 20;
    private OkHttpClient mClient;
    private Map<String, Future> mFutureMap;
    private Map<String, BigFileUploadTask> mCurrentTaskList;
    private Observer fileStatusChangedObserver = null; //文件状态变化Observer

    public BigFileUploadManager(Context context) {
        mContext = context;
        initOkhttpClient();
        // At most 20 uploads run at once; extra submissions wait in the executor's queue.
        mExecutor = Executors.newFixedThreadPool(mPoolSize);
        mFutureMap = new HashMap<>();
        mCurrentTaskList = new HashMap<>();
    }

    private void initOkhttpClient() {
        OkHttpClient.Builder mbuilder = new OkHttpClient.Builder();
        // 1000 seconds for connect, read and write, so slow transfers of large bodies are not cut
        // off early.
        mbuilder.connectTimeout(1000, TimeUnit.SECONDS);
        mbuilder.readTimeout(1000, TimeUnit.SECONDS);
        mbuilder.writeTimeout(1000, TimeUnit.SECONDS);
        mClient = mbuilder.build();
    }


    public void addUploadTask(BigFileUploadTask uploadTask) {
        // Skips a task whose status is 1, so a running upload is not submitted twice.
        if (uploadTask == null || isUploading(uploadTask)) {
            return;
        }
        uploadTask.setClient(mClient);
        uploadTask.setUploadStatus(0);

        mCurrentTaskList.put(uploadTask.getId(), uploadTask);
        // The Future is stored under the same id, replacing any earlier one for that id.
        Future future = mExecutor.submit(uploadTask);
        mFutureMap.put(uploadTask.getId(), future);
    }

    private boolean isUploading(BigFileUploadTask task) {
        if (task == null) {
            return false;
        }
        int status = task.getUploadStatus();
        return status == 1;
    }

    public boolean isUploading(String id) {
        BigFileUploadTask task = getUploadTask(id);
        return isUploading(task);
    }

    public void pause(String id) {
        BigFileUploadTask task = getUploadTask(id);
        if (task != null) {
            // Only changes the status field; the Future is not cancelled here, so the running task
            // must check this status itself.
            task.setUploadStatus(2);
        }
    }

    public void resume(String id) {
        BigFileUploadTask task = getUploadTask(id);
        if (task != null) {
            // Resubmits the same task object, which first resets its status to 0.
            addUploadTask(task);
        }
    }

    public void updateUploadTask(BigFileUploadTask task) {
        if (task == null) {
            return;
        }
        BigFileUploadTask currTask = getUploadTask(task.getId());
        // Because getUploadTask inserts a task for an unknown id, this check passes for any id.
        if (currTask != null) {
            mCurrentTaskList.put(task.getId(), task);
        }
    }

    public BigFileUploadTask getUploadTask(String id) {
        BigFileUploadTask currTask = mCurrentTaskList.get(id);
        // This method never returns null; a missing id gets a default-built task, stored under the
        // requested id.
        if (currTask == null) {
            currTask = parseEntity2Task(new BigFileUploadTask.Builder().build());
            mCurrentTaskList.put(id, currTask);
        }
        return currTask;
    }

    /**
     * Builds a Builder that copies the task's status, name, URL and id, and attaches it to the
     * same task object.
     */
    private BigFileUploadTask parseEntity2Task(BigFileUploadTask currTask) {
        BigFileUploadTask.Builder builder = new BigFileUploadTask.Builder()
                .setUploadStatus(currTask.getUploadStatus())
                .setFileName(currTask.getFileName())
                .setUrl(currTask.getUrl())
                .setId(currTask.getId());
        currTask.setBuilder(builder);
        return currTask;
    }

    public void setFileStatusChangedObserver(Observer fileStatusChangedObserver) {
        this.fileStatusChangedObserver = fileStatusChangedObserver;
    }

    public Observer getFileStatusChangedObserver() {
        return fileStatusChangedObserver;
    }

}
