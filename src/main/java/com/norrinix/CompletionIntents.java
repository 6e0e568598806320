/*
 * Passes a finished download model between components through a broadcast. sendCompletedBroadcast
 * packs the model under EXTRA_MODEL with ACTION_COMPLETED, and getModelFromIntent unpacks it from
 * a received intent.
 */
package com.norrinix;

import android.content.Intent;

import com.norrinix.thirdparty.filedownloader.model.FileDownloadModel;

public class CompletionIntents {
    public final static String ACTION_COMPLETED = "filedownloader.intent.action.completed";
    public final static String EXTRA_MODEL = "model";

    /**
     * Rejects any intent whose action differs by throwing IllegalArgumentException, with both
     * actions in the message.
     */
    public static FileDownloadModel getModelFromIntent(Intent intent) {
        if (!ACTION_COMPLETED.equals(intent.getAction())) {
            throw new IllegalArgumentException(FormatUtils.formatString("can't recognize the intent with action %s, on the current version we only support action [%s]", intent.getAction(), ACTION_COMPLETED));
        }

        return intent.getParcelableExtra(EXTRA_MODEL);
    }

    public static void sendCompletedBroadcast(FileDownloadModel model) {

        if (model == null) {
            throw new IllegalArgumentException();
        }

        // Only a model whose status is -3 may be broadcast; any other status throws
        // IllegalStateException.
        if (model.getStatus() != -3) {
            throw new IllegalStateException();
        }

        final Intent intent = new Intent(ACTION_COMPLETED);
        intent.putExtra(EXTRA_MODEL, model);
        FileDownloadContext.getAppContext().sendBroadcast(intent);
    }
}
