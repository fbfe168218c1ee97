/*
 * Holds the developer-mode switch, set here to LogUtil's DEBUG.FALSE.
 */
package cn.com.en8848;

import cn.com.en8848.util.LogUtil;

public class Config {

    public static final LogUtil.DEBUG DEVELOPER_MODE = LogUtil.DEBUG.FALSE;

}
