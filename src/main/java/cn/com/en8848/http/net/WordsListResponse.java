/*
 * Here data is a list of WordsList items, which stays null until set, beside the inherited
 * ReturnCode.
 */
package cn.com.en8848.http.net;

import cn.com.en8848.model.WordsList;

import java.util.List;

public class WordsListResponse extends BaseResponse {

    private List<WordsList> data;

    public List<WordsList> getData() {
        return data;
    }

    public void setData(List<WordsList> data) {
        this.data = data;
    }
}
