/*
 * Shows a full-width introduction dialog anchored at the bottom, with a text and an OK button.
 * onCreate sets the layout and the window style, and only then looks up the views through
 * initView. A tap on OK dismisses the dialog and then passes the view to the analytics click
 * tracker.
 */
package cn.dalrizo.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.dalrizo.live.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class LiveRoomIntroductionLandscapeDialog extends Dialog {
    private Context mContext;
    private Window mWindow;
    private TextView mTxtIntroduction;
    private TextView mTxtOk;

    public LiveRoomIntroductionLandscapeDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        // Window settings are applied in onCreate, so they take effect on first show.
        mWindow.setContentView(R.layout.liveroom_introduction1_dialog);
        mWindow.setWindowAnimations(R.style.dialog_anim_bottom);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Fully transparent decor background so the layout's own shape shows.
        mWindow.getDecorView().setBackgroundColor(0x00FFFFFF);
        mWindow.setGravity(Gravity.BOTTOM);
        // The lookups must follow setContentView, because findViewById searches the content just
        // set and returns null before it exists.
        initView(mWindow);
        // Touches outside no longer close the dialog, but back still cancels it, since cancelable
        // is left at its default.
        setCanceledOnTouchOutside(false);
    }


    /**
     * 设置介绍内容
     * @param introduction 介绍
     */
    public void setIntroduction(String introduction) {
        // Call only after show(), since the text view is looked up in onCreate; before that this
        // throws.
        mTxtIntroduction.setText(introduction);
    }


    protected void initView(Window mWindow) {
        mTxtIntroduction = (TextView)findViewById(R.id.txt_introduction);
        mTxtOk = (TextView)findViewById(R.id.txt_ok);
        mTxtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

}
