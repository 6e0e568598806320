/*
 * Shows one task's icon, name, award and description, with a go button and a close button that
 * both only dismiss. onCreate, run by the first show(), inflates the layout and looks up the
 * views, so setDetail must be called after showTips or it would use null views. showTips widens
 * the window to 95% of the display and blocks dismissal by outside taps.
 */
package com.priderex.intelligence_education.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priderex.common.bean.TaskBean;
import com.priderex.intelligence_education.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TaskDialog extends Dialog {
    private Context mContext;
    private Window mWindow;
    private LinearLayout mLlDetail;
    private TextView mTxtTaskName;
    private TextView mTxtTaskAward;
    private TextView mTxtTaskDetail;
    private Button mBtnTaskGo;
    private View mContentView;
    private ImageView mTaskDialogType;
    private ImageView mTaskDialogClose;

    //<editor-fold desc="lifecycle">
    public TaskDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.task_dialog_layout);
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        initView(mWindow);
    }
    //</editor-fold>

    protected void initView(Window window) {

        mLlDetail = window.findViewById(R.id.ll_detail);
        mTxtTaskName = window.findViewById(R.id.txt_task_name);
        mTxtTaskAward = window.findViewById(R.id.txt_task_award);
        mTxtTaskDetail = window.findViewById(R.id.txt_task_detail);
        mBtnTaskGo = window.findViewById(R.id.btn_task_go);
        mTaskDialogType = window.findViewById(R.id.task_dialog_type);
        mTaskDialogClose = window.findViewById(R.id.task_dialog_close);

        mBtnTaskGo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );

        mTaskDialogClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
    }

    /**
     * position picks the icon and t fills the texts; position 0 passes through both switches and
     * ends on icon_task_1 either way.
     */
    public void setDetail(TaskBean t,int position){
        switch (position){
            case 0:
                mTaskDialogType.setImageResource(R.mipmap.icon_task_1);
                break;
        }
        // task icons cycle through five images
        switch ((position+1)%5){
            // Hit when position is 4, 9, 14 and so on, so the fifth slot of each cycle gets
            // icon_task_5.
            case 0:
                mTaskDialogType.setImageResource(R.mipmap.icon_task_5);
                break;
            case 1:
                mTaskDialogType.setImageResource(R.mipmap.icon_task_1);
                break;
            case 2:
                mTaskDialogType.setImageResource(R.mipmap.icon_task_2);
                break;
            case 3:
                mTaskDialogType.setImageResource(R.mipmap.icon_task_3);
                break;
            case 4:
                mTaskDialogType.setImageResource(R.mipmap.icon_task_4);
                break;
            // Reached only for negative remainders, e.g. position -3 gives (-2) % 5 = -2; position
            // -1 gives 0 and icon_task_5.
            default:
                mTaskDialogType.setImageResource(R.mipmap.icon_task_1);
                break;
        }
        mTxtTaskName.setText(t.name);
        // certify is followed by a fixed unit suffix, e.g. 5 shows as 5学分.
        mTxtTaskAward.setText(t.certify+"学分");
        mTxtTaskDetail.setText(t.taskDescribe);
        // The go button is hidden once the finished count reaches useNum, e.g. 3 of 3; setDetail
        // never makes it visible again, so it stays gone on this instance.
        if(t.taskFinishNum >= t.useNum)
            mBtnTaskGo.setVisibility(View.GONE);
    }

    //<editor-fold desc="show">
    public TaskDialog showTips() {
        show();
        setSize(0.95f);
        // Only outside taps are blocked; the back key still cancels because cancelability keeps
        // Dialog's default.
        setCanceledOnTouchOutside(false);
        return this;
    }
    //</editor-fold>

    public TaskDialog setSize(float p) {
        final Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams params = mWindow.getAttributes();
        // Width is the display's pixel width times p, truncated, e.g. 1080 * 0.95 = 1026.
        params.width = (int) (d.getWidth() * p);
        mWindow.setAttributes(params);
        return this;
    }
}
