/*
 * Mutable pair written to and read from the local cache, with the time stored next to the cached
 * text so readers can judge its age.
 */
package cn.com.en8848.model;

/**
 * 本地缓存文件的内容：保存时间和数据（DataCashUtil）
 */
public class DataCash {

    /**
     * A long, so it can hold a millisecond timestamp without overflow.
     */
    private long saveTime;
    private String data;

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
