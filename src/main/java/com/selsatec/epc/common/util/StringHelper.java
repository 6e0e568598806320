/*
 * Checks and compares decimal number strings without converting them to floating point. isNaN
 * tests for an optional leading sign, digits with at most one point, an optional exponent and an
 * optional final f, F, d or D. compareNum orders two strings by sign, then by the decimal exponent
 * and significant digits that scientificNumber extracts.
 */
package com.selsatec.epc.common.util;

public class StringHelper {
	public static boolean isNaN(String original) {
		int nDigits = 0;
		boolean decSeen = false;
		int idx = 0;
		int len = original.length();

		scan: for (; idx < len; idx++) {
			switch (original.charAt(idx)) {
			case '-':
			case '+':
				if (idx > 0) {
					return true;
				}
				break;

			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				nDigits++;
				break;

			case '.':
				if (decSeen) {
					return true;
				}
				decSeen = true;
				break;

			default:
				break scan;
			}
		}
		// At least one digit is required, so "", "." and "-" count as not a number.
		if (nDigits == 0) {
			return true;
		}

		// An exponent needs at least one digit after e and an optional sign. "12.5e3" passes,
		// while "5e+" returns true because no exponent digits follow.
		if ((idx < len - 1) && ((original.charAt(idx) == 'e') || (original.charAt(idx) == 'E'))) {
			idx++;
			char c = original.charAt(idx);
			if ((c == '-') || (c == '+')) {
				idx++;
			}
			int expAt = idx;
			while (idx < len) {
				c = original.charAt(idx);
				if ((c < '0') || (c > '9')) {
					break;
				}
				idx++;
			}
			if (idx == expAt) {
				return true;
			}
		}
		// Anything left must be exactly one final type letter, so "5f" is a number but "5x" and
		// "5fd" are not.
		if (idx < len) {
			if ((idx != len - 1)
					|| (((original.charAt(idx) != 'f') 
							&& (original.charAt(idx) != 'F'))
							&& ((original.charAt(idx) != 'd') 
							&& (original.charAt(idx) != 'D')))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Empty strings sort below non-empty ones. Only the sign of the result gives the order:
	 * compare returns a character difference, and it is multiplied by sign, so values such as -3
	 * occur.
	 */
	public static int compareNum(String numA, String numB) {
		int length = numA.length();
		if (length == 0) {
			return numB.length() > 0 ? -1 : 0;
		}
		if (numB.length() == 0) {
			return 1;
		}
		int sign = numA.charAt(0) != '-' ? 1 : -1;
		boolean a0neg = sign == -1;
		boolean b0neg = numB.charAt(0) == '-';
		if (a0neg ^ b0neg) {
			return sign;
		}

		int[] exponentAndDigitsA = new int[2];
		int[] exponentAndDigitsB = new int[2];
		char[] digitsA = scientificNumber(numA, exponentAndDigitsA);
		char[] digitsB = scientificNumber(numB, exponentAndDigitsB);

		int exponentA = exponentAndDigitsA[0];
		int exponentB = exponentAndDigitsB[0];
		int result = exponentA == exponentB 
				? compare(digitsA, exponentAndDigitsA[1], digitsB, exponentAndDigitsB[1])
				: (exponentA > exponentB ? 1 : -1);
		return result * sign;
	}

	/**
	 * Returns significant digits with leading and trailing zeros dropped, putting the decimal
	 * exponent of the first digit in slot 0 and the digit count in slot 1. For "0.05" the digits
	 * are 5 and the exponent is 1 - 2 - 1 = -2; for "250" the digits are 25 and the exponent is 2
	 * + 1 - 1 = 2.
	 */
	public static char[] scientificNumber(String in, int[] exponentAndDigits) {
		char[] digits = new char[in.length()];
		int outLen = 0;
		int decPt = -1;
		int idx = 0;
		int len = in.length();
		boolean signSeen = false;
		char c;

		int nLeadZero = 0;
		int nTrailZero = 0;
		scan: for (; idx < len; idx++) {
			switch (c = in.charAt(idx)) {
			case '-':
			case '+':
				if (idx > 0) {
					throw new NumberFormatException(
							in);
				}
				signSeen = true;
				break;

			case '0':
				if (outLen == 0) {
					nLeadZero++;
					break;
				}
				// Zeros after a nonzero digit are held back and written only if another nonzero
				// digit follows. So "105" keeps its middle zero, while "250" stores just 25.
				nTrailZero++;
				break;

			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				while (nTrailZero > 0) {
					digits[(outLen++)] = '0';
					nTrailZero--;
				}
				digits[(outLen++)] = c;
				break;

			case '.':
				if (decPt > -1) {
					throw new NumberFormatException("multiple points");
				}
				decPt = signSeen ? idx - 1 : idx;
				break;

			default:
				break scan;
			}

		}

		int  decExp;
		// A value made only of zeros becomes the single digit 0 with the lowest int exponent, so
		// it sorts below any nonzero value of the same sign.
		if ((outLen == 0) && (nLeadZero > 0)) {
			digits[(outLen++)] = '0';
			decExp = Integer.MIN_VALUE;
		} else {
			if (decPt > -1) {
				decExp = decPt - nLeadZero;
			} else {
				decExp = outLen + nTrailZero;
			}
			decExp--;
		}

		if ((idx < len - 1) 
				&& ((in.charAt(idx) == 'e') 
				|| (in.charAt(idx) == 'E'))) {
			int expSign = 1;

			idx++;

			switch (c = in.charAt(idx)) {
			case '+':
				idx++;
				break;
			case '-':
				expSign = -1;
				idx++;
				break;
			}

			int expAt = idx;
			int exp = 0;
			boolean expOverflow = false;
			while (idx < len) {
				c = in.charAt(idx);
				idx++;
				if ((c < '0') || (c > '9')) {
					idx--;
					break;
				}
				exp = exp * 10 + c - 48;
				if (exp < 0) {
					expOverflow = true;
					break;
				}
			}
			if (idx == expAt) {
				throw new NumberFormatException(in);
			}
			// If the written exponent overflows int or exceeds this limit, the exponent is clamped
			// to plus or minus the limit rather than wrapping.
			int expLimit = Integer.MAX_VALUE - outLen - nTrailZero;
			if (decExp == Integer.MIN_VALUE) {
				// Zero keeps the lowest exponent whatever exponent is written.
			} else if (expOverflow || (exp > expLimit)) {
				decExp = expSign * expLimit;
			} else {
				decExp += expSign * exp;
			}
		}

		if ((idx < len) 
				&& ((idx != len - 1) 
				|| ((in.charAt(idx) != 'f') 
				&& (in.charAt(idx) != 'F') 
				&& (in.charAt(idx) != 'd') 
				&& (in.charAt(idx) != 'D')))) {
			throw new NumberFormatException(in);
		}

		exponentAndDigits[0] = decExp;
		exponentAndDigits[1] = outLen;
		return digits;
	}

	public static int compare(char[] digitsA, int aDigits, char[] digitsB, int bDigits) {
		int end = Math.min(aDigits, bDigits);
		for (int i = 0; i < end; i++) {
			char c1 = digitsA[i];
			char c2 = digitsB[i];
			if (c1 != c2) {
				return c1 - c2;
			}
		}
		return aDigits == bDigits ? 0 : aDigits > bDigits ? 1 : -1;
	}
}
