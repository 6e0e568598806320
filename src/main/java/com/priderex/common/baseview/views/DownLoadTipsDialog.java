/*
 * Shows an app update prompt dialog with a tips text, a package size line, a confirm button and a
 * progress row, through setters that return the dialog so calls can be chained. The layout is set
 * and the views are looked up in onCreate, which runs on the first show, so showTips must come
 * before any setter that touches a view or the window. Confirm clicks go to the TipsClickListener
 * and the close icon dismisses the dialog. Back either cancels as usual or, when a global download
 * bean has update type 10, opens the home screen instead.
 */
package com.priderex.common.baseview.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.priderex.common.R;
import com.priderex.common.Utils.DownLoaderNewManager;
import com.priderex.common.Utils.UIUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;

public class DownLoadTipsDialog extends Dialog {
    private ImageView mImageClose;

    private TextView mTvTipsContent;

    private TextView mTvConfirm;

    private Window mWindow;

    private View mContentView;

    /**
     * Used for resources, the screen width and starting the home intent; setSize casts it to
     * Activity, so the dialog must be built with an Activity context.
     */
    private Context mContext;

    private TextView mTvPacksize;

    private LinearLayout mLlProgress;

    private TextView mTvProgress;

    private ProgressBar mPbRemainder;

    private RoundAngleImageView mImgBottom;

    private ImageView mImgTop;


    public DownLoadTipsDialog(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        // The layout is set on the window and its background made transparent, so the layout's own
        // shape shows instead of the default dialog frame.
        mWindow.setContentView(R.layout.common_vupddialog_tips);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        initView(mWindow);
    }

    protected void initView(Window window) {
        mTvTipsContent = window.findViewById(R.id.tv_tips_content);
        mTvConfirm = window.findViewById(R.id.tv_confirm);
        mImageClose = window.findViewById(R.id.img_close);
        mTvPacksize = window.findViewById(R.id.tv_packsize);
        mLlProgress = window.findViewById(R.id.ll_progress);
        mTvProgress = window.findViewById(R.id.tv_progress);

        mPbRemainder = window.findViewById(R.id.pb_remainder);
        mImgBottom = window.findViewById(R.id.img_bottom);
        mImgTop = window.findViewById(R.id.img_top);

        // Posted so it runs after layout, when the params exist as ConstraintLayout params. The
        // height is the screen width times 0.8 divided by the constant, plus 20 px: for a 1080 px
        // screen, 864 divided by 2.6724 is about 323, giving 343.
        mImgTop.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mImgTop.getLayoutParams();
                layoutParams.height = (int) (UIUtils.getScreenWidth(mContext)*0.8/2.6724138259887695)+20;
                mImgTop.setLayoutParams(layoutParams);
            }
        });

        mImgBottom.setAnglePosition(false,false,true,true);

        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing dismisses without calling the listener; the tracking call after it
                // records the click.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mTvConfirm.setOnClickListener((v) -> {
            // With no listener set the click is only tracked, and the dialog stays open because
            // nothing here dismisses it.
            if (mClickListener != null) {
                mClickListener.onConfirm();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    protected void initData() {

    }

    private TipsClickListener mClickListener;

    public DownLoadTipsDialog setOnClickListener(TipsClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }

    /**
     * Swaps the confirm button for the progress row; showInstallButton reverses the swap.
     */
    public DownLoadTipsDialog showProgress() {
        mLlProgress.setVisibility(View.VISIBLE);
        mTvConfirm.setVisibility(View.GONE);
        return this;
    }

    public DownLoadTipsDialog showInstallButton() {
        mLlProgress.setVisibility(View.GONE);
        mTvConfirm.setVisibility(View.VISIBLE);
        return this;
    }

    public DownLoadTipsDialog setProgress(int progress) {
        // Values above 100 are ignored. The label color switches at 50, so 49 uses the download
        // text color and 50 turns white. Negative values pass through unchanged.
        if (progress <= 100) {
            mPbRemainder.setProgress(progress);
            mTvConfirm.setText("已下载 " + progress + "%");
            mTvConfirm.setTextColor(mContext.getResources().getColor(progress < 50 ? R.color.color_download_btn_textcolor : R.color.common_color_white));
        }
        return this;
    }

    public DownLoadTipsDialog showTips() {
        // show comes first because it triggers onCreate, which assigns mWindow; setSize then
        // replaces the width the window got on show.
        show();
        setSize();
        return this;
    }


    /**
     * Width becomes 85% of the display width, so 1080 px gives 918 px; the height stays as the
     * window had it.
     */
    private void setSize() {
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams attributes = mWindow.getAttributes();  // 获取对话框得当前值
        attributes.width = (int) (display.getWidth() * 0.85);   // 宽度设置为屏幕的0.85
        mWindow.setAttributes(attributes);
    }

    public DownLoadTipsDialog setTipsContent(String tipsContent) {
        mTvTipsContent.setText(tipsContent);
        return this;
    }

    public DownLoadTipsDialog setApkSizeText(Double appSize) {
        // Converts a byte count to megabytes with two decimals, so 15728640 bytes gives 15.00MB.
        // The # pattern drops a leading zero, so 0.5 MB shows as .50MB.
        DecimalFormat df = new DecimalFormat("#.00");
        mTvPacksize.setText(df.format(appSize / (1024.0 * 1024.0)) + "MB");
        return this;
    }


    /**
     * Same conversion as setApkSizeText, prefixed with the version name and three spaces.
     */
    public DownLoadTipsDialog setVersionAndApkSizeText(Double appSize,String versionName) {
        DecimalFormat df = new DecimalFormat("#.00");
        mTvPacksize.setText(versionName+"   "+df.format(appSize / (1024.0 * 1024.0)) + "MB");
        return this;
    }

    public DownLoadTipsDialog setForceUpdateOrNot(boolean isForceForceUpdate) {
        // A forced update hides the close button and makes the dialog non-cancelable, so back and
        // outside taps cannot cancel it.
        mImageClose.setVisibility(isForceForceUpdate ? View.GONE : View.VISIBLE);
        setCancelable(!isForceForceUpdate);
        return this;
    }


    /**
     * Wraps the framework setter so it can be chained. The name needs the underscore because Java
     * cannot overload a method that has the same parameters but a different return type.
     */
    public DownLoadTipsDialog setCanceledOnTouchOutside_(boolean cancleable) {
        setCanceledOnTouchOutside(cancleable);
        return this;
    }


    public DownLoadTipsDialog setRightButtonTextColor(int textcolor) {
        mTvConfirm.setTextColor(textcolor);
        return this;
    }

    public DownLoadTipsDialog setRightButtonVisiable(int visiable) {
        mTvConfirm.setVisibility(visiable);
        return this;
    }

    public DownLoadTipsDialog setRightButtonText(String rightButtonText) {
        mTvConfirm.setText(rightButtonText);
        return this;
    }

    public DownLoadTipsDialog setContentBgColorText(int colorId) {
        mTvTipsContent.setBackgroundResource(colorId);
        return this;
    }

    public DownLoadTipsDialog setContentVisiable(boolean visiable) {
        if(visiable){
            mTvTipsContent.setVisibility(View.VISIBLE);
        } else {
            mTvTipsContent.setVisibility(View.GONE);
        }
        return this;
    }

    public DownLoadTipsDialog setBG(int bgcolor){
        mWindow.findViewById(R.id.ctl_bg).setBackgroundColor(bgcolor);
        return this;
    }


    /**
     * onConfirm is called from the confirm button click, and only when a listener has been set.
     */
    public interface TipsClickListener {
        void onConfirm();

        void onCloseDialog();
    }

    public final static class TIPSMODE {
        public static final int NORMAL = 0;
        public static final int PROGRESS = 1;
    }

    @Override
    public void onBackPressed() {
        // With a download bean of update type 10, back launches the home screen and does not
        // dismiss the dialog. Otherwise back takes the normal cancel path, which respects
        // setCancelable.
        if(DownLoaderNewManager.Companion.getDownloadBean()!=null&&DownLoaderNewManager.Companion.getDownloadBean().getUpdateType()==10){
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            mContext.startActivity(intent);
        }else{
            super.onBackPressed();
        }
    }
}
