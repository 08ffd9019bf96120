package com.zenmelin.util;

public class StringUtils {
	
	/**
	 * Replaces every non-overlapping match from left to right. A null or empty find or a null
	 * replace returns the input unchanged.
	 */
	public static String replaceAll(String text, String find,
			String replace) {
		if (replace == null || find == null || find.isEmpty())
			return text;
		int index = text.indexOf(find, 0);
		if (index == -1)
			return text;
		int capacity = 16;
		int tgLen = find.length();
		int aLen = text.length();
		int repLen = replace.length();
		int growth = repLen - tgLen;
		StringBuilder result;
		if (growth < 0)
			growth = 0;
		// Room for 16 growing replacements: length 100, find 2 and replace 5 give 100 + 3 * 16 =
		// 148.
		capacity = aLen + (growth * capacity);
		result = new StringBuilder(capacity);
		int pos = 0;
		while (index != -1) {
			result.append(text.substring(pos, index)).append(replace);
			pos = index + tgLen;
			index = text.indexOf(find, pos);
		}
		result.append(text.substring(pos));
		return result.toString();
	}
}
