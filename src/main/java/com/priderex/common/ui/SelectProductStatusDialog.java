/*
 * Dialog with four rows (play time, comments, likes, collects); tapping a row marks it with its
 * check image and reports its code to the listener. Each row handler calls setSelectStatus and
 * then OnClickListener.onClick with the same code (play 1, comment 2, like 3, collect 4), so the
 * mark and the callback match. The dialog does not dismiss itself on a tap. setSelectStatus can
 * also be called from outside to preset the mark, but only after onCreate has found the views.
 */
package com.priderex.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priderex.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SelectProductStatusDialog extends Dialog {
    private Context mContext;

    private Window mWindow;

    private RelativeLayout mRlPlay;
    private TextView mTxtPlay;
    private ImageView mImgPlay;
    private RelativeLayout mRlLike;
    private TextView mTxtLike;
    private ImageView mImgLike;
    private RelativeLayout mRlComment;
    private TextView mTxtComment;
    private ImageView mImgComment;
    private RelativeLayout mRlCollect;
    private TextView mTxtCollect;
    private ImageView mImgCollect;


    /**
     * This is the nested OnClickListener of this class, not View.OnClickListener; it is
     * package-private, so code in the same package can also set it directly.
     */
    OnClickListener mClickListener;

    public void setOnClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public SelectProductStatusDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.select_product_status_dialog);
        initView(mWindow);

    }


    protected void initView(Window mWindow) {
        // Uses Dialog.findViewById, which looks up views in the content set in onCreate.
        mRlPlay = findViewById(R.id.rl_play);
        mTxtPlay = findViewById(R.id.txt_play);
        mImgPlay = findViewById(R.id.img_play);
        mRlLike = findViewById(R.id.rl_like);
        mTxtLike = findViewById(R.id.txt_like);
        mImgLike = findViewById(R.id.img_like);
        mRlComment = findViewById(R.id.rl_comment);
        mTxtComment = findViewById(R.id.txt_comment);
        mImgComment = findViewById(R.id.img_comment);
        mRlCollect = findViewById(R.id.rl_collect);
        mTxtCollect = findViewById(R.id.txt_collect);
        mImgCollect = findViewById(R.id.img_collect);

        mRlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is marked before the listener is notified, so a listener that reads the
                // views sees the new check image.
                setSelectStatus(1);
                if (mClickListener != null) {
                    mClickListener.onClick(1);

                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mRlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStatus(2);
                if (mClickListener != null) {
                    mClickListener.onClick(2);

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mRlLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStatus(3);
                if (mClickListener != null) {
                    mClickListener.onClick(3);

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mRlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectStatus(4);
                if (mClickListener != null) {
                    mClickListener.onClick(4);

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    /**
     * 1 播放时长
     * 2 评论量
     * 3 点赞量
     * 4 收藏量
     */
    public void setSelectStatus(int status) {
        // Exactly one check image is visible for codes 1 to 4; any other value, such as 0, hides
        // all four.
        switch (status) {
            case 1:
                mImgPlay.setVisibility(View.VISIBLE);
                mImgComment.setVisibility(View.GONE);
                mImgLike.setVisibility(View.GONE);
                mImgCollect.setVisibility(View.GONE);
                break;
            case 2:
                mImgPlay.setVisibility(View.GONE);
                mImgComment.setVisibility(View.VISIBLE);
                mImgLike.setVisibility(View.GONE);
                mImgCollect.setVisibility(View.GONE);
                break;
            case 3:
                mImgPlay.setVisibility(View.GONE);
                mImgComment.setVisibility(View.GONE);
                mImgLike.setVisibility(View.VISIBLE);
                mImgCollect.setVisibility(View.GONE);
                break;
            case 4:
                mImgPlay.setVisibility(View.GONE);
                mImgComment.setVisibility(View.GONE);
                mImgLike.setVisibility(View.GONE);
                mImgCollect.setVisibility(View.VISIBLE);
                break;
            default:
                mImgPlay.setVisibility(View.GONE);
                mImgComment.setVisibility(View.GONE);
                mImgLike.setVisibility(View.GONE);
                mImgCollect.setVisibility(View.GONE);
        }
    }


    /**
     * Codes match the ones passed to setSelectStatus by the row handlers.
     */
    public interface OnClickListener {
        /**
         * 1 播放时长
         * 2 评论量
         * 3 点赞量
         * 4 收藏量
         */
        void onClick(int i);
    }
}
