/*
 * Null or whitespace-only counts as blank.
 */
package com.yqbsoft.laser.service.tool.util;

/**
 * 替身（stand-in）：平台库的字符串工具
 */
public class StringUtils {
	/**
	 * null 或空白文本
	 */
	public static boolean isBlank(Object obj) {
		return null == obj || String.valueOf(obj).trim().isEmpty();
	}

	public static boolean isNotBlank(Object obj) {
		return !isBlank(obj);
	}
}
