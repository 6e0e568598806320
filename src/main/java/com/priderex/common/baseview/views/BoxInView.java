/*
 * Box widget whose setStatus maps one of four status codes to a background image, a label and a
 * countdown text produced by getTimeStrDot. The stored status also gates taps: the view's own
 * click handler forwards to the OnBoxInViewClickListener only while the status is
 * BOX_STATUS_CAN_FETCH. The status starts as wait-countdown, so taps are ignored until setStatus
 * is called with the can-fetch code.
 */
package com.priderex.common.baseview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.priderex.common.R;
import com.priderex.common.Utils.OnDelayClickListener;

public class BoxInView extends FrameLayout {
    public static final int BOX_STATUS_CAN_FETCH = 0;
    public static final int BOX_STATUS_HAD_FETCH = 1;
    public static final int BOX_STATUS_COUNTDOWN = 2;
    public static final int BOX_STATUS_WAIT_COUNTDOWN = 3;

    private int mCurrentStatus = BOX_STATUS_WAIT_COUNTDOWN;//默认宝箱在等待倒计时状态

    private ImageView mImgBg;
    private TextView mTvStatus;
    private View mVFilter;
    private TextView mTvStatusTime;
    private View mainView;
    private OnBoxInViewClickListener mOnBoxInViewClickListener;
    private ConstraintLayout mCtlClickEvent;

    public BoxInView(Context context) {
        this(context, null, 0);
    }

    public BoxInView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BoxInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the layout's views become children of this FrameLayout and
        // inflate returns this view itself.
        mainView = LayoutInflater.from(getContext()).inflate(R.layout.view_audience_box_inner, this, true);
        initView();
    }

    private void initView() {
        mImgBg = mainView.findViewById(R.id.all_img_bg);
        mTvStatus = mainView.findViewById(R.id.tv_status);
        mVFilter = mainView.findViewById(R.id.v_filter);
        mTvStatusTime = mainView.findViewById(R.id.tv_status_time);
        //设置点击事件，仅可领取状态下响应
        setOnClickListener(new OnDelayClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Taps in every other status are swallowed, so no callback fires.
                if (mCurrentStatus!=BOX_STATUS_CAN_FETCH)
                    return;
                if (null!=mOnBoxInViewClickListener){
                    mOnBoxInViewClickListener.onClick();
                }
            }
        });

    }



    /**
     * Overloads View.setOnClickListener by parameter type; passing null simply disables the
     * forwarded callback.
     */
    public void setOnClickListener(OnBoxInViewClickListener onBoxInViewClickListener){
        mOnBoxInViewClickListener = onBoxInViewClickListener;
    }

    /**
     * The status is stored even when it matches none of the four branches; in that case the views
     * keep their previous content. remainSeconds is used only for the two countdown states, and
     * rewardAic only for the fetched state.
     */
    public void setStatus(int status, int remainSeconds, int rewardAic) {
        mCurrentStatus = status;
        if (status == BOX_STATUS_CAN_FETCH) {
            mImgBg.setImageResource(R.mipmap.icon_box_can_open);
            mTvStatusTime.setText("0:00");
            mTvStatusTime.setVisibility(VISIBLE);
            mTvStatus.setText("领取");
        } else if (status == BOX_STATUS_HAD_FETCH) {
            mImgBg.setImageResource(R.mipmap.icon_live_box_has_open);
            mTvStatusTime.setText("0:00");
            mTvStatusTime.setVisibility(GONE);
            // For example, rewardAic 50 shows "50AIC".
            mTvStatus.setText(rewardAic + "AIC");
        } else if (status == BOX_STATUS_COUNTDOWN) {
            mImgBg.setImageResource(R.mipmap.icon_box_can_open);
            mTvStatusTime.setText(getTimeStrDot(remainSeconds));
            mTvStatusTime.setVisibility(VISIBLE);
            mTvStatus.setText("再等等");
        } else if (status == BOX_STATUS_WAIT_COUNTDOWN) {
            mImgBg.setImageResource(R.mipmap.icon_box_can_open);
            mTvStatusTime.setText(getTimeStrDot(remainSeconds));
            mTvStatusTime.setVisibility(VISIBLE);
            mTvStatus.setText("再等等");
        }
    }

    /**
     * 将秒转换成 0:00 带冒号的格式
     */
    public static String getTimeStrDot(int time) {
        // Under one minute the seconds are padded to two digits: 7 gives "0:07" and 45 gives
        // "0:45".
        if (time / 60 <= 0) {
            String min0 = "0:";
            String sec;
            int second = time;
            if (second > 9) {
                sec = second + "";
            } else {
                sec = "0" + second;
            }
            return min0 + sec;
        }

        String min;
        // Minutes are neither padded nor capped: 125 gives "2:05" and 3725 gives "62:05".
        int minute = (time / 60);
        min = minute + "";
        min+=":";
        String sec;
        int second = (time % 60);
        if (second > 9) {
            sec = second + "";
        } else {
            sec = "0" + second;
        }
        return min + sec;
    }




    public interface OnBoxInViewClickListener{
        void onClick();
    }
}
