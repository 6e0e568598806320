/*
 * filter rebuilds the text the edit would produce and rejects the edit when more than
 * decimalDigits characters follow the first point.
 */
package com.priderex.intelligence_education.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * An input filter for amounts: at most the given number of digits after the decimal point.
 */
public class PointLengthFilter implements InputFilter {

    private final int decimalDigits;

    public PointLengthFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length()).toString();
        int point = result.indexOf('.');
        if (point >= 0 && result.length() - point - 1 > decimalDigits) {
            // Example with 2 digits: "12.3" plus a typed "45" becomes "12.345", three characters
            // after the point, so "" drops the input; returning null keeps the input unchanged.
            return "";
        }
        return null;
    }
}
