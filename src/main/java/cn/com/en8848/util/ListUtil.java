/*
 * A single null-tolerant check in which a null list counts as empty.
 */
package cn.com.en8848.util;

import java.util.List;

public class ListUtil {

    /**
     * null 或没有元素
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
