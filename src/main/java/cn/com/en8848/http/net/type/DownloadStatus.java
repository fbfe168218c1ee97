/*
 * Integer download state codes, one through five, running from waiting, started and paused to
 * failed and succeeded.
 */
package cn.com.en8848.http.net.type;

public class DownloadStatus {
    /**
     * 等待下载中
     */
    public final static int WAITE = 1;
    /**
     * 开始下载
     */
    public final static int START = 2;
    /**
     * 暂停下载
     */
    public final static int PAUSE = 3;
    /**
     * 下载失败
     */
    public final static int ERROR = 4;
    /**
     * 下载成功
     */
    public final static int SUCCESS = 5;
}
