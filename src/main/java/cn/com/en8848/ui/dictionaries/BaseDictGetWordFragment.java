/*
 * Base for dictionary-lookup fragments hosted by DictionariesActivity. It keeps a typed reference
 * to that activity from attach onward, and declares media and content hooks that are empty here,
 * so any subclass can be called through them.
 */
package cn.com.en8848.ui.dictionaries;

import android.app.Activity;

import cn.com.en8848.service.IMediaPlayerService;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.util.LogUtil;

public abstract class BaseDictGetWordFragment extends BaseFragment {

	private static final String TAG = BaseDictGetWordFragment.class.getSimpleName();
	
	protected DictionariesActivity mActivity;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// On a mismatch, mActivity stays null and only an error is logged.
		if (activity instanceof DictionariesActivity) {
			mActivity = (DictionariesActivity) activity;
		} else {
			LogUtil.e(TAG, "activity 类型不匹配！");
		}
	}

	public void playServiceBindSuccess(IMediaPlayerService binder) {
	}
	public void playMedia() {
	}
	public void pauseMedia() {
	}
	
	public void setMediaProgressBar(int duration, int current) {
	}

	public void setContentId(String mContentId) {
	}
}
