/*
 * Shows an audio clip's length and plays its URL through the shared MediaUtilForDialog player. A
 * spinner shows while the player prepares, and a frame animation runs while sound plays. setAudio
 * must run before togglePlayback, since it supplies the URL and fills the length text. isPlaying
 * decides whether a tap starts or stops playback; togglePlayback flips it and the completion
 * listener clears it.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.MediaUtilForDialog;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class SignVoiceView extends FrameLayout {

    private TextView lengthText;
    private View contentView;
    private long durationMillis;
    private boolean isPlaying;
    private String audioUrl;
    private CircleProgressBar progressBar;
    private AnimationDrawable playAnimation;
    private ImageView animView;

    public SignVoiceView(@NonNull Context context) {
        this(context, null);
    }

    public SignVoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignVoiceView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setAudio(String audioUrl, long durationMillis) {
        this.audioUrl = audioUrl;
        this.durationMillis = durationMillis;
        // Integer division drops the fraction, so 65400 ms shows as 65 followed by two
        // apostrophes.
        lengthText.setText(this.durationMillis / 1000 + "''");
    }

    /**
     * Stops whatever the singleton player is playing, not just this view's clip, and then stops
     * the animation.
     */
    public void stopPlayback() {
        MediaUtilForDialog.getInstance().stop();
        stopAnimation();
    }

    private void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.sign_voice_view, this, true);
        progressBar = (CircleProgressBar) contentView.findViewById(R.id.progressbar_voice);
        lengthText = (TextView) contentView.findViewById(R.id.tv_length);
        animView = (ImageView) contentView.findViewById(R.id.tv_anim);
    }

    /**
     * isPlaying changes here and when playback completes. stopPlayback called directly leaves it as it was.
     */
    public void togglePlayback() {
        if (!isPlaying) {
            startPlayback();
        } else {
            stopPlayback();
        }
        // The flag flips after the call, so it reflects the new state once start or stop has been
        // issued.
        isPlaying = !isPlaying;
    }

    /**
     * @功能描述 :开始播放
     */
    public void startPlayback() {
        // onPrepare shows the spinner and starts the animation, and onPrepared2 hides the spinner.
        // The animation starts only when progressBar exists.
        MediaUtilForDialog.getInstance().play(audioUrl, new MediaUtilForDialog.OnPlayListener() {
            @Override
            public void onPrepare() {
                if (progressBar != null) {
                    progressBar.setVisibility(VISIBLE);
                    startAnimation();
                }
            }

            @Override
            public void onPrepared2() {
                if (progressBar != null) {
                    progressBar.setVisibility(GONE);
                }
            }
        });
        // Completion stops the animation and clears isPlaying.
        MediaUtilForDialog.getInstance().getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlaying = false;
                stopAnimation();
            }
        });
    }

    public void startAnimation() {
        // Replaces the image with sign_play_anim and starts it; the cast requires that drawable to
        // be an AnimationDrawable. Without animView, any earlier animation is restarted instead.
        if (animView != null) {
            animView.setImageResource(R.drawable.sign_play_anim);
            playAnimation = (AnimationDrawable) animView.getDrawable();
        }
        if (playAnimation != null) {
            playAnimation.start();
        }
    }

    /**
     * @功能描述 :停止动画
     */
    public void stopAnimation() {
        // Posted through CommonUtil.postOnMainThread. Selecting frame index 2 before stopping
        // leaves the icon on that frame, and nothing happens if no animation has started yet.
        if (playAnimation != null) {
            CommonUtil.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    playAnimation.selectDrawable(2);
                    playAnimation.stop();
                }
            });
        }
    }
}
