/*
 * Static switches read at startup; App.onCreate passes logEnabled to UMConfigure's logging.
 */
package cn.com.en8848.global;

import cn.com.en8848.utils.LogUtil;

public class AppConfig {
    //日志开关与级别
    public static final LogUtil.DEBUG logLevel = LogUtil.DEBUG.FALSE;
    public static boolean logEnabled = false;
}
