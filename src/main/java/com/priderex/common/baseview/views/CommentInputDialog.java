/*
 * Wraps a single AlertDialog built in the constructor from the comment layout, laid out at full
 * screen width, pinned to the bottom, with a transparent background. showInput shows it and opens
 * the soft keyboard on the input 100 ms later. Any dismissal runs a listener that hides the
 * keyboard. Send passes the current text to the SendClickListener without clearing it or closing
 * the dialog, so the caller decides when to call hideInput.
 */
package com.priderex.common.baseview.views;

import android.annotation.SuppressLint;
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

import com.priderex.common.R;
import com.priderex.common.Utils.EmojiExcludeFilter;
import com.priderex.common.Utils.UIUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CommentInputDialog {

    private Context mContext;
    private Window mWindow;
    private SendClickListener mClickListener;

    private TextView mTvSend;
    private EditText mEtComment;
    private AlertDialog mAlertDialog;

    public CommentInputDialog(Context context){
        this.mContext = context;
        initDialog();
    }

    private void  initDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The null parent is acceptable here because AlertDialog supplies the parent through
        // setView.
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);
        mTvSend = contentView.findViewById(R.id.tv_send);
        mEtComment = contentView.findViewById(R.id.et_comment);
        // setFilters replaces the whole filter array, so any filter declared on the view in the
        // layout is dropped.
        mEtComment.setFilters(new InputFilter[] {new EmojiExcludeFilter()});
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        builder.setView(contentView);
        // Covers every dismissal path, including back, outside touch and hideInput.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // dialog dismiss时，隐藏软键盘
                UIUtils.hideShowKeyboardForce(mContext);
            }
        });
        // create() must come before getWindow below, since the window settings are applied to the
        // dialog it creates.
        mAlertDialog = builder.create();

        mTvSend.setOnClickListener(v -> {
            if (null!=mClickListener)
                mClickListener.onSendClick(mEtComment.getText().toString());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mEtComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        Window window = mAlertDialog.getWindow();
        mWindow = window;
        // 隐藏对话框的背景
        window.getDecorView().setBackgroundColor(0x00FFFFFF);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a display 1080 px wide gives a 1080 px dialog; the height then wraps its
        // content.
        lp.width = window.getContext().getResources().getDisplayMetrics().widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(lp.width, lp.height);
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 设置点击事件
     */
    public void setOnClickListener(SendClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * 显示对话框
     */
    public void showInput() {
        // The guard prevents showing twice, but the keyboard request below is posted on every
        // call.
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
        // 延迟弹出软键盘
        mAlertDialog.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtils.showShowKeyboardWithEt(mContext,mEtComment);
            }
        }, 100);
    }

    /**
     * 隐藏对话框
     */
    public  void hideInput() {
        // The keyboard is hidden before dismissal, while the input is still attached to the
        // window.
        UIUtils.hideKeyboardWithEt(mEtComment);
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }


    /**
     * 设置宽度并显示在底部
     */
    public void setSize() {
        // Casts the context to Activity, so any other Context throws ClassCastException; it then
        // re-applies full width, bottom gravity and zero padding to the window.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();    // 宽度为屏幕宽度
        mWindow.setAttributes(p);     // 设置生效
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * 设置输入框提示语
     */
    public void setHint(String tip){
        mEtComment.setHint(tip);
    }

    /**
     * Receives the raw input text each time send is tapped.
     */
    public interface SendClickListener {
        void onSendClick(String data);

    }
}
