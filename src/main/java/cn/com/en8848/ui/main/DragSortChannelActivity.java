/*
 * Its content is a new DragSortChannelFragment, returned from BaseActivity's onCreateFragment
 * hook.
 */
package cn.com.en8848.ui.main;

import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;

public class DragSortChannelActivity extends BaseActivity {

	@Override
	protected Fragment onCreateFragment() {
		return new DragSortChannelFragment();
	}
}
