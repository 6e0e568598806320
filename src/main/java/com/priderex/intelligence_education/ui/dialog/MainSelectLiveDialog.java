/*
 * Forwards taps on three option rows to a SelectClickListener, in a transparent window pinned near
 * the bottom of the screen. onCreate, run by the first show(), sets the bottom gravity and a fixed
 * vertical offset, then binds one click handler per row. Picking a row does not close the dialog,
 * so the listener decides whether to dismiss. showTips widens the window after showing and allows
 * dismissal by outside taps and the back key.
 */
package com.priderex.intelligence_education.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.priderex.intelligence_education.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MainSelectLiveDialog extends Dialog {
    private Context mContext;
    private Window mWindow;
    private LinearLayout mLlSelectLive;
    private LinearLayout mLlSelectReleaseVideo;
    private LinearLayout mLlSelectSubscribeLive;
    private View mContentView;
    /**
     * May be set or replaced at any time; each handler reads it when the tap happens, so setting
     * it after show() still works.
     */
    private SelectClickListener mClickListener;

    public void setOnClickListener(SelectClickListener listener) {
        mClickListener = listener;
    }

    //<editor-fold desc="lifecycle">
    public MainSelectLiveDialog(Context context) {
        // Built with the fully_transparent_dialog style rather than the default dialog theme.
        super(context, R.style.fully_transparent_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.select_live_dialog_layout);
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置dialog显示在底部
        mWindow.setGravity(Gravity.BOTTOM);
        //获取dialog布局的参数
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        //dialog纵向显示的位置设置
        lp.y = 150;
        // With BOTTOM gravity, y counts up from the bottom edge, so lp.y = 150 lifts the window
        // 150 pixels above it.
        mWindow.setAttributes(lp);
        initView(mWindow);
    }
    //</editor-fold>

    protected void initView(Window window) {
        mLlSelectLive = window.findViewById(R.id.ll_select_live);
        mLlSelectReleaseVideo = window.findViewById(R.id.ll_select_release_video);
        mLlSelectSubscribeLive = window.findViewById(R.id.ll_select_subscribe);

        // Each handler null-checks the listener before forwarding, so taps before
        // setOnClickListener are only tracked.
        mLlSelectLive.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onLiveClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
        mLlSelectReleaseVideo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onReleaseProductionClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
        mLlSelectSubscribeLive.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onSubscribeLiveClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
    }

    //<editor-fold desc="show">
    public MainSelectLiveDialog showTips() {
        show();
        // Resized after show() because mWindow exists only once onCreate has run; on a 1080-pixel
        // display the width becomes 1026 pixels.
        setSize(0.95f);
        // Both flags are set after showing, so a tap outside or the back key closes the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        return this;
    }
    //</editor-fold>


    public MainSelectLiveDialog setSize(float p) {
        final Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams params = mWindow.getAttributes();
        params.width = (int) (d.getWidth() * p);
        mWindow.setAttributes(params);
        return this;
    }


    /**
     * One method per option row, each called only from that row's click handler in initView.
     */
    public interface SelectClickListener{
        void onLiveClick();
        void onReleaseProductionClick();
        void onSubscribeLiveClick();
    }
}
