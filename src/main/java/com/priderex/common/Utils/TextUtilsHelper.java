/*
 * Stateless static helpers: regex and length checks on input, number and duration formatting,
 * relative time texts parsed from TIME_FORMAT, and a clipboard copy that toasts through
 * ToastHelper. Each method works only on its arguments and the current clock. Date formats are
 * created per call, so no formatter is shared between threads.
 */
package com.priderex.common.Utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The text helpers the screens share: input checks (phone, code, password, id number), counts and
 * durations as short texts, times as "just now / n minutes ago" texts, the clipboard.
 * Written from its callers in the app, the live and chat modules and the modules.
 */
public class TextUtilsHelper {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean checkPhone(String phone) {
        // matches() needs the whole string to fit, so spaces or a country prefix fail;
        // getStrWithoutSpace strips the spaces first.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    /** A verification code: 4 to 6 digits. */
    public static boolean checkCode(String code) {
        return code != null && Pattern.matches("^\\d{4,6}$", code);
    }

    /** A password of 6 to 20 characters. */
    public static boolean checkPwd(String pwd) {
        // Length counts UTF-16 units, so any characters pass, spaces included.
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 20;
    }

    /** Letters and digits only, with at least one of each. */
    public static boolean isLetterDigit(String str) {
        // The two lookaheads demand a digit and a letter somewhere, and the character class then
        // allows nothing else, so "abc123" passes while "abc" and "abc_1" fail.
        return str != null && Pattern.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[a-zA-Z0-9]+$", str);
    }

    /** A mainland resident id number: 18 characters, the last check digit by ISO 7064 MOD 11-2. */
    public static boolean personIdValidation(String id) {
        if (id == null || !Pattern.matches("^\\d{17}[0-9Xx]$", id)) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        // Each of the first 17 digits is multiplied by its weight, and the sum's remainder by 11
        // picks the expected last character. For example, a remainder of 2 requires X, and
        // toUpperCase lets x pass.
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return Character.toUpperCase(id.charAt(17)) == checks[sum % 11];
    }

    /** The field's text with every space taken out (phone numbers are shown as 3-4-4). */
    public static String getStrWithoutSpace(EditText editText) {
        return editText == null ? "" : editText.getText().toString().replace(" ", "");
    }

    /** Leading zeros of a typed number taken out ("007" -> "7", "0" stays). */
    public static String removeNumberO(String str) {
        if (str == null) return "";
        String s = str.replaceFirst("^0+", "");
        // Examples: "0012" gives "12", "000" strips to "" and becomes "0", and "" stays "".
        return s.isEmpty() && !str.isEmpty() ? "0" : s;
    }

    /** Thousands separators: "1234567" -> "1,234,567"; a non-number stays as it is. */
    public static String addComma(String number) {
        if (TextUtils.isEmpty(number)) return "";
        try {
            // The text is parsed as a double and printed with at most two decimals, trailing zeros
            // dropped: "1234.567" gives "1,234.57" and "12.50" gives "12.5".
            return new DecimalFormat("#,###.##").format(Double.parseDouble(number));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** A count as a short text: below 10000 as it is, then "1.2万", then "1.2亿". */
    public static String getNumStr(long num) {
        if (num < 10000) return String.valueOf(num);
        DecimalFormat format = new DecimalFormat("#.#");
        // Example: 12345 / 10000.0 is 1.2345, printed as "1.2万". Exactly 10000 prints "1万", since
        // #.# drops a zero decimal.
        if (num < 100000000L) return format.format(num / 10000.0) + "万";
        return format.format(num / 100000000.0) + "亿";
    }

    public static String getNumStr(int num) {
        return getNumStr((long) num);
    }

    /** An unread count on a dot: above 99 as "99+". */
    public static String getDotNumStr(int num) {
        return num > 99 ? "99+" : String.valueOf(num);
    }

    /** Seconds as mm:ss, or HH:mm:ss from one hour on. */
    public static String getTimeStrDot(int seconds) {
        if (seconds < 0) seconds = 0;
        // Example: 3725 gives h 1, m 2 and s 5, so "01:02:05"; 59 gives "00:59".
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** Seconds as a text of days, hours and minutes ("1天2小时3分钟"). */
    public static String getTimeStr(int seconds) {
        int d = seconds / 86400, h = seconds % 86400 / 3600, m = seconds % 3600 / 60;
        StringBuilder b = new StringBuilder();
        if (d > 0) b.append(d).append("天");
        if (h > 0) b.append(h).append("小时");
        // A duration under a minute leaves the builder empty, so "0分钟" is written rather than an
        // empty string. 93780 gives "1天2小时3分钟".
        if (m > 0 || b.length() == 0) b.append(m).append("分钟");
        return b.toString();
    }

    /** A waiting time in seconds as its largest unit ("3天", "5小时", "12分钟", "30秒"). */
    public static String getSecondsToStr(int seconds) {
        // Whole units, rounded down: 7200 gives "2小时", 3599 gives "59分钟" and negatives give "0秒".
        if (seconds >= 86400) return seconds / 86400 + "天";
        if (seconds >= 3600) return seconds / 3600 + "小时";
        if (seconds >= 60) return seconds / 60 + "分钟";
        return Math.max(seconds, 0) + "秒";
    }

    /** A countdown in seconds as HH:mm:ss. */
    public static String timeConversion(int seconds) {
        if (seconds < 0) seconds = 0;
        // Hours are not capped at 24, so 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** A countdown in seconds as mm:ss. */
    public static String timeConversionAD(int seconds) {
        if (seconds < 0) seconds = 0;
        // Minutes are not folded into hours, so 3725 gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String getPernalizeTimeStrByTimestamp(long millis) {
        // Formatted in the device's default time zone.
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date(millis));
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as people say it: 刚刚 within a minute, n分钟前 within the hour,
     * n小时前 within the day, 昨天 HH:mm, MM-dd this year, else yyyy-MM-dd. A text that is no such
     * time stays as it is.
     */
    public static String getPernalizeTimeStr(String time) {
        if (TextUtils.isEmpty(time)) return "";
        Date date;
        try {
            date = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A time in the future gives a negative diff, so it also reads as 刚刚.
        if (diff < 60_000L) return "刚刚";
        if (diff < 3_600_000L) return diff / 60_000L + "分钟前";
        Calendar now = Calendar.getInstance(), then = Calendar.getInstance();
        then.setTime(date);
        // The same-day check keeps hours from crossing midnight. At 01:30, a time of 23:00 the day
        // before is 2.5 hours old but falls through to "昨天 23:00", while 00:50 gives 40分钟前 from
        // the branch above.
        if (diff < 86_400_000L && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return diff / 3_600_000L + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Year and day-of-year are compared together so that the day before the first of January
        // matches in the previous year.
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** Whether today is in the Ox year's Spring Festival season (its tab theme), 2021-01-20 to 2021-02-28. */
    public static boolean judgeIsNewYear() {
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        start.set(2021, Calendar.JANUARY, 20, 0, 0, 0);
        end.set(2021, Calendar.MARCH, 1, 0, 0, 0);
        long now = System.currentTimeMillis();
        return now >= start.getTimeInMillis() && now < end.getTimeInMillis();
    }

    /** Puts the text on the clipboard and says so. */
    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // "text" is only the clip's label. The toast shows only when the clipboard service
            // exists.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastHelper.Companion.toastMultiShortCenter("已复制");
        }
    }

    /** getTimeStrDot for a duration held as a long (HomeNewAdapter's videos). */
    public static String getTimeStrDot(long seconds) {
        return getTimeStrDot((int) seconds);
    }
}
