/*
 * A dialog shown after a live appointment is booked, with a settable time text and one confirm
 * button. The usual order is setOnClickListener, then showTips, then setTime. showTips triggers
 * onCreate through show(), which assigns mWindow and the views, so setTime and setSize work only
 * after the dialog has been shown. Confirm calls onRightClick when a listener is set and then
 * dismisses the dialog.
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

public class LiveApppintmentSuccessDialog extends Dialog {
    private Context mContext;
    private Window mWindow;
    private TextView mTvTitle;
    private TextView mTvTitle1;
    private TextView mTvTips1Content;
    private TextView mTvTips2Content;
    private TextView mTvTime;
    private TextView mTvConfirm;


    private TipsClickListener mClickListener;    //点击回调

    public LiveApppintmentSuccessDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.live_appointment_success_tips);
        // A transparent window background drops the default dialog frame, so the layout's own
        // shape shows.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(mWindow);
    }


    protected int getLayouId() {
        return R.layout.common_explain_tips;
    }

    /**
     * Of the views found here, only the confirm button gets a listener and only the time text is
     * changed later by setTime.
     */
    protected void initView(Window window ) {
        mTvTitle = window.findViewById(R.id.tv_title);
        mTvTitle1 = window.findViewById(R.id.tv_tips1_title);
        mTvTips1Content = window.findViewById(R.id.tv_tips1_content);
        mTvTime = window.findViewById(R.id.tv_time);
        mTvTips2Content = window.findViewById(R.id.tv_tips2_content);
        mTvConfirm = window.findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing listener is skipped, and the dialog dismisses either way.
                if (null != mClickListener) {
                    mClickListener.onRightClick();
                }
                LiveApppintmentSuccessDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    protected void initData() {
    }

    public LiveApppintmentSuccessDialog setOnClickListener(TipsClickListener click) {
        this.mClickListener = click;
        return this;
    }

    public LiveApppintmentSuccessDialog showTips() {
        // show() must come first, because it runs onCreate and so sets the mWindow that setSize
        // reads.
        this.show();
        setSize(0.8f);
        return this;
    }

    /**
     * mContext must be an Activity or the cast throws. The width is the display width times size:
     * for example, a 1080 px display with 0.8 gives 864 px. Height is left unchanged.
     */
    public LiveApppintmentSuccessDialog setSize(float size) {

        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = mWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * size); // 宽度按屏幕宽度的比例设置
        mWindow.setAttributes(p); // 设置生效
        return this;
    }

    /**
     * Needs onCreate to have run, because mTvTime is assigned in initView.
     */
    public LiveApppintmentSuccessDialog setTime(String time) {
        mTvTime.setText(time);
        return this;
    }

    public interface TipsClickListener {
        void onRightClick();            //确认回调
    }
}
