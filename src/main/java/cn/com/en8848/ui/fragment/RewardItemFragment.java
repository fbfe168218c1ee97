/*
 * Shows a reward list in a RecyclerView, either ranked or newest first. readArguments maps the
 * "type" argument to a sort key and a rank flag, and loadData posts RewardListParams built from
 * that key. The callback's a override stores the data field of what response.a() returns and binds
 * a new adapter. The views come from RewardItemFragment$$ViewInjector, so they can be null once
 * reset has run.
 */
package cn.com.en8848.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.RewardItemFragmentAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.httpParams.RewardListParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.RewardListInfo;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 排行榜
 */

public class RewardItemFragment extends BaseFragment {
	SmartRefreshLayout refreshLayout;
	RecyclerView       recyclerView;
	private boolean           showRank;
	private List<RewardListInfo> rewardList;
	private String               sortType;

	/*初始化单个Fragment*/
	public static RewardItemFragment newInstance(Bundle bundle) {
		RewardItemFragment fragment = new RewardItemFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_reward;
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void readArguments() {
		Bundle bundle = getArguments();
		int type = bundle.getInt("type");
		if (type == 0) {
			sortType = "sort";
			showRank = true;
		} else {
			sortType = "new";
			showRank = false;
		}
	}

	@Override
	protected void initListeners() {
		if (refreshLayout != null) {
			refreshLayout.b(false);
		}
	}

	@Override
	protected void loadData() {
		RewardListParams params = new RewardListParams(sortType);
		OkGo.<CommonResponse<List<RewardListInfo>>>b("http://common.api.example/trade/rewardlists")//
				.a(params)//
				.a(new DialogCallback<CommonResponse<List<RewardListInfo>>>(getActivity()) {
					@Override
					public void a(Response<CommonResponse<List<RewardListInfo>>> response) {
						rewardList = response.a().data;
						bindAdapter();
					}
				});
	}


	private void bindAdapter() {
		// The adapter is built even when recyclerView is null, and is then simply not attached.
		RewardItemFragmentAdapter adapter = new RewardItemFragmentAdapter(rewardList,getActivity(),showRank);
		if (recyclerView != null) {
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
			recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
			recyclerView.setAdapter(adapter);
		}

	}


}
