/*
 * Shows the shared loading layout. The status text may be set before the dialog exists; it is kept
 * in a field and applied by initData when onCreate runs, or directly once the view has been found.
 */
package com.priderex.common.ui;

import android.content.Context;
import android.widget.TextView;

import com.priderex.common.R;

/**
 * The waiting dialog the screens show during a request (common_dialog_loading: a spinner and a
 * status line).
 */
public class CommonLoadingDialog extends BaseDialog {
    private TextView mTextView;
    private String mTipsContent;

    public CommonLoadingDialog(Context context) {
        super(context);
    }

    public CommonLoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initView() {
        // Runs from onCreate, so mTextView stays null until the dialog is first created.
        mTextView = getWindow().findViewById(R.id.tv_status);
    }

    @Override
    protected void initData() {
        // Applies text set before creation; if none was set, the layout's own text stays.
        if (mTipsContent != null) {
            mTextView.setText(mTipsContent);
        }
    }

    @Override
    protected int getLayouId() {
        return R.layout.common_dialog_loading;
    }

    /** Sets the status line; set before show() it is applied when the dialog is created. */
    public void setTipsContent(String tipsContent) {
        // null becomes an empty string, which also makes initData clear the layout's text.
        mTipsContent = tipsContent == null ? "" : tipsContent;
        // After creation the new text shows at once.
        if (mTextView != null) {
            mTextView.setText(mTipsContent);
        }
    }
}
