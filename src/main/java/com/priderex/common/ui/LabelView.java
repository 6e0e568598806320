/*
 * A single tappable label chip built from a SimpleProductionLabel. The constructor stores the
 * label and the callback, inflates the item layout into this LinearLayout and shows the label's
 * tagName. Tapping the item row hands this exact view and its label back to the callback, so the
 * owner can tell which chip was chosen.
 */
package com.priderex.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priderex.common.R;
import com.priderex.common.bean.ProductionLabelBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class LabelView extends LinearLayout {

    public Context mContext;
    public ProductionLabelBean.SimpleProductionLabel mTextStr;
    private TextView mTxtLabelName;
    private LinearLayout mLlItem;
    public OnLabelClickCallback mCallback;

    public interface OnLabelClickCallback {
        /*添加推荐的关键字*/
        void onItemClickCallBack(LabelView view, ProductionLabelBean.SimpleProductionLabel label);
    }


    /**
     * textStr and callback must be non-null: tagName is read during construction, and the callback
     * is invoked without a null check on click.
     */
    public LabelView(Context context, ProductionLabelBean.SimpleProductionLabel textStr, OnLabelClickCallback callback) {
        super(context);

        mContext = context;
        mTextStr = textStr;
        mCallback = callback;
        initView();

    }

    private void initView() {
        // Passing this as the root attaches the inflated layout as this view's children, so
        // findViewById searches only this chip.
        LayoutInflater.from(getContext()).inflate(R.layout.live_label_item, this);
        mLlItem = findViewById(R.id.ll_item);
        mTxtLabelName = findViewById(R.id.txt_label_name);
        mTxtLabelName.setText(mTextStr.tagName);

        mLlItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onItemClickCallBack(LabelView.this, mTextStr);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


}
