/*
 * A chip showing a chosen label, with an optional delete icon. The type argument decides whether
 * the icon shows: the value 3 hides it, and any other value keeps it. Tapping the icon passes this
 * view and its label to the callback, so the owner can identify and remove this chip.
 */
package com.priderex.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priderex.common.R;
import com.priderex.common.Utils.LogUtils;
import com.priderex.common.bean.ProductionLabelBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MyLabelSelectView extends LinearLayout {
    /**
     * 类型
     * 为3时不显示删除按钮
     */
    private int type = 1;
    public Context mContext;
    public ProductionLabelBean.SimpleProductionLabel mTextStr;
    private TextView mTxtMyLabelName;
    private TextView mTxtPrefix;
    private ImageView mImgDeleteMyLabel;
    private LinearLayout llBg;
    public onLabelDeleteCallback mCallback;

    public interface onLabelDeleteCallback {
        /*删除标签*/
        void onItemDeleteCallBack(MyLabelSelectView view, ProductionLabelBean.SimpleProductionLabel label);

    }


    /**
     * textStr and callback must be non-null: tagName is read immediately, and the callback is
     * called without a check when the icon is tapped.
     */
    public MyLabelSelectView(Context context, ProductionLabelBean.SimpleProductionLabel textStr, int type, onLabelDeleteCallback callback) {
        super(context);

        mContext = context;
        mTextStr = textStr;
        mCallback = callback;
        this.type = type;
        initView();

    }

    private void initView() {
        // Because the layout is attached to this view, inflate returns this, and the lookups below
        // search only this chip.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.new_live_my_select_label_item, this);
        mTxtMyLabelName = view.findViewById(R.id.txt_label_name);
        mTxtPrefix = view.findViewById(R.id.txt_prefix);
        mImgDeleteMyLabel = view.findViewById(R.id.img_delete_label);
        llBg = view.findViewById(R.id.new_ll_bg);
        mTxtMyLabelName.setText(mTextStr.tagName);
        LogUtils.Companion.e("一个标签被加载了" + type);

        // The icon still gets a click listener below, but a GONE view receives no touches, so type
        // 3 chips cannot trigger a delete.
        if (type == 3) {
            mImgDeleteMyLabel.setVisibility(GONE);
        }
        mImgDeleteMyLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onItemDeleteCallBack(MyLabelSelectView.this, mTextStr);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


}
