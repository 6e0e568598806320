/*
 * A bottom-anchored dialog that asks for a reason before a live appointment is deleted. onCreate
 * loads the layout, stretches the window to full width at the bottom of the screen and then calls
 * initView, which sets up the input field, a character counter and the two buttons. The delete
 * button passes the typed reason to the registered OnClickListener only when the field is
 * non-empty. Otherwise it shows a toast and keeps the dialog open. The listener is read only when
 * the button is tapped, so it may be set before or after the dialog is shown.
 */
package com.priderex.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priderex.common.R;
import com.priderex.common.Utils.EmojiExcludeFilter;
import com.priderex.common.Utils.ToastHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DeleteAppointmentLiveDialog extends Dialog {
    private DeleteAppointmentLiveDialog.OnClickListener mClickListener;    //点击回调

    private EditText etDeleteLiveReason;
    private TextView txtIntroduceNum;
    private Button btnDelete;
    private Button btnCancel;

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public DeleteAppointmentLiveDialog setOnClickListener(DeleteAppointmentLiveDialog.OnClickListener click) {
        this.mClickListener = click;
        return this;
    }

    /**
     * Receives the reason text exactly as typed, after the input filters have run.
     */
    public interface OnClickListener {
        void onClick(String deleteReason);            //删除回调
    }

    private Context mContext;
    private Window mWindow;

    public DeleteAppointmentLiveDialog(Context context) {
        super(context, R.style.dialogDim);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        // Views are later looked up through the window, so initView must run after the content
        // view is set.
        mWindow.setContentView(R.layout.delect_appointment_live_layout);

        //设置window属性
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A colour with zero alpha makes the decor view transparent, so only the layout's own
        // background shows.
        mWindow.getDecorView().setBackgroundColor(0x00ffffff);//消除边距
        mWindow.setGravity(Gravity.BOTTOM);
        initView(mWindow);
        // Outside taps do not close the dialog, so the cancel and delete buttons are the intended
        // ways to close it.
        setCanceledOnTouchOutside(false);
    }

    protected void initView(Window mWindow) {
        etDeleteLiveReason = mWindow.findViewById(R.id.et_delete_live_reason);
        txtIntroduceNum = mWindow.findViewById(R.id.txt_introduce_num);
        btnCancel = mWindow.findViewById(R.id.btn_cancel);
        btnDelete = mWindow.findViewById(R.id.btn_delete);

        // Emoji are filtered out first, and then the text is capped at 20 characters, so longer
        // pasted text is cut to fit.
        etDeleteLiveReason.setFilters(new InputFilter[]{new EmojiExcludeFilter(), new InputFilter.LengthFilter(20)});
        etDeleteLiveReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length after each edit. For example, 5 characters gives
                // "5/40字".
                txtIntroduceNum.setText(s.length()  + "/40字");
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteAppointmentLiveDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only tests for zero length, so a reason made of spaces passes.
                // The tracking call sits on this early return as well, so every tap is recorded.
                if (TextUtils.isEmpty(etDeleteLiveReason.getText().toString())) {
                    ToastHelper.Companion.toastMultiShortCenter("请先填写删除原因");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // With no listener set, the dialog still dismisses and the reason is dropped.
                if (mClickListener != null) {
                    mClickListener.onClick(etDeleteLiveReason.getText().toString());
                }
                DeleteAppointmentLiveDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
