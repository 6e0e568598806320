/*
 * Shows a full-width comment box in an AlertDialog anchored to the bottom of the screen, strips
 * emoji, and hands the text to a SendClickListener on tap. A TextWatcher keeps the send view
 * disabled while the text is empty or only whitespace. Until the first edit, send keeps whatever
 * enabled state the layout gives it. Window styling is applied in showInput, right after the
 * dialog goes from hidden to shown, not at construction. hideInput clears the text, which re-runs
 * the watcher so the next use starts blank with send disabled. isShowing lets callers choose
 * between showing and hiding.
 */
package com.priderex.intelligence_education.ui.dialog;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.priderex.common.Utils.UIUtils;
import com.priderex.intelligence_education.R;
import com.priderex.common.Utils.EmojiExcludeFilter;

public class CommentInputNewDialog {
    private Context mContext;
    private AlertDialog mAlertDialog;
    private EditText mEtComment;
    private TextView mTvSend;
    /**
     * Null until setOnClickListener; taps before that are ignored.
     */
    private SendClickListener mClickListener;
    private Window mWindow;

    public CommentInputNewDialog(Context context) {
        this.mContext = context;
        initDialog();
    }


    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_new, null);

        mTvSend = view.findViewById(R.id.tv_send);
        mEtComment = view.findViewById(R.id.et_comment);

        // Replaces any filters from the layout with the emoji filter alone.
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
                // Trimming turns whitespace-only text into empty, so "  " disables send while " a
                // " enables it.
                if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(s.toString().trim())){
                    mTvSend.setEnabled(false);
                }else{
                    mTvSend.setEnabled(true);
                }
            }
        });
        builder.setView(view);
        // Fires on every dismissal, so the keyboard closes even when the dialog is cancelled by
        // back or an outside tap.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UIUtils.hideShowKeyboardForce(mContext);
            }
        });
        mAlertDialog = builder.create();
        // Kept for setSize; the window exists once create() returns.
        mWindow = mAlertDialog.getWindow();

        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Send is disabled for blank text, so this normally receives non-blank text,
                    // but untrimmed: " hi " arrives with its spaces.
                    mClickListener.onSendClick(mEtComment.getText().toString());
                }
            }
        });

        mEtComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }


    public void setOnClickListener(SendClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void showInput() {
        // Styling runs only on the hidden-to-shown transition; calling showInput while the dialog
        // is visible just re-requests the keyboard.
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
            Window window = mAlertDialog.getWindow();
            // fully transparent background
            window.getDecorView().setBackgroundColor(0x00FFFFFF);
            window.getDecorView().setPadding(0, 0, 0, 0);

            // Full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen; with zero
            // padding the content spans the screen.
            int screenWidth = window.getContext().getResources().getDisplayMetrics().widthPixels;
            window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // The 100 ms delay on the decor view gives the newly shown window time to attach before
        // the keyboard is requested.
        mAlertDialog.getWindow().getDecorView().postDelayed(new Runnable() {
            public void run() {
                UIUtils.showShowKeyboardWithEt(mContext, mEtComment);
            }
        }, 100);
    }

    public void hideInput() {
        if (mEtComment != null){
            // Clearing fires afterTextChanged, which disables send, so the next show starts empty
            // with send off.
            mEtComment.setText("");
        }
        // The keyboard is hidden before dismissing; the dismiss listener then forces it hidden
        // once more.
        UIUtils.hideKeyboardWithEt(mEtComment);
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * mWindow is the dialog's window, assigned in initDialog; this method needs an Activity
     * context.
     */
    public void setSize() {
        // Sets full width and bottom gravity on the stored window, using the activity's default
        // display width.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = display.getWidth();
        mWindow.setAttributes(params);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
    }

    public boolean isShowing(){
        // mAlertDialog is created during construction, so this reports the live dialog state.
        return mAlertDialog.isShowing();
    }

    public interface SendClickListener {
        void onSendClick(String content);
    }

    public void setHint(String hintStr){
        mEtComment.setHint(hintStr);
    }
}
