/*
 * Both counts arrive as strings, so callers must parse them or compare them as text.
 */
package cn.com.en8848.http.net;

/**
 * 收藏数（doaction.php enews=GetFavaCount）：data 为收藏篇数，dat 为还可改名的次数（"0" 时不能再改）
 */
public class GetFavaCountResponse extends BaseResponse {
    private String data;
    private String dat;

    public String getData() {
        return data;
    }

    public String getDat() {
        return dat;
    }
}
