/*
 * A bottom confirmation dialog for deleting drafts, whose detail text, hint text and button labels
 * the caller can set. The views are found only in initView, which runs from onCreate. The text
 * setters therefore need the dialog to have been created, for example by show(), because the view
 * fields are null before that. Delete calls the optional listener and then dismisses, and cancel
 * only dismisses.
 */
package com.priderex.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.priderex.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DeleteDraftsDialog extends Dialog {

    private DeleteDraftsDialog.OnClickListener mClickListener;    //点击回调

    //删除详情
    private TextView txtDeleteDetail;
    //删除提示
    private TextView txtDeleteHint;
    private Button mBtnDelete;
    private Button mBtnCancel;




    /**
     * Returns this for chaining. The listener is read only when delete is tapped.
     */
    public DeleteDraftsDialog setOnClickListener(DeleteDraftsDialog.OnClickListener click) {
        this.mClickListener = click;
        return this;
    }

    public interface OnClickListener {
        void onClick();            //删除回调
    }

    private Context mContext;
    private Window mWindow;

    public DeleteDraftsDialog(Context context) {
        super(context, R.style.dialogDim);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.delect_drafts_layout);

        //设置window属性
        mWindow.setWindowAnimations(R.style.dialog_anim_bottom);
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.getDecorView().setBackgroundColor(0x00ffffff);//消除边距
        mWindow.setGravity(Gravity.BOTTOM);
        initView(mWindow);
        // Taps outside are ignored, so the dialog closes only through its buttons or other dismiss
        // calls.
        setCanceledOnTouchOutside(false);
    }

    protected void initView(Window mWindow) {
        txtDeleteDetail = mWindow.findViewById(R.id.txt_delete_detail);
        txtDeleteHint =mWindow.findViewById(R.id.txt_delete_hint);
        mBtnCancel = mWindow.findViewById(R.id.btn_cancel);
        mBtnDelete = mWindow.findViewById(R.id.btn_delete);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteDraftsDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the dialog dismisses whether or not one is set.
                if (null != mClickListener) {
                    mClickListener.onClick();
                }
                DeleteDraftsDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Needs onCreate to have run, because txtDeleteDetail is assigned in initView.
     */
    public void setDeleteDetail (String deleteDetailText){
        txtDeleteDetail.setText(deleteDetailText);
    }

    public void setDeteleHint (String deteleHintText){
        txtDeleteHint.setText(deteleHintText);
    }

    /**
     * Sets both labels in one call, the cancel text first and the delete text second, and has the
     * same precondition as the other setters.
     */
    public void setButtonText (String cancelButtonText, String deleteButtonText){

        mBtnCancel.setText(cancelButtonText);
        mBtnDelete.setText(deleteButtonText);
    }
}
