/*
 * Shows an image-captcha dialog whose four-character code and bitmap come from the shared Code
 * instance, drawn once the image view has a measured size. Tapping the image or the change link
 * draws a new code. Confirm compares the typed text with Code's current string: a match dismisses
 * the dialog, calls the listener's onSuccess and regenerates, while a mismatch only shows a toast.
 * All views are bound in onCreate, so they stay null until the dialog is first shown.
 */
package com.priderex.common.baseview.dialog;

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

import com.priderex.common.R;
import com.priderex.common.Utils.Code;
import com.priderex.common.Utils.OnDelayClickListener;
import com.priderex.common.Utils.ToastHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 验证码弹框
 */
public class CommonVerifyCodeDialog extends Dialog {


    private ImageView mImgCode;
    private TextView mTvCancle;
    private TextView mTvChangecode;
    private EditText mEtVerifycode;
    private TextView mTvConfirm;

    private Context mContext;
    private Window mWindow;
    /**
     * Optional callback; only onSuccess is invoked from this class, and only after a matching
     * code.
     */
    private TipsClickListener mClickListener;

    /**
     * 构造方法
     */
    public CommonVerifyCodeDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set on the window, and initView looks every view up from that same window.
        mWindow = getWindow();
        mWindow.setContentView(R.layout.common_dialog_verifycode_tips);
        initView(mWindow);
    }


    protected void initView(Window window) {

        mImgCode = window.findViewById(R.id.img_imgcode);

        // 等控件测量完成后再按其宽高生成验证码图片
        mImgCode.post(new Runnable() {
            @Override
            public void run() {
                Code.getInstance();
                // The length is set before createBitmap so this first image already uses it.
                Code.setDefaultCodeLength(4);
                mImgCode.setImageBitmap(Code.getInstance().createBitmap(mImgCode.getWidth(), mImgCode.getHeight()));
            }
        });

        mImgCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the image regenerates it, just as the change link does.
                changeCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mTvCancle = window.findViewById(R.id.tv_cancle);
        mTvChangecode = window.findViewById(R.id.tv_changecode);
        mTvChangecode.setOnClickListener(v -> {
            changeCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mEtVerifycode = window.findViewById(R.id.et_verifycode);
        mTvConfirm = window.findViewById(R.id.tv_confirm);


        mTvCancle.setOnClickListener(v -> {
            dismiss();
            // Clearing after dismiss means the next showTips starts with empty input and a
            // different image.
            resetInputAndImagePanel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mTvConfirm.setOnClickListener(new OnDelayClickListener() {
            @Override
            public void onMultiClick(View v) {
                String mString = mEtVerifycode.getText().toString();
                //验证用户输入的验证字符串
                if (Code.getInstance().getCode().equalsIgnoreCase(mString)) {
                    dismiss();
                    if (mClickListener != null) {
                        mClickListener.onSuccess();
                    }
                    // Regenerating after success stops the same code from passing again the next
                    // time the dialog is reused.
                    resetInputAndImagePanel();
                } else {
                    ToastHelper.Companion.toastMultiShortCenter("验证码错误");
                }
            }

        });
    }

    /**
     * Draws a new code at the image view's current size, so it needs mImgCode to be bound and
     * already laid out.
     */
    private void changeCode() {
        mImgCode.setImageBitmap(Code.getInstance().createBitmap(mImgCode.getWidth(), mImgCode.getHeight()));
    }

    protected void initData() {


    }

    /**
     * Returns the same layout that onCreate sets on the window.
     */
    protected int getLayouId() {
        return R.layout.common_dialog_verifycode_tips;
    }

    /**
     * Returns this for chaining, e.g. new
     * CommonVerifyCodeDialog(ctx).setOnClickListener(l).showTips().
     */
    public CommonVerifyCodeDialog setOnClickListener(TipsClickListener clickListener) {
        this.mClickListener = clickListener;
        return this;
    }


    /**
     * 显示对话框
     */
    public CommonVerifyCodeDialog showTips() {
        // The first show triggers onCreate, which binds the views and generates the first image.
        show();
        return this;
    }


    /**
     * 设置宽高
     */
    private void setSize() {
        // Casts the context to Activity, so it throws ClassCastException for any other Context.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mWindow.getAttributes(); // 获取对话框当前的参数值

        // For example, a 1080 px wide display gives 918 px.
        p.width = (int) (d.getWidth() * 0.85);    // 宽度为屏幕宽度的85%
        mWindow.setAttributes(p);     // 设置生效
    }

    public interface TipsClickListener {
        void onSuccess();

        void onFail();
    }


    /**
     * @des 重置验证码输入框及编码
     */
    public void resetInputAndImagePanel() {
        // Only the input is guarded against a null view; changeCode below reads mImgCode directly.
        if (null != mEtVerifycode) {
            mEtVerifycode.setText("");
        }

        changeCode();
    }

}
