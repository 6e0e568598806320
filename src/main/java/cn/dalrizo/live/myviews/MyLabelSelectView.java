/*
 * Shows one selected label with a delete icon. The constructor stores the label and a delete
 * callback, then inflates the layout and shows the label's name. Only a tap on the delete icon
 * triggers the callback, which gets this whole view and its label; the tap is then recorded with
 * the Sensors analytics helper.
 */
package cn.dalrizo.live.myviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalrizo.live.R;

import com.priderex.common.bean.LiveLabelBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MyLabelSelectView extends LinearLayout {
    public Context mContext;
    private ImageView mImgDeleteMyLabel;
    public LiveLabelBean.SimpleLabel mTextStr;
    private TextView mTxtMyLabelName;
    public onLabelDeleteCallback mCallback;
    /**
     * The label must be non-null, because initView reads its name during construction.
     */
    public MyLabelSelectView(Context context, LiveLabelBean.SimpleLabel detail, onLabelDeleteCallback deleteCallback) {
        super(context);
        mContext = context;
        mTextStr = detail;
        this.mCallback = deleteCallback;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_my_select_label_item,this);
        mTxtMyLabelName = findViewById(R.id.txt_my_label_name);
        mImgDeleteMyLabel = findViewById(R.id.img_delete_my_label);
        mTxtMyLabelName.setText(mTextStr.labelName);
        // The listener is set only on the delete icon, so taps elsewhere on the item do nothing.
        mImgDeleteMyLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing MyLabelSelectView.this rather than the tapped icon lets the receiver
                // remove this entire item from its parent.
                mCallback.onItemDeleteCallBack(MyLabelSelectView.this,mTextStr);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    public interface onLabelDeleteCallback {
        void onItemDeleteCallBack(MyLabelSelectView v, LiveLabelBean.SimpleLabel detail);
    }
}
