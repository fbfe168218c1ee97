/*
 * Player contract: start playing a path with a seek-end listener, then pause or stop.
 */
package cn.com.en8848.interf;

import cn.com.en8848.utils.MediaUtil;

public interface MusicPlayInterface {

    void startPlayback(String path, MediaUtil.OnSeekEndListener seekEndListener);

    void pausePlayback();

    void stopPlayback();
}
