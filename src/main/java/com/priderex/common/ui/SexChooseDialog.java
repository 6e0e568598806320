/*
 * Dialog for choosing between two options held as an int, 1 for the male row and 2 for the female
 * row, and then confirming. Tapping a row sets sex, and setSexStatus redraws the two check images.
 * The confirm button passes the current value to TipsClickListener and leaves the dialog open.
 * Callers preset the value with setFamale before showing and use showTips so the width is applied
 * after show has created the window.
 */
package com.priderex.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priderex.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SexChooseDialog extends Dialog {

    private Context mContext;
    private TextView mTvConfirm;

    private TipsClickListener mClickListener;
    private Window mWindow;
    /**
     * Stays 0 until a row is tapped or setFamale is called; confirm reports 0 if nothing was
     * chosen.
     */
    private int sex;
    private ImageView mImgFamale;
    private ImageView mImgMale;
    private LinearLayout mLlFamale;
    private LinearLayout mLlMale;

    public SexChooseDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.common_dialog_sexchoose);
        initView(mWindow);
    }


    protected void initView(Window mWindow) {
        mTvConfirm = mWindow.findViewById(R.id.tv_confirm);
        mLlFamale = mWindow.findViewById(R.id.ll_sex_famale);
        mLlMale = mWindow.findViewById(R.id.ll_sex_male);
        mImgMale = mWindow.findViewById(R.id.img_sex_male);
        mImgFamale = mWindow.findViewById(R.id.img_sex_famale);


        // Draws any value preset through setFamale before the first show.
        setSexStatus();
        mLlMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 1;
                setSexStatus();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mLlFamale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 2;
                setSexStatus();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onConfirmClick(sex);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

    }

    private void setSexStatus() {
        // Only 1 and 2 change the images; any other value leaves them as the layout set them.
        if (sex == 2) {
            mImgFamale.setVisibility(View.VISIBLE);
            mImgMale.setVisibility(View.INVISIBLE);
        } else if (sex == 1) {
            mImgFamale.setVisibility(View.INVISIBLE);
            mImgMale.setVisibility(View.VISIBLE);
        }
    }

    protected void initData() {

    }

    protected int getLayouId() {
        return R.layout.common_dialog_tips;
    }

    public void setOnClickListener(TipsClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void showTips(){
        show();
        // Must come after show(), since show runs onCreate, which assigns mWindow.
        setSize();
    }
    public void setSize() {
        // Casts the context to Activity, so the dialog must be built with an Activity context.
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = mWindow.getAttributes(); //获取对话框当前的参数值
        // Example: a display 1080 px wide gives a dialog width of 918 px; the height is left
        // unchanged.
        p.width = (int) (d.getWidth() * 0.85); //宽度设置为屏幕的0.85，可根据实际情况调整
        mWindow.setAttributes(p); //设置生效
    }

    /**
     * Takes a View visibility constant; like setRightButtonText, it needs the dialog to be created
     * first.
     */
    public void setRightButtonVisiable(int visiable) {
        mTvConfirm.setVisibility(visiable);
    }

    public void setRightButtonText(String rightButtonText) {
        mTvConfirm.setText(rightButtonText);
    }

    /**
     * Stores the value without redrawing; the check images pick it up in initView or on the next
     * row tap.
     */
    public void setFamale(int sex) {
        this.sex = sex;
    }

    public interface TipsClickListener {
        void onConfirmClick(int sex);

    }
}
