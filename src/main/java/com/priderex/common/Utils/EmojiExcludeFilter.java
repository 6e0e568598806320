/*
 * Android calls filter with the replacement text source[start, end). Returning null accepts it
 * unchanged, and returning a string replaces it. The builder is made only at the first emoji,
 * seeded with the characters before it, so text without emoji costs no allocation.
 */
package com.priderex.common.Utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * An input filter that drops emoji (surrogate pairs and other symbol characters) from typed text.
 */
public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            // Both halves of a surrogate pair are SURROGATE, so a pair is dropped whole.
            // OTHER_SYMBOL catches symbols inside the basic plane.
            boolean emoji = type == Character.SURROGATE || type == Character.OTHER_SYMBOL;
            if (emoji) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(source.charAt(i));
            }
        }
        // E.g. "a", a surrogate pair, then "b" gives "ab".
        return kept == null ? null : kept.toString();
    }
}
