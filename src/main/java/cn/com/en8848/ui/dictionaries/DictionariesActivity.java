/*
 * Hosts the word-lookup screen and owns a lazily created audio player that child fragments drive
 * through public methods. newIntent packs the "content" and "id" extras, and onCreateFragment
 * passes them unchanged as the DictGetWordFragment arguments. A URL saved by setMediaPlayerUrl is
 * played when mediaPlayerPause finds no player. The player is stopped and dropped when the manager
 * reports a result and in onDestroy, and prepared events are relayed to the one registered
 * listener.
 */
package cn.com.en8848.ui.dictionaries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;
import cn.com.en8848.util.MediaPlayerManager;

public class DictionariesActivity extends BaseActivity implements
		MediaPlayerManager.OnMediaPlayerManagerListener {

	private MediaPlayerManager mediaPlayerManager;

	private MediaPlayerPreparedListener mMediaPlayerPreparedListener;
	
	 /**
	  * Callback a fragment can register to learn when playback is ready; only one listener is
	  * held, and each call to the setter replaces the previous one.
	  */
	 public interface MediaPlayerPreparedListener {
		 void onMediaPlayerPrepared();
	    }

	public static Intent newIntent(Context context, String content, String id) {
		Intent intent = new Intent(context, DictionariesActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("content", content);
		bundle.putString("id", id);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	protected Fragment onCreateFragment() {
		DictGetWordFragment f = new DictGetWordFragment();
		f.setArguments(getIntent().getExtras());
		return f;
	}

	private String url;

	public  void setMediaPlayerUrl(String url) {
		this.url = url;
	}

	/**
	 * The manager is created and subscribed only on first use, so repeated starts reuse one player
	 * until it is released.
	 */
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

	@Override
	public void onMediaPlayerPrepared() {
		if(mMediaPlayerPreparedListener!=null){
			mMediaPlayerPreparedListener.onMediaPlayerPrepared();
		}		
	}
	
	public void setMediaPlayerPreparedListener(MediaPlayerPreparedListener mediaPlayerPreparedListener){
		mMediaPlayerPreparedListener = mediaPlayerPreparedListener;
	}

	/**
	 * Any result, success or not, releases the player, so the next mediaPlayerPause call builds a
	 * fresh one from the saved url.
	 */
	@Override
	public void onMediaPlayerManager(boolean isSuccess) {
		if (mediaPlayerManager != null) {
			mediaPlayerManager.myStop();
			mediaPlayerManager = null;
		}
	}
	
    /**
     * Seeking is silently ignored while no player exists.
     */
    public void setMediaPlayerSeekTo(int msec){
    	if(mediaPlayerManager!=null){
    		mediaPlayerManager.seekTo(msec);
    	}
    }
    
    /**
     * Starts playback of the saved url only when no player exists; with a player present the call
     * does nothing.
     */
    public void mediaPlayerPause(){
    	if(mediaPlayerManager==null){
    		mediaPlayerStart(url);
    	}
    }
		

}
