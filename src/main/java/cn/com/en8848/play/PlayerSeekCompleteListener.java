package cn.com.en8848.play;

/**
 * seekTo 完成的回调，position 为完成时的播放位置（毫秒）
 */
public interface PlayerSeekCompleteListener {

    void onSeekComplete(int position);
}
