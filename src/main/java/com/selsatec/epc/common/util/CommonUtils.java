/*
 * String and number helpers that never throw on bad input. They cover blank checks, parsing with a
 * fallback value, and turning a byte count, scaled by 1024, into a readable size.
 */
package com.selsatec.epc.common.util;

import java.text.DecimalFormat;

/**
 * 通用工具方法：字符串判空、数值解析、文件大小格式化。
 */
public class CommonUtils
{
	public static boolean isStringEmpty(String str)
	{
		return isStringEmpty(str, false);
	}

	/** @param trim 为true时先去掉首尾空白再判断 */
	public static boolean isStringEmpty(String str, boolean trim)
	{
		if(str == null)
			return true;
		// With trim true, a string of only spaces counts as empty; with trim false it does not.
		return (trim ? str.trim() : str).length() <= 0;
	}

	public static int getIntValue(String str)
	{
		return getIntValue(str, 0);
	}

	public static int getIntValue(String str, int defaultValue)
	{
		// Surrounding spaces are trimmed first. Any failure returns defaultValue, including a null
		// str, a non-number such as "4.2", or an out-of-range value.
		try
		{
			return Integer.parseInt(str.trim());
		}
		catch (Exception e)
		{
			return defaultValue;
		}
	}

	public static long getLongValue(String str)
	{
		return getLongValue(str, 0);
	}

	public static long getLongValue(String str, long defaultValue)
	{
		try
		{
			return Long.parseLong(str.trim());
		}
		catch (Exception e)
		{
			return defaultValue;
		}
	}

	/** 把字节数格式化为便于阅读的大小，如 "1.5 MB" */
	public static String getConvenientFileSize(double size, int scale)
	{
		String[] units = {"B", "KB", "MB", "GB", "TB"};
		int i = 0;
		// 1572864 with scale 1 is divided twice to 1.5 at index 2, giving 1.5 MB. Values past 1024
		// TB stay in TB.
		while(size >= 1024 && i < units.length - 1)
		{
			size /= 1024;
			i++;
		}
		// scale 2 builds the pattern 0.00, which always shows two decimals, so 1.5 prints as 1.50.
		// The decimal separator follows the default locale.
		StringBuilder pattern = new StringBuilder("0");
		if(scale > 0)
		{
			pattern.append('.');
			for(int k = 0; k < scale; k++)
				pattern.append('0');
		}
		return new DecimalFormat(pattern.toString()).format(size) + " " + units[i];
	}
}
