package com.zenmelin.util;

public class StringUtils {
	
	/**
	 * Replaces every non-overlapping match from left to right. A null or empty tofind or a null
	 * replace returns the input unchanged.
	 */
	public static String replaceAll(String application, String tofind,
			String replace) {
		if (replace == null || tofind == null || tofind.isEmpty())
			return application;
		int index = application.indexOf(tofind, 0);
		if (index == -1)
			return application;
		int capacity = 16;
		int tgLen = tofind.length();
		int aLen = application.length();
		int repLen = replace.length();
		int thickness = repLen - tgLen;
		StringBuilder result;
		if (thickness < 0)
			thickness = 0;
		// Room for 16 growing replacements: length 100, find 2 and replace 5 give 100 + 3 * 16 =
		// 148.
		capacity = aLen + (thickness * capacity);
		result = new StringBuilder(capacity);
		int pos = 0;
		while (index != -1) {
			result.append(application.substring(pos, index)).append(replace);
			pos = index + tgLen;
			index = application.indexOf(tofind, pos);
		}
		result.append(application.substring(pos));
		return result.toString();
	}
}
