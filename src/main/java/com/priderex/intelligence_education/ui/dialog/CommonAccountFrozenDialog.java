/*
 * Shows a notice that the account is frozen, with a QR code image loaded over the network and a
 * close button. The constructor only keeps the context. onCreate, which Dialog runs during the
 * first show(), installs the layout on a transparent window and wires the views in initView.
 * showTips calls show() first and only then widens the window, because mWindow stays null until
 * onCreate has run.
 */
package com.priderex.intelligence_education.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.priderex.common.http.IntelligenceEduHostConstant;
import com.priderex.intelligence_education.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CommonAccountFrozenDialog extends Dialog {
    /**
     * setSize casts this to Activity, so the dialog must be built with an Activity context.
     */
    private Context mContext;
    private Window mWindow;
    private View mContentView;

    //<editor-fold desc="lifecycle">
    public CommonAccountFrozenDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.common_dialog_account_frozen);
        // Color 0 is fully transparent, so only what the layout draws is visible instead of the
        // default dialog background.
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        initView(mWindow);
    }
    //</editor-fold>

    protected void initView(Window window) {
        // The title id comes from the cn.dalrizo.live R class, so the inflated layout must
        // contain a view with that id or this returns null.
        TextView tv_title = window.findViewById(cn.dalrizo.live.R.id.tv_title);
        TextView tv_tip = window.findViewById(R.id.tv_tip);
        TextView tv_tip1 = window.findViewById(R.id.tv_tip1);
        ImageView img_close = window.findViewById(R.id.img_close);
        // Glide fills this view below with the frozen-account icon while loading, when the load
        // fails and when the URL is null, so the view is not left empty before the remote image
        // arrives.
        ImageView img_qr_code = window.findViewById(R.id.img_qr_code);

        // timestamp query parameter bypasses caching of the QR code image
        Glide.with(getContext())
                .load(IntelligenceEduHostConstant.getHost("env_prd")+"/upload/cs/qr_code.jpg?"+System.currentTimeMillis())
                .fallback(R.mipmap.icon_account_frozen)
                .error(R.mipmap.icon_account_frozen)
                .placeholder(R.mipmap.icon_account_frozen)
                .into(img_qr_code);
        img_close.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only dismisses; no callback tells the caller.
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );

        // These texts are set in code after inflation, so they replace whatever the layout gives
        // the same views.
        tv_title.setText("登录提示");
        tv_tip.setText("该账号已被冻结,请联系客服");
        tv_tip1.setText("微信扫一扫");
    }

    protected void initData() {
    }

    //<editor-fold desc="show">
    public CommonAccountFrozenDialog showTips() {
        show();
        // 0.95 is the fraction of the display width used for the window.
        setSize(0.95f);
        return this;
    }
    //</editor-fold>

    public CommonAccountFrozenDialog setSize(float p) {
        final Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams params = mWindow.getAttributes();
        // getWidth() is in pixels and the cast truncates, e.g. 1080 * 0.95 = 1026.0 -> 1026.
        params.width = (int) (display.getWidth() * p);
        mWindow.setAttributes(params);
        return this;
    }

    /*
     *  transfer the click on left or right button
     */
    public interface TipsClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
