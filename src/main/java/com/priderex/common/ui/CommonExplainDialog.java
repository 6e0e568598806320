/*
 * A centered dialog from common_explain_tips that shows a main title and two titled tip sections
 * and is closed by a confirm label. The window field and views are assigned in onCreate, which
 * runs on the first show(), so setSize and setTitle work only after show(). showTips keeps that
 * order: it shows the dialog and then sizes it to 80% of the display width.
 */
package com.priderex.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.priderex.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CommonExplainDialog extends Dialog {
    private Context mContext;
    private Window mWindow;
    private TextView mTvConfirm;
    private TextView mTvTitle;
    private TextView mTvTitle1;
    private TextView mTvTitle2;
    private TextView mTvTips1Content;
    private TextView mTvTips2Content;
    private TipsClickListener mClickListener;

    public interface TipsClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public CommonExplainDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.common_explain_tips);
        // A transparent window background lets the layout's own background define the visible card
        // instead of the default dialog frame.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(mWindow);
    }

    protected void initView(Window window) {
        mTvTitle = window.findViewById(R.id.tv_title);
        mTvTitle1 = window.findViewById(R.id.tv_tips1_title);
        mTvTips1Content = window.findViewById(R.id.tv_tips1_content);
        mTvTitle2 = window.findViewById(R.id.tv_tips2_title);
        mTvTips2Content = window.findViewById(R.id.tv_tips2_content);
        mTvConfirm = window.findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the dialog and then reports the click to analytics.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    protected void initData() {

    }

    protected int getLayouId() {
        return R.layout.common_explain_tips;
    }

    /**
     * Stores the listener and returns the same dialog for chaining.
     */
    public CommonExplainDialog setOnClickListener(TipsClickListener listener) {
        this.mClickListener = listener;
        return CommonExplainDialog.this;
    }

    public CommonExplainDialog showTips() {
        // show() must come first, because mWindow is assigned in onCreate during the first show();
        // setSize reads it.
        show();
        setSize(0.8f);
        return this;
    }

    /**
     * Width = display width × rate, truncated to int. For example, 1080 × 0.8 = 864 px. The height
     * is left unchanged. The context must be an Activity because of the cast.
     */
    public CommonExplainDialog setSize(float rate) {
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mWindow.getAttributes();
        p.width = (int) (d.getWidth() * rate);
        mWindow.setAttributes(p);
        return this;
    }

    /**
     * The five strings fill, in order, the main title, the first tip title, its content, the
     * second tip title and its content.
     */
    public CommonExplainDialog setTitle(String title, String title1, String title1Content, String title2, String title2Content) {
        mTvTitle.setText(title);
        mTvTitle1.setText(title1);
        mTvTips1Content.setText(title1Content);
        mTvTitle2.setText(title2);
        mTvTips2Content.setText(title2Content);
        return this;
    }
}
