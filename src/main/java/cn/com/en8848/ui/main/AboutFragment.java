/*
 * Runs the about screen. Once the activity exists, it sets the navigation bar title and fills in a
 * version line. When the display mode changes, it restyles five text views. When one of three
 * links is tapped, it opens a WebViewActivity on the matching URL string resource. The three click
 * handlers are called by name from AboutFragment$$ViewInjector, so renaming them means changing
 * that class as well.
 */
package cn.com.en8848.ui.main;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.OnClick;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.web.WebViewActivity;
import cn.com.en8848.utils.AppInfoUtil;

public class AboutFragment extends BaseFragment {

	@Override
	protected String getScreenName() {
		return "AboutFragment";
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_about;
	}

	@Override
	protected void updateDisplayModel(int displayModel) {
		// The base styling runs first; then each of the five TextViews is found in getView() and
		// given DisplayMode's title style. getView() is dereferenced, so this relies on being
		// called after the fragment's view exists.
		super.updateDisplayModel(displayModel);
		TextView tvTitle = (TextView) getView().findViewById(R.id.tv_app_name);
		DisplayMode.setTitleDisplayModel(getActivity(), tvTitle);

		tvTitle = (TextView) getView().findViewById(R.id.tv_version);
		DisplayMode.setTitleDisplayModel(getActivity(), tvTitle);

		tvTitle = (TextView) getView().findViewById(R.id.tv_power);
		DisplayMode.setTitleDisplayModel(getActivity(), tvTitle);

		tvTitle = (TextView) getView().findViewById(R.id.tv_private);
		DisplayMode.setTitleDisplayModel(getActivity(), tvTitle);

		tvTitle = (TextView) getView().findViewById(R.id.tv_url);
		DisplayMode.setTitleDisplayModel(getActivity(), tvTitle);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initNavigationBar(R.string.about);
		// The version name from AppInfoUtil follows a fixed Chinese label meaning "version:"; for
		// "2.1" the view shows that label and then "2.1".
		String verName = AppInfoUtil.getVsersionName(getActivity());
		TextView ver = (TextView) getView().findViewById(R.id.tv_version);
		ver.setText("版本号: " + verName);
	}

	@OnClick(R.id.tv_url)
	public void onUrlAction() {
		// Each handler builds its intent from the current activity and a different URL string
		// resource; only the resource differs between the three.
		startActivity(WebViewActivity.newIntent(getActivity(),
				getString(R.string.url_url)));
	}

	@OnClick(R.id.tv_private)
	public void onPrivateAction() {
		startActivity(WebViewActivity.newIntent(getActivity(),
				getString(R.string.url_private)));
	}

	@OnClick(R.id.tv_power)
	public void onPowerAction() {
		startActivity(WebViewActivity.newIntent(getActivity(),
				getString(R.string.url_power)));
	}
}
