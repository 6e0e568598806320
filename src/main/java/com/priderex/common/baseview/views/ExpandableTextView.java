/*
 * Lays the text out off screen with StaticLayout, using the view's own paint and spacing, to count
 * lines before anything is shown. show() is the one place where the displayed text and line limit
 * are set: it chooses plain, folded or expanded text from originalText, foldedMaxLines and
 * expanded. The suffix spans flip expanded and call show() again. The movement method set in the
 * constructor is what lets those spans receive taps. The width, max lines and suffix options
 * should be set before setOriginalText, because that call is what renders the text.
 */
package com.priderex.common.baseview.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that folds to its max lines: when the original text needs more lines than that at the width
 * given by initWidth, it shows the lines that fit, "..." and the open suffix; tapping the suffix shows
 * the whole text with the close suffix (on a line of its own when closeInNewLine), which folds it again.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...";

    private CharSequence originalText = "";
    private int initWidth;
    // set by setMaxLines, which the TextView's constructor may call before the fields' initializers run
    private int foldedMaxLines;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private String openSuffix = "展开";
    private String closeSuffix = "收起";
    private int openSuffixColor = Color.BLUE;
    private int closeSuffixColor = Color.BLUE;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The width (px) the text is laid out at to tell whether it overflows. */
    public void initWidth(int width) {
        initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // While expanded, the expand animation drives this setter with growing line counts, and
        // the guard keeps those values from replacing the fold limit.
        if (!expanded) {
            foldedMaxLines = maxLines;
        }
        super.setMaxLines(maxLines);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffix(String openSuffix) {
        this.openSuffix = openSuffix;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        // A null text is kept as empty, and every new text starts folded.
        originalText = text == null ? "" : text;
        expanded = false;
        show();
    }

    private void show() {
        // Before layout getWidth() is 0, so without initWidth the width is 0 or less. The text
        // then gets plain max-lines truncation with no suffix.
        int width = initWidth > 0 ? initWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        // With no max lines set (0), there is no fold limit.
        int folded = foldedMaxLines > 0 ? foldedMaxLines : Integer.MAX_VALUE;
        Layout layout = layout(originalText, width);
        // Text that fits within the fold limit gets no suffix, whatever expanded says.
        if (width <= 0 || layout.getLineCount() <= folded) {
            super.setMaxLines(folded);
            setText(originalText);
            return;
        }
        if (expanded) {
            SpannableStringBuilder text = new SpannableStringBuilder(originalText);
            if (closeInNewLine) text.append('\n');
            append(text, closeSuffix, closeSuffixColor);
            // The expanded line count includes the close suffix, so the animation ends with the
            // suffix in view.
            int lines = layout(text, width).getLineCount();
            setText(text);
            animateLines(lines);
        } else {
            // the folded lines, shortened until "...", a space and the suffix fit on the last one
            int end = layout.getLineEnd(folded - 1);
            SpannableStringBuilder text;
            // Each pass cuts one more character. For example, if the last folded line ends at
            // character 120 and "...", the space and the suffix push the text onto an extra line,
            // the loop retries with 119, then 118, until it fits.
            do {
                text = new SpannableStringBuilder(originalText.subSequence(0, end)).append(ELLIPSIS).append(' ');
                append(text, openSuffix, openSuffixColor);
                end--;
            } while (end > 0 && layout(text, width).getLineCount() > folded);
            setText(text);
            animateLines(folded);
        }
    }

    private void animateLines(int lines) {
        if (hasAnimation && isAttachedToWindow()) {
            // The animation starts from the current line limit, or from the target when there is
            // no limit. It goes through the maxLines property, and so through the overriding
            // setMaxLines.
            ObjectAnimator.ofInt(this, "maxLines", getMaxLines() == Integer.MAX_VALUE ? lines : getMaxLines(), lines)
                    .setDuration(200).start();
        } else {
            // Without animation, or before the view is attached, the limit is set at once and
            // bypasses the override, so the fold limit stays unchanged.
            super.setMaxLines(lines);
        }
    }

    private void append(SpannableStringBuilder text, String suffix, final int color) {
        // The span covers only the suffix, so only the suffix reacts to taps, drawn in the given
        // colour without an underline.
        int start = text.length();
        text.append(suffix);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The same span works both ways: on the open suffix it expands the text, and on
                // the close suffix it folds it.
                expanded = !expanded;
                show();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Layout layout(CharSequence text, int width) {
        // The width is at least 1 so the builder gets a usable width. Spacing and font padding
        // follow the view so the counted lines match what it shows.
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), Math.max(1, width))
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }
}
