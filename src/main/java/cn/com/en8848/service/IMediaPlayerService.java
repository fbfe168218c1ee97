/*
 * Local binding contract for the media service, covering source selection, transport controls,
 * position, looping and status. The nested Stub extends Binder, so an implementation can be
 * returned from onBind and cast back by a client in the same process.
 */
package cn.com.en8848.service;

import android.os.Binder;
import android.os.RemoteException;

/**
 * MediaPlayerService 的播放接口（原为 AIDL；本地绑定时 onBind 返回的 Stub 即本接口的实现）
 */
public interface IMediaPlayerService {

    String getContentId() throws RemoteException;

    /**
     * Both source setters take a content id, which getContentId later reports to show which item
     * is loaded.
     */
    void setNetUrl(String contentId, String url) throws RemoteException;

    void setSDCardPath(String contentId, String path) throws RemoteException;

    void play() throws RemoteException;

    void pause() throws RemoteException;

    void stop() throws RemoteException;

    int getDuration() throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    void seekTo(int msec) throws RemoteException;

    boolean setLoop(boolean shouldLooping) throws RemoteException;

    /** MediaPlayerService.State 的 status：0 停止、1 准备、2 播放、3 暂停 */
    int getStatus() throws RemoteException;

    /**
     * Empty abstract base combining Binder with this interface for local implementations.
     */
    abstract class Stub extends Binder implements IMediaPlayerService {
    }
}
