/*
 * Gson-style holder for a lookup result. translation is filled for both words and sentences, and
 * basic is checked for null to tell a single-word lookup apart.
 */
package cn.com.en8848.http.net;

import java.util.List;

/**
 * 翻译/查词（DictAPI.php）：translation 为译文，basic 为单词的音标和释义（整句翻译时为空）
 */
public class DictAPIResponse extends BaseResponse {
    private List<String> translation;
    private Basic basic;

    public List<String> getTranslation() {
        return translation;
    }

    public Basic getBasic() {
        return basic;
    }

    /**
     * The phonetic string plus a list of explanation lines; either can be null when the server
     * omits it.
     */
    public static class Basic {
        private String phonetic;
        private List<String> explains;

        public String getPhonetic() {
            return phonetic;
        }

        public List<String> getExplains() {
            return explains;
        }
    }
}
