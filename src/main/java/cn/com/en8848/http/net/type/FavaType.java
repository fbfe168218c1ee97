/*
 * String flags for collection state: "1" collected, "0" not collected.
 */
package cn.com.en8848.http.net.type;

public class FavaType {
    /**
     * 1收藏；0没收藏
     */
    public final static String COLLECTIONED = "1";

    public final static String NO_COLLECTION = "0";
}
