/*
 * Hosts a ChannelFragment inside its own content frame, with a navigation bar titled from its
 * arguments. createFragment stores the channel id and title as arguments. onActivityCreated reads
 * the title for the bar and, on first creation only, places a ChannelFragment that receives a copy
 * of those arguments.
 */
package cn.com.en8848.ui.channel;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.com.en8848.R;
import cn.com.en8848.ui.base.BaseFragment;

public class ChannelMainFragment extends BaseFragment {

	private static final String KEY_CHANNEL_ID = "KEY_CHANNEL_ID";
	private static final String KEY_CHANNEL_TITLE = "KEY_CHANNEL_TITLE";

	@Override
	protected String getScreenName() {
		return "ChannelMainFragment";
	}

	public static ChannelMainFragment createFragment(String channelId,
			String channelTitle) {
		ChannelMainFragment fragment = new ChannelMainFragment();

		Bundle bundle = new Bundle();
		bundle.putString(KEY_CHANNEL_ID, channelId);
		bundle.putString(KEY_CHANNEL_TITLE, channelTitle);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_channel_main;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle bundle = getArguments();
		initNavigationBar(bundle.getString(KEY_CHANNEL_TITLE));

		// Only on first creation; after a restore the child fragment manager brings back the
		// existing child, and adding another would stack a second copy.
		if (savedInstanceState == null) {
			FragmentTransaction ft = getChildFragmentManager()
					.beginTransaction();

			ChannelFragment content = new ChannelFragment();
			Bundle bd = new Bundle();
			// Copies every argument, so the channel id reaches ChannelFragment under the shared
			// KEY_CHANNEL_ID key.
			bd.putAll(bundle);
			content.setArguments(bd);
			ft.replace(R.id.content_frame, content);
			ft.commit();
		}
	}

}
