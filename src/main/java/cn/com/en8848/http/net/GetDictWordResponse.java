/*
 * Holds a single DictWordData object in data, rather than a list, beside the inherited ReturnCode.
 */
package cn.com.en8848.http.net;

import cn.com.en8848.model.DictWordData;

public class GetDictWordResponse extends BaseResponse {

    private DictWordData data;

    public DictWordData getData() {
        return data;
    }

    public void setData(DictWordData data) {
        this.data = data;
    }
}
