/*
 * Service that returns one binder for its lifetime, so every client shares the same instance. The
 * binder is a MusicController with its own MediaPlayer, but its MusicPlayInterface methods go to
 * the MediaUtil singleton instead, so the two sets of calls drive different players.
 */
package cn.com.en8848.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.com.en8848.interf.MusicPlayInterface;
import cn.com.en8848.utils.MediaUtil;

/**
 * 内容页的后台播放服务：先 start 再 bind，离开页面后继续播放；
 * 绑定得到的 binder 即 MusicPlayInterface，经 MediaUtil 的共用播放器放音；
 * 它同时是旧版内容页（ShowFragment）用的 MusicControllerInterface（MusicController）。
 */
public class MusicService extends Service {

    /**
     * Created once per service, so repeated binds return the same object and state.
     */
    private final IBinder binder = new MusicBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Static, so the binder holds no reference to the service instance.
     */
    private static class MusicBinder extends MusicController implements MusicPlayInterface {

        @Override
        public void startPlayback(String path, MediaUtil.OnSeekEndListener seekEndListener) {
            // Routes through the shared singleton, not through the MediaPlayer inherited from
            // MusicController.
            MediaUtil.getInstance().play(path, seekEndListener);
        }

        @Override
        public void pausePlayback() {
            MediaUtil.getInstance().pause();
        }

        /** 结束暂停、接着播放（ContentActivity 从暂停恢复时调用） */
        @Override
        public void stopPlayback() {
            MediaUtil.getInstance().resume();
        }
    }
}
