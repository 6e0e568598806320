/*
 * Shows a plain list dialog of dislike reasons on the given activity and passes the tapped reason
 * to the callback. Options come from the caller or from getDefaultOptions; show turns them into
 * labels in list order, so the tapped index maps back to the same list entry.
 */
package com.norrinix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user why an ad is unwanted: a list of reasons; the one picked goes to the callback.
 */
public class DislikeDialog {

    public interface DislikeCallback {
        void click(DislikeOption option);
    }

    public static class DislikeOption {
        public final String content;

        public DislikeOption(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    public final Activity activity;
    public final List<DislikeOption> options;
    public final DislikeCallback callback;

    /**
     * Stores the list itself, so changes made to it before show are reflected in the dialog.
     */
    public DislikeDialog(Activity activity, List<DislikeOption> options, DislikeCallback callback) {
        this.activity = activity;
        this.options = options;
        this.callback = callback;
    }

    /** The reasons of the loader's strings (reaper_dislike_options). */
    public static List<DislikeOption> getDefaultOptions() {
        List<DislikeOption> options = new ArrayList<>();
        // Without a loader context the list stays empty, and show then opens a dialog with no
        // items.
        android.content.Context context = com.norrinix.loader.ReaperAdSDK.getContext();
        if (context != null) {
            for (String reason : context.getResources().getStringArray(
                    com.norrinix.loader.R.array.reaper_dislike_options)) {
                options.add(new DislikeOption(reason));
            }
        }
        return options;
    }

    public void show() {
        String[] items = new String[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = options.get(i).getContent();
        }
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // setItems dismisses the dialog on a tap; the callback must be non-null,
                        // because it is called without a check.
                        callback.click(options.get(which));
                    }
                })
                .show();
    }
}
