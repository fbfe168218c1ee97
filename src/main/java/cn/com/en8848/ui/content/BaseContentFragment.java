/*
 * Base class for content fragments hosted by a ShowActivity. It keeps a typed reference to the
 * host when attached and offers empty playback, content id and player service hooks that
 * subclasses override.
 */
package cn.com.en8848.ui.content;

import android.app.Activity;

import cn.com.en8848.service.IMediaPlayerService;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.util.LogUtil;

public abstract class BaseContentFragment extends BaseFragment {

    /**
     * This fragment's host. It is only set when the host is a ShowActivity.
     */
    protected ShowActivity mActivity;

    private static final String TAG = BaseContentFragment.class
            .getSimpleName();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves mActivity null and only logs an error, so code using it must allow
        // for null.
        if (activity instanceof ShowActivity) {
            mActivity = (ShowActivity) activity;
        } else {
            LogUtil.e(TAG, "activity 类型不匹配！");
        }
    }


    /**
     * 播放服务完成绑定时回调，服务通过参数传递
     */
    public void playServiceBindSuccess(IMediaPlayerService playerService) {
    }

    public void playMedia() {
    }

    public void pauseMedia() {
    }

    public void setContentId(String contentId){

    }


    /**
     * Static, so it cannot be overridden, and calls through this class do nothing.
     */
    public static void setMediaProgressBar(int maxProgress, int currentProgress) {
    }
}
