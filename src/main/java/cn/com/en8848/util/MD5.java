package cn.com.en8848.util;

import cn.com.en8848.utils.MD5Util;

public class MD5 {

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制（下载文件名、缓存文件名、生词本 tk）
     */
    public static String getMd5(String text) {
        return MD5Util.md5(text);
    }
}
