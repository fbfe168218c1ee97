package cn.com.en8848.play;

/**
 * ExtendedPlayer 的准备、播放完毕、出错回调（MediaUtil 每次播放时设置）
 */
public interface PlayerListener {

    /** 返回 true 表示已处理错误 */
    boolean onError();

    void onPrepared();

    void onCompletion();
}
