/*
 * Shows a payment-failure dialog with one confirm button. onCreate puts the layout on a
 * transparent window and wires the button; showTips shows the dialog and then sets its width to
 * 72% of the screen; the chainable setters return the dialog itself. The confirm button calls the
 * listener's onLeftClick when one is set and always reports the click to the tracker. Pressing
 * back dismisses the dialog and also finishes the host Activity.
 */
package com.solvoto.video.ui;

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
import android.widget.Button;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.solvoto.video.R;

public class PayFailDialog extends Dialog {
    /**
     * Must be an Activity, because onBackPressed and setSize cast it.
     */
    private Context mContext;
    private Window mWindow;
    private Button mBtnConfirm;
    private  TipsClickListener mClickListener;

    public PayFailDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.dialog_pay_fail);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initView(mWindow);
    }

    protected void initView(Window mWindow) {
        mBtnConfirm = mWindow.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, the button only records the click and
                // does not close the dialog.
                if (mClickListener != null){
                    mClickListener.onLeftClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ((Activity)mContext).finish();
    }

    protected void initData() {

    }

    public PayFailDialog setOnClickListener(final TipsClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }

    public PayFailDialog showTips(){
        show();
        // Example: on a 1080-pixel-wide screen the width becomes (int)(1080*0.72) = 777, and the
        // height is left unchanged.
        setSize(0.72f);
        return this;
    }

    /**
     * Needs mWindow from onCreate, so call it only after the dialog has been shown.
     */
    public PayFailDialog setSize(float width_rate){
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = mWindow.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * width_rate);    //宽度按比例设置为屏幕宽度
        mWindow.setAttributes(p);     //设置生效
        return this;
    }

    public PayFailDialog setCanceledOnTouchOutside_(boolean cancel){
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public interface TipsClickListener {
        void onLeftClick();
        void onRightClick();
    }

}
