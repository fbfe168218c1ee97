/*
 * Holds the query text sent for translation or word lookup.
 */
package cn.com.en8848.http.net;

/**
 * 翻译/查词（DictAPI.php）
 */
public class DictAPIRequest extends BaseRequest {
    private String q;

    public DictAPIRequest(String q) {
        this.q = q;
    }
}
