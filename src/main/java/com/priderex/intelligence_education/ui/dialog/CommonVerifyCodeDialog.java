/*
 * Shows an image captcha that the user must type correctly before a caller-supplied action runs.
 * The shared Code singleton both draws the captcha bitmap and holds the expected text, so the
 * first image, each refresh and the confirm check all go through that one instance. A correct
 * entry dismisses the dialog, calls TipsClickListener.onSuccess and then resets input and image
 * for the next showing. A wrong entry only shows a toast and keeps the dialog open.
 */
package com.priderex.intelligence_education.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.priderex.common.Utils.OnDelayClickListener;
import com.priderex.intelligence_education.R;
import com.priderex.common.Utils.Code;
import com.priderex.intelligence_education.utils.ToastHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CommonVerifyCodeDialog extends Dialog {
    private Context mContext;
    private Window mWindow;
    private ImageView mImgCode;
    private TextView mTvCancle;
    private TextView mTvConfirm;
    private TextView mTvChangecode;
    private EditText mEtVerifycode;
    /**
     * Optional; when null a correct code still dismisses and resets the dialog, just with no
     * callback.
     */
    private TipsClickListener mClickListener;

    public CommonVerifyCodeDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.common_dialog_verifycode_tips);
        initView(mWindow);
    }

    protected void initView(Window window) {
        mImgCode = window.findViewById(R.id.img_imgcode);
        // the image size is only known after layout
        mImgCode.post(
                new Runnable() {
                    @Override
                    public void run() {
                        Code code = Code.getInstance();
                        // Called as a static setter on Code, so the length is not held by this
                        // dialog.
                        Code.setDefaultCodeLength(4);
                        mImgCode.setImageBitmap(code.createBitmap(mImgCode.getWidth(),mImgCode.getHeight()));
                    }
                }
        );

        // Tapping the image and tapping the change-code text run the same changeCode refresh.
        mImgCode.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeCode();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );

        mTvCancle = window.findViewById(R.id.tv_cancle);
        mTvChangecode = window.findViewById(R.id.tv_changecode);
        mTvChangecode.setOnClickListener(v -> {
            changeCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mEtVerifycode = window.findViewById(R.id.et_verifycode);
        mTvConfirm = window.findViewById(R.id.tv_confirm);
        // Cancel also clears the entry and redraws the image, so reopening this instance does not
        // show the old input.
        mTvCancle.setOnClickListener(v-> {
            dismiss();
            resetInputAndImagePanel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mTvConfirm.setOnClickListener(new OnDelayClickListener() {
            @Override
            public void onMultiClick(View v) {
                String mString = mEtVerifycode.getText().toString();
                // The typed text is compared with the singleton's current code ignoring case, so
                // "ab3k" matches "AB3K".
                if (Code.getInstance().getCode().equalsIgnoreCase(mString)){
                    dismiss();
                    if (mClickListener != null) {
                        // The dialog is already dismissed when the listener runs; the reset after
                        // it prepares the next showing.
                        mClickListener.onSuccess();
                    }
                    resetInputAndImagePanel();
                }else {
                    ToastHelper.Companion.toastMultiShortCenter("验证码错误");
                }
            }
        });
    }

    /**
     * Reads mImgCode and its current size, so it works only after onCreate has run initView.
     */
    private void changeCode() {
        mImgCode.setImageBitmap(
                Code.getInstance().createBitmap(mImgCode.getWidth(),mImgCode.getHeight())
        );
    }

    protected void initData() {
    }

    protected int getLayouId() {
        return R.layout.common_dialog_verifycode_tips;
    }

    //<editor-fold desc="show">
    public CommonVerifyCodeDialog setOnClickListener(TipsClickListener listener) {
        mClickListener = listener;
        return this;
    }

    /**
     * Unlike setSize here, this leaves the window at the size given by the layout and theme.
     */
    public CommonVerifyCodeDialog showTips() {
        show();
        return this;
    }
    //</editor-fold>

    private void setSize() {
        final Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams p = mWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.85);
        mWindow.setAttributes(p);
    }

    /*
     *  transfer the click on left or right button
     */
    public interface TipsClickListener {
        void onSuccess();
        default void onFail() {}
        default void onRightClick() {}
        default void onLeftClick() {}
    }

    /**
     * Needs onCreate to have run, because changeCode reads mImgCode; the EditText check only
     * guards clearing the input.
     */
    public void resetInputAndImagePanel() {
        if (mEtVerifycode != null) {
            mEtVerifycode.setText("");
        }
        changeCode();
    }
}
