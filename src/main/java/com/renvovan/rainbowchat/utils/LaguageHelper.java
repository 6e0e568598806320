/*
 * Decides whether the default locale is Simplified Chinese: the language must be "zh" and the
 * country anything except TW or HK, so an empty country also counts.
 */
package com.renvovan.rainbowchat.utils;

import java.util.Locale;

/**
 * 当前系统语言的判断。
 */
public class LaguageHelper
{
	/** 当前语言是否是简体中文 */
	public static boolean isChinese_SimplifiedChinese()
	{
		Locale l = Locale.getDefault();
		return "zh".equals(l.getLanguage()) && !"TW".equals(l.getCountry()) && !"HK".equals(l.getCountry());
	}
}
