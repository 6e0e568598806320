/*
 * Shows a full-width sheet along the bottom of the screen, built from abarbeitung_reason_layout,
 * with a reason text and one cancel button. The constructor only stores the context. The views are
 * looked up in onCreate, which runs on the first show(), so setButtonText and setAbarbeitungReason
 * must be called after show(); before that their view fields are still null. Tapping the button
 * calls the optional listener first and then dismisses the dialog.
 */
package com.priderex.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.priderex.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AbarbeitungReasonDialog extends Dialog {
    private Context mContext;
    private OnClickListener mClickListener;
    private Window mWindow;
    private Button mBtnCancel;
    private TextView mTxtDeleteDetail;
    private TextView mTxtAbarbeitungReason;

    public AbarbeitungReasonDialog(Context context) {
        super(context, R.style.dialogDim);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();

        mWindow.setContentView(R.layout.abarbeitung_reason_layout);
        mWindow.setWindowAnimations(R.style.dialog_anim_bottom);
        // Full width with content height, combined with BOTTOM gravity, makes the window a strip
        // along the bottom edge.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The literal has a zero alpha byte, so the decor background draws transparent and only
        // the layout's own backgrounds show.
        mWindow.getDecorView().setBackgroundColor(0xffffff);
        mWindow.setGravity(Gravity.BOTTOM);

        initView(mWindow);

        setCanceledOnTouchOutside(true);
    }

    protected void initView(Window window) {
        mTxtDeleteDetail = findViewById(R.id.txt_delete_detail);
        mTxtAbarbeitungReason = findViewById(R.id.txt_abarbeitung_reason);
        mBtnCancel = findViewById(R.id.btn_cancel);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), so it still sees the dialog as showing; the
                // click is reported to the analytics helper last.
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Returns this so the call can be chained after construction. The field is read on each click,
     * so it may be set before or after show().
     */
    public AbarbeitungReasonDialog setOnClickListener(OnClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public void setButtonText(String btnLeftTitle, String btnRightTitle) {
        mBtnCancel.setText(btnLeftTitle);
    }

    public void setAbarbeitungReason(String txtAbarbeitungReason) {
        mTxtAbarbeitungReason.setText(txtAbarbeitungReason);
    }

    public interface OnClickListener {
        void onClick();
    }
}
