/*
 * Shows a comment box in an AlertDialog pinned to the bottom of the screen at full width, strips
 * emoji from typed text, and passes the text to a SendClickListener when the send view is tapped.
 * The constructor builds the dialog and styles its window once. After that, showInput shows the
 * dialog and opens the soft keyboard on the edit field, and hideInput closes the keyboard and
 * dismisses. Any dismissal, including back or a tap outside, also forces the keyboard shut through
 * the dismiss listener. The listener is read at tap time, so it can be set any time before the
 * first tap.
 */
package com.priderex.intelligence_education.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.priderex.common.Utils.UIUtils;
import com.priderex.intelligence_education.R;
import com.priderex.common.Utils.EmojiExcludeFilter;

public class CommentInputDialog {
    private Context mContext;
    private AlertDialog mAlertDialog;
    private EditText mEtComment;
    private TextView mTvSend;
    /**
     * Null until setOnClickListener is called; taps on send before then do nothing.
     */
    private SendClickListener mClickListener;
    private Window mWindow;

    public CommentInputDialog(Context context) {
        this.mContext = context;
        initDialog();
    }


    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Inflated with a null parent, so the root's own layout params are not applied; the width
        // comes from the window setup at the end of this method.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);

        mTvSend = view.findViewById(R.id.tv_send);
        mEtComment = view.findViewById(R.id.et_comment);

        // setFilters replaces any filters declared in the layout, such as a length limit, with
        // this single emoji filter.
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

            }
        });
        builder.setView(view);
        // Runs on every dismissal, not only through hideInput, so the keyboard is also closed when
        // the user backs out or taps outside.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UIUtils.hideShowKeyboardForce(mContext);
            }
        });
        mAlertDialog = builder.create();

        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Passes the text as typed, which may be empty or blank, and does not dismiss;
                    // the listener decides whether to call hideInput.
                    mClickListener.onSendClick(mEtComment.getText().toString());
                }
            }
        });

        mEtComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        // The window exists as soon as create() returns, so it is styled once here, before the
        // first show.
        Window window = mAlertDialog.getWindow();
        mWindow = window;
        // fully transparent background
        window.getDecorView().setBackgroundColor(0x00FFFFFF);
        window.getDecorView().setPadding(0, 0, 0, 0);

        // Uses the full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen; with zero
        // decor padding the content spans edge to edge.
        int screenWidth = window.getContext().getResources().getDisplayMetrics().widthPixels;
        window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }


    public void setOnClickListener(SendClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void showInput() {
        // The guard stops show() being called on a visible dialog, but the keyboard request below
        // still runs on every call.
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
        // Posted on the decor view with a 100 ms delay, so the dialog window has been attached by
        // the time the keyboard is requested for the edit field.
        mAlertDialog.getWindow().getDecorView().postDelayed(new Runnable() {
            public void run() {
                UIUtils.showShowKeyboardWithEt(mContext, mEtComment);
            }
        }, 100);
    }

    public void hideInput() {
        // The keyboard is hidden before dismissing, while the field is still in a showing window;
        // the typed text is kept for the next show.
        UIUtils.hideKeyboardWithEt(mEtComment);
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * mWindow is the dialog's window, assigned in initDialog; this method also needs an Activity
     * context.
     */
    public void setSize() {
        // Repeats the full-width, bottom placement from initDialog, but takes the width from the
        // activity's default display.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = display.getWidth();
        mWindow.setAttributes(params);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
    }

    public interface SendClickListener {
        /**
         * Receives the raw edit-field text as it is at tap time.
         */
        void onSendClick(String content);
    }

    public void setHint(String hintStr){
        mEtComment.setHint(hintStr);
    }
}
