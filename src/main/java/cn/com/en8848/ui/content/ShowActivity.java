/*
 * Hosts the content fragment and holds the audio controller that the fragment passes in through
 * setMci. When a controller arrives, a 500 ms tick loop starts: while audio plays, it sends
 * duration and position to ShowFragment.handler, and it pauses once a follow-read end time is
 * reached. mediaPlayerStartInit tells callers whether mediaPlayerStart must load the url first.
 * mediaPlayerStart plays the url and fires the prepared listener on a later pass, after which
 * callers can seek. Stopping clears the end time and notifies the stop listener.
 */
package cn.com.en8848.ui.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import cn.com.en8848.service.MusicControllerInterface;
import cn.com.en8848.ui.base.BaseActivity;

/**
 * 内容页：放一个 ShowFragment（标题、表名、内容 id 由 createIntent 给出）。
 * 播放器是 MusicService 的（ShowFragment 绑定后经 setMci 交来）；跟读（RepeatFragment）经这里
 * 定位、按句子结束时间停下。播放中每 0.5 秒把进度交给 ShowFragment.handler
 */
public class ShowActivity extends BaseActivity {
    /**
     * Tick period in milliseconds.
     */
    private static final int TICK = 500;

    /** 播放准备好（可以定位）时回调 */
    public interface MediaPlayerPreparedListener {
        void onMediaPlayerPrepared();
    }

    /** MusicService 的播放控制；绑定前为 null */
    public MusicControllerInterface mediaPlayerManager;
    private String mUrl;
    /**
     * Url last handed to the controller; comparing it with mUrl decides whether a reload is
     * needed.
     */
    private String mLoadedUrl;
    /**
     * Follow-read stop position in milliseconds; 0 means no limit.
     */
    private long mEndTime;
    private boolean mFollowRead;
    private MediaPlayerPreparedListener mPreparedListener;
    private IMediaPlayerStopEvent mStopEvent;
    private final Handler mTicker = new Handler();

    public static Intent createIntent(Context context, String title, String tbname, String id) {
        Intent intent = new Intent(context, ShowActivity.class);
        intent.putExtra(ShowFragment.KEY_CONTENT_TITLE, title);
        intent.putExtra(ShowFragment.KEY_CONTENT_TB_NAME, tbname);
        intent.putExtra(ShowFragment.KEY_CONTENT_ID, id);
        return intent;
    }

    @Override
    protected Fragment onCreateFragment() {
        ShowFragment fragment = new ShowFragment();
        // Hands the extras from createIntent straight to the fragment, or an empty bundle when the
        // intent has none.
        fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        return fragment;
    }

    private ShowFragment show() {
        return (ShowFragment) mFragment;
    }

    public void setMci(MusicControllerInterface mci) {
        mediaPlayerManager = mci;
        // Removing the callback before posting keeps a single tick loop even if setMci is called
        // again.
        mTicker.removeCallbacks(mTick);
        mTicker.post(mTick);
    }

    /** 进度交给 ShowFragment；到了跟读句子的结束时间就停下 */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (isMediaPlayerPlaying()) {
                int position = mediaPlayerManager.getMediaPlayer().getCurrentPosition();
                Message msg = ShowFragment.handler.obtainMessage();
                Bundle data = new Bundle();
                data.putInt("duration", mediaPlayerManager.getMediaPlayer().getDuration());
                data.putInt("currentPosition", position);
                msg.setData(data);
                msg.sendToTarget();
                // Example: with mEndTime 12000 and a tick at position 12150, playback pauses.
                // mediaPlayerStop also resets mEndTime to 0, so later ticks do not pause again.
                if (mEndTime > 0 && position >= mEndTime) {
                    mediaPlayerStop();
                }
            }
            // Reposts itself on every tick, whether or not audio is playing, until onDestroy
            // removes it.
            mTicker.postDelayed(this, TICK);
        }
    };

    public void setMediaPlayerUrl(String url) {
        mUrl = url;
    }

    /** 播放器还没装上当前音频时为 true（要先 mediaPlayerStart，等准备好再定位） */
    public boolean mediaPlayerStartInit() {
        // True when there is no controller, no url, or the loaded url differs. For example, after
        // setMediaPlayerUrl with a new url this stays true until mediaPlayerStart runs.
        return mediaPlayerManager == null || mUrl == null || !mUrl.equals(mLoadedUrl);
    }

    /** 装上当前音频从头播放；播放器同步准备好，随后回调 MediaPlayerPreparedListener */
    public void mediaPlayerStart() {
        if (mediaPlayerManager == null || mUrl == null) {
            return;
        }
        mediaPlayerManager.setURl(mUrl);
        mediaPlayerManager.play();
        // Recorded only after play, so later mediaPlayerStartInit checks treat this url as loaded.
        mLoadedUrl = mUrl;
        // 调用方在这之后才设监听，所以回调放到下一轮
        mTicker.post(new Runnable() {
            @Override
            public void run() {
                if (mPreparedListener != null) {
                    mPreparedListener.onMediaPlayerPrepared();
                }
            }
        });
    }

    public void setMediaPlayerPreparedListener(MediaPlayerPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setMediaPlayerStopEvent(IMediaPlayerStopEvent event) {
        mStopEvent = event;
    }

    public boolean isMediaPlayerPlaying() {
        return mediaPlayerManager != null && mediaPlayerManager.getMediaPlayer().isPlaying();
    }

    /** 暂停（不回到开头），并通知停止监听 */
    public void mediaPlayerStop() {
        // Clearing the end time first means a pending limit cannot trigger a second stop.
        mEndTime = 0;
        if (isMediaPlayerPlaying()) {
            // Only pauses, keeping the position so resetMediaPlayerSeekToCurrent can continue from
            // there.
            mediaPlayerManager.pause();
        }
        if (mStopEvent != null) {
            // The listener is notified even when nothing was playing.
            mStopEvent.PlayerStop();
        }
    }

    public void mediaPlayerStartOrPause() {
        if (mediaPlayerManager == null) {
            return;
        }
        if (isMediaPlayerPlaying()) {
            mediaPlayerManager.pause();
        } else {
            mediaPlayerManager.continuePlay();
        }
    }

    public void setMediaPlayerSeekTo(int msec) {
        if (mediaPlayerManager != null) {
            mediaPlayerManager.seekTo(msec);
            // Seeking also resumes playback if it was paused.
            if (!isMediaPlayerPlaying()) {
                mediaPlayerManager.continuePlay();
            }
        }
    }

    /** 跟读：放到这个时间（毫秒）停下；0 为放到结尾 */
    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    /** 从当前位置接着放 */
    public void resetMediaPlayerSeekToCurrent() {
        // Drops any follow-read limit before continuing.
        mEndTime = 0;
        if (mediaPlayerManager != null) {
            mediaPlayerManager.continuePlay();
        }
    }

    public void setFollowRead(boolean followRead) {
        mFollowRead = followRead;
    }

    public boolean isFollowRead() {
        return mFollowRead;
    }

    /** 播放按钮回到“播放” */
    public void resetPlayStyle() {
        show().resetState();
    }

    public void setMediaStatus(boolean isPlay) {
        show().setMediaStatus(isPlay);
    }

    /** 网页里点赞 */
    public void onGreatAction() {
        show().onGreatAction();
    }

    @Override
    protected void onDestroy() {
        // Stops the tick loop, which would otherwise keep reposting itself after the activity is
        // gone.
        mTicker.removeCallbacks(mTick);
        super.onDestroy();
    }
}
