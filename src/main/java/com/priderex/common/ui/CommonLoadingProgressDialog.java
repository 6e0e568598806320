/*
 * A loading dialog built on BaseDialog that shows a status message and a percentage and cannot be
 * closed by the user. The layout id and view lookup come through the overridden BaseDialog hooks.
 * Both setters check their view for null, so a call before initView has found the views is
 * ignored.
 */
package com.priderex.common.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.priderex.common.R;

public class CommonLoadingProgressDialog extends BaseDialog {
    private TextView mTextView;
    private TextView mTextViewProgress;

    public CommonLoadingProgressDialog(Context context) {
        super(context);
    }

    public CommonLoadingProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CommonLoadingProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initView() {
        // Both touch-outside and back-press cancellation are off, so only code can close this
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mTextView = getWindow().findViewById(R.id.tv_status);
        mTextViewProgress = getWindow().findViewById(R.id.tv_loading_progress);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayouId() {
        return R.layout.common_dialog_loading_progress;
    }

    public void setTipsContent(String tipsContent) {
        if (mTextView != null) {
            // A null message shows as empty text.
            mTextView.setText(tipsContent == null ? "" : tipsContent);
        }
    }

    public void setProgress(String progress) {
        if (mTextViewProgress != null) {
            // Appends a percent sign, e.g. "42" becomes "42%", so callers pass only the number.
            mTextViewProgress.setText(progress + "%");
        }
    }
}
