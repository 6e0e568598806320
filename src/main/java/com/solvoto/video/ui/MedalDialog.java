/*
 * Shows a medal-upgrade dialog whose look and message depend on a medal type. onCreate puts the
 * layout on a transparent window and finds its views; showTips shows the dialog and then sizes it
 * against the screen; setType fills in the background, the name and its gradient, the message text
 * and the button background. The window and view fields stay null until onCreate runs, so setType
 * and setSize work only once the dialog has been shown. The confirm button dismisses the dialog
 * and reports the click to the Sensors Data tracker.
 */
package com.solvoto.video.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.priderex.common.ui.MyTextView1;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.solvoto.video.R;

public class MedalDialog extends Dialog {
    public static final int MEDALTYPE_EDUCATION = 0;
    public static final int MEDALTYPE_SOCIATY = 1;
    private View mContentView;
    private Window mWindow;
    /**
     * setSize casts this to Activity, so the dialog must be built with an Activity context.
     */
    private Context mContext;
    private ConstraintLayout mCtlBg;
    private MyTextView1 mTvMedalName;
    private TextView mTvMount;
    private TextView mTvConfirm;

    public MedalDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.common_medal_dialog);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);

        initView(mWindow);

    }

    protected void initView(Window mWindow) {
        mCtlBg = mWindow.findViewById(R.id.ctl_bg);
        mTvMedalName = mWindow.findViewById(R.id.tv_medal_name);
        mTvMount = mWindow.findViewById(R.id.tv_mount);
        mTvConfirm = mWindow.findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    protected void initData() {

    }

    public MedalDialog showTips(){
        show();
        // setSize uses mWindow, which onCreate assigns when show() first creates the dialog, so
        // sizing has to come after show().
        setSize();
        return this;
    }

    private void setSize(){
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = mWindow.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕宽度的0.85
        // Example: a 1080-pixel-wide screen gives width (int)(1080*0.85) = 918 and height
        // (int)(1080*0.85*1.51) = 1386.
        p.height = (int) (d.getWidth() * 0.85 * 1.51);    //高度设置为对话框宽度的1.51倍
        mWindow.setAttributes(p);     //设置生效
    }

    public void setType(int medalType,
                        int natureCount,
                        String mNatureMedalName,
                        int educationCount,
                        String mEducationMedalName,
                        String mSociatyMedalName){
        // Only MEDALTYPE_SOCIATY takes this branch; every other value, including
        // MEDALTYPE_EDUCATION, gets the education styling.
        if (medalType == MEDALTYPE_SOCIATY){
            mCtlBg.setBackgroundResource(R.drawable.icon_medal_bg_black);
            mTvMedalName.setText(mSociatyMedalName);
            mTvMedalName.setShader(0xffffffff, 0x8f818181);
            mTvMount.setText("您的勋章升级为"+mSociatyMedalName);
            mTvConfirm.setBackgroundResource(R.drawable.shape_medal_cor27dp_bg000);

        }else {
            mCtlBg.setBackgroundResource(R.drawable.icon_medal_bg);
            mTvMedalName.setText(mEducationMedalName);
            mTvMedalName.setShader(0xffffffff, 0x8fe0c3a3);

            //非业绩勋章的颗数
            if (natureCount <= 0){
                mTvMount.setText("您的勋章升级为"+mEducationMedalName+"\n勋章x"+educationCount);
            }else {
                mTvMount.setText("您的勋章升级为"+mEducationMedalName+"\n勋章x"+ educationCount+mNatureMedalName+"勋章x"+natureCount);
            }

            mTvConfirm.setBackgroundResource(R.drawable.shape_medal_cor27dp_bgcda974);
        }
    }

}
