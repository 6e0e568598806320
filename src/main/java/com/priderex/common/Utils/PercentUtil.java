/*
 * Computes a rounded whole-number percentage and returns it as a string.
 */
package com.priderex.common.Utils;

/**
 * Percentages for the quiz's support bar: the share of one side in the whole, as a whole number
 * (the callers read it back with toInt()/toFloat() and show it followed by "%").
 */
public class PercentUtil {
    private PercentUtil() {
    }

    /** part of total in percent, rounded to a whole number; "0" when total is not positive. */
    public static String get(int part, int total) {
        if (total <= 0) return "0";
        // Float division and then Math.round: e.g. 1 of 3 is 33.33, giving "33", and 2 of 3 is
        // 66.67, giving "67".
        return String.valueOf(Math.round(part * 100f / total));
    }
}
