/*
 * A tip dialog that fills its window with the dialog_book_rec_tips layout on a transparent
 * background and closes when its confirm button is tapped. The tap is also reported to the Sensors
 * Data tracker.
 */
package com.solvoto.book.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.solvoto.book.R;

public class BookRecTipsDialog extends Dialog {

    private TextView mTvConfirm;
    private Window mWindow;
    private Context mContext;

    public BookRecTipsDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.dialog_book_rec_tips);
        // Replacing the default window background with a transparent one lets only the layout's
        // own drawing show.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(mWindow);
    }

    protected void initView(Window window) {
        // Relies on onCreate having already set mWindow and its content view; before that, mWindow
        // is null or the lookup finds no view.
        mTvConfirm = mWindow.findViewById(R.id.btn_confirm);
        mTvConfirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
