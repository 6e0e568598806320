/*
 * Shows a tips dialog whose body text is parsed from HTML, with two buttons, an optional title and
 * an optional progress row. The caller constructs the dialog and calls showTips; the first show()
 * runs onCreate, which inflates the layout and binds every view field. Only after that can the
 * fluent setters run, because they write straight into those views. Links in the HTML are swapped
 * for clickable spans that report the URL and a label to the OnUrlClickListener. Button taps go to
 * the TipsClickListener, and each click is also passed to the analytics tracker.
 */
package com.priderex.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priderex.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TipsWithHtmlDialog extends Dialog {

    /**
     * Must be an Activity: setSize and setTitleVisiable cast it to read the display width.
     */
    private Context mContext;
    private View mContentView;
    private Window mWindow;
    private TextView mTvTitle, mTvTipsContent, mTvCancle, mTvConfirm;
    private TextView mTvProgress;
    private ProgressBar mProgressBar;
    private LinearLayout mLlProgress;
    /**
     * Receives link taps from the HTML body; if it is null, a tap is only logged and tracked.
     */
    private OnUrlClickListener mUrlClickListener;


    /**
     * Mode constants for setMode; only PROGRESS changes the layout.
     */
    public static final class TIPSMODE {
        public static final int NORMAL = 0;
        public static final int PROGRESS = 1;
    }


    public TipsWithHtmlDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in mWindow so that setSize and setBG can reach the window after onCreate.
        mWindow = getWindow();
        mWindow.setContentView(R.layout.common_dialog_tips);
        // A transparent window background lets the layout's own background shape show without the
        // default dialog frame.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initView(mWindow);
    }

    protected void initView(Window contentView) {
        mTvTitle = contentView.findViewById(R.id.tv_title);
        mTvTipsContent = contentView.findViewById(R.id.tv_tips_content);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans built
        // in getClickableHtml.
        mTvTipsContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Alpha is 0, so the highlight drawn on a pressed link is fully transparent.
        mTvTipsContent.setHighlightColor(Color.argb(0, 79, 65, 253));
        mTvCancle = contentView.findViewById(R.id.tv_cancle);
        mTvConfirm = contentView.findViewById(R.id.tv_confirm);
        mProgressBar = contentView.findViewById(R.id.pb_grogress);
        mLlProgress = contentView.findViewById(R.id.ll_progress);
        mTvProgress = contentView.findViewById(R.id.tv_progress);
        // The cancel and confirm taps map to onLeftClick and onRightClick. Each handler checks
        // mClickListener when the tap happens, so the listener may be set before or after the
        // views exist.
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mTvCancle) {
                if (mClickListener != null) {
                    mClickListener.onLeftClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(mTvCancle);
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mTvConfirm) {
                if (mClickListener != null) {
                    mClickListener.onRightClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(mTvConfirm);
            }
        });
    }

    protected void initData() {

    }

    protected int getLayouId() {
        return R.layout.common_dialog_tips;
    }

    private TipsClickListener mClickListener;

    public TipsWithHtmlDialog setOnClickListener(TipsClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }

    /**
     * show() must come first: it triggers onCreate, which assigns mWindow, and setSize reads
     * mWindow.
     */
    public TipsWithHtmlDialog showTips() {
        show();
        setSize();
        return this;
    }


    /**
     * Sets the window width to 85% of the display width; a 1080 px wide display gives int(918.0) =
     * 918 px. The height is left as the layout gives it.
     */
    private void setSize() {
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.85);
        mWindow.setAttributes(p);
    }

    public interface TipsClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public TipsWithHtmlDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * The content is treated as HTML, not plain text, so tags are rendered and any anchors become
     * clickable.
     */
    public TipsWithHtmlDialog setTipsContent(String tipsContent) {
        mTvTipsContent.setText(getClickableHtml(tipsContent));
        return this;
    }

    /**
     * Html.fromHtml turns each <a href> into a URLSpan. Those spans are copied into a mutable
     * builder so they can be replaced one by one while the text stays the same.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    /**
     * Lays a ClickableSpan over the same range and flags as the URLSpan, then removes the
     * URLSpan so LinkMovementMethod hands the click to the ClickableSpan.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // Reading the range and flags before removing the URLSpan lets the new span cover exactly
        // the same text.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                // The label stays empty unless the URL contains one of the two keywords. Because
                // "contract" is tested first, a URL that contains both keywords gets the first
                // label.
                String urlContent = "";
                if (urlSpan.getURL() != null) {
                    if (urlSpan.getURL().contains("contract")) {
                        urlContent = "服务协议";
                    } else if (urlSpan.getURL().contains("privacy")) {
                        urlContent = "隐私政策";
                    }
                }
                String url = urlSpan.getURL();
                Log.d("[kestrel]LinkClick", "onClick: " + url);
                // The raw URL is passed on unchanged, null included; the span never opens the link
                // itself.
                if (mUrlClickListener != null) {
                    mUrlClickListener.onUrlClick(url, urlContent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            // Draws link text in an opaque orange with no underline or shadow, overriding the
            // default link styling.
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.argb(255, 255, 174, 67));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    /**
     * Wraps the Dialog method under another name so the call can return this and stay in a chain.
     */
    public TipsWithHtmlDialog setCanceledOnTouchOutside_(boolean cancleable) {
        setCanceledOnTouchOutside(cancleable);
        return this;
    }


    public interface OnUrlClickListener {
        void onUrlClick(String url, String urlContent);
    }

    public void setOnUrlClickListener(OnUrlClickListener urlClickListener) {
        mUrlClickListener = urlClickListener;
    }

    public TipsWithHtmlDialog setLeftButtonText(String leftButtonText) {
        mTvCancle.setText(leftButtonText);
        return this;
    }

    public TipsWithHtmlDialog setLeftButtonTextColor(int textcolor) {
        mTvCancle.setTextColor(textcolor);
        return this;
    }

    public TipsWithHtmlDialog setRightButtonTextColor(int textcolor) {
        mTvConfirm.setTextColor(textcolor);
        return this;
    }

    /**
     * Whenever exactly one of the two buttons is GONE, the confirm button gets the left-right
     * border drawable. Every other combination, including INVISIBLE, changes no background.
     */
    public TipsWithHtmlDialog setLeftButtonVisiable(int visiable) {
        mTvCancle.setVisibility(visiable);
        if (mTvCancle.getVisibility() == View.VISIBLE && mTvConfirm.getVisibility() == View.VISIBLE) {

        }
        if (mTvCancle.getVisibility() == View.VISIBLE && mTvConfirm.getVisibility() == View.GONE) {

            mTvConfirm.setBackgroundResource(R.drawable.intelliedu_border_ll_dialog_left_right);

        }
        if (mTvCancle.getVisibility() == View.GONE && mTvConfirm.getVisibility() == View.VISIBLE) {
            mTvConfirm.setBackgroundResource(R.drawable.intelliedu_border_ll_dialog_left_right);
        }
        if (mTvCancle.getVisibility() == View.GONE && mTvConfirm.getVisibility() == View.GONE) {

        }
        return this;
    }

    /**
     * Applies the same visibility-to-background rule as setLeftButtonVisiable, but after changing
     * the confirm button.
     */
    public TipsWithHtmlDialog setRightButtonVisiable(int visiable) {
        mTvConfirm.setVisibility(visiable);
        if (mTvCancle.getVisibility() == View.VISIBLE && mTvConfirm.getVisibility() == View.VISIBLE) {

        }
        if (mTvCancle.getVisibility() == View.VISIBLE && mTvConfirm.getVisibility() == View.GONE) {
            mTvConfirm.setBackgroundResource(R.drawable.intelliedu_border_ll_dialog_left_right);

        }
        if (mTvCancle.getVisibility() == View.GONE && mTvConfirm.getVisibility() == View.VISIBLE) {
            mTvConfirm.setBackgroundResource(R.drawable.intelliedu_border_ll_dialog_left_right);
        }
        if (mTvCancle.getVisibility() == View.GONE && mTvConfirm.getVisibility() == View.GONE) {

        }
        return this;
    }

    public TipsWithHtmlDialog setRightButtonText(String rightButtonText) {
        mTvConfirm.setText(rightButtonText);
        return this;
    }

    /**
     * Despite the parameter name, the value goes to setBackgroundResource, so it must be a
     * resource id such as a drawable or color resource, not a color int.
     */
    public TipsWithHtmlDialog setTitleBgColorText(int colorId) {
        mTvTitle.setBackgroundResource(colorId);
        return this;
    }

    public TipsWithHtmlDialog setContentBgColorText(int colorId) {
        mTvTipsContent.setBackgroundResource(colorId);
        return this;
    }

    public TipsWithHtmlDialog setContentVisiable(boolean visiable) {
        if (visiable) {
            mTvTipsContent.setVisibility(View.VISIBLE);
        } else {
            mTvTipsContent.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Unlike the title and content setters, this takes a color value, which is applied to the root
     * view found by id ctl_bg.
     */
    public TipsWithHtmlDialog setBG(int bgcolor) {
        View viewById = mWindow.findViewById(R.id.ctl_bg);
        viewById.setBackgroundColor(bgcolor);
        return this;
    }

    /**
     * When shown, the title width is set to 85% of the display width, the same as the window width
     * from setSize.
     */
    public TipsWithHtmlDialog setTitleVisiable(boolean visiable) {
        if (visiable) {
            mTvTitle.setVisibility(View.VISIBLE);
            Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            mTvTitle.setWidth((int) (d.getWidth() * 0.85));
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The label shows the raw number, so 42 gives "42%". The ProgressBar clamps its own value to
     * its range.
     */
    public TipsWithHtmlDialog setProgress(int progress) {
        mTvProgress.setText(progress + "%");
        mProgressBar.setProgress(progress);
        return this;
    }

    public TipsWithHtmlDialog setMode(int mode) {
        renderUI(mode);
        return this;
    }

    /**
     * Progress mode retitles the dialog, shows the progress row, and hides the body with INVISIBLE
     * so its space stays in the layout. It removes both buttons and blocks cancelling by an
     * outside touch. Any other mode value changes nothing, so calling it with NORMAL does not
     * restore these views.
     */
    private void renderUI(int mode) {
        if (mode == TIPSMODE.PROGRESS) {
            mTvTitle.setText("应用更新");
            mLlProgress.setVisibility(View.VISIBLE);
            mTvTipsContent.setVisibility(View.INVISIBLE);
            mTvConfirm.setVisibility(View.GONE);
            mTvCancle.setVisibility(View.GONE);
            setCanceledOnTouchOutside_(false);

        }
    }
}
