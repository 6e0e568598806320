/*
 * A configurable centered dialog from common_dialog_tips with a title, content text, a left cancel
 * label, a right confirm label and a hidden progress row. Views are found in onCreate on the first
 * show(), so the fluent setters, which all return this, must be called after show() or showTips().
 * Button taps only forward to the listener and neither one dismisses, so the listener has to close
 * the dialog. setMode(PROGRESS) switches to a progress-only view, which is then updated by
 * repeated setProgress calls.
 */
package com.priderex.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priderex.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CommonTipsDialog extends Dialog {
    private Context mContext;
    private Window mWindow;
    private TextView mTvCancle;
    private TextView mTvConfirm;
    private TextView mTvTitle;
    private TextView mTvTipsContent;
    private TipsClickListener mClickListener;
    private ProgressBar mProgressBar;
    private LinearLayout mLlProgress;
    private TextView mTvProgress;
    private View mContentView;


    /**
     * Values for setMode. Only PROGRESS changes anything in renderUI.
     */
    public static final class TIPSMODE {
        public static final int NORMAL = 0;
        public static final int PROGRESS = 1;
    }

    public interface TipsClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public CommonTipsDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();

        mWindow.setContentView(R.layout.common_dialog_tips);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(mWindow);
    }

    protected void initView(Window window) {
        mTvTitle = window.findViewById(R.id.tv_title);
        mTvTipsContent = window.findViewById(R.id.tv_tips_content);
        mTvCancle = window.findViewById(R.id.tv_cancle);
        mTvConfirm = window.findViewById(R.id.tv_confirm);
        mProgressBar = window.findViewById(R.id.pb_grogress);
        mLlProgress = window.findViewById(R.id.ll_progress);
        mTvProgress = window.findViewById(R.id.tv_progress);

        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no dismiss here; the dialog stays open until the listener or other code
                // closes it.
                if (mClickListener != null) {
                    mClickListener.onLeftClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onRightClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    protected void initData() {

    }

    protected int getLayouId() {
        return R.layout.common_dialog_tips;
    }

    public CommonTipsDialog setOnClickListener(TipsClickListener listener) {
        this.mClickListener = listener;
        return this;
    }

    public CommonTipsDialog showTips() {
        // show() must come before setSize, because mWindow is assigned in onCreate during the
        // first show().
        show();
        setSize(0.8f);
        return CommonTipsDialog.this;
    }

    /**
     * Changes only the width. For example, 1080 × 0.8 = 864 px, truncated. The context must be an
     * Activity because of the cast.
     */
    public CommonTipsDialog setSize(float rate) {
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mWindow.getAttributes();
        p.width = (int) (d.getWidth() * rate);
        mWindow.setAttributes(p);
        return CommonTipsDialog.this;
    }

    public CommonTipsDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public CommonTipsDialog setTipsContent(String content) {
        mTvTipsContent.setText(content);
        return this;
    }

    /**
     * align takes Gravity flags such as Gravity.CENTER, which position the text inside the content
     * view.
     */
    public CommonTipsDialog setTipsContentTextAlign(int align) {
        mTvTipsContent.setGravity(align);
        return this;
    }

    /**
     * The trailing underscore keeps the name distinct from Dialog's void method, so this version
     * can return this for chaining.
     */
    public CommonTipsDialog setCanceledOnTouchOutside_(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public CommonTipsDialog setCancleable_(boolean cancleable) {
        setCancelable(cancleable);
        return this;
    }

    public CommonTipsDialog setLeftButtonText(String content) {
        mTvCancle.setText(content);
        return this;
    }

    /**
     * textStyle is a Typeface style constant such as Typeface.BOLD.
     */
    public CommonTipsDialog setTitleTextStyle(int textStyle) {
        mTvTitle.setTypeface(Typeface.defaultFromStyle(textStyle));
        return this;
    }

    public CommonTipsDialog setContentTextStyle(int textStyle) {
        mTvTipsContent.setTypeface(Typeface.defaultFromStyle(textStyle));
        return this;
    }

    public CommonTipsDialog setLeftButtonTextColor(int color) {
        mTvCancle.setTextColor(color);
        return this;
    }

    public CommonTipsDialog setRightButtonTextColor(int color) {
        mTvConfirm.setTextColor(color);
        return this;
    }

    /**
     * After the left label's visibility changes, the confirm label gets the shared border drawable
     * when one label is VISIBLE and the other is GONE. INVISIBLE matches neither case and leaves
     * the background unchanged. The drawable is not switched back afterwards.
     */
    public CommonTipsDialog setLeftButtonVisiable(int visiable) {
        mTvCancle.setVisibility(visiable);
        if (mTvCancle.getVisibility() == View.VISIBLE && mTvConfirm.getVisibility() == View.GONE) {
            mTvConfirm.setBackgroundResource(R.drawable.intelliedu_border_ll_dialog_left_right);
        }
        if (mTvCancle.getVisibility() == View.GONE && mTvConfirm.getVisibility() == View.VISIBLE) {
            mTvConfirm.setBackgroundResource(R.drawable.intelliedu_border_ll_dialog_left_right);
        }
        return this;
    }

    /**
     * Applies the same two checks as setLeftButtonVisiable after changing the right label, so
     * either call can leave confirm with the border drawable.
     */
    public CommonTipsDialog setRightButtonVisiable(int comfirm_visiable) {
        mTvConfirm.setVisibility(comfirm_visiable);
        if (mTvCancle.getVisibility() == View.VISIBLE && mTvConfirm.getVisibility() == View.GONE) {
            mTvConfirm.setBackgroundResource(R.drawable.intelliedu_border_ll_dialog_left_right);
        }
        if (mTvCancle.getVisibility() == View.GONE && mTvConfirm.getVisibility() == View.VISIBLE) {
            mTvConfirm.setBackgroundResource(R.drawable.intelliedu_border_ll_dialog_left_right);
        }
        return this;
    }

    public CommonTipsDialog setRightButtonText(String content) {
        mTvConfirm.setText(content);
        return this;
    }

    public CommonTipsDialog setTitleBgColorText(int resId) {
        mTvTitle.setBackgroundResource(resId);
        return CommonTipsDialog.this;
    }

    public CommonTipsDialog setContentBgColorText(int resId) {
        mTvTipsContent.setBackgroundResource(resId);
        return CommonTipsDialog.this;
    }

    public CommonTipsDialog setContentVisiable(boolean visiable) {
        if (visiable) {
            mTvTipsContent.setVisibility(View.VISIBLE);
        } else {
            mTvTipsContent.setVisibility(View.GONE);
        }
        return CommonTipsDialog.this;
    }

    public CommonTipsDialog setBG(int color) {
        // ctl_bg is looked up again on each call, and color is an ARGB int, not a resource id.
        mWindow.findViewById(R.id.ctl_bg).setBackgroundColor(color);
        return CommonTipsDialog.this;
    }

    public CommonTipsDialog setTitleVisiable(boolean visiable) {
        if (visiable) {
            mTvTitle.setVisibility(View.VISIBLE);

            // A visible title is fixed to 85% of the display width, e.g. 1080 × 0.85 = 918 px.
            // This also needs an Activity context.
            Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            mTvTitle.setWidth((int) ((double) d.getWidth() * 0.85));
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonTipsDialog setProgress(int progress) {
        // The text and the bar get the same value, e.g. 37 gives "37%" and a bar at 37. How full
        // the bar looks depends on its maximum, which is set in the layout.
        mTvProgress.setText(progress + "%");
        mProgressBar.setProgress(progress);
        return this;
    }

    public CommonTipsDialog setMode(int mode) {
        renderUI(mode);
        return this;
    }

    // Progress mode shows the update progress bar and hides content and buttons
    private void renderUI(int mode) {
        // Any other mode, NORMAL included, leaves all views as they are, so it does not bring back
        // the content or the buttons after PROGRESS.
        if (mode == TIPSMODE.PROGRESS) {
            mTvTitle.setText("应用更新");
            mLlProgress.setVisibility(View.VISIBLE);
            mTvTipsContent.setVisibility(View.INVISIBLE);
            mTvConfirm.setVisibility(View.GONE);
            mTvCancle.setVisibility(View.GONE);
            // After this, outside touches no longer close the dialog, but back press still can
            // unless setCancleable_(false) was also called.
            setCanceledOnTouchOutside_(false);
        }
    }
}
