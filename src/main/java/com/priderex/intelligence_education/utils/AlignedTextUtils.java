/*
 * Pads short labels with a filler character between each pair of characters, then styles those
 * fillers so the label spreads to a fixed width while the gaps stay invisible. formatText calls
 * formatStr first, and formatStr records the original length in the static charCount. formatText
 * then reads that field to pick a size ratio, so the two methods share state across calls.
 */
package com.priderex.intelligence_education.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 两端对齐的方法类
 */
public class AlignedTextUtils {

    private static SpannableString spannableString;
    private static int charCount = 0;
    private static double multiple = 0;

    /**
     * 格式化String，补齐空格，满足标准
     *
     * @param str 需要格式化的字符串
     * @return 格式化后的字符串
     */
    public static String formatStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        charCount = str.length();
        // 字符数不小于6时直接返回
        if (charCount >= 6) {
            return str;
        }
        StringBuilder stringBuilder = new StringBuilder(str);
        // Inserting from the end keeps the earlier indexes valid, so a four-character label
        // becomes seven characters with fillers at indexes 1, 3 and 5.
        for (int i = charCount - 1; i > 0; i--) {
            stringBuilder.insert(i, "正");
        }
        return stringBuilder.toString();
    }

    /**
     * 1、缩小下划线的比例
     * 2、两端空格的大小
     * 3、黑色空格透明
     *
     * @param str 需要格式化的字符串
     * @return 格式话后的spannableString对象
     */
    public static SpannableString formatText(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        str = formatStr(str);
        // The padded length is twice the original minus one, so four or five characters (seven or
        // nine after padding) continue, as do unpadded strings of seven or more.
        if (str.length() <= 6) {
            return null;
        }
        spannableString = new SpannableString(str);
        // 未补齐的字符串没有填充字符，直接返回
        if (charCount >= 6) {
            return spannableString;
        }
        if (charCount != 2) {
            switch (charCount) {
                case 3:
                    multiple = 3.0 / 2;
                    break;
                case 4:
                    multiple = 2.0 / 3;
                    break;
                case 5:
                    multiple = 1.0 / 4;
                    break;
            }
        } else {
            multiple = 8.0 / 2;
        }

        //这里修改空格大小，使两端对齐
        for (int i = 1; i < str.length(); i = i + 2) {
            spannableString.setSpan(new RelativeSizeSpan((float) multiple), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            //黑色空格透明，让下划线去掉空档处
            spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        return spannableString;
    }
}
