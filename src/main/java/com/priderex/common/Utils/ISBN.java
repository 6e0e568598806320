/*
 * Only the exact lengths 10 and 13 are checked. Any other length, null, or a character that is not
 * a digit gives false.
 */
package com.priderex.common.Utils;

/**
 * ISBN check for the book recommendation form: a 10-digit ISBN (the last may be X) whose digits
 * weighted 10..1 sum to a multiple of 11, or a 13-digit ISBN whose digits weighted 1,3,1,3...
 * sum to a multiple of 10. Hyphens and spaces are not digits: such input is refused.
 */
public final class ISBN {
    private ISBN() {
    }

    public static boolean checkISBN(String isbn) {
        if (isbn == null) {
            return false;
        }
        if (isbn.length() == 10) {
            int sum = 0;
            for (int i = 0; i < 10; i++) {
                char c = isbn.charAt(i);
                int v;
                if (c >= '0' && c <= '9') {
                    v = c - '0';
                } else if (i == 9 && (c == 'X' || c == 'x')) {
                    v = 10;
                } else {
                    return false;
                }
                // E.g. 0306406152: 0+27+0+42+24+0+24+3+10+2 = 132 = 11 × 12, so it is valid.
                sum += v * (10 - i);
            }
            return sum % 11 == 0;
        }
        if (isbn.length() == 13) {
            int sum = 0;
            for (int i = 0; i < 13; i++) {
                char c = isbn.charAt(i);
                if (c < '0' || c > '9') {
                    return false;
                }
                // E.g. 9780306406157: 9+21+8+0+3+0+6+12+0+18+1+15+7 = 100, a multiple of 10, so it
                // is valid.
                sum += (c - '0') * (i % 2 == 0 ? 1 : 3);
            }
            return sum % 10 == 0;
        }
        return false;
    }
}
