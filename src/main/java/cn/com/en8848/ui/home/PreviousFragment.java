/*
 * Lists the daily items for one past issue, chosen by the "timeurl" argument and fetched with
 * APIClient.daily. A DayHomeContentAdapter holds the items, wrapped by a YouDaoAdAdapter that puts
 * ads at fixed row positions. No cache is used: the fragment starts in the loading state and
 * requests data and ads together, and pull-to-refresh requests both again. mDefView's state
 * depends on whether the content adapter holds rows, and each new request cancels the one before
 * it.
 */
package cn.com.en8848.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.DailyRequest;
import cn.com.en8848.http.net.DailyResponse;
import cn.com.en8848.model.DailyEnglish;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.base.adapter.DayHomeContentAdapter;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.ui.content.ShowActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.youdao.sdk.nativeads.ViewBinder;
import com.youdao.sdk.nativeads.YouDaoAdAdapter;
import com.youdao.sdk.nativeads.YouDaoNativeAdPositioning;
import com.youdao.sdk.nativeads.YouDaoNativeAdRenderer;

/**
 * 精编版回顾
 * 
 */
public class PreviousFragment extends BaseFragment implements AdapterView.OnItemClickListener, DefaultView.OnTapListener {

	private static final String TAG = PreviousFragment.class.getSimpleName();

	@InjectView(R.id.list_view)
	PullRefreshListView mListView;

	@InjectView(R.id.ly_defult)
	DefaultView mDefView;

	private AsyncHttpResponseHandler mHttpResponseHandler;
	private DayHomeContentAdapter mAdapter;
	private String mTimeUrl;
	/**
	 * Application context kept in a static field so the static position helpers can read
	 * SharedPreferences; onActivityCreated assigns it before getPosition runs.
	 */
	private static Context context;
	/**
	 * Wraps mAdapter and is the adapter the list uses, so list rows include ads while
	 * mAdapter.getCount counts only content.
	 */
	private YouDaoAdAdapter mAdAdapter;

	@Override
	protected String getScreenName() {
		return "PreviousFragment";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity().getApplicationContext();
		Bundle extras = getArguments();
		// Both keys are the ones PreviousActivity.newIntent writes.
		mTimeUrl = extras.getString("timeurl");
		String title = extras.getString("title");
		initNavigationBar(title);

		mAdapter = new DayHomeContentAdapter(getActivity(), null);
        /*有道广告*/
        YouDaoNativeAdPositioning.YouDaoClientPositioning pos = getPosition(getActivity());
        // The positions are built first because YouDaoAdAdapter takes them in its constructor.
        mAdAdapter = new YouDaoAdAdapter(getActivity(), mAdapter, pos);
        /**
         * 注册广告渲染器，使SDK在拿到不同类型广告时，用不同的ViewBinder来渲染广告
         */
        YouDaoNativeAdRenderer youdaoAdRenders = new YouDaoNativeAdRenderer(new ViewBinder.Builder(R.layout.youdao_ad_item)
                .titleId(R.id.tv_title).textId(R.id.tv_desc).mainImageId(R.id.iv_img).build());
        mAdAdapter.registerAdRenderer(youdaoAdRenders);

		mListView.setAdapter(mAdAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setCanRefresh(true);
		mListView.setCanLoadMore(false);
		mListView.setPullRefreshListener(new PullRefreshListView.PullRefreshListener() {

			@Override
			public void onRefresh() {
				// A refresh reloads both the content and the ads.
				loadNetData();
				mAdAdapter.loadAds("YOUR_YOUDAO_AD_UNIT_ID",null);
			}

			@Override
			public void onLoadMore() {
			}

		});
		mDefView.setListener(new DefaultView.OnTapListener() {

			@Override
			public void onTapAction() {
				mDefView.setStatus(DefaultView.Status.loading);
				loadNetData();
			}

		});
		mDefView.setHidenOtherView(mListView);
		// With no cache to show first, the loading state is set before the first request.
		mDefView.setStatus(DefaultView.Status.loading);
		loadNetData();
		loadAds();
	}

    // 广告
    public static YouDaoNativeAdPositioning.YouDaoClientPositioning getPosition(Context context){
        // Each configured index becomes a fixed ad slot; the default "2,8,18" gives three slots.
        YouDaoNativeAdPositioning.Builder builder = YouDaoNativeAdPositioning.newBuilder();
        int[] poses = getPostions(context);
        for (int i : poses) {
            builder.addFixedPosition(i);
        }
        return builder.build();
    }

    /**
     * Splits the stored string on commas and parses each part. Any exception falls back to {2, 8,
     * 18}; examples are a spaced entry such as "4, 12", whose " 12" fails to parse, or a null
     * context making getPositionConfig throw. "4,12" gives {4, 12}.
     */
    private static int[] getPostions(Context context) {
        int[] intpostions;
        try {
            String poss = getPositionConfig();
            String[] postions = poss.split(",");

            intpostions = new int[postions.length];
            for (int i = 0; i < intpostions.length; i++) {
                intpostions[i] = Integer.parseInt(postions[i]);
            }
        } catch (Exception e) {
            intpostions = new int[] {
                    2, 8, 18
            };
        }
        return intpostions;
    }

    private static String getPositionConfig() {
        // Reads "sas_poses" from the private "shareadsdk" preferences, with "2,8,18" when the key
        // is absent.
        return context.getSharedPreferences("shareadsdk", Context.MODE_PRIVATE).getString("sas_poses", "2,8,18");
    }

    public void loadAds() {
        mAdAdapter.loadAds("YOUR_YOUDAO_AD_UNIT_ID", null);
    }


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!CommonUtils.isFastDoubleClick()) {
			Object obj = null;
			obj = parent.getItemAtPosition(position);
			// Only rows whose item is a DailyEnglish open ShowActivity. Looking the item up
			// through the list rather than through mAdapter keeps positions in line with the
			// wrapping adapter's rows.
			if(obj != null && obj instanceof DailyEnglish) {
				DailyEnglish mnews = (DailyEnglish) obj;
				startActivity(ShowActivity.createIntent(getActivity(), mnews.getTitle(), mnews.getTbname(),
						mnews.getId()));
				LogUtil.e(TAG, mnews.getTitle() + "&&" + mnews.getTbname() + "&&" + mnews.getId());
			}
		}
	}

	private void loadNetData() {
		// The request carries mTimeUrl, so each instance fetches only its own timeurl.
		APIClient.daily(new DailyRequest(mTimeUrl), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String json) {
				DailyResponse res;
				try {
					// A bad or unparsable response shows a toast; the error screen appears only
					// when no rows are shown yet.
					ResponseUtil.checkResponse(json);
					res = new Gson().fromJson(json, DailyResponse.class);
				} catch (Exception e) {
					LogUtil.e(TAG, e);
					showToast(R.string.data_format_error);
					if (0 == mAdapter.getCount()) {
						mDefView.setStatus(DefaultView.Status.error);
					}
					return;
				}
				// Unlike the home list, a successful response is not cached.
				updateUI(res);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// On a transport failure the error screen appears if the list is empty; otherwise
				// a toast appears.
				if (0 == mAdapter.getCount()) {
					mDefView.setStatus(DefaultView.Status.error);
				} else {
					showToast(R.string.load_server_failure);
				}
			}

			@Override
			protected void onPreExecute() {
				// Cancels the earlier request so that only the newest response updates the list.
				if (null != mHttpResponseHandler) {
					mHttpResponseHandler.cancle();
				}
				mHttpResponseHandler = this;
			}

			@Override
			public void onFinish() {
				// Runs after success or failure; it clears the handle and stops both list
				// indicators.
				mHttpResponseHandler = null;
				mListView.onLoadMoreComplete();
				mListView.onRefreshComplete(null);
			}
		});
	}

	private void updateUI(DailyResponse res) {
		// An unsuccessful response keeps the current rows; the status below is taken from
		// mAdapter's count.
		if (res.isSuccess()) {
			mAdapter.clearData();
			mAdapter.addAllData(null, res.getDaily());
			mAdapter.notifyDataSetChanged();
		}
		if (0 == mAdapter.getCount()) {
			mDefView.setStatus(DefaultView.Status.nodata);
		} else {
			mDefView.setStatus(DefaultView.Status.showData);
		}
	}

	@Override
	public void onDestroyView() {
		// Cancels the request in flight before super releases the views.
		if (null != mHttpResponseHandler) {
			mHttpResponseHandler.cancle();
		}
		mHttpResponseHandler = null;
		super.onDestroyView();
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_previous;
	}

	@Override
	public void onTapAction() {
		// Fetches again without setting the loading state and without reloading ads.
		loadNetData();
	}

	@Override
	protected void updateDisplayModel(int pattern) {
		super.updateDisplayModel(pattern);
		// Redraws existing rows in the new mode; this is skipped when the list is empty.
		if (mAdapter.getCount() > 0) {
			mAdapter.notifyDataSetChanged();
		}
		// Patterns 1 and 2 each pick a divider drawable; other values keep the current one, while
		// the height and selector are always applied again.
		switch (pattern) {
		case 1:
			mListView.setDivider(getDrawable(R.drawable.base_list_divider));
			break;
		case 2:
			mListView.setDivider(getDrawable(R.drawable.night_base_list_divider));
			break;
		}
		mListView.setDividerHeight(Constants.LIST_DIVIDER_HEIGHT);
		DisplayMode.setListSelectorDisplayModel(mListView);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
