/*
 * String codes for appyy values; SOUND_S joins three codes with pipe characters.
 */
package cn.com.en8848.http.net.type;

public class AppyyType {
    public final static String WORD = "1";

    public final static String SOUND = "2";

    public final static String SOUND_S = "2|6|12";
}
