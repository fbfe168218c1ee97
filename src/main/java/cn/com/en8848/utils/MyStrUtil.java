/*
 * Tells whether a value counts as empty: null, a zero number, an empty string, or an empty
 * collection, map or array are empty, and any other object is not.
 */
package cn.com.en8848.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class MyStrUtil
{

	/**
	 * 判断一个对象是否为空 当获取一个对象的属性，防止空指针
	 */
	public static boolean isEmpty2(Object obj) {
		boolean ret = true;
		if (obj != null) {
			if (obj instanceof Number) {
				// Uses intValue, so fractions below one also count as zero: 0.5 gives 0 and is
				// reported empty.
				ret = (((Number) obj).intValue() == 0) ? true : false;
			} else if (obj instanceof String) {
				String tmpStr = (String) obj;
				ret = (tmpStr == null || tmpStr.equals("")) ? true : false;
			} else if (obj instanceof Collection) {
				ret = ((Collection) obj).isEmpty();
			} else if (obj instanceof Map) {
				ret = ((Map) obj).isEmpty();
			} else if (obj.getClass().isArray()) {
				ret = (Array.getLength(obj) == 0) ? true : false;
			} else {
				ret = false;
			}
		}
		return ret;
	}
}
