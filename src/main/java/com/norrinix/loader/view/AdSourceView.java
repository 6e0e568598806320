/*
 * A LinearLayout that shows an ad mark and an optional source text, rebuilt on each inflate call.
 * A click anywhere on it calls the NegativeFeedbackInterface the owner set, if one is set.
 * setGoneSelfWithGdtAd makes inflate hide the view for ads whose name equals
 * SdkName.GUANGDIANTONG.
 */
package com.norrinix.loader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.ad.SdkName;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.R;
import com.norrinix.loader.listener.NegativeFeedbackInterface;

/**
 * The "ad" mark of an ad with its source; touching it asks for negative feedback.
 */
public class AdSourceView extends LinearLayout {
    public NegativeFeedbackInterface mNegativeFeedbackInterface;

    public AdSourceView(Context context) {
        this(context, null);
    }

    public AdSourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is set once and reads the field at click time, so
        // setNegativeFeedbackInterface can be called before or after construction.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNegativeFeedbackInterface != null) {
                    mNegativeFeedbackInterface.negativeFeedback();
                }
            }
        });
    }

    /** Shows the ad's mark and, when the ad names one, its source. */
    public void inflate(AdInfoBase adInfo) {
        // Children are cleared first, so repeated inflate calls do not stack marks.
        removeAllViews();
        // adInfo must not be null, since both paths call a method on it. The hiding check runs
        // only when goneSelfWithGdtAd is true.
        if (goneSelfWithGdtAd && SdkName.GUANGDIANTONG.equals(adInfo.getAdName())) {
            setVisibility(GONE);
            return;
        }
        TextView mark = new TextView(getContext());
        mark.setText(R.string.reaper_ad_source_mark);
        addView(mark);
        String source = adInfo.getAdSourceText();
        // A null or empty source adds no second TextView, leaving only the mark.
        if (source != null && !source.isEmpty()) {
            TextView sourceView = new TextView(getContext());
            sourceView.setText(source);
            addView(sourceView);
        }
    }

    public void setNegativeFeedbackInterface(NegativeFeedbackInterface negativeFeedbackInterface) {
        mNegativeFeedbackInterface = negativeFeedbackInterface;
    }

    /** Whether the mark hides itself on Tencent GDT's ads, which show their own. */
    public boolean goneSelfWithGdtAd;

    public void setGoneSelfWithGdtAd(boolean goneSelfWithGdtAd) {
        // Takes effect on the next inflate; the current children stay as they are.
        this.goneSelfWithGdtAd = goneSelfWithGdtAd;
    }
}
