/*
 * Hosts WordsListTabFragment and plays word audio for its child fragments: a fragment stores a URL
 * with setMediaPlayerUrl, then mediaPlayerPause creates a MediaPlayerManager and calls myStart
 * with that URL, but only when no manager exists. The manager is stopped and dropped when it
 * reports back through onMediaPlayerManager or when the activity is destroyed, so the next play
 * builds a fresh one.
 */
package cn.com.en8848.ui.words;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;
import cn.com.en8848.util.MediaPlayerManager;

public class WordsListActivity extends BaseActivity implements MediaPlayerManager.OnMediaPlayerManagerListener {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, WordsListActivity.class);
        return intent;
    }

    @Override
    protected Fragment onCreateFragment() {
        return new WordsListTabFragment();
    }

    private MediaPlayerManager mediaPlayerManager;
    /**
     * Last URL set by a fragment; it is read only when a new manager is started.
     */
    private String url;

    public  void setMediaPlayerUrl(String url){
        this.url = url;
    }

    private void mediaPlayerStart(String url) {
        if (mediaPlayerManager == null) {
            mediaPlayerManager = new MediaPlayerManager(this);
            mediaPlayerManager.setOnMediaPlayerManagerListener(this);
        }
        mediaPlayerManager.myStart(url);
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayerManager != null) {
            mediaPlayerManager.myStop();
            mediaPlayerManager = null;
        }
        super.onDestroy();
    }

    private MediaPlayerPreparedListener mMediaPlayerPreparedListener;

    public interface MediaPlayerPreparedListener {
        void onMediaPlayerPrepared();
    }

    @Override
    public void onMediaPlayerPrepared() {
        if (mMediaPlayerPreparedListener != null) {
            mMediaPlayerPreparedListener.onMediaPlayerPrepared();
        }
    }

    public void setMediaPlayerPreparedListener(MediaPlayerPreparedListener mediaPlayerPreparedListener) {
        mMediaPlayerPreparedListener = mediaPlayerPreparedListener;
    }

    @Override
    public void onMediaPlayerManager(boolean isfalse) {


        if (mediaPlayerManager != null) {
            mediaPlayerManager.myStop();
            mediaPlayerManager = null;
        }

    }

    public void setMediaPlayerSeekTo(int progress){
        if (mediaPlayerManager != null) {
            mediaPlayerManager.seekTo(progress);

        }
    }

    public  void mediaPlayerPause(){
        // While a manager exists this call does nothing; it neither pauses nor restarts the
        // current audio.
        if (mediaPlayerManager == null) {
            mediaPlayerStart(url);
        }
    }



}
