/*
 * Shows one page of the check-in score ranking in a RecyclerView. readArguments turns the "type"
 * argument into showTotal. loadData posts that choice back to the server as 0 or 1. The success
 * callback wires up the list and hands the returned rows to TiantiItemFragmentAdapter, which also
 * gets showTotal.
 */
package cn.com.en8848.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.TiantiItemFragmentAdapter;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.TianTiInfo;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 签到积分榜的一页：type 0 按总积分排行，1 按平均分排行（由服务端排好序）
 */
public class TiantiItemFragment extends BaseFragment {
    RecyclerView recyclerView;
    private boolean showTotal;

    public static TiantiItemFragment newInstance(Bundle bundle) {
        TiantiItemFragment fragment = new TiantiItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recy_reward);
    }

    @Override
    protected void readArguments() {
        // Bundle.getInt returns 0 when "type" is absent, so a missing argument gives the
        // total-score page; getArguments() itself must not be null.
        showTotal = getArguments().getInt("type") == 0;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        // showTotal is mapped back to the same 0/1 code it was read from, so the server's type
        // matches the page's type.
        OkGo.<CommonResponse<List<TianTiInfo>>>post("http://common.api.study-app.example/userCheck/scoreAvg")
                .params("type", showTotal ? 0 : 1)
                .execute(new JsonCallback<CommonResponse<List<TianTiInfo>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<TianTiInfo>>> response) {
                        // The layout manager, divider and adapter are all set only after a
                        // successful response, and recyclerView must already have been found in
                        // initViews.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                        recyclerView.setAdapter(new TiantiItemFragmentAdapter(response.body().data, getActivity(), showTotal));
                    }
                });
    }
}
