/*
 * Bottom sheet showing one medal: whether it has been gained, its logo, its name and an image of
 * how to get it. onCreate sizes and places the window and wires the close button. setMedalDetail
 * then fills the views and must be called after the dialog has been created, because initView is
 * where the views are found.
 */
package com.priderex.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.priderex.common.R;
import com.priderex.common.bean.MedalBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SingleMedalDialog extends Dialog {
    private Context mContext;
    private ImageView mImgClose;
    private Window mWindow;
    private TextView mTxtMedalStaus;
    private ImageView mImgMedal;
    private TextView mTxtMedalName;
    private ImageView mImgMedalGetWay;

    public SingleMedalDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.single_medal_dialog);
        mWindow.setWindowAnimations(R.style.dialog_anim_bottom); //设置窗口弹出动画
        // The height is two thirds of the screen height, with the integer division done first: for
        // example, 2000 px gives 2000/3 = 666, then 1332 px.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, UIUtil.getScreenHeight(mContext) / 3 * 2);
        // 透明背景（alpha 为 0 的白色）
        mWindow.getDecorView().setBackgroundColor(0x00FFFFFF);
        mWindow.setGravity(Gravity.BOTTOM);
        initView(mWindow);
        // Only the close image dismisses the dialog; taps outside it are ignored.
        setCanceledOnTouchOutside(false);
    }

    protected void initView(Window mWindow) {
        mImgClose = mWindow.findViewById(R.id.img_close);
        mTxtMedalStaus = mWindow.findViewById(R.id.txt_medal_staus);
        mImgMedal = mWindow.findViewById(R.id.img_medal);
        mTxtMedalName = mWindow.findViewById(R.id.txt_medal_name);
        mImgMedalGetWay = mWindow.findViewById(R.id.img_medal_get_way);

        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setMedalDetail(MedalBean.MedalItemBean mMedalDetail) {
        // gainStatus chooses between the gained and not-gained status text.
        if (mMedalDetail.gainStatus) {
            mTxtMedalStaus.setText("勋章已获得");
        } else {
            mTxtMedalStaus.setText("勋章未获得");

        }


        // The default medal icon shows while loading, on a load error, and when medalLogo is null.
        Glide.with(mContext)
                .load(mMedalDetail.medalLogo)
                .error(R.mipmap.icon_medal_dafault)
                .fallback(R.mipmap.icon_medal_dafault)
                .placeholder(R.mipmap.icon_medal_dafault)
                .fitCenter()
                .into(mImgMedal);
        mTxtMedalName.setText(mMedalDetail.medalConfigName);

        // medalDescribe is loaded as an image source, with no placeholder or error image set for
        // it.
        Glide.with(mContext)
                .load(mMedalDetail.medalDescribe)
                .fitCenter()
                .into(mImgMedalGetWay);
    }
}
