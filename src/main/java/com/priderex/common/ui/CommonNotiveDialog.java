/*
 * A notice dialog from common_new_notice_dialog with a title, content text and a got-it label that
 * dismisses it. The window field and views are assigned in onCreate on the first show(), so
 * setTitle and setSize must follow show(). showTips does show() and then sizes the window to 80%
 * of the display.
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

public class CommonNotiveDialog extends Dialog {
    private Context mContext;
    private Window mWindow;
    private TextView mTvGotIt;
    private TextView mTvTitle;
    private TextView mTvTipsContent;

    public CommonNotiveDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.common_new_notice_dialog);
        // The transparent window background leaves the layout's own background as the visible
        // card.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(mWindow);
    }

    protected void initView(Window window) {
        mTvTitle = window.findViewById(R.id.tv_title);
        mTvTipsContent = window.findViewById(R.id.tv_tips_content);
        mTvGotIt = window.findViewById(R.id.tv_got_it);
        mTvGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    protected void initData() {

    }

    public CommonNotiveDialog showTips() {
        show();
        setSize(0.8f);
        return this;
    }

    /**
     * Scales both dimensions by the rate, truncating each. For example, a 1080×1920 display at 0.8
     * gives an 864×1536 window. The context must be an Activity.
     */
    public CommonNotiveDialog setSize(float rate) {
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mWindow.getAttributes();
        p.width = (int) (d.getWidth() * rate);
        p.height = (int) (d.getHeight() * rate);
        mWindow.setAttributes(p);
        return this;
    }

    /**
     * Unlike the other setters, this returns void, so it cannot be chained.
     */
    public void setTitle(String title, String tipsContent) {
        mTvTitle.setText(title);
        mTvTipsContent.setText(tipsContent);
    }
}
