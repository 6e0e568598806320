/*
 * Shows a download notice as a Dialog subclass with a tips text, a package size in megabytes, a
 * confirm button and a close icon. onCreate puts the layout on the window and looks up the views,
 * and it runs on the first show(). The view setters must therefore be called after showTips, or
 * their fields are still null. showTips shows the dialog and then widens it to the display width.
 * Confirm forwards to the listener's onRightClick, while the close icon dismisses directly.
 * Setters return this so calls can be chained.
 */
package com.priderex.intelligence_education.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.priderex.intelligence_education.R;

import java.text.DecimalFormat;

public class DownLoadTipsDialog extends Dialog {
    private Context mContext;
    private ImageView mImageClose;
    private TextView mTvTipsContent;
    private TextView mTvConfirm;
    private TextView mTvPacksize;
    private View mContentView;
    private Window mWindow;

    public DownLoadTipsDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mWindow is assigned only here, so setSize and setBG depend on onCreate having run.
        mWindow = getWindow();
        // The layout is set on the window itself, and the views below are found through the same
        // window.
        mWindow.setContentView(R.layout.common_vupddialog_tips);
        initView(mWindow);
    }

    protected void initView(Window window) {
        mTvTipsContent = window.findViewById(R.id.tv_tips_content);
        mTvConfirm = window.findViewById(R.id.tv_confirm);
        mImageClose = window.findViewById(R.id.img_close);
        mTvPacksize = window.findViewById(R.id.tv_packsize);

        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without calling the listener's onLeftClick.
                dismiss();
            }
        });
        // Does not dismiss; the listener decides what follows.
        mTvConfirm.setOnClickListener(view -> {
            if (null != mClickListener) {
                mClickListener.onRightClick();
            }
        });
    }


    protected void initData() {
    }

    /**
     * Null by default; confirm taps are ignored until setOnClickListener is called.
     */
    private TipsClickListener mClickListener;

    public DownLoadTipsDialog setOnClickListener(TipsClickListener clickListener) {
        this.mClickListener = clickListener;
        return this;
    }

    public DownLoadTipsDialog showTips() {
        // The first show() runs onCreate, which sets mWindow, so setSize must come after it.
        show();
        setSize();
        return this;
    }

    public final static class TIPSMODE {
        public static final int NORMAL = 0;
        public static final int PROGRESS = 1;
    }

    private void setSize() {
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Uses the default display's width in pixels, so the dialog spans the full screen width.
        params.width = display.getWidth();
        mWindow.setAttributes(params);
    }

    public interface TipsClickListener {
        public void onLeftClick();

        public void onRightClick();
    }

    public DownLoadTipsDialog setTipsContent(String tipsContent) {
        this.mTvTipsContent.setText(tipsContent);
        return this;
    }

    public DownLoadTipsDialog setApkSizeText(Double appSize) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // Treats the value as bytes and divides by 1024 twice: 5242880.0 becomes 5.0 and shows
        // "5.00MB". The leading # drops a zero integer part, so 524288.0 shows ".50MB".
        mTvPacksize.setText(decimalFormat.format(appSize / 1024 / 1024) + "MB");
        return this;
    }

    /**
     * A separate name is needed because Java cannot overload Dialog's void
     * setCanceledOnTouchOutside by return type alone; this version returns the dialog for
     * chaining.
     */
    public DownLoadTipsDialog setCanceledOnTouchOutside_(boolean cancleable) {
        this.setCanceledOnTouchOutside(cancleable);
        return this;
    }

    public DownLoadTipsDialog setRightButtonTextColor(int textcolor) {
        this.mTvConfirm.setTextColor(textcolor);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE, unlike setContentVisiable, which takes a
     * boolean.
     */
    public DownLoadTipsDialog setRightButtonVisiable(int visiable) {
        this.mTvConfirm.setVisibility(visiable);
        return this;
    }

    public DownLoadTipsDialog setRightButtonText(String rightButtonText) {
        this.mTvConfirm.setText(rightButtonText);
        return this;
    }

    /**
     * Passes a resource id to setBackgroundResource, so a drawable or color resource id is
     * expected, not a color int.
     */
    public DownLoadTipsDialog setContentBgColorText(int colorId) {
        this.mTvTipsContent.setBackgroundResource(colorId);
        return this;
    }

    public DownLoadTipsDialog setContentVisiable(boolean visiable) {
        if (visiable) {
            mTvTipsContent.setVisibility(View.VISIBLE);
        } else {
            mTvTipsContent.setVisibility(View.GONE);
        }
        return this;
    }

    public DownLoadTipsDialog setBG(int bgcolor) {
        // Takes a color int and reads through mWindow, so it only works after onCreate.
        mWindow.findViewById(com.youth.banner.R.id.ctl_bg).setBackgroundColor(bgcolor);
        return this;
    }
}
