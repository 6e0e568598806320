/*
 * Wraps an AlertDialog holding a comment field and a send label, shown as a full-width strip at
 * the bottom of the screen with the soft keyboard raised. The constructor builds the whole dialog
 * up front, so every method can be called right after construction. Typing enables send only when
 * the text has a non-blank character. Tapping send passes the text to the listener without closing
 * the dialog, so the caller decides when to call hideInput. A dismissal by any route hides the
 * keyboard through the dismiss listener.
 */
package com.priderex.common.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.priderex.common.R;
import com.priderex.common.Utils.EmojiExcludeFilter;
import com.priderex.common.Utils.UIUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CommentInputNewDialog {
    private Window mWindow;
    private AlertDialog mAlertDialog;
    private EditText mEtComment;
    private TextView mTvSend;
    private SendClickListener mClickListener;

    private Context mContext;

    public interface SendClickListener {
        void onSendClick(String revizeReason);
    }

    public CommentInputNewDialog(Context context) {
        this.mContext = context;
        initDialog();
    }

    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_new, null);
        mTvSend = view.findViewById(R.id.tv_send);
        mEtComment = view.findViewById(R.id.et_comment);
        // Replaces any filters set in the layout with only the emoji filter, so every edit passes
        // through it before the watcher sees the text.
        mEtComment.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed check decides the result. For example, "  " is non-empty but trims
                // to "", so send stays disabled, while " ok " enables it.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(s.toString().trim())) {
                    mTvSend.setEnabled(true);
                } else {
                    mTvSend.setEnabled(false);
                }
            }
        });
        builder.setView(view);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, including back press and outside touch, so the keyboard
                // does not stay up after the dialog closes.
                UIUtils.hideShowKeyboardForce(mContext);
            }
        });
        mAlertDialog = builder.create();
        mWindow = mAlertDialog.getWindow();
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The text is passed untrimmed, so leading and trailing spaces reach the
                    // listener.
                    mClickListener.onSendClick(mEtComment.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mEtComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    public void setOnClickListener(SendClickListener listener) {
        mClickListener = listener;
    }

    public void showInput() {
        // Window settings are applied after show() because the dialog window is set up when it is
        // shown. They are skipped when the dialog is already showing.
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
            Window window = mAlertDialog.getWindow();
            window.getDecorView().setBackgroundColor(0xffffff);
            window.getDecorView().setPadding(0, 0, 0, 0);
            // The width in pixels equals the current display width, e.g. 1080 px on a 1080-px-wide
            // screen; the height follows the content.
            window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        // The keyboard request is delayed by 100 ms on the decor view so it comes after the window
        // is attached and the field can take focus. It is posted even when the dialog was already
        // showing.
        mAlertDialog.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtils.showShowKeyboardWithEt(mContext, mEtComment);
            }
        }, 100);
    }

    /**
     * Clears the text first, so the next showInput starts empty and the watcher has already
     * disabled send. It then hides the keyboard and dismisses the dialog if it is showing.
     */
    public void hideInput() {
        if (mEtComment != null) {
            mEtComment.setText("");
        }
        UIUtils.hideKeyboardWithEt(mEtComment);
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) mAlertDialog.dismiss();
        }
    }

    /**
     * Casts the context to Activity, so this throws ClassCastException for any other context. It
     * then sets the window width to the display width.
     */
    public void setSize() {
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mWindow.getAttributes();
        p.width = d.getWidth();
        mWindow.setAttributes(p);

        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
    }

    public void setHint(String hint) {
        mEtComment.setHint(hint);
    }

    public boolean isShowing(){
        return mAlertDialog.isShowing();
    }
}
