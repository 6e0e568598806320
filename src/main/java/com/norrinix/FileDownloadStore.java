/*
 * Keeps download state in memory for the downloader, keyed by download id. One SparseArray maps
 * ids to models and another maps ids to the list of tasks for that id. StoreFactory supplies fresh
 * instances through FileDownloadContext.StoreProvider. Most status callbacks and the snapshot
 * methods do nothing, so only the put, update, remove and task methods change state, and a
 * snapshot's iterator yields no models.
 */
package com.norrinix;

import android.util.SparseArray;

import com.norrinix.thirdparty.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileDownloadStore implements DownloadStore {
    public final SparseArray<FileDownloadModel> models = new SparseArray<>();
    /**
     * Tasks that share an id are grouped in one list in the order they were added, and duplicates
     * are kept.
     */
    public final SparseArray<List<DownloadTask>> listsById = new SparseArray<>();

    public static StoreFactory newFactory() {
        return new StoreFactory();
    }


    public static class StoreFactory implements FileDownloadContext.StoreProvider {

        @Override
        public DownloadStore create() {
            return new FileDownloadStore();
        }
    }

    @Override
    public void onConnected(int id, long totalLength, String contentType, String etag) {
    }

    @Override
    public void onWarn(int id, int downloadTaskCount) {
    }

    @Override
    public void onPaused(int id) {
    }

    @Override
    public void onError(int id, Throwable throwable) {
    }

    /**
     * Ignores oriTotal and drops only the model; the task list for that id remains.
     */
    @Override
    public void deleteById(int id, long oriTotal) {
        remove(id);
    }

    @Override
    public void onProgressUpdate(int id, long soFarBytes) {

    }

    @Override
    public void onSpeedUpdate(int id, long speedBytes) {
    }

    @Override
    public void onErrorAt(int id, Throwable throwable, long soFarBytes) {
    }

    @Override
    public void onProgressFlush(int id, String contentType, long soFarBytes, long totalBytes, int changedStorage) {

    }

    @Override
    public DownloadStore.Snapshot createSnapshot() {
        return new StoreSnapshot();
    }

    public class StoreSnapshot implements DownloadStore.Snapshot {
        @Override
        public void putAt(int index, FileDownloadModel model) {

        }

        @Override
        public void add(FileDownloadModel model) {
        }

        @Override
        public void removeModel(FileDownloadModel model) {
        }

        @Override
        public Iterator<FileDownloadModel> iterator() {
            return new ModelIterator();
        }

        @Override
        public void close() {
        }
    }

    @Override
    public void addTask(final DownloadTask downloadTask) {
        int id = downloadTask.getId();
        List<DownloadTask> list = listsById.get(id);
        if (list == null) {
            list = new ArrayList<>();
            listsById.put(id, list);
        }
        list.add(downloadTask);
    }

    /**
     * Empties the models only. Task lists stay until removeTasksById is called for each id.
     */
    @Override
    public void clear() {
        models.clear();
    }

    /**
     * Returns a new list, which is empty when no tasks exist, so callers can change it without
     * touching the stored list.
     */
    @Override
    public List<DownloadTask> getTasksById(int id) {
        List<DownloadTask> temp = new ArrayList<>();

        final List<DownloadTask> existBindingTaskList = listsById.get(id);

        if(existBindingTaskList != null && !existBindingTaskList.isEmpty()) {
            temp.addAll(existBindingTaskList);
        }
        return temp;
    }

    @Override
    public void onCleared(int id) {
    }

    @Override
    public void removeTasksById(int id) {
        listsById.remove(id);
    }

    @Override
    public FileDownloadModel getModel(int id) {
        return models.get(id);
    }

    /**
     * Returns true whether or not a model existed for the id.
     */
    @Override
    public boolean remove(int id) {
        models.remove(id);
        return true;
    }

    @Override
    public void putModel(FileDownloadModel model) {
        models.put(model.getId(), model);
    }

    /**
     * Applies increaseBytes to the first task in the id's list whose index matches. If there is no
     * list or no match, nothing changes.
     */
    @Override
    public void updateProgress(int id, int index, long increaseBytes) {
        List<DownloadTask> list = listsById.get(id);
        if(list == null){
            return;
        }

        for(DownloadTask task: list) {
            if(task.getIndex() == index) {
                task.updateOffset(increaseBytes);
                break;
            }
        }
    }

    /**
     * A null model is logged and ignored. Otherwise the model ends up stored under its id,
     * replacing any earlier one.
     */
    @Override
    public void updateModel(FileDownloadModel model) {
        if(model == null) {
            FileDownloadLog.e(this, "update but model == null!");
            return;
        }


        if(getModel(model.getId()) != null) {
            models.remove(model.getId());
            models.put(model.getId(), model);
        } else {
            putModel(model);
        }
    }


    public class ModelIterator implements Iterator<FileDownloadModel> {

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public FileDownloadModel next() {
            return null;
        }

        @Override
        public void remove() {

        }
    }
}
