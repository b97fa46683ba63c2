/*
 * Null counts as empty.
 */
package com.yqbsoft.laser.service.tool.util;

import java.util.Collection;

/**
 * 替身（stand-in）：平台库的列表工具
 */
public class ListUtil {
	public static boolean isEmpty(Collection<?> list) {
		return null == list || list.isEmpty();
	}
}
