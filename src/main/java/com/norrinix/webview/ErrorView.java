/*
 * Shows an error panel inflated from a layout, with an icon and a reason text, and turns any tap
 * on the panel into a retry callback. Callers register a listener with setOnRetryClickListener and
 * hide the panel with gone. They call show, showBadNetError or showBadRequestError to make it
 * visible and give it focus. The two error methods also swap the text and icon for network and
 * request failures.
 */
package com.norrinix.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrinix.loader.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ErrorView extends FrameLayout {

    public interface RetryClickListener {
        void onRetry();
    }

    public ImageView mImageView;
    public TextView mErrorTextView;
    public RetryClickListener mOnRetryClickListener;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout's children are attached to this view here, so init must run after it or both
        // findViewById lookups return null.
        LayoutInflater.from(context).inflate(R.layout.reaper_webview_layout_area_error, this);
        init();
    }

    private void init() {
        mImageView = (ImageView) findViewById(R.id.imgIcon);
        mErrorTextView = (TextView) findViewById(R.id.txtReason);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap made before any listener is set does nothing here but is still passed to
                // the click tracker below.
                if (mOnRetryClickListener != null) {
                    mOnRetryClickListener.onRetry();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public void gone() {
        this.setVisibility(View.GONE);
    }

    public ErrorView setOnRetryClickListener(RetryClickListener listener) {
        mOnRetryClickListener = listener;
        return this;
    }

    /**
     * Unlike the two methods below, this leaves the text and icon as the layout or the last error
     * call set them.
     */
    public void show() {
        this.setVisibility(View.VISIBLE);
        this.requestFocus();
    }

    public void showBadNetError() {
        this.setVisibility(View.VISIBLE);
        this.requestFocus();
        mErrorTextView.setText(getContext().getString(R.string.reaper_tips_error_bad_net));
        mImageView.setImageResource(R.drawable.reaper_webview_icon_bad_net);
    }

    public void showBadRequestError() {
        this.setVisibility(View.VISIBLE);
        this.requestFocus();
        mErrorTextView.setText(getContext().getString(R.string.reaper_tips_error_bad_request));
        mImageView.setImageResource(R.drawable.reaper_webview_icon_request_failed);
    }
}
