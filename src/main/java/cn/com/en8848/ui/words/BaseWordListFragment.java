/*
 * Base for the word-list fragments: on attach it keeps the host as a WordsListActivity in
 * mActivity so subclasses can drive its media player, and it offers empty media hooks that
 * subclasses may override.
 */
package cn.com.en8848.ui.words;

import android.app.Activity;

import cn.com.en8848.service.IMediaPlayerService;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.util.LogUtil;

public abstract class BaseWordListFragment extends BaseFragment {
    private static final String TAG = BaseWordListFragment.class.getSimpleName();

    protected WordsListActivity mActivity;

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);

        if (act instanceof WordsListActivity) {
            mActivity = (WordsListActivity) act;
        } else {
            // With any other host, mActivity stays null and only an error is logged.
            LogUtil.e(TAG, "activity 类型不匹配！");
        }
    }

    public void playServiceBindSuccess(IMediaPlayerService service) {
    }

    public void playMedia() {
    }

    public void pauseMedia() {
    }

    public void setContentId(String id) {
    }

    public void setMediaProgressBar(int progressBar, int secondaryProgressBar) {
    }
}
