/*
 * Shows one label as a tappable chip: the constructor stores the label and a click callback, then
 * inflates the item layout into this view and shows the label's name. Tapping the inner item
 * passes this whole view and its label to the callback, and then records the click with the
 * Sensors analytics helper.
 */
package cn.dalrizo.live.myviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrizo.live.R;

import com.priderex.common.bean.LiveLabelBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class LabelView extends LinearLayout {
    public Context mContext;
    private LinearLayout mLlItem;
    public LiveLabelBean.SimpleLabel mTextStr;
    private TextView mTxtLabelName;
    public OnLabelClickCallback mCallback;
    /**
     * The label and callback are stored before initView runs, because initView reads the label's
     * name at once and the click listener later uses the callback.
     */
    public LabelView(Context context, LiveLabelBean.SimpleLabel detail, OnLabelClickCallback clickCallback) {
        super(context);
        mContext = context;
        this.mTextStr = detail;
        this.mCallback = clickCallback;
        initView();
    }
    private void initView() {
        // Passing this as the root attaches the layout's children directly to this view, so the
        // findViewById lookups that follow can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.live_label_item,this);
        mLlItem = (LinearLayout)findViewById(R.id.ll_item);
        mTxtLabelName = (TextView)findViewById(R.id.txt_label_name);
        mTxtLabelName.setText(mTextStr.labelName);
        mLlItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the outer LabelView rather than the tapped inner layout, so
                // the receiver can identify or remove the whole chip.
                mCallback.onItemClickCallBack(LabelView.this,mTextStr);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    public interface OnLabelClickCallback {
        public void onItemClickCallBack(LabelView v, LiveLabelBean.SimpleLabel detail);
    }
}
